/*
 * Shows a guide tip popup for tip types 0, 1 and 3, each controlled by a count key and a flag key
 * in preferences. checkTipLimits sets each flag to whether its count is still under 10. createTip
 * uses the flag up by setting it to false, then posts a runnable. That runnable waits until the
 * target view has been laid out, shows the tip and adds one to the count. Any other type returns
 * null, and when the flag is false the popup is returned but never shown.
 */
package com.bramevel.ui.view.faimageview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.bramevel.ui.view.GuideTipsPopup;
import com.bramevel.util.SpUtil;

public class TipHelper {
	
	/**
	 * 弹窗提示处理
	 * @param activity 要展示提示的目标界面
	 * @param parentLayout 包含弹窗的父布局
	 * @param target 目标View
	 * @param exitCheckHandler 用于等待目标View完成布局的Handler
	 * @param tipType 提示类型
	 */
	public static GuideTipsPopup show(Activity activity, View parentLayout, View target, Handler exitCheckHandler, int tipType) {
		// Stays null for any tip type other than 0, 1 and 3.
		GuideTipsPopup tip = null;
		switch (tipType) {
			case 0:
			case 1:
				tip = createTip(activity, parentLayout, target, exitCheckHandler, tipType);
				break;
			case 3:
				tip = createTip(activity, parentLayout, target, exitCheckHandler, tipType);
				break;
		}
		return tip;
	}

	private static Runnable createCheckRunnable(final Activity activity, final View target, final Handler exitCheckHandler, final int tipType, final GuideTipsPopup tip) {
		return new Runnable() {
			@Override
			public void run() {
				// Width and height are 0 until layout, so the runnable posts itself again every 5
				// ms until both are positive.
				if (target != null && target.getWidth() > 0 && target.getHeight() > 0) {
					tip.show();
					switch (tipType) {
						case 0:
							SpUtil.putIntPref(SpUtil.getIntValue(activity, "TIPSCOUNT") + 1, activity, "TIPSCOUNT");
							break;
						case 1:
							SpUtil.putIntPref(SpUtil.getIntValue(activity, "MULTPLYCOUNT") + 1, activity, "MULTPLYCOUNT");
							break;
						case 3:
							SpUtil.putIntPref(SpUtil.getIntValue(activity, "FILEQUESTIONCOUNT") + 1, activity, "FILEQUESTIONCOUNT");
							break;
					}
					// Drops any still-queued copy of this runnable so the tip is shown only once.
					exitCheckHandler.removeCallbacks(this);
				} else {
					exitCheckHandler.postDelayed(this, 5);
				}
			}
		};
	}
	
	public static void checkTipLimits(Context context) {
		// Example: a TIPSCOUNT of 9 stores true for ISEXITAPP, and a count of 10 stores false.
		SpUtil.putBooleanPref(SpUtil.getIntValue(context, "TIPSCOUNT") < 10, context, "ISEXITAPP");
		SpUtil.putBooleanPref(SpUtil.getIntValue(context, "MULTPLYCOUNT") < 10, context, "MULTPLYCOUNTEXIT");
		SpUtil.putBooleanPref(SpUtil.getIntValue(context, "FILEQUESTIONCOUNT") < 10, context, "FILEQUESTIONEXIT");
	}
	
	private static boolean isExitFlagSet(Activity activity, int tipType) {
		boolean isExit = false;
		String exitFlag = null;
		switch (tipType) {
			case 0:
				exitFlag = "ISEXITAPP";
				break;
			case 1:
				exitFlag = "MULTPLYCOUNTEXIT";
				break;
			case 3:
				exitFlag = "FILEQUESTIONEXIT";
				break;
		}
		// A type with no flag key leaves isExit false, so createTip never posts a check for it.
		if (exitFlag != null) isExit = SpUtil.getBooleanDefaultTrue(activity, exitFlag);
		return isExit;
	}
	
	private static GuideTipsPopup createTip(Activity activity, View parentLayout, View target, Handler exitCheckHandler, int tipType){
		// The popup is built even when the flag is false, so callers get an object back for types
		// 0, 1 and 3.
		boolean isExit = isExitFlagSet(activity, tipType);
		GuideTipsPopup tip = new GuideTipsPopup(activity, parentLayout, tipType);
		// Clearing the flag before showing allows one tip each time the flag is set; within this
		// class only checkTipLimits sets it again.
		if (isExit) {
			switch (tipType) {
				case 0:
					SpUtil.putBooleanPref(false, activity, "ISEXITAPP");
					break;
				case 1:
					SpUtil.putBooleanPref(false, activity, "MULTPLYCOUNTEXIT");
					break;
				case 3:
					SpUtil.putBooleanPref(false, activity, "FILEQUESTIONEXIT");
					break;
			}
			exitCheckHandler.post(createCheckRunnable(activity, target, exitCheckHandler, tipType, tip));
		}
		return tip;
	}
}
