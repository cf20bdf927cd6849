/*
 * Drives the student drawer menu: shows the stored user's avatar, name, ID and sex, builds the
 * menu items and opens an activity for each item tap. onCreate resolves userId from the arguments
 * or from the logged-in user and reads the cached user info. onCreateView injects the views,
 * registers for EventBus and fills them in. For user type 2 it requests the class list, then
 * fetches each class's announcement and compares it with the stored billboard text to light the
 * class-notice badge. Events update the avatar, name, sex and feedback badge until onDestroyView
 * unregisters and clears the views.
 */
package com.bramevel.ui.fragment.studenthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.BillBord;
import com.bramevel.common.beans.jsonreceive.ClassRoomAnnouncementResultModel;
import com.bramevel.common.beans.jsonsend.ClassRoomAnnouncementModel;
import com.bramevel.common.event.ChangeSculptureEvent;
import com.bramevel.common.event.MsgCheckCount;
import com.bramevel.common.event.NickNameSexChangeEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.db.BillBordDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.host.LoadingView;
import com.bramevel.ui.activity.ActivityClassNotice;
import com.bramevel.ui.activity.ActivityUserCenter;
import com.bramevel.ui.activity.clspace.ActivityClassList;
import com.bramevel.ui.activity.setting.ActivityIM;
import com.bramevel.ui.activity.setting.ActivitySetting;
import com.bramevel.ui.activity.studentcenter.ActivityVipActivate;
import com.bramevel.ui.activity.teacher.ActivityShare;
import com.bramevel.ui.activity.teacher.PaperListActivity;
import com.bramevel.ui.base.BaseSimpleFragment;
import com.bramevel.ui.view.usercenteritem.BadgeItem;
import com.bramevel.ui.view.usercenteritem.HomeItemLayout;
import com.bramevel.ui.view.usercenteritem.OnItemActionListener;
import com.bramevel.ui.view.usercenteritem.UserCenterItem;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 学生抽屉菜单
 */
public class FragmentStudentLeftMenu extends BaseSimpleFragment implements OnItemActionListener {
    /**
     * Injected fields are package-visible because the generated injector in this package assigns
     * them directly.
     */
    @InjectView(R.id.tv_vip)
    TextView tvVip;
    @InjectView(R.id.tv_id)
    TextView tv_id;
    @InjectView(R.id.hil_home)
    HomeItemLayout hilHome;

    @InjectView(R.id.iv_menu_face)
    ImageView ivMenuFace;
    @InjectView(R.id.tv_menuNickname)
    TextView menuNickname;
    @InjectView(R.id.iv_menuSex)
    ImageView iv_menuSex;
    /**
     * Read from SpUtil and possibly null, in which case refreshUserInfoViews does nothing.
     */
    protected UserInfoModel userInfo;
    /**
     * Created in buildMenuItems and null before it runs.
     */
    protected BadgeItem feedbackItem;
    protected UserCenterItem optionItem;
    /**
     * Created only for user type 2, so it stays null for other users.
     */
    protected BadgeItem classNoticeItem;
    protected UserCenterItem myClassItem;
    protected UserCenterItem extraItem;
    /**
     * Kept as a string but parsed with Integer.parseInt for every request, so it must hold a
     * numeric id.
     */
    private String userId;
    /**
     * Set once any class announcement differs from its stored copy; no code here sets it back to
     * false.
     */
    private boolean announcementChanged = false;
    private BillBordDao billBordDao;

    /**
     * These protected hooks let a subclass swap the sex icons and the layout.
     */
    protected int getWomanSexIcon() {
        return R.drawable.sex_woman;
    }

    protected int getManSexIcon() {
        return R.drawable.sex_man;
    }

    protected int getLayoutId() {
        return R.layout.fragment_student_left_menu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set with a "USERID" string; getArguments() returning null would throw
        // here.
        userId = getArguments().getString("USERID");
        // An empty id or "0" means no specific user was passed, so the logged-in user's id is used
        // instead.
        if (TextUtils.isEmpty(userId) || userId.equals("0")) {
            userId = UserManager.getInstance().getUser(getActivity()).getUserID();
        }
        userInfo = SpUtil.getUserInfo(getActivity());
        billBordDao = new BillBordDao(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root view.
        View view = inflater.inflate(getLayoutId(), null);
        ButterKnife.inject(this, view);
        // Registered here and unregistered in onDestroyView, so the event handlers below only run
        // while the injected views exist.
        EventBus.getDefault().register(this);
        if (userInfo == null) {
            userInfo = SpUtil.getUserInfo(getActivity());
        }
        // userInfo is read a second time just above in case it was null in onCreate.
        refreshUserInfoViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before ButterKnife.reset keeps events from reaching handlers after the
        // view fields are nulled.
        EventBus.getDefault().unregister(this);
        ButterKnife.reset(this);
    }

    /**
     * Avatar and name changes from elsewhere in the app. The name is written only when it differs
     * from the cached true name; for example, "Li" against a cached "Li" leaves the label as it
     * is.
     */
    public void onEventMainThread(ChangeSculptureEvent event) {
        if (!TextUtils.isEmpty(event.getUrl())) {
            loadMenuFace(event.getUrl());
        }
        if (event.getUserName() != null) {
            if (!event.getUserName().equals(userInfo.getUserTrueName())) {
                menuNickname.setText(event.getUserName());
            }
        }
    }

    /**
     * Type 1, system messages, takes no action here. Type 0, feedback, turns the badge on for any
     * positive count; a count of 3 checks it, and 0 clears it.
     */
    public void onEventMainThread(MsgCheckCount event) {
        int unReadMsg = event.getNotReadCount();
        if (event.getSessionType() == 1) {
            //系统消息
        } else if (event.getSessionType() == 0) {
            //反馈消息
            feedbackItem.setChecked(unReadMsg > 0);
        }
    }

    /**
     * Sets the icon visible again because refreshUserInfoViews hides it for an unknown sex. Sex 1
     * shows the man icon; any other value shows the woman icon.
     */
    public void onEventMainThread(NickNameSexChangeEvent event) {
        iv_menuSex.setVisibility(View.VISIBLE);
        iv_menuSex.setBackgroundResource(event.getUserSex() == 1 ? getManSexIcon() : getWomanSexIcon());
        menuNickname.setText(event.getNickname());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored feedback count on every resume, so the badge follows changes made
        // while another screen was in front.
        refreshFeedbackBadge();
    }

    /**
     * The feedback item is always first. User type 2 also gets the class and class-notice items
     * and starts loadClassList, which may later check the notice badge. The list is handed to
     * hilHome with this fragment as the listener, and taps come back through onAction.
     */
    protected void buildMenuItems() {
        List<UserCenterItem> items = new ArrayList<>();
        feedbackItem = new BadgeItem(getString(R.string.feed_back), "", R.drawable.feed_back_ic,
                3, true);
        items.add(feedbackItem);
        if (userInfo.getUserType() == 2) {
            myClassItem = new UserCenterItem(getString(R.string.my_class), "", R.drawable.icon_my_class,
                    4);
            items.add(myClassItem);

            classNoticeItem = new BadgeItem(getString(R.string.class_notice), "", R.drawable.class_notice,
                    2, true);
            items.add(classNoticeItem);

            loadClassList();
        }

        hilHome.setUserCenterItemList(items, this);
    }

    @Override
    public void onAction(int action) {
        Intent intent;
        switch (action) {
            case 3:
                intent = new Intent(getActivity(), ActivityIM.class);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(getActivity(), ActivityClassList.class);
                startActivity(intent);
                break;
            case 2:
                // Clears the notice badge before opening notices; classNoticeItem exists only for
                // user type 2.
                classNoticeItem.setChecked(false);
                intent = new Intent(getActivity(), ActivityClassNotice.class);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(getActivity(), PaperListActivity.class);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(getActivity(), ActivityVipActivate.class);
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(getActivity(), ActivityShare.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    protected void loadClassList() {
        // The request needs the host activity, so it is skipped when the fragment is detached.
        if (!isAdded()) return;
        GetClassListModel model = new GetClassListModel();
        model.setUserId(Integer.parseInt(userId));
        model.setUserIdFold(userId);
        // The host activity is cast to LoadingView, so it must implement it. observeOn(io)
        // delivers onSuccess on an IO thread, not the main thread.
        ApiClient.createApi(ClassroomApi.class)
                .getClassRoomByUserId((LoadingView) getActivity(), model)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ApiSubscriber<ClassRoomResultModel>() {
                    @Override
                    protected void onSuccess(ClassRoomResultModel classRoomResultModel) {
                        loadClassAnnouncements(classRoomResultModel);
                    }
                });
    }

    @OnClick(R.id.ll_setting)
    public void setting() {
        Intent intent = new Intent(getActivity(), ActivitySetting.class);
        startActivity(intent);
    }

    @OnClick(R.id.ll_menu_user)
    public void toUserCenter() {
        if (!isAdded())
            return;
        Intent intent = new Intent(getActivity(), ActivityUserCenter.class);
        // Passes the resolved userId, which may be the logged-in user's id when the arguments held
        // none.
        intent.putExtra("USERID", userId);
        startActivity(intent);
    }

    private void checkAnnouncement(ClassRoomAnnouncementResultModel model, int classRoomId) {
        // A missing row, a null stored text or different text all count as changed. For example,
        // stored "A" and new "B" sets the flag, while stored "A" and new "A" does nothing. The new
        // text is not written back to billBordDao here.
        BillBord dbBillBord = billBordDao.queryBillBord(classRoomId);
        String newBillBord = model.getAnnouncement();
        if (dbBillBord == null || dbBillBord.getBillBord() == null
                || !dbBillBord.getBillBord().equals(newBillBord)) {
            announcementChanged = true;
            // The flag is recorded even when detached, but the badge is only touched while the
            // fragment is added.
            if (!this.isAdded())
                return;
            classNoticeItem.setChecked(true);
        }

    }

    private void loadClassAnnouncements(ClassRoomResultModel model) {
        // Each class triggers a separate announcement request.
        if (!this.isAdded())
            return;
        // A null class list means there are no classes to check.
        if (model.getClassRoomSchoolPersonModel() == null)
            return;
        Iterator<ClassRoomTeacherModel> iterator = model.getClassRoomSchoolPersonModel().iterator();
        while (iterator.hasNext()) {
            int classRoomId = iterator.next().getClassRoomId();
            // fetchClassAnnouncement only starts an asynchronous request, so the flag checked next
            // reflects only responses that have already arrived.
            fetchClassAnnouncement(classRoomId);
            if (announcementChanged)
                break;
        }
    }

    private void loadMenuFace(final String url) {
        // Picasso is given the activity as context, so loading is skipped when detached.
        if (!isAdded())
            return;
        // First try the URL as rewritten by StringUtils.getSizedImageUrl with argument 3. If that load fails, the
        // callback retries the raw url with the same placeholder and circle crop.
        RequestCreator requestCreator = Picasso.with(getActivity()).load(StringUtils.getSizedImageUrl(url, 3));
        requestCreator.placeholder(R.drawable.ic_user_def);
        requestCreator.fit();
        requestCreator.centerCrop();
        requestCreator.transform(new CropCircleTransformation());
        requestCreator.into(ivMenuFace,
                new Callback() {
                    @Override
                    public void onError() {
                        // The error callback can arrive after the fragment was detached, so it
                        // checks again before using the activity.
                        if (!isAdded())
                            return;
                        RequestCreator requestCreator = Picasso.with(getActivity()).load(url);
                        requestCreator.placeholder(R.drawable.ic_user_def);
                        requestCreator.fit();
                        requestCreator.centerCrop();
                        requestCreator.transform(new CropCircleTransformation());
                        requestCreator.into(ivMenuFace);
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
    }

    private void fetchClassAnnouncement(final int classRoomId) {
        if (!isAdded())
            return;
        // The class id is appended to the base announcement URL; for id 12 the request goes to
        // that base followed by "12". The id is also sent in the model.
        String url = API.getClassRoomAnnouncement() + classRoomId;
        ClassRoomAnnouncementModel model = new ClassRoomAnnouncementModel();
        model.setUserId(Integer.parseInt(userId));
        model.setClassRoomId(classRoomId);
        ApiClient.createApi(ClassroomApi.class)
                .getClassRoomAnnouncement((LoadingView) getActivity(), model, url)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ApiSubscriber<ClassRoomAnnouncementResultModel>() {
                    @Override
                    protected void onSuccess(ClassRoomAnnouncementResultModel result) {
                        // classRoomId is captured as final so the response can be matched to its
                        // stored billboard row.
                        checkAnnouncement(result, classRoomId);
                    }
                });
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfoViews() {
        // The order is menu items, avatar, name, ID, sex, then the system-message count.
        // buildMenuItems runs first so feedbackItem exists before any badge update.
        if (userInfo == null)
            return;
        buildMenuItems();
        loadMenuFace(userInfo.getUserFace());
        // Falls back to the set-name prompt when StringUtils.isBlank is true for the true name.
        if (!StringUtils.isBlank(userInfo.getUserTrueName())) {
            menuNickname.setText(userInfo.getUserTrueName());
        } else {
            menuNickname.setText(getResources().getString(R.string.set_name_sex));
        }
        // The ID string resource is formatted with the user's indicate id.
        tv_id.setText(getString(R.string.ID, userInfo.getUserindicateID()));
        if (userInfo.getUserSex() == 2) {
            iv_menuSex.setBackgroundResource(getWomanSexIcon());
        } else if (userInfo.getUserSex() == 1) {
            iv_menuSex.setBackgroundResource(getManSexIcon());
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            iv_menuSex.setVisibility(View.INVISIBLE);
        }
        // Feeds the stored system-message count through the MsgCheckCount handler as session type
        // 1, whose branch takes no action.
        onEventMainThread(new MsgCheckCount(SpUtil.getIntPref(getActivity(),
                "session_sys_msg"), 1));
    }

    /**
     * 刷新反馈信息
     */
    private void refreshFeedbackBadge() {
        // feedbackItem is still null if onResume runs before buildMenuItems, for example when no
        // user info was found.
        if (feedbackItem == null)
            return;
        feedbackItem.setChecked(SpUtil.getIntPref(getActivity(),
                "session_feed_back") > 0);
    }
}
