/*
 * Runs the teacher certification screen. It either shows the current review state or, when the
 * status is 4, walks through a two-step form. onCreate takes STATUS from the Intent, or fetches it
 * with loadUserInfo when it is 0 or absent. initView then sets up the header. It either shows the
 * step directly or first fetches the stored certification data through loadCertifyInfo. Step 0
 * hosts FragmentCertification and step 1 hosts FragmentTeaQualUpload inside fl_cti. The two
 * EventBus handlers fill the shared submitModel: TchCertToNextEvent moves on to step 1 and
 * TchCertSubmitEvent sends the request.
 */
package com.bramevel.ui.activity.teacher;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bramevel.R;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.TchCertSubmitEvent;
import com.bramevel.common.event.TchCertToNextEvent;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.api.teacher.CertifyApi;
import com.bramevel.domain.beans.BaseUser;
import com.bramevel.domain.beans.jsonreceive.ApiResult;
import com.bramevel.domain.beans.jsonreceive.TchCertifyInfoModel;
import com.bramevel.domain.beans.jsonreceive.UserInfoModel;
import com.bramevel.domain.beans.jsonsend.BaseSend;
import com.bramevel.domain.beans.jsonsend.GetUserInfoModel;
import com.bramevel.domain.beans.jsonsend.SubmitTchCertifyModel;
import com.bramevel.ui.base.BaseFragmentActivity;
import com.bramevel.ui.fragment.teacher.FragmentCertification;
import com.bramevel.ui.fragment.teacher.FragmentTeaQualUpload;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.SpUtil;
import com.bramevel.util.UserManager;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ActivityCertification extends BaseFragmentActivity {

    private FragmentCertification certificationFragment;
    private TchCertifyInfoModel certifyInfo;
    /**
     * 0 means not yet known and triggers a fetch. initView and the back handling branch on the
     * values 1, 2, 3 and 4.
     */
    private int certifyStatus;
    /**
     * 0 is the info fragment and 1 is the upload fragment. Pressing back on step 1 returns to step
     * 0 instead of leaving.
     */
    private int currentStep;
    private FragmentTeaQualUpload teaQualFragment;
    /**
     * Created by whichever event handler runs first and filled across both steps. This keeps the
     * step-0 fields until the photos arrive and the model is submitted.
     */
    private SubmitTchCertifyModel submitModel;

    @InjectView(R.id.iv_status)
    ImageView ivStatus;
    @InjectView(R.id.rl_prompt)
    RelativeLayout rlPrompt;
    @InjectView(R.id.rl_right)
    RelativeLayout rlRight;
    @InjectView(R.id.tv_check_reason)
    TextView tvCheckReason;
    @InjectView(R.id.tv_cti_prompt)
    TextView tvCtiPrompt;
    @InjectView(R.id.v_padding)
    View vPadding;
    /**
     * Created in the constructor, so it posts to the thread that builds the activity. It is used
     * only to delay closing after a successful submit.
     */
    private Handler handler;

    public ActivityCertification() {
        this.currentStep = 0;

        this.handler = new Handler();
    }

    /**
     * Numbers each reason from 1 followed by "、" and joins them with newlines, with no trailing
     * newline. For example, ["a", "b"] gives "1、a\n2、b". A null or empty list gives "". The
     * endless do/while exits through the return once the index reaches count.
     */
    private String formatFailReasons(List<String> failedReason) {
        StringBuilder sb;
        int count;
        if ((failedReason != null) && (!failedReason.isEmpty())) {
            sb = new StringBuilder();
            count = failedReason.size();
            int startIndex = 0;
            do {
                if (startIndex >= count) {
                    return sb.toString();
                }
                sb.append(startIndex + 1).append("、").append(failedReason.get(startIndex));
                if (startIndex < count - 1) {
                    sb.append("\n");
                }
                ++startIndex;
            } while (true);
        }
        return "";
    }

    private void showFragmentForStep(int step, FragmentTransaction transaction) {
        // The fragment not belonging to the requested step is removed from view first
        if (step != 0 && certificationFragment != null) {
            transaction.hide(certificationFragment);
            return;
        }
        if (step != 1 && teaQualFragment != null) {
            transaction.hide(teaQualFragment);
        }
    }

    /**
     * The fragment is created and added only once, and the bundle becomes its arguments only at
     * that moment. Later calls just show it again, so later bundles are ignored.
     * commitAllowingStateLoss lets the commit go through even if it runs from a network callback
     * after the state was saved.
     */
    private void showCertificationFragment(FragmentTransaction transaction, Bundle bundle) {
        if (certificationFragment == null) {
            certificationFragment = new FragmentCertification();
            certificationFragment.setArguments(bundle);
            transaction.add(R.id.fl_cti, certificationFragment);
        }

        transaction.show(certificationFragment);

        // Only in form mode (status 4) does the title follow the step.
        if (certifyStatus == 4) {
            setTitle(R.string.input_info);
        }
        transaction.commitAllowingStateLoss();
    }

    private void submitCertification(SubmitTchCertifyModel model) {
        // The user id is read from UserManager here. parseInt throws if that id is not numeric.
        model.setUserId(Integer.parseInt(UserManager.getInstance().getUser(this).getUserID()));
        ApiClient.createApi(CertifyApi.class).submitTchCertify(this, model)
                .subscribe(new ApiSubscriber<ApiResult>(true, true, this) {
                    @Override
                    protected void onSuccess(ApiResult apiResult) {
                        EventBus.getDefault().post(new MsgShow(MsgShow.MsgType.Toast, getString(R.string.submit_success)));
                        // Closing waits 1500 ms after the toast is posted. super.onBackPressed
                        // skips this class's override, so there is no step change and no confirm
                        // dialog.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityCertification.super.onBackPressed();
                            }
                        }, 1500L);
                    }
                });
    }

    private void loadUserInfo(String userInfoId) {
        GetUserInfoModel infoModel = new GetUserInfoModel();
        infoModel.setUserId(Integer.parseInt(UserId));
        infoModel.setUserInfoId(userInfoId);
        // defaultIfEmpty turns an empty response into a fresh UserInfoModel, so onSuccess still
        // runs and initView is reached.
        ApiClient.createApi(CertifyApi.class).getUserInfo(this, infoModel)
                .defaultIfEmpty(new UserInfoModel())
                .subscribe(new ApiSubscriber<UserInfoModel>(true, false, this) {
                    @Override
                    protected void onSuccess(UserInfoModel userInfoModel) {
                        // The fetched info is saved before the null check, even when it is the
                        // empty default model.
                        SpUtil.saveUserInfo(getApplicationContext(), userInfoModel);
                        if (userInfoModel != null) {
                            // If the server also reports 0, initView takes the non-form branch. It
                            // fetches certification info and leaves the prompt text unset.
                            certifyStatus = userInfoModel.getCertifyStatus();
                            initView();
                        }
                    }
                });
    }

    /**
     * Builds the dialog body: the formatted reasons in a TextView inside a ScrollView. With more
     * than 7 reasons the scroll height is capped; a line height of 40 px, for example, gives 7.5 ×
     * 40 = 300 px. The cap counts reasons, not wrapped lines.
     */
    private View createFailReasonView() {
        String failReason;
        if (certifyInfo == null) {
            failReason = "";
        } else {
            failReason = formatFailReasons(certifyInfo.getCertifyFailedReason());
        }
        int count;
        if (certifyInfo == null) {
            count = 0;
        } else {
            if (certifyInfo.getCertifyFailedReason() == null) {
                count = 0;
            } else {
                count = certifyInfo.getCertifyFailedReason().size();
            }

        }
        View v = getLayoutInflater().inflate(R.layout.dialog_fail_reason, null);
        TextView textView = (TextView) v.findViewById(R.id.text);
        ScrollView scrollView = (ScrollView) v.findViewById(R.id.scroll_view);
        if (count > 7) {
            // Limit the visible area to seven and a half lines
            ((LinearLayout.LayoutParams) scrollView.getLayoutParams()).height = ((int) (textView.getLineHeight() * 7.5F));
        }
        textView.setText(failReason);

        return v;
    }

    /**
     * Builds the fragment arguments from the launch extras plus CTI_MODEL and STATUS. These only
     * matter for a fragment created in this call. currentStep is set before the switch, so
     * onBackPressed and later events see the new step.
     */
    private void showStep(int step) {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        if (certifyInfo != null) {
            extras.putParcelable("CTI_MODEL", certifyInfo);
        }
        extras.putInt("STATUS", certifyStatus);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        showFragmentForStep(step, transaction);
        currentStep = step;
        switch (step) {
            case 0:
                showCertificationFragment(transaction, extras);
                break;
            case 1:
                showUploadFragment(transaction, extras);
                break;
        }
    }

    private void showUploadFragment(FragmentTransaction transaction, Bundle bundle) {
        if (teaQualFragment == null) {
            teaQualFragment = new FragmentTeaQualUpload();
            teaQualFragment.setArguments(bundle);
            transaction.add(R.id.fl_cti, teaQualFragment);
        }

        transaction.show(teaQualFragment);

        if (certifyStatus == 4) {
            setTitle(R.string.upload_teacher_certificate);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fetches the stored certification data for the current user, and an empty response becomes an
     * empty model. The model is stored before showStep, so the fragment arguments and the
     * fail-reason dialog can use it. Status 3 opens that dialog automatically.
     */
    private void loadCertifyInfo() {
        BaseUser user = UserManager.getInstance().getUser(this);
        BaseSend baseSend = new BaseSend();
        baseSend.setUserId(Integer.parseInt(user.getUserID()));
        ApiClient.createApi(CertifyApi.class).getTchCertify(this, baseSend)
                .defaultIfEmpty(new TchCertifyInfoModel())
                .subscribe(new ApiSubscriber<TchCertifyInfoModel>(true, true, this) {
                    @Override
                    protected void onSuccess(TchCertifyInfoModel tchCertifyInfoModel) {
                        certifyInfo = tchCertifyInfoModel;
                        showStep(currentStep);
                        if (certifyStatus == 3) {
                            showFailReasonDialog();
                        }
                    }
                });
    }

    /**
     * The positive button dismisses the dialog and starts recertification. The negative button
     * only dismisses it.
     */
    private void showFailReasonDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setContentView(createFailReasonView());
        builder.setPositiveButton(R.string.cti_reset, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                recertification();
            }
        });
        builder.setNegativeButton(R.string.got_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Form mode (status 4) sets the input_info title, shows the padding, hides the prompt and
     * reason link, and shows the step at once without a fetch. Other statuses show the prompt
     * header and fetch the data first; the step appears when that data arrives.
     */
    private void initView() {
        if (certifyStatus == 4) {
            setTitle(R.string.input_info);
            vPadding.setVisibility(View.VISIBLE);
            rlPrompt.setVisibility(View.GONE);
            tvCheckReason.setVisibility(View.GONE);
            showStep(currentStep);
        } else {
            setTitle(R.string.tch_certification);
            vPadding.setVisibility(View.GONE);
            rlPrompt.setVisibility(View.VISIBLE);
            loadCertifyInfo();
        }
        // Sets the prompt text, reason link and icon for statuses 1, 2 and 3. Status 3 also
        // relabels the right button as the restart action. Status 4 and other values leave these
        // views unchanged.
        switch (certifyStatus) {
            case 1:
                tvCtiPrompt.setText(getString(R.string.pending));
                tvCheckReason.setVisibility(View.GONE);
                ivStatus.setImageResource(R.drawable.icon_cerfity);
                break;
            case 2:
                tvCtiPrompt.setText(getString(R.string.pass));
                tvCheckReason.setVisibility(View.GONE);
                ivStatus.setImageResource(R.drawable.icon_cerfity);
                break;
            case 3:
                setRightBtnBackground(getString(R.string.cti_reset), 0);
                tvCtiPrompt.setText(getString(R.string.not_pass));
                tvCheckReason.setVisibility(View.VISIBLE);
                ivStatus.setImageResource(R.drawable.icon_cerfity_failed);
                break;
        }

    }

    @Override
    protected String getActionTitle() {
        return null;
    }

    @OnClick({R.id.rl_left})
    void back() {
        onBackPressed();
    }

    @OnClick({R.id.tv_check_reason})
    void checkReason() {
        showFailReasonDialog();
    }

    /**
     * From step 1, back returns to step 0. In form mode on step 0, a dialog asks before leaving,
     * and its confirm calls the superclass so the dialog does not reopen. Every other case leaves
     * normally.
     */
    @Override
    public void onBackPressed() {
        if (1 == currentStep) {
            showStep(0);
        } else if (certifyStatus == 4) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            builder.setMessage(getString(R.string.certify_message));
            builder.setTitleRes(R.string.tip);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityCertification.super.onBackPressed();
                }
            });
            builder.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_certification);
        ButterKnife.inject(this);

        // Bundle.getInt returns 0 when the key maps to no int, so a status of 0 is treated the
        // same as a missing one.
        if (getIntent().hasExtra("STATUS")) {
            certifyStatus = getIntent().getExtras().getInt("STATUS");
        }

        // With status 0 the real status is fetched first, and initView runs only after that fetch
        // succeeds.
        if (certifyStatus == 0) {
            loadUserInfo(UserId);
        } else {
            initView();
        }
    }

    /**
     * Copies the four picture values from the upload step into submitModel. The identity fields
     * stored earlier by TchCertToNextEvent are kept, then the model is submitted.
     */
    public void onEventMainThread(TchCertSubmitEvent tchCertSubmitEvent) {
        if (tchCertSubmitEvent != null) {
            if (submitModel == null) {
                submitModel = new SubmitTchCertifyModel();
            }

            submitModel.setUserPicture(tchCertSubmitEvent.getUserPicture());
            submitModel.setIdPhoto(tchCertSubmitEvent.getIdPhoto());
            submitModel.setTeacherCertificate(tchCertSubmitEvent.getTeacherCertificate());
            submitModel.setOtherCertificate(tchCertSubmitEvent.getOtherCertificate());
        }

        submitCertification(submitModel);
    }

    /**
     * Stores the identity and contact fields from the info step, then switches to the upload step.
     */
    public void onEventMainThread(TchCertToNextEvent tchCertToNextEvent) {
        if (tchCertToNextEvent != null) {
            if (submitModel == null) {
                submitModel = new SubmitTchCertifyModel();
            }

            submitModel.setIdCard(tchCertToNextEvent.getIdCard());
            submitModel.setPhoneNumber(tchCertToNextEvent.getPhoneNumber());
            submitModel.setUserSex(tchCertToNextEvent.getUserSex());
            submitModel.setUserTrueName(tchCertToNextEvent.getUserTrueName());
        }

        showStep(1);
    }

    @OnClick({R.id.rl_right})
    void recertification() {
        Intent intent = new Intent(this, ActivityCertification.class);
        intent.putExtra("STATUS", 4);
        if (certifyInfo != null) {
            intent.putExtra("CTI_MODEL", certifyInfo);
        }
        startActivity(intent);
        super.onBackPressed();
    }
}
