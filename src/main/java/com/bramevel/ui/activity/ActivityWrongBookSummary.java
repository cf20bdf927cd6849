/*
 * Shows the user's wrong-question documents in a pull-to-refresh list with keyword search and
 * paging, and opens the add screen only after a permission check. A refresh clears the
 * lastDocumentId cursor to an empty string, and loadDocuments then replaces the list. A load-more
 * keeps the cursor and appends, fetching 10 documents per request after the last id shown. The
 * empty layout replaces the list when the first page fails or comes back empty.
 */
package com.bramevel.ui.activity;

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
import com.bramevel.common.beans.jsonreceive.ProcessDocument;
import com.bramevel.common.beans.jsonreceive.VipPermissionCheckItem;
import com.bramevel.common.beans.jsonreceive.VipPermissionModel;
import com.bramevel.common.beans.jsonsend.CheckVipPermissionSend;
import com.bramevel.common.beans.jsonsend.ProcessDocumentListSend;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.tfcx.ReportApi;
import com.bramevel.ui.activity.studentcenter.ActivityAddErrBook;
import com.bramevel.ui.adapter.AdapterWBSummary;
import com.bramevel.ui.base.TopClickActivity;
import com.bramevel.ui.view.EmojiBannedEditText;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.VipNotifier;

import java.util.List;

public class ActivityWrongBookSummary extends TopClickActivity {

    @InjectView(R.id.et_search)
    EmojiBannedEditText etSearch;
    @InjectView(R.id.lv_wb_summary)
    PtrListView         lvWBSummary;
    @InjectView(R.id.layout_empty)
    LinearLayout        layoutEmpty;
    @InjectView(R.id.iv_add_empty)
    ImageView           ivAddEmpty;
    @InjectView(R.id.iv_add)
    ImageView           ivAdd;
    /**
     * An empty string marks the next load as a first page. After each non-empty page it holds the
     * last document's id, which is sent as the paging cursor.
     */
    private String                      lastDocumentId;
    private AdapterWBSummary adapter;

    @Override
    protected String getActionTitle() {
        return getString(R.string.wrong_book_summary);
    }

    @Override
    protected View getScrollableView() {
        return lvWBSummary;
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    /**
     * Both add buttons, the one in the empty layout and the one over the list, run the same
     * permission check.
     */
    @OnClick({R.id.iv_add_empty, R.id.iv_add})
    public void onIvAddClicked(View view) {
        initDensity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_book_summary);
        ButterKnife.inject(this);
        setTitle(R.string.wrong_book_summary);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        lvWBSummary.completeRefresh();
    }

    /**
     * 增加错题
     */
    private void initDensity() {
        // Asks the server whether the document-creation URL is allowed for this user and how many
        // times it has been used.
        CheckVipPermissionSend vipPermissionSend = new CheckVipPermissionSend();
        vipPermissionSend.setRequestUrl("/api/Document/CreateProcessDocument");
        ApiClient.createApi(CommonApi.class).checkVipPermission(this, vipPermissionSend).subscribe(new ApiSubscriber<VipPermissionModel>(true, true, this) {
            @Override
            protected void onSuccess(VipPermissionModel vipPermissionModel) {
                List<VipPermissionCheckItem> checkList = vipPermissionModel.getCheckList();
                int useTimes = vipPermissionModel.getUseTimes();
                int remain = 0;
                int limit = 0;
                boolean isCreateProcessDocumentLimit = false;
                if (VipNotifier.isListNotEmpty(checkList)) {
                    for (VipPermissionCheckItem item : checkList) {
                        // Only check item 7 decides. Example: a check value of 5 with 3 uses gives
                        // remain 2 and opens the add screen; with 5 uses remain is 0 and the limit
                        // notice is shown. Unlimited sets limit to Integer.MAX_VALUE and always
                        // allows.
                        if (item.getCheckItemId() == 7) {
                            if (item.getIsUnLimit() == 1) {
                                limit = Integer.MAX_VALUE;
                            } else {
                                limit = item.getCheckValue();
                            }
                            remain = limit - useTimes;
                            if (item.getIsUnLimit() == 1 || remain > 0) {
                                isCreateProcessDocumentLimit = true;
                            }
                        }
                    }
                }
                // If no item 7 is present, the flag stays false and the notice gets limit 0.
                if (isCreateProcessDocumentLimit) {
                    Intent intent = new Intent(ActivityWrongBookSummary.this, ActivityAddErrBook.class);
                    startActivity(intent);
                } else {
                    VipNotifier.postVipStatus(ActivityWrongBookSummary.this, limit, 0, null);
                }
            }
        });
    }

    private ProcessDocumentListSend buildSearchSend() {
        ProcessDocumentListSend documentListSend = new ProcessDocumentListSend();
        // The keyword is read and trimmed at request time, so each load uses whatever text is in
        // the box at that moment.
        documentListSend.setKeyWord(etSearch.getText().toString().trim());
        documentListSend.setLastId(lastDocumentId);
        // Page size 10 matches the full-page threshold that decides whether load-more stays on.
        documentListSend.setPageSize(10);
        return documentListSend;
    }

    private void loadDocuments() {
        //第一次拉取数据
        if ("".equals(lastDocumentId)) {
            showListView();
            // showListView has just made the add button visible. It stays hidden while the first
            // page loads and reappears when showListView runs on success.
            ivAdd.setVisibility(View.GONE);
        }
        ProcessDocumentListSend data = this.buildSearchSend();
        ApiClient.createApi(ReportApi.class).getProcesDocumentList(this, data)
                .subscribe(new ApiSubscriber<List<ProcessDocument>>(true, false, this) {
                    @Override
                    protected void onFailure(Throwable t) {
                        // A failed first page stops the refresh and shows the empty layout. A
                        // failed later page only resets load-more, so the list already shown is
                        // kept and the user can retry.
                        super.onFailure(t);
                        //第一次拉取数据，并且数据加载失败
                        if ("".equals(lastDocumentId)) {
                            // 刷新失败
                            lvWBSummary.cancelRefresh();
                            showEmptyView();
                        } else {//非第一次拉取数据,重置上拉加载
                            lvWBSummary.resetLoadMore();
                        }
                    }

                    // Whichever branch runs, load-more ends up enabled only when a full page came
                    // back. For example, 7 documents turn it off, while exactly 10 leave it on and
                    // a following empty reply then turns it off.
                    @Override
                    protected void onSuccess(List<ProcessDocument> beans) {
                        //第一次拉去数据
                        boolean isFirstLaunch = "".equals(lastDocumentId);
                        // The flag is taken before lastDocumentId is updated below, so that update
                        // cannot change which branch runs.
                        if (isFirstLaunch) {
                            // 刷新成功
                            lvWBSummary.cancelRefresh();
                            if (beans == null || beans.isEmpty()) {
                                showEmptyView();
                            } else {
                                // A non-empty first page replaces the adapter's data and moves the
                                // cursor to its last document.
                                lastDocumentId = beans.get(beans.size() - 1).getDocumentId();
                                showListView();
                                adapter.setDocuments(beans);
                            }
                        } else {// 非第一次拉取数据加载完成,重置上拉加载
                            lvWBSummary.resetLoadMore();
                            if (beans != null && !beans.isEmpty()) {
                                // Later pages are appended; an empty later page leaves the cursor
                                // as it was.
                                adapter.addDocuments(beans);
                                lastDocumentId = beans.get(beans.size() - 1).getDocumentId();
                            }
                        }
                        //不足一页数据
                        lvWBSummary.setLoadMoreEnable(!(beans == null || beans.size() < 10));
                    }
                });
    }

    private void showListView() {
        lvWBSummary.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        ivAdd.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the adapter first so stale rows are gone if the list is shown again.
     */
    private void showEmptyView() {
        adapter.setDocuments(null);
        lvWBSummary.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
    }

    private void initView() {
        lvWBSummary.setOnRefreshListener(new PtrListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastDocumentId = "";
                loadDocuments();
            }
        });
        lvWBSummary.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadDocuments();
            }
        });
        adapter = new AdapterWBSummary(this);
        lvWBSummary.setAdapter(adapter);
        // 键盘搜索按钮按压监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action on the search box goes through completeRefresh. Returning
                // false leaves the event unconsumed for the default handling.
                lvWBSummary.completeRefresh();

                return false;
            }
        });
    }
}
