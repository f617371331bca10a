/*
 * Drives a short video card in a business view. When data is set, it loads the poster, shows or
 * hides it according to the global auto-play flag, and hides the preview-over overlay. During
 * playback it reacts to player callbacks. The first frame sends one ad log report per data item. A
 * preview-limit info message inflates the overlay if needed and shows it. Video start applies the
 * poster visibility rule again. getDisplayModeVideoInfo maps the bound data into the mode info the
 * base view asks for, and empty ids default to "0".
 */
package com.ju.lb.scene.shortvideo;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ju.common.playmode.DisplayModeVideoInfo;
import com.ju.lb.R;
import com.ju.lb.comm.ImageTools;
import com.ju.lb.manager.LBDataManager;
import com.ju.lb.view.LBBusinessView;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdReportParam;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.MediaInfo;
import com.ju.videoview.VideoViewResManager;

/**
 * 短视频
 */
public class ShortVideoBusiness extends LBBusinessView<ShortVideoData> {
	private final String TAG = "ShortVideoBusiness2";

	private ImageView mIvPoster;
	/**
	 * Stays null until the first preview-limit message inflates its ViewStub; later calls reuse
	 * it.
	 */
	private LinearLayout mLlTrySeeOverLayout;
	public ShortVideoBusiness(Context context) {
		super(context);
	}
	public ShortVideoBusiness(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ShortVideoBusiness(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	public ShortVideoBusiness(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		mIvPoster = (ImageView) findViewById(R.id.lib_lb_shortvideo_poster);

	}
	@Override
	protected int getScene() {
		return 3;
	}
	@Override
	protected DisplayModeVideoInfo getDisplayModeVideoInfo() {
		// Returns null when no data is bound. Empty episode and program ids become "0", so a
		// MediaInfo with episodeId "" yields episode "0". When MediaInfo is null, no episode id is
		// set.
		if(null != mLBData){
			DisplayModeVideoInfo info = new DisplayModeVideoInfo();
			MediaInfo mediaInfo = mLBData.getMediaInfo();
			if(null != mediaInfo){
				String episodeId = mLBData.getMediaInfo().episodeId;
				if (TextUtils.isEmpty(episodeId)) {
					episodeId = "0";
				}
				info.setEpisodeId(episodeId);
			}
			String programId = mLBData.getProgramId();
			if (TextUtils.isEmpty(programId)) {
				programId = "0";
			}
			info.setProgramId(programId);
			info.setContentType("movie");
			info.setTitle("");
			info.setVendorId(mLBData.getVendorId());
			info.setmModeId(mLBData.getDisplayMode());
			// Product codes "2", "3" and "4" all use the fixed category "1001". Any other code,
			// including null, takes the data's own display mode category.
			if("2".equals(mLBData.getProductCode())) {//快转360
				info.setCategoryId("1001");
			} else if("3".equals(mLBData.getProductCode())) {//爱奇艺短视频
				info.setCategoryId("1001");
			} else if("4".equals(mLBData.getProductCode())){ // 巨有引力
				info.setCategoryId("1001");
			} else {
				info.setCategoryId(mLBData.getDisplayModeCategoryId());
			}
			
			return info;
		}
		return null;
	}

	@Override
	protected void videoStart(boolean canStart) {
		super.videoStart(canStart);
		// Same poster visibility rule as setLBData, applied again once the video starts.
		if(LBDataManager.isAutoPlay()) {
			mIvPoster.setVisibility(View.GONE);
		} else {
			mIvPoster.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onInfoMessage(IPlayerController mediaPlayControl, int type, Object object) {
		LogUtil.i(TAG, "onInfoMessage-type:", type);
		// Only type 3 is handled. Both the preview-complete and the not-supported payloads show
		// the overlay, and any other payload or type is only logged.
		switch (type) {
			// 播放受限
			case 3:
				if("PREVIEW_COMPLETE".equals(object)){
					LogUtil.d(TAG, "onInfoMessage-INFO_PREVIEW_LIMIT_PREVIEW_COMPLETE");
					showTrySeeOverLayout(true);
				} else if("NOT_SUPPORT_PREVIEW".equals(object)) {
					LogUtil.d(TAG, "onInfoMessage-INFO_PREVIEW_LIMIT_NOT_SUPPORT");
					showTrySeeOverLayout(true);
				}
				break;
		}
	}

	private void showTrySeeOverLayout(boolean show) {
		// Inflation happens only when showing, so hiding before the first show does nothing. If
		// the stub is missing or inflation fails, the overlay stays null and nothing is shown.
		if (show && mLlTrySeeOverLayout == null) {
			initTrySeeOverLayout();
		}

		if (mLlTrySeeOverLayout != null) {
			mLlTrySeeOverLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	private void initTrySeeOverLayout() {
		// Any exception during inflation or background setup is logged and swallowed. If inflate
		// succeeded but setting the background threw, the field is already set.
		try {
			ViewStub vs = (ViewStub) findViewById(R.id.lb_scene3_pay_tip_stub);
			if (vs == null) {
				return;
			}

			// A ViewStub can be inflated only once, which is why the inflated layout is kept in
			// the field.
			mLlTrySeeOverLayout = (LinearLayout) vs.inflate();
			if (mLlTrySeeOverLayout == null) {
				return;
			}

			Resources res = VideoViewResManager.getResources(getContext());
			mLlTrySeeOverLayout.setBackground(res.getDrawable(R.drawable.lib_lb_default_backgroud));
		} catch (Exception e) {
			LogUtil.w(TAG, "initTrySeeOverLayout: ", e);
		}
	}

	@Override
	public void onFirstFrameStart(IPlayerController mediaPlayControl, boolean isVip) {
		super.onFirstFrameStart(mediaPlayControl, isVip);
		// Setting the played flag first means the ad log goes out only on the first first-frame
		// callback for this data, not on later ones.
		if(null != mLBData && mLBData.isAd() && !mLBData.isAdPlayed()) {
			mLBData.setAdPlayed(true);
			adLogReport(mLBData.getAdContentInfo());
		}
	}

	@Override
	public void onPreviewStateChanged(IPlayerController controller, boolean supportPreview, int playPreviewTime) {
		LogUtil.d(TAG, "onPreviewStateChanged-preview:", supportPreview, ", limit:", playPreviewTime);
	}

	@Override
	protected boolean setLBData(ShortVideoData data) {
		// The base result is returned unchanged. Poster loading, visibility and hiding the overlay
		// run whether or not the base accepted the data.
		boolean setLBData = super.setLBData(data);
		String posterUrl = data.getPoster1();
		LogUtil.d(TAG, "setLBData-posterUrl:", posterUrl);
		ImageTools.loadImage2(mIvPoster, posterUrl);
		if(LBDataManager.isAutoPlay()) {
			mIvPoster.setVisibility(View.GONE);
		} else {
			mIvPoster.setVisibility(View.VISIBLE);
		}
		// Hides any overlay shown for earlier data.
		showTrySeeOverLayout(false);

		return setLBData;
	}
	/**
	 * 广告日志上报
	 */
	private void adLogReport(AdContentInfo adContentInfo) {
		// A null package name, ad code, object id or policy id is sent as an empty string, while
		// the ad id is passed as it is. The record type 29 is fixed for this report.
		if(null != adContentInfo && null != getContext()) {
			//当前播放广告播放后需要日志上报
			AdReportParam paramLog = new AdReportParam();
			paramLog.setPackageName(getContext().getPackageName() == null ? "" : getContext().getPackageName());
			paramLog.setAdCode(adContentInfo.getAdCode() == null ? "" : adContentInfo.getAdCode());
			paramLog.setObjectId(adContentInfo.getObjectId() == null ? "" : adContentInfo.getObjectId());
			paramLog.setAdId(adContentInfo.getAdId());
			paramLog.setPolicyId(adContentInfo.getPolicyId() == null ? "" : adContentInfo.getPolicyId());
			paramLog.setRecordType(29);
			AdHelper.getInstance(getContext()).reportLog(paramLog);
			LogUtil.d(TAG, "adLogReport-paramLog:", paramLog);
		}
	}

}
