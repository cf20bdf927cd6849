/*
 * Application subclass that starts app-wide services and holds state shared across screens. On
 * startup it sets up analytics, crash reporting, SSL certificates and a background service, but
 * only in the main process. Notification channels, the X5 web engine, push registration, lifecycle
 * callbacks and the Bluetooth receiver are set up in every process. It keeps a question cart: a
 * SparseArray keyed by question ID, ordered by an increasing counter and mirrored to
 * QuestionSelectDao, with an EventBus QuestionCartChange posted on changes. Each time an activity
 * resumes it checks the clipboard for a shared-exam prompt, fetches that share from the server and
 * shows a dialog that can open the shared questions.
 */
package com.bramevel.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.bramevel.R;
import com.bramevel.common.beans.BaseQuesTion;
import com.bramevel.common.beans.QuestionSelect;
import com.bramevel.common.event.QuestionCartChange;
import com.bramevel.data.exception.ApiResponseException;
import com.bramevel.data.net.ApiClient;
import com.bramevel.data.net.ApiSubscriber;
import com.bramevel.data.net.ContextLoadingView;
import com.bramevel.data.net.api.common.CommonApi;
import com.bramevel.data.net.api.teacher.HomeTeacherApi;
import com.bramevel.db.QuestionSelectDao;
import com.bramevel.domain.beans.jsonreceive.ExtractShareExamModel;
import com.bramevel.domain.beans.jsonreceive.MobilePushConfig;
import com.bramevel.domain.beans.jsonreceive.QuestionDetail;
import com.bramevel.domain.beans.jsonsend.ShareGetExamBodySend;
import com.bramevel.domain.crypto.TripleDesCipher;
import com.bramevel.host.LoadingView;
import com.bramevel.server.MoTKService;
import com.bramevel.color.StringUtils;
import com.bramevel.ui.activity.ActivityMain;
import com.bramevel.ui.activity.ActivityTheme;
import com.bramevel.ui.activity.print.BluetoothStateBroadcastReceive;
import com.bramevel.ui.activity.teacher.ActivityQuestions;
import com.bramevel.ui.view.CommonDialog;
import com.bramevel.util.CacheUtils;
import com.bramevel.util.DateUtil;
import com.bramevel.util.HttpClient;
import com.bramevel.util.ProcessUtil;
import com.bramevel.util.QuestionCategoryComparator;
import com.bramevel.util.QuestionSelectOrderComparator;
import com.bramevel.util.SpUtil;
import com.bramevel.util.SystemUtil;
import com.bramevel.util.UserManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import de.greenrobot.event.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements LoadingView so the application itself can be passed as the view of API calls that run
 * outside any screen; its loading and message methods do nothing.
 */
public class MotkApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, LoadingView {
    /**
     * Assigned at the start of onCreate; getInstance returns null before that.
     */
    private static MotkApplication instance;
    /**
     * Keyed by question ID; null until the first add and again after clearCartQuestion, and the
     * getters treat null as an empty cart.
     */
    private SparseArray<QuestionSelect> cartQuestions;
    /**
     * Given to each newly added select and then incremented; clearCartQuestion does not reset it,
     * so order values only grow within a process.
     */
    private int nextCartOrder;
    /**
     * Created lazily by whichever cart method needs it first.
     */
    private QuestionSelectDao questionSelectDao;
    /**
     * Set directly by setBaseQuesTions or rebuilt in place by setQuestionDetails; read by index
     * through getBaseQuesTion.
     */
    private List<BaseQuesTion> baseQuesTions;
    private int studentExamId;
    /**
     * Built on the first getProxy call and reused afterwards.
     */
    private HttpProxyCacheServer proxy;
    /**
     * Set while a share dialog is showing and cleared by its dismiss listener; onActivityResumed
     * uses both fields to rebuild the dialog on the newly resumed activity.
     */
    private CommonDialog shareDialog;
    private ExtractShareExamModel pendingShareExam;
    /**
     * Fetched lazily in showEnterHomeworkIfNeed; showShareDialog also uses it, which works because
     * every path to that method goes through a clipboard check first.
     */
    private ClipboardManager clipboardManager;
    /**
     * Opened in onCreate before loadMobilePushConfig reads it; holds the cached push configuration
     * JSON under "mobile_configure" and the device info pairs.
     */
    private SharedPreferences preferences;

    /**
     * Public fields that are not written anywhere in this class.
     */
    public double latitude;
    public double longitude;
    /**
     * Remember a share the current user created, so copying their own share link does not show a
     * dialog again for that same user.
     */
    private String lastShareERId = null;
    private String lastShareUserId = null;
    /**
     * Registered at the end of onCreate and unregistered in onTerminate.
     */
    private BluetoothStateBroadcastReceive bluetoothStateReceiver = new BluetoothStateBroadcastReceive();

    /**
     * Reads /proc/<pid>/cmdline, whose arguments are NUL-separated. The trim removes trailing NULs
     * and whitespace, so "com.bramevel\0" becomes "com.bramevel". Any failure, or an empty file, yields
     * null.
     */
    private static String readProcessCmdline(int pid) {
        String result = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            result = reader.readLine();

            // readLine returns null for an empty file, so the trim is guarded.
            if (!TextUtils.isEmpty(result)) {
                result = result.trim();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            result = null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Builds "KEY:value" strings that onCreate stores with SpUtil.putColonPairs; on a 1080 by 1920
     * screen the entries are "DEVICESCREEN:1080*1920", "DEVICESCREEN_WIDHT:1080" and
     * "DEVICESCREENHEIGHT:1920".
     */
    private List<String> buildDeviceInfo() {
        List<String> deviceInfos = new ArrayList<String>();
        deviceInfos.add("DEVICETYPE:" + Build.MODEL);
        deviceInfos.add("DEVICEOSVERSION:" + Build.VERSION.RELEASE);
        DisplayMetrics metric = new DisplayMetrics();
        metric = getResources().getDisplayMetrics();
        int screenWidth = metric.widthPixels;
        int screenHeight = metric.heightPixels;
        deviceInfos.add("DEVICESCREEN:" + screenWidth + "*" + screenHeight);
        deviceInfos.add("DEVICESCREEN_WIDHT:" + screenWidth);
        deviceInfos.add("DEVICESCREENHEIGHT:" + screenHeight);
        // The install time is the last-modified time of the private directory that getDir returns
        // for the first installed package whose name contains this package name. getDir creates
        // that directory if it is missing. If no package matches, no APKINSTALLTIME entry is
        // added.
        List<PackageInfo> list = getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : list) {
            if (info.packageName.contains(getPackageName())) {
                File file = getDir(info.packageName, MODE_PRIVATE);
                long lastModified = file.lastModified();
                Date date = new Date(lastModified);
                deviceInfos.add("APKINSTALLTIME:" + DateUtil.formatDate(date, "yyyy-MM-dd HH:mm:ss"));
                break;
            }
        }
        return deviceInfos;
    }

    /**
     * Runs only when the stored USERTYPE is "1". It reads the clipboard and pulls the share ID out
     * of the prompt. It skips IDs already handled for this user, then asks the server for the
     * share and hands the result to showShareDialog.
     */
    private void showEnterHomeworkIfNeed(final Activity activity) {
        if (!TextUtils.equals(SpUtil.getNullableString(this, "USERTYPE"), "1")) {
            return;
        }
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        // getItemAt(0) is only reached for a non-null clip.
        String text = (primaryClip == null ? null : primaryClip.getItemAt(0).getText()) + "";
        // The clipboard text must hold the fixed prompt followed by a 【...】 block. A null clip or
        // text becomes the string "null" through concatenation and never matches. The extracted match
        // runs from 】 up to the next ；, for example "】abc；".
        if (text.matches("[\\s\\S]*复制这句话，打开魔题库APP，【[\\s\\S]*】[\\s\\S]*")) {
            text = StringUtils.findFirstMatch(text, "】[\\s\\S]*；");
            // The length check ensures something sits between the two delimiters; the substring
            // drops the leading 】 and trailing ；, so "】abc；" yields the ID "abc".
            if (!TextUtils.isEmpty(text) && text.length() > 2) {
                final String shareERId = text.substring(1, text.length() - 1);
                if (!isNewShareContent(shareERId)) {
                    Log.v("MotkApplication", "showEnterHomeworkIfNeed duplicate content!");
                    return;
                }
                ShareGetExamBodySend bodySend = new ShareGetExamBodySend();
                bodySend.setShareERId(shareERId);
                // Passing this as the loading view means no loading indicator appears, since the
                // LoadingView methods here are empty.
                ApiClient.createApi(HomeTeacherApi.class)
                        .getExtractShareExamDetail(this, bodySend)
                        .subscribe(new ApiSubscriber<ExtractShareExamModel>() {
                            @Override
                            protected void onSuccess(ExtractShareExamModel data) {
                                // A null body shows nothing.
                                if (data != null) {
                                    data.setShareERId(shareERId);
                                    showShareDialog(data, activity);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // Only an API result type of -1 produces a dialog, built locally
                                // with share status -1 so the invalid-link tip is shown; other
                                // errors get only the default handling in super.onError.
                                if (e instanceof ApiResponseException && (((ApiResponseException) e).getApiResultType() == -1)) {
                                    ExtractShareExamModel data = new ExtractShareExamModel();
                                    data.setShareERId(shareERId);
                                    data.setShareStatus(-1);
                                    showShareDialog(data, activity);
                                }
                            }
                        });
            }

        }
    }

    /**
     * Nothing is shown for a null model or a destroyed activity. If the share was created by the
     * current user, its IDs are recorded for isNewShareContent and no dialog appears. Otherwise
     * the tip follows the share status: -1 is an invalid link, 1 names the sharing teacher, and
     * anything else means the link expired. Only status 1 makes the positive button open
     * ActivityQuestions.
     */
    private void showShareDialog(final ExtractShareExamModel pendingShareModel, Activity activity) {
        if (pendingShareModel == null) {
            return;
        }
        if (ProcessUtil.isActivityDead(activity)) {
            Log.e("MotkApplication", "showShareDialog cancel because activity is destroy");
            return;
        }
        String userID = UserManager.getInstance().getUser(this).getUserID();
        if (TextUtils.equals(userID, pendingShareModel.getUserId())) {
            lastShareERId = pendingShareModel.getShareERId();
            lastShareUserId = userID;
            return;
        }
        // Kept so onActivityResumed can rebuild this dialog on another activity.
        pendingShareExam = pendingShareModel;
        View dialogView = LayoutInflater.from(this).inflate(R.layout.share_exam_dialog, null);
        TextView tv_tip = (TextView) dialogView.findViewById(R.id.tv_tip);
        String tip;
        if (pendingShareModel.getShareStatus() == -1) {
            tip = "无效链接，请复制正确的链接";
        } else if (pendingShareModel.getShareStatus() == 1) {
            // A missing user name gives an empty prefix instead of the text "null".
            tip = (TextUtils.isEmpty(pendingShareModel.getUserName()) ? "" : pendingShareModel.getUserName()) + "老师给您分享了题集";
        } else {
            tip = "来晚了，该分享链接已经失效";
        }
        tv_tip.setText(tip);
        // The dialog is built on the activity, which supplies a window, while the content view is
        // inflated from the application context.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity);
        builder.setContentView(dialogView);
        builder.setNegativeButton(getString(R.string.Cancel), (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(pendingShareModel.getShareStatus() == 1 ? "立即查看" : "知道了", (dialog, which) -> {
            dialog.dismiss();
            if (pendingShareModel.getShareStatus() == 1) {
                Intent intent = new Intent(getApplicationContext(), ActivityQuestions.class);
                intent.putExtra("key_look_over_questions", 0);
                intent.putExtra("key_share_extract_share_exam_model", pendingShareModel);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        shareDialog = builder.create();
        // Clearing both fields on dismiss stops onActivityResumed from rebuilding a dialog the
        // user already closed.
        shareDialog.setOnDismissListener(dialog -> {
            pendingShareExam = null;
            shareDialog = null;
        });
        shareDialog.show();
        // Without clearing the clipboard, the next activity resume would match the same prompt and
        // fetch the share again.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(null, null));//替换掉原来剪切板上的内容
    }

    /**
     * Only called from createNotificationChannels, after the SDK version check.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelID, String channelNAME, int level) {
        NotificationChannel channel = new NotificationChannel(channelID, channelNAME, level);
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    /**
     * A share ID counts as new when it differs from the last own share, or when it is the same ID
     * but a different user is now signed in. For example, the same ID copied again after switching
     * accounts is treated as new.
     */
    private boolean isNewShareContent(String shareId) {
        boolean isNew = !TextUtils.equals(lastShareERId, shareId);
        if (!isNew) {
            isNew = !TextUtils.equals(lastShareUserId, UserManager.getInstance().getUser(this).getUserID());
        }
        return isNew;
    }

    /**
     * If no configuration is cached, it is fetched from the server, stored as JSON and then used
     * to register push. If a cached copy exists, push is registered at once. When the fetch fails,
     * push is not registered in this launch.
     */
    private void loadMobilePushConfig() {
        String mobilePushConfig = preferences.getString("mobile_configure", "");
        if (TextUtils.isEmpty(mobilePushConfig)) {
            Log.e("MotkApplication", "mobilePushConfig is null");
            ApiClient.createApi(CommonApi.class).getMobilePushConfig(new ContextLoadingView(this), null)
                    .subscribe(new ApiSubscriber<MobilePushConfig>() {
                        @Override
                        public void onSuccess(MobilePushConfig data) {
                            Log.e("MotkApplication", Thread.currentThread().getName() + android.os.Process.myPid());
                            Gson gson = new Gson();
                            preferences.edit().putString("mobile_configure", gson.toJson(data)).apply();
                            initPushService();
                        }
                    });
        } else {
            initPushService();
            Log.e("MotkApplication", "mobilePushConfig is not null");
        }
    }

    /**
     * PushServiceFactory.init runs before the cached configuration is checked, so the factory is
     * initialized even when registration is skipped. Gson returns null for an empty string, so a
     * missing cache ends the method before any registration.
     */
    private void initPushService() {
        PushServiceFactory.init(getApplicationContext());
        String mobilePushConfig = preferences.getString("mobile_configure", "");
        Gson gson = new Gson();
        MobilePushConfig mobilePush = gson.fromJson(mobilePushConfig, MobilePushConfig.class);
        if (mobilePush == null) {
            return;
        }
        final CloudPushService pushService = PushServiceFactory.getCloudPushService();
        // The stored secret and key are passed through TripleDesCipher.decryptDefault before the
        // push service receives them.
        pushService.setAppSecret(TripleDesCipher.decryptDefault(mobilePush.getAliyunPushSecret()));
        pushService.setAppkey(TripleDesCipher.decryptDefault(mobilePush.getAliyunPushKey()));

        // Both callbacks only log the result; a failed registration is not retried here.
        pushService.register(getApplicationContext(), new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("MotkApplication", "init cloudchannel success" + " instance:" + pushService.toString() + " pid:" + android.os.Process.myPid());
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.e("MotkApplication", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage + " pid:" + android.os.Process.myPid());
            }
        });

        // Vendor push channels are registered after the main push service, with the vendor ID and
        // key decrypted the same way.
        MiPushRegister.register(getApplicationContext(), TripleDesCipher.decryptDefault(mobilePush.getXiaoMiPushId()),
                TripleDesCipher.decryptDefault(mobilePush.getXiaoMiPushKey()));
        HuaWeiRegister.register(getApplicationContext());
        String currentProcessName = ProcessUtil.getCurrentProcessName(getApplicationContext());
        // In the "com.bramevel:channel" process the cached configuration is emptied after registering.
        // A later loadMobilePushConfig that reads this empty value fetches the configuration
        // again.
        if ("com.bramevel:channel".equals(currentProcessName)) {
            preferences.edit().putString("mobile_configure", "").apply();
            Log.e("MotkApplication", "process name channel");
        }
    }

    /**
     * 创建通知渠道
     */
    private void createNotificationChannels() {
        // Channels exist only on Android O and later; older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("homework", "作业通知", NotificationManager.IMPORTANCE_HIGH);
            createNotificationChannel("notification", "其他通知", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    /**
     * 初始化X5内核环境
     */
    private void initX5Environment() {
        // Both callbacks are empty, so the X5 initialization result is not acted on.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(this, cb);
    }

    /**
     * 创建新的代理 缓存视频
     */
    private HttpProxyCacheServer newVideoCacheProxy() {
        // The size limit is 500 × 1024 × 1024 = 524,288,000 bytes; the L suffix makes the product
        // a long.
        HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(this);
        builder.maxCacheSize(500L * 1024 * 1024);
        return builder.build();
    }

    /**
     * Listens for device ACL connect and disconnect events and adapter on/off state changes.
     */
    private void registerBluetoothReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothStateReceiver, intentFilter);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public static MotkApplication getInstance() {
        return instance;
    }

    /**
     * Adds each select that the cart does not already hold, compared by SparseArray.indexOfValue.
     * Each added item gets the next order value and is persisted unless it came from the database.
     * One event is posted with the final size, even when nothing was added, and the count added is
     * returned. For example, with 2 items in the cart and nextCartOrder 5, a list of three in
     * which one is already held adds two with orders 5 and 6, returns 2 and posts size 4.
     */
    public int addQuestion2Cart(List<QuestionSelect> selects, boolean fromDB) {
        if (cartQuestions == null) {
            cartQuestions = new SparseArray<>();
        }
        int added = 0;
        for (QuestionSelect select : selects) {
            if (cartQuestions.indexOfValue(select) < 0) {
                select.setOrder(nextCartOrder);
                nextCartOrder++;
                cartQuestions.put(select.getQuestionID(), select);
                if (!fromDB) {
                    if (questionSelectDao == null) {
                        questionSelectDao = new QuestionSelectDao(this);
                    }
                    questionSelectDao.add(select);
                }
                added++;
            }
        }
        EventBus.getDefault().post(new QuestionCartChange(cartQuestions.size()));
        return added;
    }

    /**
     * Unlike the list variant, it always persists the select and posts an event only when
     * something was added.
     */
    public void addQuestion2Cart(QuestionSelect select) {
        if (cartQuestions == null) {
            cartQuestions = new SparseArray<>();
        }
        if (questionSelectDao == null) {
            questionSelectDao = new QuestionSelectDao(this);
        }
        if (cartQuestions.indexOfValue(select) < 0) {
            select.setOrder(nextCartOrder);
            nextCartOrder++;
            cartQuestions.put(select.getQuestionID(), select);
            questionSelectDao.add(select);
            EventBus.getDefault().post(new QuestionCartChange(cartQuestions.size()));
        }
    }

    /**
     * Restores the saved cart with fromDB true, so rows already in the database are not written
     * again.
     */
    public void addQuestionFromDB() {
        if (questionSelectDao == null) {
            questionSelectDao = new QuestionSelectDao(this);
        }
        List<QuestionSelect> selects = questionSelectDao.queryAll();
        if (selects != null && !selects.isEmpty()) {
            addQuestion2Cart(selects, true);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToRxLifecycle() {
        return null;
    }

    /**
     * The change event is posted only when a cart existed; the database rows are deleted either
     * way.
     */
    public void clearCartQuestion() {
        if (cartQuestions != null) {
            cartQuestions.clear();
            cartQuestions = null;
            EventBus.getDefault().post(new QuestionCartChange(0));
        }
        if (questionSelectDao == null) {
            questionSelectDao = new QuestionSelectDao(this);
        }
        questionSelectDao.deleteAll();
    }

    @Override
    public void dismissLoading() {

    }

    /**
     * Returns null when no list is set or the index is not below the list size.
     */
    public BaseQuesTion getBaseQuesTion(int questionNo) {
        return baseQuesTions != null && baseQuesTions.size() > questionNo ? baseQuesTions.get(questionNo) : null;
    }

    public List<BaseQuesTion> getBaseQuesTions() {
        return baseQuesTions;
    }

    /**
     * Returns the cart array itself, so changes to it skip the database and the change event; an
     * empty cart gives a new, unattached array.
     */
    public SparseArray<QuestionSelect> getCartQuestion() {
        if (cartQuestions == null) {
            return new SparseArray<>();
        }
        return cartQuestions;
    }

    /**
     * Copies the values out, sorts them with QuestionSelectOrderComparator and returns their
     * question IDs in that order.
     */
    public int[] getCartQuestionIdList() {
        if (cartQuestions == null) {
            return new int[0];
        }
        List<QuestionSelect> selects = new ArrayList<>(cartQuestions.size());
        int[] questionIds = new int[cartQuestions.size()];
        for (int i = 0; i < cartQuestions.size(); i++) {
            selects.add(cartQuestions.valueAt(i));
        }
        Collections.sort(selects, new QuestionSelectOrderComparator());
        int i = 0;
        for (QuestionSelect select : selects) {
            questionIds[i] = select.getQuestionID();
            i++;
        }
        return questionIds;
    }

    /**
     * The cast is valid because selects is created as an ArrayList; the result is sorted with
     * QuestionCategoryComparator.
     */
    public ArrayList<QuestionSelect> getCartQuestionList() {
        if (cartQuestions == null) {
            return new ArrayList<>();
        }
        List<QuestionSelect> selects = new ArrayList<>(cartQuestions.size());
        for (int i = 0; i < cartQuestions.size(); i++) {
            selects.add(cartQuestions.valueAt(i));
        }
        Collections.sort(selects, new QuestionCategoryComparator(getApplicationContext()));
        return (ArrayList<QuestionSelect>) selects;
    }

    public int getCartQuestionNum() {
        return cartQuestions == null ? 0 : cartQuestions.size();
    }

    /**
     * The field is read once into a local variable, and a proxy is created and stored only when it
     * is null.
     */
    public HttpProxyCacheServer getProxy() {
        HttpProxyCacheServer proxy = this.proxy;
        return proxy == null ? (this.proxy = newVideoCacheProxy()) : proxy;
    }

    public int getQuestionSize() {
        return baseQuesTions == null ? 0 : baseQuesTions.size();
    }

    @Override
    public Context getRequestContext() {
        return this;
    }

    public int getStudentExamId() {
        return studentExamId;
    }

    /**
     * Looks up by question ID key, not by object.
     */
    public boolean isInCart(int questionId) {
        return cartQuestions != null && cartQuestions.indexOfKey(questionId) >= 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * ActivityMain and ActivityTheme never trigger the clipboard check or the share dialog. If a
     * share dialog is still showing, it belongs to the previous activity, so it is dismissed and
     * rebuilt on the resumed one. Otherwise the clipboard is checked. Any exception is logged so a
     * failure here cannot crash the lifecycle callback.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof ActivityMain || activity instanceof ActivityTheme) {
            return;
        }
        try {
            if (shareDialog != null && shareDialog.isShowing()) {
                shareDialog.dismiss();
                shareDialog = null;
                showShareDialog(pendingShareExam, activity);
            } else {
                showEnterHomeworkIfNeed(activity);
            }
        } catch (Exception e) {
            Log.e("MotkApplication", "onActivityResumed failed!", e);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Loads and initializes AsyncTask here, on the main thread, before any other code touches
        // it.
        try {
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Set first so code run from the following initializers can already use getInstance.
        instance = this;
        StatService.setAppChannel(this, SystemUtil.getChannelName(getApplicationContext()), true);
        // Must come before loadMobilePushConfig and the device info write, which both use
        // preferences.
        preferences = SpUtil.getPreferences(getApplicationContext(), "motk_sp_info", MODE_PRIVATE);
        Utils.init(this);
        // Only the main process starts the service, records device info, sets up crash reporting,
        // SSL and statistics. The calls after this block run in every process.
        if (ProcessUtil.isMainProcess()) {
            if (!ProcessUtil.isServiceRunning(this, MoTKService.class.getName())) {
                Intent intent = new Intent();
                intent.setAction("com.bramevel.MOTKSERVICE");
                // setPackage limits the action intent to this app, which Android requires for
                // starting services from Lollipop on.
                intent.setPackage(getPackageName());
                startService(intent);
            }
            List<String> pairs = buildDeviceInfo();
            SpUtil.putColonPairs(preferences, pairs);
            CacheUtils.init(this);
            Context context = getApplicationContext();
            // 获得当前包名
            String packageName = context.getPackageName();
            // 获得当前进程的名字
            String processName = readProcessCmdline(android.os.Process.myPid());
            // 设置是否为上报进程
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
            // Crash reports are uploaded only from the process named after the package, or from
            // any process whose name could not be read.
            strategy.setUploadProcess(processName == null || processName.equals(packageName));
            // 初始化Bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
            HttpClient httpClient = HttpClient.getInstance();
            // Four PEM texts are wrapped as input streams and handed together to
            // HttpClient.setupSsl; the array length must equal the number of slots filled.
            InputStream[] certificates = new InputStream[4];
            okio.Buffer buffer = new okio.Buffer();
            buffer.writeUtf8("-----BEGIN CERTIFICATE-----\nMIICfTCCAeYCCQCKHr7X7qSpuzANBgkqhkiG9w0BAQUFADCBhjELMAkGA1UEBhMCY24xEDAOBgNV\nBAgMB2ppYW5neGkxETAPBgNVBAcMCG5hbmNoYW5nMRAwDgYDVQQKDAdydWFueXVuMQwwCgYDVQQL\nDANkZXYxEDAOBgNVBAMMB1JZLU1vdGsxIDAeBgkqhkiG9w0BCQEWEWh1YW5nQHJ1YW55dW4ubmV0\nMB4XDTE2MTExNTAzMzYzM1oXDTI2MTExMzAzMzYzM1owfzELMAkGA1UEBhMCY24xEDAOBgNVBAgM\nB2ppYW5neGkxETAPBgNVBAcMCG5hbmNoYW5nMRAwDgYDVQQKDAdydWFueXVuMQwwCgYDVQQLDANk\nZXYxEjAQBgNVBAMMCTEwLjAuMy44MzEXMBUGCSqGSIb3DQEJARYIMUBxcS5jb20wgZ8wDQYJKoZI\nhvcNAQEBBQADgY0AMIGJAoGBAOwCSvm7PdEoqmAFvtj8jQEavpvnD/wGFXTCJmx/xhK6i5JUd/Ea\nDHB+9zPa7kQM+sRfQMNRf1xY1DN2bho3bR1FHtvM1k2rauwlYdHzQN+2BC3lVxygdoQPmKHGLtAI\n8ixc8wAxz62bfNPO4LPxSQRlsI9AsXmWxRf2wN4olMF9AgMBAAEwDQYJKoZIhvcNAQEFBQADgYEA\nbYZ1gjymzxo5Qak91dtJvFcDSQ3Isx2wPEgKJ3dBDBIVzMvz8c5NkQ1EtbWt9Pt3Zndg8zWfw2t1\nFb02M46TqkpjlDSjFaY4jlq0fV6V+opQfcsXEVfi0ruXwY2WV10M7MT0tG/5EvM9v5il7Ds+hSbV\neg/Nj/x8IhBJeluNCl8=\n-----END CERTIFICATE-----");
            certificates[0] = buffer.inputStream();
            okio.Buffer buffer1 = new okio.Buffer();
            buffer1.writeUtf8("-----BEGIN CERTIFICATE-----\nMIICfzCCAegCCQCKHr7X7qSpvzANBgkqhkiG9w0BAQUFADCBhjELMAkGA1UEBhMCY24xEDAOBgNV\nBAgMB2ppYW5neGkxETAPBgNVBAcMCG5hbmNoYW5nMRAwDgYDVQQKDAdydWFueXVuMQwwCgYDVQQL\nDANkZXYxEDAOBgNVBAMMB1JZLU1vdGsxIDAeBgkqhkiG9w0BCQEWEWh1YW5nQHJ1YW55dW4ubmV0\nMB4XDTE2MTExNjAzNTg1M1oXDTI2MTExNDAzNTg1M1owgYAxCzAJBgNVBAYTAmNuMRAwDgYDVQQI\nDAdqaWFuZ3hpMREwDwYDVQQHDAhuYW5jaGFuZzEQMA4GA1UECgwHcnVhbnl1bjEMMAoGA1UECwwD\nZGV2MRMwEQYDVQQDDAoxMC4wLjIuMTk3MRcwFQYJKoZIhvcNAQkBFggxQHFxLmNvbTCBnzANBgkq\nhkiG9w0BAQEFAAOBjQAwgYkCgYEA0ek5Oxpm2rIi964EOF1B6jKTnOwz3gmPJ4yrBnE0TopOiRi/\nwhmSHf/UK57vPdNZh7hnAGX5wavONsS81nICNBtSKz6gggFc2uLR6as0WQFLtrqz9bsvVqZ+Ow0T\nqNZOWwucN9xEz9LzpLuCGcOu3ZH7sw9yDOG7M41TKUCkFocCAwEAATANBgkqhkiG9w0BAQUFAAOB\ngQAtA+Kh+g4Y1IQn+veqb6GathFSd77MU4+whggpDYg1xyt8NjFDZzD6fXchR2VzePLptJCSnyg2\nP19MTO53s2msuYh2zjqkjLaYP7qPMsBlIcc4tISsTpQqqxing49B5iiaPnjrmfWL4SU5KaX31T4D\niWDUN9BHuAm6EkUhgxX6/w==\n-----END CERTIFICATE-----");
            certificates[1] = buffer1.inputStream();
            okio.Buffer buffer2 = new okio.Buffer();
            buffer2.writeUtf8("-----BEGIN CERTIFICATE-----\nMIICfTCCAeYCCQCKHr7X7qSpwTANBgkqhkiG9w0BAQUFADCBhjELMAkGA1UEBhMCY24xEDAOBgNV\nBAgMB2ppYW5neGkxETAPBgNVBAcMCG5hbmNoYW5nMRAwDgYDVQQKDAdydWFueXVuMQwwCgYDVQQL\nDANkZXYxEDAOBgNVBAMMB1JZLU1vdGsxIDAeBgkqhkiG9w0BCQEWEWh1YW5nQHJ1YW55dW4ubmV0\nMB4XDTE2MTIxMjAzMjAzMVoXDTI2MTIxMDAzMjAzMVowfzELMAkGA1UEBhMCQ04xEDAOBgNVBAgM\nB2ppYW5neGkxETAPBgNVBAcMCG5hbmNoYW5nMRAwDgYDVQQKDAdydWFueXVuMQwwCgYDVQQLDANk\nZXYxEjAQBgNVBAMMCTEwLjAuMi40MTEXMBUGCSqGSIb3DQEJARYIMUBxcS5jb20wgZ8wDQYJKoZI\nhvcNAQEBBQADgY0AMIGJAoGBALwB+at78qS7bgznZ2yZoovNeceHqkJ5Umd0eQOMhB45ZJ21ZSVF\nz2E/IezUtRKwM2PB8val5eUrW+eLZZlMQiBpjv6oCigf0Div+W7a8Qs5c70mAJcGlW5jFP5RuQON\nbA8Elid43wbRRrPxlh4ZZk3y2zMQ4JtZee2kg1HkmwFJAgMBAAEwDQYJKoZIhvcNAQEFBQADgYEA\nQ1Z+iMrxpiU1aRfHPa7+FH/YlSiMT8wwHGlMQkLIzVAahXJgz2fHy4lyOhcI9ifLfHY/+ZQ51Jqq\nBi6FCtTTzNyxKx9UYobHAujMa0g9mvSOwIQaf2xa6YRvUKw47RpgZzO1kaptwyVGLc09UPEPoTN5\nqR+JMohNrr9sBLhJO7k=\n-----END CERTIFICATE-----");
            certificates[2] = buffer2.inputStream();
            okio.Buffer buffer3 = new okio.Buffer();
            buffer3.writeUtf8("-----BEGIN CERTIFICATE-----\nMIIETzCCAzegAwIBAgIDAjpvMA0GCSqGSIb3DQEBCwUAMEIxCzAJBgNVBAYTAlVT\nMRYwFAYDVQQKEw1HZW9UcnVzdCBJbmMuMRswGQYDVQQDExJHZW9UcnVzdCBHbG9i\nYWwgQ0EwHhcNMTMxMTA1MjEzNjUwWhcNMjIwNTIwMjEzNjUwWjBEMQswCQYDVQQG\nEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMUR2VvVHJ1c3Qg\nU1NMIENBIC0gRzMwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDjvn4K\nhqPPa209K6GXrUkkTdd3uTR5CKWeop7eRxKSPX7qGYax6E89X/fQp3eaWx8KA7UZ\nU9ulIZRpY51qTJEMEEe+EfpshiW3qwRoQjgJZfAU2hme+msLq2LvjafvY3AjqK+B\n89FuiGdT7BKkKXWKp/JXPaKDmJfyCn3U50NuMHhiIllZuHEnRaoPZsZVP/oyFysx\nj0ag+mkUfJ2fWuLrM04QprPtd2PYw5703d95mnrU7t7dmszDt6ldzBE6B7tvl6QB\nI0eVH6N3+liSxsfQvc+TGEK3fveeZerVO8rtrMVwof7UEJrwEgRErBpbeFBFV0xv\nvYDLgVwts7x2oR5lAgMBAAGjggFKMIIBRjAfBgNVHSMEGDAWgBTAephojYn7qwVk\nDBF9qn1luMrMTjAdBgNVHQ4EFgQU0m/3lvSFP3I8MH0j2oV4m6N8WnwwEgYDVR0T\nAQH/BAgwBgEB/wIBADAOBgNVHQ8BAf8EBAMCAQYwNgYDVR0fBC8wLTAroCmgJ4Yl\naHR0cDovL2cxLnN5bWNiLmNvbS9jcmxzL2d0Z2xvYmFsLmNybDAvBggrBgEFBQcB\nAQQjMCEwHwYIKwYBBQUHMAGGE2h0dHA6Ly9nMi5zeW1jYi5jb20wTAYDVR0gBEUw\nQzBBBgpghkgBhvhFAQc2MDMwMQYIKwYBBQUHAgEWJWh0dHA6Ly93d3cuZ2VvdHJ1\nc3QuY29tL3Jlc291cmNlcy9jcHMwKQYDVR0RBCIwIKQeMBwxGjAYBgNVBAMTEVN5\nbWFudGVjUEtJLTEtNTM5MA0GCSqGSIb3DQEBCwUAA4IBAQCg1Pcs+3QLf2TxzUNq\nn2JTHAJ8mJCi7k9o1CAacxI+d7NQ63K87oi+fxfqd4+DYZVPhKHLMk9sIb7SaZZ9\nY73cK6gf0BOEcP72NZWJ+aZ3sEbIu7cT9clgadZM/tKO79NgwYCA4ef7i28heUrg\n3Kkbwbf7w0lZXLV3B0TUl/xJAIlvBk4BcBmsLxHA4uYPL4ZLjXvDuacu9PGsFj45\nSVGeF0tPEDpbpaiSb/361gsDTUdWVxnzy2v189bPsPX1oxHSIFMTNDcFLENaY9+N\nQNaFHlHpURceA1bJ8TCt55sRornQMYGbaLHZ6PPmlH7HrhMvh+3QJbBo+d4IWvMp\nzNSS\n-----END CERTIFICATE-----");
            certificates[3] = buffer3.inputStream();
            httpClient.setupSsl(certificates);
            StatService.start(this);
        }
        // These steps run in every process, including those that skip the main-process block.
        createNotificationChannels();
        initX5Environment();
        loadMobilePushConfig();
        // Registered after initialization, so resume handling begins only once preferences and the
        // other services are ready.
        registerActivityLifecycleCallbacks(this);
        registerBluetoothReceiver();
    }

    @Override
    public void onTerminate() {
        // The platform does not call onTerminate on real devices, so these unregistrations take
        // effect only in emulated processes.
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(this);
        unregisterReceiver(bluetoothStateReceiver);
    }

    /**
     * The database delete and change event happen only when the question ID is in the cart.
     */
    public void removeCartQuestion(int quesId) {
        if (questionSelectDao == null) {
            questionSelectDao = new QuestionSelectDao(this);
        }
        if (cartQuestions != null && cartQuestions.indexOfKey(quesId) >= 0) {
            cartQuestions.remove(quesId);
            questionSelectDao.deleteByQuestionId(quesId);
            EventBus.getDefault().post(new QuestionCartChange(cartQuestions.size()));
        }
    }

    /**
     * Stores the given list itself; a later setQuestionDetails clears and refills this same list.
     */
    public void setBaseQuesTions(List<BaseQuesTion> baseQuesTions) {
        this.baseQuesTions = baseQuesTions;
    }

    /**
     * A null argument leaves the current list untouched. Otherwise the existing list is cleared
     * and refilled in place, so a list passed to setBaseQuesTions is changed too. Each detail
     * becomes a BaseQuesTion holding its ID, type, category and display type.
     */
    public void setQuestionDetails(List<QuestionDetail> quesTionDetail) {
        if (quesTionDetail != null) {
            if (baseQuesTions == null) {
                baseQuesTions = new ArrayList<>();
            }
            baseQuesTions.clear();
            for (QuestionDetail questionDetail : quesTionDetail) {
                BaseQuesTion baseQuesTion = new BaseQuesTion(questionDetail.getQuestionId(), questionDetail.getQuestionTypeEnum(),
                        questionDetail.getQuestionCategoryName(), questionDetail.getQuestionCategoryId(), questionDetail.getQuestionDisplayTypeId());
                baseQuesTions.add(baseQuesTion);
            }
        }
    }

    /**
     * Plain holder; nothing in this class reads the value except getStudentExamId.
     */
    public void setStudentExamId(int studentExamId) {
        this.studentExamId = studentExamId;
    }

    /**
     * Empty, like showMsg and dismissLoading, so API calls that use the application as their view
     * show no UI.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void showMsg(String msg) {
    }
}
