/*
 * Shows a full-screen sheet for editing a group: a name field limited to 10 characters and a
 * four-column grid of students backed by AdapterGroupEdit. Callers build the popup, then call
 * setData() to fill the name, selection and list before calling show(). Confirm hands the
 * adapter's selected and removed ids, the stored type and the current name to the listener. The
 * confirm button is enabled only while the trimmed name is non-empty. A mask view fades in on show
 * and, through the dismiss listener, fades out with a FadeOutAnimationListener.
 */
package com.bramevel.ui.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.Animator;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;
import com.bramevel.common.beans.jsonreceive.StudentInfoModel;
import com.bramevel.ui.adapter.AdapterGroupEdit;

import java.util.List;

public class GroupEditPopup {

  View maskView;
  private AdapterGroupEdit adapter;

  /**
   * Guards show() against a second call and is cleared by show() itself.
   */
  boolean canShow = true;
  private Context context;
  private PopupWindow popupWindow;
  private View anchorView;
  private OnGroupConfirmListener listener;
  private EditText nameEditText;
  private String initialName;
  /**
   * Set through setData() and passed back unchanged in the confirm callback.
   */
  private int type;

  public GroupEditPopup(Context context, View anchorView, View maskView) {
    this.context = context;
    this.anchorView = anchorView;
    this.maskView = maskView;
    this.maskView.setVisibility(View.GONE);
    setupPopup();
  }

  private void createPopup(View rootView) {
    popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    popupWindow.setFocusable(true);
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setAnimationStyle(R.style.popwin_anim_style);
  }

  /**
   * Confirm does not dismiss the popup; closing is left to the listener or the back button.
   */
  private void onConfirm() {
    if (listener != null) {
      listener.onGroupConfirm(adapter.getSelectedIds(), adapter.getRemovedIds(), type,
              nameEditText.getText().toString());
    }
  }

  private void setupViews(View rootView) {
    View backButton = rootView.findViewById(R.id.btn_group_cancel);
    View confirmButton = rootView.findViewById(R.id.btn_group_confirm);
    nameEditText = (EditText) rootView.findViewById(R.id.et_group_name);
    setupNameEditText();
    nameEditText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Enabled state follows the trimmed text, so a name made only of spaces keeps confirm
        // disabled.
        confirmButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    backButton.setOnClickListener((v) -> dismiss());
    // initialName is null until setData() runs, and TextUtils.isEmpty treats null as empty, so
    // confirm starts disabled.
    confirmButton.setEnabled(!TextUtils.isEmpty(initialName));
    confirmButton.setOnClickListener((v) -> onConfirm());

    adapter = new AdapterGroupEdit();
    RecyclerView listView = (RecyclerView) rootView.findViewById(R.id.rv_group_edit);
    listView.setLayoutManager(new GridLayoutManager(context, 4));
    listView.setAdapter(adapter);
  }

  private void setupNameEditText() {
    // strips newlines and limits the name to 10 chars without splitting a surrogate pair
    nameEditText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
      String newValue = source.toString().replace("\n", "");

      // holdValue is the room left once the replaced range is removed. For a dest of length 8 with
      // nothing selected, holdValue = 10 - (8 - 0) = 2.
      int holdValue = 10 - (dest.length() - (dend - dstart));
      if (holdValue <= 0) {
        // No room is left, so the insertion is dropped entirely.
        return "";
      } else if (holdValue >= end - start) {
        // The whole insertion fits, so it is kept with its newlines removed.
        return newValue;
      } else {
        // Cuts the insertion down to the remaining room. Pasting "abc" into the example above
        // gives innerEnd = 0 + 2, so "ab" is kept.
        int innerEnd = start + holdValue;
        // If the last kept char is a high surrogate, its low half would be cut off, so the cut
        // moves back by one. When that leaves nothing, the whole insertion is rejected.
        if (Character.isHighSurrogate(newValue.charAt(innerEnd - 1))) {
          --innerEnd;
          if (innerEnd == start) {
            return "";
          }
        }
        return newValue.subSequence(start, innerEnd);
      }
    }});
  }

  private void setupPopup() {
    View rootView = LayoutInflater.from(context).inflate(R.layout.popup_manage_group, null);
    createPopup(rootView);
    // Views are bound after the window exists. setData() relies on nameEditText and adapter, which
    // are set here.
    setupViews(rootView);
    popupWindow.setOnDismissListener(() -> {
      if (maskView != null) {
        YoYo.AnimationComposer animator = YoYo.with(Techniques.FadeOut);
        animator.duration(300L);
        animator.withListener(new FadeOutAnimationListener(this));
        // The mask's fade-out listener is given this popup instance.
        animator.playOn(GroupEditPopup.this.maskView);
      }
    });
  }

  public void dismiss() {
    popupWindow.dismiss();
  }

  public void setOnConfirmListener(OnGroupConfirmListener listener) {
    this.listener = listener;
  }

  public void setData(List<Integer> selectedIds, List<StudentInfoModel> data, int type,
          String initialName) {
    this.type = type;
    this.initialName = initialName;
    // setText also fires the text watcher, so the confirm button's state follows initialName.
    nameEditText.setText(initialName);
    adapter.setSelectedIds(selectedIds);
    adapter.setNewData(data);
  }

  public void show() {
    if (!canShow) {
      // avoid double showing
      return;
    }
    canShow = false;
    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    if (maskView != null) {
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
          GroupEditPopup.this.maskView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }
      });
      animator.playOn(maskView);
    }
  }

  public interface OnGroupConfirmListener {

    void onGroupConfirm(List<Integer> selectedStudents, List<Integer> removedIds, int type,
            String groupName);
  }
}
