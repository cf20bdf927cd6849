/*
 * Shows a full-screen bottom sheet with three camera actions and a cancel entry, and fades a
 * separate background view in and out alongside it. The constructor hides the background and
 * builds the window once. show() displays the window and fades the background in. Any dismissal,
 * whether from the window itself or from a tap, runs the dismiss listener, which fades the
 * background out. The canShow flag is shared between show() and that fade-out: it goes false on
 * show and returns to true only when the fade-out finishes, so show() calls before then are
 * ignored.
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

public class CameraPopup2 {

  private Context context;
  private PopupWindow popupWindow;
  private CameraActionListener listener;
  private View anchorView;
  private View backgroundView;

  /**
   * Set false by show() and restored only in the fade-out's end callback, so it covers both the
   * time the sheet is visible and the 300 ms fade after dismissal.
   */
  private boolean canShow = true;

  public CameraPopup2(Context context, View anchorView, View backgroundView) {
    this.context = context;
    this.anchorView = anchorView;
    this.backgroundView = backgroundView;
    // Starts hidden so the first fade-in in show() begins from an invisible background.
    this.backgroundView.setVisibility(View.GONE);
    // Runs last because it inflates with context, which must already be stored.
    setupPopup();
  }

  private void bindViews(View rootView) {
    TextView takePhotoButton = (TextView) rootView.findViewById(R.id.tv_take_photo);
    TextView photographButton = (TextView) rootView.findViewById(R.id.tv_photograph);
    TextView bigPhotoButton = (TextView) rootView.findViewById(R.id.tv_big_photo);
    TextView cancelButton = (TextView) rootView.findViewById(R.id.tv_cancel);
    LinearLayout cameraPopupLayout = (LinearLayout) rootView.findViewById(R.id.ll_camera);

    takePhotoButton.setText(context.getString(R.string.pc_take_photo));
    photographButton.setText(context.getString(R.string.pc_photograph));
    bigPhotoButton.setText(context.getString(R.string.big_photo));

    // Every entry, including cancel and the layout itself, gets a listener, so any tap ends in
    // dismiss().
    takePhotoButton.setOnClickListener(new CameraMenuClickListener());
    photographButton.setOnClickListener(new CameraMenuClickListener());
    bigPhotoButton.setOnClickListener(new CameraMenuClickListener());
    cancelButton.setOnClickListener(new CameraMenuClickListener());
    // The layout's id matches no action case, so a tap on it only closes the popup.
    cameraPopupLayout.setOnClickListener(new CameraMenuClickListener());
  }

  private void hideAnimated() {
    if (backgroundView != null) {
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
          // The background is hidden only once the fade finishes, so the fade-out stays visible.
          // canShow returns to true at the same moment, which lets show() run again.
          backgroundView.setVisibility(View.GONE);
          canShow = true;
        }
      });
      animator.playOn(backgroundView);
    }
  }

  private void setupPopup() {
    View rootView = LayoutInflater.from(context).inflate(R.layout.popwin_camera, null);
    // MATCH_PARENT in both directions makes the window cover the whole screen, so taps outside the
    // visible menu still land on its views.
    popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setFocusable(true);
    // A background drawable is set so the window can react to the back key and outside touches,
    // which PopupWindow on older Android releases ignores without one.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setAnimationStyle(R.style.popwin_anim_style);

    bindViews(rootView);

    // Fires for every dismissal path, including the back key and dismiss(), so the background
    // fade-out is never skipped.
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

  public void setListener(CameraActionListener listener) {
    this.listener = listener;
  }

  public void show() {
    if (!canShow) {
      // avoid double showing
      return;
    }
    // Cleared before showing, so a repeated call is already blocked.
    canShow = false;
    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    if (backgroundView != null) {
      YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeIn);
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
          // The background is made visible only when the fade starts, after being GONE since
          // construction or since the last fade-out.
          backgroundView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }
      });
      animator.playOn(backgroundView);
    }
  }

  public interface CameraActionListener {

    void takePhoto();

    void fromRoll();

    void bigPhoto();
  }

  class CameraMenuClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // Action ids call the listener first and dismiss() runs at the end, so the listener is
      // invoked while the popup is still showing.
      switch (v.getId()) {
        case R.id.tv_take_photo:
          if (listener != null) {
            listener.takePhoto();
          }
          break;
        case R.id.tv_photograph:
          if (listener != null) {
            listener.fromRoll();
          }
          break;
        case R.id.tv_big_photo:
          if (listener != null) {
            listener.bigPhoto();
          }
          break;
        default:
          // cancel or background: only dismiss
          break;
      }
      dismiss();
    }
  }

}
