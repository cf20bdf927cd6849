/*
 * Lists past classrooms for the current user in a pull-to-refresh list, in one of two modes chosen
 * by the "TCH_TYPE" extra. A tchType of 1 uses TchHistoryClassAdapter and the teaching-record
 * title. Any other value, including a missing extra that leaves it at 0, uses
 * HistoryClassListAdapter with an empty-state layout. A pull to refresh calls loadHistoryClasses,
 * which sends the user id through ClassroomApi and passes the returned list to showRecords.
 * showRecords updates the chosen adapter and ends the refresh.
 */
package com.bramevel.ui.activity.studentcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.HistoryClassRoomModel;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.HistoryClassRoomList;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.ui.adapter.HistoryClassListAdapter;
import com.bramevel.ui.adapter.TchHistoryClassAdapter;
import com.bramevel.ui.base.TopClickActivity;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

import java.util.List;

public class ActivityClassHistory extends TopClickActivity {
    private PtrListView listView;
    private LinearLayout emptyLayout;

    private HistoryClassListAdapter historyAdapter;
    private TchHistoryClassAdapter teacherHistoryAdapter;
    /**
     * 1 selects teacher mode; it is read once in onCreate and must be set before initView, which
     * picks the adapter and title from it.
     */
    private int tchType;

    @Override
    protected String getActionTitle() {
        return getString(R.string.class_history);
    }

    @Override
    protected View getScrollableView() {
        // Returns null if called before initView has run in onCreate.
        return listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView runs so the mode is known when the adapter is chosen.
        if (getIntent().hasExtra("TCH_TYPE")) {
            tchType = getIntent().getExtras().getInt("TCH_TYPE");
        }
        setContentView(R.layout.activity_class);
        setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();
    }

    private void showRecords(List<HistoryClassRoomModel> classes) {
        // Teacher mode hands the list straight to its adapter with no size check, so the empty
        // layout is never toggled in this branch.
        if (tchType == 1) {
            teacherHistoryAdapter.setClasses(classes);
            teacherHistoryAdapter.notifyDataSetChanged();
        } else {
            // Student mode shows the list only for a non-null list with at least one entry; null
            // or zero classes hides the list and shows emptyLayout instead.
            if ((classes != null) && (classes.size() > 0)) {
                emptyLayout.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                historyAdapter.setModels(classes);
                historyAdapter.notifyDataSetChanged();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }

        // Runs after either branch, so the refresh indicator stops whatever the result was.
        listView.cancelRefresh();
    }

    private void loadHistoryClasses() {
        String tag = API.getHistoryClassRooms() + "ClassHistory";

        GetClassListModel model = new GetClassListModel();
        // Integer.parseInt throws NumberFormatException if UserId, inherited from the base
        // activity, is not a decimal integer.
        model.setUserId(Integer.parseInt(UserId));
        ApiClient.createApi(ClassroomApi.class).getHistoryClassRooms(this, model, tag)
                .subscribe(new ApiSubscriber<HistoryClassRoomList>() {
                    @Override
                    protected void onSuccess(HistoryClassRoomList result) {
                        showRecords(result.getValue());
                    }
                });
    }

    private void initView() {
        emptyLayout = (LinearLayout) findViewById(R.id.ly_null);
        listView = (PtrListView) findViewById(R.id.lv_class);
        // Makes the empty-state image visible so it shows whenever emptyLayout is shown.
        findViewById(R.id.iv_null).setVisibility(View.VISIBLE);

        historyAdapter = new HistoryClassListAdapter(this);
        teacherHistoryAdapter = new TchHistoryClassAdapter(this);

        // Both adapters are created, but only the one matching tchType is attached, and
        // showRecords writes to the same one.
        if (tchType == 1) {
            setTitle(R.string.teach_record);
            listView.setAdapter(teacherHistoryAdapter);
        } else {
            listView.setAdapter(historyAdapter);
            setTitle(R.string.class_history);
        }
        listView.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadHistoryClasses();
            }
        });

        listView.completeRefresh();
    }
}
