/*
 * Shows a paged, pull-to-refresh list of report documents filtered by course, a date range and a
 * search keyword. When there are no results it switches to an empty layout. The filter state lives
 * in fields: courseId, allTime, beginCalendar, endCalendar and the text in etSearch. Each filter
 * change, a search action and onResume call lvReport.autoRefresh. The refresh listener resets
 * pageIndex to 0 and calls loadReports, which builds the request from those fields. Load-more
 * increments pageIndex and appends the results, and a failed later page rolls the index back. The
 * course and time popups are built on their first click and reused after that.
 */
package com.bramevel.ui.fragment.studenthome;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.data.net.ApiCallback;
import com.bramevel.data.net.api.tfcx.ReportApi;
import com.bramevel.data.net.ApiClient;
import com.bramevel.db.CourseDao;
import com.bramevel.domain.beans.jsonreceive.Document;
import com.bramevel.domain.beans.jsonreceive.DocumentListModel;
import com.bramevel.domain.beans.jsonsend.DocumentListSend;
import com.bramevel.ui.activity.practsolonline.ActivityAddTfc;
import com.bramevel.ui.adapter.AdapterReport;
import com.bramevel.ui.base.TopClickFragment;
import com.bramevel.ui.view.EmojiBannedEditText;
import com.bramevel.ui.view.SimpleDialog;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.ui.view.popup.DropdownPopup;
import com.bramevel.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentReport extends TopClickFragment {
    /**
     * Both popups are null until their layout is first clicked; after that the same instance and
     * item list are reused.
     */
    private DropdownPopup courseSelector, timeFilterSelector;

    @InjectView(R.id.tv_course_name)
    TextView tvCourseName;
    @InjectView(R.id.iv_arrow_course)
    ImageView ivArrowCourse;
    @InjectView(R.id.layout_select_course)
    LinearLayout layoutSelectCourse;
    @InjectView(R.id.tv_time_filter)
    TextView tvTimeFilter;
    @InjectView(R.id.iv_arrow_time)
    ImageView ivArrowTime;
    @InjectView(R.id.layout_time_filter)
    LinearLayout layoutTimeFilter;
    @InjectView(R.id.et_search)
    EmojiBannedEditText etSearch;
    @InjectView(R.id.lv_report)
    PtrListView lvReport;
    @InjectView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @InjectView(R.id.iv_add_empty)
    ImageView ivAddEmpty;
    @InjectView(R.id.iv_add)
    ImageView ivAdd;
    private AdapterReport adapter;
    private List<String> courseNames;
    /**
     * courses and courseNames are parallel lists, so popup position i maps to courses.get(i).
     * Position 0 is the "全部" entry with id 0.
     */
    private List<ClassRoomCourseDataModel> courses;
    private List<String> timeFilterNames;
    /**
     * Zero-based page number. Page 0 replaces the list, and higher pages append to it.
     */
    private int pageIndex;
    /**
     * Stays 0 until a course is picked. The "全部" entry also carries id 0.
     */
    private int courseId;
    // 时间范围
    private Calendar beginCalendar, endCalendar;
    /**
     * While true, the begin date is sent as an empty string, so only the end date bounds the
     * query. It starts true, so the first load is unbounded below.
     */
    private boolean allTime = true;

    @Override
    protected View getScrollView() {
        return lvReport;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        // Injection must come before bindListeners, which uses lvReport and etSearch.
        ButterKnife.inject(this, view);
        beginCalendar = Calendar.getInstance();
        // Default begin is seven days back at 00:00:00. Calendar normalises a day below 1, so on
        // the 3rd, day -4 becomes the 27th of a preceding 31-day month.
        beginCalendar.set(Calendar.DAY_OF_MONTH, beginCalendar.get(Calendar.DAY_OF_MONTH) - 7);
        beginCalendar.set(Calendar.HOUR_OF_DAY, 0);
        beginCalendar.set(Calendar.MINUTE, 0);
        beginCalendar.set(Calendar.SECOND, 0);
        // End is today at 23:59:59 so that today's documents fall inside the range. It is set only
        // here and is only read afterwards.
        endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);

        bindListeners();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Builds the query from the current filter fields. The keyword is trimmed, so blank input
     * sends an empty keyword. The page size of 10 must stay in step with the size check in
     * onSuccess.
     */
    private DocumentListSend buildRequestSend() {
        DocumentListSend send = new DocumentListSend();
        send.setCourseId(courseId);
        send.setBeginDateTime(allTime ? "" : DateUtils.formatDateTime(beginCalendar.getTimeInMillis()));
        send.setEndDateTime(DateUtils.formatDateTime(endCalendar.getTimeInMillis()));
        send.setKeyWord(etSearch.getText().toString().trim());
        send.setPageIndex(pageIndex);
        send.setPageSize(10);
        return send;
    }

    private void loadReports() {
        // Skips the request when the fragment is not attached to an activity.
        if (!isAdded()) return;
        // On a refresh the list is made visible but the add button is hidden, because showList
        // turns it on. It stays hidden until the response calls showList or showEmpty.
        if (pageIndex == 0) {
            showList();
            ivAdd.setVisibility(View.GONE);
        }
        DocumentListSend send = buildRequestSend();
        ApiClient.create(ReportApi.class).getTfcList(this, send).subscribe(new ApiCallback<DocumentListModel>(true, false, this) {
            @Override
            protected void onSuccess(DocumentListModel model) {
                // A null model is handled like an empty page: page 0 shows the empty view and later
                // pages keep the rows already loaded.
                if (model == null) {
                    if (pageIndex == 0) {
                        lvReport.completeRefresh();
                        showEmpty();
                    } else {
                        lvReport.stopLoadMore();
                    }
                    lvReport.setLoadMoreEnable(false);
                    return;
                }
                List<Document> documents = model.getDocuments();
                if (pageIndex == 0) {
                    lvReport.completeRefresh();
                    if (documents == null || documents.isEmpty()) {
                        showEmpty();
                    } else {
                        showList();
                        adapter.setData(documents);
                    }
                } else {
                    lvReport.stopLoadMore();
                    if (documents != null && !documents.isEmpty()) {
                        adapter.addData(documents);
                    }
                }
                // Load-more stays enabled only after a full page. For example, 10 documents back
                // allows another page, while 7 ends paging. An exact final page of 10 costs one
                // more request, which returns empty and then disables paging.
                lvReport.setLoadMoreEnable(documents != null && documents.size() >= 10);
            }

            @Override
            protected void onError(Throwable e) {
                super.onError(e);
                if (pageIndex == 0) {
                    lvReport.completeRefresh();
                    showEmpty();
                } else {
                    pageIndex--;
                    lvReport.stopLoadMore();
                }
            }
        });
    }

    private void loadCourseItems() {
        // Courses come from the local CourseDao, and a null result is treated as an empty list.
        // The prepended "全部" entry with id 0 lets the user clear the course filter.
        courses = new CourseDao(getActivity()).queryAll();
        if (courses == null) {
            courses = new ArrayList<>();
        }
        courses.add(0, new ClassRoomCourseDataModel(0, "全部"));
        courseNames = new ArrayList<>();
        for (ClassRoomCourseDataModel model : courses) {
            courseNames.add(model.getCourseName());
        }
    }

    private void loadTimeFilterItems() {
        // The order of these entries fixes the positions that the switch in
        // onLayoutTimeFilterClicked handles. Positions 0 to 4 are all, 7 days, 30 days, 3 months
        // and half a year, so both places must change together.
        timeFilterNames = new ArrayList<>();
        timeFilterNames.add("全部");
        timeFilterNames.add("近7日");
        timeFilterNames.add("近30日");
        timeFilterNames.add("近3个月");
        timeFilterNames.add("近半年");
    }

    private void bindListeners() {
        lvReport.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from the first page.
                pageIndex = 0;
                loadReports();
            }
        });
        lvReport.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is incremented before the request; onError undoes the increment
                // if the request fails.
                pageIndex++;
                loadReports();
            }
        });

        // The adapter is created here, before any load, because both onSuccess and showEmpty use
        // it.
        adapter = new AdapterReport(getContext());
        lvReport.setAdapter(adapter);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action reruns the query with the current keyword. Returning false
                // leaves the editor's default handling of the action in place.
                lvReport.autoRefresh();
                return false;
            }
        });
    }

    @OnClick({R.id.iv_add, R.id.iv_add_empty})
    public void onIvAddClicked(View view) {
        SimpleDialog.DialogBuilder builder = new SimpleDialog.DialogBuilder(getContext());
        builder.setMessage(R.string.add_tfc_hint);
        builder.setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(getContext(), ActivityAddTfc.class);
                startActivity(intent);
            }
        });
        builder.create().show();
    }

    private void showList() {
        lvReport.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        ivAdd.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        // Clears the adapter so stale rows don't reappear when the list is shown again.
        adapter.setData((List<Document>) null);
        lvReport.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
    }

    @OnClick(R.id.layout_select_course)
    public void onLayoutSelectCourseClicked() {
        // The popup and its course list are built only once, so courses added to the database
        // later will not show up in it.
        if (courseSelector == null) {
            loadCourseItems();
            courseSelector = new DropdownPopup(getContext(), layoutSelectCourse, courseNames);
            courseSelector.setOnSelectListener(new DropdownPopup.OnSelectListener() {
                @Override
                public void onSelect(int pos, String text) {
                    tvCourseName.setText(text);
                    // pos can index courses directly because courseNames was built from courses in
                    // the same order.
                    ClassRoomCourseDataModel model = courses.get(pos);
                    courseId = model.getCourseId();
                    lvReport.autoRefresh();
                }
            });
        }
        courseSelector.show();
    }

    @OnClick(R.id.layout_time_filter)
    public void onLayoutTimeFilterClicked() {
        if (timeFilterSelector == null) {
            loadTimeFilterItems();
            timeFilterSelector = new DropdownPopup(getContext(), layoutTimeFilter, timeFilterNames);
            timeFilterSelector.setOnSelectListener(new DropdownPopup.OnSelectListener() {
                @Override
                public void onSelect(int pos, String text) {
                    tvTimeFilter.setText(text);
                    // Every range choice first resets begin to end's date before stepping back.
                    // The hour, minute and second stay at the 00:00:00 set in onCreateView.
                    if (pos != 0) {
                        // start from the end date so an earlier selection does not shift the range
                        beginCalendar.set(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH),
                                endCalendar.get(Calendar.DAY_OF_MONTH));
                    }
                    switch (pos) {
                        case 0:
                            allTime = true;
                            break;
                        case 1:
                            allTime = false;
                            // Example: with end on 10 March, begin becomes 3 March 00:00:00. On 5
                            // March, day -2 normalises into late February.
                            beginCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DAY_OF_MONTH) - 7);
                            break;
                        case 2:
                            allTime = false;
                            beginCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DAY_OF_MONTH) - 30);
                            break;
                        case 3:
                            allTime = false;
                            beginCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DAY_OF_MONTH));
                            // Example: with end on 15 February, month 1-3 gives -2, which
                            // normalises to 15 November of the previous year.
                            beginCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH) - 3);
                            break;
                        case 4:
                            allTime = false;
                            beginCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DAY_OF_MONTH));
                            beginCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH) - 6);
                            break;
                    }
                    // Reloads from page 0 with the new range.
                    lvReport.autoRefresh();
                }
            });
        }
        timeFilterSelector.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the first page, for example on returning from ActivityAddTfc.
        lvReport.autoRefresh();
    }
}
