/*
 * Shows a full-screen share sheet with four share targets and a cancel entry, fading a separate
 * background view in on show and out after any dismissal. The constructor hides the background and
 * builds the window once. Each share button calls the matching ShareCallback method and then
 * dismiss(), while cancel and the root layout only dismiss. Any kind of dismissal runs
 * hideAnimated(), whose end callback hides the background and resets canShow. As a result, show()
 * stays blocked from the moment it runs until that fade completes.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;
import com.bramevel.ui.view.ImageTextButton;

public class SharePopup {

  private Context context;
  private PopupWindow popupWindow;
  private ShareCallback listener;
  private View anchorView;
  private View backgroundView;

  /**
   * Shared between show() and the fade-out end callback. While false, it covers both the visible
   * time and the 300 ms fade after dismissal.
   */
  private boolean canShow = true;

  public SharePopup(Context context, View anchorView, View backgroundView) {
    this.context = context;
    this.anchorView = anchorView;
    this.backgroundView = backgroundView;
    // Hidden up front so the first FadeIn in show() starts from a gone view.
    this.backgroundView.setVisibility(View.GONE);
    setupPopup();
  }

  private void bindShareButtons(View rootView) {
    ImageTextButton qZoneButton = (ImageTextButton) rootView.findViewById(R.id.itb_qZone);
    ImageTextButton qqButton = (ImageTextButton) rootView.findViewById(R.id.itb_qq_friend);
    ImageTextButton weixinFriendCicle = (ImageTextButton) rootView
            .findViewById(R.id.itb_wx_friend_circle);
    ImageTextButton weixinFriend = (ImageTextButton) rootView.findViewById(R.id.itb_wx_friends);

    qZoneButton.setImgResource(R.drawable.q_zone_logo);
    qZoneButton.setTexts(context.getString(R.string.share_qzone));
    qqButton.setImgResource(R.drawable.qq_logo);
    qqButton.setTexts(context.getString(R.string.share_qq_friend));
    weixinFriendCicle.setImgResource(R.drawable.wx_friends_circle);
    weixinFriendCicle.setTexts(context.getString(R.string.share_wx_friend_circle));
    weixinFriend.setImgResource(R.drawable.wx_friend);
    weixinFriend.setTexts(context.getString(R.string.share_wx_friends));

    // All four share buttons use the same listener type, which branches on the view id.
    qZoneButton.setOnClickListener(new ShareButtonClickListener());
    qqButton.setOnClickListener(new ShareButtonClickListener());
    weixinFriendCicle.setOnClickListener(new ShareButtonClickListener());
    weixinFriend.setOnClickListener(new ShareButtonClickListener());
  }

  private void hideAnimated() {
    if (backgroundView != null) {
      // Fades out over 300 ms; the view is set GONE only once the fade ends.
      YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeOut);
      animator.duration(300L);
      animator.withListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          backgroundView.setVisibility(View.GONE);
          // Reset here rather than in onDismiss, so show() cannot start a new fade-in while the
          // fade-out is still running.
          canShow = true;
        }
      });
      animator.playOn(backgroundView);
    }
  }

  private void setupPopup() {
    View rootView = LayoutInflater.from(context).inflate(R.layout.popwin_share, null);
    // MATCH_PARENT both ways makes the window cover the screen, and the ll_root click below turns
    // taps outside the buttons into a dismissal.
    popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setFocusable(true);
    // The background drawable lets the window react to the back key and outside touches, which
    // older PopupWindow releases ignore without one.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setAnimationStyle(R.style.popwin_anim_style);

    bindShareButtons(rootView);

    TextView cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel_share);
    LinearLayout sharePopupLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);

    sharePopupLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    // Runs for dismiss() and for window-driven closes alike, so the background always fades out.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        hideAnimated();
      }
    });
  }

  public void dismiss() {
    popupWindow.dismiss();
  }

  public void setShareListener(ShareCallback listener) {
    this.listener = listener;
  }

  public void show() {
    if (!canShow) {
      // avoid double showing
      return;
    }
    // Cleared before showAtLocation, so any further show() call returns early until the fade-out
    // resets it.
    canShow = false;
    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    if (backgroundView != null) {
      YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeIn);
      animator.duration(300L);
      animator.withListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animator) {
        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationStart(Animator animator) {
          // The background becomes visible only as the fade-in starts.
          backgroundView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }
      });
      animator.playOn(backgroundView);
    }
  }

  public interface ShareCallback {

    void shareQzone();

    void shareQQ();

    void shareWeiXin();

    void shareWeiXinfriend();
  }

  class ShareButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // The friend-circle button calls shareWeiXin() and the friends button calls
      // shareWeiXinfriend(). Ids that match no case skip the callback but still dismiss.
      switch (v.getId()) {
        case R.id.itb_wx_friends:
          if (listener != null) {
            listener.shareWeiXinfriend();
          }
          break;
        case R.id.itb_wx_friend_circle:
          if (listener != null) {
            listener.shareWeiXin();
          }
          break;
        case R.id.itb_qZone:
          if (listener != null) {
            listener.shareQzone();
          }
          break;
        case R.id.itb_qq_friend:
          if (listener != null) {
            listener.shareQQ();
          }
          break;
      }
      // Runs after the callback, so the listener is called while the sheet is still showing, and
      // the fade-out begins only afterward.
      dismiss();
    }
  }
}
