/*
 * Records the album, tv and video ids, VIP flag, position, DRM type and resolution of a playback,
 * either from explicit values or read out of a MediaInfo's extras.
 */
package com.ju.video.play.model;

import com.ju.video.util.Tools;

/**
 * 统计信息类,用于统计播放视频的相关信息记录。
 */
public final class LoggerInfo{
	public LoggerInfo(String albumId, String tvId, String vid, boolean isVip,
			int position, int drm, String res) {
		this.mAlbumId = albumId;
		this.mVid = vid;
		this.mIsVip = isVip;
		this.mDrmType = drm;
		this.mResolution = res;
		this.mTvId = tvId;
		this.mPosition = position;
	}
	
	public LoggerInfo(MediaInfo mediaInfo){
		// Only a MediaInfo whose license is exactly "IQIYI" is read; for null or any other license
		// every field keeps its default of null, false or 0.
		if(mediaInfo == null || !"IQIYI".equals(mediaInfo.license)){
			return;
		}
		this.mAlbumId = mediaInfo.getExtra("QiyiAlbumId");
		this.mTvId = mediaInfo.getExtra("QiyiTvId");
		this.mVid = mediaInfo.getExtra("QiyiVid");
		this.mIsVip = mediaInfo.isVip;
		this.mResolution = "41";	// 默认分辨率
		this.mPosition = mediaInfo.position;
		this.mDrmType = Tools.getQiyiDrmType(mediaInfo.getExtra("QiyiDrm"));
	}
	
	public String mAlbumId;
	public String mTvId;
	public String mVid;
	public boolean mIsVip;
	public String mResolution;
	public int mPosition;
	public int mDrmType;
	
	@Override
	public String toString() {
		return "LoggerInfo{" +
				"mAlbumId=" + mAlbumId +
				", mTvId=" + mTvId +
				", mVid=" + mVid +
				", mIsVip=" + mIsVip +
				", mResolution=" + mResolution +
				", mPosition=" + mPosition +
				", mDrmType=" + mDrmType +
				"}";
	}
}
