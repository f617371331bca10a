/*
 * Registers the rights component and lazily builds its one RightsApiImp, so that construction and
 * initialize run on the main thread. A caller on another thread posts getImp to the UI thread,
 * then waits on this object's monitor until a main-thread build increments mBuildCount. Once
 * built, the instance is cached and returned directly.
 */
package com.ju.component.rights;

import com.ju.component.base.BaseComponent;
import com.ju.component.rights.env.RightsEnv;
import com.ju.lib.utils.log.LogUtil;

class ComponentRights extends BaseComponent<RightsApiImp> {
	private RightsApiImp mInstance;
	// Main-thread build attempts so far; a waiting caller returns once it changes.
	private long mBuildCount;


	public ComponentRights(RightsEnv env) {
		super("Rights", env);
	}

	/**
	 * Synchronized so the cached instance, the build counter and wait/notifyAll share one monitor.
	 * wait releases the monitor, which lets the posted main-thread call enter.
	 */
	@Override
	public synchronized RightsApiImp getImp(Object... p) {
		if(mInstance != null) {
			return mInstance;
		}

		if(!isMainThread()) { // 非UI线程，切换到主线程去执行
			if(mInstance == null) {
				// Snapshot of the counter. The loop ends only after a main-thread build finishes,
				// which also covers spurious wakeups.
				long buildCount = mBuildCount;
				postRunnableToUI(new Runnable() {
					@Override
					public void run() {
						getImp(p);
					}
				});

				boolean interrupted = false;
				while (mBuildCount == buildCount) {
					try {
						wait(); // wait 方法必须在 synchronized 锁定的代码中调用
					} catch (IllegalArgumentException | IllegalMonitorStateException e) {
						e.printStackTrace();
						break;
					} catch (InterruptedException e) {
						// Interruption does not end the wait. It is remembered and set again on
						// the thread after the loop.
						interrupted = true;
					}
				}
				if (interrupted) {
					Thread.currentThread().interrupt();
				}
			}

			return mInstance;
		}
		long ltime = System.currentTimeMillis();
		// Only a call with no arguments constructs an instance. Any argument leaves imp null,
		// which is still stored and counted so that waiting threads wake.
		RightsApiImp imp = (p == null || p.length == 0) ? buildImp0() : null;
		LogUtil.i("RightsApiImp", "construct cost=", (System.currentTimeMillis() - ltime));

		if(imp != null) { // 初始化
			ltime = System.currentTimeMillis();
			imp.initialize((RightsEnv) getEnv());
			LogUtil.i("RightsApiImp", "initialize cost=", (System.currentTimeMillis() - ltime));
			// initialize runs synchronously on the main thread. initializeAsync runs afterwards on
			// the init pool, when one exists.
			if(getInitPool() != null) {
				final RightsApiImp finalImp = imp;
				Runnable initTask = new Runnable() {
					@Override
					public void run() {
						finalImp.initializeAsync((RightsEnv) getEnv());
					}
				};

				getInitPool().execute(initTask);
			}
		}

		mInstance = imp;
		mBuildCount++;
		notifyAll();
		return mInstance;
	}

	private static RightsApiImp buildImp0() {
		return new RightsApiImp();
	}

	@Override
	public Class loadImpClass() {
		long ltime = System.currentTimeMillis();
		Class clazz = null;
		try {
			// Loads and initializes the class by name through this component's class loader, and
			// returns null if the class is not found.
			clazz = Class.forName("com.ju.component.rights.RightsApiImp", true, getClass().getClassLoader());
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			LogUtil.i("RightsApiImp", "loadImpClass cost=", (System.currentTimeMillis() - ltime));
		}

		return clazz;
	}
}
