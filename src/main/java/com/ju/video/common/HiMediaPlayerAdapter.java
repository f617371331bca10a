/*
 * A single shared object that the media player asks for its playback ability values. Most queries
 * are forwarded unchanged to the play ability held by PlayAdapter, and every one of those ignores
 * the license argument. getPlayerType first applies local rules based on the media type, the
 * forced-system-player flag and the local IJK parameters. Callers set these fields through the
 * setters before the player queries, and they are read at query time.
 */
package com.ju.video.common;

import android.text.TextUtils;

import com.zalmevik.himediaplayer.IPlayerAbilityProxy;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.adpter.PlayAdapter;

/**
 * 播放器能力代理，播放器查询能力参数时在这进行一次转发
 */
public class HiMediaPlayerAdapter implements IPlayerAbilityProxy {
	private static final String TAG = "HiMediaPlayerAdapter";
	/**
	 * The volatile field plus the double-checked lock in getInstance ensure only one instance is
	 * created and that it is seen fully built.
	 */
	private static volatile HiMediaPlayerAdapter sInstance = null;
	/**
	 * getPlayerType treats media type 1 as live, as its log text shows; the default 0 counts as
	 * non-live.
	 */
	private int mMediaType = 0;
	private int mMediaScene = -1;
	private String mMediaProductCode;
	private boolean mForceSysPlayer = false;
	/**
	 * When this is non-empty, getPlayerType returns 1 for any license that the first three rules
	 * did not already decide.
	 */
	private String mIJKLocalPlayParams = "";
	/**
	 * Nothing in this class changes this value, so getDropAudio always reports true.
	 */
	private boolean mDropAudio = true;

	private HiMediaPlayerAdapter() {

	}

	public static HiMediaPlayerAdapter getInstance() {
		if (sInstance == null) {
			synchronized (HiMediaPlayerAdapter.class) {
				if (sInstance == null) {
					sInstance = new HiMediaPlayerAdapter();
				}
			}
		}
		return sInstance;
	}

	/**
	 * 根据媒体类型和牌照返回播放器类型，0为系统播放器，1为IJK播放器
	 * @param license
	 */
	@Override
	public int getPlayerType(String license) {
		// The rules are checked in order and the first match wins. Example: the first license
		// string tested, with media type 1 and local IJK params set, skips the first rule and the
		// two rules for the second license string. It then reaches the IJK rule and returns 1.
		// Without IJK params it would fall through to the ability lookup by license.
		LogUtil.i(TAG, "media type=", mMediaType, ",scene=", mMediaScene, " license=", license);
		// 非直播类型的WASU_LIVE使用系统播放器
		if (mMediaType != 1 && TextUtils.equals(license, "WASU_LIVE")) {
			LogUtil.i(TAG, "wasu should use system player", "return playerType:", 0);
			return 0;
		}

		// 腾讯直播由播放能力决定
		if (TextUtils.equals("TENCENT", license) && mMediaType == 1) {
			int playerType = PlayAdapter.getInstance().getPlayAbility().getPlayerType(true);
			LogUtil.i(TAG, "tencent type is live", "return playerType:", playerType, " license:", license);
			return playerType;
		}
		// 强制使用系统播放器
		if (TextUtils.equals("TENCENT", license) && mForceSysPlayer) {
			LogUtil.i(TAG, "tencent dolby should use system player", "return playerType:", 0);
			return 0;
		}

		if (!TextUtils.isEmpty(mIJKLocalPlayParams)) {
			LogUtil.d(TAG, " local play use IJKplayer:", 1, " mIJKLocalPlayParams = ",
					mIJKLocalPlayParams);
			return 1;
		}

		// 华数使用系统播放器
		if (TextUtils.equals("HUASHU", license)) {
			LogUtil.i(TAG, "wasu should use system player", "return playerType:", 0);
			return 0;
		}

		return PlayAdapter.getInstance().getPlayAbility().getPlayerType(license);
	}

	/**
	 * 获取平台对应的播放器能力参数
	 */
	@Override
	public int getAvSyncDiff(String license) {
		// The license argument is ignored, so every license gets the same value from the current
		// play ability.
		return PlayAdapter.getInstance().getPlayAbility().getAvSyncDiff();
	}

	@Override
	public boolean needAutoSwitchPlayer(String license) {
		return PlayAdapter.getInstance().getPlayAbility().getAutoSwitchPlayer();
	}

	@Override
	public int getHttpMultiple(String license) {
		return PlayAdapter.getInstance().getPlayAbility().getHttpMultiple();
	}

	@Override
	public int getRenderingframes(String license) {
		return PlayAdapter.getInstance().getPlayAbility().getRenderingframes();
	}

	@Override
	public int getMediaCodecType(String license) {
		return PlayAdapter.getInstance().getPlayAbility().getMediaCodecType();
	}

	@Override
	public int getMediaCodecVideo(String license) {
		return PlayAdapter.getInstance().getPlayAbility().getMediaCodecVideo();
	}

	@Override
	public int getMediaCodecAudio(String license) {
		return PlayAdapter.getInstance().getPlayAbility().getMediaCodecAudio();
	}

	@Override
	public void setMediaType(int type) {
		mMediaType = type;
	}

	@Override
	public int getMediaType() {
		return mMediaType;
	}

	@Override
	public void setMediaScene(int scene) {
		mMediaScene = scene;
	}

	@Override
	public int getMediaScene() {
		return mMediaScene;
	}

	@Override
	public String getMediaProductCode() {
		return mMediaProductCode;
	}

	@Override
	public void setMediaProductCode(String code) {
		this.mMediaProductCode = code;
	}
	@Override
	public String getIJKParamsArray() {
		return mIJKLocalPlayParams;
	}

	/**
	 * This flag only matters for the one license string in the third rule, and only when the media
	 * type is not 1, since type 1 returns earlier.
	 */
	public void forceUseSysPlayer(boolean useSysPlayerForce){
		mForceSysPlayer = useSysPlayerForce;
	}

	/**
	 * Passing null or an empty string turns local-play mode off, because getPlayerType tests the
	 * value with isEmpty.
	 */
	public void setIJKLocalPlayParams(String playParams){
		mIJKLocalPlayParams = playParams;
	}

	@Override
	public boolean getDropAudio(){
		return mDropAudio;
	}
}
