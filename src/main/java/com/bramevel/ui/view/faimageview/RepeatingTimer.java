/*
 * Calls a listener on the main thread every interval milliseconds. start() and stop() only post
 * message 0 or 1 to the ChannelWorker's worker thread. There, TickHandler sets the running flag
 * and builds a separate tick thread. While running is true, that thread posts an empty message to
 * the main handler and then sleeps, and the main callback turns each message into onTick.
 */
package com.bramevel.ui.view.faimageview;

import android.os.Message;

/**
 * 重复性定时器。如果想用应用定时器。达成关闭接口调用即可。
 *
 *
 */
public class RepeatingTimer {
	/**
	 * 间隔时间，毫秒
	 */
	private int interval;
	private ChannelWorker worker;
	/**
	 * Volatile because the tick thread reads this flag while the worker thread writes it.
	 */
	volatile boolean running = false;
	private Listener listener;

	public interface Listener {
		/*
		 * 工作时间每到，执行这个事件。接口方法是被直接在主线程被调用到
		 */
		public void onTick(RepeatingTimer sender);
	}

	public RepeatingTimer(int interval, Listener listener) {
		// A negative interval is made positive, so -500 becomes 500.
		this.interval = interval < 0 ? interval * -1 : interval;
		this.listener = listener;
		//创建ChannelWorker
		worker = new ChannelWorker(new ChannelWorker.MainCallback() {
			@Override
			public boolean handleMessage2(Message msg) {
				RepeatingTimer.this.listener.onTick(RepeatingTimer.this);
				return false;
			}
		}, new TickHandler());
	}

	public boolean isRunning() {
		return running;
	}

	/**
	 * 启动定时器
	 */
	public void start() {
		worker.getWorkerHandler().sendEmptyMessage(0);
	}

	/**
	 * 停止定时器
	 */
	public void stop() {
		worker.getWorkerHandler().sendEmptyMessage(1);
	}

	class TickHandler implements ChannelWorker.WorkerCallback {
		Thread tickThread = null;

		@Override
		public boolean handleMessage3(Message msg) {
			if (msg.what == 0) {
				// A new thread is made only when none is held; stop clears the field so the next
				// start builds a fresh one.
				if (tickThread == null) {
					tickThread = new Thread(new Runnable() {
						@Override
						public void run() {
							// The loop sees a change to running only at its next check, which
							// comes after the current sleep.
							while (running) {
								try {
									Message m = worker.getMainHandler().obtainMessage();
									worker.getMainHandler().sendMessage(m);
									Thread.sleep(interval);
								} catch (InterruptedException ex) {
								}
							}
						}
					});
				}
			}
			applyMessage(msg);
			return false;
		}

		private void applyMessage(Message msg) {
			switch (msg.what) {
				case 0:
					// running is set before the thread starts so the thread's first loop check
					// passes.
					running = true;
					tickThread.start();
					break;
				case 1:
					running = false;
					tickThread = null;
					break;
			}
		}
	}
}
