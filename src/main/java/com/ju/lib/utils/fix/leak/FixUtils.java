package com.ju.lib.utils.fix.leak;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.ju.lib.utils.fix.leak.window.RootViewsSpy;
import com.ju.lib.utils.fix.leak.window.WindowDelegateCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

class FixUtils {

	private static final String TAG = "Fix.Utils";

	/**
	 * One child per pool slot, so each accessibility pass cycles 32 throwaway entries through the
	 * pool.
	 */
	private static final int ViewLocationHolder_MaxPoolSize = 32;
	private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
	private static RootViewsSpy sRootViewsSpy = null;
	private static final Handler sBackgroundHandler;
	private static boolean sFailedClearing;

	private static Pair<ViewGroup, ArrayList<View>> sGroupAndOutChildren = null;

	static {
		// The first use of this class installs the root-view spy and starts a HandlerThread. That
		// thread is never quit.
		sRootViewsSpy = RootViewsSpy.install();
		HandlerThread backgroundHandlerThread = new HandlerThread(TAG);
		backgroundHandlerThread.start();
		sBackgroundHandler = new Handler(backgroundHandlerThread.getLooper());
		sFailedClearing = false;
	}

	public static void uncheckedClearStaticPool(Application fApp) {
		// After one failure, every later call is a no-op for the rest of the process.
		if (sFailedClearing) {
			return;
		}
		try {
			// The group is built once, with the application context, and reused. Its views
			// therefore never hold an activity.
			if (sGroupAndOutChildren == null) {
				ViewGroup group = new FrameLayout(fApp);
				for (int i = 0; i < ViewLocationHolder_MaxPoolSize; i++) {
					View view = new View(fApp);
					group.addView(view);
				}
				sGroupAndOutChildren
						= new Pair<>(group, new ArrayList<View>());
			}

			// Cycling the pool with throwaway views pushes the retained views out
			sGroupAndOutChildren.first.addChildrenForAccessibility(sGroupAndOutChildren.second);
		}
		catch (Exception e) {
			Log.e(TAG, "Failed to clear ViewLocationHolder leak, will not try again.");
			sFailedClearing = true;
		}
	}

	public static RootViewsSpy getsRootViewsSpy() {
		return sRootViewsSpy;
	}

	public static Handler getsMainHandler() {
		return sMainHandler;
	}

	public static Handler getBackgroundHandler() {
		return sBackgroundHandler;
	}

	public static void addIdleHandler(Looper looper, MessageQueue.IdleHandler newIdler) {
		// From API 23, Looper.getQueue() is public. Below that, the queue is read from the mQueue
		// field, and a failure is only logged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			MessageQueue queue = looper.getQueue();
			queue.addIdleHandler(newIdler);
		}
		else {
			try {
				Field queueField = looper.getClass().getDeclaredField("mQueue");
				queueField.setAccessible(true);
				MessageQueue queue = (MessageQueue) queueField.get(looper);
				queue.addIdleHandler(newIdler);
			}
			catch (Exception e) {
				Log.e(TAG, "[addIdleHandler] %s", e);
			}
		}
	}

	public static void removeIdleHandler(Looper looper, MessageQueue.IdleHandler newIdler) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			looper.getQueue().removeIdleHandler(newIdler);
		}
		else {
			try {
				Field queueField = looper.getClass().getDeclaredField("mQueue");
				queueField.setAccessible(true);
				MessageQueue queue = (MessageQueue) queueField.get(looper);
				queue.removeIdleHandler(newIdler);
			}
			catch (Exception e) {
				Log.e(TAG, "[removeIdleHandler] %s", e);
			}
		}
	}

	public static List<HandlerThread> findAllHandlerThreads() {
		ThreadGroup group = Thread.currentThread().getThreadGroup();
		// Returns null here, not an empty list, so callers must check for it.
		if (null == group) {
			return null;
		}
		// Climbs to the root group so that threads in every group are enumerated.
		while (group.getParent() != null) {
			group = group.getParent();
		}

		Thread[] threads = new Thread[group.activeCount()];
		int count = group.enumerate(threads, true);

		// enumerate() silently drops threads that don't fit. A full array may be truncated, so the
		// array is doubled until a slot is left spare. For example, activeCount 10 filling all 10
		// slots leads to a retry with 20.
		while (count == threads.length) {
			threads = new Thread[threads.length * 2];
			count = group.enumerate(threads, true);
		}

		List<HandlerThread> handlerThreadList = new ArrayList<>();
		// Unused slots are null, and instanceof is false for null, so they are skipped.
		for (Thread thread : threads) {
			if (thread instanceof HandlerThread) {
				handlerThreadList.add((HandlerThread) thread);
			}
		}

		return handlerThreadList;
	}

	/**
	 * Method that takes a {@link View}, retrieves its {@link Context}, and attempts to
	 * 'walk' and try and retrieve the {@link Activity} owner.
	 *
	 * @param view The view to get the Activity context for
	 *
	 * @return The Activity context, or <code>null</code> if one cannot be found
	 */
	public static Activity getRootViewActivityContext(View view) {
		if (view == null) {
			return null;
		}

		Context c = view.getContext();
		if (c == null) {
			return null;
		}

		return extractActivity(c);
	}

	/**
	 * Method that takes a {@link Context}, and attempts to
	 * 'walk' and try and retrieve the {@link Activity} owner.
	 *
	 * @param context The context to  get the Activity context for
	 *
	 * @return The Activity context, or <code>null</code> if one cannot be found
	 */
	public static Activity extractActivity(final Context context) {
		Context current = context;
		// Stops at the Application, at a context that is not a ContextWrapper, at a null base, or
		// at a wrapper whose base is itself. All of these return null.
		while (!(current instanceof Application)) {
			if (current instanceof Activity) {
				return (Activity) current;
			}
			else if (current instanceof ContextWrapper) {
				Context baseContext = ((ContextWrapper) current).getBaseContext();
				if (baseContext == current) {
					break;
				}
				current = baseContext;
			}
			else {
				break;
			}
		}

		return null;
	}

	/**
	 * @return Is the current thread main thread ?
	 */
	public static boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}

	/**
	 * Runs the runnable now if the window already has a decor view,
	 * otherwise once the window's content has changed.
	 */
	public static void onDecorViewReady(Activity act, Window window, Runnable runnable) {
		// peekDecorView() does not create the decor view, so checking here does not force window
		// setup.
		View decorView = window.peekDecorView();
		if (decorView == null) {
			onContentChanged(window, runnable);
		}
		else {
			runnable.run();
		}
	}

	private static void onContentChanged(Window fWindow, Runnable task) {
		Window.Callback callback = fWindow.getCallback();
		// The window callback is wrapped only once, and later tasks are added to the same
		// delegate's list.
		if (!(callback instanceof WindowDelegateCallback)) {
			WindowDelegateCallback delegateCallback = new WindowDelegateCallback(callback);
			fWindow.setCallback(delegateCallback);
			callback = delegateCallback;
		}

		((WindowDelegateCallback) callback).getOnContentChangedCallbacks().add(task);
	}
}
