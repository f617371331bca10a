/*
 * Lazily creates and caches the MemberUiApiImp for the component registered as "MemberUI",
 * building it only on the main thread. Other threads post a build to the UI thread and wait on
 * this object's monitor until mBuildCount changes, then return whatever was stored. A build
 * constructs the instance, initializes it with the environment and logs both timings.
 */
package com.ju.component.member.ui.imp;

import com.ju.component.base.BaseComponent;
import com.ju.component.member.uiapi.MemberUiEnv;
import com.ju.lib.utils.log.LogUtil;

class ComponentMemberUI extends BaseComponent<MemberUiApiImp> {
	private MemberUiApiImp mInstance;
	// Main-thread build attempts so far; a waiting caller returns once it changes.
	private long mBuildCount;

	public ComponentMemberUI(MemberUiEnv env) {
		super("MemberUI", env);
	}


	@Override
	public synchronized MemberUiApiImp getImp(final Object... params) {
		if (mInstance != null) {
			return mInstance;
		}
		// Off the main thread: build on the UI thread and wait for it
		if (!isMainThread()) {
			if (mInstance == null) {
				long buildCount = mBuildCount;
				postRunnableToUI(new Runnable() {
					@Override
					public void run() {
						getImp(params);
					}
				});
				boolean interrupted = false;
				// The loop rechecks the count so spurious wakeups don't end the wait early; wait
				// releases the monitor, which lets the posted synchronized getImp run.
				while (mBuildCount == buildCount) {
					try {
						wait();
					} catch (IllegalArgumentException | IllegalMonitorStateException e) {
						e.printStackTrace();
						break;
					} catch (InterruptedException e) {
						// An interrupt is remembered and the wait continues; the interrupt status
						// is restored after the loop.
						interrupted = true;
					}
				}
				if (interrupted) {
					Thread.currentThread().interrupt();
				}
			}

			return mInstance;
		}

		MemberUiApiImp imp;

		long start = System.currentTimeMillis();
		// Any non-empty params leave the instance null. The count still advances, so waiters wake
		// and get null, and a later call tries the build again.
		if (params != null && params.length != 0) {
			imp = null;
		} else {
			imp = buildImp0();
		}

		LogUtil.i("MemberUiApiImp", "construct cost=", System.currentTimeMillis() - start);

		if (imp != null) {
			start = System.currentTimeMillis();
			imp.initialize((MemberUiEnv) getEnv());
			LogUtil.i("MemberUiApiImp", "initialize cost=", System.currentTimeMillis() - start);
		}

		mInstance = imp;
		mBuildCount++;
		notifyAll();
		return mInstance;
	}

	private static MemberUiApiImp buildImp0() {
		return new MemberUiApiImp();
	}

	@Override
	public Class loadImpClass() {
		Class aClass = null;
		long start = System.currentTimeMillis();
		try {
			// The class is loaded and initialized with this class's loader; if it is not found,
			// null is returned and the elapsed time is logged only in that case.
			aClass = Class.forName("com.ju.component.member.ui.imp.MemberUiApiImp", true, getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			LogUtil.i("MemberUiApiImp", "loadImpClass cost=", System.currentTimeMillis() - start);
		}

		return aClass;
	}
}
