/*
 * Shows the exams in a teacher share and lets the user act on them, with behaviour split by the
 * integer share type read from the launching intent. Type 0 takes its data from an extracted-share
 * model in the intent and lets the user tick exams and save the ticked ones. Other types load the
 * exam list from HomeTeacherApi by share id and offer copying the link, creating a new share or
 * stopping the current one. onCreate injects the views, then initData fills the shared fields and
 * starts loadShareExam, then initView wires the title bar, header and buttons. refreshCounts
 * recomputes counters, validity text and button states from those fields, and is called again
 * after loads and after a share is created.
 */
package com.bramevel.ui.activity.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bramevel.R;
import com.bramevel.color.StringUtils;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.ExtractShareExamModel;
import com.bramevel.domain.beans.jsonreceive.SaveShareExamBody;
import com.bramevel.domain.beans.jsonreceive.ShareExam;
import com.bramevel.domain.beans.jsonreceive.ShareExamDetailModel;
import com.bramevel.domain.beans.jsonreceive.ShareExamDisplayInfo;
import com.bramevel.domain.beans.jsonreceive.StopShareExamBody;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.ShareExamBodySend;
import com.bramevel.domain.beans.jsonsend.ShareGetExamBodySend;
import com.bramevel.ui.adapter.AdapterQuestions;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.CreateShareDialog;
import com.bramevel.util.ClipUtil;
import com.bramevel.util.CropCircleTransformation;
import com.bramevel.util.DateUtil;
import com.bramevel.util.DateUtils;
import com.bramevel.util.SpUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class ActivityQuestions extends BaseFragmentActivity {
    @InjectView(R.id.iv_icon)
    protected ImageView mIconView;
    @InjectView(R.id.tv_share_title)
    protected TextView mTitleView;
    @InjectView(R.id.tv_type)
    protected TextView mTypeView;
    @InjectView(R.id.tv_time)
    protected TextView mTimeView;
    @InjectView(R.id.tv_num)
    protected TextView mNumView;
    @InjectView(R.id.tv_expiration_date)
    protected TextView mExpirationDateView;
    @InjectView(R.id.rv_question_list)
    protected RecyclerView mQuestionListView;
    @InjectView(R.id.btn_save)
    protected TextView mBtnSave;
    @InjectView(R.id.btn_copy)
    protected View mBtnCopy;
    @InjectView(R.id.btn_share)
    protected TextView mBtnShare;
    @InjectView(R.id.btn_line)
    protected View mBtnLine;
    @InjectView(R.id.ll_no_data)
    View mNoDataView;

    /**
     * 查看试题
     */
    private int shareType = 0;
    /**
     * Replaced by showQuestions on each call and null until a list has been shown; several click
     * handlers check for that null.
     */
    private AdapterQuestions adapter = null;
    private String userFace = null;
    private String shareName = null;
    private String userName = null;
    private String courseName = null;
    private String schoolName = null;
    private String shareDateTime = null;
    private String shareLink = null;

    /**
     * Set only in type 0, from the model's getShareERId; saveExam sends this, while shareERId
     * holds the model's user id in that type.
     */
    private String extractShareERId = null;

    /**
     * In type 0 this is the model's user id, passed to the preview as userId; in other types it is
     * the share's own id, used to load, re-share and stop the share.
     */
    private String shareERId = null;
    private int expireDay = 0;
    private int examCount = 0;
    /**
     * When true, the share button creates a new share; otherwise it asks to stop the current one.
     * Copying the link is allowed only while it is false, and a successful createShare sets it to
     * false.
     */
    boolean hasValid;
    /**
     * setSaveEnabled ANDs this in, so while it is false the save button cannot be enabled.
     */
    private boolean isMatch = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        // Views must be injected before initData, because for type 0 loadShareExam shows the list
        // and calls refreshCounts synchronously. initView runs last so that bindHeaderInfo sees
        // the fields initData filled.
        ButterKnife.inject(this);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        this.shareType = intent.getIntExtra("key_look_over_questions", 0);
        ExtractShareExamModel model = intent
                .getParcelableExtra("key_share_extract_share_exam_model");
        UserInfoModel userInfoModel = SpUtil.getUserInfo(this);
        // In type 0 a null model leaves every share field at its default, so the header is empty
        // and the count reads 0.
        if (shareType == 0) {
            if (model != null) {
                this.userFace = model.getUserFace();
                this.shareName = model.getExtractShareExamDetail().getShareName();
                this.userName = model.getUserName();
                this.courseName = model.getExtractShareExamDetail().getCourseName();
                this.schoolName = model.getExtractShareExamDetail().getSchoolName();
                this.shareDateTime = model.getExtractShareExamDetail().getShareDateTime();
                this.expireDay = model.getExtractShareExamDetail().getExpireDay();
                this.shareERId = model.getUserId();
                this.extractShareERId = model.getShareERId();

                if (model.getShareExamDisplayInfos() != null) {
                    this.examCount = model.getShareExamDisplayInfos().size();
                }
                isMatch = model.getExtractShareExamDetail().isMatch();

            }
        } else {
            // Non-zero types show the current user's own face and read the share from a ShareExam
            // extra.
            this.userFace = userInfoModel.getUserFace();
            //分享的model
            ShareExam shareExam = intent.getParcelableExtra("key_share_share_exam");
            this.shareName = shareExam.getShareName();
            this.shareDateTime = shareExam.getShareDateTime();
            this.expireDay = shareExam.getExpireDay();
            this.examCount = shareExam.getExamCount();
            hasValid = shareExam.isHasValid();
            this.shareLink = shareExam.getShareLink();
            this.shareERId = shareExam.getShareERId();
        }

        loadShareExam(model);

    }

    private void loadShareExam(ExtractShareExamModel model) {
        if (shareType != 0) {
            ShareGetExamBodySend send = new ShareGetExamBodySend();
            send.setShareERId(this.shareERId);
            // defaultIfEmpty supplies an empty model when the call completes without a value, so
            // onSuccess still runs and switches to the empty view with a count of 0.
            ApiClient.createApi(HomeTeacherApi.class).getShareExamDetailList(this, send)
                    .defaultIfEmpty(new ShareExamDetailModel()).subscribe(new ApiSubscriber<ShareExamDetailModel>(false, true, this) {
                @Override
                protected void onSuccess(ShareExamDetailModel result) {
                    // Example: a response with 3 display infos shows them, sets examCount to 3 and
                    // hides the empty view; a null or empty list sets examCount to 0.
                    if (result == null || result.getShareExamDisplayInfos() == null || result.getShareExamDisplayInfos().size() <= 0) {
                        examCount = 0;
                        showEmptyView(true);
                    } else {
                        showQuestions(result.getShareExamDisplayInfos());
                        examCount = result.getShareExamDisplayInfos().size();
                        showEmptyView(false);
                    }
                    // Refreshed after either outcome because examCount drives the copy and share
                    // button states.
                    refreshCounts();
                }
            });

        } else {
            // If the model or its list is null, showQuestions is skipped and the empty view is not
            // toggled here.
            if (model != null && model.getShareExamDisplayInfos() != null) {
                showQuestions(model.getShareExamDisplayInfos());
            }
            refreshCounts();
        }
    }


    private void showQuestions(final List<ShareExamDisplayInfo> list) {

        adapter = new AdapterQuestions(this, list, shareType);
        mQuestionListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mQuestionListView.setAdapter(adapter);
        if (shareType == 0) {
            // Only type 0 listens for check changes. Example: 2 of 5 ticked enables save and keeps
            // the select-all label; 5 of 5 switches the right button to the cancel label.
            adapter.setCheckListener(new AdapterQuestions.CheckedCountListener() {
                @Override
                public void onCheckedCountChanged(int count) {
                    //数量大于0 保存
                    setSaveEnabled(count > 0);
                    setRightBtnBackground(count < adapter.getData().size() ? getString(R.string.select_all) : getString(R.string.select_all_cancel), 0);
                    setSelectedTitle(count);
                }
            });
        }

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openExamPreview((ShareExamDisplayInfo) ActivityQuestions.this.adapter.getItem(position));
            }
        });
        // A null or empty list shows the no-data view in place of the RecyclerView.
        showEmptyView(list == null || list.size() <= 0);


    }

    /**
     * Returns 0 for any text Integer.parseInt rejects, such as null, "12a" or a value beyond int
     * range.
     */
    private int parseIntSafe(String text) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return 0;
        }
    }

    private void openExamPreview(ShareExamDisplayInfo model) {
        // Type 1 items open no preview.
        if (shareType == 1) {
            return;
        }
        Intent intent = new Intent(this, ActivityWESetPreView.class);
        // Type 2 passes TEATYPE 1, and type 0, the only other type reaching here in practice,
        // passes 5.
        intent.putExtra("TEATYPE", shareType == 2 ? 1 : 5);
        intent.putExtra("paperId", parseIntSafe(model.getExamId()));
        intent.putExtra("paperName", model.getExamName());
        intent.putExtra("paperCount", model.getQuestionCount());
        intent.putExtra("userId", parseIntSafe(shareERId));
        startActivity(intent);
    }

    private void showEmptyView(boolean isEmpty) {
        // Exactly one of the no-data view and the list is visible at a time.
        mNoDataView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mQuestionListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }


    final void refreshCounts() {
        // Type 1 counts papers and the other types count questions, both from examCount.
        mNumView.setText(shareType == 1 ? getString(R.string.totle_test_paper, examCount) : getString(R.string.totle_questions, examCount));
        mExpirationDateView.setText(DateUtils.getValidityText(expireDay, hasValid));
        if (this.shareType == 0) {
            // Every refresh in type 0 disables save, which is enabled again only by the check
            // listener or the select-all button. The label shows a fixed message when isMatch is
            // false.
            mBtnSave.setText(isMatch ? getString(R.string.save_to_question) : "无法保存，学科或学段不一致");
            setSaveEnabled(false);
        } else {
            // Copy needs at least one exam and hasValid false, share needs at least one exam, and
            // the share label follows hasValid.
            mBtnCopy.setEnabled(examCount > 0 && !hasValid);
            mBtnShare.setEnabled(examCount > 0);
            mBtnShare.setText(hasValid ? "重新分享" : "停止分享");
        }
    }


    private void initView() {
        setSelectedTitle(0);
        setupSelectAllButton();
        setLeftOnClickListener(v -> onBackPressed());
        updateButtons();
        bindHeaderInfo();
        setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all does nothing until an adapter with at least one item exists.
                if (adapter == null || adapter.getData() == null || adapter.getData().size() == 0) {
                    return;
                }
                //未选完
                if (adapter.getData().size() > adapter.getCheckedCount()) {
                    for (ShareExamDisplayInfo info : adapter.getData()) {
                        info.setCheck(true);
                    }
                    setSaveEnabled(true);
                    setRightBtnBackground(getString(R.string.select_all_cancel), 0);
                } else {
                    for (ShareExamDisplayInfo info : adapter.getData()) {
                        info.setCheck(false);
                    }
                    setSaveEnabled(false);
                    setRightBtnBackground(getString(R.string.select_all), 0);
                }
                // The items were changed directly, so every row is redrawn and the title reads the
                // new count back from the adapter.
                adapter.notifyDataSetChanged();
                setSelectedTitle(adapter.getCheckedCount());
            }
        });
        mBtnSave.setOnClickListener(v -> saveExam());
        mBtnCopy.setOnClickListener(v -> ClipUtil.copyText(ActivityQuestions.this, shareLink));
        mBtnShare.setOnClickListener(v -> {
            // With no adapter yet, a message is shown instead of sharing or stopping.
            if (adapter == null) {
                showMsg("无数据");
            } else if (hasValid) {
                createShare();
            } else {
                confirmStopShare();
            }
        });
    }


    private void setSelectedTitle(int num) {
        // Type 0 shows the ticked count in the title; other types use a fixed title.
        setTitleJustTitle(shareType == 0 ? getString(R.string.selected_num_homework, num) : getString(R.string.look_over_share));
    }

    private void bindHeaderInfo() {
        //设置图标等
        loadUserIcon(userFace);
        mTitleView.setText(shareName);
        // The user, course and school line from getType is visible only in type 0.
        mTypeView.setVisibility(shareType == 0 ? View.VISIBLE : View.GONE);
        mTypeView.setText(getType());
        mTimeView.setText(DateUtil.formatRelative(DateUtil.parseDateTime(shareDateTime), "yyyy/MM/dd HH:mm"));
    }

    private void updateButtons() {
        // Type 0 shows only the save button; other types show copy, share and the separator line.
        mBtnSave.setVisibility(shareType == 0 ? View.VISIBLE : View.GONE);
        mBtnCopy.setVisibility(shareType == 0 ? View.GONE : View.VISIBLE);
        mBtnShare.setVisibility(shareType == 0 ? View.GONE : View.VISIBLE);
        mBtnLine.setVisibility(shareType == 0 ? View.GONE : View.VISIBLE);
    }

    private void setSaveEnabled(boolean is) {
        // With isMatch false the button stays disabled even when items are ticked.
        mBtnSave.setEnabled(isMatch && is);
    }

    private void loadUserIcon(final String icon) {
        // First loads a sized variant of the face URL, built by getSizedImageUrl, cropped to a
        // circle over the default placeholder.
        RequestCreator request = Picasso.with(this)
                .load(StringUtils.getSizedImageUrl(icon, 3));
        request.placeholder(R.drawable.ic_user_def);
        request.fit();
        request.centerCrop();
        request.transform(new CropCircleTransformation());
        request.into(mIconView, new Callback() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // fall back to the original image url
                RequestCreator request = Picasso.with(getApplicationContext())
                        .load(icon);
                // The retry uses the same placeholder, fit, crop and circle transform, but
                // registers no callback, so there is no further fallback.
                request.placeholder(R.drawable.ic_user_def);
                request.fit();
                request.centerCrop();
                request.transform(new CropCircleTransformation());
                request.into(mIconView);

            }
        });
    }


    @Override
    protected String getActionTitle() {
        // Returns no title here; the title text comes from setSelectedTitle.
        return null;
    }

    private void confirmStopShare() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle(getString(R.string.tip));
        builder.setMessage((CharSequence) "确定要停止分享吗？停止分享后，其他老师将无法提取");
        builder.setNegativeButton(getString(R.string.Cancel), (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(getString(R.string.set_sure), (dialog, which) -> {
            // On confirm, the body carries the share id and the share type as text (type 2 becomes
            // "2"). The dialog is handed to CancelShareCallback with the activity.
            StopShareExamBody body = new StopShareExamBody();
            body.setShareERId(shareERId);
            body.setShareTypeId(shareType + "");
            ApiClient.createApi(HomeTeacherApi.class).stopShareExam(this, body).defaultIfEmpty(new ApiResult()).subscribe(
                    new CancelShareCallback(this, false, true, this, dialog));


        });
        builder.create().show();

    }

    private void saveExam() {
        SaveShareExamBody body = new SaveShareExamBody();
        body.setShareERId(this.extractShareERId);
        List<String> ids = new ArrayList<>();
        // Only ticked exams are sent. This relies on adapter being set, and the save button is
        // enabled only after ticking items in a shown list.
        for (ShareExamDisplayInfo info : adapter.getData()) {
            if (info.isCheck()) {
                ids.add(info.getExamId());
            }
        }
        body.setExamIds(ids);
        ApiClient.createApi(HomeTeacherApi.class).saveShareExam(this, body).subscribe(new ApiSubscriber<ApiResult>(false, true, this) {
            @Override
            protected void onSuccess(ApiResult result) {
                // A success message appears only for result type 1; other result types show
                // nothing.
                if (result.getApiResultType() == 1) {
                    //保存成功
                    showMsg("保存成功", R.drawable.ic_dialog_success);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error shows the throwable's message when it has one, and otherwise a fixed
                // failure text.
                showMsg(e != null && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "保存失败", R.drawable.ic_dialog_failed);
            }
        });
    }

    private ShareExamBodySend buildShareExamBody(int hasPassword, int timelineTypeId) {
        ShareExamBodySend body = new ShareExamBodySend();
        body.setShareERId(shareERId);
        body.setHasSharePwd(hasPassword);
        body.setValidateTypeId(timelineTypeId);
        body.setShareTypeId(this.shareType);
        body.setShareName(this.shareName);
        // Every item in the adapter is copied into a new list and sent, whatever its check flag.
        if (adapter.getData() != null) {
            List<ShareExamDisplayInfo> list = new ArrayList<>();
            list.addAll(adapter.getData());
            body.setShareExamDisplayInfos(list);
        }
        return body;
    }

    /**
     * Maps the dialog's validity type to the value stored in expireDay: 2 gives 7, 3 gives 30, and
     * any other id, such as 1, is returned unchanged.
     */
    private int convertValidateType(int timelineTypeId) {
        switch (timelineTypeId) {
            case 2:
                return 7;
            case 3:
                return 30;
            default:
                return timelineTypeId;
        }
    }

    private void createShare() {
        // The dialog is not opened when the adapter holds no items.
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            showMsg("无数据");
            return;
        }
        CreateShareDialog dialog = new CreateShareDialog(this, new CreateShareDialog.ShareOptionListener() {
            @Override
            public void onShareOption(final DialogInterface dialog, int hasPassword, final int timelineTypeId) {
                ApiClient.createApi(HomeTeacherApi.class).createShareExam(ActivityQuestions.this, buildShareExamBody(hasPassword, timelineTypeId))
                        .defaultIfEmpty("").subscribe(new ApiSubscriber<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        // A non-empty result is taken as the new share link. defaultIfEmpty turns
                        // a completion without a value into an empty string, which lands in the
                        // failure branch.
                        if (!TextUtils.isEmpty(result)) {
                            dialog.dismiss();
                            // With hasValid false, refreshCounts enables copy and gives the share
                            // button its stop label. The new link is also copied to the clipboard.
                            hasValid = false;
                            shareLink = result;
                            expireDay = convertValidateType(timelineTypeId);
                            ClipUtil.copyText(ActivityQuestions.this, shareLink);
                            refreshCounts();
                        } else {
                            showMsg("分享失败", R.drawable.ic_dialog_failed);
                        }
                    }
                });
            }
        });
        // Only type 1 changes the dialog title.
        if (shareType == 1) {
            dialog.setTitle("分享试卷");
        }
        dialog.show();
    }

    private String getType() {
        // Joins the non-empty values of user, course and school with " - ". Example: user "A",
        // empty course and school "S" give "A - S"; all empty gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(userName)) {
            builder.append(userName);
        }
        if (!TextUtils.isEmpty(courseName)) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(" - ");
            }
            builder.append(courseName);
        }
        if (!TextUtils.isEmpty(schoolName)) {
            if (!TextUtils.isEmpty(builder.toString())) {
                builder.append(" - ");
            }
            builder.append(schoolName);
        }
        return builder.toString();
    }

    private void setupSelectAllButton() {
        // Only type 0 gets the select-all right button and its colour. The left text is set to
        // cancel, but the left button is then hidden.
        if (shareType == 0) {
            setRightBtnBackground(getString(R.string.select_all), 0);
            getRightBtn().setTextColor(getResources().getColor(R.color.main_color_04));
            setLeftText(getString(R.string.Cancel));
            getBtnleft().setVisibility(View.GONE);
        }
    }

}
