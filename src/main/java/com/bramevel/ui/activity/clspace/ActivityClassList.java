/*
 * Shows the user's classes in a pull-to-refresh list. It loads them from the classroom API,
 * mirrors them into a local ClassListDao table and feeds them to a ClassSelectAdapter. onCreate
 * wires the list, adapter and refresh listener before the first autoRefresh, and each refresh runs
 * loadClassList. A tap opens either a search screen or the class detail screen. The adapter's
 * delete callback opens a confirmation dialog whose OK button calls removeClass; removeClass picks
 * an API by role type and, on success, removes the row and posts a ClassChangeEvent.
 */
package com.bramevel.ui.activity.clspace;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bramevel.R;
import com.bramevel.common.event.ClassChangeEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.db.ClassListDao;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.ClassRoomId;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.ui.activity.studentcenter.ActivityClassHistory;
import com.bramevel.ui.adapter.ClassSelectAdapter;
import com.bramevel.ui.base.TopClickActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.pulltorefresh.PtrListView;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ActivityClassList extends TopClickActivity implements AdapterView.OnItemClickListener, ClassSelectAdapter.OnClassDeleteListener {

    /**
     * Read from SpUtil in onCreate; its user type is passed to the history screen as TCH_TYPE.
     */
    private UserInfoModel userInfo;
    @InjectView(R.id.lv_class)
	PtrListView lvClass;
	private ClassSelectAdapter adapter;
	/**
	 * Local copy of the class list, emptied and refilled on each successful load.
	 */
	private ClassListDao classListDao;

	View.OnClickListener backClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			onBackPressed();
		}
	};
	
	@Override
	protected String getActionTitle() {
		return getString(R.string.class_list);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);
		userInfo = SpUtil.getUserInfo(this);
		// Injection must run before lvClass is used below; until then the field is null.
		ButterKnife.inject(this);
		setTitle(getString(R.string.my_class));
		setRightBtnBackground(getString(R.string.class_history), 0, true);
		classListDao = new ClassListDao(this);
		setRightOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityClassList.this, ActivityClassHistory.class);
				intent.putExtra("TCH_TYPE",userInfo.getUserType());
				startActivity(intent);

			}
		});
		setLeftOnClickListener(backClickListener);
		lvClass.setOnItemClickListener(this);
		adapter = new ClassSelectAdapter(getApplicationContext());
		// The adapter calls deleteClass on this activity when a row's delete action fires.
		adapter.setOnClassDeleteListener(this);
		lvClass.setAdapter(adapter);
		lvClass.setOnRefreshListener(new PtrListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				loadClassList();
			}
		});
		// The refresh listener is set before autoRefresh, so a refresh it starts reaches
		// loadClassList.
		lvClass.autoRefresh();
	}
	
	@Override
	protected View getScrollableView() {
		return lvClass;
	}

	
	/**
	 * The local table and the adapter are only touched in the success consumer; the success and
	 * error consumers both stop the refresh indicator.
	 */
	private void loadClassList() {
        // UserId is not declared here, so it comes from a superclass. It is sent both as a parsed
        // int and as the raw string. A non-numeric value makes parseInt throw
        // NumberFormatException before any request is made.
        GetClassListModel getClassListModel = new GetClassListModel();
        getClassListModel.setUserId(Integer.parseInt(UserId));
        getClassListModel.setUserIdFold(UserId);
        // If the request completes without an item, defaultIfEmpty supplies an empty
        // ClassRoomResultModel so the chain still emits. map then pulls the class list out of the
        // result.
        ApiClient.createApi(ClassroomApi.class).getClassRoomByUserId(this, getClassListModel).defaultIfEmpty(new ClassRoomResultModel()).map(new Function<ClassRoomResultModel, List<ClassRoomTeacherModel>>() {
            @Override
            public List<ClassRoomTeacherModel> apply(ClassRoomResultModel classRoomResultModel) {
                return classRoomResultModel.getClassRoomSchoolPersonModel();
            }
        }).defaultIfEmpty(new ArrayList()).subscribe(new Consumer<List<ClassRoomTeacherModel>>() {
            @Override
            public void accept(List<ClassRoomTeacherModel> classRoomTeacherModels) {
                // The table is cleared before inserting, so it holds only the latest server list
                // instead of piling up duplicates; an empty list leaves it empty.
                classListDao.deleteAll();
                // The adapter gets a new list of its own. For example, three classes from the
                // server give three table rows and three adapter rows.
                List<ClassRoomTeacherModel> classes = new ArrayList<>(classRoomTeacherModels);
                if (classes.size() > 0) {
                    for (ClassRoomTeacherModel item : classes) {
                        classListDao.add(item);
                    }
                }
                adapter.setClasses(classes);
                adapter.notifyDataSetChanged();
                // Both this path and the error consumer end the refresh, so the indicator stops
                // however the request ends.
                lvClass.completeRefresh();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                lvClass.completeRefresh();
            }
        });
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 添加班级
		if (adapter.getClassCount() != adapter.getCount()) {
			// A count above the class count means the adapter shows an extra last row. With 3
			// classes and getCount 4, position 3 opens ActivitySearchClass, and the return keeps
			// it from reaching the detail branch.
			if (position == adapter.getCount() - 1) {
				Intent intent = new Intent(this, ActivitySearchClass.class);
				startActivity(intent);
				return;
			}
		}

		// This activity's own launch intent is reused, so any extras it arrived with go on to
		// ActivityClassDetail together with CLASSMODEL.
		Intent intent = getIntent();
		ClassRoomTeacherModel cur = adapter.getItem(position);
		intent.setClass(this, ActivityClassDetail.class);
		intent.putExtra("CLASSMODEL", cur);
		startActivity(intent);
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the one right after onCreate, so the list reloads when
        // the user comes back from the detail, search or history screens.
        lvClass.autoRefresh();
    }

	/**
	 * A roleType of 1 uses userRemoveClass and any other value uses removeStudentFromClassRoom.
	 * Both send the same ClassRoomId body holding the user id and class id.
	 */
	private void removeClass(final int index, final int classId, int roleType) {
		ApiSubscriber retrofitCallback = new ApiSubscriber<ApiResult>(true,false,this){

			@Override
			protected void onSuccess(ApiResult result) {
				// The adapter index is turned into a visible-child index: index 7 with first
				// visible position 5 gives child 2. A row scrolled off screen makes getChildAt
				// return null.
				adapter.deleteItem(index, lvClass.getListView().getChildAt(index - lvClass.getListView().getFirstVisiblePosition()));
				// Posted only after the server confirms the removal, so subscribers learn of the
				// changed class list.
				EventBus.getDefault().post(new ClassChangeEvent());
			}
		};
		io.reactivex.Flowable<ApiResult> call;
		ClassRoomId classRoom = new ClassRoomId();
		classRoom.setUserId(Integer.parseInt(UserId));
		classRoom.setClassRoomId(classId);
		if(roleType == 1)
			call = ApiClient.createApi(ClassroomApi.class).userRemoveClass(this, classRoom);
		else
			call = ApiClient.createApi(ClassroomApi.class).removeStudentFromClassRoom(this, classRoom);
		call.subscribe(retrofitCallback);
	}

	/**
	 * Asks for confirmation before leaving a class, and only OK calls removeClass. The long class
	 * id is narrowed to int by a cast, which keeps only its low 32 bits.
	 */
	@Override
	public void deleteClass(final int index, final long classId, String classNmae, final int classType) {
		final CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
		builder.setMessage(getString(R.string.sure_exit) + classNmae + "？");
		builder.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {

			public void onClick(final DialogInterface dialog, int which) {
				// The dialog is dismissed before the removal request is sent.
				dialog.dismiss();
				removeClass(index, (int) classId, classType);
			}
		});

		builder.setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
