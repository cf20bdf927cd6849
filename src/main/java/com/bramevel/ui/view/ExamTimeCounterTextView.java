/*
 * Shows an exam's countdown in a TextView and moves the exam between statuses as time passes.
 * updateExam stores the exam and reads a saved clock offset. For statuses 1 and 2 it registers the
 * view with a shared one-second ticker and computes the text once, using the time passed in. On
 * each tick, on the ticker's timer thread, refreshDisplay takes device time plus the offset,
 * recomputes the seconds from the exam start and the display text, and posts setText to the UI
 * thread. Reaching zero, the 00:09:59 reading, the ban's end or the exam's end changes the exam's
 * status or top flag and posts an UpdateExamState event on the default EventBus.
 */
package com.bramevel.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bramevel.common.event.UpdateExamState;
import com.bramevel.domain.beans.jsonreceive.ExamList;
import com.bramevel.util.DateUtil;
import com.bramevel.util.SpUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器的View(考试)
 */
public class ExamTimeCounterTextView extends TextView {
    /** 当前时间 */
    private Date currentTime;
    /** 当前时间与考试开始时刻相差的秒数 */
    private long remainMillis;

    /** 时间同步 */
    private long timeAdjust;

    /** 考试实体类 */
    private ExamList exam;
    /** 考试状态 */
    private int mode;
    /** 上下文 */
    private Context context;
    /** 显示的文字 */
    private String displayText;
    /** 更新文字的代码 */
    private Runnable updateRunnable;

    public ExamTimeCounterTextView(Context context) {
        this(context, null);
    }

    public ExamTimeCounterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * 刷新时间显示
     */
    private void refreshDisplay(){
        // Runs on the timer thread; the offset read in updateExam corrects the device clock.
        currentTime = new Date(new Date().getTime()  + timeAdjust);
        switch (mode){
            case 1:
            case 2:
                // Only statuses 1 and 2 recompute before the text is posted.
                computeRemaining();
                computeCountdownText();
                break;
        }
        if (updateRunnable == null){
            updateRunnable = new Runnable() {
                @Override
                public void run() {
                    setText(displayText);
                }
            };
        }
        // Text is posted to the UI thread only when the context is an Activity; otherwise this
        // tick leaves the display unchanged.
        if (context instanceof Activity){
            ((Activity) context).runOnUiThread(updateRunnable);
        }
    }

    /**
     * 计算拼接出计时器所显示的内容
     */
    private String computeCountdownText() {
        String startTimeStr = exam.getStartTime();
        String endTimeStr = exam.getEndTime();

        Date startTime = new Date(startTimeStr);
        Date endTime = new Date(endTimeStr);

        final long H = 3600L;
        final long D = 86400L;

        // remainMillis holds whole seconds, not milliseconds, once computeRemaining has run.
        long allSecond = remainMillis;
        // For example, 3725 seconds gives 0 days, hour 1, minute 2 and second 5, shown as
        // "01:02:05". At 86400 seconds or more only the day count is shown.
        long day = allSecond / D;
        long hour = allSecond / H;
        long minute = allSecond % H / 60;
        long second = allSecond % (60 * H) % 60;

        String countDown = "";
        if (day >= 1) {// >=1天
            countDown = "倒计时  " + day + "天";
        } else {// <1天
            countDown = "倒计时  ";

            //小时
            if (hour < 10) {
                countDown += "0" + hour;
            } else {
                countDown += hour;
            }

            countDown += ":";

            //分钟
            if (minute < 10) {
                countDown += "0" + minute;
            } else {
                countDown += minute;
            }

            countDown += ":";

            //秒
            if (second < 10) {
                countDown += "0" + second;
            } else {
                countDown += second;
            }

            // When the reading reaches zero, the status becomes 2 and a plain state event is
            // posted.
            if (hour == 0 && minute == 0 && second == 0) {
                exam.setExamStatus(2);
                EventBus.getDefault().post(new UpdateExamState());
            } else if (hour == 0 && minute == 9 && second == 59 && !exam.getIsTop()) {
                // At the 00:09:59 reading, an exam not yet on top is flagged as top and a top
                // event is posted.
                exam.setIsTop(true);
                UpdateExamState event = new UpdateExamState();
                event.setTopEvent(true);
                EventBus.getDefault().post(event);
            }

            // After the start, the text switches to a submitted notice or the end deadline, and
            // the returned marker reflects the ban window.
            if (currentTime.getTime() > startTime.getTime()) {
                // Ban time is in minutes, and the result is how much of it remains. A 30-minute
                // ban 10 minutes after the start gives 1,200,000 ms.
                long banTillEndTimeMillis = (long)exam.getBanTime() * 60000L -
                        (currentTime.getTime() - startTime.getTime());

                // Past the end with a score, status 2 becomes 7 and any other status becomes -1. A
                // top exam also loses its top flag, and a top event is posted.
                if (exam.getTotalScore() > 0.0 && currentTime.getTime() > endTime.getTime()) {
                    UpdateExamState event = new UpdateExamState();
                    exam.setExamStatus(exam.getExamStatus() == 2 ? 7 : -1);
                    if (exam.getIsTop()) {
                        exam.setIsTop(false);
                        event.setTopEvent(true);
                    }
                    EventBus.getDefault().post(event);
                }

                // The two-second window around the ban's end lets a one-second tick land inside
                // it. There, an exam not in status 2 moves to status 1 and loses its top flag.
                if (banTillEndTimeMillis < 1000 && banTillEndTimeMillis > -1000) {
                    UpdateExamState event = new UpdateExamState();
                    if (exam.getExamStatus() != 2) {
                        exam.setExamStatus(1);
                    }
                    if (exam.getIsTop()) {
                        exam.setIsTop(false);
                        event.setTopEvent(true);
                    }

                    EventBus.getDefault().post(event);
                }

                displayText = exam.getIsSubmittedInAdvance() ? "你已提交试卷"
                        : "截止到" + DateUtil.formatRelative(DateUtil.parseDateTime(exam.getEndTime()),
                                "yyyy/MM/dd HH:mm");

                // refreshDisplay ignores this marker, while updateExam passes it to its caller;
                // "BEGIN_BAN" only once the ban has passed while the status is 1.
                if (banTillEndTimeMillis < 0 && exam.getExamStatus() == 1) {
                    return "BEGIN_BAN";
                } else {
                    return "BEGIN_COUNTING";
                }
            }
        }

        displayText = countDown;
        return countDown;
    }

    /**
     * 计算当前时间与考试开始时间相差的秒数
     */
    private void computeRemaining() {
        String startTimeStr = exam.getStartTime();
        Date startTime = new Date(startTimeStr);

        // Holds the absolute distance in whole seconds, so before the start it counts down to the
        // start and after it counts up from it.
        remainMillis = currentTime.before(startTime) ?
                startTime.getTime() - currentTime.getTime() : currentTime.getTime() - startTime.getTime();
        remainMillis /= 1000;
    }

    /**
     * 决定更新的方式
     */
    private void updateForStatus(){
        // Statuses -1 and 5 stop ticking, and 1 and 2 start it. Any other status also stops
        // ticking.
        switch (mode) {
            // Unlike the default case, these statuses also clear the text.
            case -1:
            case 5:
                setText("");
                CountdownTicker.unregister(this);
                break;
            case 1:
            case 2:
                setText("");
                CountdownTicker.register(this);
                break;
            default:
                CountdownTicker.unregister(this);
                break;
        }
    }

    /**
     * 更新
     * @param exam 要显示的考试
     * @param currentTime 设备中要矫正的当前时间
     * @return 倒计时文字或状态标记
     */
    public String updateExam(ExamList exam, Date currentTime) {
        this.currentTime = currentTime;
        this.exam = exam;
        mode = exam.getExamStatus();
        // Saved clock offset, added in milliseconds to device time on each tick; 0 when none is
        // stored.
        timeAdjust = SpUtil.getPreferences(context, "motk_sp_info", Context.MODE_PRIVATE).getLong("TIMEADJUST", 0L);

        updateForStatus();

        String countDownText = "";
        switch (mode) {
            case 1:
            case 2:
                // This first pass uses the caller's currentTime without the saved offset; later
                // ticks use device time plus the offset.
                computeRemaining();
                countDownText =  computeCountdownText();
                break;
            default:
                break;
        }

        return countDownText;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching unregisters the view, so one reattached while its exam is in status 1 or 2
        // rejoins the ticker here.
        if (exam != null && (mode == 1 || mode == 2)) {
            CountdownTicker.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes only this view; the shared ticker stops once no view is registered. A later
        // register creates a new one.
        CountdownTicker.unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * One daemon Timer is shared by all registered views. Every static method locks the class, and
     * the timer task takes the same lock while copying the list.
     */
    private static class CountdownTicker {
        private Timer timer;
        private TimerTask task;

        private List<ExamTimeCounterTextView> views = new ArrayList<ExamTimeCounterTextView>();

        private static CountdownTicker instance = null;

        /**
         * Creating the instance starts its timer, and a view already in the list is not added
         * twice.
         */
        public static synchronized void register(ExamTimeCounterTextView view) {
            if (instance == null) {
                instance = new CountdownTicker();
            }

            if (!instance.views.contains(view)) {
                instance.views.add(view);
            }
        }

        public static synchronized void shutdown() {
            if (instance != null) {
                instance.release();
                instance = null;
            }
        }

        public static synchronized void unregister(ExamTimeCounterTextView view) {
            if (instance == null) {
                return;
            }

            instance.views.remove(view);
            if (instance.views.isEmpty()) {
                // When the last view leaves, the timer is cancelled and the instance dropped.
                shutdown();
            }
        }

        private CountdownTicker() {
            start();
        }

        /**
         * Nulls the list so a task run already waiting for the lock sees no views and returns.
         */
        private void release() {
            timer.cancel();
            task.cancel();
            views.clear();

            timer = null;
            task = null;
            views = null;
        }

        private void start() {
            // A daemon timer thread does not keep the process alive; the task runs at once and
            // then every 1000 ms.
            timer = new Timer(true);
            task = new TimerTask() {
                @Override
                public void run() {
                    Object[] l;
                    synchronized (CountdownTicker.class) {
                        if (views == null || views.size() == 0) {
                            return;
                        }
                        // The list is copied under the lock and the views are refreshed outside
                        // it, so register and unregister are not held up by refreshing.
                        l = views.toArray();
                    }
                    for (Object v : l) {
                        if (v != null) {
                            ((ExamTimeCounterTextView)v).refreshDisplay();
                        }
                    }
                }
            };
            timer.schedule(task, 0, 1000);
        }
    }
}
