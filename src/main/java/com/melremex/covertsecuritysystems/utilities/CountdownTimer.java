/*
 * Repeats a task on the main looper every periodMs, with the first run one period after start;
 * calling start again drops the pending tick first.
 */
package com.melremex.covertsecuritysystems.utilities;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on the main thread once every period until stopped.
 */
public class CountdownTimer {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable task;
	private final int periodMs;
	private final Runnable tick = new Runnable() {
		public void run() {
			// The next tick is queued before the task runs, so a stop() called from inside the
			// task cancels it.
			handler.postDelayed(this, periodMs);
			task.run();
		}
	};

	public CountdownTimer(Runnable task, int periodMs) {
		this.task = task;
		this.periodMs = periodMs;
	}

	public void start() {
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, periodMs);
	}

	public void stop() {
		handler.removeCallbacks(tick);
	}
}
