/*
 * Shows a timeline of records for one other user and one operate time, fetched from the server 20
 * at a time. The factory stores the arguments, and onCreate reads them back. onCreateView binds
 * the views, attaches the adapter and wires pull-to-refresh and load-more, both of which call
 * loadOperates. Each response goes through handleOperates, which either appends rows to the items
 * list the adapter shares and advances pageIndex, or switches to the empty state. requestUrl,
 * built per request, is also the tag that onStop uses to cancel the request.
 */
package com.bramevel.ui.fragment.parenthome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.MonitorPractice;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.GetMonitorInfoModel;
import com.bramevel.domain.beans.jsonsend.ChildMonitorInfoModel;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.adapter.TimeLineAdapter;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.HttpClient;
import com.bramevel.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentTimeLinePager extends Fragment {
    private TimeLineAdapter adapter;
    private int pageIndex = 1;
    private int otherId;
    private String operateTime;
    private List<MonitorPractice> operates;
    private List<MonitorPractice> items = new ArrayList<>();
    private String requestUrl;
    @InjectView(R.id.lv_timeline)
    PtrListView lv_timeline;
    @InjectView(R.id.layout_null)
    LinearLayout layout_null;

    /**
     * These argument keys must match the ones readArguments looks up.
     */
    public static FragmentTimeLinePager newInstance(String operateTime, int otherId, boolean readyRefresh) {
        FragmentTimeLinePager fragment = new FragmentTimeLinePager();
        Bundle arguments = new Bundle();
        arguments.putString("str", operateTime);
        arguments.putInt("id", otherId);
        arguments.putBoolean("refresh", readyRefresh);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timeline, null);
        ButterKnife.inject(this, view);
        initAdapter();
        return view;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        otherId = arguments.getInt("id");
        operateTime = arguments.getString("str");
        arguments.getBoolean("refresh");
    }

    /**
     * The page size of 20 set here is the same threshold showOperates uses to decide whether more
     * pages may exist.
     */
    private void loadOperates() {
        if (!isAdded()) {
            return;
        }
        // The request URL is the base path with operateTime appended, and it is kept so onStop can
        // cancel by it.
        requestUrl = API.getStudentOperates() + this.operateTime;
        BaseUser baseUser = UserManager.getInstance().getUser(getActivity());
        ChildMonitorInfoModel info = new ChildMonitorInfoModel();
        // The stored user id must be numeric; otherwise parseInt throws NumberFormatException.
        info.setUserId(Integer.parseInt(baseUser.getUserID()));
        info.setTheOtherId(otherId);
        info.setOperateTime(this.operateTime);
        info.setPageSize(20);
        info.setPageIndex(this.pageIndex);

        HomeTeacherApi api = ApiClient.createApi(HomeTeacherApi.class);
        // defaultIfEmpty supplies a fresh model when the call completes without emitting, so
        // onSuccess still runs.
        api.getStudentOperates((LoadingView) getActivity(), info, requestUrl)
                .defaultIfEmpty(new GetMonitorInfoModel())
                .subscribe(new ApiSubscriber<GetMonitorInfoModel>(true, false, (LoadingView) getActivity()) {
                    @Override
                    protected void onSuccess(GetMonitorInfoModel getMonitorInfoModel) {
                        handleOperates(getMonitorInfoModel);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        // The fragment may be detached by the time the failure arrives, in which
                        // case its views must not be touched.
                        if (!isAdded()) {
                            return;
                        }
                        lv_timeline.pauseRefresh();
                        lv_timeline.resetLoadMore();
                    }
                });
    }

    private void handleOperates(GetMonitorInfoModel newModel) {
        this.operates = newModel.getOperates();
        if (this.operates == null || this.operates.size() == 0) {
            showEmpty();
            return;
        }
        // The index advances by the number of rows received: from 1, a full page of 20 makes the
        // next request send 21.
        pageIndex += operates.size();
        showOperates();
    }

    private void showOperates() {
        if (!isAdded()) {
            return;
        }
        layout_null.setVisibility(View.GONE);
        lv_timeline.setVisibility(View.VISIBLE);
        // The adapter was built over this same list, so appending and notifying is enough to show
        // the new rows.
        items.addAll(operates);
        adapter.notifyDataSetChanged();
        lv_timeline.cancelRefresh();
        // Pull-to-refresh is turned off once data is shown; only load-more can fetch further.
        lv_timeline.setRefreshEnable(false);
        // A short page means the server has run out: 13 rows disables load-more, and exactly 20
        // leaves it on.
        if (operates.size() < 20) {
            lv_timeline.resetLoadMore();
            lv_timeline.setLoadMoreEnable(false);
        } else {
            lv_timeline.resetLoadMore();
            lv_timeline.setLoadMoreEnable(true);
        }
    }

    private void initListeners() {
        lv_timeline.setLoadMoreEnable(false);
        lv_timeline.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOperates();
            }
        });

        lv_timeline.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadOperates();
            }
        });
        lv_timeline.completeRefresh();
    }

    private void initAdapter() {
        // An adapter already on the list view is reused, so rows shown before are kept when the
        // view is rebuilt.
        if (lv_timeline.getListView().getAdapter() == null) {
            adapter = new TimeLineAdapter(getActivity(), items);
            lv_timeline.setAdapter(adapter);
        } else {
            adapter = (TimeLineAdapter) lv_timeline.getListView().getAdapter();
        }
        initListeners();
    }

    private void showEmpty() {
        if (!isAdded()) {
            return;
        }
        // pageIndex is still 1 only when nothing has loaded yet, so the empty layout appears only
        // then; otherwise the loaded rows stay and only load-more stops.
        if (pageIndex == 1) {
            lv_timeline.setVisibility(View.GONE);
            layout_null.setVisibility(View.VISIBLE);
        }
        lv_timeline.cancelRefresh();
        lv_timeline.resetLoadMore();
        lv_timeline.setLoadMoreEnable(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any request still in flight under the latest URL tag.
        HttpClient.getInstance().cancelByTag(requestUrl);
    }
}
