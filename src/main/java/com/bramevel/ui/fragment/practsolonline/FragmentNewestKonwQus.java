/*
 * Shows a pull-to-refresh list of questions for one course, section and course mapping, and
 * reloads when a FiltrateLabelKnowEvent changes the filter label. readArguments copies the five
 * values packed by newInstance into the inherited setters and into local fields. buildBookRequest
 * combines them with the current label into a first-page request. Unlike the collect list, it
 * always sends IsRecordOperate false and QuestionSourceId 1. onCreateView starts the first load
 * after attaching the adapter, and onDestroyView unregisters the fragment from the default
 * EventBus.
 */
package com.bramevel.ui.fragment.practsolonline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bramevel.R;
import com.bramevel.common.event.FiltrateLabelKnowEvent;
import com.bramevel.common.event.course.CourseAndBookEvent;
import com.bramevel.domain.beans.jsonsend.FilterLatestBookQuestionsModel;
import com.bramevel.domain.beans.jsonsend.LatestBookQuestionsRequest;
import com.bramevel.ui.adapter.NewestCollectAdapter;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

import de.greenrobot.event.EventBus;

public class FragmentNewestKonwQus extends NewestBaseQuestionList {

    /**
     * Filter label id sent with each request; it is 1 until an event replaces it.
     */
    private int filtrateLabel = 1;
    /**
     * Section id and the self-chapter flag both come only from the arguments and are copied into
     * the request filter.
     */
    private int sectionId;
    private boolean selfChapter;

    /**
     * Keys must match readArguments, which reads all five back.
     */
    public static FragmentNewestKonwQus newInstance(int bookType, int courseMappingId, int courseId, int sectionId, boolean selfChapter) {
        FragmentNewestKonwQus instance = new FragmentNewestKonwQus();
        Bundle bundle = new Bundle();

        bundle.putInt("FROM", bookType);
        bundle.putInt("CourseMappingId", courseMappingId);
        bundle.putInt("CourseId", courseId);
        bundle.putInt("SectionId", sectionId);
        bundle.putBoolean("IsSelfChapter", selfChapter);

        instance.setArguments(bundle);
        return instance;
    }

    /**
     * Missing keys fall back to -1 for the book type, 0 for the ids and false for the self-chapter
     * flag; with no arguments, nothing is changed.
     */
    private void readArguments() {
        if (getArguments() != null) {
            setBookType(getArguments().getInt("FROM", -1));
            setCourseMappingId(getArguments().getInt("CourseMappingId", 0));
            setCourseId(getArguments().getInt("CourseId", 0));
            sectionId = getArguments().getInt("SectionId", 0);
            selfChapter = getArguments().getBoolean("IsSelfChapter", false);
        }
    }

    private void initListeners() {
        zlvNewestQuestions.setLoadMoreEnable(false);
        zlvNewestQuestions.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                tryLoad();
            }
        });

        zlvNewestQuestions.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadPage(1);
            }
        });
    }

    /**
     * Casts adapter to NewestCollectAdapter, so this must run after onCreateView. Without
     * forceUpdate the new tag text shows only on the next redraw.
     */
    public void updateFilter(String text, boolean forceUpdate) {
        NewestCollectAdapter newestCollectAdapter = (NewestCollectAdapter) adapter;
        newestCollectAdapter.setTagText(text);
        if (forceUpdate) {
            newestCollectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean hasDefaultCourse(CourseAndBookEvent courseAndBookEvent) {
        // Joins the two differences with &&, so the result is true only when both course id and
        // book id differ from this fragment's. For example, a new default with the same course id
        // but another book gives false.
        return super.hasDefaultCourse(courseAndBookEvent) && (courseAndBookEvent.getDefaultCourseAndBook().getCourseId() != courseId && courseMappingId != courseAndBookEvent.getDefaultCourseAndBook().getBookId());
    }

    @Override
    protected View getScrollableView() {
        return null;
    }

    @Override
    protected LatestBookQuestionsRequest buildBookRequest() {
        LatestBookQuestionsRequest questionsData = new LatestBookQuestionsRequest();
        // userId must be numeric or parseInt throws. The page index is always 0, and the operation
        // is never recorded for this list.
        questionsData.setUserId(Integer.parseInt(userId));
        questionsData.setIsRecordOperate(false);
        questionsData.setPageSize(pageSize);
        questionsData.setQuestionBookTypeId(bookType);
        questionsData.setPageIndex(0);

        FilterLatestBookQuestionsModel filterLatestBookQuestionsModel = new FilterLatestBookQuestionsModel();
        filterLatestBookQuestionsModel.setCourseId(courseId);
        filterLatestBookQuestionsModel.setSectionId(sectionId);
        // Unlike the collect list, the filter also carries the section, course mapping and
        // self-chapter values, with question source 1.
        filterLatestBookQuestionsModel.setCourseMappingId(courseMappingId);
        filterLatestBookQuestionsModel.setFiltrateLabelId(filtrateLabel);
        filterLatestBookQuestionsModel.setQuestionSourceId(1);
        filterLatestBookQuestionsModel.setSelfChapter(selfChapter);

        questionsData.setFilterLatestBookQuestions(filterLatestBookQuestionsModel);
        return questionsData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_newest_konw_qus, null);
        ButterKnife.inject(this, v);

        readArguments();
        initListeners();


        adapter = new NewestCollectAdapter(getActivity());
        adapter.setListener(this);
        zlvNewestQuestions.setAdapter(adapter);
        // Starts the first load right after the adapter is attached, so the adapter must be set
        // before this call.
        zlvNewestQuestions.completeRefresh();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops onEventMainThread deliveries once the view is gone, after super has torn down the
        // base state.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(FiltrateLabelKnowEvent filtrateLabelKnowEvent) {
        if (filtrateLabelKnowEvent != null) {
            // Stores the new label before reloading, so the reload's request uses it.
            filtrateLabel = filtrateLabelKnowEvent.getFiltrateLabel();
            zlvNewestQuestions.completeRefresh();
        }
    }
}
