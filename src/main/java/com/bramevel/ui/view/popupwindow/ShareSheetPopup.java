/*
 * Shows a full-screen share sheet with four share targets and a cancel entry in a DimPopupWindow,
 * with no separate background view. Share buttons call the matching ShareListener method and then
 * dismiss(), while cancel and the root layout only dismiss. canShow goes false in show() and back
 * to true directly in the dismiss listener, so the sheet can be reopened as soon as it closes.
 * isShowing() reports the window's own state.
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

import com.bramevel.R;
import com.bramevel.ui.view.DimPopupWindow;
import com.bramevel.ui.view.ImageTextButton;
import com.bramevel.ui.view.ShareListener;

public class ShareSheetPopup {

  private Context context;
  private DimPopupWindow popupWindow;
  private ShareListener listener;
  private View anchorView;

  /**
   * Reset in onDismiss rather than after an animation, since no background fade runs here.
   */
  private boolean canShow = true;

  public ShareSheetPopup(Context context, View anchorView) {
    this.context = context;
    this.anchorView = anchorView;
    // Builds the window in the constructor. Context and anchorView must be assigned first because
    // setupPopup() inflates with context.
    setupPopup();
  }

  private void bindButtons(View rootView) {
    ImageTextButton qZoneButton = (ImageTextButton) rootView.findViewById(R.id.itb_qZone);
    ImageTextButton qqButton = (ImageTextButton) rootView.findViewById(R.id.itb_qq_friend);
    ImageTextButton weixinFriendCircle = (ImageTextButton) rootView.findViewById(R.id.itb_wx_moments);
    ImageTextButton weixinFriend = (ImageTextButton) rootView.findViewById(R.id.itb_wx_friends);

    qZoneButton.setImgResource(R.drawable.q_zone_logo);
    qZoneButton.setTexts(context.getString(R.string.share_qzone));
    qqButton.setImgResource(R.drawable.qq_logo);
    qqButton.setTexts(context.getString(R.string.share_qq_friend));
    weixinFriendCircle.setImgResource(R.drawable.wx_friends_circle);
    weixinFriendCircle.setTexts(context.getString(R.string.share_wx_friend_circle));
    weixinFriend.setImgResource(R.drawable.wx_friend);
    weixinFriend.setTexts(context.getString(R.string.share_wx_friends));

    qZoneButton.setOnClickListener(new ShareSheetClickListener());
    qqButton.setOnClickListener(new ShareSheetClickListener());
    weixinFriendCircle.setOnClickListener(new ShareSheetClickListener());
    weixinFriend.setOnClickListener(new ShareSheetClickListener());
  }

  private void setupPopup() {
    View rootView = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
    // The full-screen size lets the ll_root click below catch taps outside the buttons.
    popupWindow = new DimPopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.clearAnchors();
    popupWindow.resetBounds();
    popupWindow.setFocusable(true);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    // Outside touches also dismiss, together with the background drawable set just below.
    popupWindow.setOutsideTouchable(true);
    popupWindow.setAnimationStyle(R.style.popwin_anim_style);

    bindButtons(rootView);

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
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        // Runs for every dismissal path, so the next show() is allowed right after the window
        // closes.
        canShow = true;
      }
    });
  }

  public void dismiss() {
    popupWindow.dismiss();
  }

  public void setShareListener(ShareListener listener) {
    this.listener = listener;
  }

  public boolean isShowing() {
    return popupWindow.isShowing();
  }

  public void show() {
    if (!canShow) {
      // avoid double showing
      return;
    }
    // Cleared before showAtLocation, so repeated calls while the sheet is open return early.
    canShow = false;
    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
  }

  class ShareSheetClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      // wx_friends goes to onShareWechat() and wx_moments to shareWechatMoments(); any other id
      // only dismisses.
      switch (v.getId()) {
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
        case R.id.itb_wx_friends:
          if (listener != null) {
            listener.onShareWechat();
          }
          break;
        case R.id.itb_wx_moments:
            if (listener != null) {
                listener.shareWechatMoments();
            }
            break;
        default:
          break;
      }
      // Dismissal follows the callback, so the listener runs with the sheet still on screen.
      dismiss();
    }
  }
}
