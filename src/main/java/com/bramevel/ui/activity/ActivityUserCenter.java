/*
 * Shows and edits the current user's profile: a header with portrait, name, sex icon, id and VIP
 * badge, and three blocks of UserCenterItem rows built once in initView. All profile state lives
 * in userInfo. It is read from SpUtil at creation, replaced by loadUserInfo when the screen is
 * opened with a USERID extra, and saved back to SpUtil whenever the views are refreshed. Row taps
 * reach onAction by item id and open editors with startActivityForResult. onActivityResult routes
 * each result by the same request code to a handler that resends the whole profile, with one field
 * changed, through updateUserInfo. A portrait change runs from camera or gallery to crop (request
 * 16) to uploadFace, and awaitingPhoto holds back the onResume reload while that round trip is
 * open.
 */
package com.bramevel.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.common.beans.jsonreceive.HeadeFaceResultModel;
import com.bramevel.common.beans.jsonreceive.LocationIdNameModel;
import com.bramevel.common.event.ChangeSculptureEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.OpenLeftMenuEvent;
import com.bramevel.common.net.ProgressPresenter;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.personalcenter.UserInfoApi;
import com.bramevel.domain.API;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.IdNameModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.domain.beans.jsonsend.UpdateUserInfoModel;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.ui.activity.parent.ActivityHomeParentTemp;
import com.bramevel.ui.activity.studentcenter.ActivityChanged;
import com.bramevel.ui.activity.studentcenter.ActivityHobby;
import com.bramevel.ui.activity.studentcenter.ActivityMotto;
import com.bramevel.ui.activity.studentcenter.ActivityMyAddress;
import com.bramevel.ui.activity.studentcenter.ActivityNameSex;
import com.bramevel.ui.activity.studentcenter.ActivitySchoolInfo;
import com.bramevel.ui.activity.teacher.ActivityCertification;
import com.bramevel.ui.activity.teacher.ActivityHomeTeacherNew;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.RefreshView;
import com.bramevel.ui.view.popupwindow.CameraPopup2;
import com.bramevel.ui.view.usercenteritem.OnItemActionListener;
import com.bramevel.ui.view.usercenteritem.UserCenterItem;
import com.bramevel.ui.view.usercenteritem.UserCenterItemLayout;
import com.bramevel.util.BitmapUtils;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.DateUtil;
import com.bramevel.util.ExecutorManager;
import com.bramevel.util.HttpClient;
import com.bramevel.util.PermissionHelper;
import com.bramevel.util.PhotoCaptureHelper;
import com.bramevel.util.PhotoUtil;
import com.bramevel.util.SpUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts as the row listener for all three item blocks through onAction, and as the avatar popup's
 * listener through takePhoto, fromRoll and bigPhoto.
 */
public class ActivityUserCenter extends BaseFragmentActivity implements OnItemActionListener, CameraPopup2.CameraActionListener {
    @InjectView(R.id.uil_block1)
    UserCenterItemLayout uilBlock1;
    @InjectView(R.id.uil_block2)
    UserCenterItemLayout uilBlock2;
    @InjectView(R.id.uil_block3)
    UserCenterItemLayout uilBlock3;
    @InjectView(R.id.iv_headPortrait)
    ImageView iv_headPortrait;
    @InjectView(R.id.tv_username)
    TextView tvUserName;
    @InjectView(R.id.iv_sex)
    ImageView ivSex;
    @InjectView(R.id.tv_id)
    TextView tvId;
    @InjectView(R.id.rv_usercenter_refresh)
    RefreshView rvUsercenterRefresh;
    @InjectView(R.id.rl_nameSex)
    LinearLayout rl_nameSex;
    @InjectView(R.id.tv_vip)
    TextView tvVip;
    /**
     * 昵称
     */
    private UserCenterItem nicknameItem;
    /**
     * 生日
     */
    private UserCenterItem birthdayItem;
    /**
     * 座右铭
     */
    private UserCenterItem mottoItem;
    /**
     * 在线天数
     */
    private UserCenterItem onlineTimeItem;
    /**
     * 兴趣爱好
     */
    private UserCenterItem hobbyItem;
    /**
     * 学校信息
     */
    private UserCenterItem schoolItem;
    /**
     * QQ
     */
    private UserCenterItem qqItem;
    /**
     * 手机
     */
    private UserCenterItem phoneItem;
    /**
     * 邮箱
     */
    private UserCenterItem emailItem;
    /**
     * 地址
     */
    private UserCenterItem addressItem;

    private CameraPopup2 avatarPopup;
    /**
     * Starts as a timestamped .jpg in the external storage root. onCreate swaps it for the path
     * kept by onSaveInstanceState, so a recreated activity still points at the same capture file.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory(), createPhotoFileName());
    private UserInfoModel userInfo;
    private HeadeFaceResultModel faceResult;
    private String requestedUserId;
    /**
     * Set to true when camera or gallery is chosen. It is cleared when the crop returns no data or
     * no bitmap, and when the upload callback responds or finishes; while it is true, onResume
     * skips the profile reload.
     */
    private boolean awaitingPhoto = false;

    /**
     * An empty QQ leaves the row's previous value in place, but the row is enabled either way.
     */
    private void refreshQq() {
        if (!StringUtils.isEmpty(userInfo.getQQ())) {
            qqItem.setValue(userInfo.getQQ());
        }
        qqItem.setEnabled(true);
    }

    private void refreshSexIcon() {
        // Sex code 2 shows the female icon and 1 the male icon; any other code leaves whatever
        // icon is already set.
        if (userInfo.getUserSex() == 2) {
            ivSex.setImageResource(R.drawable.icon_gender_female);
        } else if (userInfo.getUserSex() == 1) {
            ivSex.setImageResource(R.drawable.icon_gender_male);
        }
    }

    @Override
    protected String getActionTitle() {
        return getString(R.string.person_center);
    }

    void pickFaceFromGallery() {
        // Request code 15 sends the gallery result to handleAlbumResult.
        PhotoCaptureHelper.getInstance().pickFromGallery(this, 15);
    }

    /**
     * First loads the sized variant of the face URL from StringUtils.getSizedImageUrl with size
     * argument 3, fitted, center-cropped and cut to a circle, tagged with the face URL. With no
     * face URL the default drawable is drawn as a circle instead.
     */
    private void refreshHeadPortrait() {
        if (!StringUtils.isEmpty(userInfo.getUserFace())) {
            RequestCreator head = Picasso.with(this).load(StringUtils.getSizedImageUrl(userInfo.getUserFace(), 3));
            head.placeholder(R.drawable.ic_user_def);
            head.fit();
            head.tag(userInfo.getUserFace());
            head.centerCrop();
            head.transform(new CropCircleTransformation());
            head.into(iv_headPortrait, new Callback() {

                @Override
                public void onError() {
                    // If the sized URL fails, it retries once with the unmodified face URL and the
                    // same placeholder, fit, crop and circle transform, this time without a
                    // callback.
                    RequestCreator request = Picasso.with(getApplicationContext())
                            .load(userInfo.getUserFace());
                    request.placeholder(R.drawable.ic_user_def);
                    request.fit();
                    request.tag(userInfo.getUserFace());
                    request.centerCrop();
                    request.transform(new CropCircleTransformation());
                    request.into(iv_headPortrait);
                }

                @Override
                public void onSuccess() {
                }
            });
        } else {
            RequestCreator request = Picasso.with(getApplicationContext())
                    .load(R.drawable.ic_user_def);
            request.transform(new CropCircleTransformation());
            request.into(iv_headPortrait);
        }
    }

    private void refreshUserName() {
        if (!StringUtils.isEmpty(userInfo.getUserTrueName())) {
            tvUserName.setText(userInfo.getUserTrueName());
            tvUserName.setTextColor(getResources().getColor(R.color.class_title_color));
        } else {
            tvUserName.setText(R.string.set_name_sex);
            tvUserName.setTextColor(getResources().getColor(R.color.wqc_opwrong));
        }
    }

    /**
     * User type 1 hides the badge. For any other type the VIP background needs level above 1 and
     * either at least one remaining day or a lifelong flag of at least 1; for example level 2 with
     * 0 days and lifelong 0 gets the common background.
     */
    private void refreshVip() {
        if (userInfo.getUserType() == 1) {
            tvVip.setVisibility(View.GONE);
        } else {
            tvVip.setVisibility(View.VISIBLE);
            String vipLevelName = userInfo.getVipLevelName();
            if (userInfo.getVipLevel() > 1 && (userInfo.getVipRemainingDays() >= 1 || userInfo.getIsLifelong() >= 1)) {
                tvVip.setBackgroundResource(R.drawable.bg_vip_user);
            } else {
                tvVip.setBackgroundResource(R.drawable.bg_common_user);
            }
            // An empty level name is replaced with a fixed default label so the badge is never
            // blank.
            if (TextUtils.isEmpty(vipLevelName)) vipLevelName = "基础版";
            tvVip.setText(vipLevelName);
        }
    }

    /**
     * Returns the most specific non-zero id: district (type 3) over city (type 2) over province
     * (type 1). A later entry of the same type overwrites an earlier one, and unknown types are
     * ignored. For example [province 11, city 1101] gives 1101, and a null or empty list gives 0.
     */
    private int resolveLocationId(List<LocationIdNameModel> locations) {
        int provinceId = 0, cityId = 0, districtId = 0;
        if (locations != null) {
            for (LocationIdNameModel model : locations) {
                switch (model.getLocationTypeId()) {
                    case 1:
                        provinceId = model.getId();
                        break;
                    case 2:
                        cityId = model.getId();
                        break;
                    case 3:
                        districtId = model.getId();
                        break;
                }
            }
        }
        if (districtId != 0) return districtId;
        if (cityId != 0) return cityId;
        if (provinceId != 0) return provinceId;
        return 0;
    }

    private UpdateUserInfoModel buildUpdateUserInfoModel(String nickName, String birthDay, String motto, String qq, String address, List<LocationIdNameModel> locationId) {
        UpdateUserInfoModel model = new UpdateUserInfoModel();
        // Integer.parseInt throws NumberFormatException if UserId is not a decimal integer.
        model.setUserId(Integer.parseInt(UserId));
        model.setNickName(nickName);
        model.setBirthday(birthDay);
        model.setMotto(motto);
        model.setQQ(qq);
        model.setHomeAddress(address);
        model.setLocationId(resolveLocationId(locationId));
        return model;
    }

    /**
     * Result code 1 is the editors' success code here, not RESULT_OK. Every other field is taken
     * from userInfo, and only the address and location list come from the returned USERINFO
     * parcelable.
     */
    private void handleAddressResult(int resultCode, Intent data) {
        if (resultCode == 1 && data != null) {
            UserInfoModel userInfoModel = data.getExtras().getParcelable("USERINFO");
            updateUserInfo(userInfo.getNickName(), userInfo.getBirthday(), userInfo.getMotto(), userInfo.getQQ(), userInfoModel.getHomeAddress(), userInfoModel.getLocationInfo());
        }
    }

    private void handleCropResult(Intent data) {
        // Null data means the crop produced nothing, so the pending-photo state ends here.
        if (data == null) {
            awaitingPhoto = false;
            return;
        }
        Bitmap bitmap = PhotoCaptureHelper.getInstance().takeCachedBitmap(data);
        // A null cached bitmap puts the circular default avatar back and ends the pending state.
        // Otherwise the rounded preview shows at once, and awaitingPhoto stays true until
        // FaceUploadCallback reports back.
        if (bitmap == null) {
            RequestCreator request = Picasso.with(this).load(R.drawable.ic_user_def);
            request.transform(new CropCircleTransformation());
            request.into(iv_headPortrait);
            awaitingPhoto = false;
        } else {
            iv_headPortrait.setImageBitmap(BitmapUtils.makeRoundedCorner(bitmap));
            uploadFace(bitmap);
        }
    }

    /**
     * Builds the header map, with Authorization set to TripleDesCipher.encryptDefault of
     * "UserId,timestamp" in yyyy-MM-dd HH:mm:ss form and the picture type fixed to .jpg. It then
     * posts the compressed bitmap as a stream on an executor thread rather than the calling
     * thread.
     */
    private void uploadFace(final Bitmap bitmap) {
        final String url = API.updateUserFace();
        final Map<String, String> map = new HashMap<>();
        map.put(UserId, UserIDENT);
        final String time = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        String content = UserId + "," + time;
        map.put("Authorization", TripleDesCipher.encryptDefault(content));
        map.put("PicType", ".jpg");
        // Cancels any earlier upload carrying the same tag. FaceUploadCallback.getTag returns this
        // URL, so only the latest upload reports back.
        HttpClient.getInstance().cancelByTag(url);
        // Marks the face with a fixed string until a successful response replaces it with the real
        // URL.
        userInfo.setUserFace("UpdateUserFace");
        showLoading();
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                HttpClient.getInstance().postStream(url, map, PhotoCaptureHelper.getInstance().getCompressedStream(bitmap), new FaceUploadCallback(url));
            }
        });
    }

    private void refreshStudentName() {
        // The school row title takes the wqc_opwrong colour when school name, class name, course
        // type or grade is missing, and the normal title colour otherwise.
        if (StringUtils.isEmpty(userInfo.getSchoolName()) || StringUtils.isEmpty(userInfo.getClassName()) || userInfo.getCourseType() == null || userInfo.getGrade() == null) {
            schoolItem.getItemView().getTvName().setTextColor(getResources().getColor(R.color.wqc_opwrong));
        } else {
            schoolItem.getItemView().getTvName().setTextColor(getResources().getColor(R.color.class_title_color));
        }
        // For students the name row always opens the name/sex editor, seeded with the current sex
        // code and true name.
        rl_nameSex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityUserCenter.this, ActivityNameSex.class);
                intent.putExtra("SEX", userInfo.getUserSex());
                intent.putExtra("NAME", userInfo.getUserTrueName());
                startActivity(intent);
            }
        });
    }

    private void refreshTeacherName() {
        // Teachers need school name, course type and course; class and grade are not checked here.
        if (!StringUtils.isEmpty(userInfo.getSchoolName()) && userInfo.getCourseType() != null && userInfo.getCourse() != null) {
            schoolItem.getItemView().getTvName().setTextColor(getResources().getColor(R.color.class_title_color));
        } else {
            schoolItem.getItemView().getTvName().setTextColor(getResources().getColor(R.color.wqc_opwrong));
        }
        // A certify status of 2 removes the listener so the name row cannot be tapped. Any other
        // status opens the same editor as for students.
        rl_nameSex.setOnClickListener(userInfo.getCertifyStatus() == 2 ? null : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityUserCenter.this, ActivityNameSex.class);
                intent.putExtra("SEX", userInfo.getUserSex());
                intent.putExtra("NAME", userInfo.getUserTrueName());
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces the profile, saves it (refreshViews saves it again), redraws every view, and posts
     * a ChangeSculptureEvent with the new face URL and true name for EventBus subscribers.
     */
    private void applyUserInfo(UserInfoModel user) {
        userInfo = user;
        SpUtil.saveUserInfo(getApplicationContext(), userInfo);
        refreshViews();
        ChangeSculptureEvent changedSculptureEvent = new ChangeSculptureEvent();
        changedSculptureEvent.setUrl(user.getUserFace());
        changedSculptureEvent.setUserName(user.getUserTrueName());
        EventBus.getDefault().post(changedSculptureEvent);
    }

    /**
     * The request carries the caller's own numeric id and, separately, the id of the profile to
     * fetch. Only success is handled here; failures are left to ApiSubscriber.
     */
    private void loadUserInfo(String uid) {
        GetUserInfoModel getUserInfoModel = new GetUserInfoModel();
        getUserInfoModel.setUserId(Integer.parseInt(UserId));
        getUserInfoModel.setUserInfoId(uid);

        CommonApi commonApi = ApiClient.createApi(CommonApi.class);
        commonApi.getUserInformation(this, getUserInfoModel).subscribe(new ApiSubscriber<UserInfoModel>() {
            @Override
            protected void onSuccess(UserInfoModel userInfoModel) {
                applyUserInfo(userInfoModel);
            }
        });
    }


    private void handleCameraResult(int resultCode) {
        // Only RESULT_OK moves on to cropping, whose result comes back under request code 16.
        if (resultCode == RESULT_OK) {
            PhotoCaptureHelper.getInstance().startCrop(this, 16);
        }
    }

    /**
     * If the returned birthday is empty the row shows the old value, but the update still sends
     * the returned content unchanged.
     */
    private void handleBirthdayResult(int resultCode, Intent data) {
        if (resultCode == 1 && data != null) {
            String content = data.getExtras().getString("BIRTH");
            birthdayItem.setValue(StringUtils.isEmpty(content) ? userInfo.getBirthday() : content);
            updateUserInfo(userInfo.getNickName(), content, userInfo.getMotto(), userInfo.getQQ(), userInfo.getHomeAddress(), userInfo.getLocationInfo());
        }
    }

    private void updateUserInfo(final String nickName, final String birthDay, final String motto, final String qq, final String address, final List<LocationIdNameModel> locationId) {
        // The URL is the endpoint followed by nickName, birthDay, motto, qq and address in that
        // order; a null value adds the text "null".
        final String url = API.updateUserInformation() + nickName + birthDay + motto + qq + address;
        UpdateUserInfoModel model = buildUpdateUserInfoModel(nickName, birthDay, motto, qq, address, locationId);

        UserInfoApi userInfoApi = ApiClient.createApi(UserInfoApi.class);
        userInfoApi.updateUserInformation(this, url, model)
                .subscribe(new ApiSubscriber<ApiResult>(true, false, this) {
                    @Override
                    protected void onSuccess(ApiResult apiResult) {
                        userInfo.setNickName(nickName);
                        userInfo.setBirthday(birthDay);
                        userInfo.setMotto(motto);
                        userInfo.setQQ(qq);
                        userInfo.setHomeAddress(address);
                        userInfo.setLocationInfo(locationId);

                        refreshAfterUpdate();
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshAfterUpdate();
                    }
                });
    }

    private void handleAlbumResult(int resultCode, Intent data) {
        // The helper passes a picked image on to cropping under request code 16, the same path the
        // camera result takes.
        if (resultCode == RESULT_OK && data != null) {
            PhotoCaptureHelper.getInstance().handlePickResult(this, 16, data);
        }
    }

    private String createPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, so names look like IMG_ followed by yyyyMMdd_HHmmss and
        // .jpg; the fixed locale keeps the formatting the same whatever the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.CHINESE);
        return dateFormat.format(date) + ".jpg";
    }

    private void handleMottoResult(int resultCode, Intent data) {
        // The motto is shown and sent exactly as returned, so an empty result clears it.
        if (resultCode == 1 && data != null) {
            String content = data.getExtras().getString("MOTTO");
            mottoItem.setValue(content);
            updateUserInfo(userInfo.getNickName(), userInfo.getBirthday(), content, userInfo.getQQ(), userInfo.getHomeAddress(), userInfo.getLocationInfo());
        }
    }

    private void handleNicknameResult(int resultCode, Intent data) {
        if (resultCode == 1 && data != null) {
            String content = data.getExtras().getString("CONTENT");
            // As with birthday, an empty nickname keeps the old row text while the empty value is
            // still sent.
            nicknameItem.setValue(StringUtils.isEmpty(content) ? userInfo.getNickName() : content);
            updateUserInfo(content, userInfo.getBirthday(), userInfo.getMotto(), userInfo.getQQ(), userInfo.getHomeAddress(), userInfo.getLocationInfo());
        }
    }

    private void handleQqResult(int resultCode, Intent data) {
        if (resultCode == 1 && data != null) {
            // The QQ row's value is replaced only with content returned under request code 7.
            String content = data.getExtras().getString("CONTENT");
            qqItem.setValue(content);
            updateUserInfo(userInfo.getNickName(), userInfo.getBirthday(), userInfo.getMotto(), content, userInfo.getHomeAddress(), userInfo.getLocationInfo());
        }
    }

    /**
     * Does nothing while userInfo is null. refreshNameBlock runs last because it also enables the
     * school row. Phone, email and online-time rows keep their previous values when the profile
     * field is empty, and online time gets a fixed unit suffix.
     */
    private void refreshViews() {
        if (userInfo != null) {
            SpUtil.saveUserInfo(getApplicationContext(), userInfo);
            refreshHeadPortrait();
            refreshVip();
            refreshSexIcon();
            refreshUserName();
            refreshNickname();
            tvId.setText(getString(R.string.ID, userInfo.getUserindicateID()));
            refreshBirthday();
            refreshMotto();
            if (!StringUtils.isEmpty(userInfo.getActiveDay())) {
                onlineTimeItem.setValue(userInfo.getActiveDay() + "天");
            }
            refreshHobbies();
            refreshQq();
            if (!StringUtils.isEmpty(userInfo.getBindPhoneNo())) {
                phoneItem.setValue(userInfo.getBindPhoneNo());
            }
            if (!StringUtils.isEmpty(userInfo.getBindEmailAddress())) {
                emailItem.setValue(userInfo.getBindEmailAddress());
            }
            refreshHomeAddress();
            refreshNameBlock();
        }
    }

    /**
     * Reads userInfo.getUserType() directly, so the profile cached by SpUtil must be non-null by
     * the time onCreate calls initView. Type 1 renames the row to the teacher label, and calling
     * refreshVip here shows the badge from the cached profile before any network load.
     */
    private void initSchoolBlock() {
        List<UserCenterItem> userCenterItemList = new ArrayList<>();
        // The fifth argument is the row id onAction receives; 11 opens school info.
        schoolItem = new UserCenterItem(R.drawable.ic_school_info, getString(R.string.school_info), "", 11, false);
        if (userInfo.getUserType() == 1) {
            schoolItem.setName(getString(R.string.tch_info));
        }
        refreshVip();
        userCenterItemList.add(schoolItem);
        uilBlock1.setUserCenterItemList(userCenterItemList, this);
    }

    /**
     * Row ids 1, 3, 4, 5 and 6; onAction has no case for 5, so the online-time row does nothing on
     * tap.
     */
    private void initInfoBlock() {
        List<UserCenterItem> userCenterItemList = new ArrayList<>();
        nicknameItem = new UserCenterItem(R.drawable.ic_nickname, getString(R.string.pc_nickname), "", 1, false);
        userCenterItemList.add(nicknameItem);
        birthdayItem = new UserCenterItem(R.drawable.ic_birth, getString(R.string.birthday), "", 3, false);
        userCenterItemList.add(birthdayItem);


        mottoItem = new UserCenterItem(R.drawable.ic_motto, getString(R.string.motto), "", 4, false);
        userCenterItemList.add(mottoItem);
        onlineTimeItem = new UserCenterItem(R.drawable.ic_online_time, getString(R.string.online_time), "", 5, false);
        userCenterItemList.add(onlineTimeItem);
        hobbyItem = new UserCenterItem(R.drawable.ic_hobby, getString(R.string.hobby), "", 6, false);
        userCenterItemList.add(hobbyItem);

        uilBlock2.setUserCenterItemList(userCenterItemList, this);
    }

    /**
     * Must run after ButterKnife.inject, because it fills the injected blocks and anchors the
     * popup on iv_headPortrait.
     */
    private void initView() {
        initSchoolBlock();
        initInfoBlock();
        initAccountBlock();
    }

    /**
     * Row ids 7 to 10. Phone (8) and email (9) have no onAction case. The popup is anchored on the
     * portrait and uses the v_pc_cover view as its backdrop.
     */
    private void initAccountBlock() {
        List<UserCenterItem> userCenterItemList = new ArrayList<UserCenterItem>();
        qqItem = new UserCenterItem(R.drawable.ic_qq, getString(R.string.QQ), "", 7, false);
        userCenterItemList.add(qqItem);
        phoneItem = new UserCenterItem(R.drawable.ic_phone, getString(R.string.phone), "", 8, false);
        userCenterItemList.add(phoneItem);
        emailItem = new UserCenterItem(R.drawable.ic_email, getString(R.string.login_email), "", 9, false);
        userCenterItemList.add(emailItem);
        addressItem = new UserCenterItem(R.drawable.ic_address, getString(R.string.address_my), "", 10, false);
        userCenterItemList.add(addressItem);

        uilBlock3.setUserCenterItemList(userCenterItemList, this);

        avatarPopup = new CameraPopup2(this, iv_headPortrait, findViewById(R.id.v_pc_cover));
        avatarPopup.setListener(this);
    }

    /**
     * Maps user type 1, 2 and 3 to the teacher, student and parent home screens. The home screen
     * is started only if ActivityStack holds no instance of it, and then every ActivityUserCenter
     * is finished. OpenLeftMenuEvent is posted in all cases, even when userInfo is null or the
     * type is unknown and nothing is finished.
     */
    private void navigateHome() {
        if (userInfo != null) {
            Class forward = null;
            switch (userInfo.getUserType()) {
                case 1:
                    forward = ActivityHomeTeacherNew.class;
                    break;
                case 2:
                    forward = ActivityHomeStudent.class;
                    break;
                case 3:
                    forward = ActivityHomeParentTemp.class;
                    break;
            }
            if (forward != null) {
                if (!ActivityStack.getInstance().containsActivity(forward)) {
                    startActivity(new Intent(this, forward));
                }
                ActivityStack.getInstance().finishActivities(ActivityUserCenter.class);
            }
        }
        EventBus.getDefault().post(new OpenLeftMenuEvent());
    }

    private void openAddress() {
        Intent intent = new Intent(this, ActivityMyAddress.class);
        // Request code 10 routes the result to handleAddressResult.
        startActivityForResult(intent, 10);
    }

    private void openBirthday() {
        Intent intent = new Intent(this, ActivityBirthday.class);
        // The current row value seeds the editor, and request code 3 brings the result back to
        // handleBirthdayResult.
        if (birthdayItem.getValue() != null) {
            intent.putExtra("BIRTH", birthdayItem.getValue());
        }
        startActivityForResult(intent, 3);
    }

    private void openHobby() {
        Intent intent = new Intent(this, ActivityHobby.class);
        // Started without a result code; the hobby row is refreshed only through the onResume
        // reload.
        startActivity(intent);
    }

    private void openMotto() {
        Intent intent = new Intent(this, ActivityMotto.class);
        if (mottoItem.getValue() != null) {
            intent.putExtra("MOTTO", mottoItem.getValue());
        }
        startActivityForResult(intent, 4);
    }

    private void openNickname() {
        // ActivityChanged edits both nickname and QQ. The ID extra carries the row's display name,
        // and the request codes 1 and 7 tell the two results apart.
        Intent intent = new Intent(getApplicationContext(), ActivityChanged.class);
        if (nicknameItem.getValue() != null) {
            intent.putExtra("CONTENT", nicknameItem.getValue());
        }
        intent.putExtra("ID", nicknameItem.getName());
        startActivityForResult(intent, 1);
    }

    private void openQq() {
        Intent intent = new Intent(this, ActivityChanged.class);
        if (qqItem.getValue() != null) {
            intent.putExtra("CONTENT", qqItem.getValue());
        }
        intent.putExtra("ID", qqItem.getName());
        startActivityForResult(intent, 7);
    }

    private void openSchoolInfo() {
        Intent intent = new Intent(this, ActivitySchoolInfo.class);
        // Hands over the whole profile; as with hobbies, changes come back only through the
        // onResume reload.
        intent.putExtra("USERINFOMODEL", userInfo);
        startActivity(intent);
    }

    private void openCertification() {
        Intent intent = new Intent(this, ActivityCertification.class);
        intent.putExtra("STATUS", userInfo.getCertifyStatus());
        startActivity(intent);
    }

    /**
     * Unlike refreshNickname and refreshMotto, it sets those two rows even when the values are
     * empty, and sex code 3 clears the icon with resource 0.
     */
    private void refreshAfterUpdate() {
        SpUtil.saveUserInfo(getApplicationContext(), userInfo);
        nicknameItem.setValue(userInfo.getNickName());
        mottoItem.setValue(userInfo.getMotto());
        refreshHomeAddress();
        if (!StringUtils.isEmpty(userInfo.getUserTrueName())) {
            tvUserName.setText(userInfo.getUserTrueName());
        }
        if (userInfo.getUserSex() == 2) {
            ivSex.setImageResource(R.drawable.icon_gender_female);
        } else if (userInfo.getUserSex() == 1) {
            ivSex.setImageResource(R.drawable.icon_gender_male);
        } else if (userInfo.getUserSex() == 3) {
            ivSex.setImageResource(0);
        }
    }

    /**
     * Joins location names in list order with no separator, then adds the home address (null
     * becomes ""); for example locations A and B with address C show "ABC". If both are empty the
     * previous value stays.
     */
    private void refreshHomeAddress() {
        if (!StringUtils.isEmpty(userInfo.getHomeAddress()) || (userInfo.getLocationInfo() != null && userInfo.getLocationInfo().size() > 0)) {
            String location = "";
            if (userInfo.getLocationInfo() != null && userInfo.getLocationInfo().size() > 0) {
                for (IdNameModel idNameModel : userInfo.getLocationInfo()) {
                    location += idNameModel.getName();
                }
            }
            String address = location + (userInfo.getHomeAddress() != null ? userInfo.getHomeAddress() : "");
            addressItem.setValue(address);
        }
        addressItem.setEnabled(true);
    }

    private void refreshBirthday() {
        if (!StringUtils.isEmpty(userInfo.getBirthday())) {
            birthdayItem.setValue(userInfo.getBirthday());
        }
        birthdayItem.setEnabled(true);
    }

    /**
     * Joins hobby names with "、" between them and none after the last, so [Music, Art] becomes
     * "Music、Art". A null or empty list clears the row.
     */
    private void refreshHobbies() {
        if (userInfo.getHobbies() != null && userInfo.getHobbies().size() > 0) {
            String hobbies = "";
            int count = userInfo.getHobbies().size();
            for (int i = 0; i < count; i++) {
                hobbies += userInfo.getHobbies().get(i).getName() + (i == count - 1 ? "" : "、");
            }
            hobbyItem.setValue(hobbies);
        } else {
            hobbyItem.setValue("");
        }
        hobbyItem.setEnabled(true);
    }

    private void refreshMotto() {
        if (!StringUtils.isEmpty(userInfo.getMotto())) {
            mottoItem.setValue(userInfo.getMotto());
        }
        mottoItem.setEnabled(true);
    }

    private void refreshNickname() {
        if (!StringUtils.isEmpty(userInfo.getNickName())) {
            nicknameItem.setValue(userInfo.getNickName());
        }
        nicknameItem.setEnabled(true);
    }

    private void refreshNameBlock() {
        // User types other than 1 and 2 leave the name row's listener as it was.
        if (userInfo.getUserType() == 2) {
            refreshStudentName();
        } else if (userInfo.getUserType() == 1) {
            refreshTeacherName();
        }
        schoolItem.setEnabled(true);
    }

    @OnClick(R.id.iv_headPortrait)
    void clickFace() {
        // avatarPopup is null until initAccountBlock has run.
        if (avatarPopup != null) {
            avatarPopup.show();
        }
    }

    @OnClick(R.id.rl_back)
    void clickBack() {
        onBackPressed();
    }

    @Override
    public void takePhoto() {
        // The flag is set before the permission request, so the reload in onResume stays off while
        // the permission dialog and camera are in front.
        awaitingPhoto = true;
        UserCenterPermissions.requestCameraPermission(this);
    }

    void captureFaceWithCamera() {
        // Both calls use request code 14, whose result goes to handleCameraResult.
        PhotoCaptureHelper.getInstance().captureFromCamera(this, 14);
        PhotoUtil.takePhoto(this, 14, photoFile);
    }

    @Override
    public void fromRoll() {
        awaitingPhoto = true;
        UserCenterPermissions.requestGalleryPermission(this);
    }

    @Override
    public void bigPhoto() {
        // Opens the full-size viewer with the current face URL and a zoom-in transition.
        Intent intent = new Intent(getApplicationContext(), ActivityBigPhoto.class);
        intent.putExtra("IMAGEURL", userInfo.getUserFace());
        startActivity(intent);
        overridePendingTransition(R.anim.zoomin_head, R.anim.zoom_none);
    }

    @Override
    public void onAction(int id) {
        // Ids 5, 8, 9 and any unlisted id fall through with no action. Id 0 opens certification
        // with the current certify status.
        switch (id) {
            case 3:
                openBirthday();
                break;
            case 6:
                openHobby();
                break;
            case 1:
                openNickname();
                break;
            case 4:
                openMotto();
                break;
            case 7:
                openQq();
                break;
            case 10:
                openAddress();
                break;
            case 11:
                openSchoolInfo();
                break;
            case 0:
                openCertification();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each case uses the request code its opener passed; the base class's onActivityResult
        // still runs after every case.
        switch (requestCode) {
            case 1:
                handleNicknameResult(resultCode, data);
                break;
            case 3:
                handleBirthdayResult(resultCode, data);
                break;
            case 4:
                handleMottoResult(resultCode, data);
                break;
            case 15:
                handleAlbumResult(resultCode, data);
                break;
            case 16:
                handleCropResult(data);
                break;
            case 7:
                handleQqResult(resultCode, data);
                break;
            case 14:
                handleCameraResult(resultCode);
                break;
            case 10:
                handleAddressResult(resultCode, data);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The base back behaviour is never called; navigateHome decides where to go and finishes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        navigateHome();
    }

    /**
     * photoFile is restored before layout, and userInfo is loaded before initView because
     * initSchoolBlock reads it. refreshViews is not called here, so the rows are filled only after
     * loadUserInfo succeeds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("PHOTO_FILE_PATH")) {
            String filePath = savedInstanceState.getString("PHOTO_FILE_PATH");
            if (filePath != null) {
                photoFile = new File(filePath);
            }
        }
        setContentView(R.layout.activity_user_center);
        userInfo = SpUtil.getUserInfo(this);
        ButterKnife.inject(this);
        if (getIntent() != null && getIntent().hasExtra("USERID")) {
            requestedUserId = getIntent().getExtras().getString("USERID");
        }
        initView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each grant result goes to both UserCenterPermissions and PermissionHelper.
        UserCenterPermissions.handlePermissionResult(this, requestCode, grantResults);
        PermissionHelper.handlePermissionResult(this, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume when a non-empty USERID was given and no photo is pending. The
        // 100 ms post to the main thread lets layout settle first, and this is how edits from
        // editors started without a result code show up.
        if (requestedUserId != null && !requestedUserId.equals("") && !awaitingPhoto) {
            uilBlock1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUserInfo(requestedUserId);
                }
            }, 100);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture path so onCreate can restore it after the activity is recreated.
        outState.putString("PHOTO_FILE_PATH", photoFile.getAbsolutePath());
    }

    /**
     * Gets the result of the portrait upload. getTag returns the same URL that uploadFace cancels
     * by, which is how a newer upload replaces an older one.
     */
    private class FaceUploadCallback implements ProgressPresenter {
        private final String uploadUrl;

        FaceUploadCallback(String url) {
            uploadUrl = url;
        }

        @Override
        public void onProgress(int progress, int total) {

        }

        @Override
        public String getTag() {
            return uploadUrl;
        }

        @Override
        public void onResponse(String resp) {
            // Loading is dismissed and the flag cleared before parsing, so each response ends the
            // pending state whatever it contains.
            dismissLoading();
            awaitingPhoto = false;
            com.google.gson.Gson gson = new com.google.gson.Gson();
            ApiResult result = ApiResult.read(resp);
            // An unreadable response ends quietly, with no message shown.
            if (result == null) {
                onFinish();
                return;
            }
            // Any result type other than 1 shows the server's message as a toast and keeps the
            // marker face string.
            if (result.getApiResultType() != 1) {
                onFinish();
                EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, result.getResultMessage()));
            } else {
                // On success the full response is parsed again as HeadeFaceResultModel, and its
                // face URL replaces the marker and is broadcast to subscribers.
                faceResult = gson.fromJson(resp, HeadeFaceResultModel.class);
                userInfo.setUserFace(faceResult.getUserFace());
                ChangeSculptureEvent changedSculptureEvent = new ChangeSculptureEvent();
                changedSculptureEvent.setUrl(faceResult.getUserFace());
                EventBus.getDefault().post(changedSculptureEvent);
            }
        }

        @Override
        public void onFinish() {
            dismissLoading();
            awaitingPhoto = false;
        }

        @Override
        public void start() {
        }
    }
}
