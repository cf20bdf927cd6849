/*
 * Shows the locally stored courses in a grid and fills in per-course question counts fetched from
 * the server. refreshStatistics runs on resume, when the page becomes visible, and after a course
 * type change once new course book data arrives. It sends one request covering every course,
 * stores the counts in the adapter, narrows the shown list to the courses named in the result, and
 * collects the ids of courses without questions. A grid click opens the question activity for the
 * tapped course and passes those ids along. EventBus registration lasts from onViewCreated to
 * onDestroyView.
 */
package com.bramevel.ui.fragment.studenthome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.IdCountPair;
import com.bramevel.common.beans.jsonsend.CourseOption;
import com.bramevel.common.beans.jsonsend.QuestionBookOption;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.course.CourseBookDataGetEvent;
import com.bramevel.common.event.course.CourseTypeChangeEvent;
import com.bramevel.data.net.api.coursebook.CourseMappingApi;
import com.bramevel.data.net.ApiClient;
import com.bramevel.db.CourseDao;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.QuestionBookStatisticByCourseResult;
import com.bramevel.domain.beans.jsonsend.GetQuestionBookStatisticRequest;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.practsolonline.ActivityWrongHomeQus;
import com.bramevel.ui.adapter.ToolQuestionNumAdapter;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.course.CourseManager;

import de.greenrobot.event.EventBus;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;

public class FragmentWrong extends Fragment {
    /**
     * Created on the first setUpGrid and kept across view recreation; the refresh callbacks write
     * counts and courses into it.
     */
    private ToolQuestionNumAdapter adapter;
    private List<ClassRoomCourseDataModel> courseModels;
    /**
     * Set by a CourseTypeChangeEvent and cleared by the next CourseBookDataGetEvent, so the course
     * list is reloaded only after a type change.
     */
    private boolean courseTypeChanged = false;
    /**
     * Rebuilt as a new list for each type-1 statistic result, so ids from earlier responses do not
     * pile up.
     */
    private ArrayList<Integer> disabledCourseIds;
    /**
     * Null until the first type-1 statistic result; while null, the grid and click handler use
     * courseModels.
     */
    private List<ClassRoomCourseDataModel> filteredCourses;
    @InjectView(R.id.grid_view)
    GridView gridView;

    /**
     * For each pair, scans every course. A matching course is kept, and each course that does not
     * match adds the pair's id to disabledCourseIds when its count is zero or less. Example:
     * courses 1, 2, 3 and the single pair (2, count 0) give the list [course 2] and the ids [2,
     * 2], one entry each for courses 1 and 3. Courses missing from the result are left out, and
     * the kept courses follow the result's order.
     */
    private List<ClassRoomCourseDataModel> filterCourses(List<IdCountPair> result, ArrayList<Integer> disabledCourseIds) {
        List<ClassRoomCourseDataModel> filteredCourses = new ArrayList();
        for (IdCountPair countPair : result) {
            for (ClassRoomCourseDataModel course : this.courseModels) {
                if (course.getCourseId() == countPair.getId()) {
                    filteredCourses.add(course);
                } else if (countPair.getCount() <= 0) {
                    disabledCourseIds.add(Integer.valueOf(countPair.getId()));
                }
            }
        }
        return filteredCourses;
    }

    /**
     * Must run after ButterKnife has injected gridView.
     */
    private void setUpGrid() {
        if (this.adapter == null) {
            this.adapter = new ToolQuestionNumAdapter(getActivity());
        }
        this.adapter.setCourses(this.filteredCourses == null ? this.courseModels : this.filteredCourses);
        this.adapter.setOnItemClickListener(new ToolQuestionNumAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the list the adapter shows: filteredCourses once it is set,
                // otherwise the full course list.
                List<ClassRoomCourseDataModel> shown = FragmentWrong.this.filteredCourses == null ? FragmentWrong.this.courseModels : FragmentWrong.this.filteredCourses;
                ClassRoomCourseDataModel courseResult = (ClassRoomCourseDataModel) shown.get(position);
                Intent intent = new Intent(FragmentWrong.this.getActivity(), ActivityWrongHomeQus.class);
                intent.putExtra("FROM", 1);
                intent.putExtra("COURSEID", courseResult.getCourseId());
                intent.putIntegerArrayListExtra("DISABLEDCOURSE", FragmentWrong.this.disabledCourseIds);
                FragmentWrong.this.startActivity(intent);
            }
        });
        this.gridView.setAdapter(this.adapter);
    }

    /**
     * Does nothing unless the fragment is attached. The adapter's counts and course list change
     * only when the response holds a type-1 result. Otherwise filteredCourses keeps its previous
     * value.
     */
    @SuppressLint({"CheckResult"})
    public void refreshStatistics() {
        if (isAdded()) {
            BaseUser userAccount = UserManager.getInstance().getUser(getActivity());
            List<CourseOption> courseOptions = new ArrayList();
            for (ClassRoomCourseDataModel course : this.courseModels) {
                courseOptions.add(new CourseOption(course.getCourseId()));
            }
            GetQuestionBookStatisticRequest request = new GetQuestionBookStatisticRequest();
            // Integer.parseInt throws NumberFormatException when the stored id is not a decimal
            // integer.
            request.setUserId(Integer.parseInt(userAccount.getUserID()));
            request.addQuestionBookOptions(new QuestionBookOption(courseOptions, 1));
            // defaultIfEmpty turns an empty response into an empty list, so the subscriber still
            // runs and redraws the grid.
            ApiClient.createApi(CourseMappingApi.class).getQuestionBookStatistic((LoadingView) getActivity(), request).defaultIfEmpty(new ArrayList()).flatMap(new Function<List<QuestionBookStatisticByCourseResult>, Publisher<Boolean>>() {
                @Override
                public Publisher<Boolean> apply(List<QuestionBookStatisticByCourseResult> bookStatisticByCourseResults) {
                    boolean needToast = false;
                    Gson gson = new Gson();
                    for (QuestionBookStatisticByCourseResult questionBookResult : bookStatisticByCourseResults) {
                        // Results with any other book type are ignored.
                        if (questionBookResult.getQuestionBookType() == 1) {
                            List<IdCountPair> questionCounts = questionBookResult.getCourseQuestionCounts();
                            // True only when the adapter already held counts and their JSON
                            // differs from the new counts. The first fill, when the adapter has no
                            // counts yet, never counts as a change, so it shows no toast. The JSON
                            // comparison is sensitive to order.
                            boolean changed = (FragmentWrong.this.adapter.getQuestionCounts() == null || gson.toJson(FragmentWrong.this.adapter.getQuestionCounts()).equals(gson.toJson(questionCounts))) ? false : true;
                            FragmentWrong.this.adapter.setQuestionCounts(questionCounts);
                            FragmentWrong.this.disabledCourseIds = new ArrayList();
                            FragmentWrong.this.filteredCourses = FragmentWrong.this.filterCourses(questionCounts, FragmentWrong.this.disabledCourseIds);
                            // the last matching result decides whether a toast is shown
                            needToast = changed;
                        }
                    }
                    // Emits exactly one value, so the subscriber runs once per refresh.
                    return Flowable.just(Boolean.valueOf(needToast));
                }
            }).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean needToast) {
                    // Hands the adapter the narrowed list when one exists, otherwise the full
                    // list, then redraws.
                    FragmentWrong.this.adapter.setCourses(FragmentWrong.this.filteredCourses == null ? FragmentWrong.this.courseModels : FragmentWrong.this.filteredCourses);
                    FragmentWrong.this.adapter.notifyDataSetChanged();
                    // The toast needs a real change, an attached fragment and a page the user can
                    // see.
                    if (needToast.booleanValue() && FragmentWrong.this.isAdded() && FragmentWrong.this.getUserVisibleHint()) {
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "数据已更新"));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // Errors are only printed; the grid keeps its earlier data.
                    throwable.printStackTrace();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here so the list exists before onResume calls refreshStatistics, which iterates
        // it.
        this.courseModels = new CourseDao(getActivity()).queryAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wrong, null);
        ButterKnife.inject(this, view);
        setUpGrid();
        // scale the grid padding and spacing to the screen width
        float scale = (DisplayUtil.getDisplayMetrics(getContext()).widthPixels - DisplayUtil.dpToPx(60.0f, getResources()) * 3) / 242.0f;
        int linePadding = (int) (scale * 55.0f);
        this.gridView.setPadding(linePadding, this.gridView.getPaddingTop(), linePadding, this.gridView.getPaddingBottom());
        this.gridView.setHorizontalSpacing((int) (scale * 44.0f));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls gridView through the injector's reset.
        ButterKnife.reset(this);
        // Pairs with the register call in onViewCreated, so events stop reaching the fragment once
        // its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The flag is cleared before the reload, so later book data events do nothing until another
     * type change. The grid takes the reloaded list when refreshStatistics delivers its result.
     */
    public void onEventMainThread(CourseBookDataGetEvent event) {
        if (this.courseTypeChanged && isAdded()) {
            this.courseTypeChanged = false;
            this.courseModels = CourseManager.getInstance(getActivity()).getCourseListCopy();
            refreshStatistics();
        }
    }

    public void onEventMainThread(CourseTypeChangeEvent event) {
        this.courseTypeChanged = true;
    }

    @Override
    public void onResume() {
        // Refreshes on every resume, before super.onResume.
        refreshStatistics();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes each time the page becomes visible while attached.
        if (isVisibleToUser && isAdded()) {
            refreshStatistics();
        }
    }
}
