/*
 * Keeps one static, per-Activity registry of playback item views (LBBaseView) and a single
 * LBVideoView per Activity, and decides which item is active and drives the player. System events
 * from the power, network, app/silo-switch, rotation, scroll and lifecycle monitors are stored and
 * fanned out to the video views, the items, LBDataManager and FloatAdStateManager. A per-context
 * "freeze" rect pins the player to a given area; while it is set, item state, layout and some
 * player requests are ignored. Delayed freeze/unfreeze, layout and network tasks share one
 * main-thread Handler. init must run before the other entry points, because several of them use
 * the monitors without a null check.
 */
package com.ju.lb.manager;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.ju.device.ability.Configurations;
import com.ju.lb.comm.LBTools;
import com.ju.lb.interfaces.ILBListener;
import com.ju.lb.interfaces.IPlayer;
import com.ju.lb.model.LBData;
import com.ju.lb.model.StubState;
import com.ju.lb.scene.channel.ChannelBuyTrySeeManager;
import com.ju.lb.scene.signal.SignalHelper;
import com.ju.lb.view.LBBaseView;
import com.ju.lb.view.LBBusinessView;
import com.ju.lb.view.LBVideoView;
import com.ju.lib.adhelper.floatad.FloatAdStateManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.video.ext.ITVSourceExt;
import com.ju.video.play.adpter.NetworkChecker;
import com.ju.video.util.Device;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * LB播放状态管理器
 */
public class LBStateManager {
	private static final String TAG = "LBStateManager2";
	/**
	 * Delay in milliseconds for deferred freeze/unfreeze; onScrollChanged restarts this delay
	 * while scrolling continues.
	 */
	private static final int DELAY_TIME_FREEZE = 400;
	/**
	 * Every delayed task here is posted to this main-looper Handler, so removeCallbacks on the
	 * same instance can cancel what was posted earlier and all callbacks run on the UI thread.
	 */
	private static Handler H = new Handler(Looper.getMainLooper());

	/**
	 * Non-null once init has run, which is what makes init one-shot; NetMonitor's task also reads
	 * it to query connectivity.
	 */
	private static Application sApplication;
	private static AppMonitor sAppMonitor;//监控应用进入前台和后台
	private static PowerMonitor sPowerMonitor;
	private static NetMonitor sNetMonitor;
	private static FreezeMonitor sFreezeMonitor;
	/**
	 * The monitors are created only in init and never replaced afterwards.
	 */
	private static ScrollMonitor sScrollMonitor;
	private static LBBaseViewMonitor sLBBaseViewMonitor;

	/**
	 * Items registered through watch(Context, LBBaseView), grouped by Activity; a context's list
	 * is dropped when it becomes empty in unwatch, or in onActivityReleased.
	 */
	private static final HashMap<Context, ArrayList<LBBaseView>> sLBBaseViews = new HashMap<Context, ArrayList<LBBaseView>>();
	/**
	 * The item whose shown state currently drives the player in each context; cleared on freeze,
	 * on unfreeze, when that item reports hidden, and on release.
	 */
	private static final HashMap<Context, LBBaseView> sActiveLBBaseViews = new HashMap<Context, LBBaseView>();
	/**
	 * At most one pending delayed freeze or unfreeze task per context, since every new request
	 * removes and cancels the previous one first.
	 */
	private static final HashMap<Context, Runnable> sFreezeRunnables = new HashMap<Context, Runnable>();
	/**
	 * One video view per context; the first view watched for a context stays until
	 * onActivityReleased removes it.
	 */
	private static final HashMap<Context, LBVideoView> sVideoViews = new HashMap<Context, LBVideoView>();

	/**
	 * Cached so that a video view watched later starts with the current value instead of the
	 * default.
	 */
	private static boolean sGlobalAutoPlay = true;// 全局自动播放
	private static boolean sLauncherReady = false;// Launcher 节目单是否准备好

	/**
	 * Only the first call stores the Application, builds the monitors and returns true; later
	 * calls return false and their mUseActivityOnTop value is ignored. That flag reaches
	 * AppMonitor, where true turns off the launcher-activity filter.
	 */
	public static final boolean init(Context context, boolean mUseActivityOnTop) {
		LogUtil.w(TAG, "init: ", context);
		if (sApplication == null) {
			sApplication = (Application) context.getApplicationContext();
			sPowerMonitor = new PowerMonitor(sApplication);
			sNetMonitor = new NetMonitor(sApplication);
			sAppMonitor = new AppMonitor(sApplication, mUseActivityOnTop);

			sFreezeMonitor = new FreezeMonitor();
			sScrollMonitor = new ScrollMonitor();
			sLBBaseViewMonitor = new LBBaseViewMonitor();
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns false when LBTools.checkFinishedActivity rejects the context; otherwise the context
	 * is cast to Activity, so it must be one. The scroll listener is attached once per Activity.
	 * Adding a view that is already in the list returns false and does not set its monitor again.
	 */
	public static final boolean watch(Context context, LBBaseView view) {
		LogUtil.i(TAG, "##### watch: ", context, view);
		if (!LBTools.checkFinishedActivity(context)) {
			return false;
		}

		sScrollMonitor.watch((Activity) context);

		ArrayList<LBBaseView> lbViews = sLBBaseViews.get(context);
		if (lbViews == null) {
			lbViews = new ArrayList<LBBaseView>();
			sLBBaseViews.put(context, lbViews);
		}

		if (!lbViews.contains(view)) {
			view.setMonitor(sLBBaseViewMonitor);
			return lbViews.add(view);
		}
		return false;
	}

	/**
	 * The monitor is detached before the Activity check, so the item stops reporting to this
	 * manager even when the check fails and the list is left unchanged.
	 */
	public static final boolean unwatch(Context context, LBBaseView lbbaseview) {
		LogUtil.w(TAG, "##### unwatch: " + context + " " + lbbaseview);
		lbbaseview.setMonitor(null);

		if (!LBTools.checkActivity(context)) {
			return false;
		}

		ArrayList<LBBaseView> views = sLBBaseViews.get(context);
		if (views != null) {
			boolean ret = views.remove(lbbaseview);
			// Removing the empty list keeps the map from holding a key for a context with no
			// items.
			if (views.isEmpty()) {
				sLBBaseViews.remove(context);
			}
			return ret;
		}

		return false;
	}

	/**
	 * The first view for a context wins: a second call returns true without replacing it. A new
	 * view is given the current power, network, shown, rotation, auto-play, launcher-ready and
	 * freeze values right away, so it agrees with events broadcast before it was registered.
	 */
	public static final boolean watch(Context context, LBVideoView view) {
		LogUtil.i(TAG, "##### watch: ", context, view);
		if (!LBTools.checkFinishedActivity(context)) {
			return false;
		}
		if (sVideoViews.containsKey(context)) {
			LogUtil.i(TAG, "****** watch param print————>context watched already");
			return true;
		} else {
			sVideoViews.put(context, view);
			// 开机状态
			view.onPowerStateChanged(sPowerMonitor.isPowerOn());
			view.onAndroidSourceShown(true);
			//断网状态
			view.onNetConnected(sNetMonitor.isConnected());
			// Acvitity是否处于前台
			view.onActivityShown(isActivityShown(context));
			// 是否正在旋转
			view.onTvRotateStart(sAppMonitor.isTvRotating());
			// 全局自动播放开关
			view.onGlobalAutoPlayStateChanged(sGlobalAutoPlay);
			// 节目单是否ready
			view.onGlobalLauncherReadyChanged(sLauncherReady);

			// A null rect means the context is not frozen, so the view receives false together
			// with a null rect.
			Rect freezeRect = sFreezeMonitor.getFreezeRect(context);
			view.onFreezeChanged(freezeRect != null, freezeRect);

			return true;
		}
	}

	/**
	 * Returns false before init, and for any context AppMonitor has not marked as shown.
	 */
	public static boolean isActivityShown(Context context) {
		if	(sAppMonitor == null) {
			return false;
		}
		return sAppMonitor.activityShown(context);
	}

	/**
	 * Reports only the LBTools.checkActivity result; the registered video view stays in
	 * sVideoViews until onActivityReleased removes it.
	 */
	public static final boolean unwatch(Context context, LBVideoView view) {
		LogUtil.w(TAG, "##### unwatch: " + context + " " + view);

		if (!LBTools.checkActivity(context)) {
			return false;
		}

		return true;
	}

	/**
	 * Cancels any pending delayed task for the context and freezes at once at the given rect,
	 * without a container view (index -1).
	 */
	public static final IPlayer freeze(Context context, Rect rect) {
		Runnable runnable = sFreezeRunnables.remove(context);
		if (runnable != null) {
			H.removeCallbacks(runnable);
		}

		// 直接指定位置
		return freezeInternal(context, rect, null, -1);
	}

	/**
	 * The rect is the container's size at the origin when full screen and the container is given,
	 * otherwise the window size; e.g. a 1920x1080 container gives Rect(0, 0, 1920, 1080). With
	 * delay and an existing video view, the freeze runs 400 ms later and the existing view is
	 * returned now; otherwise it runs immediately and may create the view.
	 */
	public static final IPlayer freeze(final Context context, final FrameLayout videoContainerView, int rootViewIndex, boolean isFullscreen, boolean delay) {
		// 移除之前的定时任务
		Runnable runnable = sFreezeRunnables.remove(context);
		if (runnable != null) {
			H.removeCallbacks(runnable);
		}

		Rect rect;
		if (isFullscreen && videoContainerView != null) {
			rect = new Rect(0, 0, videoContainerView.getWidth(), videoContainerView.getHeight());
		} else {
			// 使用窗口大小，而不是根据位置计算
			int[] size = LBTools.getWindowSize(context);
			rect = new Rect(0, 0, size[0], size[1]);
		}

		LBVideoView lbVideoView = getLBVideoView(context);
		if (lbVideoView != null && delay) {
			final Rect r1 = rect;
			Runnable r = new Runnable() {

				@Override
				public void run() {
					// The task removes its own map entry first, so a later request does not try to
					// cancel a task that already ran.
					sFreezeRunnables.remove(context);
					freezeInternal(context, r1, videoContainerView, rootViewIndex);
				}
			};

			sFreezeRunnables.put(context, r);
			H.postDelayed(r, DELAY_TIME_FREEZE);
			return lbVideoView;
		} else {
			return freezeInternal(context, rect, videoContainerView, rootViewIndex);
		}
	}

	/**
	 * Cancels any pending freeze or unfreeze for the context. With delay it returns true at once,
	 * whatever unfreezeInternal later returns; otherwise it returns that result directly.
	 */
	public static final boolean unfreeze(Context context, boolean delay) {
		LogUtil.i(TAG, "unfreeze: context = ", context);

		Runnable runnable = sFreezeRunnables.remove(context);
		if (runnable != null) {
			H.removeCallbacks(runnable);
		}

		if (delay) {
			Runnable r = new Runnable() {

				@Override
				public void run() {
					sFreezeRunnables.remove(context);
					unfreezeInternal(context);
				}
			};

			sFreezeRunnables.put(context, r);
			H.postDelayed(r, DELAY_TIME_FREEZE);
			return true;
		} else {
			return unfreezeInternal(context);
		}
	}

	/**
	 * Returns null for a rejected Activity or an empty rect. Otherwise it records the rect,
	 * demotes the active item, moves the player into the container (null and -1 when none is
	 * given) and tells it it is frozen. With no video view yet, one is created; a view registered
	 * later through watch picks the rect up from sFreezeMonitor.
	 */
	private static final IPlayer freezeInternal(Context context, Rect rect, FrameLayout videoContainerView, int rootViewIndex) {
		LogUtil.i(TAG, "freeze: context = ", context);
		if (!LBTools.checkFinishedActivity(context)) {
			return null;
		}
		// Rect.isEmpty is true when width or height is zero or negative, so a zero window size is
		// rejected here.
		if (rect == null || rect.isEmpty()) {
			LogUtil.e(TAG, "invalid freeze rect: " + rect);
			return null;
		}

		// From here on, isActived and the item callbacks treat this context as frozen.
		sFreezeMonitor.freeze(context, rect);

		// The active entry is removed before checkScroll(true) so the demoted item no longer
		// counts as active while it rechecks itself.
		LBBaseView activeLBBaseView = sActiveLBBaseViews.remove(context);
		if (activeLBBaseView != null) {
			activeLBBaseView.checkScroll(true);
		}

		LBVideoView lbVideoView = getLBVideoView(context);
		if (lbVideoView != null) {
			LBViewManager.changedLBVideoViewHierarchy(context, lbVideoView, videoContainerView, rootViewIndex);
			lbVideoView.onFreezeChanged(true, rect);

			return lbVideoView;
		} else {
			return autoCreateLBVideoView(context, videoContainerView, rootViewIndex);
		}
	}

	/**
	 * Returns false only when LBTools.checkActivity fails. Otherwise it clears the rect, returns
	 * the player to its default place (null container, index -1), reports unfrozen with an empty
	 * Rect and rescans every item.
	 */
	private static final boolean unfreezeInternal(Context context) {
		LogUtil.i(TAG, "unfreezeInternal: context = ", context);
		if (!LBTools.checkActivity(context)) {
			return false;
		}

		sFreezeMonitor.unfreeze(context);

		LBVideoView lbVideoView = getLBVideoView(context);
		if (lbVideoView != null) {
			LBViewManager.changedLBVideoViewHierarchy(context, lbVideoView, null, -1);
			lbVideoView.onFreezeChanged(false, new Rect());
		}
		// With no active entry, the next shown state reported through the monitor is taken up by
		// the null-active branch of onLBBaseViewStateChanged.
		LBBaseView view = sActiveLBBaseViews.remove(context);
		LogUtil.i(TAG, "unfreezeInternal-view:", view);
		checkAllScroll(context);

		return true;
	}

	/**
	 * Also returns false before init, since sFreezeMonitor is null then, and while the context is
	 * frozen.
	 */
	static final boolean changeViewport(Context context) {
		if (!LBTools.checkActivity(context)) {
			return false;
		}
		if (sFreezeMonitor == null || sFreezeMonitor.isFreezed(context)) {
			//冻结状态不支持此操作
			return false;
		}

		LBVideoView lbVideoView = sVideoViews.get(context);
		if (lbVideoView != null) {
			lbVideoView.onViewPortChanged();
		}
		checkAllScroll(context);
		return true;
	}

	/**
	 * Requires init to have run; true only when the context is not frozen and this exact instance
	 * is the stored active item.
	 */
	public static final boolean isActived(LBBaseView lbBaseView) {
		Context context = lbBaseView.getContext();

		// 冻结状态下没有处于激活状态的LBBaseView
		return !sFreezeMonitor.isFreezed(context) && sActiveLBBaseViews.get(context) == lbBaseView;
	}

	/**
	 * Reports connected before init.
	 */
	public static boolean isNetConnect() {
		if (sNetMonitor == null) {
			return true;
		}
		return sNetMonitor.isConnected();
	}

	private static final void checkAllScroll(Context context) {
		checkAllScroll(context, false);
	}

	/**
	 * The active item is checked before the others, and force is passed to each call; a context
	 * with no registered items does nothing.
	 */
	private static final void checkAllScroll(Context context, boolean force) {
		ArrayList<LBBaseView> lbViews = sLBBaseViews.get(context);
		if (lbViews != null) {
			// 先检查当前激活的item
			LBBaseView activeLBBaseView = sActiveLBBaseViews.get(context);
			if (activeLBBaseView != null) {
				activeLBBaseView.checkScroll(force);
			}

			// 检查其他item
			for (LBBaseView lbBaseView : lbViews) {
				if (activeLBBaseView != lbBaseView) {
					lbBaseView.checkScroll(force);
				}
			}
		}
	}

	private static final LBVideoView autoCreateLBVideoView(Context context) {
		TraceUtil.begin("LBStateManager.autoCreateLBVideoView");
		try {
			return autoCreateLBVideoView(context, null, -1);
		} finally {
			TraceUtil.end();
		}
	}

	/**
	 * Returns the registered view for the context if there is one; otherwise creation is left to
	 * LBViewManager, and nothing here adds the result to sVideoViews.
	 */
	private static final LBVideoView autoCreateLBVideoView(Context context, FrameLayout videoContainerView, int rootViewIndex) {
		LBVideoView lbVideoView = getCurrentLBVideoView(context);
		if (lbVideoView != null) {
			// 已经有播放器
			return lbVideoView;
		}

		return LBViewManager.createLBVideoView(context, videoContainerView, rootViewIndex);
	}

	private static LBVideoView getCurrentLBVideoView(Context context) {
		return sVideoViews.get(context);
	}

	/**
	 * Returns a copy, so callers can iterate it while the map changes.
	 */
	static final ArrayList<LBVideoView> getLBVideoViews() {
		return new ArrayList<LBVideoView>(sVideoViews.values());
	}

	public static final LBVideoView getLBVideoView(Context context) {
		return sVideoViews.get(context);
	}

	/**
	 * The TV source extension, when present, is told whether the Android source may change; then
	 * each video view, LBDataManager and FloatAdStateManager receive the same value.
	 */
	private static final void onPowerStateChanged(boolean on) {
		LogUtil.i(TAG, "onPowerStateChanged: ", on);
		ITVSourceExt tvSourceExt = SignalHelper.getTVSourceExt();
		if (tvSourceExt != null) {
			tvSourceExt.setCanChangeAndroidSource(on);
		}
		for (LBVideoView lbVideoView : sVideoViews.values()) {
			lbVideoView.onPowerStateChanged(on);
		}
		LBDataManager.onPowerStateChanged(on);
		FloatAdStateManager.onPowerStateChanged(on);
	}

	private static final void onTvRotateStart(boolean start) {
		LogUtil.i(TAG, "onAndroidSourceShown-start:", start);
		for (LBVideoView lbVideoView : sVideoViews.values()) {
			lbVideoView.onTvRotateStart(start);
		}
	}

	private static final void onSettingChanged(boolean start) {
		LogUtil.i(TAG, "onSettingChanged:", start);
		for (LBVideoView lbVideoView : sVideoViews.values()) {
			lbVideoView.onSettingChange(start);
		}
	}

	/**
	 * true means the own silo was left and false means it came back, as decided in
	 * AppMonitor.handleSiloChanged.
	 */
	private static final void onSiloChanged(boolean in) {
		LogUtil.i(TAG, "onSiloChanged: " + in);
		for (LBVideoView lbVideoView : sVideoViews.values()) {
			lbVideoView.onSiloChanged(in);
		}
		FloatAdStateManager.onSiloChanged(in);
	}

	// 应用切换事件
	private static final void onAppSwitched(boolean in) {
		LogUtil.i(TAG, "onAppSwitched: " + in);
		// true means leaving this app for a full-screen app and false means returning to it, as
		// decided in AppMonitor.handleAppSwitched.
		for (LBVideoView lbVideoView : sVideoViews.values()) {
			lbVideoView.onAppSwitched(in);
		}
		FloatAdStateManager.onAppSwitchChanged(in);
	}

	private static final void onNetConnected(boolean net) {
		LogUtil.i(TAG, "onNetConnected: ", net);
		// LBDataManager is told first, then every video view, then every item in every context.
		LBDataManager.onNetConnected(net);
		// 通知所有VideoView网络状态
		for (LBVideoView lbVideoView : sVideoViews.values()) {
			lbVideoView.onNetConnected(net);
		}
		// 通知所有Item网络状态
		Set<Context> keys = sLBBaseViews.keySet();
		for (Context context : keys) {
			ArrayList<LBBaseView> baseViews = sLBBaseViews.get(context);
			if (baseViews == null) {
				continue;
			}
			for (LBBaseView lbBaseView : baseViews) {
				lbBaseView.onNetConnected(net);
			}
		}
	}

	/**
	 * If the business view handles the event (returns true), neither the video view nor the items
	 * of this Activity are notified. Items are notified when there is no video view or when it did
	 * not consume the event.
	 */
	private static final void onActivityShown(Activity activity, boolean in) {
		LogUtil.i(TAG, "onActivityShown: " + activity + " " + in);

		LBVideoView lbVideoView = sVideoViews.get(activity);
		if (lbVideoView != null) {
			LBBusinessView businessView = lbVideoView.getBusinessView();
			if (businessView != null && businessView.onActivityShown(in)) {
				LogUtil.i(TAG, "onActivityShown: businessView ", businessView.getClass().getSimpleName());
				return;
			} else {
				lbVideoView.onActivityShown(in);
			}
		}

		ArrayList<LBBaseView> lbViews = sLBBaseViews.get(activity);
		if (lbViews != null) {
			for (LBBaseView lbBaseView : lbViews) {
				lbBaseView.onActivityShown(in);
			}
		}
	}

	/**
	 * Drops every per-context entry for the Activity, notifies the removed video view, detaches
	 * the scroll listener and clears any freeze; LBViewManager receives the removed view, which
	 * may be null.
	 */
	private static final void onActivityReleased(Activity activity) {
		LogUtil.i(TAG, "onActivityReleased: " + activity);

		sLBBaseViews.remove(activity);
		sActiveLBBaseViews.remove(activity);
		LBVideoView lbVideoView = sVideoViews.remove(activity);
		if (lbVideoView != null) {
			lbVideoView.onActivityReleased();
		}
		sScrollMonitor.unwatch(activity);

		sFreezeMonitor.unfreeze(activity);

		LBViewManager.onActivityReleased(activity, lbVideoView);

		ChannelBuyTrySeeManager.activityDestroyed(activity);
	}

	// 监听到滚动状态的实际业务处理
	private static final void onScrollChanged(Context context) {
		// 有待执行的冻结任务时，重新延时执行
		Runnable runnable = sFreezeRunnables.get(context);
		// The pending task, freeze or unfreeze, is pushed back another 400 ms on each scroll
		// event, so it runs only after scrolling pauses; e.g. events at 0, 200 and 500 ms make it
		// run at 900 ms. Items are not rechecked in this case.
		if (runnable != null) {
			H.removeCallbacks(runnable);
			H.postDelayed(runnable, DELAY_TIME_FREEZE);
			LBVideoView lbVideoView = sVideoViews.get(context);
			if (lbVideoView != null) {
				lbVideoView.onScrollChanged();
			}
			return;
		}

		// Requires init to have run.
		if (sFreezeMonitor.isFreezed(context)) {
			// 冻结状态仅关心播放器自身的变化
			LBVideoView lbVideoView = sVideoViews.get(context);
			if (lbVideoView != null) {
				lbVideoView.onScrollChanged();
			}
			return;
		}

		// Not frozen and nothing pending: the player updates first, then each item rechecks
		// whether it is visible.
		LBVideoView lbVideoView = sVideoViews.get(context);
		if (lbVideoView != null) {
			lbVideoView.onScrollChanged();
		}
		checkAllScroll(context);
	}


	/**
	 * @param context 当前Activity
	 * @param position 新的tabposition
	 */
	public static boolean onTabChanged(Context context, int position, int cause) {
		// LBDataManager and FloatAdStateManager are always told; the result is the video view's
		// answer, or false when the context has none.
		LogUtil.i(TAG, "onTabChanged: " + position + " " + cause);
		LBDataManager.onTabChanged(position, cause);
		FloatAdStateManager.onTabChanged(position, cause);

		LBVideoView lbVideoView = sVideoViews.get(context);
		if (lbVideoView != null) {
			return lbVideoView.onTabChanged(position, cause);
		}

		return false;
	}

	/**
	 * 强制小屏
	 */
	public static boolean forceSmallScreen(Context context) {
		// Requires init to have run; refused while frozen, and false when there is no video view.
		LogUtil.i(TAG, "forceSmallScreen");
		if(sFreezeMonitor.isFreezed(context)) {
			LogUtil.w(TAG, "forceSmallScreen freeze mode, do nothing.");
			return false;
		}

		LBVideoView lbVideoView = sVideoViews.get(context);
		if (lbVideoView != null) {
			return lbVideoView.changeScreen(false);
		}
		return false;
	}

	/**
	 * 强制状态检查
	 */
	public static boolean forceCheckState(Context context) {
		// Like changeViewport, but asks the player to recheck its whole state before the items are
		// rescanned.
		LogUtil.i(TAG, "forceCheckState");
		if (!LBTools.checkActivity(context)) {
			return false;
		}
		if (sFreezeMonitor == null || sFreezeMonitor.isFreezed(context)) {
			//冻结状态不支持此操作
			return false;
		}

		LBVideoView lbVideoView = sVideoViews.get(context);
		if (lbVideoView != null) {
			lbVideoView.forceCheckState();
		}

		checkAllScroll(context);
		return true;
	}

	/**
	 * 自动播放状态切换
	 */
	public static final void onGlobalAutoPlayStateChanged(boolean state) {
		// The value is stored before the fan-out so a view watched later gets the same state.
		LogUtil.i(TAG, "onGlobalAutoPlayStateChanged: " + state);
		sGlobalAutoPlay = state;
		for (LBVideoView lbVideoView : sVideoViews.values()) {
			lbVideoView.onGlobalAutoPlayStateChanged(state);
		}
	}

	/**
	 * Stored as well, for the same reason, then sent to every video view.
	 */
	public static final void onGlobalLauncherReadyChanged(boolean state) {
		LogUtil.i(TAG, "onGlobalLauncherReadyChanged: " + state);
		sLauncherReady = state;
		for (LBVideoView lbVideoView : sVideoViews.values()) {
			lbVideoView.onGlobalLauncherReadyChanged(state);
		}
	}

	/**
	 * Ignored while frozen. If the reporting item is already active, the state is forwarded and
	 * the item is released when it hides. If no item is active, a shown item becomes active and is
	 * forwarded, and a hidden one is ignored. If another item is active, the report is dropped and
	 * false is returned. E.g. A active and B shown gives false; after A reports hidden, B's next
	 * shown report makes B active.
	 */
	private static boolean onLBBaseViewStateChanged(Context context, LBBaseView lbBaseView, StubState newState) {
		TraceUtil.begin("LBStateManager.onLBBaseViewStateChanged");
		try {
			LogUtil.i(TAG, "onLBViewStateChanged: ", lbBaseView, newState);

			if (sFreezeMonitor.isFreezed(context)) {
				LogUtil.w(TAG, "onLBBaseViewStateChanged freeze mode, do nothing.");
				return false;
			}

			// The player is looked up or created before the checks, so a frozen-free state report
			// can create the video view even when nothing is forwarded to it.
			LBVideoView lbVideoView = autoCreateLBVideoView(context);
			LBBaseView activeLBBaseView = sActiveLBBaseViews.get(context);
			if (activeLBBaseView == lbBaseView) {
				LogUtil.i(TAG, "active LBView is no changed: ", lbBaseView);
				if (lbVideoView != null) {
					lbVideoView.onLBBaseViewChanged(lbBaseView, newState);
				}

				if (!newState.isShown()) {
					// 释放管理的界面
					sActiveLBBaseViews.remove(context);
				}

				return true;
			}

			if (activeLBBaseView == null) {
				LogUtil.i(TAG, "previous active LBBaseView is null.");
				if (newState.isShown()) {
					// 关联最新的激活界面
					sActiveLBBaseViews.put(context, lbBaseView);
					if (lbVideoView != null) {
						lbVideoView.onLBBaseViewChanged(lbBaseView, newState);
					}
				}

				return true;
			}

			if (newState.isShown()) {
				LogUtil.w(TAG, "new active LBBaseView, do nothing.");
			}
		} finally {
			TraceUtil.end();
		}

		return false;
	}

	/**
	 * Debounced from LBBaseViewMonitor.onLayoutChanged. It forces every item in the context to
	 * recheck, active item first. It returns true for any non-null, unfrozen context, even one
	 * with no items.
	 */
	private static boolean onLBBaseViewLayoutChanged(Context context) {
		TraceUtil.begin("LBStateManager.onLBBaseViewLayoutChanged");
		try {
			LogUtil.i(TAG, "onLBBaseViewLayoutChanged: ", context);
			if (context != null) {
				if (sFreezeMonitor.isFreezed(context)) {
					LogUtil.w(TAG, "onLBBaseViewLayoutChanged freeze mode, do nothing.");
					return false;
				}

				ArrayList<LBBaseView> lbViews = sLBBaseViews.get(context);
				if (lbViews != null) {
					// 先检查当前激活的item
					LBBaseView activeLBBaseView = sActiveLBBaseViews.get(context);
					if (activeLBBaseView != null) {
						activeLBBaseView.checkScroll(true);
					}

					// 检查其他item
					for (LBBaseView lbBaseView : lbViews) {
						if (activeLBBaseView != lbBaseView) {
							lbBaseView.checkScroll(true);
						}
					}
				}

				return true;
			}
		} finally {
			TraceUtil.end();
		}

		return false;
	}

	/**
	 * Only the active item may change the player's focus state; otherwise it returns false without
	 * touching the player.
	 */
	private static boolean onLBBaseViewStubFocusChanged(Context context, LBBaseView lbBaseView, boolean lbBaseViewStubFocused) {
		LogUtil.i(TAG, "onLBBaseViewStubFocusChanged: ", context, lbBaseView, lbBaseViewStubFocused);
		if (!isActived(lbBaseView)) {
			return false;
		}

		return autoCreateLBVideoView(context).onStubFocusChanged(lbBaseViewStubFocused);
	}

	/**
	 * Only the active item may push its data to the player; the player is created on demand.
	 */
	private static final boolean onLBBaseViewPrepareShow(Context context, LBBaseView lbBaseView, LBData lbData) {
		TraceUtil.begin("LBStateManager.onLBBaseViewPrepareShow");
		try {
			LogUtil.i(TAG, "onLBBaseViewPrepareShow: ", context, " ", lbBaseView, " ", lbData);
			if (!isActived(lbBaseView)) {
				return false;
			}

			return autoCreateLBVideoView(context).setLBData(lbData, true);
		} finally {
			TraceUtil.end();
		}
	}

	/**
	 * Unlike the show and full-screen paths, this does not check whether the item is active; null
	 * data passes a null link.
	 */
	private static final boolean onLBBaseViewPrepareJump(Context context, LBBaseView lbBaseView, LBData lbData) {
		LogUtil.i(TAG, "onLBBaseViewPrepareJump: " + context + " " + lbBaseView + " " + lbData);
		return autoCreateLBVideoView(context).linkTo(lbData == null ? null : lbData.getLinkData());
	}

	/**
	 * Only the active item may switch the player to full screen.
	 */
	private static final boolean onLBBaseViewPrepareFullScreen(Context context, LBBaseView lbBaseView, LBData lbData) {
		LogUtil.i(TAG, "onLBBaseViewPrepareFullScreen: " + context + " " + lbBaseView + " " + lbData);
		if (!isActived(lbBaseView)) {
			return false;
		}

		return autoCreateLBVideoView(context).changeScreen(true);
	}

	private static final LBBusinessView getBusinessView(Context context) {
		LBVideoView lbVideoView = sVideoViews.get(context);
		if (lbVideoView != null) {
			return lbVideoView.getBusinessView();
		}
		return null;
	}

	/**
	 * false when the context has no video view or that view has no business view.
	 */
	public static boolean isFullScreen(Context context) {
			LBBusinessView businessView = getBusinessView(context);
			if (businessView != null) {
					return businessView.isFullScreen();
			}
			return false;
	}

	/**
	 * Installed on each item by watch; each callback passes the item's own context to the matching
	 * static handler, while layout changes are debounced per context.
	 */
	static final class LBBaseViewMonitor implements LBBaseView.Monitor {

		@Override
		public boolean onStateChanged(LBBaseView lbBaseView, StubState newState) {
			TraceUtil.begin("LBStateManager$LBBaseViewMonitor.onStateChanged");
			try {
				return onLBBaseViewStateChanged(lbBaseView.getContext(), lbBaseView, newState);
			} finally {
				TraceUtil.end();
			}
		}

		@Override
		public boolean onStubFocusChanged(LBBaseView lbBaseView, boolean lbBaseViewStubFocused) {
			return onLBBaseViewStubFocusChanged(lbBaseView.getContext(), lbBaseView, lbBaseViewStubFocused);
		}

		@Override
		public boolean onPrepareShow(LBBaseView lbBaseView, LBData lbData) {
			return onLBBaseViewPrepareShow(lbBaseView.getContext(), lbBaseView, lbData);
		}

		@Override
		public boolean onPrepareJump(LBBaseView lbBaseView, LBData lbData) {
			return onLBBaseViewPrepareJump(lbBaseView.getContext(), lbBaseView, lbData);
		}

		@Override
		public boolean onPrepareFullScreen(LBBaseView lbBaseView, LBData lbData) {
			return onLBBaseViewPrepareFullScreen(lbBaseView.getContext(), lbBaseView, lbData);
		}

		@Override
		public LBBusinessView getBusinessView(Context context) {
			return LBStateManager.getBusinessView(context);
		}

		/**
		 * Debounce delay in milliseconds for layout-change rechecks.
		 */
		private final long DelayLBBaseViewLayoutChanged = 100;
		/**
		 * Pending layout tasks; onLayoutChanged keeps at most one per context.
		 */
		private final List<RunnableLBBaseViewLayoutChanged> RunnableLBBaseViewLayoutChangedList = new ArrayList<>();

		private class RunnableLBBaseViewLayoutChanged implements Runnable {
			/**
			 * Held weakly so a pending task does not keep a destroyed Activity in memory.
			 */
			private WeakReference<Context> mRef;

			RunnableLBBaseViewLayoutChanged(Context context) {
				//弱引用，避免activity泄露
				mRef = new WeakReference<>(context);
			}

			public Context getContext() {
				return mRef == null ? null : mRef.get();
			}

			@Override
			public void run() {
				TraceUtil.begin("LBStateManager$LBBaseViewMonitor$RunnableLBBaseViewLayoutChanged.run");
				try {
					Context context = getContext();
					if (context != null) {
						onLBBaseViewLayoutChanged(context);
					}

					// The task removes itself whether or not its context is still alive.
					RunnableLBBaseViewLayoutChangedList.remove(this);
				} finally {
					TraceUtil.end();
				}
			}
		}

		@Override
		public boolean onLayoutChanged(final Context context) {
			if (context == null) {
				return false;
			}

			// 同一Context只保留最后一次布局变化任务
			for (RunnableLBBaseViewLayoutChanged r : RunnableLBBaseViewLayoutChangedList) {
				if (r.getContext() == context) {
					H.removeCallbacks(r);
					// Breaking right after the removal keeps the for-each iterator from advancing
					// over the changed list; only one entry per context can match.
					RunnableLBBaseViewLayoutChangedList.remove(r);
					break;
				}
			}

			RunnableLBBaseViewLayoutChanged r = new RunnableLBBaseViewLayoutChanged(context);
			RunnableLBBaseViewLayoutChangedList.add(r);
			H.postDelayed(r, DelayLBBaseViewLayoutChanged);

			return true;
		}
	}

	/**
	 * Holds the Activity weakly and forwards scroll events only while it is alive and not
	 * finishing.
	 */
	final static class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {

		private WeakReference<Activity> activity;

		public ScrollListener(Activity activity) {
			this.activity = new WeakReference<Activity>(activity);
		}

		@Override
		public void onScrollChanged() {
			final Activity a = this.activity.get();
			if (a != null && !a.isFinishing()) {
				LBStateManager.onScrollChanged(a);
			}
		}

	}

	/**
	 * One listener per Activity on its decor view's ViewTreeObserver; watch and unwatch do nothing
	 * when the Activity is already in, or not in, the map.
	 */
	final static class ScrollMonitor {
		private final HashMap<Context, ScrollListener> listeners = new HashMap<Context, ScrollListener>();

		public ScrollMonitor() {
		}

		void watch(Activity activity) {
			if (!listeners.containsKey(activity)) {
				ViewTreeObserver vto = activity.getWindow().getDecorView().getViewTreeObserver();
				ScrollListener listener = new ScrollListener(activity);
				LogUtil.i(TAG, "add scroll listener: ", listener);
				vto.addOnScrollChangedListener(listener);
				listeners.put(activity, listener);
			}
		}

		void unwatch(Activity activity) {
			if(listeners.containsKey(activity)) {
				ViewTreeObserver vto = activity.getWindow().getDecorView().getViewTreeObserver();
				ScrollListener listener = listeners.remove(activity);
				LogUtil.i(TAG, "remove scroll listener: ", listener);
				vto.removeOnScrollChangedListener(listener);
			}
		}
	}

	/**
	 * The presence of a rect per context is the frozen state itself; the stored Rect is the
	 * caller's instance.
	 */
	final static class FreezeMonitor {
		private final HashMap<Context, Rect> freezeRects = new HashMap<Context, Rect>();

		Rect getFreezeRect(Context context) {
			return freezeRects.get(context);
		}

		boolean isFreezed(Context context) {
			return getFreezeRect(context) != null;
		}

		/**
		 * Returns true when the context was not frozen or the rect differs by Rect.equals; an
		 * equal rect returns false and leaves the stored instance.
		 */
		boolean freeze(Context context, Rect rect) {
			Rect wrect = freezeRects.get(context);

			if (wrect == null) {
				freezeRects.put(context, rect);
				return true;
			} else if (!wrect.equals(rect)) {
				freezeRects.put(context, rect);
				return true;
			}
			return false;
		}

		boolean unfreeze(Context context) {
			return freezeRects.remove(context) != null;
		}
	}

	/**
	 * The state starts as connected. The receiver is registered 12 s after construction and a
	 * first real check follows 2.5 s later. Each broadcast restarts that 2.5 s wait, so a burst of
	 * changes leads to one check.
	 */
	final static class NetMonitor extends BroadcastReceiver {
		private boolean connected = true;

		private final int DELAY_TIME = 2500;
		private final int DEFAULT_DELAY_TIME = 12000;

		public NetMonitor(Context context) {
			if (H != null) {
				H.postDelayed(new RegisterRunnable(context), DEFAULT_DELAY_TIME);
			}
		}

		private class RegisterRunnable implements Runnable {
			private Context mContext;

			public RegisterRunnable(Context context) {
				mContext = context;
			}

			@Override
			public void run() {
				// A failure to register is logged instead of thrown, since this runs on the main
				// thread.
				try {
					LogUtil.i(TAG, "@@@@@ NetMonitor register receiver.");
					IntentFilter filter = new IntentFilter();
					filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
					mContext.registerReceiver(NetMonitor.this, filter);

					// Example: registration at 12000 ms puts the first connectivity check at about
					// 14500 ms.
					if (H != null && task != null) {
						//网络初始状态判断
						H.removeCallbacks(task);
						H.postDelayed(task, DELAY_TIME);
					}
				} catch (Exception exception) {
					LogUtil.w(TAG, "run: ", exception);
				}
			}
		}

		boolean isConnected() {
			return connected;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtil.i(TAG, "NetMonitor onReceive: " + intent);
			if (H != null && task != null) {
				H.removeCallbacks(task);
				H.postDelayed(task, DELAY_TIME);
			}
		}

		/**
		 * Reads the real connectivity, stores it and broadcasts it on every run, even when the
		 * value did not change.
		 */
		private Runnable task = new Runnable() {
			@Override
			public void run() {
				boolean net = NetworkChecker.isNetworkConnected(sApplication);
				connected = net;
				LogUtil.i(TAG, "NetMonitor-task-connected:", connected);
				LBStateManager.onNetConnected(net);
			}
		};
	}

	/**
	 * Registers in the constructor and starts as powered on. Panel-on and screen-on count as on,
	 * prepare-shutdown and screen-off as off. Only an actual change of powerOn is broadcast, so
	 * repeated identical actions are ignored.
	 */
	final static class PowerMonitor extends BroadcastReceiver {

		private final static String STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";
		private final static String STR_POWER_OFF = "android.intent.action.ACTION_PREPARE_SHUTDOWN";

		private boolean powerOn = true;

		public PowerMonitor(Context context) {
			LogUtil.i(TAG, "@@@@@ PowerMonitor register receiver.");

			IntentFilter filter = new IntentFilter();
			filter.addAction(STR_POWER_ON);
			filter.addAction(STR_POWER_OFF);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			context.registerReceiver(this, filter);
		}

		boolean isPowerOn() {
			return powerOn;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Starting from an empty string means a null intent matches no branch.
			String action = "";
			if (intent != null) {
				action = intent.getAction();
			}
			LogUtil.i(TAG, "PowerMonitor onReceive: " + action);

			if (STR_POWER_ON.equals(action) || Intent.ACTION_SCREEN_ON.equals(action)) {
				// 系统已开机
				LogUtil.w(TAG, "@@@@@@@ POWER ON: " + action);
				if (!powerOn) {
					powerOn = true;
					onPowerStateChanged(powerOn);
				}

			} else if (STR_POWER_OFF.equals(action) || Intent.ACTION_SCREEN_OFF.equals(action)) {
				// 系统已关机
				LogUtil.w(TAG, "@@@@@@@ POWER OFF: " + action);
				if (powerOn) {
					powerOn = false;
					onPowerStateChanged(powerOn);
				}
			}
		}
	}

	/**
	 * Tracks which Activity of the process is shown and broadcasts app switches, silo switches and
	 * TV rotation. Lifecycle callbacks keep one topActivity, so at most one tracked Activity is
	 * marked shown at a time.
	 */
	final static class AppMonitor extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {

		/**
		 * Maps a component class name to the app package that, together with it, counts as not
		 * full screen when leaving this app.
		 */
		private static final Map<String, String> COMPONENTS_NOT_FULL_SCREEN = new HashMap<String, String>();
		/**
		 * Packages that count as not full screen, both when leaving this app and when the model
		 * check skips silo changes.
		 */
		private static final ArrayList<String> APP_NOT_FULL_SCREEN = new ArrayList<String>();
		private static final String APP_SWITCHED = "com.fenmevik.launcher.appswitch";
		private static final String TV_SETTINGS = "com.android.tv.settings";
		private static final String VERTICAL_ROTATE_START = "com.zalmevik.set_moto_spin";
		private final String myPackageName;
		private final String mySiloName;
		/**
		 * TRUE for shown, FALSE for hidden; an absent Activity is reported as not shown.
		 */
		private final HashMap<Context, Boolean> states = new HashMap<Context, Boolean>();
		private Activity topActivity;//当前展示的
		/**
		 * When true, no Activity is excluded by notCompatibleActivity.
		 */
		private boolean mHostActivityHooked;
		private boolean tvRotating = false;//电视是否在旋转
		/**
		 * Length of the rotation window in milliseconds.
		 */
		private final int DURATION_ROTATE = 8000;
		static {
			//组件非全屏的情况
			COMPONENTS_NOT_FULL_SCREEN.put("com.zalmevik.tv.social.activity.SocialContactDetailActivity", "com.zalmevik.tv.videochat.social");
			COMPONENTS_NOT_FULL_SCREEN.put("com.zalmevik.tv.videochat.activity.chat.ListenWindowActivity", "com.zalmevik.tv.videochat");
			//应用非全屏的情况
			APP_NOT_FULL_SCREEN.add("com.android.tv.settings");
			APP_NOT_FULL_SCREEN.add("com.fenmevik.recent");
			APP_NOT_FULL_SCREEN.add("com.fenmevik.smartsensecenter");
			APP_NOT_FULL_SCREEN.add("com.zalmevik.tv.tiletransition");
		}

		// 旋转结束后恢复状态
		private Runnable runnableRotate = new Runnable() {
			@Override
			public void run() {
				tvRotating = false;
				LBStateManager.onTvRotateStart(false);
			}
		};

		/**
		 * The app-switch action is registered only when CheckTVType's model check passes; the silo
		 * and rotation actions are always registered. The lifecycle callbacks are registered on
		 * the Application, so every Activity of the process is reported.
		 */
		AppMonitor(Application application, boolean mUseActivityOnTop) {
			super();
			mHostActivityHooked = mUseActivityOnTop;
			myPackageName = application.getPackageName();
			mySiloName = LBTools.getMySiloName(application);

			IntentFilter filter = new IntentFilter();
			if(CheckTVType.isVidda6()){
				filter.addAction(APP_SWITCHED);
			}
			filter.addAction("com.fenmevik.tv.systemui.SILO_CHANGED");
			filter.addAction(VERTICAL_ROTATE_START);

			application.registerReceiver(this, filter);
			LogUtil.i(TAG, "@@@@@ ActivityMonitor register receiver.");
			application.registerActivityLifecycleCallbacks(this);
		}

		//判断Activity是否在展示
		boolean activityShown(Context context) {
			Boolean shown = states.get(context);
			return shown != null ? shown : false;
		}

		boolean isTvRotating() {
			return tvRotating;
		}

		/**
		 * 监听广播
		 * com.fenmevik.launcher.appswitch
		 * com.fenmevik.tv.systemui.SILO_CHANGED
		 * com.zalmevik.set_moto_spin
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Actions not listed below are ignored.
			switch (action) {
				case APP_SWITCHED:
					handleAppSwitched(intent);
					break;
				case "com.fenmevik.tv.systemui.SILO_CHANGED":
					handleSiloChanged(intent);
					break;
				case VERTICAL_ROTATE_START:
					handleTvRotate();
					break;
			}
		}

		/**
		 *	应用切换  com.fenmevik.launcher.appswitch
		 */
		private void handleAppSwitched(Intent intent) {
			// Leaving this app reports true unless the new top component is a listed component of
			// the new app, the new app is listed as not full screen, or the TV is in split state.
			// Returning to this app reports false. When both names, or neither, are this app,
			// nothing is sent.
			Bundle bundle = intent.getExtras();
			LogUtil.w(TAG, "handleAppSwitched: " + (bundle == null ? 0 : bundle.size()) + " " + bundle);

			String previousAPP = intent.getStringExtra("previousAPP");  //前一个应用
			String newAPP = intent.getStringExtra("newAPP");            //当前展示的应用
			String topCom = intent.getStringExtra("topCom");            //组件信息

			boolean prevIsMe = myPackageName.equals(previousAPP);//前一个App就是我们
			boolean newIsMe = myPackageName.equals(newAPP);
			LogUtil.i(TAG, "handleAppSwitched-prevIsMe:", prevIsMe, " ,newIsMe:", newIsMe);

			if (prevIsMe && !newIsMe) {
				// A listed component counts only when its mapped package equals the new app, so
				// the same class in another package still counts as full screen.
				if (COMPONENTS_NOT_FULL_SCREEN.containsKey(topCom) && !TextUtils.isEmpty(newAPP) && newAPP.equals(COMPONENTS_NOT_FULL_SCREEN.get(topCom))) {
					LogUtil.i(TAG, "components is not full screen, do nothing.");
				} else if (APP_NOT_FULL_SCREEN.contains(newAPP) || Device.isTvInSplitState()) {
					LogUtil.i(TAG, "new app is not full screen, do nothing.");
				} else {
					// 离开本应用，且新应用全屏
					onAppSwitched(true);
				}
			} else {
				if (!prevIsMe && newIsMe) {
					// 回到本应用
					onAppSwitched(false);
				}
			}
		}

		/**
		 * 监听 com.fenmevik.tv.systemui.SILO_CHANGED
		 */
		private void handleSiloChanged(Intent intent) {
			// Silo changes are ignored entirely on the model for which Configurations.isPX530 is
			// true.
			if (Configurations.isPX530()) {
				return;
			}
			String siloType = intent.getStringExtra("fenmevik_current_silo"); //标记要展示的App
			String preSiloType = intent.getStringExtra("fenmevik_previous_silo"); //前一个展示的App
			LogUtil.i(TAG, "handleSiloChanged-siloType:", siloType, " ,preSiloType:", preSiloType);
			// Sent on every silo broadcast before any other filter: true when the new silo is the
			// TV settings package, false otherwise.
			onSettingChanged(TV_SETTINGS.equals(siloType));

			if (CheckTVType.isVidda6() && APP_NOT_FULL_SCREEN.contains(siloType)) {
				return;
			}

			// mySiloName comes from LBTools, so the comparison uses silo names, not the package
			// name used for app switches.
			boolean prevIsMe = mySiloName.equals(preSiloType);//前一个App就是我们
			boolean newIsMe = mySiloName.equals(siloType);
			LogUtil.i(TAG, "handleSiloChanged-prevIsMe:", prevIsMe, " ,newIsMe:", newIsMe);

			if (prevIsMe && !newIsMe) {
				// 离开本应用
				onSiloChanged(true);
			} else {
				if (!prevIsMe && newIsMe) {
					// 回到本应用
					onSiloChanged(false);
				}
			}
		}

		/**
		 * 处理TV在旋转中
		 * com.zalmevik.set_moto_spin
		 */
		private void handleTvRotate() {
			// Each broadcast tells the views that rotation started and restarts the 8 s timer;
			// e.g. broadcasts at 0 and 5000 ms end rotation at 13000 ms.
			LogUtil.i(TAG, "handleTvRotate");
			H.removeCallbacks(runnableRotate);
			onTvRotateStart(true);//旋转开始
			tvRotating = true;
			H.postDelayed(runnableRotate, DURATION_ROTATE);
		}

		/**
		 * Reports shown only on a change, so repeated start and resume calls notify once.
		 */
		private void activityIn(Activity activity) {
			Boolean shown = states.get(activity);
			if (shown != null && shown.equals(Boolean.TRUE)) {
				LogUtil.v(TAG, "activity is shown, do nothing: " + activity);
			} else {
				LogUtil.w(TAG, "@@@@@@@ activityIn: " + activity);
				states.put(activity, Boolean.TRUE);
				LBStateManager.onActivityShown(activity, true);
			}
		}

		/**
		 * Only an Activity recorded as shown is reported hidden; one never recorded, or already
		 * hidden, is left unchanged.
		 */
		private void activityOut(Activity activity) {
			Boolean shown = states.get(activity);
			if (shown != null && !shown.equals(Boolean.FALSE)) {
				LogUtil.w(TAG, "@@@@@@@ activityOut: " + activity);
				states.put(activity, Boolean.FALSE);
				LBStateManager.onActivityShown(activity, false);
			} else {
				LogUtil.v(TAG, "activity is hidden, do nothing: " + activity);
			}
		}

		/**
		 * Drops the shown state, then releases every per-Activity entry held by the manager.
		 */
		private void activityDestroy(Activity activity) {
			LogUtil.w(TAG, "@@@@@@@ activityDestroy: " + activity);
			states.remove(activity);
			onActivityReleased(activity);
		}

		/**
		 * A different Activity starting hides the previous top first; e.g. A shown, then B starts:
		 * A goes out, B comes in, and A's later stop changes nothing.
		 */
		@Override
		public void onActivityStarted(Activity activity) {
			LogUtil.w(TAG, "onActivityStarted: " + activity);

			if (notCompatibleActivity(activity)) {
				return;
			}
			//只能展示一个
			if (topActivity != null && topActivity != activity) {
				activityOut(topActivity);
			}

			topActivity = activity;
			activityIn(topActivity);
		}

		/**
		 * Same handling as start, so an Activity coming back without a restart becomes the shown
		 * one again.
		 */
		@Override
		public void onActivityResumed(Activity activity) {
			LogUtil.w(TAG, "onActivityResumed: " + activity);

			if (notCompatibleActivity(activity)) {
				return;
			}
			//只能展示一个
			if (topActivity != null && topActivity != activity) {
				activityOut(topActivity);
			}

			topActivity = activity;
			activityIn(topActivity);
		}

		/**
		 * Pausing is not treated as hiding; an Activity stays shown until it stops or another one
		 * starts or resumes.
		 */
		@Override
		public void onActivityPaused(Activity activity) {

		}

		@Override
		public void onActivityStopped(Activity activity) {
			LogUtil.w(TAG, "onActivityStopped: " + activity);

			if (notCompatibleActivity(activity)) {
				return;
			}
			// Clears topActivity only when it is this one, so a stop arriving after another
			// Activity took over leaves the new top alone.
			if (topActivity == activity) {
				topActivity = null;
			}
			activityOut(activity);
		}

		/**
		 * Unless the hooked flag is set, the launcher Activity class is excluded from shown/hidden
		 * tracking; which class name is used depends on ILBListener.isNewTv, with the other name
		 * when there is no listener.
		 */
		private boolean notCompatibleActivity(Activity activity) {
			if (mHostActivityHooked) {
				return false;
			}

			final String topClass = activity.getClass().getName(); //当前展示的Activity
			ILBListener listener = LBDataManager.getLBListener();
			//根据设备判断LauncherActivity
			String launcherName = (listener != null && listener.isNewTv()) ? "com.ju.main.launcher.AppLauncherActivity" : "com.ju.main.launcher.LauncherActivity";
			boolean notCompatible = launcherName.equals(topClass);
			LogUtil.i(TAG, activity + " is not compatible activity = " + notCompatible);

			return notCompatible;
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

		}

		/**
		 * Not filtered by notCompatibleActivity, so even an excluded Activity has its manager
		 * state released on destroy.
		 */
		@Override
		public void onActivityDestroyed(Activity activity) {
			activityDestroy(activity);
		}

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

		}

	}

}
