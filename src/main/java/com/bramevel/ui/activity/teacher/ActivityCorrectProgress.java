/*
 * Shows correction progress for one question. A bar and a text show how many items have correction
 * progress 2 out of all items, and a list shows the students' stored results for that question.
 * onCreate takes the item list, index and homework id from the intent, and builds the view only
 * when the index falls inside the list. The bar is drawn first from the intent's list and redrawn
 * when a fresh list arrives from the server. Tapping an enabled student posts CorrectStuofQuestion
 * with the question and student ids, then closes the screen.
 */
package com.bramevel.ui.activity.teacher;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.StudentCorrectResultModel;
import com.bramevel.common.event.CorrectStuofQuestion;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.CorrectHWApi;
import com.bramevel.db.CorrectResultModelDao;
import com.bramevel.domain.beans.jsonreceive.CorrectProgressModel;
import com.bramevel.domain.beans.jsonsend.GetCorrectProgressRequest;
import com.bramevel.ui.adapter.AdapterCorrectProgress;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CustomProgressView;
import com.bramevel.util.VipNotifier;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActivityCorrectProgress extends BaseFragmentActivity {

    @InjectView(R.id.list)
    ListView list;
    @InjectView(R.id.progress)
    CustomProgressView progress;
    @InjectView(R.id.progress_count)
    TextView progressCount;
    @InjectView(R.id.tv_correct_now)
    TextView tvCorrectNow;
    @InjectView(R.id.root_view)
    LinearLayout rootView;

    private AdapterCorrectProgress progressAdapter;
    private int homeworkId;
    private int questionId;
    private ArrayList<CorrectProgressModel> models;
    private int index;

    /**
     * defaultIfEmpty makes a response that completes without emitting deliver an empty list, so
     * onSuccess still runs and the bar is redrawn.
     */
    private void initData() {
        GetCorrectProgressRequest models = new GetCorrectProgressRequest();
        models.setUserId(Integer.parseInt(UserId));
        models.setExamVirtualSetId(homeworkId);
        ApiClient.createApi(CorrectHWApi.class)
                .getCorrectProgress(this, models)
                .defaultIfEmpty(new ArrayList<CorrectProgressModel>())
                .subscribe(new ApiSubscriber<List<CorrectProgressModel>>(true, false, this) {

                    @Override
                    protected void onSuccess(List<CorrectProgressModel> correctProgressModels) {
                        // Replaces the list received from the intent, so the bar now reflects
                        // server data.
                        ActivityCorrectProgress.this.models = (ArrayList<CorrectProgressModel>) correctProgressModels;
                        updateProgress();
                    }
                });
    }

    /**
     * Counts the items whose progress equals 2 and sets the second bar shape to that fraction of
     * the full-width first shape. Example: 2 of 5 items done gives a width of 0.4 and a text built
     * from 2 and 5.
     */
    private void updateProgress() {
        int pro = 0;
        for (CorrectProgressModel model : models) {
            if (model.getCorrectProgress() == 2) {
                pro++;
            }
        }
        progress.setShape1Width(1F);
        progress.setShape2Width(pro / ((float) models.size()));
        progressCount.setText(Html.fromHtml(getString(R.string.correct_progress, pro, models.size())));
    }

    /**
     * Draws the bar at once from the intent's list, then starts the server refresh, which redraws
     * it later.
     */
    private void initView() {
        updateProgress();
        initData();
        // index is 0-based, so position 0 is shown as 1.
        tvCorrectNow.setText(Html.fromHtml(getString(R.string.correct_now, index + 1)));
        progressAdapter = new AdapterCorrectProgress(this);
        // Student rows come from locally stored correction results for this homework and question,
        // not from the server request above.
        progressAdapter.setStudents(new CorrectResultModelDao(this).queryModel(homeworkId, questionId, false).filterResultModel);
        list.setAdapter(progressAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StudentCorrectResultModel resultModel = progressAdapter.getItem(position);
                // Null rows and rows that are not correct-enabled ignore taps.
                if (resultModel != null && resultModel.isCorrectEnable()) {
                    EventBus.getDefault().post(new CorrectStuofQuestion(questionId, resultModel.getStudentId()));
                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.progress);
    }

    @OnClick(R.id.rl_left)
    public void onClick(View view) {
        // rl_left is the only view bound to this method.
        if (view.getId() == R.id.rl_left) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct_home_progress);
        ButterKnife.inject(this);
        setTitle(R.string.progress);
        models = getIntent().getParcelableArrayListExtra("MODEL_LIST");
        index = getIntent().getIntExtra("INDEX", 0);
        homeworkId = getIntent().getIntExtra("HOMEWORK_ID", 0);
        // Without a valid index no question id is chosen and initView is skipped, so the screen
        // stays unpopulated.
        if (VipNotifier.isListNotEmpty(models) && models.size() > index) {
            questionId = models.get(index).getQuestionId();
            initView();
        }
    }
}
