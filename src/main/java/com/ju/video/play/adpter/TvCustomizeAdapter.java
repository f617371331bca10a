/*
 * Turns player state and layout changes into system broadcasts for a TV: screen-saver enable or
 * disable, show or hide of a bottom touch menu, video or karaoke start and stop notices, and a
 * JSON status payload for a second small screen. Callers pass a state code or a layout, and the
 * static methods pick an action and send it through CommonTools.sendBroadcast. The only shared
 * state is a main-looper handler, created on first use, that queues the screen-saver disable so
 * that one already pending is not queued twice and a later enable can cancel it. Small-screen data
 * is built only for non-VOD product codes and is sent only on devices that pass the Device checks.
 */
package com.ju.video.play.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.util.CommonTools;
import com.ju.video.util.Device;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.ADHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * tv定制部分
 */
public class TvCustomizeAdapter {

	private static final String TAG = TvCustomizeAdapter.class.getSimpleName();
	// 全屏的宽度,判断是否全屏
	public static final int WIDTH_FULLSCREEN = 1919;
	// 全屏的高度,判断是否全屏
	public static final int HEIGHT_FULLSCREEN = 1079;
	// 定制部分,用来展示tv底部菜单
	private static final String ACTION_SHOW_TOUCH_MENU = "com.zalmevik.show.fivefingermenu";
	// 定制部分,用来隐藏tv底部菜单
	private static final String ACTION_HIDE_TOUCH_MENU = "com.zalmevik.hide.fivefingermenu";
	private static final String MENU_PACKAGE_NAME = "com.zalmevik.softcontrol";

	// 视频播放
	public static final String ACTION_VIDEO_PLAY = "com.zalmevik.tv.action.VIDEO_PLAY";
	// 视频结束
	public static final String ACTION_VIDEO_RELEASE = "com.zalmevik.tv.action.VIDEO_RELEASE";

	// ktv播放
	public static final String ACTION_KARAOKE_PLAY = "com.zalmevik.tv.action.KARAOKE_PLAY";
	// ktv结束
	public static final String ACTION_KARAOKE_RELEASE = "com.zalmevik.tv.action.KARAOKE_RELEASE";

	// 点播的 productCode 是1
	public static final String PRODUCTCODE_VOD = "1";
	// 缓冲状态开始
	public static final int STATE_BUFFERING_START = 701;
	// 缓冲状态结束
	public static final int STATE_BUFFERING_END = 702;

	private static final String ACTION_SCREEN_SAVER_DISABLE = "hisense.intent.action.SCREEN_SAVER_DISABLE";
	private static final String ACTION_SCREEN_SAVER_ENABLE = "hisense.intent.action.SCREEN_SAVER_ENABLE";

	/**
	 * Created by the first disable() call on the main looper and then kept; enable() clears its
	 * queue, so a disable not yet delivered is dropped.
	 */
	private static MyHandler sHandler;
	/**
	 * The what code MyHandler acts on; because disable() checks hasMessages(MSG_DISABLE), it never
	 * queues a second one while one is pending.
	 */
	static final int MSG_DISABLE = 0x1000;

	/**
	 * 根据不同的状态发送广播
	 *
	 * @param context
	 * @param state
	 */
	public static final void onPlayerStateChanged(Context context, int state) {
		// Preparing states turn the screen saver off and states Tools counts as not playback turn
		// it back on; any other state, such as playing, changes nothing.
		if (Tools.isPreparingState(state)) {
			disable(context);
		} else if (Tools.isNotPlaybackState(state)) {
			enable(context);
		}
	}

	/**
	 * 根据播放状态发送视频或ktv播放广播
	 * @param context
	 * @param info
	 * @param state
	 */
	public static void sendVideoAndKaraokreBroadcast(Context context, MediaInfo info, int state) {
		if (info == null) {
			LogUtil.i(TAG, "sendVideoAndKaraokreBroadcast  mediainfo  is  null");
			return;
		}

		// State 3 sends the start notice and not-playback states send the release notice; the
		// not-playback test runs before 5, so state 5 reaches the ad service only if Tools does
		// not count it as not playback.
		if (3 == state) {
			// A TLKG or karaoke license picks the karaoke action; otherwise only scene 1 or 221
			// picks the video action, and any other scene sends nothing.
			if (TextUtils.equals(info.license, "TLKG")
					|| Tools.isKtvLicense(info.license)) {
				sendVideoPlayBroadcast(context, true, false);
			} else if (1 == info.scene || 221 == info.scene) {
				sendVideoPlayBroadcast(context, true, true);
			}

		} else if (Tools.isNotPlaybackState(state)) {
			if (TextUtils.equals(info.license, "TLKG")
					|| Tools.isKtvLicense(info.license)) {
				sendVideoPlayBroadcast(context, false, false);
			} else if (1 == info.scene || 221 == info.scene) {
				sendVideoPlayBroadcast(context, false, true);
			}
		}else if(5 == state){
			ADHelper.sendBroadcastToAdServiceOnStateChanged(context, String.valueOf(state));
		}


	}


	/**
	 * Clears queued messages first, so a disable posted just before cannot arrive after this
	 * enable broadcast and leave the saver off.
	 */
	private static final void enable(Context context) {
		if (sHandler != null) {
			sHandler.removeCallbacksAndMessages(null);
		}
		LogUtil.e(TAG, "####### send broadcast to enable screen saver #######");
		CommonTools.sendBroadcast(context, new Intent(
				ACTION_SCREEN_SAVER_ENABLE));
	}

	/**
	 * Sends through the handler rather than directly, and the message carries the application
	 * context instead of the caller's context.
	 */
	private static final void disable(Context context) {
		MyHandler handler = sHandler;
		if (handler == null) {
			handler = new MyHandler(Looper.getMainLooper());
			sHandler = handler;
		} else if (handler.hasMessages(MSG_DISABLE)) {
			return;
		}

		LogUtil.e(TAG,
				"####### delay 0s send broadcast to disable screen saver #######");
		// No delay is given, so the broadcast goes out on a later turn of the main loop, not
		// inside this call.
		handler.sendMessage(handler.obtainMessage(MSG_DISABLE,
				context.getApplicationContext()));
	}

	/**
	 * Sends the disable broadcast at once; MyHandler calls it on the main thread, and other
	 * callers can use it to skip the queue.
	 */
	public static final void _disable(Context context) {
		CommonTools.sendBroadcast(context, new Intent(
				ACTION_SCREEN_SAVER_DISABLE));
	}

	 /**
	  * Runs on the main looper; MSG_DISABLE carries a Context in obj and triggers _disable, and
	  * any other what is only logged.
	  */
	 static final class MyHandler extends Handler {

		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_DISABLE:
				_disable((Context) msg.obj);
				break;
			default:
				LogUtil.v(TAG, "invalid message, do nothing.");
				break;
			}
		}
	}

	/**
	 * 更新tv的底部菜单类型
	 *
	 * @param context
	 *            全屏布局时,展示菜单Touch,反之隐藏菜单Touch.
	 * @param player
	 *            当前媒体播放器的布局参数
	 */
	public static void checkTvMenu(Context context,
			ViewGroup.LayoutParams player) {
		if (player == null)
			return;

		if (context == null)
			return;

		// Full screen is judged by width alone. A width of 1920 on a 1920 screen shows the menu
		// and 1280 hides it. MATCH_PARENT (-1) or WRAP_CONTENT (-2) counts as smaller and hides
		// it. A result with fewer than two entries sends nothing.
		int[] screenSize = Tools.getScreenSize(context);
		if(screenSize.length >= 2){
			int screen_x = screenSize[0];
			int screen_y = screenSize[1];
			LogUtil.i(TAG, "checkTvMenu w=", player.width, " h=", player.height,
					" screen_x=", screen_x, " screen_y=", screen_y);
			if (player.width >= screen_x) {
				sendTvMenuBroadcast(context, true);
			} else {
				sendTvMenuBroadcast(context, false);
			}
		}
	}

	private static void sendTvMenuBroadcast(Context context, boolean show) {
		if (context == null)
			return;

		Intent intent;
		if (show) {
			intent = new Intent(ACTION_SHOW_TOUCH_MENU);
		} else {
			intent = new Intent(ACTION_HIDE_TOUCH_MENU);
		}
		// FLAG_RECEIVER_INCLUDE_BACKGROUND (hidden in the SDK)
		intent.addFlags(0x01000000);

		// Times the send so the log shows how long the broadcast call took.
		long start = SystemClock.elapsedRealtime();
		CommonTools.sendBroadcast(context, intent);
		LogUtil.i(TAG, "sendTvMenuBroadcast, show=", show, " elapse time=",
				(SystemClock.elapsedRealtime() - start));
	}



	/**
	 * 发送给双屏的广播
	 * @param context
	 * @param fl_player
	 * @param mediaData
	 */
	public static void sendSmallScreenBroadcast(Context context, FrameLayout fl_player,PlayerInfo mediaData) {
		// mediaData and its media must not be null. A VOD product code (1) or an empty one returns
		// at once.
		LogUtil.d(TAG, " sendSmallScreenBroadcast PlayerInfo:", mediaData);
		int state = mediaData.state;
		MediaInfo media = mediaData.media;
		if (PRODUCTCODE_VOD.equals(media.productCode)||TextUtils.isEmpty(media.productCode)) {
			LogUtil.d(TAG, " this is vod, return");
			return;
		}
		if(fl_player!=null){
			int width = fl_player.getWidth();
			int height = fl_player.getHeight();
			// Small means short in both dimensions. A 1280x720 view in state 3 returns, but
			// 1919x720 does not count as small. A null view or a large one passes every state on
			// to preparedData, which filters states again.
			if (width < WIDTH_FULLSCREEN && height < HEIGHT_FULLSCREEN) {
				if (state == 7
						|| state == 1
						|| state == -1) {
					LogUtil.d(TAG, " this small screen and idel state  do send data");
				}else {
					LogUtil.d(TAG, " this small screen and like playing state, return");
					return;
				}
			}

		}


		preparedData(context,mediaData);
	}
	/**
	 * mediaplayer must not be null because it is logged first. Here a size short in either
	 * dimension sends nothing, whatever the state, and only 1919x1079 or larger reaches
	 * preparedData.
	 */
	public static void sendSmallScreenBroadcast(Context context, ViewGroup.LayoutParams mediaplayer,
			PlayerInfo mediaData) {
		LogUtil.d(TAG, " sendSmallScreenBroadcast PlayerInfo layoutParams:", mediaplayer.width, "x",
				mediaplayer.height, " playerInfo:", mediaData);

		MediaInfo media = mediaData.media;
		if (PRODUCTCODE_VOD.equals(media.productCode)||TextUtils.isEmpty(media.productCode)) {
			LogUtil.d(TAG, " this is vod, return");
			return;
		}

		if (mediaplayer.width < WIDTH_FULLSCREEN
				|| mediaplayer.height < HEIGHT_FULLSCREEN) {
			LogUtil.d(TAG, ">>.to 小屏:", mediaplayer.width, " x", mediaplayer.height,
					" return ");
		} else {// 大屏
			LogUtil.d(TAG, ".to 大屏:", mediaplayer.width, " x", mediaplayer.height,
					" send data");
			preparedData(context,mediaData);
		}

	}

	private static void preparedData(Context context,PlayerInfo mediaData) {
		LogUtil.d(TAG, "preparedData state=", mediaData.state, " position=", mediaData.position,"duration=",mediaData.duration);
		boolean show = false;// 是否显示

		int position = mediaData.position;
		int duration = mediaData.duration;
		boolean isPauseAutoTime = false;// 是否暂停计时
		String videoName = "";
		int  index=-1; //当前播放剧集索引

		int state = mediaData.state;
		MediaInfo media =mediaData.media;
		if(media!=null){
			videoName = media.title;
			// index is the text after programId inside episodeId. For example, programId A12 and
			// episodeId A123 split into an empty string and 3, giving 3. split treats programId as
			// a regex. Any other number of pieces keeps -1, and a non-numeric tail throws, is
			// caught, and also keeps -1.
			if(!TextUtils.isEmpty(media.programId) && !TextUtils.isEmpty(media.episodeId)){
				try {
					String[] musicIdSplits = media.episodeId.split(media.programId);
					if(musicIdSplits != null && musicIdSplits.length == 2){
						index = Integer.valueOf(musicIdSplits[1]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}

		// 暂停 和 结束 投屏都会暂停记时,传播放的位置.
		switch (state) {
			// 702 and 5 show the overlay with the timer running. 701 and 6 show it with the timer
			// paused. 7, 1 and -1 pause the timer without showing it. Any other state sends
			// nothing.
			case STATE_BUFFERING_END:
			case 5:
				show = true;
				break;
			case STATE_BUFFERING_START:
				show = true;
				isPauseAutoTime = true;
				break;

			case 6:
				show = true;
				isPauseAutoTime = true;
				break;

			case 7:
			case 1:
			case -1:
				isPauseAutoTime = true;
				break;

			default:
				LogUtil.e(TAG, " other state, not send small screen broadcast");
				return;
		}

		// isShowNextVideo is always false. position, duration and speed are copied from PlayerInfo
		// unchanged.
		try {
			JSONObject noticeData = new JSONObject();
			noticeData.put("title", videoName);
			noticeData.put("index", index);
			noticeData.put("isShowNextVideo", false);// isShowNextVideo参数是控制 "下一集"按钮的

			noticeData.put("show", show);
			noticeData.put("isPauseAutoTime", isPauseAutoTime);

			noticeData.put("position", position);
			noticeData.put("duration", duration);

			noticeData.put("isPauseAutoTime", isPauseAutoTime);
			noticeData.put("speed",mediaData.speed);

			sendSmallScreenBroadcast(context, noticeData.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			LogUtil.i(TAG, "not send broadcast due to json exception",
					e.getMessage());
		}
	}

	/**
	 * Only devices matching one of the four Device checks get the broadcast. The payload travels
	 * as the noticeData string extra with juType 12, and an empty payload leaves that extra out.
	 */
	private static void sendSmallScreenBroadcast(Context context,String noticeData) {
		LogUtil.i(TAG, "sendSmallScreenBroadcast noticeData=", noticeData);
		if (Device.isDoubleScreenNova()||Device.is100L9()||Device.isToshibaDoubleNova()||Device.isU9G_Pro()) {//双屏定制代码
			Intent intent = new Intent("com.ju.smallscreen.in.juui");
			intent.putExtra("juType",12);
			if(!TextUtils.isEmpty(noticeData)){
				intent.putExtra("noticeData",noticeData);
			}
			sendBroadcastRpc(context, intent);
		}else {
			LogUtil.i(TAG," device not support do not send broadcast");
		}

	}


	/**
	 * 把广播包装成通用广播后发送
	 */
	private static void sendBroadcastRpc(Context context, Intent intent) {
		// The real intent is nested as the common_intent extra of a generic action, so it reaches
		// only receivers of that action, which read it from that extra.
		LogUtil.i(TAG, "sendBroadcastRpc,");
		Intent small_intent = new Intent("com.fenmevik.tv.action.COMMON_BROADCAST");
		small_intent.putExtra("common_intent", intent);
		CommonTools.sendBroadcast(context, small_intent);

	}



	/**
	 * 发送告知当前视频或ktv播放状态的广播
	 * @param context
	 */
	private static void sendVideoPlayBroadcast(Context context,boolean isPlaystate,boolean isVideoPlay){
		LogUtil.i(TAG,"sendVideoPlayBroadcast, isPlaystate =",isPlaystate," isVideoPlay =",isVideoPlay);

		// A null context sends nothing. isPlaystate picks play or release and isVideoPlay picks
		// video or karaoke, which gives four possible actions.
		if(context != null){
			if(isPlaystate){// 开始播放
				Intent intent ;
				if(isVideoPlay){
					intent = new Intent(ACTION_VIDEO_PLAY);
				}else{
					intent = new Intent(ACTION_KARAOKE_PLAY);
				}

				CommonTools.sendBroadcast(context, intent);
			}else{// 结束播放
				Intent intent ;
				if(isVideoPlay){
					intent = new Intent(ACTION_VIDEO_RELEASE);
				}else{
					intent = new Intent(ACTION_KARAOKE_RELEASE);
				}

				CommonTools.sendBroadcast(context, intent);
			}

		}
	}



}
