/*
 * Gives one shared handler bound to the main thread's looper, plus static shortcuts so any thread
 * can queue, delay or remove work on that thread without holding a handler itself; the underscored
 * methods forward straight to the shared instance.
 */
package com.lanmerel.tv.framework;

import android.os.Looper;

import androidx.annotation.NonNull;

public class MainLooper extends WeakHandler {

	/**
	 * Created at class load from the main looper, so every static helper below posts to that one
	 * instance.
	 */
	public static MainLooper instance = new MainLooper(Looper.getMainLooper());

	public MainLooper(Looper looper) {
		super(looper);
	}

	public static MainLooper getInstance() {
		return instance;
	}

	public static void runOnUiThread(@NonNull Runnable r) {
		// On the main thread the runnable runs at once, before this returns; from any other thread
		// it is only queued.
		if (Looper.getMainLooper().equals(Looper.myLooper())) {
			r.run();
		} else {
			instance.post(r);
		}
	}

	public static void post_(@NonNull Runnable r) {
		instance.post(r);
	}

	public static void postAtFrontOfQueue_(@NonNull Runnable r) {
		instance.postAtFrontOfQueue(r);
	}

	public static boolean postAtTime_(@NonNull Runnable r, long precision) {
		return instance.postAtTime(r, precision);
	}

	public static boolean postAtTime_(@NonNull Runnable r, Object token, long precision) {
		return instance.postAtTime(r, token, precision);
	}

	public static boolean postDelayed_(@NonNull Runnable r, long delayMillis) {
		return instance.postDelayed(r, delayMillis);
	}

	public static void removeCallbacks_(@NonNull Runnable r) {
		instance.removeCallbacks(r);
	}

	public static void removeCallbacks_(@NonNull Runnable r, Object token) {
		instance.removeCallbacks(r, token);
	}
}
