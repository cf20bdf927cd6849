/*
 * Shows a paged list of report documents fetched from the report API, filtered by course, time
 * range and a search keyword. The filter popups and the search box only update fields (courseId,
 * beginDate with allTimeRange, etSearch) and then ask the list to refresh. buildListRequest reads
 * those fields, together with pageIndex, each time loadReports runs. pageIndex decides whether a
 * response replaces the list (page 1) or is appended to it, and a failed append rolls it back. Row
 * actions from the adapter copy a returned string, ask for regeneration or open the add screen
 * with a document's details.
 */
package com.bramevel.ui.activity.studentcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.ClassRoomCourseDataModel;
import com.bramevel.common.beans.jsonreceive.TfcDocumentModel;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.tfcx.ReportApi;
import com.bramevel.db.CourseDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.Document;
import com.bramevel.domain.beans.jsonreceive.DocumentIdSend;
import com.bramevel.domain.beans.jsonreceive.DocumentListModel;
import com.bramevel.domain.beans.jsonsend.DocumentListSend;
import com.bramevel.domain.beans.jsonsend.GetDocumentUrlSend;
import com.bramevel.ui.activity.practsolonline.ActivityAddTfc;
import com.bramevel.ui.adapter.AdapterReport;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.EmojiBannedEditText;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.popupwindow.FilterPopup;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.ClipUtil;
import com.bramevel.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the adapter's DocumentActionListener, so the list rows invoke copy, regenerate and
 * update below.
 */
public class ActivityReport  extends BaseFragmentActivity implements
                                                        AdapterReport.DocumentActionListener {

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
    @InjectView(R.id.iv_add_empty)
    ImageView ivAddEmpty;
    @InjectView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @InjectView(R.id.lv_report)
    PtrListView lvReport;
    @InjectView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Holds the course rows plus an extra first entry added by loadCourses. Indexes line up with
     * courseNames, the list the course popup shows, so a popup position maps straight back to a
     * course here.
     */
    private List<ClassRoomCourseDataModel> courses;
    private List<String> courseNames;

    /**
     * Labels for the time popup. Their order must match the position cases in
     * onLayoutTimeFilterClicked.
     */
    private List<String> timeFilterItems;

    /**
     * Each popup is created on first open and then reused, so courses are read from the database
     * once per activity instance.
     */
    private FilterPopup courseSelectPopup;
    private FilterPopup timeFilterPopup;

    /**
     * Set to 1 on refresh, raised by one per load-more, and lowered again when a load-more fails.
     */
    private int pageIndex;
    /**
     * Stays 0 until a course is picked from the popup.
     */
    private int courseId;

    /**
     * beginDate starts seven days back at 00:00:00 and is rewritten by the time filter. endDate
     * stays at the end of the creation day and anchors every time range.
     */
    private Calendar beginDate;
    private Calendar endDate;

    /**
     * While this is true the request sends an empty begin date, whatever beginDate holds.
     */
    private boolean allTimeRange = true;

    private AdapterReport adapter;

    // Builds the list request from the current filters and page.
    private DocumentListSend buildListRequest() {
        DocumentListSend send = new DocumentListSend();
        send.setCourseId(courseId);
        // With the all-time option the begin date is an empty string. The end date is sent in both
        // cases, so even all-time is capped at the end of the creation day.
        send.setBeginDateTime(allTimeRange ? "" : DateUtils
            .formatDateTime(beginDate.getTimeInMillis()));
        send.setEndDateTime(DateUtils.formatDateTime(endDate.getTimeInMillis()));
        // The keyword is trimmed, so a box holding only spaces sends an empty keyword.
        send.setKeyWord(etSearch.getText().toString().trim());
        send.setPageIndex(pageIndex);
        // Must stay equal to the threshold in loadReports, or load-more switches off after
        // partial-looking full pages.
        send.setPageSize(10);

        return send;
    }

    // Loads the current page of reports into the list.
    private void loadReports() {

        if (pageIndex == 0) {
            showList();
            ivAdd.setVisibility(View.GONE);
        }

        DocumentListSend send = buildListRequest();

        // The call is asynchronous. The callbacks read the pageIndex field when the response
        // arrives, not a copy of the value used to build the request.
        ApiClient.createApi(ReportApi.class).getTfcList(ActivityReport.this, send)
                .subscribe(new ApiSubscriber<DocumentListModel>(true, false, ActivityReport.this) {
                    @Override
                    protected void onSuccess(DocumentListModel result) {

                        // A null result is handled as no data on any page: it clears the adapter
                        // and shows the empty layout.
                        if (result == null) {
                            showEmpty();
                            return;
                        }

                        List<Document> documents = result.getDocuments();
                        // Page 1 ends the pull-to-refresh and replaces the adapter contents. Any
                        // later page ends load-more and appends, leaving the rows as they are when
                        // that page is empty. For example, 10 items keep load-more on and the next
                        // scroll asks for the next page, while 4 items switch it off.
                        if (pageIndex == 1) {
                            lvReport.completeRefresh();
                            if (documents == null || documents.isEmpty()) {
                                showEmpty();
                            } else {
                                showList();
                                adapter.setDocuments(documents);
                            }
                        } else {
                            lvReport.stopLoadMore();
                            if (documents != null && !documents.isEmpty()) {
                                adapter.addDocuments(documents);
                            }
                        }

                        // A full page means there may be more to load
                        lvReport.setLoadMoreEnable(documents != null
                                && documents.size() >= 10);
                    }

                    @Override
                    protected void onFailure(Throwable t) {
                        // After the base failure handling, a failed refresh shows the empty state.
                        // A failed load-more steps pageIndex back so the next attempt asks for the
                        // same page again: if page 3 fails it drops to 2, and the next load-more
                        // asks for 3.
                        super.onFailure(t);
                        if (pageIndex == 1) {
                            lvReport.completeRefresh();
                            showEmpty();
                        } else {
                            lvReport.stopLoadMore();
                            pageIndex--;
                        }
                    }
                });
    }

    /**
     * Reads all courses from CourseDao, using an empty list when the query returns null, then
     * inserts an entry with id 0 at the front. Selecting that entry sets courseId to the same 0
     * the field holds before any choice.
     */
    private void loadCourses() {
        CourseDao dao = new CourseDao(this);
        courses = dao.queryAll();
        if (courses == null) {
            courses = new ArrayList<>();
        }
        courses.add(0, new ClassRoomCourseDataModel(0, "全部"));

        // Names are collected in the same order as courses, so one popup position indexes both
        // lists.
        courseNames = new ArrayList<>();
        for (ClassRoomCourseDataModel course : courses) {
            courseNames.add(course.getCourseName());
        }
    }

    private void loadTimeFilters() {
        timeFilterItems = new ArrayList<>();
        timeFilterItems.add("全部");
        timeFilterItems.add("近7日");
        timeFilterItems.add("近30日");
        timeFilterItems.add("近3个月");
        timeFilterItems.add("近半年");
    }

    /**
     * showList and showEmpty set the list and the empty layout to opposite visibility. The add
     * icon over the list is visible only together with the list.
     */
    private void showList() {
        lvReport.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        ivAdd.setVisibility(View.VISIBLE);
    }

    private void showEmpty() {
        // Clearing the adapter first keeps stale rows from appearing when the list is shown again.
        adapter.setDocuments(null);
        lvReport.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
    }

    private void initView() {

        // The title bar's left button behaves like the system back key.
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityReport.this.onBackPressed();
            }
        });

        lvReport.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, which makes loadReports replace rather than
                // append.
                pageIndex = 1;
                loadReports();
            }
        });

        lvReport.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before loading so that buildListRequest asks for the next page.
                // onFailure undoes this step.
                pageIndex++;
                loadReports();
            }
        });

        // The adapter is created here, so showEmpty and the loadReports callbacks depend on
        // initView having run.
        adapter = new AdapterReport(this);
        adapter.setActionListener(this);
        lvReport.setAdapter(adapter);

        // Any editor action, such as the keyboard's search key, asks the list to refresh with the
        // current keyword. Returning false lets the default handling of that action continue.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                lvReport.autoRefresh();

                return false;
            }
        });
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.select_grade);
    }

    @Override
    public void copy(Document document) {

        // The request carries three ids from the row's document. The string that comes back is
        // passed to ClipUtil.copyTextWithHint.
        GetDocumentUrlSend send = new GetDocumentUrlSend();
        send.setDocumentId(document.getDocumentId());
        send.setDocumentSourceTypeId(document.getDocumentSourceTypeId());
        send.setStudentExamResultId(document.getStudentExamResultId());

        ApiClient.createApi(ReportApi.class).getTfcDocumentUrl(ActivityReport.this, send)
                .subscribe(new ApiSubscriber<String>(ActivityReport.this) {
                    @Override
                    protected void onSuccess(String result) {
                        ClipUtil.copyTextWithHint(ActivityReport.this, result, true);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, because inject looks up every bound view and fails
        // if one is missing. initView comes last because it uses those views.
        setContentView(R.layout.fragment_report);
        ButterKnife.inject(this);

        beginDate = Calendar.getInstance();
        // Calendar is lenient, so subtracting from DAY_OF_MONTH crosses month ends. On 3 March,
        // the day becomes -4, which resolves to 24 February in a non-leap year. Milliseconds keep
        // their current value.
        beginDate.set(Calendar.DAY_OF_MONTH, beginDate.get(Calendar.DAY_OF_MONTH) - 7);
        beginDate.set(Calendar.HOUR_OF_DAY, 0);
        beginDate.set(Calendar.MINUTE, 0);
        beginDate.set(Calendar.SECOND, 0);
        // endDate is the last second of today and is never changed later, so every range ends on
        // the creation day.
        endDate = Calendar.getInstance();
        endDate.set(Calendar.HOUR_OF_DAY, 23);
        endDate.set(Calendar.MINUTE, 59);
        endDate.set(Calendar.SECOND, 59);

        setTitle(R.string.tfc_report);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed, through the injector's
        // reset.
        ButterKnife.reset(this);
    }

    /**
     * Both add icons share this handler. The dialog only shows a hint, and its positive button
     * dismisses it before opening ActivityAddTfc.
     */
    @OnClick({R.id.iv_add, R.id.iv_add_empty})
    public void onIvAddClicked(View view) {

        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setMessage(R.string.add_tfc_hint);
        builder.setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent addIntent = new Intent(ActivityReport.this,ActivityAddTfc.class);
                        startActivity(addIntent);
                    }
                });
        builder.create().show();
    }

    @OnClick(R.id.layout_select_course)
    public void onLayoutSelectCourseClicked() {
        // The popup and the course list are built once, on first open.
        if (courseSelectPopup == null) {
            loadCourses();
            courseSelectPopup = new FilterPopup(this, layoutSelectCourse, courseNames);
            courseSelectPopup.setListener(new FilterPopup.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(int position, String courseName) {
                    tvCourseName.setText(courseName);
                    // position is used as an index into courses. This holds because courseNames
                    // was built from courses in the same order.
                    ClassRoomCourseDataModel course = courses.get(position);
                    courseId = course.getCourseId();

                    lvReport.autoRefresh();
                }
            });
        }
        courseSelectPopup.show();
    }

    @OnClick(R.id.layout_time_filter)
    public void onLayoutTimeFilterClicked() {
        if (timeFilterPopup == null) {
            loadTimeFilters();
            timeFilterPopup = new FilterPopup(this, layoutTimeFilter, timeFilterItems);
            timeFilterPopup.setListener(new FilterPopup.OnFilterSelectListener() {
                @Override
                public void onFilterSelected(int position, String time) {
                    tvTimeFilter.setText(time);

                    // Each case measures back from endDate's date and keeps beginDate's hour,
                    // minute and second from onCreate (00:00:00). Lenient Calendar handles
                    // underflow: a three-month range on 15 January gives month -3, which resolves
                    // to 15 October of the previous year.
                    switch (position) {
                        case 0:
                            // Only the flag changes here. beginDate keeps its last value but is
                            // ignored while the flag is true.
                            allTimeRange = true;
                            break;
                        case 1:
                            allTimeRange = false;
                            beginDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
                                    endDate.get(Calendar.DAY_OF_MONTH) - 7);
                            break;
                        case 2:
                            allTimeRange = false;
                            beginDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH),
                                    endDate.get(Calendar.DAY_OF_MONTH) - 30);
                            break;
                        case 3:
                            allTimeRange = false;
                            beginDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) - 3,
                                    endDate.get(Calendar.DAY_OF_MONTH));
                            break;
                        case 4:
                            allTimeRange = false;
                            beginDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH) - 6,
                                    endDate.get(Calendar.DAY_OF_MONTH));
                            break;
                        default:
                            break;

                    }
                    lvReport.autoRefresh();
                }
            });
        }
        timeFilterPopup.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the list to refresh each time the screen comes back, including the first start and
        // returning from ActivityAddTfc.
        lvReport.autoRefresh();
    }

    @Override
    public void regenerate(final Document document) {

        DocumentIdSend send = new DocumentIdSend(document.getDocumentId());

        ApiClient.createApi(ReportApi.class).regenerateTfc(ActivityReport.this, send)
                .subscribe(new ApiSubscriber<ApiResult>(false,true, ActivityReport.this) {
                    @Override
                    protected void onSuccess(ApiResult result) {
                        // Only an apiResultType of 1 counts as success and reloads the list. A
                        // null result or any other type shows a failure toast.
                        if (result != null && result.getApiResultType() == 1) {
                            lvReport.autoRefresh();
                        }else {
                            ToastHelper.getInstance(ActivityReport.this).show("重新生成失败");
                        }
                    }
                });
    }

    @Override
    public void update(Document document) {

        DocumentIdSend send = new DocumentIdSend(document.getDocumentId());

        ApiClient.createApi(ReportApi.class).getTfcDocumentDetail(ActivityReport.this,send)
                .subscribe(new ApiSubscriber<TfcDocumentModel>(true,true,this) {
                    @Override
                    protected void onSuccess(TfcDocumentModel result) {
                        // Without details the add screen is not opened.
                        if (result == null) return;

                        Intent intent = new Intent(ActivityReport.this, ActivityAddTfc.class);
                        // The details go to ActivityAddTfc under the CONTENT key. putExtra accepts
                        // the model only if it is Serializable or Parcelable.
                        intent.putExtra("CONTENT", result);
                        startActivity(intent);
                    }
                });
    }
}
