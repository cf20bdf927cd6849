/*
 * Drives a 120-second resend countdown on buttons and keeps its start time in SharedPreferences,
 * so the countdown survives leaving and reopening the screen. A caller stores the start with
 * saveStartTime and later calls startCountdown. The helper computes the elapsed seconds from the
 * stored time, disables the button and runs a CountdownThread on the shared executor that posts
 * the remaining seconds to the given Handler once per second. The slot variants use a separate
 * preferences file per slot so several countdowns with the same view id do not collide.
 */
package com.bramevel.ui.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Button;

import com.bramevel.util.ExecutorManager;

import java.util.Locale;

public class CountdownHelper {

	/**
	 * The key is "time" plus the view id. With no stored time the start is 0, giving current epoch
	 * seconds, which is far above 120, so no countdown runs.
	 */
	public static int getElapsedSeconds(Context context, int viewId) {
		final String name = "countdown";
		SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		long startTime = sharedPreferences.getLong("time" + viewId, 0);
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}

	public static int getElapsedSecondsForSlot(Context context, int viewId, int slot) {
		final String name = "countdown" + "_" + slot;
		SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		long startTime = sharedPreferences.getLong("time" + viewId, 0);
		return (int) ((System.currentTimeMillis() - startTime) / 1000);
	}

	/**
	 * Example: if the start was saved 30 s ago, the button shows 90 and the handler then receives
	 * 89 down to 0. Re-enabling the button and updating its text afterwards is left to the
	 * handler.
	 */
	public static void startCountdown(Button button, Handler handler) {
		int second = getElapsedSeconds(button.getContext(), button.getId());
		if (second < 120) {
			button.setEnabled(false);
			button.setText(String.format(Locale.getDefault(), "%ds后重新获取", 120 - second));
			ExecutorManager.getInstance().getExecutor().execute(new CountdownThread(second, handler));
		}
	}

	/**
	 * Same as startCountdown but reads the slot's preferences file, and the label shows only the
	 * seconds.
	 */
	public static void startCountdownForSlot(Button button, Handler handler, int slot) {
		int second = getElapsedSecondsForSlot(button.getContext(), button.getId(), slot);
		if (second < 120) {
			button.setEnabled(false);
			button.setText(String.format(Locale.getDefault(), "%ds", 120 - second));
			ExecutorManager.getInstance().getExecutor().execute(new CountdownThread(second, handler));
		}
	}

	/**
	 * Must be called before startCountdown for that view id; otherwise there is no recent start
	 * time and nothing counts down.
	 */
	public static void saveStartTime(Context context, int viewId) {
		if (context == null)
			return;
		final String name = "countdown";
		SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		long time = System.currentTimeMillis();
		sharedPreferences.edit().putLong("time" + viewId, time).apply();
	}

	public static void saveStartTimeForSlot(Context context, int viewId, int slot) {
		final String name = "countdown" + "_" + slot;
		SharedPreferences sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		long time = System.currentTimeMillis();
		sharedPreferences.edit().putLong("time" + viewId, time).apply();
	}

	/**
	 * Although it extends Thread, it is run as a Runnable on the executor, not started on its own.
	 */
	static class CountdownThread extends Thread {

		int secondsLeft = 0;

		Handler handler;

		public CountdownThread(int elapsedSeconds, Handler handler) {
			this.secondsLeft = (120 - elapsedSeconds);
			this.handler = handler;
		}

		@Override
		public void run() {
			super.run();
			// Each message has what 0 and obj set to the remaining seconds after decrementing, so
			// the last one carries 0.
			while (secondsLeft > 0) {
				try {
					Thread.sleep(1000);
					if (handler != null) {
						secondsLeft--;
						handler.sendMessage(handler.obtainMessage(0, secondsLeft));
					} else {
						break;
					}
				} catch (Exception e) {

				}
			}
		}
	}
}
