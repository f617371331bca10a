/*
 * Ad view that plays an ad video in a UrlVideoView and can add one of two overlays: a book-page
 * "unveiling" picture or a static patch picture in the lower-right corner. init() reads the Video
 * once to choose the mode and preloads the unveil bitmap. The host then feeds playback progress
 * into onPositionChanged(). There the overlays start between 3 s and 10 s and stop from 12 s on,
 * and start only while the player counts as large-screen. preResize() and
 * hidePatchPicWhenAdClick() stop an overlay for the rest of the ad, and every large/small screen
 * change is broadcast to the ad service for statistics.
 */
package com.ju.video.vendor.hisense.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.R;
import com.ju.video.util.GifShowUtils;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.models.PatchPicBean;
import com.ju.video.vendor.hisense.ad.models.Video;
import com.ju.video.vendor.hisense.ad.unveiling.BookPageView;
import com.ju.video.vendor.hisense.ad.unveiling.UnveilingUtils;
import com.ju.video.vendor.hisense.url.UrlVideoView;

public class ADPatchPlayView extends RelativeLayout {

	private static final String TAG = "ADPatchPlayView";

	/** 展示揭开广告与跳动广告动画开始时间点：视频播放开始的第3秒 */
	private static final long UNVEILING_ANIM_START_POSITION_ONE = 3 * 1000;

	/** 展示揭开广告与跳动广告动画开始时间点：视频播放开始的第10秒 */
	private static final long UNVEILING_ANIM_START_POSITION_TWO = 10 * 1000;

	/** 展示揭开广告与跳动广告动画结束时间点：视频播放开始的第12秒 */
	private static final long UNVEILING_ANIM_END_POSITION = 12 * 1000;

	/** 广告播放器 */
	private UrlVideoView mUrlVideoView;

	/** 图书一页AB面的View */
	private BookPageView mBookPageView;

	/** 贴片广告图片 */
	private ImageView mPatchPicImageView;

	/** 广告数据 */
	private Video mVideo;

	/** 当前是否是大屏的标识符 */
	private boolean isCurrentLargeScreen;

	/** 是否已经发送过大小屏广播的标识符 */
	private boolean isAlreadySendBroadcast;

	/** 是否已经开始初始运行了揭开广告动画 */
	private boolean isAlreadyShowUnveilingAnim;

	/** 是否已经手动停止了初始运行了揭开广告动画 */
	private boolean isUserStopUnveilingAnim;

	/** 是否允许展示揭开时候的跳动广告动画 */
	private boolean isAbleToShowJumpUnveilAnim;

	/** 是否揭开广告的模式 */
	private boolean isUnveiling;

	/** 揭开广告动画图片是否加载成功  */
	private boolean isUnveilingImageViewLoadSuccess;

	/** 用户是否已点击揭开广告 */
	private boolean isUserClickUnveilAd;

	/** 当前播放的广告是否为贴片（视频内容贴片静帧广告）类型 */
	private boolean isPatchPicType;

	/** 贴片图片是否已经开始加载 */
	private boolean isAlreadyLoadPatchImageView;

	/** 贴片图片是否已经显示 */
	private boolean isAlreadyShowPatchPic;

	/** 贴片图片是否已经被手动停止显示 */
	private boolean isUserStopPatchPic;

	/** 屏幕实际宽 */
	private int mScreenWidth;
	/** 屏幕实际高 */
	private int mScreenHeight;

	/** 贴片广告当前的信息类 */
	private PatchPicBean mPatchPicBean;

	/** 上下文 */
	private Context mContext;

	public ADPatchPlayView(Context context) {
		this(context, null);
	}

	public ADPatchPlayView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Every constructor ends here, so the child views exist before init() or any progress callback
	 * runs.
	 */
	public ADPatchPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		findViews(context);
	}

	/**
	 * Inflates the layout with this view as the root and caches the player, book-page view and
	 * patch image; later methods use them without null checks.
	 */
	private void findViews(Context context) {
		mContext = context;
		RelativeLayout mRootView = (RelativeLayout) (LayoutInflater.from(mContext).inflate(R.layout.video_layout_unveiling_patch_ad, this));

		mUrlVideoView = (UrlVideoView) mRootView.findViewById(R.id.url_video_view);
		mBookPageView = (BookPageView) mRootView.findViewById(R.id.book_page_view);
		mPatchPicImageView = (ImageView) mRootView.findViewById(R.id.iv_patch_pic);
	}

	public UrlVideoView getPlayer() {
		return mUrlVideoView;
	}

	/**
	 * 初始化揭开广告数据：包括处理广告展示类型等
	 *
	 * @param video 揭开广告数据
	 */
	public void init(Video video) {
		if (video == null) {
			LogUtil.e(TAG, "init() video is NULL");
			return;
		}
		mVideo = video;

		// 揭开广告
		int clickType = video.clickType;
		int unveilingShowType = -1;
		// Click type 41 marks an unveiling ad. Unveil mode needs an unveil picture, a click path,
		// a book show type and a jump type of 30. mVideo.clickType is then replaced by the parsed
		// jump type, so after init a 41 with jump type "30" reads 30.
		if (clickType == 41) {
			unveilingShowType = UnveilingUtils.getIntFromString(video.unveilShowType, -1);
			int jumpType = UnveilingUtils.getIntFromString(video.unveilJumpType, -1);
			isUnveiling = !TextUtils.isEmpty(video.unveilPic) && !TextUtils.isEmpty(video.clickPath) && UnveilingUtils.isBookShowType(unveilingShowType) && (jumpType == 30);
			mVideo.clickType = jumpType;
		}
		LogUtil.i(TAG, "init() isUnveiling = ", isUnveiling, ", clickTypeBefore = ", clickType, ", clickType = ", mVideo.clickType, ", unveilShowType = ", video.unveilShowType, ", unveilJumpType = ", video.unveilJumpType, ", unveilPic = ", video.unveilPic, ", clickPath = ", video.clickPath);

		// Must run before the image load below, which uses the screen width and height as the
		// target size.
		initScreenSize(mContext);

		if (isUnveiling) {
			// Only show types 1 to 4 are accepted; any other value turns unveil mode back off,
			// even if isBookShowType accepted it.
			if (unveilingShowType == 1 || unveilingShowType == 2 || unveilingShowType == 3 || unveilingShowType == 4) {
				mBookPageView.setStyle(unveilingShowType);
				// 初始化加载揭开广告的图片，目的是为了预先把它加载，保存在Cache（缓存）里面。最后在播放视频的时候展示它。
				isUnveilingImageViewLoadSuccess = false;
				GlideUtils.loadImageWithTargetAsBitmap(mContext, video.unveilPic, 0, mScreenWidth, mScreenHeight, new ICustomTarget<Bitmap>() {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						// Only this callback sets the flag. Until a bitmap arrives,
						// onPositionChanged neither starts the initial animation nor allows the
						// jump animation.
						isUnveilingImageViewLoadSuccess = true;
						mBookPageView.setPathBContentBitmap(resource);
						mBookPageView.setVisibility(VISIBLE);
					}

					@Override
					public void onLoadCleared(Drawable placeholder) {
						LogUtil.d(TAG, "loadImageWithTargetAsBitmap onLoadCleared");
					}
				});
			} else {
				isUnveiling = false;
				LogUtil.e(TAG, "init() invalid unveilingShowType");
			}
		}

		// Ad type 47 marks a patch-picture ad. It is checked independently of the unveil branch,
		// so both modes can be active for one Video.
		if (video.adType == 47) {
			isPatchPicType = true;
			mPatchPicBean = ADHelper.getPatchPicBean(video.patchPic);
			LogUtil.i(TAG, "init() is patch pic type --->> ", mPatchPicBean);
		}
	}

	private void showPatchPicImageView() {
		LogUtil.i(TAG, "showPatchPicImageView() isAlreadyLoadPatchImageView = ", isAlreadyLoadPatchImageView);
		// URL, aspect ratio and md5 are all required; if any is missing, the picture is never
		// shown.
		if (mPatchPicBean == null || TextUtils.isEmpty(mPatchPicBean.picUrl) || TextUtils.isEmpty(mPatchPicBean.aspectratio) || TextUtils.isEmpty(mPatchPicBean.md5)) {
			LogUtil.e(TAG, "showPatchPicImageView() invalid mPatchPicBean ---->>", mPatchPicBean);
			return;
		}

		// Layout and loading happen only on the first call; later calls only make the view visible
		// again.
		if (!isAlreadyLoadPatchImageView) {
			isAlreadyLoadPatchImageView = true;
			int width = 0;
			int height = 0;
			try {
				// aspectratio is read as "width:height", e.g. "16:9" gives 16 and 9. "169" has no
				// index 1, so that read throws and is caught, leaving height 0 so the method
				// returns.
				String[] aspectRatio = mPatchPicBean.aspectratio.split(":");
				if (!TextUtils.isEmpty(aspectRatio[0])) {
					width = Integer.parseInt(aspectRatio[0]);
				}
				if (!TextUtils.isEmpty(aspectRatio[1])) {
					height = Integer.parseInt(aspectRatio[1]);
				}
			} catch (Throwable throwable) {
				LogUtil.e(TAG, throwable, "showPatchPicImageView() Throwable");
			}
			if (width <= 0 || height <= 0) {
				LogUtil.e(TAG, "showPatchPicImageView() invalid width = ", width, ", height = ", height);
				return;
			}
			// Each ratio number goes through UnveilingUtils.getDimen to size the view, which is
			// pinned bottom-right with right and bottom margins from dimension resources.
			LayoutParams params = new LayoutParams(UnveilingUtils.getDimen(mContext, width), UnveilingUtils.getDimen(mContext, height));
			params.addRule(ALIGN_PARENT_RIGHT, TRUE);
			params.addRule(ALIGN_PARENT_BOTTOM, TRUE);
			params.setMargins(0, 0, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_100), mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_55));
			mPatchPicImageView.setLayoutParams(params);

			GifShowUtils.loadImage(mContext, mPatchPicImageView, mPatchPicBean.picUrl, true, mPatchPicBean.md5, null);
		}
		mPatchPicImageView.setVisibility(VISIBLE);
	}

	private void hidePatchPicImageView() {
		LogUtil.i(TAG, "hidePatchPicImageView()");
		mPatchPicImageView.setVisibility(GONE);
	}

	/**
	 * 初始化屏幕的长宽
	 *
	 * @param context 上下文
	 */
	private void initScreenSize(Context context) {
		// If the window manager or display is unavailable, both sizes stay 0 and the unveil image
		// is requested with 0 dimensions.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null && wm.getDefaultDisplay() != null) {
			mScreenWidth = wm.getDefaultDisplay().getWidth();
			mScreenHeight = wm.getDefaultDisplay().getHeight();
		}
	}

	/**
	 * 当前播放时间变化时的回调
	 *
	 * @param duration 总时长
	 * @param position 当前播放位置，单位：毫秒
	 */
	public void onPositionChanged(int duration, int position) {
		// The screen check runs on every tick so the broadcast and isCurrentLargeScreen are
		// current before the timing checks below use them.
		checkIfLargeScreen();

		if (isUnveiling) {
			// 剩余时长需超过1秒
			isAbleToShowJumpUnveilAnim = (duration - position) > 1000 && isUnveilingImageViewLoadSuccess;

			LogUtil.d(TAG, "onPositionChanged() position = ", position, ", isAlreadyShowUnveilingAnim = ", isAlreadyShowUnveilingAnim, ", isCurrentLargeScreen = ", isCurrentLargeScreen, ", isUserStopUnveilingAnim = ", isUserStopUnveilingAnim, ", isAbleToShowJumpUnveilAnim = ", isAbleToShowJumpUnveilAnim, ", isUnveilingImageViewLoadSuccess = ", isUnveilingImageViewLoadSuccess, ", isUserClickUnveilAd = ", isUserClickUnveilAd);

			// Start window is 3000 <= position < 10000. From 10000 to 11999 neither branch acts,
			// so e.g. position 11000 changes nothing.
			if (position >= UNVEILING_ANIM_START_POSITION_ONE && position < UNVEILING_ANIM_START_POSITION_TWO && isCurrentLargeScreen && !isUserStopUnveilingAnim) {
				// Starts at most once per window. If the bitmap arrives at 5 s, the animation
				// starts on the first tick after that, still inside the window.
				if (!isAlreadyShowUnveilingAnim && isUnveilingImageViewLoadSuccess && !isUserClickUnveilAd) {
					isAlreadyShowUnveilingAnim = true;
					LogUtil.i(TAG, "onPositionChanged() startInitAnim()");
					mBookPageView.startInitAnim();
				}
			} else if (position >= UNVEILING_ANIM_END_POSITION && isAlreadyShowUnveilingAnim && !isUserClickUnveilAd) {
				isAlreadyShowUnveilingAnim = false;
				LogUtil.i(TAG, "onPositionChanged() stopInitAnim()");
				mBookPageView.stopInitAnim();
			}
		}

		if (isPatchPicType) {
			handlePatchPicTypeAd(position);
		}
	}

	/**
	 * 处理贴片类型广告的位置变化时机
	 * @param position 当前播放位置，单位：毫秒
	 */
	private void handlePatchPicTypeAd(int position) {
		LogUtil.d(TAG, "onPositionChanged() position = ", position, ", isAlreadyShowPatchPic = ", isAlreadyShowPatchPic, ", isCurrentLargeScreen = ", isCurrentLargeScreen, ", isUserStopPatchPic = ", isUserStopPatchPic);

		// Uses the same 3 s/10 s/12 s windows as the unveil animation. Once isUserStopPatchPic is
		// set by preResize or a click, the picture is not shown again for this ad.
		if (position >= UNVEILING_ANIM_START_POSITION_ONE && position < UNVEILING_ANIM_START_POSITION_TWO && isCurrentLargeScreen && !isUserStopPatchPic) {
			if (!isAlreadyShowPatchPic) {
				isAlreadyShowPatchPic = true;
				LogUtil.i(TAG, "onPositionChanged() showPatchPicImageView()");
				showPatchPicImageView();
			}
		} else if (position >= UNVEILING_ANIM_END_POSITION && isAlreadyShowPatchPic) {
			isAlreadyShowPatchPic = false;
			LogUtil.i(TAG, "onPositionChanged() hidePatchPicImageView()");
			hidePatchPicImageView();
		}
	}

	/** 重新检查当前是否为大屏 */
	private void checkIfLargeScreen() {
		// Uses the player's measured size, which is 0x0 before the first layout pass.
		checkScreenChanged(Tools.isLargeScreen(mContext, mUrlVideoView.getMeasuredWidth(), mUrlVideoView.getMeasuredHeight()));
	}

	/**
	 * 检查判断当前大小屏去发送广播
	 *
	 * @param isLargeScreen 当前是否是大屏：true-大屏；false-小屏
	 */
	private void checkScreenChanged(boolean isLargeScreen) {
		// Broadcasts on each change, and also once on the first call even without a change,
		// because isCurrentLargeScreen starts false. A small screen on the first tick therefore
		// still sends "101".
		if (isLargeScreen != isCurrentLargeScreen) {
			LogUtil.i(TAG, "checkScreenChanged() isLargeScreen---->>", isLargeScreen);
			isCurrentLargeScreen = isLargeScreen;
			sendBroadcastToAdService(isCurrentLargeScreen);
		} else if (!isAlreadySendBroadcast) {
			sendBroadcastToAdService(isLargeScreen);
		}
	}

	/**
	 * 发送大小屏广播给广告服务，用于统计打点
	 *
	 * @param isLargeScreen 当前是否是大屏：true-大屏；false-小屏
	 */
	private void sendBroadcastToAdService(boolean isLargeScreen) {
		isAlreadySendBroadcast = true;
		// "100" is sent for large screen and "101" for small; without a Video, the code, policy
		// and id are sent as empty strings.
		ADHelper.sendBroadcastToAdService(mContext, isLargeScreen ? "100" : "101", mVideo != null ? mVideo.adCode : "", mVideo != null ? mVideo.policyId : "", mVideo != null ? mVideo.adId : "");
	}

	/**
	 * 改变当前 ADPatchPlayView 的大小之前的准备工作&检查
	 * 检查是否改变成了小屏，若为小屏则停止动画！
	 *
	 * @param params 预设的 ADPatchPlayView 的 轮廓尺寸 的 LayoutParams
	 */
	public void preResize(ViewGroup.LayoutParams params) {
		// Judges the target size before it is applied. Shrinking to a small screen stops a running
		// overlay and sets its user-stop flag, so it does not return if the view is enlarged again
		// inside the start window.
		if (params == null) {
			LogUtil.e(TAG, "preResize() params is NULL");
			return;
		}
		boolean isLargeScreen = Tools.isLargeScreen(mContext, params.width, params.height);
		checkScreenChanged(isLargeScreen);
		LogUtil.i(TAG, "preResize() width = ", params.width,  ", height = ", params.height,  ", isLargeScreen = ", isCurrentLargeScreen,  ", isUnveiling = ", isUnveiling,  ", isAlreadyShowUnveilingAnim = ", isAlreadyShowUnveilingAnim,  ", isPatchPicType = ", isPatchPicType , ", isAlreadyShowPatchPic = ", isAlreadyShowPatchPic);

		if (isUnveiling && isAlreadyShowUnveilingAnim && !isCurrentLargeScreen) {
			isAlreadyShowUnveilingAnim = false;
			isUserStopUnveilingAnim = true;
			LogUtil.i(TAG, "preResize() stopInitAnim()");
			mBookPageView.stopInitAnim();
		}

		if (isPatchPicType && isAlreadyShowPatchPic && !isCurrentLargeScreen) {
			isAlreadyShowPatchPic = false;
			isUserStopPatchPic = true;
			LogUtil.i(TAG, "preResize() hidePatchPicImageView()");
			hidePatchPicImageView();
		}
	}

	/**
	 * Marks the ad as clicked, so onPositionChanged no longer starts or stops the initial
	 * animation.
	 */
	public void startJumpUnveilingAnim(BookPageView.AnimListener listener) {
		isUserClickUnveilAd = true;
		mBookPageView.startAnim(listener);
	}

	/**
	 * Sets the state without broadcasting; the next checkScreenChanged compares against this
	 * value, so an equal reading sends nothing once a broadcast has been made.
	 */
	public void setCurrentLargeScreen(boolean isCurrentLargeScreen) {
		LogUtil.i(TAG, "setCurrentLargeScreen() --->> ", isCurrentLargeScreen);
		this.isCurrentLargeScreen = isCurrentLargeScreen;
	}

	/**
	 * Value from the last onPositionChanged tick; false before any tick and whenever unveil mode
	 * is off.
	 */
	public boolean isAbleToShowJumpUnveilAnim() {
		return isAbleToShowJumpUnveilAnim;
	}

	public boolean isUnveiling() {
		return isUnveiling;
	}

	/** 贴片广告：当点击广告时候的广告图片隐藏 */
	public void hidePatchPicWhenAdClick() {
		LogUtil.i(TAG, "hidePatchPicWhenAdClick() isPatchPicType = ", isPatchPicType);
		// Setting the user-stop flag keeps handlePatchPicTypeAd from showing the picture again
		// later in the start window.
		if (isPatchPicType) {
			hidePatchPicImageView();
			isUserStopPatchPic = true;
		}
	}
}
