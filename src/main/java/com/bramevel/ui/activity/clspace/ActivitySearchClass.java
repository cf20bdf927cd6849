/*
 * Lets a user find a class by typed text or a scanned QR code and join it, while listing
 * recommended push classes page by page. On create it stores the user's own class list through
 * ClassListDao and, after the first successful load, requests the first push-class page. The
 * adapter calls join, which checks the grade, may show a code dialog, and sends the join request
 * once the own-class list is loaded. loadState tracks that list, while selectedClass, joinButton
 * and dialogShowing carry one join attempt across dialogs and network callbacks. A successful join
 * ends either in logout after a grade change or in a success dialog that leaves the screen.
 */
package com.bramevel.ui.activity.clspace;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonsend.ClassRoomSearchRequest;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.SwitchPageEvent;
import com.bramevel.common.event.SwithGetMsg;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.classroom.ClassroomApi;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.db.ClassListDao;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ClassRoomResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomSearchResultModel;
import com.bramevel.domain.beans.jsonreceive.ClassRoomTeacherModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.BasePageSend;
import com.bramevel.domain.beans.jsonsend.ClassRoomSearchRequestModel;
import com.bramevel.domain.beans.jsonsend.GetClassListModel;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.domain.beans.jsonsend.JoinClassRoomRequestModel;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.ui.activity.login.ActivityLogin;
import com.bramevel.ui.activity.teacher.ActivityCreateClass;
import com.bramevel.ui.activity.teacher.ActivityHomeTeacherNew;
import com.bramevel.ui.adapter.SearchPushClsAdapter;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.JoinClassDialog;
import com.bramevel.ui.view.SubmitButton;
import com.bramevel.ui.view.pinnedheaderlistview.PinnedHeaderListView;
import com.bramevel.ui.view.pulltorefresh.loadmore.LoadMoreHelper;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.HttpClient;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.qrcode.scanner.CaptureActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ActivitySearchClass extends BaseActivity implements SearchPushClsAdapter.JoinListener {
    private SearchPushClsAdapter adapter;
    @InjectView(R.id.et_search)
    EditText et_search;
    /**
     * True until the first own-class result or failure. While it is true, loadOwnClasses always
     * fetches and handleClassList also starts the push-class load.
     */
    private boolean firstLoad = true;
    /**
     * Set once the own-class list has 20 or more entries. It turns on the adapter placeholder and
     * makes showPushClasses show tvPrompt.
     */
    private boolean hasMorePages = false;
    @InjectView(R.id.lv_cls_push)
    PinnedHeaderListView lvClsPush;
    /**
     * Set by proceedJoin. It is true only when the user confirmed a grade change, which makes a
     * successful join end in logout.
     */
    private boolean needLogout;
    /**
     * Zero-based page of push classes, incremented before each load-more request.
     */
    private int pageIndex = 0;
    @InjectView(R.id.tv_prompt)
    TextView tvPrompt;
    @InjectView(R.id.rl_push_title)
    RelativeLayout rlPushTitle;
    @InjectView(R.id.tv_search)
    TextView tv_search;
    private JoinClassDialog joinDialog;
    /**
     * Class picked in the adapter for the current join. When it is non-null, handleClassList and
     * onOwnClassesFailed treat a join as waiting on the own-class list.
     */
    private ClassRoomTeacherModel selectedClass;
    /**
     * State of the own-class list: 0 not started, 3 request in flight, 1 loaded or skipped, 2
     * failed. resumeJoinFlow acts only on 1 and 2.
     */
    private int loadState = 0;
    /**
     * Serves both as the cache key of the own-class request and as the tag searchClasses cancels
     * that request by.
     */
    private static final String searchCacheKey = API.getClassRoomByUserId() + "SEARCH";
    /**
     * True while the grade-change or code dialog is open. resetJoinButton then resets through the
     * adapter instead of the button.
     */
    private boolean dialogShowing = false;
    /**
     * Button that started the current join, kept so its loading animation can be stopped. It is
     * cleared after each reset.
     */
    private SubmitButton joinButton;
    @InjectView(R.id.tv_push_title)
    TextView tvPushTitle;
    private UserInfoModel userInfo;
    @InjectView(R.id.btn_right)
    TextView tvRight;
    /**
     * Shows a join-success message as a dialog that closes itself after 2 seconds and leaves the
     * screen when dismissed.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String message = (String) msg.obj;
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(ActivitySearchClass.this);
            builder.setMessage(message);
            builder.setAutoDismissSeconds(2);
            Dialog dialog = builder.create();

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialog) {
                    UserInfoModel user = SpUtil.getUserInfo(ActivitySearchClass.this);
                    // Teachers (type 1) get the joined class name stored if they had none, and
                    // every activity except the teacher home is closed; other users just close
                    // this activity. selectedClass must still be set here.
                    if (user.getUserType() == 1) {
                        if (StringUtils.isEmpty(user.getClassName())) {
                            user.setClassName(selectedClass.getClassRoomName());
                        }
                        SpUtil.saveUserInfo(ActivitySearchClass.this, user);
                        ActivityStack.getInstance().finishActivitiesExcept(ActivityHomeTeacherNew.class);

                    } else {
                        ActivityStack.getInstance().finishActivity(ActivitySearchClass.this);
                    }
                }
            });
            dialog.show();
        }
    };
    /**
     * Initialised from SpUtil.isFirst in onCreate. It decides whether scanAdd shows the
     * explanation dialog first.
     */
    private boolean showScanTip = true;

    /**
     * Replaces the locally stored class list with the server result, so a null or empty result
     * leaves the store empty.
     */
    private void handleClassList(List<ClassRoomTeacherModel> result) {
        ClassListDao db = new ClassListDao(this);
        db.deleteAll();
        if ((result != null) && (!result.isEmpty())) {
            for (ClassRoomTeacherModel cls : result) {
                db.add(cls);
            }
            ClassRoomTeacherModel cls = result.get(0);
            // A result of 20 or more own classes turns on hasMorePages and the adapter
            // placeholder. For example, 25 classes sets both and 19 sets neither.
            if (result.size() - 0 >= 20) {
                this.hasMorePages = true;
                adapter.setPlaceholder(true);
            }
        }

        // Only the first successful load clears the adapter and requests push-class page
        // pageIndex. A reload after a failure arrives with firstLoad already false and skips this.
        if (this.firstLoad) {
            adapter.setData(new ArrayList<ClassRoomTeacherModel>(), false);
            loadPushClasses();
            this.firstLoad = false;
        }
        this.loadState = 1;

        // A join requested while the list was loading, or after it failed, is sent now that the
        // list is stored.
        if (selectedClass != null) {
            sendJoinRequest();

        }
    }

    /**
     * Ends a join attempt. If no dialog is open and the button is still in loading state 2, its
     * animation stops with the given outcome; otherwise the adapter's join state is reset. Both
     * paths then clear dialogShowing and joinButton.
     */
    private void resetJoinButton(boolean success) {
        if (!dialogShowing && isButtonLoading(joinButton)) {
            joinButton.stopLoading(success);
        } else {
            adapter.resetJoinState(true);
        }
        dialogShowing = false;
        joinButton = null;
    }

    private boolean isButtonLoading(SubmitButton button) {
        return button != null && button.getViewState() == 2;
    }


    /**
     * Shows search results in place of push classes, with unpinned headers and the header row kept
     * but its title hidden. A null or empty list shows a not-found message and hides the list and
     * header.
     */
    private void showSearchResults(List<ClassRoomTeacherModel> result) {
        if ((result != null) && (result.size() != 0)) {
            adapter.setData(result, true);
            lvClsPush.setPinHeaders(false);
            rlPushTitle.setVisibility(View.VISIBLE);
            tvPushTitle.setVisibility(View.INVISIBLE);
            tvPrompt.setVisibility(View.GONE);
            lvClsPush.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            showMsg("找不到相关结果");
            lvClsPush.setVisibility(View.GONE);
            rlPushTitle.setVisibility(View.GONE);
            tvPrompt.setVisibility(View.GONE);
        }
    }

    /**
     * Open type 2 asks for a code in joinDialog, whose confirm button continues through
     * resumeJoinFlow. Type 1 continues at once, and any other value does nothing.
     */
    private void proceedJoin(boolean hasCorrectPosition) {
        needLogout = hasCorrectPosition;
        if (selectedClass.getOpenType() == 2) {
            joinDialog.show();
            dialogShowing = true;
        } else if ((selectedClass.getOpenType() == 1)) {
            resumeJoinFlow();
        }
    }

    /**
     * The own class list is fetched on first load or after a failed load. Otherwise the state is
     * just marked loaded. Integer.parseInt throws if UserId is not numeric.
     */
    private void loadOwnClasses() {
        if (!firstLoad && loadState != 2) {
            loadState = 1;
            return;
        }
        GetClassListModel req = new GetClassListModel();
        req.setUserId(Integer.parseInt(UserId));
        req.setUserIdFold(UserId);

        // State 3 marks the request as in flight, so resumeJoinFlow waits and handleClassList or
        // onOwnClassesFailed finishes any pending join.
        loadState = 3;
        ApiClient.createApi(ClassroomApi.class)
                .getClassRoomByUserId(this, req, searchCacheKey)
                .subscribe(new ApiSubscriber<ClassRoomResultModel>(false, false, this) {
                    @Override
                    protected void onSuccess(ClassRoomResultModel result) {
                        List<ClassRoomTeacherModel> classRooms = result.getClassRoomSchoolPersonModel();
                        handleClassList(classRooms);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        super.onFailure(e);
                        onOwnClassesFailed();
                    }
                });
    }

    /**
     * Page 0 replaces the adapter data, while later pages go to setClassRooms and end the
     * load-more indicator. Both paths turn pinned headers and load-more back on after
     * searchClasses turned them off.
     */
    private void showPushClasses(List<ClassRoomTeacherModel> result) {
        rlPushTitle.setVisibility(View.VISIBLE);
        tvPushTitle.setVisibility(View.VISIBLE);
        if (this.hasMorePages) {
            tvPrompt.setVisibility(View.VISIBLE);
        } else {
            tvPrompt.setVisibility(View.GONE);
        }
        if (this.pageIndex == 0) {
            adapter.setData(result, false);
        } else {
            adapter.setClassRooms(result);
            lvClsPush.stopLoadMore();
        }
        lvClsPush.setPinHeaders(true);
        lvClsPush.setDoLoadMore(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Marks the list as failed so the next resumeJoinFlow reloads it. A join already waiting gets
     * a failure toast.
     */
    private void onOwnClassesFailed() {
        this.firstLoad = false;
        this.loadState = 2;
        if (this.selectedClass != null)
            EventBus.getDefault().post(
                    new MsgShow(MsgShow.MsgType.Toast, getString(R.string.join_class_failed)));
    }

    /**
     * Builds a join of type 2 from joinDialog. The code is the dialog's typed text, and the class
     * id is the one join set on the dialog rather than one read from selectedClass.
     */
    private JoinClassRoomRequestModel buildJoinRequest() {
        JoinClassRoomRequestModel request = new JoinClassRoomRequestModel();
        request.setUserId(Integer.parseInt(UserId));
        request.setClassRoomCode(this.joinDialog.getSearchText());
        request.setJoinClassRoomType(2);
        request.setClassRoomId(joinDialog.getClassId());
        return request;
    }

    /**
     * Requests page pageIndex of push classes, 10 per page. An empty reply becomes an empty list,
     * so onSuccess runs even then.
     */
    private void loadPushClasses() {
        BasePageSend sendModel = new BasePageSend();
        sendModel.setUserId(Integer.parseInt(UserId));
        sendModel.setPageSize(10);
        sendModel.setPageIndex(pageIndex);

        ApiClient
                .createApi(ClassroomApi.class)
                .getPushClass(this, sendModel)
                .defaultIfEmpty(new ArrayList<ClassRoomTeacherModel>())
                .subscribe(new ApiSubscriber<List<ClassRoomTeacherModel>>(true, false, this) {
                    @Override
                    protected void onSuccess(List<ClassRoomTeacherModel> result) {
                        if ((result != null) && (result.size() != 0)) {
                            showPushClasses(result);
                        } else {
                            // With no more data, load-more is turned off. If even page 0 is empty,
                            // the push header and prompt are also hidden.
                            lvClsPush.setDoLoadMore(false);
                            if (pageIndex == 0) {
                                rlPushTitle.setVisibility(View.GONE);
                                tvPrompt.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Cancels the own-class and push-class requests by tag, turns off load-more and clears
     * firstLoad. This stops a late own-class result or a load-more from putting push classes over
     * the search results.
     */
    private void searchClasses() {
        HttpClient.getInstance().cancelByTag(searchCacheKey);
        firstLoad = false;
        lvClsPush.setDoLoadMore(false);
        HttpClient.getInstance().cancelByTag(API.getPushClass());

        ClassRoomSearchRequest request = new ClassRoomSearchRequest();
        request.setSearchValue(et_search.getText().toString());
        // Search type 1 and condition 1 are sent with the box text as it is, with no check for
        // empty text.
        request.setSearchType(1);
        request.setSearchCondition(1);
        ClassRoomSearchRequestModel req = new ClassRoomSearchRequestModel();
        req.addRequest(request);
        req.setUserId(Integer.parseInt(UserId));

        ApiClient.createApi(ClassroomApi.class)
                .searchClassRoom(this, req)
                .defaultIfEmpty(new ClassRoomSearchResultModel())
                .subscribe(new ApiSubscriber<ClassRoomSearchResultModel>(this) {
                    @Override
                    protected void onSuccess(ClassRoomSearchResultModel result) {
                        showSearchResults(result.getClassRooms());
                    }
                });
    }

    /**
     * Fetches the user's profile and stores it and its grade in preferences, ignoring a null
     * result. userInfo changes only when the reply arrives, after initViews has already used the
     * stored value.
     */
    private void loadUserInfo() {
        GetUserInfoModel req = new GetUserInfoModel();
        req.setUserId(Integer.parseInt(UserId));
        req.setUserInfoId(this.UserId);

        ApiClient
                .createApi(CommonApi.class)
                .getUserInformation(this, req)
                .subscribe(new ApiSubscriber<UserInfoModel>() {
                    @Override
                    protected void onSuccess(UserInfoModel result) {
                        if (result == null) return;

                        userInfo = result;
                        SpUtil.saveUserInfo(ActivitySearchClass.this, result);
                        SpUtil.saveUserGrade(ActivitySearchClass.this, result.getGrade());
                    }
                });
    }

    private void initViews() {
        if (SpUtil.getUserInfo(this).getCourseType() == null) {
            loadUserInfo();
        }


        // Only teachers (type 1) get the right-hand button, which opens the create-class screen.
        if (userInfo.getUserType() == 1) {
            tvRight.setText(getString(R.string.create_class));
            setRightBtnEnabled(true);
            setRightOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    startActivity(new Intent(ActivitySearchClass.this, ActivityCreateClass.class));
                }
            });
        }

        // Confirming the code dialog resumes the join, and cancelling it ends the attempt as
        // failed. The dialog is built before loadOwnClasses runs, and join ignores taps while it
        // is still null.
        joinDialog = new JoinClassDialog(this, new View.OnClickListener() {
            public void onClick(View v) {
                resumeJoinFlow();
            }
        });
        joinDialog.setOnCancelClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                resetJoinButton( false);
            }
        });

        loadOwnClasses();

        // Each load-more advances pageIndex before requesting, so page 0 is always the one started
        // from handleClassList.
        lvClsPush.setOnLoadMoreListener(new LoadMoreHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageIndex++;
                loadPushClasses();
            }
        });
    }

    /**
     * Continues a join according to the list state. After a failure (2) the list is reloaded and
     * handleClassList sends the join; when loaded (1) it is sent now. States 0 and 3 do nothing
     * here, and a state-3 load sends the join when it succeeds.
     */
    private void resumeJoinFlow() {
        if (selectedClass == null) return;

        switch (loadState) {
            case 2:
                loadOwnClasses();
                break;
            case 1:
                sendJoinRequest();
                break;
        }
    }

    /**
     * With needLogout the user is told and logged out 1.5 seconds later. Otherwise the success
     * dialog is queued and the button stopped as successful. After 500 ms selectedClass is posted
     * on the event bus, followed for teachers by a page switch to index 2.
     */
    private void onJoinSuccess() {
        joinDialog.dismiss();
        if (needLogout) {
            EventBus.getDefault()
                    .post(
                            new MsgShow(MsgShow.MsgType.Toast,
                                    "加入成功，即将退出完成数据更新"));
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    logout();
                }
            }, 1500);
        } else {
            Message msg = new Message();
            msg.obj = getString(R.string.join_success);
            messageHandler.sendMessage(msg);
            resetJoinButton( true);
            selectedClass.getClassRoomType();
            getHandler().postDelayed(new Runnable() {
                public void run() {
                    EventBus.getDefault().post(selectedClass);
                    if (SpUtil.getUserInfo(ActivitySearchClass.this).getUserType() == 1) {
                        EventBus.getDefault().post(new SwitchPageEvent(2, null));
                    }
                }
            }, 500);
        }
    }

    /**
     * Ends the session: logs the user out, cancels all notifications, clears the stored teacher
     * book version and resets HINTCHECKEVA to "0". It then opens the login screen and finishes
     * every other activity.
     */
    private void logout() {
        UserManager.getInstance().logout(this);
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        SpUtil.clearTeacherBookVersion(this);
        SharedPreferences.Editor edit = SpUtil.getPreferences(this, "motk_sp_info", Activity.MODE_PRIVATE)
                .edit();
        edit.putString("HINTCHECKEVA", "0").apply();
        startActivity(new Intent(this, ActivityLogin.class));
        ActivityStack.getInstance().finishActivitiesExcept(ActivityLogin.class);
        EventBus.getDefault().post(new SwithGetMsg(false));
        onBackPressed();
    }

    /**
     * On failure the error message is shown as a dialog and the join button is reset as failed. On
     * success onJoinSuccess takes over.
     */
    private void sendJoinRequest() {
        JoinClassRoomRequestModel req = buildJoinRequest();
        ApiClient.createApi(ClassroomApi.class).joinClassRoom(this, req).subscribe(new ApiSubscriber<ApiResult>(false, false, this) {
            @Override
            public void onFailure(Throwable t) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Dialog, t.getMessage()));
                resetJoinButton( false);
            }

            @Override
            protected void onSuccess(ApiResult result) {
                onJoinSuccess();

            }
        });
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.search_class);
    }

    /**
     * Request code 1 is the one onActivityResult checks for.
     */
    void openScanner() {

        startActivityForResult(new Intent(this, CaptureActivity.class), 1);
    }

    @OnClick(R.id.rl_left)
    void back() {
        onBackPressed();
    }

    /**
     * Called by the adapter. A class with join permission 11 is refused at once. Otherwise it
     * fills joinDialog with the class name, indicate id and class id, and records the class and
     * button. It then calls proceedJoin(false) unless a grade-change dialog was shown, whose
     * confirm calls proceedJoin(true).
     */
    @Override
    public void join(int sectionId, int itemId, SubmitButton button) {
        if (joinDialog != null) {
            et_search.clearFocus();
            if (adapter.getSectionItem(sectionId, itemId).getJoinPermission() == 11) {
                if (button != null) button.stopLoading(false);

                showMsg("该班级禁止加入");
                return;
            }
            joinDialog.setClassName(
                    getString(R.string.about_to_join)
                            + adapter.getSectionItem(sectionId, itemId).getClassRoomName()
                            + "(" + adapter.getSectionItem(sectionId, itemId).getClassRoomIndicateId() + ")"
            );
            joinDialog.setClassId(adapter.getSectionItem(sectionId, itemId).getClassRoomId());
            selectedClass = adapter.getSectionItem(sectionId, itemId);
            this.joinButton = button;
            adapter.getFlatPosition(sectionId, itemId);
            boolean hasCorrectPosition = !joinWhetherChangeGrade();
            if (hasCorrectPosition) {
                proceedJoin(false);
            }
        }
    }

    /**
     * Returns true when a grade-change dialog was shown. With no stored user or course type the
     * current grade is 0. dialogShowing is set so resetJoinButton redraws the adapter rather than
     * the button.
     */
    public boolean joinWhetherChangeGrade() {
        int currentGradeId = 0;
        if (SpUtil.getUserInfo(this) != null && SpUtil.getUserInfo(this).getCourseType() != null) {
            currentGradeId = SpUtil.getUserInfo(this).getCourseType().getCourseTypeId();
        }
        // Example: a stored course type 3 against a class course type 3 returns false and the join
        // goes on. A stored 3 against 5 shows the dialog, and confirming passes true to
        // proceedJoin so the join ends in logout.
        if (currentGradeId == selectedClass.getCourseTypeId()) {
            return false;
        } else {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            String details = getString(R.string.change_grade_hint);
            SpannableString spankWord = new SpannableString(details);
            builder.setMessageWithLineSpacing(spankWord, DisplayUtil.dpToPx(10.0f, getResources()));
            builder.setPositiveButton(getString(R.string.confirm_join),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            proceedJoin(true);
                        }
                    });
            builder.setNegativeButton(getString(R.string.Cancel),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            resetJoinButton(false);
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
            dialogShowing = true;
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the scanner launch.
        if ((resultCode != RESULT_OK) || (requestCode != 1)) {
            return;
        }
        // The scanner returns its text under CODE_RESULT. That text is decrypted with the default
        // key and must start with MOTK:CLASSID:.
        String scanResult = data.getStringExtra("CODE_RESULT");
        if (scanResult == null) {
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "二维码不正确"));
        } else {
            String code = TripleDesCipher.decryptDefault(scanResult);
            if ((code == null) || (!code.startsWith("MOTK:CLASSID:"))) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "二维码不正确"));
                return;
            }
            // The rest must parse as an int. For example, a decrypted MOTK:CLASSID:123 gives 123,
            // which is put into the box and searched like a manual search.
            code = code.substring("MOTK:CLASSID:".length());
            try {
                Integer.parseInt(code);
            } catch (Exception e) {
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, "二维码不正确"));
                return;
            }
            et_search.setText(code);
            adapter.setData(new ArrayList<ClassRoomTeacherModel>(), false);
            searchClasses();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_class);
        userInfo = SpUtil.getUserInfo(this);
        // With no school name the class-list load is skipped; loadOwnClasses then just marks
        // state 1.
        if (TextUtils.isEmpty(userInfo.getSchoolName())) {
            firstLoad = false;
        }
        // Injection must come before the adapter is attached, since lvClsPush is an injected
        // field. initViews runs last because the load it starts fills the adapter.
        ButterKnife.inject(this);
        setTitle(userInfo.getUserType() == 1 ? R.string.add_class : R.string.join_class);
        // isFirst decides whether the first scan tap shows an explanation.
        showScanTip = SpUtil.isFirst(this);
        adapter = new SearchPushClsAdapter(this, userInfo);
        lvClsPush.setAdapter(adapter);
        adapter.setJoinListener(this);
        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both handlers see every result. CameraPermissionSearch acts only on its request code 8
        // when granted, opening the scanner.
        CameraPermissionSearch.handleCameraPermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }

    @OnClick(R.id.ll_scan)
    void scanAdd() {
        // The flag is saved as false before the dialog shows, so the explanation appears only
        // once, even if it is cancelled.
        if (showScanTip) {
            SpUtil.saveFirst(false, this);
            showScanTip = false;
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setMessage(R.string.scan_message);
            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    CameraPermissionSearch.requestCameraPermission(ActivitySearchClass.this);
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            CameraPermissionSearch.requestCameraPermission(this);
        }
    }

    /**
     * Clears the list before searching so old push or search rows do not stay visible while the
     * request runs.
     */
    @OnClick(R.id.tv_search)
    void search() {
        adapter.setData(new ArrayList<ClassRoomTeacherModel>(), false);
        searchClasses();
    }
}
