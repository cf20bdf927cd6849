/*
 * Base activity for subclasses that want a shared header bar, a sliding side menu, a loading
 * dialog, and toast or dialog messages driven by EventBus events. onCreate builds the menu and the
 * loading dialog, pushes the activity onto ActivityStack and registers it with EventBus. onDestroy
 * and onBackPressed undo that registration, and onBackPressed also cancels HTTP requests filed
 * under tags given to addTag. Loading requests go through mHandler, with what 0 to show and 1 to
 * dismiss, so the dialog is touched only on the looper of the thread that built the activity.
 * Header views are looked up by id the first time a setter needs them, so those setters must run
 * after a layout containing those ids is set.
 */
package com.bramevel.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramevel.R;
import com.bramevel.common.event.LoadingEvent;
import com.bramevel.common.event.MsgEvent;
import com.bramevel.common.event.MsgShow;
import com.bramevel.common.event.Smooth2Top;
import com.bramevel.common.event.UserActionLogEvent;
import com.bramevel.domain.DisplayConfig;
import com.bramevel.ui.view.GifView;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.ui.view.ToastHelper;
import com.bramevel.ui.view.slidingmenu.SlidingMenu;
import com.bramevel.util.StatusBarUtil;
import com.bramevel.util.UserManager;
import com.bramevel.util.HttpClient;
import com.bramevel.util.SpUtil;
import com.bramevel.util.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 */
public abstract class BaseActivity extends BaseMonitorSlidingFragmentActivity implements LoadingIndicator
{
	/**
	 * Header title view, cached on the first setTitle call and used for the double-tap
	 * scroll-to-top gesture.
	 */
	protected TextView					titleView;
	private TextView					leftBtn;
	private TextView					rightBtn;
	private RelativeLayout				leftLayout;

	/**
	 * Time of the last title tap in milliseconds; reset to 0 after a double tap so a third quick
	 * tap starts a new pair.
	 */
	private long						lastClickTime;
	/**
	 * Request tags to cancel on back press; created on the first addTag call and kept free of
	 * duplicates.
	 */
	private List<String>				tags;

	/**
	 * Built in onCreate and set to null in onDestroy; mHandler ignores messages once it is null.
	 */
	private Dialog						loadingDialog;

	/**
	 * When false, both showLoading variants do nothing, while dismissLoading still works.
	 */
	private boolean						loadingEnabled	= true;
	/**
	 * Applied to the dialog only when mHandler actually shows it, so the latest showLoading call
	 * before that decides.
	 */
	private boolean						loadingCancelable	= true;
	public String						UserId;
	public String						UserIDENT;
	private RelativeLayout				headLayout;
	/**
	 * Result of StatusBarUtil.setStatusBarColor in onCreate; when false, applyHeadPadding strips
	 * the header's top padding.
	 */
	public boolean						isShowPadding	= false;
	private TextView					leftTextView;

    /**
     * Uses reflection to set the private mActivityInfo.screenOrientation to unspecified, returning
     * false if the field cannot be read or written. onCreate calls it only on Android 8.0 for
     * translucent or floating windows.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo)field.get(this);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Makes applyHeadPadding do its work once per activity instance, even though onResume calls it
     * every time.
     */
    private boolean headPaddingApplied;

    /**
     * Acts only when status bar coloring failed: zeroes the top padding of rl_head and lets the
     * root view fit system windows. If the layout has no rl_head, findViewById gives null and the
     * resulting exception is swallowed.
     */
    private void applyHeadPadding() {
        if (headPaddingApplied) {
            return;
        }
        headPaddingApplied = true;

        if(!isShowPadding)
        {
            try
            {
                headLayout = (RelativeLayout)findViewById(R.id.rl_head);
                headLayout.setPadding(headLayout.getPaddingLeft(), 0, headLayout.getPaddingRight(), headLayout.getPaddingBottom());
                headLayout.getRootView().setFitsSystemWindows(true);
            }
            catch(Exception e)
            {
                // layout has no head view
            }

        }
    }

    /**
     * Reads the platform's internal Window styleable by reflection and passes the styled
     * attributes to the static ActivityInfo.isTranslucentOrFloating. Any reflection failure is
     * printed and the answer is false.
     */
    private boolean isTranslucentWindow() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleable = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            TypedArray ta = this.obtainStyledAttributes(styleable);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
	}

	/**
	 * Sets the shared DisplayConfig.scaleFactor once, as densityDpi divided by 200; a 480 dpi
	 * screen gives 2.4. A value of 0.0 means not yet set, so later activities skip the work.
	 */
	private void initScreenDensity() {
		if (DisplayConfig.scaleFactor == 0.0f) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			DisplayConfig.scaleFactor = metrics.densityDpi / 200.0f;
		}
	}

	/**
	 * Hook for subclasses; empty here and not called anywhere in this class.
	 */
	protected void onStatusChanged(int statusHeight) {
		// do nothing
	}

	/**
	 * Records a request tag once and ignores a tag already present, so onBackPressed cancels each
	 * tag a single time.
	 */
	@Override
	public void addTag(String tag)
	{
		if (tags == null)
			tags = new ArrayList<String>();
		if (-1 == tags.indexOf(tag))
			tags.add(tag);
	}

	/**
	 * Posts message 1 so the dialog is dismissed on the handler's thread; callers may be on a
	 * worker thread.
	 */
	@Override
	public void dismissLoading()
	{
		mHandler.sendEmptyMessage(1);
	}

	public Handler getHandler() { return mHandler; }

	/**
	 * Gives the monitor base class the same title that onResume logs as a user action.
	 */
	@Override
	public String getMonitorActionTitle()
	{
		return getActionTitle();
	}

	public TextView getRightBtn()
	{
		return rightBtn;
	}

	/**
	 * After the default back handling, removes this activity from ActivityStack and cancels
	 * pending HTTP requests under each tag added here.
	 */
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();

		ActivityStack.getInstance().finishActivity(this);

		if (tags != null)
		{
			for (String tag : tags)
				HttpClient.getInstance().cancelByTag(tag);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        // Runs before super.onCreate, so the cleared orientation is already in place while the
        // base class sets up the activity.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            boolean result = fixOrientation();
            Log.i(getClass().getName(), "onCreate fixOrientation when Oreo, result = " + result);
        }

		super.onCreate(savedInstanceState);

		// Whether the white status bar could be applied decides later, in applyHeadPadding,
		// whether the header keeps its top padding.
		isShowPadding = StatusBarUtil.setStatusBarColor(this,R.color.white);

		// Attaches menu_frame behind the content; the behind offset is a third of the screen
		// width, so on a 1080 px wide screen 360 px of content stays visible when the menu is
		// open.
		setBehindContentView(R.layout.menu_frame);
		SlidingMenu menu = getSlidingMenu();
		menu.setFadeDegree(0.35f);
		int width = DisplayUtil.getScreenSize(this).getWidth() / 3;
		menu.setBehindOffset(width);
		menu.setMode(1);
		menu.setTouchModeAbove(2);

		// Registration here is paired with finishActivity in onBackPressed, and with removeActivity
		// and unregister in onDestroy.
		ActivityStack.getInstance().pushActivity(this);
		// Registration lets the onEventMainThread methods below receive LoadingEvent, MsgEvent and
		// MsgShow posts.
		EventBus.getDefault().register(this);

		// Builds one loading dialog per activity; mHandler shows and hides this single instance.
		View loadView = LayoutInflater.from(this).inflate(R.layout.dialog_loading_proess, null);
		TextView tv = (TextView) loadView.findViewById(R.id.load_text);
		GifView mGif = (GifView) loadView.findViewById(R.id.gv_loading);

		loadingDialog = new Dialog(this, R.style.CustomDialogStyle);
		loadingDialog.setContentView(loadView);
		loadingDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 取消加载框背后的dim
		// Outside taps never close it; whether the back key cancels it is set at each show from
		// loadingCancelable.
		loadingDialog.setCanceledOnTouchOutside(false);
		SharedPreferences preferences = SpUtil.getPreferences(getApplicationContext(),
				"motk_sp_info", Context.MODE_PRIVATE);

		// UserId and UserIDENT are cached from UserManager for subclasses to read.
		UserId = UserManager.getInstance().getUser(this).getUserID();
		Integer.parseInt(SpUtil.getStringPref(preferences, "USERTYPE", "-1"));
		UserIDENT = UserManager.getInstance().getUser(this).getUserIDENT();

		SpUtil.getStringPref(preferences, "USERTRUENAME", "");

		initScreenDensity();

	}

	/**
	 * After onDestroy the dialog is null, so handler messages still queued return without acting.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ActivityStack.getInstance().removeActivity(this);
		EventBus.getDefault().unregister(this);
        loadingDialog.dismiss();
        loadingDialog = null;
	}

	/**
	 * Lets other components show or hide this activity's loading dialog through EventBus, using
	 * the same handler path as direct calls.
	 */
	public void onEventMainThread(LoadingEvent event)
	{
		if (event.getIsShow())
			showLoading();
		else
			dismissLoading();
	}

	public void onEventMainThread(MsgEvent event)
	{
		// Open activities are all registered, so only the one on top of ActivityStack shows the
		// message, giving one toast instead of one per open screen.
		if (ActivityStack.getInstance().getTopActivity() != this)
			return;

		int resId;
		switch (event)
		{
			case NETWORK_NOT_OPEN:
				resId = R.string.network_notopen;
				break;
			case NETWORK_TIME_OUT:
				resId = R.string.netword_timeout;
				break;
			case SERVICE_NOT_FOUND:
				resId = R.string.service_notfound;
				break;
			case SERVICE_ERRO:
				resId = R.string.service_erro;
				break;
			// Other MsgEvent values show nothing.
			default:
				return;
		}
		toastMsg(getString(resId));
	}

	public void onEventMainThread(MsgShow event)
	{
		if (ActivityStack.getInstance().getTopActivity() != this)
			return;

		// Dialog type shows a CommonDialog with the event's text and icon that dismisses itself
		// after 2 seconds; Toast type goes through toastMsg.
		switch (event.getMsgType())
		{
			case Dialog:
				CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
				builder.setMessage(event.getMsg());
				builder.setIcon(event.getResId());
				builder.setAutoDismissSeconds(2);
				Dialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				break;
			case Toast:
				toastMsg(event.getMsg());
				break;
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();

        // By onResume the subclass's onCreate has finished and its layout is set, so rl_head can
        // be found here.
        applyHeadPadding();

		// Only screens that return a non-null action title post a UserActionLogEvent on each
		// resume.
		String actionTitle = getActionTitle();
		if (actionTitle != null)
		{
			UserActionLogEvent userActionLogEvent = new UserActionLogEvent(actionTitle, false);
			EventBus.getDefault().post(userActionLogEvent);
		}
	}

	/**
	 * Resolves btn_left and rl_left if needed, then sets the left button's text and background
	 * resource.
	 */
	public void setLeftBtnBackground(String text, int resId)
	{
		if (leftBtn == null)
		{
			leftBtn = (TextView) findViewById(R.id.btn_left);
		}
		if (leftLayout == null)
		{
			leftLayout = (RelativeLayout) findViewById(R.id.rl_left);
		}

		leftBtn.setText(text);
		leftBtn.setBackgroundResource(resId);
	}
	
	/**
	 * Writes the text into txt_left, a label separate from btn_left.
	 */
	public void setLeftBtnClassRoomTxt(String text)
	{
		if (leftBtn == null)
		{
			leftBtn = (TextView) findViewById(R.id.btn_left);
		}
		if (leftLayout == null)
		{
			leftLayout = (RelativeLayout) findViewById(R.id.rl_left);
		}
		
		if (leftTextView == null)
		{
			leftTextView = (TextView) findViewById(R.id.txt_left);
		}
		
		leftTextView.setText(text);
	}

	/**
	 * Hiding uses INVISIBLE, so the button keeps its space in the header.
	 */
	public void setLeftBtnVisiable(boolean isVisiable)
	{
		if (leftBtn == null)
		{
			leftBtn = (TextView) findViewById(R.id.btn_left);
			leftBtn.setVisibility(isVisiable ? View.VISIBLE : View.INVISIBLE);
		}
		else
			leftBtn.setVisibility(isVisiable ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * The listener goes on the whole rl_left container, not on btn_left, so the full left area
	 * responds to taps.
	 */
	public void setLeftOnClickListener(OnClickListener listener)
	{
		if (leftBtn == null)
		{
			leftBtn = (TextView) findViewById(R.id.btn_left);
		}
		if (leftLayout == null)
		{
			leftLayout = (RelativeLayout) findViewById(R.id.rl_left);
		}

		leftLayout.setOnClickListener(listener);
	}

    /**
     * On Android 8.0 with a translucent or floating theme the request is dropped and only logged,
     * matching the orientation reset in onCreate.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // 在Oreo上，透明窗口不设置screenOrientation
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentWindow()) {
            Log.i(getClass().getName(), "avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * Adds head_rightpadding on all sides only for non-empty text. When visible with resId 0 the
     * existing background is kept; when hidden, resId is ignored. A null text throws.
     */
    public void setRightBtnBackground(String text, int resId, boolean isVisiable)
	{
		if (rightBtn == null)
		{
			rightBtn = (TextView) findViewById(R.id.btn_right);
		}
		rightBtn.setText(text);
		int padding = getResources().getDimensionPixelSize(R.dimen.head_rightpadding);
		if (!text.equals(""))
		{
			rightBtn.setPadding(padding, padding, padding, padding);
		}
		
		if(isVisiable)
		{
			rightBtn.setVisibility(View.VISIBLE);
			if(resId == 0)
			{
				return;
			}
			rightBtn.setBackgroundResource(resId);
		}
		else
		{
			rightBtn.setVisibility(View.INVISIBLE);
		}

	}

	public void setRightBtnEnabled(boolean enabled)
	{
		if (rightBtn == null)
			rightBtn = (TextView) findViewById(R.id.btn_right);
		rightBtn.setEnabled(enabled);
	}

	/**
	 * Hiding uses INVISIBLE, so the button keeps its space in the header.
	 */
	public void setRightBtnVisiable(boolean isVisiable)
	{
		if (rightBtn == null)
		{
			rightBtn = (TextView) findViewById(R.id.btn_right);
			rightBtn.setVisibility(isVisiable ? View.VISIBLE : View.INVISIBLE);
		}
		else
			rightBtn.setVisibility(isVisiable ? View.VISIBLE : View.INVISIBLE);
	}

	public void setRightOnClickListener(OnClickListener listener)
	{
		if (rightBtn == null)
			rightBtn = (TextView) findViewById(R.id.btn_right);
		rightBtn.setOnClickListener(listener);
	}

	/**
	 * 设置是否显示加载浮层
	 * 
	 * @param enabled
	 *            false 表示不显示
	 */
	public void setShowLoadingDialog(boolean enabled)
	{
		this.loadingEnabled = enabled;
	}

	/**
	 * 设置窗口背景色
	 * 
	 * @param bkColor
	 */
	public void setStatusBackRound(int bkColor)
	{
		Drawable drawable = new ColorDrawable(bkColor);
		getWindow().setBackgroundDrawable(drawable);
	}

	/**
	 * Also sets the tv_title text and replaces its click listener: two taps less than 1000 ms
	 * apart post Smooth2Top for this activity. Taps at 0 and 600 ms fire it; taps at 0 and 1200 ms
	 * only record the second time.
	 */
	@Override
	public void setTitle(CharSequence title)
	{
		super.setTitle(title);

		if (titleView == null)
		{
			titleView = (TextView) findViewById(R.id.tv_title);
		}
		titleView.setText(title);

		titleView.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				long clickTime = System.currentTimeMillis();
				if (clickTime - lastClickTime < 1000)
				{
					EventBus.getDefault().post(new Smooth2Top(BaseActivity.this));
					lastClickTime = 0;
				}
				else
					lastClickTime = clickTime;
			}
		});
	}

	/**
	 * Resets cancelable to true on each call, so an earlier showLoading(false) does not carry
	 * over.
	 */
	@Override
	public void showLoading()
	{
		if (loadingEnabled){
            loadingCancelable = true;
			mHandler.sendEmptyMessage(0);

        }
	}

    public void showLoading(boolean isCancelable)
    {
        if (loadingEnabled){
            loadingCancelable = isCancelable;
            mHandler.sendEmptyMessage(0);

        }
    }

	@Override
	public void showMsg(String msg)
	{
		toastMsg(msg);
	}

	/**
	 * Thread id 1 is treated as the UI thread; on any other thread the toast is posted through
	 * runOnUiThread.
	 */
	public void toastMsg(final String msg)
	{
		if (Thread.currentThread().getId() == 1)
			ToastHelper.getInstance(getApplicationContext()).show(msg);
		else
		{
			this.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					ToastHelper.getInstance(getApplicationContext()).show(msg);
				}
			});
		}
	}

	/**
	 * Serializes dialog changes: what 0 shows the dialog with the current loadingCancelable unless
	 * it is already showing, and what 1 dismisses it only if showing, so repeated shows or
	 * dismisses change nothing.
	 */
	private Handler	mHandler	= new Handler()
						{
								@Override
								public void handleMessage(Message msg)
								{
								    super.handleMessage(msg);
								    // Messages queued before onDestroy can arrive after it; this
								    // check drops them.
								    if(loadingDialog == null)
								        return;
                            		switch(msg.what)
                            		{
                            		    case 0:
                            		    {
                            		        if(!loadingDialog.isShowing()){
						    		            loadingDialog.setCancelable(loadingCancelable);
                            		            loadingDialog.show();
                            		        }
                            		        break;
                            		    }
                            		    case 1:
                            		    {
                            		        if(loadingDialog.isShowing())
                            		        {
                            		            loadingDialog.dismiss();
                            		        }
                            		    }
                            		}
						            }
				};
}
