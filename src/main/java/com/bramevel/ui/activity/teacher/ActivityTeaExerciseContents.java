/*
 * Shows an exercise book's chapter tree to a teacher and keeps a count of the questions in the
 * cart. initData reads the book, type and version from the intent, fills the cart counter and
 * starts loadSections. That response flows through showSections into renderTree, which builds the
 * tree views and adds them to rl_contents. The activity itself is passed to the tree as its
 * SmartPracticeListener, so picking a chapter calls smartPractice, which opens question search
 * keyed by chapter and book. Cart changes arrive as QuestionCartChange events, and the preview
 * button opens the set preview.
 */
package com.bramevel.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.MotkApplication;
import com.bramevel.common.event.QuestionCartChange;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.ExerciseBook;
import com.bramevel.domain.beans.jsonreceive.ExerciseContentsModel;
import com.bramevel.domain.beans.jsonreceive.ExerciseRoots.ExBookSectioNode;
import com.bramevel.domain.beans.jsonsend.PostGetExBookSection;
import com.bramevel.exercise.tree.ChapterItem;
import com.bramevel.exercise.tree.TreeBuilder;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.treeview.TreeNode;
import com.bramevel.ui.view.treeview.TreeViewAdapter;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ActivityTeaExerciseContents extends BaseFragmentActivity implements ChapterItem.SmartPracticeListener {

    @InjectView(R.id.rl_teacontents)
    FrameLayout rl_contents;
    @InjectView(R.id.tv_set_num)
    TextView tvSetNum;
    @InjectView(R.id.tv_arrange_preview)
    TextView tvArrangePreview;
    @InjectView(R.id.ll_exercise_contents)
    LinearLayout llExerciseContents;
    private int teaType, exerciseBookId, bookVersionId;
    private ExerciseBook exerciseBook;

    @Override
    protected String getActionTitle() {
        return getString(R.string.tea_exercise_contents);
    }


    /**
     * With lastSubmitInfo null, the sections are drawn as given with chapter id 0. Otherwise, a
     * null or empty list only makes llExerciseContents visible. A non-empty list gets an extra
     * all-chapters node at index 0 whose total is the sum of getTotalCountRecursion over the
     * top-level sections, so totals of 12 and 8 give 20. The tree is then drawn with the submitted
     * chapter id.
     */
    private void showSections(ExerciseContentsModel response) {
        List<ExBookSectioNode> sections = response.getRoots().getRoots();
        ExerciseContentsModel.LastSubmitInfo lastSubmitInfo = response.getLastSubmitInfo();
        if (lastSubmitInfo == null) {
            int chapterId = 0;
            renderTree(sections, chapterId);
        } else {
            if (sections != null && sections.size() > 0) {
                int count = 0;
                for (ExBookSectioNode section : sections) {
                    count += section.getTotalCountRecursion();
                }
                int chapterId = lastSubmitInfo.getChapterId();
                ExBookSectioNode bookSection = new ExBookSectioNode();
                bookSection.setNodeId(0);
                bookSection.setParentNodeId(0);
                bookSection.setNodeName(getString(R.string.all_chapter));
                ExBookSectioNode.NodeValueBean bean = new ExBookSectioNode.NodeValueBean();
                bean.setTotalCount(count);
                bookSection.setNodeValue(bean);
                // Inserts into the list taken from the response, so that list must accept
                // additions.
                sections.add(0, bookSection);
                renderTree(sections, chapterId);
            } else {
                llExerciseContents.setVisibility(View.VISIBLE);
            }
        }
    }

    private void renderTree(List<ExBookSectioNode> sections, int childId) {
        // The activity serves as both the context and the listener the tree calls for smart
        // practice; only the first root returned is shown.
        TreeNode[] treeNodes = TreeBuilder.buildExerciseBookForest(sections, ActivityTeaExerciseContents.this, this, 3, childId);
        TreeNode rootTree = treeNodes[0];
        final TreeViewAdapter treeViewAdapter = new TreeViewAdapter(ActivityTeaExerciseContents.this, rootTree);
        treeViewAdapter.setAnimationEnabled(true);
        // View changes go through runOnUiThread so the tree is added on the main thread; if the
        // call is already on that thread, it runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoading();
                // Relies on the adapter's view being a ScrollView; any other type fails this cast.
                ScrollView scrollView = (ScrollView) treeViewAdapter.getView();
                rl_contents.addView(scrollView);
            }
        });
    }

    private void loadSections() {
        final BaseUser baseUser = UserManager.getInstance().getUser(this);
        PostGetExBookSection postGetExBookSection = new PostGetExBookSection();
        postGetExBookSection.setUserId(Integer.parseInt(baseUser.getUserID()));
        postGetExBookSection.setExBookId(exerciseBookId);
        // Scene type 3 matches the 3 passed to TreeBuilder in renderTree.
        postGetExBookSection.setSceneType(3);
        ApiClient.createApi(HomeTeacherApi.class).getExBookSection(this, postGetExBookSection)
                .subscribe(new ApiSubscriber<ExerciseContentsModel>(true, false, this) {
                    @Override
                    protected void onSuccess(ExerciseContentsModel exerciseContentsModel) {

                        // A null response is ignored. Otherwise lastSubmitInfo is replaced by one
                        // with chapter id -1, so showSections takes the branch that prepends the
                        // all-chapters node and hands -1 to renderTree.
                        if (null != exerciseContentsModel) {
                            ExerciseContentsModel.LastSubmitInfo lastSubmitInfo = new ExerciseContentsModel.LastSubmitInfo();
                            lastSubmitInfo.setChapterId(-1);
                            exerciseContentsModel.setLastSubmitInfo(lastSubmitInfo);
                            showSections(exerciseContentsModel);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tea_exercise_contents);
        ButterKnife.inject(this);
        initData();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dismissLoading();
            }
        };
    }

    private void initData() {
        // Reads all three extras if any one of them is present. getParcelable yields null when the
        // book is missing, which leaves exerciseBookId at 0 and keeps the default title.
        if (getIntent().hasExtra("TEATYPE") || getIntent().hasExtra("EXERCISEBOOKDETAIL") || getIntent().hasExtra("BOOK_VERSION_ID")) {
            exerciseBook = getIntent().getExtras().getParcelable("EXERCISEBOOKDETAIL");
            teaType = getIntent().getExtras().getInt("TEATYPE");
            bookVersionId = getIntent().getExtras().getInt("BOOK_VERSION_ID");
        }
        if (exerciseBook != null) {
            exerciseBookId = exerciseBook.getExerciseBookId();
            setTitle(exerciseBook.getExerciseBookName());
        }
        // teaType must be read first, since updateCartCount picks the preview label from it.
        updateCartCount();
        setRightBtnVisiable(false);
        setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Runs last, after exerciseBookId has been set from the book.
        loadSections();
    }


    /**
     * Reads the count from the application and formats it into HTML text. The preview button is
     * enabled only when the count is not 0.
     */
    private void updateCartCount() {
        int num = ((MotkApplication) this.getApplication()).getCartQuestionNum();
        tvSetNum.setText(Html.fromHtml(String.format(this.getString(R.string.set_question_num), num)));
        tvArrangePreview.setText(teaType == 1 ? R.string.preview_set : R.string.preveiw_exam_set);
        tvArrangePreview.setEnabled(num != 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers QuestionCartChange events to this method on the main thread because of its
     * name. It updates the count and the button state but not the preview label.
     */
    public void onEventMainThread(QuestionCartChange event) {
        int num = event.getQuestionNum();
        tvSetNum.setText(Html.fromHtml(String.format(this.getString(R.string.set_question_num), num)));
        tvArrangePreview.setEnabled(num != 0);
    }


    @OnClick(R.id.tv_arrange_preview)
    void previewSet() {
        Intent intent = new Intent(ActivityTeaExerciseContents.this, ActivityNewSetPreview.class);
        intent.putExtra("TEATYPE", teaType);
        startActivity(intent);
    }

    @Override
    public void smartPractice(int chapterId, String chapterName, ExBookSectioNode root) {
        Intent intent = new Intent(ActivityTeaExerciseContents.this, ActivitySearchSelectQuestion.class);
        // The key joins the chapter and book ids with a bar, so chapter 15 and book 7 give 15|7.
        String key = chapterId + "" + "|" + exerciseBookId;
        intent.putExtra("FROM", 5);
        intent.putExtra("TEATYPE", teaType);
        intent.putExtra("TITLENAME", chapterName);
        intent.putExtra("KEWWORD", key);
        intent.putExtra("BOOK_VERSION_ID", bookVersionId);
        startActivity(intent);
    }
}
