/*
 * Plays a list of ValueAnimators as one sequence, each eased by a CubicBezierInterpolator built
 * from four control values. The Builder collects units through nextUnit() and its setters, and
 * build() configures one animator per unit and passes the list to setupChain. setupChain wires
 * each animator's listeners so that the start or the end of one unit starts the next. Every
 * listener forwards events with the unit's position to the shared update and state listeners.
 * Those listeners are read when each event fires, so they may be set after build().
 */
package com.bramevel.ui.view.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class SequenceAnimator {

  /**
   * Animators in unit order; a unit's position here is the idx reported to listeners, and start()
   * starts element 0.
   */
  private List<ValueAnimator> animators;
  private AnimationUpdateListener updateListener;
  private AnimationStateListener stateListener;
  /**
   * Set by start() and cleared only in the last unit's onAnimationEnd, so it follows the last unit
   * rather than every unit.
   */
  private boolean running;

  public SequenceAnimator() {
    animators = new ArrayList<>();
    running = false;
  }

  /**
   * Used for the last unit only: it chains nothing further, and its end clears running so start()
   * can run the sequence again.
   */
  private void setupListeners(final int idx, ValueAnimator animator) {
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        if (updateListener != null) updateListener.onUpdate(animation, idx);
      }
    });
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (stateListener != null) stateListener.onStart(animation, idx);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (stateListener != null) stateListener.onEnd(animation, idx);
        running = false;
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }
    });
  }

  /**
   * Starts nextAnimator from this animator's onAnimationStart, so both play together; the next
   * unit's own start delay then offsets it from this start.
   */
  private void chainOnStart(final int idx, ValueAnimator animator,
      final ValueAnimator nextAnimator) {
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        if (updateListener != null) updateListener.onUpdate(animation, idx);
      }
    });
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (stateListener != null) stateListener.onStart(animation, idx);
        nextAnimator.start();
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (stateListener != null) stateListener.onEnd(animation, idx);
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }
    });
  }

  /**
   * The state listener hears of the end before nextAnimator starts, so units play strictly one
   * after another.
   */
  private void chainOnEnd(final int idx, ValueAnimator animator, final ValueAnimator nextAnimator) {
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        if (updateListener != null) updateListener.onUpdate(animation, idx);
      }
    });
    animator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        if (stateListener != null) stateListener.onStart(animation, idx);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (stateListener != null) stateListener.onEnd(animation, idx);
        nextAnimator.start();
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }
    });
  }

  public void cancel() {
    for (ValueAnimator animator : animators) {
      if (animator != null && animator.isRunning()) {
        animator.cancel();
      }
    }
  }

  void addAnimator(ValueAnimator animator) {
    animators.add(animator);
  }

  public void setStateListener(AnimationStateListener listener) {
    this.stateListener = listener;
  }

  public void setUpdateListener(AnimationUpdateListener listener) {
    this.updateListener = listener;
  }

  /**
   * Needs at least one unit: with an empty list the loop is skipped and list.get(-1) throws
   * IndexOutOfBoundsException. Animators are added in order on a fresh list, so
   * animators.get(lastIndex) is the last unit's animator.
   */
  void setupChain(List<AnimatorUnit> list) {
    int length = list.size();
    for (int i = 0; i < length - 1; i++) {
      AnimatorUnit currentU = list.get(i);
      AnimatorUnit nextU = list.get(i + 1);
      addAnimator(currentU.animator);
      // Without an explicit start delay the next unit follows this one's end,
      // otherwise it is started together with this one.
      if (nextU.startDelay < 0) {
        // Example with units A and B without a start delay and C with setStartDelay(100): A's end
        // starts B, and B's start starts C, which begins 100 ms after B.
        chainOnEnd(i, currentU.animator, nextU.animator);
      } else {
        chainOnStart(i, currentU.animator, nextU.animator);
      }
    }
    int lastIndex = length - 1;
    addAnimator(list.get(lastIndex).animator);
    setupListeners(lastIndex, animators.get(lastIndex));
  }

  public boolean isRunning() {
    return running;
  }

  /**
   * A call while running returns at once; listeners are attached only once in setupChain, so a
   * later start replays the same chain.
   */
  public void start() {
    if (running) {
      return;
    }
    running = true;
    animators.get(0).start();
  }

  public interface AnimationUpdateListener {
    void onUpdate(ValueAnimator animator, int idx);
  }

  public interface AnimationStateListener {
    void onStart(Animator animator, int idx);

    void onEnd(Animator animator, int idx);
  }

  /**
   * Keeps the unit being edited in unit and the finished ones in units; a unit joins the list only
   * when nextUnit() or build() closes it, and every setter throws until nextUnit() has been
   * called.
   */
  public static class Builder {
    private List<AnimatorUnit> units;
    private AnimatorUnit unit;

    public Builder() {
      units = new ArrayList<>();
    }

    /**
     * A unit without values gets a 0 to 1 float animator. A unit without setStartDelay gets the
     * delay field, which stays 0 unless assigned, so it starts as soon as the unit before it ends.
     */
    private ValueAnimator buildAnimator(AnimatorUnit unit) {
      if (unit.animator == null) {
        unit.animator = ValueAnimator.ofFloat(0, 1);
      }
      unit.animator.setInterpolator(
          new CubicBezierInterpolator(unit.controlX1, unit.controlY1, unit.controlX2,
                                      unit.controlY2));
      unit.animator.setDuration(unit.duration);
      if (unit.startDelay < 0) {
        unit.animator.setStartDelay(unit.delay);
      } else {
        unit.animator.setStartDelay(unit.startDelay);
      }
      return unit.animator;
    }

    private void ensureUnit() {
      if (unit == null) {
        throw new IllegalStateException("You should call nextUnit() first!!");
      }
    }

    public Builder setControlPoints(float x1, float y1, float x2, float y2) {
      ensureUnit();
      unit.controlX1 = x1;
      unit.controlY1 = y1;
      unit.controlX2 = x2;
      unit.controlY2 = y2;
      return this;
    }

    public Builder setStartDelay(int time) {
      ensureUnit();
      unit.startDelay = time;
      return this;
    }

    public Builder setFloatValues(float... values) {
      ensureUnit();
      unit.animator = ValueAnimator.ofFloat(values);
      return this;
    }

    public Builder setIntValues(int... values) {
      ensureUnit();
      unit.animator = ValueAnimator.ofInt(values);
      return this;
    }

    /**
     * Without any nextUnit() call the list stays empty and setupChain throws.
     */
    public SequenceAnimator build() {
      if (unit != null) {
        units.add(unit);
      }
      SequenceAnimator sequenceAnimator = new SequenceAnimator();
      for (AnimatorUnit u : units) {
        buildAnimator(u);
      }
      sequenceAnimator.setupChain(units);
      return sequenceAnimator;
    }

    public Builder nextUnit() {
      if (unit != null) {
        units.add(unit);
      }
      unit = new AnimatorUnit();
      return this;
    }

    public Builder setDuration(int duration) {
      ensureUnit();
      unit.duration = duration;
      return this;
    }

  }

  private static class AnimatorUnit {
    int delay;

    ValueAnimator animator;
    /**
     * -1 means unset, and the unit then follows the end of the one before it; 0 or more makes it
     * start with the one before it, delayed by that many milliseconds.
     */
    int startDelay = -1;
    int duration;
    float controlX1;
    float controlY1;
    float controlX2;
    float controlY2;
  }
}
