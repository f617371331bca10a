package com.ju.lib.utils.fix.leak;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ju.lib.utils.fix.leak.listener.OnRootViewRemovedListener;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

/**
 * Applies fixes for common leaks in the Android framework.
 *
 * Leaks fixed:
 * * MediaSessionLegacyHelper: on API 21
 * * TextLine pool: on API < 28
 * * ConnectivityManager: on API <= 23
 * * ViewLocationHolder: on API 28
 *
 */
public class AndroidLeakFixes {

	private static final String TAG = "Fix.Main";
	/**
	 * Each fix is an anonymous subclass without equals(), so entries are distinct by identity.
	 * HashSet iteration order is undefined, so fixes must not depend on each other's order.
	 */
	private static final Set<AbsLeakFix> sFixSet = new HashSet<>();

	static {
		sFixSet.add(new AbsLeakFix("MEDIA_SESSION_LEGACY_HELPER") {
			@Override
			void apply(Application fApplication) {
				// Creates the MediaSessionLegacyHelper singleton with the application
				// context before anything else can hand it an activity context.
				if (Build.VERSION.SDK_INT != 21) {
					return;
				}
				// The reflective call runs on the background thread, so applyFixes() returns
				// before it finishes. A failure is only logged.
				FixUtils.getBackgroundHandler().post(new Runnable() {
					@Override
					public void run() {
						try {
							Class<?> mediaSessionLegacyHelperClass = Class.forName("android.media.session.MediaSessionLegacyHelper");
							Method getHelperMethod = mediaSessionLegacyHelperClass
									.getDeclaredMethod("getHelper", Context.class);
							getHelperMethod.setAccessible(true);
							getHelperMethod.invoke(null, fApplication);
						}
						catch (Exception ignored) {
							Log.e(TAG, "Could not fix the MEDIA_SESSION_LEGACY_HELPER leak");
						}
					}
				});
			}
		});

		sFixSet.add(new AbsLeakFix("TEXT_LINE_POOL") {
			@Override
			void apply(Application fApplication) {
				// TextLine keeps the last used text in a static pool, so the
				// pool is cleared whenever an activity is destroyed.
				if (Build.VERSION.SDK_INT >= 28) {
					return;
				}
				FixUtils.getBackgroundHandler().post(new Runnable() {
					@Override
					public void run() {
						final Object finalSCached;
						try {
							Field sCachedFiled = Class.forName("android.text.TextLine").getDeclaredField("sCached");
							sCachedFiled.setAccessible(true);

							finalSCached = sCachedFiled.get(null);
							// The callback is registered only when sCached is a non-null array;
							// otherwise the fix does nothing.
							if (finalSCached == null || !finalSCached.getClass().isArray()) {
								Log.e(TAG, "Could not fix the TEXT_LINE_POOL leak, sCached=" + finalSCached);
								return;
							}
						}
						catch (Exception ignored) {
							Log.e(TAG, "Could not fix the TEXT_LINE_POOL leak");
							return;
						}

						// Registration happens on the background thread, after the field lookup
						// has succeeded.
						fApplication.registerActivityLifecycleCallbacks(
								new Application.ActivityLifecycleCallbacks() {
									@Override
									public void onActivityDestroyed(Activity activity) {
										// Locks on the pool array itself. Every slot is nulled,
										// and the array length never changes.
										synchronized (finalSCached) {
											int size = Array.getLength(finalSCached);
											for (int i = 0; i < size; i++) {
												Array.set(finalSCached, i, null);
											}
										}
									}

									@Override
									public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

									}

									@Override
									public void onActivityStarted(Activity activity) {

									}

									@Override
									public void onActivityResumed(Activity activity) {

									}

									@Override
									public void onActivityPaused(Activity activity) {

									}

									@Override
									public void onActivityStopped(Activity activity) {

									}

									@Override
									public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

									}
								}
						);
					}
				});
			}
		});

		sFixSet.add(new AbsLeakFix("CONNECTIVITY_MANAGER") {

			@Override
			void apply(Application fApplication) {
				// The first getSystemService() call for the connectivity service keeps
				// the calling context, so it is made here with the application context.
				if (Build.VERSION.SDK_INT > 23) {
					return;
				}
				try {
					fApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
				}
				catch (Exception e) {
					Log.e(TAG, "Could not fix the CONNECTIVITY_MANAGER leak");
				}
			}
		});

		sFixSet.add(new AbsLeakFix("VIEW_LOCATION_HOLDER") {

			@Override
			void apply(Application fApplication) {
				// ViewLocationHolder's static pool holds the last View added to a ViewGroup
				// for accessibility, so it is cleared whenever a root view is removed.
				if (Build.VERSION.SDK_INT != 28) {
					return;
				}

				final OnRootViewRemovedListener listener
						= new OnRootViewRemovedListener() {
					@Override
					public void onRootViewRemoved(View view) {
						// Clearing creates views, so it must run on the main thread. Calls from
						// other threads are posted there.
						if (FixUtils.isMainThread()) {
							FixUtils.uncheckedClearStaticPool(fApplication);
						}
						else {
							FixUtils.getsMainHandler().post(new Runnable() {
								@Override
								public void run() {
									FixUtils.uncheckedClearStaticPool(fApplication);
								}
							});
						}
					}
				};
				FixUtils.getsRootViewsSpy().addListener(listener);
			}
		});
	}


	/**
	 * Fix leaks in among system calls.
	 * <p> Make sure to call this method as early as possible in your process lifetime,
	 * preferably in the application onCreate() callback so that all leaks can be fixed.
	 * <p> This method should only be called from the application's main thread.
	 *
	 * @param fApplication the application whose context is used by the fixes
	 */
	public static void applyFixes(Application fApplication) {
		// When called off the main thread, nothing runs and no applied flag changes, so a later
		// main-thread call still applies every fix.
		if (!FixUtils.isMainThread()) {
			Log.e(TAG, "applyFixes() isn't called in main thread, return !!!");
			return;
		}

		for (AbsLeakFix fix : sFixSet) {
			// The flag is set even if apply() returned early for the API level or failed on the
			// background thread. Such a fix is never retried.
			if (!fix.applied) {
				fix.apply(fApplication);
				fix.applied = true;
				Log.i(TAG, fix.name + " leak fix applied !");
			} else {
				Log.w(TAG, fix.name + " leak fix has applied before !!!");
			}
		}

		Log.i(TAG, "applyFixes() done...");
	}


	public static abstract class AbsLeakFix {
		private String name;
		private boolean applied = false;

		public AbsLeakFix(String name) {
			this.name = name;
		}

		abstract void apply(Application fApplication);
	}
}
