/*
 * Shows a network-disconnected notice and, when its button is clicked, opens a network settings
 * screen. show() sets the view's visibility and background from the carousel flag, and calls
 * onFullScreenChanged only when the full-screen flag differs from the last one applied.
 * onFullScreenChanged shows or hides the icon and button and changes the text size. A click runs
 * openNetSettings, which either sends a broadcast on social TVs or starts settings activities
 * through a chain of fallbacks, ending in startSettingsOthers. The child views are looked up in
 * onFinishInflate, so show and onFullScreenChanged must only be called after inflation.
 */
package com.ju.videoview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.ju.device.ability.Configurations;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

import java.util.List;

/**
 * 网络断开时的提示View
 * 
 */
public class NetDisconnectView extends RelativeLayout implements View.OnClickListener {

	private static final String TAG = NetDisconnectView.class.getSimpleName();

	private TextView mTvDes;
	private View mViewIcon;
	private Button mBtn;
	/**
	 * Boxed so that null means no full-screen layout has been applied yet, which makes the first
	 * show() call always run onFullScreenChanged.
	 */
	private Boolean mFullScreen;

	public NetDisconnectView(Context context) {
		super(context);
	}

	public NetDisconnectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NetDisconnectView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NetDisconnectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The inflated layout must contain these ids; otherwise the fields stay null and later
		// calls to show or onFullScreenChanged throw.
		mTvDes = (TextView) findViewById(R.id.error_network_disconnected);
		mViewIcon = findViewById(R.id.error_network_root_icon);
		mBtn = (Button) findViewById(R.id.error_network_gosetting);
		mBtn.setOnClickListener(this);

		JuHoverHelper.bindHoverEventOnView(getContext(), mBtn);

		// On social TVs the description is replaced with a dedicated string; other devices keep
		// the text from the layout.
		if(Configurations.isSocialTV()){
			mTvDes.setText(VideoViewResManager.getResources(getContext()).getString(R.string.carousel_error_network_disconnected_for_social));
		}
	}

	@Override
	public void onClick(View v) {
		LogUtil.d(TAG, "onClick");
		openNetSettings(getContext());
	}

	/**
	 * 全屏状态发生变化时调用
	 * 
	 * @param isFullScreen
	 */
	public void onFullScreenChanged(boolean isFullScreen) {
		// Remembers the applied state so show() can skip redoing the same layout.
		mFullScreen = isFullScreen;

		if (isFullScreen) {
			mViewIcon.setVisibility(VISIBLE);
			mBtn.setVisibility(VISIBLE);
			// Focus is requested only when the notice is already visible, and it is posted so it
			// runs after the current visibility change has been handled.
			if (isShowing()) {
				post(new Runnable() {
					@Override
					public void run() {
						mBtn.requestFocus();
					}
				});
			}

			// Text sizes are given in raw pixels: dimen_40 in full screen and dimen_24 in the
			// small window.
			mTvDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext())
					.getDimensionPixelSize(R.dimen.dimen_40));
		} else {
			mViewIcon.setVisibility(GONE);
			mBtn.setVisibility(GONE);

			mTvDes.setTextSize(TypedValue.COMPLEX_UNIT_PX, VideoViewResManager.getResources(getContext())
					.getDimensionPixelSize(R.dimen.dimen_24));
		}
	}

	public void show(boolean isTVCarousel, boolean isFullScreen) {
		LogUtil.d(TAG, "show: ", isTVCarousel, "isFull: ", isFullScreen);
		
		// The null check comes first, so the Boolean is never unboxed while null. For example, the
		// first call with true applies the layout; a second call with true skips it; a later call
		// with false applies it again.
		if (null == mFullScreen || mFullScreen != isFullScreen) {
			onFullScreenChanged(isFullScreen);
		}

		//全屏背景
		this.setBackground(isTVCarousel ? VideoViewResManager.getResources(getContext()).getDrawable(R.drawable.lib_lb_default_backgroud) : null);
		// Outside the carousel the whole view is hidden, so the background and button focus matter
		// only in the carousel case.
		this.setVisibility(isTVCarousel ? VISIBLE : GONE);
		
		if (isTVCarousel) {
			// The button is visible only after a full-screen layout has been applied, so focus
			// moves to it only then; bringToFront draws the notice above its siblings.
			if(mBtn.getVisibility() == VISIBLE){
				mBtn.requestFocus();
			}
			this.bringToFront();
		}
	}

	public boolean isShowing() {
		return this.getVisibility() == VISIBLE;
	}

	/**
	 * Open network settings page.
	 */
	private void openNetSettings(Context context) {
		// On social TVs nothing is started directly: the wireless settings intent and its package
		// name are sent as extras of a broadcast, and the method returns.
		if (Configurations.isSocialTV()) {
			Intent i = new Intent();
			i.setAction(Settings.ACTION_WIRELESS_SETTINGS);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.setPackage("com.android.tv.settings");
			Intent intentSiloSwitch = new Intent();
			intentSiloSwitch.setAction("com.fenmevik.tv.policy.SILO_SWITCH_EVENT");
			intentSiloSwitch.putExtra("silo_name", i.getPackage());
			intentSiloSwitch.putExtra("app_switch_intent", i);
			context.sendBroadcast(intentSiloSwitch);
			return;
		} else {

			boolean isWifi;
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo network = connManager.getActiveNetworkInfo();
			// Counts as Wi-Fi only when an active network exists, is connected, and is of
			// TYPE_WIFI; no active network means not Wi-Fi.
			if (network != null && network.isConnected() && ConnectivityManager.TYPE_WIFI == network.getType()) {
				isWifi = true;
			} else {
				isWifi = false;
			}

			Intent i;

			// On the TV type flagged by CheckTVType, a Wi-Fi connection opens wireless settings
			// and anything else opens network settings; any exception falls back to
			// startNetCommonAfterV4.
			if (CheckTVType.isVidda6()) {
				i = new Intent();

				if (isWifi) {
					i.setAction(Settings.ACTION_WIRELESS_SETTINGS);
				} else {
					i.setAction("android.settings.NETWORK_SETTINGS");
				}
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				try {
					// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
					// application context, not from an activity.
					context.getApplicationContext().startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
					startNetCommonAfterV4(context);
				}
			} else {
				startNetCommonAfterV4(context);
			}

		}
	}

	/**
	 * Vidda4.0之后系统的网络设置页面
	 * 
	 * @param context
	 */
	private void startNetCommonAfterV4(Context context) {
		// Only ActivityNotFoundException moves on to startSettingsOthers; a NullPointerException
		// is logged and nothing else is tried.
		Intent intent = new Intent();
		intent.setAction("android.settings.NETWORK_SETTINGS");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		try {
			context.getApplicationContext().startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			startSettingsOthers(context);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Last fallback: it starts ACTION_SETTINGS if PackageManager resolves an activity for it, else
	 * ACTION_WIFI_SETTINGS if that resolves, else ACTION_SETTINGS anyway, all with the context
	 * passed in.
	 */
	private void startSettingsOthers(Context context) {
		Intent intent = new Intent();
		// set once the plain settings page has already been chosen as the last fallback
		boolean settingsFallbackTried = false;
		try {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.setAction(Settings.ACTION_SETTINGS);
			PackageManager packageManager = context.getPackageManager();
			List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0x00010000);
			if (resolveInfoList != null && resolveInfoList.size() > 0) {
				context.startActivity(intent);
			} else {
				intent.setAction(Settings.ACTION_WIFI_SETTINGS);
				resolveInfoList = packageManager.queryIntentActivities(intent, 0x00010000);
				if (resolveInfoList != null && resolveInfoList.size() > 0) {
					context.startActivity(intent);
				} else {
					settingsFallbackTried = true;
					intent.setAction(Settings.ACTION_SETTINGS);
					context.startActivity(intent);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Retries plain settings once when an earlier step threw; if the unresolved final
			// attempt itself threw, no retry is made.
			if (!settingsFallbackTried) {
				try {
					intent.setAction(Settings.ACTION_SETTINGS);
					context.startActivity(intent);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}
}
