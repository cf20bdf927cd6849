/*
 * Lets the user report an error in a question. The user picks one or more fault types from a grid
 * and may add a description, then sends both with the question id and book version id taken from
 * the intent. On start it asks the server whether this user already reported the question, and
 * shows a notice if so. Fault types come from the local database when it has rows, and otherwise
 * from the server, which also refills the table. Grid clicks toggle each type's selected flag, and
 * a failed submit that reports sensitive words masks those words in the description.
 */
package com.bramevel.ui.activity.evaluationcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.QuestionFaultType;
import com.bramevel.common.beans.jsonreceive.CheckQuestionResult;
import com.bramevel.common.beans.jsonreceive.SensitiveWordsReceive;
import com.bramevel.data.exception.ApiResponseException;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.homeworkexam.HomeworkExamApi;
import com.bramevel.db.BaseDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonsend.CheckQuestionRequest;
import com.bramevel.domain.beans.jsonsend.QuestionFaultInfoRequestModel;
import com.bramevel.ui.adapter.AdapterQuestionCorrection;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.MeasuredGridView;
import com.bramevel.ui.view.PraiseCommentPopup;
import com.bramevel.util.VipNotifier;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;

public class ActivityQuestionCorrection extends BaseFragmentActivity implements AdapterView.OnItemClickListener {

    @InjectView(R.id.et_describe)
    EditText etDescribe;
    @InjectView(R.id.gv_option)
    MeasuredGridView gvOption;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.tv_already_correction)
    TextView tvAlCorrection;
    /**
     * questionId and bookVersionId stay 0 when the intent lacks the matching extra.
     */
    private int questionId;
    private int bookVersionId;
    private AdapterQuestionCorrection<QuestionFaultType> questionAdapter;
    /**
     * onItemClick indexes this list by grid position, so it must hold the same items in the same
     * order as the adapter.
     */
    private List<QuestionFaultType> faultTypes = new ArrayList<>();
    /**
     * This list tracks only what onItemClick toggles, and its size alone decides whether commit is
     * enabled.
     */
    private List<QuestionFaultType> selectedFaultTypes = new ArrayList<>();

    /**
     * Parses the error body into a list of offending words and replaces every occurrence of each
     * word in the description with the same number of asterisks. For example, a four-letter word
     * becomes "****". Nothing changes when the list is empty.
     */
    private void maskSensitiveWords(String response) {
        SensitiveWordsReceive sensitiveWordsReceive = new Gson().fromJson(response,
                SensitiveWordsReceive.class);
        if (VipNotifier.isListNotEmpty(sensitiveWordsReceive.getValue())) {
            for (String word : sensitiveWordsReceive.getValue()) {
                StringBuilder sb = new StringBuilder();
                int length = word.length();
                for (int i = 0; i < length; i++) {
                    sb.append("*");
                }
                // The text is read again on every pass, so the replacements made for earlier words
                // are kept.
                String etText = etDescribe.getText().toString();
                etDescribe.setText(etText.replace(word, sb.toString()));
            }
        }
    }

    private void submitCorrection(ArrayList<Integer> faultIds, String commentContent) {
        QuestionFaultInfoRequestModel questionFaultInfoRequestModel = new QuestionFaultInfoRequestModel();
        // UserId is parsed as an int, so a non-numeric value throws NumberFormatException before
        // any request is sent.
        questionFaultInfoRequestModel.setUserId(Integer.parseInt(UserId));
        questionFaultInfoRequestModel.setBookVersionId(bookVersionId);
        questionFaultInfoRequestModel.setQuestionId(questionId);
        questionFaultInfoRequestModel.setCommentContent(commentContent);
        questionFaultInfoRequestModel.setFaultTypes(faultIds);
        ApiClient.createApi(HomeworkExamApi.class)
                .submitQuestionFaultInfo(this, questionFaultInfoRequestModel)
                .subscribe(new ApiSubscriber<ApiResult>(this) {
                    @Override
                    protected void onSuccess(ApiResult result) {

                        PraiseCommentPopup popup = new PraiseCommentPopup(
                                ActivityQuestionCorrection.this, gvOption);
                        popup.setIconRes(R.drawable.comment_success);
                        popup.setMessage(getString(R.string.commit_success));
                        popup.show();
                        // The popup is shown first, and the screen closes itself 2100 ms later so
                        // the success message stays visible before leaving.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackPressed();
                            }
                        }, 2100);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The base error handling always runs first; the sensitive-word masking
                        // only adds to it.
                        super.onError(throwable);
                        if (throwable instanceof ApiResponseException) {
                            ApiResponseException apiResponseException = (ApiResponseException) throwable;
                            // result type 98: the comment contains sensitive words
                            if (apiResponseException.getApiResultType() == 98) {
                                maskSensitiveWords(apiResponseException.getResponse());
                            }
                        }
                    }
                });

    }

    /**
     * Asks whether this user already submitted a correction for this question and book version. A
     * null result leaves the notice as the layout set it. Otherwise the notice is shown or hidden
     * to match the result.
     */
    private void checkSubmitted() {

        CheckQuestionRequest requestModel = new CheckQuestionRequest();
        requestModel.setUserId(Integer.parseInt(UserId));
        requestModel.setBookVersionId(bookVersionId);
        requestModel.setQuestionId(questionId);
        ApiClient.createApi(HomeworkExamApi.class)
                .checkSubmitted(this, requestModel)
                .subscribe(new ApiSubscriber<CheckQuestionResult>(true, false, this) {
                    @Override
                    protected void onSuccess(CheckQuestionResult result) {
                        if (result == null) {
                            return;
                        }
                        if (result.isSubmitted()) {
                            tvAlCorrection.setVisibility(View.VISIBLE);
                        } else {
                            tvAlCorrection.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_correction);
        ButterKnife.inject(this);
        setTitle(R.string.error_correction);

        if (getIntent().hasExtra("QUESTION_ID")) {
            questionId = getIntent().getExtras().getInt("QUESTION_ID");
        }
        if (getIntent().hasExtra("BOOK_VERSION_ID")) {
            bookVersionId = getIntent().getExtras().getInt("BOOK_VERSION_ID");
        }

        // ButterKnife.inject must run before initView, because initView uses the bound views.
        initView();
    }

    /**
     * Fetches fault types from the server. An empty response becomes an empty list, so the flatMap
     * still runs and still clears the table. The table is wiped once. Then each received type is
     * stored, appended to faultTypes and pushed to the adapter, so the grid fills one item at a
     * time.
     */
    private void loadFaultTypes() {
        final BaseDao<QuestionFaultType> baseDao = new BaseDao<>(this, QuestionFaultType.class);

        ApiClient.createApi(CommonApi.class).getQuestionFaultTypes(this, null)
                .defaultIfEmpty(new ArrayList<IdNameModel>())
                .flatMap(new Function<List<IdNameModel>, Publisher<IdNameModel>>() {
                    @Override
                    public Publisher<IdNameModel> apply(List<IdNameModel> idNameModels) {
                        baseDao.deleteAll();
                        return Flowable.fromIterable(idNameModels);
                    }
                }).subscribe(new Consumer<IdNameModel>() {
            @Override
            public void accept(IdNameModel idNameModel) {
                QuestionFaultType questionFaultType = new QuestionFaultType(idNameModel.getId(),
                        idNameModel.getName());
                baseDao.add(questionFaultType);
                faultTypes.add(questionFaultType);
                // setItems and setAdapter run once for every received item, not once at the end.
                questionAdapter.setItems(faultTypes);

                gvOption.setAdapter(questionAdapter);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The grid stays empty when the fault types cannot be loaded.
            }
        });
    }

    /**
     * Commit starts disabled until a type is selected. Cached types are used when the table has
     * any. faultTypes is pointed at that same list so that onItemClick positions match the
     * adapter's items.
     */
    private void initView() {
        checkSubmitted();
        btnCommit.setEnabled(false);
        questionAdapter = new AdapterQuestionCorrection<>(this);
        List<QuestionFaultType> sfaultTypes = new BaseDao<>(this, QuestionFaultType.class).queryAll();
        if (VipNotifier.isListNotEmpty(sfaultTypes)) {
            questionAdapter.setItems(sfaultTypes);
            gvOption.setAdapter(questionAdapter);
            faultTypes = sfaultTypes;
        } else {
            loadFaultTypes();
        }
        // The click listener is set even while types are still loading, because faultTypes is
        // filled in place as they arrive.
        gvOption.setOnItemClickListener(this);
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }


    @Override
    protected String getActionTitle() {
        return getString(R.string.error_correction);
    }


    /**
     * 提交修正信息
     */
    @OnClick(R.id.btn_commit)
    void commitCorrection() {
        // The fault ids are read from the adapter rather than from selectedFaultTypes. The
        // description is sent as typed, even when it is empty.
        submitCorrection(questionAdapter.getSelectedIds(), etDescribe.getText().toString());
    }

    /**
     * Flips the clicked type's selected flag and redraws the grid so the adapter shows the change.
     * For example, tapping the same cell twice first adds that type to selectedFaultTypes and then
     * removes it. If it was the only selected type, commit is disabled again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        QuestionFaultType faultType = faultTypes.get(position);
        boolean isSelected = faultType.isSelected();
        faultType.setSelected(!isSelected);

        questionAdapter.notifyDataSetChanged();
        if (!isSelected) {
            selectedFaultTypes.add(faultType);
        } else {
            selectedFaultTypes.remove(faultType);
        }
        if (selectedFaultTypes.size() > 0) {
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setEnabled(false);
        }
    }
}
