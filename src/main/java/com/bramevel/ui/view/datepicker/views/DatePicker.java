/*
 * Combines a title bar, a week row and a month grid into a date picker that shows the calendar
 * either as a drop-down popup under the title or inline below it. In popup mode a dimming mask
 * fills the space under the title. The mask fades in when the popup opens and fades out after it
 * closes, and tapping it closes the popup. Date choices reported by the title view close any open
 * popup and are passed to the listener set through setOnSingleDateSelected. Most public setters
 * delegate to the child views.
 */
package com.bramevel.ui.view.datepicker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bramevel.R;
import com.bramevel.ui.view.calendar.listener.DatePickerListener;
import com.bramevel.ui.view.calendar.listener.OnItemClickListener;
import com.bramevel.ui.view.calendar.listener.PositionClickListener;

public class DatePicker extends LinearLayout implements PositionClickListener {
  private TitleView titleView;
  private MonthView monthView;
  private WeekView weekView;
  private LinearLayout popupContent;
  private PopupWindow popupWindow;
  private DatePickerListener listener;
  private boolean usePopup = true;
  private View maskView;

  public DatePicker(Context context) {
    this(context, null);
  }

  /**
   * initViews must run before setupLayout, because it creates the child views and reads usePopup
   * from the attributes, and setupLayout needs both.
   */
  public DatePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    initViews(context, attrs);
    setupLayout(context);
  }

  private void setupLayout(Context context) {
    addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    if (usePopup) {
      maskView = new View(context);
      // Starts GONE; fadeInMask shows it, and fadeOutMask hides it again only once its fade has
      // ended.
      maskView.setBackgroundColor(Color.parseColor("#a0000000"));
      maskView.setVisibility(GONE);
      maskView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          if (popupWindow.isShowing()) {
            popupWindow.dismiss();
          }
        }
      });
      // Height 0 with weight 1 makes the mask take all the height left under the title.
      addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
      initPopup(context);
    } else {
      // Inline mode never creates popupWindow, so it stays null and every later popup access tests
      // usePopup first.
      addView(popupContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
      titleView.setIsCalendarShow(true);
    }
  }

  private void initViews(final Context context, AttributeSet attrs) {
    titleView = new TitleView(context);
    LayoutParams layoutParam = new LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    monthView = new MonthView(context);
    weekView = new WeekView(context);
    monthView.setOnPageChangeListener(titleView);
    initPopupContent(context, layoutParam);
    titleView.setOnSingleDataSelected(new DatePickerListener() {
      @Override public void sameDaySelected(String y, String m, String d, String w) {
        // usePopup is tested first so that popupWindow, null in inline mode, is not dereferenced;
        // the popup closes before the listener hears of the choice.
        if (usePopup && popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
        if (listener != null) {
          listener.sameDaySelected(y, m, d, w);
        }
      }

      @Override public void selected(String y, String m, String d, String w) {
        if (usePopup && popupWindow.isShowing()) {
          popupWindow.dismiss();
        }
        if (listener != null) {
          listener.selected(y, m, d, w);
        }
      }
    }, monthView);
    readAttributes(context, attrs);
  }

  /**
   * One white vertical container with the week row above the month grid becomes either the popup's
   * content or an inline child.
   */
  private void initPopupContent(final Context context, LayoutParams layoutParam) {
    popupContent = new LinearLayout(context);
    popupContent.setBackgroundColor(Color.WHITE);
    popupContent.setOrientation(VERTICAL);
    popupContent.addView(weekView, layoutParam);
    popupContent.addView(monthView, layoutParam);
  }

  /**
   * Every dismiss, whether from a mask tap, a date choice or dismissPopup, clears the title's
   * shown flag and fades the mask out.
   */
  private void initPopup(Context context) {
    popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

      @Override public void onDismiss() {
        titleView.setIsCalendarShow(false);
        fadeOutMask();
      }
    });
    titleView.setOnDateClickListener(new OnClickListener() {

      @Override public void onClick(View view) {
        // The mask stays visible until its fade-out ends, so this check keeps a title tap from
        // reopening the popup while the last close is still fading.
        if (popupWindow.isShowing() || maskView.getVisibility() != GONE)
          return;
        popupWindow.showAsDropDown(titleView);
        fadeInMask();
      }
    });
  }

  private void readAttributes(Context context, AttributeSet attrs) {
    // Indices into R.styleable.DatePicker
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DatePicker);
    monthView.setColorEnable(typedArray.getColor(R.styleable.DatePicker_dpColorEnable, Color.BLACK));
    monthView.setColorDisable(typedArray.getColor(R.styleable.DatePicker_dpColorDisable, Color.rgb(213, 213, 213)));
    monthView.setColorCircle(typedArray.getColor(R.styleable.DatePicker_dpColorCircle, Color.rgb(0, 160, 233)));
    monthView.setColorSelected(typedArray.getColor(R.styleable.DatePicker_dpColorSelected, Color.WHITE));
    titleView.setBackgroundColor(typedArray.getColor(R.styleable.DatePicker_dpTitleBackground, Color.WHITE));
    // usePopup is set here, inside initViews, before setupLayout reads it; recycle must follow the
    // last read from the TypedArray.
    usePopup = typedArray.getBoolean(R.styleable.DatePicker_dpUsePopup, true);
    typedArray.recycle();
  }

  /**
   * The mask is GONE beforehand, so it is made visible in onAnimationStart for the 300 ms fade to
   * show.
   */
  private void fadeInMask() {
    YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeIn);
    composer.duration(300L);
    composer.withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
      @Override public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

      }

      @Override public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        titleView.setIsCalendarShow(true);
        maskView.setVisibility(View.VISIBLE);
      }

      @Override public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {

      }

      @Override public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

      }
    });
    composer.playOn(maskView);
  }

  private void fadeOutMask() {
    YoYo.AnimationComposer composer = YoYo.with(Techniques.FadeOut);
    composer.duration(300L);
    composer.withListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
      @Override public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

      }

      @Override public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {

      }

      @Override public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // The click guard on the title relies on the mask turning GONE only at this point.
        maskView.setVisibility(View.GONE);
      }

      @Override public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {

      }
    });
    composer.playOn(maskView);
  }

  public void resetView() {
    titleView.toPreviousDay();
  }

  public void setLunarShow(boolean isLunarShow) {
    monthView.setLunarShow(isLunarShow);
    weekView.setLunarShow(isLunarShow);
  }

  public void refreshView() {
    titleView.toNextDay();
  }

  public void setMultiSelectEnable(boolean enable) {
    monthView.setIsMultiSelectEnable(enable);
  }

  /**
   * Returns true only when a showing popup was closed; in inline mode it returns false without
   * touching popupWindow.
   */
  public boolean dismissPopup() {
    if (usePopup && popupWindow.isShowing()) {
      popupWindow.dismiss();
      return true;
    }
    return false;
  }

  public void setCanLeftClick(boolean isCan) {
    titleView.setCanLeftClick(isCan);
  }

  public void setCanRightClick(boolean isCan) {
    titleView.setCanRightClick(isCan);
  }

  public void setColor(int color) {
    titleView.setColor(color);
    monthView.setColorMain(color);
  }

  public void setDate(int year, int month, int day, int week) {
    titleView.setDate(year, month, day, week);
  }

  public void setDateRange(String min, String max) {
    monthView.setMinDate(min);
    monthView.setMaxDate(max);
  }

  public void setLeftRightClickListener(TitleView.LeftRightListener listener) {
    titleView.setOnLeftRightListener(listener);
  }

  public void setOnDateSelected(OnItemClickListener listener) {
  }

  /**
   * The listener is read at each selection, so it can be replaced at any time.
   */
  public void setOnSingleDateSelected(DatePickerListener listener) {
    this.listener = listener;
  }
}
