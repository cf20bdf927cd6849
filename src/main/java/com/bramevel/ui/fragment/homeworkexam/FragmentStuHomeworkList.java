/*
 * Shows a student's homework list for the selected class and course in a pull-to-refresh list,
 * fetched ten items at a time. requestHomeworkList sends a request only when a class id and
 * courseAndBook are set. handleListResult either replaces the first page, when it differs from
 * what the adapter holds, or appends a later page, and then sets the empty view and whether
 * load-more is enabled. lastRecordId carries the paging cursor between calls, and
 * needRefreshOnResume makes onResume reload the first page after a class change or after a
 * homework was opened. EventBus main-thread handlers react to class, push and exam-state events,
 * and item taps or a LoadHomeworkEvent start the homework through ExamLauncher.
 */
package com.bramevel.ui.fragment.homeworkexam;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.event.ClassChangeEvent;
import com.bramevel.common.event.ClassWorkCountEvent;
import com.bramevel.common.event.LoadHomeworkEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.PushMsgRefreshEvent;
import com.bramevel.common.event.SwitchClassPage;
import com.bramevel.common.event.TaskNotifyEvent;
import com.bramevel.common.event.UpdateExamState;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.examonline.ExamOnlineApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.HomeWorkList;
import com.bramevel.domain.beans.jsonreceive.HomeWorkListResultModel;
import com.bramevel.domain.beans.jsonsend.GetHomeWorkExamListModel;
import com.bramevel.domain.beans.jsonsend.HomeworkInfoRequest;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.clspace.ActivitySearchClass;
import com.bramevel.ui.adapter.AssignmentAdapter;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.base.FragmentCourseBook;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.exam.ExamLauncher;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FragmentStuHomeworkList extends FragmentCourseBook implements AssignmentAdapter.OnHomeworkClickListener {

    @InjectView(R.id.lv_homeworklist)
    PtrListView             lv_homeworklist;
    @InjectView(R.id.ll_no_homework)
    LinearLayout            ll_no_homework;
    @InjectView(R.id.tv_homework_hint)
    TextView tv_homework_hint;
    @InjectView(R.id.iv_null)
    TextView                ivNull;
    @InjectView(R.id.btn_myClass)
    Button                  btnMyClass;


    /**
     * Zero means no class is selected. requestHomeworkList and openHomework return early
     * while it stays zero.
     */
    private int             classRoomId  = 0;
    /**
     * Set on every page-0 request; setUserVisibleHint compares it with the clock to decide whether
     * the list is stale.
     */
    private long            lastRefreshTime;

    private AssignmentAdapter adapter;


    /**
     * Paging cursor, the homeWorkId of the last item received; later pages send it so the server
     * continues after that item.
     */
    private long            lastRecordId = 0;

    /**
     * Stays "" until onCourseBookChanged fills it; updateEmptyView compares it with "全部" to pick
     * the hint text.
     */
    private String courseName = "";

    public void onEventMainThread(TaskNotifyEvent event)
    {
     if(event!=null)
     {
         List<ClassRoomTeacherModel> clsModels  =  event.getClsModelList();
         if(clsModels!=null&&clsModels.size()>0)
         {
             lv_homeworklist.setVisibility(View.VISIBLE);
             // With class models present, the empty panel stays visible if there is no adapter
             // yet, or if the adapter has a loaded but empty list; a null list counts as not yet
             // loaded and hides it.
             ll_no_homework.setVisibility((adapter == null || (adapter.getCount() <= 0 && (adapter.getHomeWorks() != null))) ? View.VISIBLE : View.GONE);
         }
         else
         {
             lv_homeworklist.setVisibility(View.GONE);
             ll_no_homework.setVisibility(View.VISIBLE);
             // No class models means the student is in no class, so the panel shows the join-class
             // hint and the button that opens the class search.
             tv_homework_hint.setText(com.bramevel.R.string.join_class_homework);
             ivNull.setBackgroundResource(R.drawable.not_found);

             btnMyClass.setVisibility(View.VISIBLE);
         }

     }

    }


    /**
     * Set by ClassChangeEvent and after a homework is launched; nothing here clears it, so from
     * then on every onResume reloads page 0.
     */
    private boolean needRefreshOnResume = false;
    /**
     * False until the first page has been handled, so the "data updated" toast is not shown for
     * the initial load.
     */
    private boolean hasLoaded = false;
    private GetHomeWorkExamListModel createListRequest(int page, BaseUser user)
	{
        GetHomeWorkExamListModel requestInfo = new GetHomeWorkExamListModel();
        // Integer.parseInt throws NumberFormatException if the user id is not numeric, and the
        // request is never sent.
        requestInfo.setUserId(Integer.parseInt(user.getUserID()));
        requestInfo.setCourseId(courseAndBook.getCourseId());
        // The page size of 10 is the same figure that handleFirstPage uses to decide whether more
        // pages may exist.
        requestInfo.setPageSize(10);
        // Only zero versus non-zero matters: page 0 restarts from the beginning, and any other
        // page continues from the cursor.
        requestInfo.setLastRecordId(page == 0 ? 0 : lastRecordId);
        requestInfo.setTheOtherId(Integer.parseInt(user.getUserID()));
        requestInfo.setFilterCondition(0);
        requestInfo.setClassRoomId(classRoomId);
        return requestInfo;
    }

    private void appendHomeworks(HomeWorkListResultModel result)
	{
        // An empty or null page turns load-more off, since the server has nothing after the
        // cursor.
        if (result.getHomeWorkList() != null && result.getHomeWorkList().size() > 0)
		{
            for (HomeWorkList homeWork : result.getHomeWorkList())
			{
                adapter.addItem(homeWork);
            }
            resetLoadMore(true);
        }
		else
		{
            resetLoadMore(false);
        }
        adapter.notifyDataSetChanged();
        List<HomeWorkList> paperList = result.getHomeWorkList();
        if (paperList != null && paperList.size() > 0)
		{
            // The cursor moves only when items arrived, so a failed or empty page leaves it where
            // it was.
            lastRecordId = paperList.get(paperList.size() - 1).getHomeWorkId();
        }
    }

    /**
     * 处理作业列表请求结果
     */
    private void handleListResult(HomeWorkListResultModel result, int page, boolean refresh)
	{
        // A null result leaves the adapter, the cursor and the list's refresh and load-more state
        // unchanged.
        if (result == null)
		{
            return;
        }
        if (page == 0)
		{
            handleFirstPage(result, refresh);
        }
		else
		{
            appendHomeworks(result);
        }
    }

    /**
     * 处理作业列表请求结果中的第一页
     */
    private void handleFirstPage(HomeWorkListResultModel result, boolean refresh)
	{
        boolean hasNew = false;
        List<HomeWorkList> newWorks = result.getHomeWorkList();
        Gson gson = new Gson();

        int loadCnt = adapter.getCount();
        int maxCount = newWorks == null ? 0 : newWorks.size();
        // 数量不同或首页内容的 JSON 不同即视为有更新
        if ((loadCnt <= 10 && maxCount != loadCnt)
                || (maxCount > 0 && !gson.toJson(newWorks).equals(
                        gson.toJson(adapter.getHomeWorks().subList(0, maxCount)))))
		{
            hasNew = true;
        }

        // Ends the pull-to-refresh animation before the adapter is updated, whatever the outcome.
        lv_homeworklist.cancelRefresh();
        if (hasNew)
		{

            // The toast is shown only after the first load and only while the fragment is visible
            // to the user.
            if(hasLoaded && getUserVisibleHint())
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "数据已更新"));

            adapter.setHomeWorks(result.getHomeWorkList());
            adapter.notifyDataSetChanged();
        }
		else
		{
            // Even unchanged data replaces the list on an explicit refresh, or when the server
            // returned nothing, so an emptied list is cleared.
            if (maxCount == 0 || refresh)
			{
                adapter.setHomeWorks(result.getHomeWorkList());
                adapter.notifyDataSetChanged();
            }
        }

        hasLoaded = true;
        updateEmptyView();

        // Example: 7 items returned (fewer than 10) turns load-more off. With 10 returned and 20
        // held, unchanged and not a refresh, 20 % 10 is 0 so load-more stays on. With 15 held
        // under the same conditions it turns off.
        if (maxCount < 10 || (loadCnt % 10 != 0 && !hasNew && !refresh))
		{
            resetLoadMore(false);
        }
		else
		{
            resetLoadMore(true);
        }

        // The cursor is reset to the end of the new first page only when that page was actually
        // put into the adapter.
        if (maxCount > 0 && (hasNew || refresh))
		{
            lastRecordId = newWorks.get(newWorks.size() - 1).getHomeWorkId();
        }
    }

    private void resetLoadMore(boolean isLoadMore)
	{
        // Clears any load-more in progress before the enabled flag is set, so the footer does not
        // stay stuck loading.
        lv_homeworklist.resetLoadMore();
        lv_homeworklist.setLoadMoreEnable(isLoadMore);
    }

    /**
     * 因网络请求失败或其他原因无法加载数据时调用此方法设置页面状态
     *
     */
    private void handleListFailure(int page)
	{
        if (isAdded())
		{
            adapter.notifyDataSetChanged();
            if (page == 0)
			{
                // A first-page failure only pauses the refresh and keeps the current items; a
                // later-page failure shows a toast and stops the footer.
                lv_homeworklist.pauseRefresh();
            }
			else
			{
                EventBus.getDefault().post(
                        new MsgShow(MsgShow.MsgType.Toast, getString(R.string.wqc_loadfailed)));
                lv_homeworklist.stopLoadMore();
            }
        }
    }

    private void refreshList()
	{
        // Does nothing until both a course/book and a class are known.
        if (courseAndBook != null && classRoomId != 0)
		{
            lv_homeworklist.completeRefresh();
        }
    }

    /***
     * 无数据时控制布局显示
     *
     */
    private void updateEmptyView()
	{
        // An empty list shows the no-data image and hint and hides the join-class button, unlike
        // the no-class state set by TaskNotifyEvent.
        boolean hasData = adapter.getCount() > 0;
        if (hasData)
		{
            ll_no_homework.setVisibility(View.GONE);
        }
		else
		{
            ll_no_homework.setVisibility(View.VISIBLE);
            ivNull.setBackgroundResource(R.drawable.no_data_04);
            if(courseName.equals("全部"))
            {
                tv_homework_hint.setText("还没有作业任务");
            }
            else
            {
                tv_homework_hint.setText(getString(R.string.no_work,courseName));
                
            }
            btnMyClass.setVisibility(View.GONE);
        }
    }

	@Override
    protected void onCourseBookChanged()
	{
        // Keeps the course name for the empty-view hint before reloading for the new course.
        courseName = courseAndBook.getCourseName();
        refreshList();
    }

    @Override
    protected int getDefaultOperationType()
	{
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        // Restores the last class saved in shared preferences, so classRoomId is not zero when a
        // class was chosen earlier.
        ClassRoomTeacherModel model = SpUtil.getClassRoomModel(getActivity());
        if (model != null)
        {
            classRoomId = model.getClassRoomId();
        }

    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
        View view = inflater.inflate(R.layout.fragment_stu_homework_list, container, false);
        // Fields must be injected before initListView, which uses lv_homeworklist at once.
        ButterKnife.inject(this, view);
        initListView();
        EventBus.getDefault().post(new ClassWorkCountEvent());
		return view;
    }

    @Override
    public void onDestroy()
	{
        super.onDestroy();
    }


    public void onEventMainThread(ClassChangeEvent event)
    {
        needRefreshOnResume  = true;
    }

    public void onEventMainThread(LoadHomeworkEvent event)
    {
        openHomework(event.homeWorkId);
    }

    public void onEventMainThread(PushMsgRefreshEvent event)
    {
        // Only push scenes 1 and 4 reload the first page, without the refresh flag.
        if ((event != null && event.sceneId == 1) || event.sceneId == 4)
        {
            requestHomeworkList(0, false);
        }
    }
//切换班级页面发布事件的接收
    public void onEventMainThread(SwitchClassPage event)
    {
        switch (event.getPage())
        {
            case HOMEWORK_LIST:
                // Refreshes only if items were already loaded; an empty or not-yet-created list is
                // left alone.
                if(adapter!=null&&adapter.getCount()>0)
                {
                    refreshList();
                }
                break;



        }
    }

    public void onEventMainThread(UpdateExamState event)
    {
       // Redraws rows so each exam's state is shown again, without a network request.
       adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(ClassRoomTeacherModel teacherModel)
    {
        // Reloads only when the class id really changed, so posting the same class twice causes no
        // reload.
        if(teacherModel.getClassRoomId()!=classRoomId)
        {
            Log.e("StuHomework","refresh");
            classRoomId = teacherModel.getClassRoomId();
            refreshList();

        }
    }


    @Override
    public void onResume()
    {
        super.onResume();
        if(needRefreshOnResume){
            // Load-more stays off while page 0 reloads; handleFirstPage turns it back on when
            // needed.
            lv_homeworklist.setLoadMoreEnable(false);
            requestHomeworkList(0,false);
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
	{
        super.onViewCreated(view, savedInstanceState);
    }

    public void initListView() {

        lv_homeworklist.setLoadMoreEnable(false);
        lv_homeworklist.setOnRefreshListener(new PtrListView.OnRefreshListener()
        {
            @Override
			public void onRefresh()
			{
                lv_homeworklist.setLoadMoreEnable(false);
                // A manual pull passes true, so handleFirstPage replaces the list even when
                // nothing changed.
                requestHomeworkList(0, true);
            }
        });
        lv_homeworklist.setOnLoadMoreListerner(new PtrListView.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
			{
                // Any non-zero page works here; 1 just marks the request as a continuation from
                // lastRecordId.
                requestHomeworkList(1, true);
            }
        });
        adapter = new AssignmentAdapter(getActivity());
        lv_homeworklist.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        refreshList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
	{
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && lv_homeworklist != null)
		{
            // 1200000 ms is 20 minutes: becoming visible triggers a refresh only if the last
            // page-0 request is older than that.
            if (System.currentTimeMillis() - lastRefreshTime > 1200000)
			{
                lv_homeworklist.completeRefresh();
            }
        }
    }

    public void requestHomeworkList(final int page, boolean needMinDialog)
	{
        // Same guard as openHomework; requests are skipped when detached, when no class is set, or
        // when there is no course.
        if(!isAdded()||classRoomId==0||courseAndBook==null)
        {
            return;
        }
        if (page == 0)
		{
            lastRefreshTime = System.currentTimeMillis();
        }
         BaseUser user = UserManager.getInstance().getUser(getActivity());
         // The needMinDialog argument is passed to the callbacks as the refresh flag for
         // handleFirstPage.
         final boolean isRefresh = needMinDialog;
		 GetHomeWorkExamListModel requestInfo = createListRequest(page, user);
		 ApiClient.createApi(ExamOnlineApi.class).getGetHomeworkList((LoadingView)getActivity(),requestInfo).subscribe(new ApiSubscriber<HomeWorkListResultModel>(true,false,(LoadingView)getActivity()) {
			 @Override
			 protected void onSuccess(HomeWorkListResultModel homeWorkListResultModel) {
				 handleListResult(homeWorkListResultModel, page,isRefresh);
			 }

			 @Override
			 protected void onFailure(Throwable error) {
				 handleListFailure(page);
			 }
		 });
    }

    @Override
    public void onHomeworkClick(int position) {

        HomeWorkList homeworkList = adapter.getItem(position);
        // Items with status 99 are not opened from the list; openHomework shows the
        // disabled-homework toast for the same status.
        if(homeworkList.getHomeWorkStatus() == 99){
            return;
        }
        ExamLauncher.startHomework((BaseFragmentActivity)getActivity(),homeworkList, classRoomId, false);
        // Set after launching, so the list reloads when the student returns.
        needRefreshOnResume = true;
    }

    public void openHomework(int homeWorkId) {
        if(!isAdded()||classRoomId==0||courseAndBook==null)
        {
            return;
        }
        final BaseUser user = UserManager.getInstance().getUser(getActivity());
        HomeworkInfoRequest requestInfo = new HomeworkInfoRequest();
        requestInfo.setStudentExamId(homeWorkId);
        requestInfo.setUserId(Integer.parseInt(user.getUserID()));
        // The request uses the given id as the student exam id and the current user's numeric id.
        ApiClient.createApi(ExamOnlineApi.class).getGetHomeworkInfo((LoadingView)getActivity(),requestInfo).subscribe(new ApiSubscriber<HomeWorkList>(null) {
            @Override
            protected void onSuccess(HomeWorkList homeWorkList) {
                if (!isAdded() || homeWorkList == null) {
                    return;
                }
                if(homeWorkList.getHomeWorkStatus() == 99){
                    ToastHelper.getInstance(getActivity().getApplicationContext()).show(getString(R.string.homework_disabled));
                    return;
                }
                // The class id passed here is the homework's reference id rather than the
                // fragment's classRoomId used by onHomeworkClick.
                ExamLauncher.startHomework((BaseFragmentActivity)getActivity(),homeWorkList,homeWorkList.getReferenceId(), true);
                needRefreshOnResume = true;
            }
        });
    }

    @OnClick(R.id.btn_myClass)
	void joinClass()
	{
        startActivity(new Intent(getActivity(), ActivitySearchClass.class));
    }
}
