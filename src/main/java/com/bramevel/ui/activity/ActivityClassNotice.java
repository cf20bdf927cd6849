/*
 * Shows the announcement of each class the user belongs to, in a pull-to-refresh list. A refresh
 * fetches the user's classes, replaces the local class table and switches between the list and the
 * empty state. It then fetches each class's announcement, stores it with a read flag through
 * BillBordDao, and hands the stored text to the adapter. classListDao is created in onCreate, and
 * initView creates billBordDao and the adapter before starting the first refresh with autoRefresh.
 */
package com.bramevel.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.BillBord;
import com.bramevel.common.beans.jsonreceive.ClassRoomAnnouncementResultModel;
import com.bramevel.common.beans.jsonsend.ClassRoomAnnouncementModel;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.db.BillBordDao;
import com.bramevel.db.ClassListDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.ui.adapter.ClassNoticeAdapter;
import com.bramevel.ui.base.TopClickActivity;
import com.bramevel.ui.view.pulltorefresh.PtrListView;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.List;

public class ActivityClassNotice extends TopClickActivity {

    @InjectView(R.id.lv_class)
    PtrListView listView;

    @InjectView(R.id.tv_null)
    TextView tvNull;

    @InjectView(R.id.iv_null)
    ImageView ivNull;

    @InjectView(R.id.ly_null)
    LinearLayout lyNull;

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    private ClassNoticeAdapter adapter;
    private ClassListDao classListDao;

    private BillBordDao billBordDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);
        ButterKnife.inject(this);
        setTitle(R.string.class_notice);

        classListDao = new ClassListDao(this);

        initView();

    }

    /**
     * Stores the class's notice and returns the class id unchanged, so the next stage can reread
     * the record. A new record or a changed text gets read = true only when the notice is null or
     * blank, so a new non-blank notice shows as unread. An unchanged text keeps whatever read flag
     * it had.
     */
    private int saveBillBord(String notice, int classID) {

        BillBord billBord = billBordDao.queryBillBord(classID);
        if (billBord == null) {
            billBord = new BillBord();
            billBord.setClassId(classID);
            billBord.setBillBord(notice);
            boolean isread = true;
            if (notice == null || "".equals(notice.trim())) {
                isread = true;
            } else {
                isread = false;
            }
            billBord.setReed(isread);
            billBordDao.add(billBord);
        } else {
            // A stored null text counts as a change, so a null notice over a null record is
            // rewritten and marked read.
            if (billBord.getBillBord() == null || !billBord.getBillBord().equals(notice)) {
                billBord.setBillBord(notice);
                boolean isread;
                if (notice == null || "".equals(notice.trim())) {
                    isread = true;
                } else {
                    isread = false;
                }
                billBord.setReed(isread);
                billBordDao.update(billBord);
            }
        }
        return classID;
    }

    /**
     * Only called for a non-empty list; on success this is where the refresh indicator is
     * completed.
     */
    private void showClassList(List<ClassRoomTeacherModel> classList) {
        lyNull.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        adapter.setClasses(classList);
        listView.completeRefresh();

    }

    private void showAnnouncement(int classID) {

        // The record is not null here because saveBillBord ran just before for this class id; null
        // text is shown as an empty string.
        BillBord billBord = billBordDao.queryBillBord(classID);
        String notice = billBord.getBillBord();
        adapter.setNoticeText(notice == null ? "" : notice, classID);

    }

    private void showNoClassState() {
        listView.setVisibility(View.GONE);
        lyNull.setVisibility(View.VISIBLE);
        ivNull.setVisibility(View.VISIBLE);
        tvNull.setText("未加入班级，暂时无班级公告");
    }

    /**
     * Builds the request for one class and returns a Flowable that, when it emits, saves the
     * notice and updates the adapter's text for that class; the emitted "" is not used. If the
     * call completes without a result, an empty result model is used instead and its announcement
     * is saved.
     */
    private Flowable<String> fetchAnnouncement(final int classRoomId) {
        String action = API.getClassRoomAnnouncement() + classRoomId;
        ClassRoomAnnouncementModel model = new ClassRoomAnnouncementModel();
        // parseInt throws NumberFormatException if UserId is not numeric, before any request is
        // made.
        model.setUserId(Integer.parseInt(UserId));
        model.setClassRoomId(classRoomId);
        return ApiClient.createApi(ClassroomApi.class).getClassRoomAnnouncement(this, model, action)
            .defaultIfEmpty(new ClassRoomAnnouncementResultModel()).map(
                new Function<ClassRoomAnnouncementResultModel, Integer>() {
                    @Override
                    public Integer apply(ClassRoomAnnouncementResultModel classRoomAnnouncementResultModel) {
                        return saveBillBord(classRoomAnnouncementResultModel.getAnnouncement(), classRoomId);
                    }
                }).map(new Function<Integer, String>() {
            @Override
            public String apply(Integer integer) {
                showAnnouncement(integer);
                return "";
            }
        });
    }

    private void loadClassList() {

        GetClassListModel getClassListModel = new GetClassListModel();
        getClassListModel.setUserId(Integer.parseInt(UserId));
        // The same user id is sent both as an int and as the original string.
        getClassListModel.setUserIdFold(UserId);

        ((Flowable<List<ClassRoomTeacherModel>>) ApiClient.createApi(ClassroomApi.class)
            .getClassRoomByUserId(this, getClassListModel).defaultIfEmpty(new ClassRoomResultModel())
            .map(new Function<ClassRoomResultModel, List<ClassRoomTeacherModel>>() {
                @Override
                public List<ClassRoomTeacherModel> apply(ClassRoomResultModel classRoomResultModel) {
                    return classRoomResultModel.getClassRoomSchoolPersonModel();
                }
            })).defaultIfEmpty(new ArrayList<ClassRoomTeacherModel>())
            .flatMap(new Function<List<ClassRoomTeacherModel>, Publisher<ClassRoomTeacherModel>>() {
                @Override
                public Publisher<ClassRoomTeacherModel> apply(List<ClassRoomTeacherModel> classRoomTeacherModels) {

                    // The local class table is cleared on every refresh and refilled one class at
                    // a time in the next stage, so it holds the latest server list.
                    classListDao.deleteAll();

                    if (classRoomTeacherModels.size() > 0) {
                        showClassList(classRoomTeacherModels);
                    } else {
                        showNoClassState();
                    }

                    return Flowable.fromIterable(classRoomTeacherModels);
                }
            }).flatMap(new Function<ClassRoomTeacherModel, Publisher<String>>() {
                @Override
                public Publisher<String> apply(ClassRoomTeacherModel classRoomTeacherModel) {
                    classListDao.add(classRoomTeacherModel);
                    // flatMap subscribes to each class's announcement request as that class
                    // arrives, without waiting for earlier requests to finish.
                    return fetchAnnouncement(classRoomTeacherModel.getClassRoomId());
                }
            }).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    // On any error the pull indicator is stopped; classes already saved stay in
                    // the table.
                    listView.completeRefresh();
                }
            });
    }

    private void initView() {
        billBordDao = new BillBordDao(this);
        adapter = new ClassNoticeAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PtrListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadClassList();
            }
        });

        listView.autoRefresh();
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.class_notice);
    }

    @Override
    protected View getScrollableView() {
        // Returns the inner ListView of PtrListView, not the wrapper itself.
        return listView.getListView();
    }
}
