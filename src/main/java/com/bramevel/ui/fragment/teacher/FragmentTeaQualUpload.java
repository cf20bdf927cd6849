/*
 * Lets a teacher supply a personal photo, an ID photo, a certificate and extra certificates,
 * uploads each picked image in the background, and posts a submit event carrying the server file
 * IDs. Picks return through onActivityResult to onImageResult, which shows a thumbnail and starts
 * an upload keyed by a tag. PictureUploadCache reports back per tag through onUploadSuccess or
 * onUploadFailed, then through onAllUploadsDone. mIsAllUploaded and mIsPending4AllUploaded
 * together let a confirmed submit wait for running uploads. In query mode, set from the arguments,
 * taps only show pictures and the button leaves the screen.
 */
package com.bramevel.ui.fragment.teacher;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.UploadPictureModel;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.TchCertSubmitEvent;
import com.bramevel.domain.beans.jsonreceive.TchCertifyInfoModel;
import com.bramevel.presenter.upload.UploadCallback;
import com.bramevel.presenter.upload.PictureUploadCache;
import com.bramevel.ui.activity.teacher.certification.ActivityCertificationPic;
import com.bramevel.ui.adapter.AdapterOtherCert;
import com.bramevel.ui.base.ActivityStack;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.GridSpacingItemDecoration;
import com.bramevel.util.DisplayUtil;
import com.bramevel.util.FileSaver;
import com.bramevel.util.PhotoUtil;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as listener for the extra-certificate grid, receiver of picked image paths and callback
 * for upload results; all three routes meet in the tag-keyed state below.
 */
public class FragmentTeaQualUpload extends Fragment implements AdapterOtherCert.OnCertActionListener, PhotoUtil.ImageResultCallback, UploadCallback<UploadPictureModel> {

    /** 其他证书列表适配器 */
    private AdapterOtherCert mAdapter;

    /** 各类证书图片的后台上传管理器 */
    private PictureUploadCache mHelper;

    /** 是否处于“仅查看模式” */
    private boolean mIsQueryMode;

    /** 个人照片ID */
    private int mPersonalId;

    /** 身份证照片ID */
    private int mIdPid;

    /** 证书ID */
    private int mCertificateId;

    /** 其他证书ID，Key为{@link #mHelper}中的tag */
    private Map<String, Integer> mOthersIdsMap = new HashMap<>();

    /** 后继第一张其他证书图片的索引 */
    private int mNextOtherIndex;

    /** 认证信息实体类 */
    private TchCertifyInfoModel mTchCertifyInfoModel;

    /** 是否全部图片上传完成，包括失败的 */
    private boolean mIsAllUploaded;

    /** 是否正在等所有上传处理完成再提交 */
    private boolean mIsPending4AllUploaded;

    /**
     * Injected views exist only between ButterKnife.inject in onCreateView and ButterKnife.reset
     * in onDestroyView; they are package-private so the injector can assign them.
     */
    @InjectView(R.id.iv_personal)
    ImageView ivPersonal;

    @InjectView(R.id.iv_pid)
    ImageView ivPid;

    @InjectView(R.id.iv_certificate)
    ImageView ivCertificate;

    @InjectView(R.id.rv_other)
    RecyclerView rvOther;

    @InjectView(R.id.btn_submit)
    Button btnSubmit;

    @InjectView(R.id.ly_personal)
    FrameLayout lyPersonal;

    @InjectView(R.id.ly_pid)
    FrameLayout lyPid;

    @InjectView(R.id.ly_certificate)
    FrameLayout lyCertificate;

    @InjectView(R.id.ly_personal_failed)
    View lyPersonalFailed;

    @InjectView(R.id.ly_pid_failed)
    View lyPidFailed;

    @InjectView(R.id.ly_certificate_failed)
    View lyCertificateFailed;

    @InjectView(R.id.iv_personal_add)
    ImageView ivPersonalAdd;

    @InjectView(R.id.iv_pid_add)
    ImageView ivPidAdd;

    @InjectView(R.id.iv_certificate_add)
    ImageView ivCertificateAdd;

    /** 待删除的其他证书的tag集合 */
    private List<String> mRemovedOthersTags = new ArrayList<>();

    /** 个人照片 */
    private UploadPictureModel mPersonal;

    /** 身份证照片 */
    private UploadPictureModel mPid;

    /** 证书 */
    private UploadPictureModel mCertificate;

    /**
     * 为其他证书图片分配后继的标识并添加到列表中
     * 
     * @return 标识，如：other5
     */
    private String nextOtherKey(UploadPictureModel bean) {
        // Post-increment means the first call yields "other0" and leaves the index at 1. The index
        // never goes down, so a tag is never reused after its picture is deleted, and a late
        // result for a removed picture cannot land on a new one.
        String nextTag = "other" + mNextOtherIndex++;
        bean.setTag(nextTag);
        // The bean must carry its tag before it enters the adapter, since setUploadFailedByTag
        // later finds it by that tag.
        mAdapter.addPicture(bean);
        return nextTag;
    }

    /**
     * 点击各类证书图片时：可编辑时进入本地拍照选择模块；仅查看模式下只可查看。
     * 
     * @param REQUEST_CODE 拍照Activity返回时区分是哪个对象的操作结果
     * @param catalogueId 证件类别
     * @param bean 证书实体类
     */
    private void onCertificateClick(int REQUEST_CODE, int catalogueId, UploadPictureModel bean) {
        if (mIsQueryMode) {
            showPicture(bean);
        } else {
            startPictureActivity(REQUEST_CODE, catalogueId, bean);
        }
    }

    /**
     * 进入拍照选择模块
     * 
     * @param REQUEST_CODE 拍照Activity返回时区分是哪个对象的操作结果
     * @param catalogueId 证件类别
     * @param bean 证书实体类
     */
    private void startPictureActivity(int REQUEST_CODE, int catalogueId, UploadPictureModel bean) {
        Intent intent;
        // Three sources: no bean opens the picker empty, a local file reopens that file, and
        // otherwise the server picture is opened by its file ID.
        if (bean == null) {
            intent = ActivityCertificationPic.getJumpIntentLocal(getActivity(), catalogueId, null);

        } else if (bean.getFilePath() != null) {
            intent = ActivityCertificationPic.getJumpIntentLocal(getActivity(), catalogueId, bean.getFilePath());

        } else {
            intent = ActivityCertificationPic.getJumpIntentUrl(getActivity(), catalogueId, bean.getFileId());
        }
        // The request code comes back through onActivityResult to onImageResult, which uses it to
        // choose personal (1), ID (2) or certificate (3).
        startActivityForResult(intent, REQUEST_CODE);
    }

    /** 查看证书图片：有本地文件时显示本地文件，否则按图片ID显示 */
    private void showPicture(UploadPictureModel bean) {
        if (bean == null) {
            return;
        }
        String path = bean.getFilePath();
        if (path != null) {
            // A local file is shown through a URI obtained from FileSaver rather than a raw path.
            PhotoUtil.showImageByUrl(getActivity(), FileSaver.getUriForFile(getContext(), new File(path)).toString());
        } else {
            PhotoUtil.showImageById(getActivity(), bean.getFileId());
        }
    }

    @Override
    public void onItemClick(int position, UploadPictureModel bean) {
        // A null bean marks the grid's add button.
        if (bean == null) {
            // Item为[+]按钮
            if (!mIsQueryMode) {
                // remainCount is four minus the adapter's size, so a size of 1 passes 3 to the
                // picker; results come back under request code 4.
                int remainCount = 4 - mAdapter.size();
                startActivityForResult(ActivityCertificationPic.getJumpIntentMulti(getActivity(),
                        3, remainCount), 4);
            }
        } else {
            // Item为图片
            String path = bean.getFilePath();
            // Tapping a failed item retries it: the failed mark is cleared, mIsAllUploaded drops
            // so a submit waits again, and the same tag is reused so a success overwrites that
            // tag's entry in mOthersIdsMap.
            if (bean.isUploadFailed()) {
                mAdapter.setUploadFailedAt(position, false);
                String tag = bean.getTag();
                mIsAllUploaded = false;
                // The third argument is the extension from the last dot, so "/sdcard/a.b/c.jpg"
                // gives ".jpg".
                mHelper.upload(path, tag, path.substring(path.lastIndexOf('.')));
            } else if (path != null && !path.isEmpty()) {
                PhotoUtil.showImageByUrl(getActivity(), FileSaver.getUriForFile(getContext(), new File(path)).toString());
            } else {
                PhotoUtil.showImageById(getActivity(), bean.getFileId());
            }
        }
    }

    @Override
    public void onImageResult(int requestCode, String imagePath, boolean isBitmap) {
        UploadPictureModel bean;
        ImageView imageView;
        ImageView imageAdd;
        String tag;

        // Codes 1 to 3 each reuse the stored bean, keeping any file ID it already holds, give it
        // the new local path, clear its failed mark and hide its overlay. They then continue to
        // showUploadedPicture with their own tag.
        switch (requestCode) {
            case 1:
                //共通
                bean = withFilePath(mPersonal, imagePath);
                bean.setUploadFailed(false);
                mPersonal = bean;
                lyPersonalFailed.setVisibility(View.GONE);
                imageView = ivPersonal;
                imageAdd = ivPersonalAdd;
                tag = "personal";
                break;

            case 2:
                //共通
                bean = withFilePath(mPid, imagePath);
                bean.setUploadFailed(false);
                mPid = bean;
                lyPidFailed.setVisibility(View.GONE);
                imageView = ivPid;
                imageAdd = ivPidAdd;
                tag = "pid";
                break;

            case 3:
                //共通
                bean = withFilePath(mCertificate, imagePath);
                bean.setUploadFailed(false);
                mCertificate = bean;
                lyCertificateFailed.setVisibility(View.GONE);
                imageView = ivCertificate;
                imageAdd = ivCertificateAdd;
                tag = "cert";
                break;

            // An extra certificate gets a fresh bean, which nextOtherKey tags and adds to the
            // grid, and is uploaded at once. It returns early because it has no fixed thumbnail
            // view.
            case 4:
                //其他
                bean = new UploadPictureModel();
                bean.setFilePath(imagePath);
                tag = nextOtherKey(bean);
                mIsAllUploaded = false;
                mHelper.upload(imagePath, tag, imagePath.substring(imagePath.lastIndexOf('.')));
                return;

            default:
                return;
        }

        //共通
        showUploadedPicture(imagePath, imageView, imageAdd, tag);
    }

    /**
     * 显示本地缩略图并开始上传该图片
     */
    private void showUploadedPicture(String imagePath, ImageView imageView, ImageView imageAdd, String tag) {
        // The placeholder is swapped for the thumbnail before uploading, so the pick stays visible
        // even if the upload later fails.
        imageView.setVisibility(View.VISIBLE);
        imageAdd.setVisibility(View.GONE);
        Picasso.with(getActivity()).load(new File(imagePath)).into(imageView);

        // Clearing mIsAllUploaded before the upload starts is what makes submitWhenReady wait for
        // it.
        mIsAllUploaded = false;
        mHelper.upload(imagePath, tag, imagePath.substring(imagePath.lastIndexOf('.')));
    }

    /**
     * 给{@link UploadPictureModel}设置本地文件路径，为空时新建
     */
    private UploadPictureModel withFilePath(UploadPictureModel model, String filePath) {
        // Keeps an existing bean, so a file ID it already holds survives a new pick.
        UploadPictureModel ret = model;
        if (ret == null) {
            ret = new UploadPictureModel();
        }
        ret.setFilePath(filePath);
        return ret;
    }

    /**
     * 给{@link UploadPictureModel}设置图片ID，为空时新建
     */
    private UploadPictureModel withFileId(UploadPictureModel model, int fileId) {
        UploadPictureModel ret = model;
        if (ret == null) {
            ret = new UploadPictureModel();
        }
        ret.setFileId(fileId);
        return ret;
    }

    @Override
    public void onUploadFailed(final String tag) {
        // Results may arrive after the fragment has left its activity; the view changes below
        // would then have nothing to act on, so the call is dropped.
        if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Posted to the UI thread because showFailedState changes view visibility and may close
        // the loading indicator.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showFailedState(tag);
            }
        });
    }

    /**
     * 显示某图片上传失败的提示UI
     */
    private void showFailedState(String tag) {
        // A failure ends a pending submit: the loading indicator closes and, with the flag
        // cleared, onAllUploadsDone will not post the event, so the user must submit again.
        if (mIsPending4AllUploaded) {
            mIsPending4AllUploaded = false;
            ((BaseFragmentActivity) getActivity()).dismissLoading();
        }
        View failedView;
        switch (tag) {
            case "personal":
                if (mPersonal != null) {
                    mPersonal.setUploadFailed(true);
                }
                failedView = lyPersonalFailed;
                break;
            case "pid":
                if (mPid != null) {
                    mPid.setUploadFailed(true);
                }
                failedView = lyPidFailed;
                break;
            case "cert":
                if (mCertificate != null) {
                    mCertificate.setUploadFailed(true);
                }
                failedView = lyCertificateFailed;
                break;
            // Any other tag belongs to an extra certificate; the adapter marks it, and since there
            // is no fixed overlay the method returns early.
            default:
                mAdapter.setUploadFailedByTag(tag, true);
                return;
        }
        failedView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUploadSuccess(String tag, UploadPictureModel model) {
        if (model == null) {
            return;
        }

        switch (tag) {
            case "personal":
                mPersonalId = model.getFileId();
                break;
            case "pid":
                mIdPid = model.getFileId();
                break;
            case "cert":
                mCertificateId = model.getFileId();
                break;

            // Extra certificates are stored by tag, so a retry for the same tag replaces its ID
            // rather than adding a second one.
            default:
                mOthersIdsMap.put(tag, model.getFileId());
        }
    }

    @Override
    public void onAllUploadsDone(boolean anyFailed) {
        // Acts only on the first report after uploads were restarted; setting mIsAllUploaded here
        // keeps a repeated report from posting a second event.
        if (!mIsAllUploaded) {
            mIsAllUploaded = true;
            if (mIsPending4AllUploaded) {
                postEventSubmit();
            }
        }
    }

    /**
     * 返回加载完成的其他证书ID集合
     */
    private List<Integer> getOthersIds() {
        // Deleted tags are dropped here rather than at deletion, so an upload that finishes after
        // its picture was deleted is still left out. HashMap iteration gives the IDs in no fixed
        // order.
        List<Integer> ret = new ArrayList<>();
        // 删除已移除的图片ID
        for (String tag : mRemovedOthersTags) {
            mOthersIdsMap.remove(tag);
        }

        for (Map.Entry<String, Integer> entry : mOthersIdsMap.entrySet()) {
            ret.add(entry.getValue());
        }
        return ret;
    }

    @Override
    public void onDeleteClick(int position) {
        // Read the bean before removing it, since after removeAt the position refers to the next
        // item.
        UploadPictureModel bean = mAdapter.getItem(position);
        mAdapter.removeAt(position);
        if (bean == null) {
            return;
        }
        String tag = bean.getTag();
        // Cancelling stops a running upload. The tag is also recorded because a prefilled picture
        // or a finished upload already has an ID in mOthersIdsMap that must stay out of the
        // submit.
        mHelper.cancelUpload(tag);
        mRemovedOthersTags.add(tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful picks are passed on; PhotoUtil calls onImageResult with the same
        // request code.
        if (resultCode == Activity.RESULT_OK) {
            PhotoUtil.onActivityResultImages(requestCode, data, this);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_submit, R.id.ly_personal, R.id.ly_pid, R.id.ly_certificate})
    public void onClick(View view) {
        // Each frame passes its own request code and category: personal 1 and 0, ID 2 and 1,
        // certificate 3 and 2. The request code must match its case in onImageResult.
        switch (view.getId()) {
            case R.id.ly_personal:
                onCertificateClick(1, 0, mPersonal);
                break;

            case R.id.ly_pid:
                onCertificateClick(2, 1, mPid);
                break;

            case R.id.ly_certificate:
                onCertificateClick(3, 2, mCertificate);
                break;

            case R.id.btn_submit:
                if (mIsQueryMode) {
                    // In query mode the button only leaves: the activity is finished through
                    // ActivityStack and back is then pressed.
                    ActivityStack.getInstance().finishActivity(getActivity());
                    getActivity().onBackPressed();
                } else {
                    checkParamsThenSubmit();
                }
                break;
        }
    }

    /** 检测证照片是否齐全，然后确认提交 */
    private void checkParamsThenSubmit() {
        // Only the three fixed pictures are required, and each must be picked or prefilled and not
        // marked failed. A picture still uploading passes here and is waited for in
        // submitWhenReady.
        if (mPersonal == null || mPersonal.isUploadFailed()) {
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.invalid_personal_photo)));
            return;
        }

        if (mPid == null || mPid.isUploadFailed()) {
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.invalid_pid_photo)));
            return;
        }

        if (mCertificate == null || mCertificate.isUploadFailed()) {
            EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.invalid_teacher_certificate)));
            return;
        }
        showSubmitConfirmDialog();
    }

    private void postEventSubmit() {
        // Sends the IDs recorded by onUploadSuccess or fillCertifyInfo; a fixed picture whose ID
        // was never recorded sends the int default 0.
        TchCertSubmitEvent event = new TchCertSubmitEvent();
        event.setUserPicture(mPersonalId);
        event.setIdPhoto(mIdPid);
        event.setTeacherCertificate(mCertificateId);
        event.setOtherCertificate(getOthersIds());
        EventBus.getDefault().post(event);
    }

    private void showSubmitConfirmDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        // Failed extra certificates do not block submission; they only switch the dialog to its
        // warning text.
        int contentResId = mAdapter.hasUploadFailed() ? R.string.submit_dialog_message_has_fail
                : R.string.submit_dialog_message;

        builder.setMessage(contentResId);
        builder.setTitleRes(R.string.tip);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitWhenReady();
            }
        });
        builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /** 提交事件，若图片仍在上传，则等上传完毕后再发送 */
    private void submitWhenReady() {
        // While uploads are running the submit is deferred. The flag makes onAllUploadsDone post
        // the event, and the loading indicator stays up until then or until showFailedState closes
        // it.
        if (mIsAllUploaded) {
            postEventSubmit();
        } else {
            mIsPending4AllUploaded = true;
            ((BaseFragmentActivity) getActivity()).showLoading();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_qualification, null);
        ButterKnife.inject(this, view);

        // The cache calls back into this fragment for every tag, so it must exist before any pick
        // returns.
        mHelper = new PictureUploadCache(this, getActivity(), 1);
        Bundle bundle = getArguments();
        // Any STATUS other than 4 means query mode; with no STATUS the screen stays editable.
        // getArguments must not be null here.
        if (bundle.containsKey("STATUS")) {
            mIsQueryMode = bundle.getInt("STATUS") != 4;
        }
        mTchCertifyInfoModel = bundle.getParcelable("CTI_MODEL");

        // initLayout must run before fillCertifyInfo because it creates mAdapter, which
        // nextOtherKey fills. It also reads mIsQueryMode, so that flag has to be set first.
        initLayout();

        fillCertifyInfo();
        return view;
    }

    /**
     * 将从接口获取的证件ID转换成{@link UploadPictureModel}并回填到对应的{@link ImageView}上
     */
    private void fillCertifyInfo() {
        if (mTchCertifyInfoModel == null) {
            return;
        }

        ivPersonal.setVisibility(View.VISIBLE);
        ivPersonalAdd.setVisibility(View.GONE);
        ivPid.setVisibility(View.VISIBLE);
        ivPidAdd.setVisibility(View.GONE);
        ivCertificate.setVisibility(View.VISIBLE);
        ivCertificateAdd.setVisibility(View.GONE);

        mPersonalId = mTchCertifyInfoModel.getUserPicture();
        mIdPid = mTchCertifyInfoModel.getIdPhoto();
        mCertificateId = mTchCertifyInfoModel.getTeacherCertificate();
        // Beans are built from the server IDs, so taps reopen those pictures and
        // checkParamsThenSubmit sees them as present.
        mPersonal = withFileId(mPersonal, mPersonalId);
        mPid = withFileId(mPid, mIdPid);
        mCertificate = withFileId(mCertificate, mCertificateId);

        PhotoUtil.loadFileImage(getActivity(), mPersonalId, ivPersonal);
        PhotoUtil.loadFileImage(getActivity(), mIdPid, ivPid);
        PhotoUtil.loadFileImage(getActivity(), mCertificateId, ivCertificate);
        // Each existing extra certificate gets a new tag, and its ID goes straight into the map
        // because it needs no upload.
        for (int v : mTchCertifyInfoModel.getOtherCertificate()) {
            UploadPictureModel bean = new UploadPictureModel();
            bean.setFileId(v);
            String tag = nextOtherKey(bean);
            mOthersIdsMap.put(tag, v);
        }
        // Nothing is uploading, so a submit with untouched data can be sent at once.
        mIsAllUploaded = true;
    }

    /**
     * 初始化界面
     */
    private void initLayout() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        rvOther.setLayoutManager(manager);
        rvOther.setItemAnimator(new DefaultItemAnimator());

        int dp12 = DisplayUtil.dpToPx(12f, getResources());
        // dp12 is 12dp in pixels, and half of it is the grid spacing.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(4, dp12 / 2, false, 0);
        rvOther.addItemDecoration(itemDecoration);
        // The row height is a quarter of the screen width minus 3.5 times dp12: with a 1080 px
        // screen and dp12 of 36 px, (1080 - 126) / 4 = 238.5, cast to 238.
        int rvHeight = (int) ((DisplayUtil.getScreenSize(getActivity()).getWidth() - dp12 * 7 / 2f) / 4F);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvOther.getLayoutParams();
        params.height = rvHeight;
        rvOther.setLayoutParams(params);

        mAdapter = new AdapterOtherCert(getActivity(), rvHeight, mIsQueryMode);
        mAdapter.setActionListener(this);
        rvOther.setAdapter(mAdapter);

        // Each fixed frame is square, a third of the width left after two 12dp and two 18dp gaps:
        // with 1080 px, 36 px and 54 px, (1080 - 72 - 108) / 3 = 300.
        int width =
                (DisplayUtil.getScreenSize(getActivity()).getWidth()
                        - DisplayUtil.dpToPx(12f, getResources()) * 2 - DisplayUtil.dpToPx(18f, getResources()) * 2) / 3;
        LinearLayout.LayoutParams parms2 = (LinearLayout.LayoutParams) lyPersonal.getLayoutParams();
        parms2.width = width;
        parms2.height = width;
        lyPersonal.setLayoutParams(parms2);
        // All three frames share one LayoutParams instance, so changing it for one changes all.
        lyPid.setLayoutParams(parms2);
        lyCertificate.setLayoutParams(parms2);

        btnSubmit.setText(mIsQueryMode ? R.string.back_to_personal_center : R.string.submit_audit);
        // The overlays start hidden and appear only through showFailedState.
        lyPersonalFailed.setVisibility(View.GONE);
        lyPidFailed.setVisibility(View.GONE);
        lyCertificateFailed.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            // Asks the cache to cancel its uploads once the fragment is destroyed.
            mHelper.cancelAll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views; the upload state fields outlive the view.
        ButterKnife.reset(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
