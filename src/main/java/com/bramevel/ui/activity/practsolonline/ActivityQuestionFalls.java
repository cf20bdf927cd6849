/*
 * Shows the questions handed over by the launching screen in a pull-to-refresh list, with the list
 * behaviour in BaseQuestionList. onCreate inflates the layout, binds the back button, and reads
 * the id list, course ids, source type and title from the Intent. It then wires refresh to
 * loadNextPage(0) and load-more to loadNextPage(1), and attaches an adapter chosen by source type.
 */
package com.bramevel.ui.activity.practsolonline;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.domain.beans.jsonreceive.QuestionIdSectionIdList;
import com.bramevel.ui.adapter.FallsAdapter;
import com.bramevel.ui.adapter.NewestFallsAdapter;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.DisplayUtil;

import java.util.ArrayList;

public class ActivityQuestionFalls extends BaseQuestionList {
    private String belong = "";

    /**
     * Missing extras give -1 for FROM and 0 for both course ids; Belong and IDLIST stay null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        setFrom(intent.getIntExtra("FROM", -1));
        belong = intent.getStringExtra("Belong");

        ArrayList<QuestionIdSectionIdList> serverQuestions = intent
                .getParcelableArrayListExtra("IDLIST");
        setQuestionIdList(serverQuestions);
        setCourseMappingId(intent.getIntExtra("CourseMappingId", 0));
        setCourseId(intent.getIntExtra("CourseId",0));
    }

    @Override
    protected String getActionTitle() {
        // fromType 1 and 3 both use the collection list title, 2 uses the note list title, and any
        // other value keeps the wrong-question list title.
        int id=R.string.wrong_question_list;
        switch (fromType) {
            case 1:
                id=R.string.collection_list;
                break;
            case 2:
                id=R.string.note_list;
                break;
            case 3:
                id=R.string.collection_list;
                break;
        }
        return getString(id);
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_falls);
        setTopPadding(DisplayUtil.dpToPx(50.0F, getResources()));
        // Must follow setContentView so that rl_left exists when back() is bound.
        ButterKnife.inject(this);
        pullListView = (PtrListView) findViewById(R.id.zlv_questions);
        readIntentExtras();
        setTitle(belong);
        // Load-more starts disabled, so its listener below only fires once something enables it.
        pullListView.setLoadMoreEnable(false);
        pullListView.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNextPage(0);
            }
        });

        pullListView.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage(1);
            }
        });
        // Source type 1 gets NewestFallsAdapter and every other value gets FallsAdapter; the
        // activity listens to either.
        adapter =fromType==1?new NewestFallsAdapter(this): new FallsAdapter(this);
        adapter.setListener(this);
        pullListView.setAdapter(adapter);
        pullListView.completeRefresh();

    }


}
