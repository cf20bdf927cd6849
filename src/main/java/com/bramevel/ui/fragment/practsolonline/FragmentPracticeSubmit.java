/*
 * Shows the answer-sheet grid for a practice or homework session and drives its submit button.
 * Answered flags come from QuestionAnswerCache on an executor thread and, for type 2, from the
 * server answer card; the main-thread Handler then pushes them into the grid adapter. A button
 * press either posts PostAnser at once, asks for confirmation first, or, for type 2, shows
 * completion and posts after a delay. The result returns as an ExamSubmitEvent that updates the
 * button and, for types 1, 4 and 6, finishes the answering activities. onCreate must run before
 * the loaders because it creates the handler, and onCreateView must inject the views before
 * bindRefreshButton or any delayed step touches them.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.host.LoadingView;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.event.ExamSubmitEvent;
import com.bramevel.common.event.PostAnser;
import com.bramevel.common.event.QuesTionSwith;
import com.bramevel.common.event.SmartHidden;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.data.net.ApiClient;
import com.bramevel.domain.beans.jsonreceive.StudentExamAnswerCardModel;
import com.bramevel.domain.beans.jsonsend.StudentExamModel;
import com.bramevel.event.QuestionAnswerCache;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeAnswer;
import com.bramevel.ui.activity.practsolonline.ActivityPracticeSmart;
import com.bramevel.ui.adapter.AnswerResultAdapter;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.view.RefreshButton;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.UserManager;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

public class FragmentPracticeSubmit extends Fragment implements AdapterView.OnItemClickListener {

    @InjectView(R.id.btn_submitres)
    RefreshButton btn_submitres;
    @InjectView(R.id.gv_result)
    GridView gv_result;
    @InjectView(R.id.v_place_holder)
    View vPlaceHolder;

    /**
     * When true, states load as soon as the view is built; otherwise they load only when the page
     * becomes visible.
     */
    private boolean fromActivity;
    /**
     * Created in onCreate on the main thread; any message it receives refreshes the adapter, and
     * it also runs every delayed button step.
     */
    private Handler handler;
    private MotkApplication app;
    /**
     * Type 2 switches the button labels, dialog texts and submit path to the save flow;
     * ExamSubmitEvent is acted on only for types 1, 4 and 6.
     */
    private int examType;

    /**
     * Persisted through SpUtil; once true, a type 2 press saves without showing the dialog.
     */
    private boolean neverRemind = false;
    private AnswerResultAdapter adapter;
    private String userId;
    /**
     * One flag per question, true when answered. It stays null until the first load finishes, is
     * written from background threads and read on the main thread.
     */
    private boolean[] answerStates;


    /**
     * Puts the settings in the arguments bundle so they survive fragment re-creation; onCreate
     * reads them back.
     */
    public static FragmentPracticeSubmit newInstance(boolean fromActivity, int examType, int showPlaceHolder) {
        FragmentPracticeSubmit f = new FragmentPracticeSubmit();
        Bundle args = new Bundle();
        args.putBoolean("ISFROMACTIVITY", fromActivity);
        args.putInt("EXAMTYPE", examType);
        args.putInt("SHOW_PLACE_HOLDER", showPlaceHolder);
        f.setArguments(args);
        return f;
    }

    /**
     * Reads the cached states off the main thread, then sends message 0 so the handler updates the
     * grid on the main thread. For type 2 it also schedules loadAnswerCard 500 ms later, which can
     * replace these states with the server's card.
     */
    private void loadAnswerStates() {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                answerStates = QuestionAnswerCache.getInstance().getAnsweredStates();
                if (examType == 2) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadAnswerCard();
                        }
                    }, 500);
                }

                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            }
        });


    }

    /**
     * Type 2 goes through finishSubmit's delayed completion; other types post PostAnser at once
     * and wait for ExamSubmitEvent to change the button.
     */
    private void submitAnswers() {
        if (examType == 2) {
            finishSubmit();
        } else {
            EventBus.getDefault().post(new PostAnser());
        }
    }

    /**
     * Texts and button actions depend on the type. The positive button starts the spinner and
     * submits. The negative button is "never remind" for type 2, saving the choice and then saving
     * anyway; for other types it is a cancel that only stores the flag.
     */
    private void showSubmitDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setMessage(getString(examType == 2 ? R.string.submit_homework_prompt
                : R.string.submit_prompt));
        builder.setPositiveButton(examType == 2 ? R.string.know : R.string.confirm,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        btn_submitres.startRefresh();
                        submitAnswers();
                    }
                });

        builder.setNegativeButton(examType == 2 ? R.string.never_remind
                : R.string.Cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The stored value is true only for type 2, so cancelling in any other type clears
                // the saved setting.
                neverRemind = false;
                if (examType == 2)
                    neverRemind = true;

                SpUtil.saveShow(neverRemind, getActivity());
                dialog.dismiss();
                if (examType == 2) {
                    btn_submitres.startRefresh();
                    finishSubmit();
                }


            }
        });
        builder.create().show();

    }

    /**
     * Decides what a press does. With states {true, true} and type 1 it posts at once; with {true,
     * false, true} and type 1 it shows the dialog; with type 2 it skips the dialog only when
     * neverRemind is set. An empty array counts as all answered, while null just resets the
     * button.
     */
    private void bindRefreshButton() {
        btn_submitres.setOnRefreshListener(new RefreshButton.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (answerStates == null) {
                    btn_submitres.reset(true);
                } else {
                    boolean all_do = true;
                    for (boolean state : answerStates) {
                        if (state == false) {
                            all_do = false;
                            break;
                        }
                    }


                    if (all_do && examType != 2) {

                        btn_submitres.startRefresh();
                        EventBus.getDefault().post(new PostAnser());
                    } else {
                        if (neverRemind && examType == 2) {
                            btn_submitres.startRefresh();
                            finishSubmit();
                        } else {
                            showSubmitDialog();
                        }
                    }
                }
            }
        });
    }

    // 延时显示完成状态，再延时发送提交事件
    private void finishSubmit() {
        // The complete state appears 500 ms after the call and PostAnser goes out 500 ms after
        // that, 1000 ms in total. Nesting the second post keeps the two steps in this order.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                btn_submitres.showComplete();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        EventBus.getDefault().post(new PostAnser());
                    }
                }, 500);
            }

        }, 500);

    }

    /**
     * @Description 获取学生的答题卡信息
     */
    protected void loadAnswerCard() {
        // Returns before getActivity is used if the fragment has been detached during the 500 ms
        // delay from loadAnswerStates.
        if (!isAdded()) {
            return;
        }
        StudentExamModel studentExamModel = new StudentExamModel();
        // Integer.parseInt throws NumberFormatException if the stored user id is not a decimal
        // integer.
        studentExamModel.setUserId(Integer.parseInt(userId));
        studentExamModel.setStudentExamId(app.getStudentExamId());
        // The hosting activity is cast to LoadingView, so it must implement that interface or a
        // ClassCastException follows.
        ApiClient.createApi(ExamOnlineApi.class).getAnswerCard((LoadingView) getActivity(), studentExamModel)
                .observeOn(io.reactivex.schedulers.Schedulers.io()).map(new Function<StudentExamAnswerCardModel, Integer>() {

            @Override
            public Integer apply(StudentExamAnswerCardModel studentExamAnswerCardModel) {
                if (studentExamAnswerCardModel.getAnswerCard() != null && studentExamAnswerCardModel.getAnswerCard().size() > 0) {
                    List<StudentExamAnswerCardModel.StudentExamOnLineQuestionTagView> list = studentExamAnswerCardModel.getAnswerCard();
                    int size = list.size();
                    answerStates = new boolean[size];
                    for (int i = 0; i < size; i++) {
                        StudentExamAnswerCardModel.StudentExamOnLineQuestionTagView view = list.get(i);
                        // Entries are placed by their question index, not by list position. Three
                        // entries with indices 2, 0 and 1 fill slots 2, 0 and 1, while an index of
                        // 3 would throw ArrayIndexOutOfBoundsException.
                        answerStates[view.getQuestionIndex()] = view.getIsAnswer();
                    }
                    return 0;
                }
                return -1;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Integer>() {
            @Override
            protected void onSuccess(Integer integer) {
                // Only a replaced card refreshes the grid, and this runs back on the main thread.
                if (integer == 0) {
                    adapter.setCorrectFlags(answerStates);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MotkApplication) getActivity().getApplication();
        // With no arguments, fromActivity stays false and examType stays 0.
        if (getArguments() != null) {
            fromActivity = getArguments().getBoolean("ISFROMACTIVITY");
            examType = getArguments().getInt("EXAMTYPE");
            getArguments().getInt("SHOW_PLACE_HOLDER");
        }

        // new Handler() binds to the looper of the calling thread, here the main thread, so
        // adapter updates posted from executor threads run safely on the UI.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                adapter.setCorrectFlags(answerStates);
                adapter.notifyDataSetChanged();
            }
        };

        userId = UserManager.getInstance().getUser(app).getUserID();


        // Restores the saved "never remind" choice, so a type 2 press can skip the dialog right
        // away.
        neverRemind = SpUtil.isShow(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_practice, null);
        // Injection must come first, because every later line here uses the bound views.
        ButterKnife.inject(this, view);

        // Registering here and unregistering in onDestroyView ties event delivery to the lifetime
        // of the view.
        EventBus.getDefault().register(this);
        adapter = new AnswerResultAdapter(getActivity(), 1);
        adapter.setShowResult(false);
        gv_result.setAdapter(adapter);
        gv_result.setOnItemClickListener(this);

        // Otherwise loading waits for setUserVisibleHint to report the page as visible.
        if (fromActivity) {
            loadAnswerStates();
        }

        // The four labels are for the idle, in-progress, failed and succeeded states, with save
        // wording for type 2 and submit wording for the others.
        btn_submitres.setText(examType == 2 ? "保存并返回" : "提交",
                examType == 2 ? "正在保存" : "正在提交",
                examType == 2 ? "保存失败" : "提交失败",
                examType == 2 ? "保存成功" : "提交成功");
        bindRefreshButton();

        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each ExamSubmitEvent. A failure shows the failed
     * state and resets the button after 500 ms; a success shows completion and closes the
     * answering activities after 500 ms.
     */
    public void onEventMainThread(ExamSubmitEvent event) {
        if (!isAdded()) {
            return;
        }
        if (examType == 4 || examType == 6 || examType == 1) {
            if (!event.isSuccess()) {
                btn_submitres.showFailed();

                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        btn_submitres.reset(true);
                    }
                }, 500);
            } else {
                btn_submitres.showComplete();

                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // isAdded is checked again because the fragment may be detached during the
                        // delay; if it is detached, or hosted by another activity, the
                        // ActivityPracticeSmart instances are finished instead.
                        if (isAdded() && getActivity() instanceof ActivityPracticeAnswer) {
                            ActivityStack.getInstance().finishActivities(ActivityPracticeAnswer.class);
                        } else {
                            ActivityStack.getInstance().finishActivities(ActivityPracticeSmart.class);
                        }
                    }
                }, 500);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is shifted down by one, so tapping the first cell at position 0 sends
        // -1.
        EventBus.getDefault().post(new QuesTionSwith(position - 1, 0L, 1));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible it reloads the states and posts SmartHidden(true); on leaving view
        // it posts SmartHidden(false).
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadAnswerStates();
            EventBus.getDefault().post(new SmartHidden(true));
        } else {
            EventBus.getDefault().post(new SmartHidden(false));
        }

    }
}
