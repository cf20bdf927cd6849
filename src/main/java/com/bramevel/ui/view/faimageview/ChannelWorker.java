/*
 * Pairs a handler on the main looper with a handler on its own HandlerThread and forwards each
 * message to the matching callback. One object can then run work on a background thread and send
 * results back to the UI thread. The constructor calls start(), so both handlers exist right after
 * construction when both callbacks are non-null.
 */
package com.bramevel.ui.view.faimageview;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/**
 * 多线程操作<br/>
 * 使用见{@link RepeatingTimer}
 */
public class ChannelWorker {
	MainCallback mainCallback;
	WorkerCallback workerCallback;

	HandlerThread workerThread = null;
	Handler mainHandler = null;
	Handler workerHandler = null;

	/**
	 * Keeps start() from making a second thread once the channel is open.
	 */
	boolean started = false;

	public interface MainCallback {
		/**
		 * 被声明的方法在主线程里执行
		 */
		public boolean handleMessage2(Message msg);
	}

	public interface WorkerCallback {
		/**
		 * 被声明的方法在子线程里执行
		 */
		public boolean handleMessage3(Message msg);
	}

	/**
	 * 创建ChannelWorker。
	 *
	 * @param mainCallback
	 *            MainCallback，在主线程执行
	 * @param workerCallback
	 *            WorkerCallback，在工作线程执行
	 */
	public ChannelWorker(MainCallback mainCallback, WorkerCallback workerCallback) {
		this.mainCallback = mainCallback;
		this.workerCallback = workerCallback;
		start();
	}

	/**
	 * 打开通道
	 *
	 * @return true(打开成功)
	 */
	public boolean start() {
		if (started) {
			return true;
		}
		// Both callbacks are required; if either is null nothing is created, start returns false
		// and both getters return null.
		if (!(mainCallback == null || workerCallback == null)) {
			//main-handler
			mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					return mainCallback.handleMessage2(msg);
				}
			});
			//handlerthread
			workerThread = new HandlerThread("channel-worker-thread");
			// The thread is started before getLooper() so the worker handler has a looper to bind
			// to.
			workerThread.start();
			workerHandler = new Handler(workerThread.getLooper(), new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					return workerCallback.handleMessage3(msg);
				}
			});
			started = true;
			return true;
		} else {
			return false;
		}
	}

	public Handler getMainHandler() {
		return mainHandler;
	}

	public Handler getWorkerHandler() {
		return workerHandler;
	}
}
