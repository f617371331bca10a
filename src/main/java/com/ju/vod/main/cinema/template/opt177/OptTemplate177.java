/*
 * Binds one feed card to a TileShowBean and, where dynamic covers are supported, plays a preview
 * video inside it while one of its buttons holds focus. updateView fills the poster, title,
 * recommendation tags, resolution badge, score, watch point, genre/actor line and either the
 * ticket view or the watch button; a poster-load target picks a main color from the bitmap to tint
 * the gradient mask. Focus changes on the background, ticket and watch button all go through
 * focusChanged, which cancels or schedules play() and stopVideoView() on one main-looper handler.
 * Player callbacks swap poster and video and show the loading view, lifecycle hooks register the
 * rights listener and state monitor, and releaseRes resets everything so the card can be rebound.
 */
package com.ju.vod.main.cinema.template.opt177;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.api.IRightsChangeListener;
import com.ju.feedback.toast.JuToast;
import com.ju.focus.JuHoverHelper;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.ColorHelper;
import com.ju.leanback.opensource.widget.IFocusChildViewUnAlignCenter;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_unifiedapp.HomePageRecommendClickLogInfo;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.extra.template.NavChannelData;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.JuLogReporter;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.logreport.ReportInfo;
import com.ju.middleware.ui.adapt.lb.TicketCardHelper;
import com.ju.middleware.ui.card.draw.ElementBitmapManager;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.cardview.FitXYTransformation;
import com.ju.middleware.ui.uitemplate.cardview.PlayerVideoCoverView;
import com.ju.middleware.ui.uitemplate.cardview.opt.DynamicCoverCardViewStrategy;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.VideoEduClickEventHandler;
import com.ju.middleware.ui.uitemplate.util.IStateMonitor;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.middleware.ui.uitemplate.util.StateMonitorManager;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.middleware.ui.utils.VideoPreloadUtils;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataDirectPlayInfo;
import com.ju.sysonline.homepage.entity.DataPlayParams;
import com.ju.sysonline.homepage.entity.DataShowInfo;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.video.common.IPluginProgressCallback;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.play.model.SimplePlayerCallback;
import com.ju.video.util.DelayTimeHelper;
import com.ju.video.util.Tools;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;
import com.ju.view.exposure.IExposureViewGroup;
import com.ju.view.loading.UnifiedLoadingView;
import com.ju.view.round.CornerManager;
import com.ju.vod.VodResManager;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.imp.R;
import com.ju.vod.main.cinema.view.TemplateVideoLoadingView;
import com.ju.vod.main.cinema.view.VideoRecReasonView;
import com.ju.vod.main.cinema.view.VodTicketSimpleView;
import com.ju.vod.main.detail.focus.ui.detail.VodFocusAnimationFactory;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.detail.vod.view.VodFocusLinearLayout;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.ju.vod.main.utils.StatInfoGeneratorUtil;
import com.ju.vod.utils.ResourceUtils;
import com.ju.vod.utils.VodLogReportUtils;
import com.ju.vod.utils.VodLogReporterV2;
import com.ju.vod.utils.VodPointControlUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Feeds模板177
 */
public class OptTemplate177 extends OptBaseTemplate implements IExposureViewGroup, IExposureView, IStateMonitor, IFocusChildViewUnAlignCenter, IRightsChangeListener {
    private static final String TAG = "OptTemplate177TAG";
    /**
     * Default start delay for the preview, used when no positive per-source delay is configured.
     */
    private static final long DEFAULT_PLAY_DELAY = 500;//非开机播放视频的起播延时
    /**
     * Start delay used while ElementBitmapManager.sBootTime is set; it takes priority over any
     * configured delay.
     */
    private static final long BOOT_DEFAULT_PLAY_DELAY = 1000;//开机播放视频的起播延时

    private View mGradientColorMask;
    private ImageView mPosterIv;
    private ImageView mResolutionIv;
    private ImageView mPicTitleIv;
    private TextView mTextTitleTv;
    private TextView mScoreTv;
    private TextView mWatchPointTv;
    private LinearLayout mVideoDescContainer;
    private LinearLayout mRecReasonContainer;
    private VodTicketSimpleView mTicketView;
    private VodFocusLinearLayout mWatchBtn;
    private TextView mWatchBtnTv;
    private View mBackground;

    //video
    private FrameLayout mPlayerContainer;
    /**
     * Created lazily by initVideoView together with mLoadingView; both stay null when dynamic
     * covers are unsupported, so every video path checks for null.
     */
    private PlayerVideoCoverView mVideoView;
    private TemplateVideoLoadingView mLoadingView;
    /**
     * Tracks buffering and first-frame state from the player callback; reset before each new
     * play() and on release.
     */
    private final PlayerInfo mPlayerInfo = new PlayerInfo();
    /**
     * Single main-looper handler for delayed play and posted stops;
     * removeCallbacksAndMessages(null) on it cancels every pending playback action at once.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Current poster load target; BitmapSimpleTarget compares itself against this field to drop
     * results from an earlier binding.
     */
    private ICustomTarget<Bitmap> mPosterTarget;
    /**
     * Current title-image load target; the anonymous target compares itself against it so a late
     * callback from an earlier binding does nothing.
     */
    private ICustomTarget<Drawable> mPicTitleTarget;
    /**
     * Guards initVideoView so the video and loading views are added to the container only once
     * until releaseRes removes them and clears this flag.
     */
    private boolean mHasAddVideoView = false;
    /**
     * Set when playback is started or a frame arrives, cleared on stop, error or completion;
     * play() returns early while it is true.
     */
    private boolean isPlaying = false;
    /**
     * Last value from onActivityShown; while false, focusChanged only cancels pending work and
     * returns.
     */
    private boolean mActivityShown = true;
    /**
     * Remembered plugin download state so showLoadingView can restore it when the loading view is
     * shown again.
     */
    private boolean isPluginLoading = false;

    private int mTemplateRadius;
    /**
     * Focus animation helper driven from the ticket view's focus listener.
     */
    private final AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 5);
    /**
     * Read from DynamicCoverCardViewStrategy in onAttachedToWindow; it stays false before the
     * first attach, so release, focus and lifecycle paths skip all video work until then.
     */
    private boolean mSupportPlay = false;

    public OptTemplate177(Context context) {
        super(context);
        // The layout is inflated into this view itself, so findViews can look up children
        // directly.
        VodResManager.inflate(context, R.layout.vod_imp_view_layout_opt_template_feed_177, this);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // With FOCUS_AFTER_DESCENDANTS the template takes focus only when none of its children
        // accepts it, so focus normally lands on the background or a button.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        findViews();
        // Corner radius shared by the video view and the poster's right-side clipping.
        mTemplateRadius = (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_12);
        initClickListener();
        initFocusListener();
    }

    /**
     * Paint of the first info TextView, cached by getInfoView and used only to measure genre and
     * actor strings.
     */
    private TextPaint mInfoTextPaint;

    private void findViews() {
        mGradientColorMask = findViewById(R.id.feeds_template_gradient_mask);
        mPlayerContainer = findViewById(R.id.player_container);
        mPosterIv = findViewById(R.id.feeds_template_video_poster);
        mTextTitleTv = findViewById(R.id.feeds_template_video_text_title);
        mPicTitleIv = findViewById(R.id.feeds_template_video_img_title);
        mRecReasonContainer = findViewById(R.id.feeds_template_rec_container);
        mBackground = findViewById(R.id.bg_background);
        mResolutionIv = findViewById(R.id.feeds_template_resolution_corner);
        mScoreTv = findViewById(R.id.feeds_template_score);
        mWatchPointTv = findViewById(R.id.feeds_template_watch_point);
        mVideoDescContainer = findViewById(R.id.feeds_template_video_desc);
        mTicketView = findViewById(R.id.feeds_template_ticket);
        mWatchBtn = findViewById(R.id.feeds_template_enter_btn);
        // Installs the cinema-button focus animation on the watch button's own animation helper.
        if (mWatchBtn != null) {
            VodFocusAnimationFactory.getCinemaButtonHelper(mWatchBtn.getContext(), mWatchBtn.getAnimationHelper());
        }
        mWatchBtnTv = findViewById(R.id.feeds_template_enter_btn_tv);
        VodPointControlUtils.clearViewHoverListener(mWatchBtnTv);
        // Making the background focusable lets it receive focus first; its focus listener then
        // forwards focus to the visible button.
        mBackground.setFocusable(true);
    }

    private void initVideoView(TileShowBean data) {
        // Returns before preloading too, so cards without show info never join the preload list.
        if (data == null || data.getShowInfo() == null) return;
        if (!DynamicCoverCardViewStrategy.isSupportDynamicCover()) return;

        // The views are created once and then kept until releaseRes removes them; rebinding new
        // data reuses them.
        if (mPlayerContainer != null && !mHasAddVideoView) {
            mVideoView = new PlayerVideoCoverView(getContext());
            mLoadingView = new TemplateVideoLoadingView(getContext());

            mPlayerContainer.addView(mVideoView);
            // The cast relies on addView having given the child FrameLayout parameters from the
            // container.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoView.setLayoutParams(params);
            mVideoView.setCardBackgroundColor(ResourceUtils.getColor(R.color.color_black));
            mVideoView.setRadius(mTemplateRadius);
            mVideoView.setRatio(6);
            // Stays invisible until onFirstFrameStart, so the poster shows while the stream is
            // starting.
            mVideoView.setVisibility(View.INVISIBLE);

            mPlayerContainer.addView(mLoadingView);
            mLoadingView.setSizeMode(UnifiedLoadingView.SizeMode.MODE_MEDIUM_SCREEN);
            mLoadingView.setStyle(UnifiedLoadingView.Style.LinearLoading);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLoadingView.getLayoutParams();
            lp.gravity = Gravity.CENTER_VERTICAL;
            //FIXME 宽高根据页面调整？
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mLoadingView.setLayoutParams(lp);
            // Starts hidden; only onBufferingChanged after the first frame or the plugin progress
            // path makes it visible.
            mLoadingView.setVisibility(View.INVISIBLE);
            mHasAddVideoView = true;
        }

        // The preload entry is queued on every bind, not only on the first one that creates the
        // views.
        if (ProperUtils.openPreload()) {
            LogUtil.d(TAG, "initVideoView: preload feeds video");
            VideoPreloadUtils.addFeedsPendingList(data, 38);
        }
    }

    @Override
    public ArrayList<IExposureView> findExposeViewList() {
        ArrayList<IExposureView> exposeViewList = new ArrayList<>();
        exposeViewList.add(this);
        return exposeViewList;
    }

    private TileShowBean mData;

    /**
     * 更新View
     *
     * @param data 媒资数据
     */
    public void updateView(TileShowBean data) {
        // A null bind keeps the previous mData and views untouched.
        if (data == null) {
            LogUtil.i(TAG, "updateData fail,null data");
            return;
        }
        mData = data;
        // Must run before the show* steps so the video views exist when focus later triggers
        // play().
        initVideoView(mData);
        DataShowInfo showInfo = mData.getShowInfo();
        DataVodInfo vodInfo = mData.getVodInfo();
        // The single-pay decision chooses between the ticket view and the watch button in
        // showTicketView.
        boolean isSinglePay = isSinglePay(data);
        showPoster(showInfo);
        showVideoTitle(showInfo);
        showRecReason(showInfo);
        showResolutionCorner(vodInfo);
        showScore(showInfo);
        showWatchPoint(showInfo);
        showVideoDesc(vodInfo);
        showTicketView(mData, isSinglePay);
    }

    /**
     * 显示看正片按钮
     */
    private void showWatchButton(boolean isShowTry) {
        // mWatchBtnTv is assumed present whenever mWatchBtn is.
        if (mWatchBtn == null) {
            return;
        }
        // A missing ticket view counts as status -1, which lets the trial text show.
        int ticketStatus = mTicketView != null ? mTicketView.getTicketStatus() : -1;
        // The trial text is used only when a trial is requested and the ticket status is not 4;
        // status 4 forces the main-feature text even with the ticket visible.
        if (ticketStatus != 4 && isShowTry) {
            mWatchBtnTv.setText("试看");
        } else {
            mWatchBtnTv.setText("看正片");
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mWatchBtn.getLayoutParams();
        // The start margin depends only on isShowTry: the smaller dimen_36 offset beside the
        // ticket view, the larger dimen_84 offset when the button stands alone.
        params.setMarginStart((int) VodResManager.getResources(getContext()).getDimension(isShowTry ? R.dimen.dimen_36 : R.dimen.dimen_84));
        mWatchBtn.setLayoutParams(params);
        mWatchBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 设置海报
     *
     * @param showInfo 首页的showinfo 数据
     */
    private void showPoster(DataShowInfo showInfo) {

        if (showInfo == null || mPosterIv == null) {
            return;
        }

        // Clearing the old target first cancels its load, and replacing mPosterTarget makes any
        // callback still in flight fail the identity check in BitmapSimpleTarget.
        clearBitmapTarget(mPosterTarget, mPosterIv);
        // The target holds this template only weakly, so a pending load does not keep a detached
        // card alive.
        mPosterTarget = new BitmapSimpleTarget(this);
        String url = showInfo.getFrontPic();
        if (!TextUtils.isEmpty(url)) {
            Resources resources = VodResManager.getResources(getContext());
            int width = resources.getDimensionPixelOffset(R.dimen.dimen_1333);
            int height = resources.getDimensionPixelOffset(R.dimen.dimen_750);
            // The bitmap is requested at the dimen_1333 by dimen_750 size and stretched with
            // FitXYTransformation; it reaches mPosterIv only through BitmapSimpleTarget after
            // color picking.
            GlideUtils.loadImageWithTargetAsBitmap(getContext(), url, 0, width, height, mPosterTarget,
                    new ITransformation[]{new FitXYTransformation(getContext())});
            // The view is made visible before the bitmap arrives; when the URL is empty nothing is
            // loaded and the view keeps the cleared image.
            mPosterIv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public IExposureInfo getExposureData() {
        return ExposureHelper.getExposureData(this);
    }

    /**
     * Called from BitmapSimpleTarget with a loaded bitmap, or with null when Glide clears the
     * target.
     */
    private void showPoster(Bitmap bitmap) {

        if (mPosterIv != null) {
            if (bitmap != null) {
                mPosterIv.setImageBitmap(bitmap);
            } else {
                mPosterIv.setImageDrawable(null);
            }
            //右边圆角
            CornerManager.clipCorner(mPosterIv, GlideUtils.CornerType.RIGHT, mTemplateRadius);
        }
    }

    private void usedPinkColor(ColorHelper.ColorPinker pinker) {
        // Uses the first entry of the picked main colors; an empty or null result falls back to
        // the drawable backgrounds.
        int[] colors = pinker.getMainColor(1);
        if (colors == null || colors.length < 1) {
            usedDefaultColor();
        } else {
            if (mBackground != null) {
                // The full background drawable is dropped so the gradient built from the poster
                // color shows instead.
                mBackground.setBackground(null);
            }
            if (mGradientColorMask != null) {
                // The gradient runs left to right from a darker HSV-shifted variant, through the
                // main color, to the same color at zero alpha, so it fades into the poster on the
                // right.
                int endColor = ColorHelper.adJustColorAlpha(colors[0], 0);
                int startColor = ColorHelper.adjustColorHSV(colors[0], 0.6f, -0.6f);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(ResourceUtils.getDimen(R.dimen.dimen_12));
                gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setColors(new int[]{startColor, colors[0], endColor});
                mGradientColorMask.setBackground(gradientDrawable);
            }
        }
    }

    /**
     * Restores the two packaged drawables; used on load failure, failed color picking and release.
     */
    private void usedDefaultColor() {
        if (mBackground != null) {
            mBackground.setBackground(ResourceUtils.getDrawable(R.drawable.vod_imp_feeds_template_177_full_bg));
        }
        if (mGradientColorMask != null) {
            mGradientColorMask.setBackground(ResourceUtils.getDrawable(R.drawable.vod_imp_feeds_template_177_bg));
        }
    }

    /**
     * 设置标题
     *
     * @param showInfo 海报数据
     */
    private void showVideoTitle(DataShowInfo showInfo) {
        // Dropping the old target first means callbacks from a previous title load no longer match
        // and are ignored.
        mPicTitleTarget = null;
        if (showInfo == null) {
            LogUtil.i(TAG, "showVideoTitle error,null showInfo");
            return;
        }
        if (mPicTitleIv == null || mTextTitleTv == null) {
            LogUtil.i(TAG, "showVideoTitle error,null view");
            return;
        }
        String picTitleUrl = showInfo.getTitlePic();
        String videoTitle = showInfo.getTitle();

        if (!TextUtils.isEmpty(picTitleUrl)) {
            // The target is assigned to mPicTitleTarget while the argument is evaluated, before
            // loading starts, so even an immediate callback passes the identity check.
            GlideUtils.loadImageWithTarget(getContext(), picTitleUrl, -1, mPicTitleTarget = new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    // On success the image replaces the text title; the text view is hidden.
                    if (mPicTitleIv != null && mPicTitleTarget == this) {
                        mTextTitleTv.setVisibility(GONE);
                        mPicTitleIv.setVisibility(View.VISIBLE);
                        mPicTitleIv.setImageDrawable(resource);
                    }
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);
                    // On failure the plain title is shown in place of the image; videoTitle is
                    // captured when the load starts.
                    if (mTextTitleTv != null && mPicTitleTarget == this) {
                        mPicTitleIv.setVisibility(GONE);
                        mTextTitleTv.setText(videoTitle);
                        mTextTitleTv.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {

                }
            });

        } else {
            // Without a title image the text title is used directly, even when videoTitle is
            // empty.
            mPicTitleIv.setVisibility(GONE);
            mTextTitleTv.setText(videoTitle);
            mTextTitleTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置推荐语 单行显示，放不下的不显示
     *
     * @param showInfo 卡片showInfo信息
     */
    private void showRecReason(DataShowInfo showInfo) {
        if (mRecReasonContainer == null) {
            LogUtil.i(TAG, "showRecReason,null mRecReasonView");
            return;
        }
        // Old tags are cleared before any early return, so a card without reasons shows an empty
        // container.
        mRecReasonContainer.removeAllViews();
        if (showInfo == null) {
            LogUtil.i(TAG, "showRecReason error,null showInfo");
            return;
        }
        String[] recReasons = showInfo.getRecReasons();
        if (recReasons == null || recReasons.length == 0) {
            return;
        }
        // A throwaway VideoRecReasonView supplies the paint whose size matches the real tag views,
        // so measurements fit what is drawn.
        if (mRecTextPaint == null) {
            VideoRecReasonView view = new VideoRecReasonView(getContext());
            view.setRecReason("");
            mRecTextPaint = view.getTextPaint();
        }
        // These three widths are plain numbers compared against measured pixel widths, while the
        // divider itself is sized from dimens.
        int maxWidth = 624;//背景总宽度
        int iconWidth = 64;//icon宽度
        int lineSpacingWidth = 12;//间距

        int splitIconWidth = (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_12);
        int splitIconHeight = (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_36);

        int width = 0;
        int size = recReasons.length;
        for (int i = 0; i < size; i++) {
            String tag = recReasons[i];
            // Empty tags are skipped whole: no view, no divider check and no early stop.
            if (!TextUtils.isEmpty(tag)) {
                //icon + 文字宽度
                int tagWidth = (int) mRecTextPaint.measureText(tag) + iconWidth;
                // The first tag is always added even if wider than the limit. Example with text
                // widths 200, 250, 300: tag one costs 264 and is added, width 264.
                boolean addTag = maxWidth >= width + tagWidth || i == 0;
                if (addTag) {
                    VideoRecReasonView view = new VideoRecReasonView(getContext());
                    view.setRecReason(tag);
                    mRecReasonContainer.addView(view);
                    width = width + tagWidth;
                }
                //判断是否还能放下分割icon
                boolean addSplitIcon = i != size - 1 &&
                        (maxWidth >= (int) mRecTextPaint.measureText(recReasons[i + 1] == null ? "" : recReasons[i + 1]) + iconWidth + width + lineSpacingWidth);
                if (addSplitIcon) {
                    View splitIconView = getDividerSpaceView(splitIconWidth, splitIconHeight);
                    mRecReasonContainer.addView(splitIconView);
                    // The spacing is counted here, so the next iteration's fit check already
                    // includes it.
                    width = width + lineSpacingWidth;
                } else if (i != size - 1) {
                    //放不下下一个推荐语，不再继续添加
                    break;
                }
            }
        }
        mRecReasonContainer.setVisibility(View.VISIBLE);
    }

    private TextPaint mRecTextPaint;// 文字画笔

    /**
     * Transparent spacer between tags; it has size and vertical centering but no background.
     */
    private View getDividerSpaceView(int width, int height) {
        View view = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        return view;
    }

    /**
     * 设置资源标签图标
     *
     * @param vodInfo 卡片vodInfo信息
     */
    private void showResolutionCorner(DataVodInfo vodInfo) {
        if (vodInfo == null) {
            LogUtil.d(TAG, "showResolutionCorner fail,null vodInfo");
            return;
        }
        if (mResolutionIv != null) {
            // Zero means no badge applies; the view then keeps its state from release, hidden.
            int backgroundId = getResolutionCorner(vodInfo);
            if (backgroundId != 0) {
                Drawable drawable = ResourceUtils.getDrawable(backgroundId);
                mResolutionIv.setImageDrawable(drawable);
                mResolutionIv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置评分
     *
     * @param showInfo 卡片showInfo信息
     */
    private void showScore(DataShowInfo showInfo) {
        // An empty score returns before touching mScoreTv, so it stays hidden after releaseRes.
        if (showInfo == null || TextUtils.isEmpty(showInfo.getScore())) {
            LogUtil.i(TAG, "showScore error,null showInfo");
            return;
        }
        if (mScoreTv != null) {
            mScoreTv.setText(showInfo.getScore());
            mScoreTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示权益按钮
     *
     * @param data       媒资数据
     * @param isSinglePay 是否为单点付费
     */
    private void showTicketView(TileShowBean data, boolean isSinglePay) {
        if (data == null) {
            LogUtil.e(TAG, "showTicketView fail,null data");
            return;
        }
        // Captured before visibility changes so focus can be moved onto whichever button becomes
        // visible.
        boolean hasFocus = mBackground != null && mBackground.hasFocus();
        if (isSinglePay) {
            if (mTicketView != null) {
                mTicketView.setVisibility(View.VISIBLE);
                if (hasFocus) {
                    // The ticket view takes focus only when the card's background held it.
                    mTicketView.requestFocus();
                }
                // The IShowInfo adapter supplies only the title, read from data at call time; all
                // URL and voice fields are null.
                mTicketView.updateView(new TicketCardHelper.TicketShowInfo(data, new IShowInfo() {
                    @Override
                    public String getPosterUrl() {
                        return null;
                    }

                    @Override
                    public String getVoiceTitle() {
                        return null;
                    }

                    @Override
                    public String getTitle() {
                        if (data.getShowInfo() != null) {
                            return data.getShowInfo().getTitle();
                        }
                        return null;
                    }

                    @Override
                    public String getSpecialPosterUrl() {
                        return null;
                    }
                }));
                // With a ticket the watch button shows in trial mode next to it.
                showWatchButton(true);
                // The tags give the ticket view the item and navigation data it needs for its own
                // click handling.
                mTicketView.setTag(IdHelp.getViewDataTag(), mTemplateData.getItemBean(0));
                mTicketView.setTag(IdHelp.getNavDataTag(), getNavChannelData());
            }
        } else {
            // Not single-pay: the ticket is hidden and the watch button shows the main-feature
            // text at the wider margin.
            LogUtil.d(TAG, "showTicketView fail,not isSinglePay");
            mTicketView.setVisibility(View.GONE);
            showWatchButton(false);
            if (hasFocus) {
                mWatchBtn.requestFocus();
            }
        }
    }

    private boolean isSinglePay(TileShowBean data) {
        return ContentDetailUtils.isSinglePayMedia(data);
    }

    private int getResolutionCorner(DataVodInfo vodInfo) {
        if (vodInfo == null) {
            LogUtil.d(TAG, "showResolutionCorner fail,null vodInfo");
            return 0;
        }
        // Read up front because the 4K branch needs it to decide whether the 4K icon may be shown.
        int vendorId = vodInfo.getVenderId();//视频来源VendorId
        int iResId = 0;
        // The branches are checked in order and the first match wins, so a title with both Dolby
        // Vision and 8K gets only the Dolby Vision icon.
        if (vodInfo.getIsDts() == 1) {
            iResId = R.drawable.vod_imp_icon_imax_small;
        } else if (ContentDetailUtils.isDolbyVision(vodInfo.dolby_features)) {
            iResId = R.drawable.vod_imp_icon_dolby_vision;
        } else if (vodInfo.getIsZreal() == 1) {
            iResId = R.drawable.vod_imp_icon_tag_zreal;
        } else if (ContentDetailUtils.isHimax(vodInfo.is_himax)) {
            iResId = R.drawable.vod_imp_icon_himax;
        } else if (ContentDetailUtils.is8K(vodInfo.getDefinition())) {
            iResId = R.drawable.vod_imp_icon_8k;
        } else if (ContentDetailUtils.is4k(vodInfo.getIs_4k() == 1)) {
            LogUtil.d(TAG, "showResolutionIcon VendorId:", vendorId);
            // The 4K icon appears only when the vendor is not a cross-license source; otherwise
            // the result stays 0 and no badge shows.
            boolean isMaigooContent = !StatInfoGeneratorUtil.isCrossLicense(String.valueOf(vendorId));
            iResId = (isMaigooContent) ? R.drawable.vod_imp_icon_4k : 0;
        }
        return iResId;
    }

    /**
     * 显示看点
     *
     * @param showInfo 卡片showInfo信息
     */
    private void showWatchPoint(DataShowInfo showInfo) {
        if (showInfo == null) {
            LogUtil.d(TAG, "showWatchPoint error,null showInfo");
            return;
        }
        if (mWatchPointTv != null) {
            List<String> attractions = showInfo.getAttractions();
            String point = "";
            String subTitle = showInfo.getSubTitle();
            // The first attraction overrides the subtitle when it is non-empty; otherwise the
            // subtitle is shown, and the view is hidden when both are empty.
            if (attractions != null && attractions.size() != 0) {
                point = attractions.get(0);
            }
            if (!TextUtils.isEmpty(point)) {
                subTitle = point;
            }
            if (!TextUtils.isEmpty(subTitle)) {
                mWatchPointTv.setText(subTitle);
                mWatchPointTv.setVisibility(View.VISIBLE);
            } else {
                mWatchPointTv.setVisibility(GONE);
            }
        }
    }

    /**
     * 显示视频描述: 类型, 演员等信息
     *
     * @param vodInfo 卡片vodInfo信息
     */
    private void showVideoDesc(DataVodInfo vodInfo) {
        if (mVideoDescContainer == null) {
            return;
        }
        // Old entries are removed before any early return, so a card without info shows an empty
        // row.
        mVideoDescContainer.removeAllViews();
        List<String> desc = getVideoDesc(vodInfo);
        if (desc == null || desc.size() == 0) {
            return;
        }
        if (mInfoTextPaint == null) {
            // Called only to create and cache mInfoTextPaint; the returned view is discarded.
            getInfoView("");
        }
        // Plain widths compared against measured pixels; the actual divider margins come from
        // dimens.
        int maxWidth = 413;//背景总宽度
        int lineSpacingWidth = 23;//间距

        int width = 0;
        int size = desc.size();
        for (int i = 0; i < size; i++) {
            // tagWidth here is the running total including this entry. Example with widths 100,
            // 150, 200: entry one gives 100 and is added.
            int tagWidth = (int) mInfoTextPaint.measureText(desc.get(i)) + width;
            if (maxWidth >= tagWidth) {
                TextView view = getInfoView(desc.get(i));
                mVideoDescContainer.addView(view);
                width = tagWidth;
            }

            //判断是否还能放下分割icon
            boolean addSplitIcon = i != size - 1 &&
                    (maxWidth >= (int) mInfoTextPaint.measureText(desc.get(i + 1)) + width + lineSpacingWidth);
            if (addSplitIcon) {
                View splitIconView = getDividerView();
                mVideoDescContainer.addView(splitIconView);
                width = width + lineSpacingWidth;
            } else {
                // Any failed divider check, including at the last entry, ends the loop.
                break;
            }
        }
        mVideoDescContainer.setVisibility(View.VISIBLE);
    }

    private List<String> getVideoDesc(DataVodInfo vodInfo) {
        if (vodInfo == null) {
            return null;
        }
        // Limits apply to array positions, not to kept entries: with genres {"", "A", "B"} only
        // "A" is taken because the empty first slot uses one of the two places.
        int genreLimit = 2;
        int actorLimit = 5;
        List<String> infoList = new ArrayList<>();
        String[] genre = vodInfo.getChildCategory();
        if (genre != null && genre.length != 0) {
            int limit = Math.min(genreLimit, genre.length);
            for (int i = 0; i < limit; i++) {
                if (!TextUtils.isEmpty(genre[i])) {
                    infoList.add(genre[i]);
                }
            }
        }
        // 演员tag 最多显示五人
        String[] len = vodInfo.getActorList();
        if (len != null && len.length != 0) {
            int limit = Math.min(actorLimit, len.length);
            for (int i = 0; i < limit; i++) {
                if (!TextUtils.isEmpty(len[i])) {
                    infoList.add(len[i]);
                }

            }
        }
        return infoList;
    }

    private TextView getInfoView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        view.setLayoutParams(params);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_26));
        view.setTextColor(Color.parseColor("#99FFFFFF"));
        view.setIncludeFontPadding(false);
        // The first view built sets the shared measuring paint; later calls keep it.
        if (mInfoTextPaint == null) {
            mInfoTextPaint = view.getPaint();
        }
        return view;
    }

    /**
     * One-pixel vertical divider, dimen_26 high, with dimen_11 margins each side.
     */
    private View getDividerView() {
        View dividerView = new View(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_1),
                (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_26));
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_11);
        params.rightMargin = (int) VodResManager.getResources(getContext()).getDimension(R.dimen.dimen_11);
        dividerView.setLayoutParams(params);
        dividerView.setBackgroundColor(Color.parseColor("#33FFFFFF"));
        return dividerView;
    }

    @Override
    public void releaseRes() {
        LogUtil.d(TAG, "releaseRes");
        super.releaseRes();
        // Resets backgrounds to the default drawables so a recycled card does not keep the
        // previous poster's gradient.
        usedDefaultColor();
        // Cancels the poster load and clears its image; nulling the targets makes late callbacks
        // fail their identity checks.
        clearBitmapTarget(mPosterTarget, mPosterIv);
        mPosterTarget = null;
        mPicTitleTarget = null;
        releaseImgView(mPicTitleIv);
        releaseTextView(mTextTitleTv);
        releaseImgView(mResolutionIv);
        releaseTextView(mScoreTv);
        releaseTextView(mWatchPointTv);
        if (mRecReasonContainer != null) {
            mRecReasonContainer.removeAllViews();
            ViewUtils.setVisibility(mRecReasonContainer, View.INVISIBLE);
        }
        if (mVideoDescContainer != null) {
            mVideoDescContainer.removeAllViews();
            ViewUtils.setVisibility(mVideoDescContainer, View.INVISIBLE);
        }
        if (mTicketView != null) {
            mTicketView.updateView(null);
            ViewUtils.setVisibility(mTicketView, GONE);
        }
        if (mWatchBtn != null) {
            mWatchBtn.setSelected(false);
            // The watch button is unselected and hidden; showTicketView makes it visible again on
            // the next bind.
            mWatchBtnTv.setText("");
            ViewUtils.setVisibility(mWatchBtn, GONE);
        }

        // All video teardown is skipped when dynamic covers were not enabled at the last attach.
        if (!mSupportPlay) {
            return;
        }

        stopVideoView();
        releaseLoadingView();
        if (mPlayerInfo != null) {
            mPlayerInfo.reset();
        }

        if (mVideoView != null) {
            mVideoView.release();
        }

        // Removing the player and loading views and clearing the flag makes the next initVideoView
        // create fresh ones.
        if (mPlayerContainer != null) {
            mPlayerContainer.removeAllViews();
            mHasAddVideoView = false;
        }
    }

    /**
     * Clears the image first, then cancels the Glide request through the view's context; both
     * steps tolerate a null view.
     */
    public static void clearBitmapTarget(ICustomTarget<Bitmap> target, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageBitmap(null);
            imageView.setImageDrawable(null);
        }
        if (target != null && imageView != null && imageView.getContext() != null) {
            GlideUtils.clear(imageView.getContext(), target);
        }
    }

    private void releaseImgView(ImageView view) {
        if (view != null) {
            view.setImageBitmap(null);
            view.setImageDrawable(null);
            ViewUtils.setVisibility(view, GONE);
        }
    }

    private void releaseTextView(TextView view) {
        if (view != null) {
            view.setText("");
            ViewUtils.setVisibility(view, GONE);
        }
    }

    //=====================================================
    //                      点击监听
    //=====================================================

    /**
     * 监听
     */
    private void initClickListener() {

        if (mWatchBtn != null) {
            // Playback is stopped first so the preview does not keep running behind the detail
            // page; the click is reported after the jump starts.
            mWatchBtn.setOnClickListener(v -> {
                stopPlayBeforeJump();
                jumpToDetail();
                reportClickLog(mWatchBtn);
            });
        }

        if (mTicketView != null) {
            // The ticket view handles its own purchase or play flow after the preview is stopped.
            mTicketView.setOnClickListener(v -> {
                stopPlayBeforeJump();
                mTicketView.clickTicket();
            });
        }

    }

    /**
     * Stops the preview and puts the poster back on top; the card then looks idle when the user
     * returns.
     */
    private void stopPlayBeforeJump() {
        if (!mSupportPlay) {
            return;
        }
        stopVideoView();
        releaseLoadingView();
        ViewUtils.setVisibility(mVideoView, View.INVISIBLE);
        ViewUtils.setVisibility(mPosterIv, View.VISIBLE);
    }

    /**
     * 跳转到详情页
     */
    private void jumpToDetail() {
        if (mData == null) {
            LogUtil.i(TAG, "jumpToDetail failed");
            return;
        }
        // The detail jump goes through the education click handler with the whole bound bean.
        new VideoEduClickEventHandler().handleEvent(this.getContext(), new ItemBean(mData));
    }

    private void reportClickLog(View rootView) {
        JuLogReporter logReporter = LogReportManager.getInstance().getReporter();
        // Nothing is reported when no reporter is registered or no data is bound.
        if (mData == null || logReporter == null) {
            return;
        }

        //-----------------------------------------
        ReportInfo reportInfo = new ReportInfo(String.valueOf(201000));
        reportInfo.objectid = String.valueOf(mData.getId());
        reportInfo.objecttype = mData.getTypeCode();
        NavChannelData navData = getNavChannelData();
        if (navData != null) {
            reportInfo.channelid = navData.getChannelId();
            reportInfo.navid = navData.getNavId();
        }

        LogInfo logInfo = mData.getLogInfo();
        if (logInfo != null) {
            reportInfo.columnid = logInfo.getColumnid();
            reportInfo.rowindex = logInfo.getRowindex();
            reportInfo.posindex = logInfo.getPosindex();
            reportInfo.original = logInfo.getOriginal();
            // Empty algorithm and column ids are sent as "-1" through format.
            reportInfo.algid = format(logInfo.getAlgid());
            reportInfo.extracode = String.valueOf(-1);
            reportInfo.recinfo = logInfo.getRecInfo();
        }
        HashMap<String, String> params = new HashMap<>();
        reportInfo.appendReportPostParam(params);
        params.put("feed_form", "5");
        params.put("feed_curpagetype", "-1");
        params.put("feed_curpageid", "-1");
        if (logInfo != null) {
            params.put("content_params", VodLogReportUtils.formatString(logInfo.content_params));
        }

        //----------------------------------------------------
        HomePageRecommendClickLogInfo.Builder builder = new HomePageRecommendClickLogInfo.Builder()
                .addition(VodLogReportUtils.getAddition())
                .productcode("1")
                .objecttype(mData.getTypeCode())
                .objectid(String.valueOf(mData.getId()))
                .component("vod");
        if (navData != null) {
            builder.channelid(navData.getChannelId()).navid(VodLogReportUtils.strToInt(navData.getNavId()));
        }
        if (logInfo != null) {
            builder.columnid(format(logInfo.getColumnid()))
                    .rowindex(VodLogReportUtils.strToInt(logInfo.getRowindex()))
                    .posindex(VodLogReportUtils.strToInt(logInfo.getPosindex()))
                    .original(logInfo.getOriginal())
                    .algid(format(logInfo.getAlgid()))
                    .extracode("-1")
                    .recinfo(logInfo.getRecInfo())
                    .feed_form("5")
                    .userpkg("-1")
                    .feed_curpagetype("-1")
                    .feed_curpageid("-1")
                    .content_params(VodLogReportUtils.formatString(logInfo.content_params));
        }
        builder.elementtype("PLAY_PAGE");
        // Attaches the clicked view so the reporter can include element data.
        builder.elementView(rootView, "content_recommand_ele", null);
        VodLogReporterV2.report201000(builder.build());
        //------------------------------------------------

        logReporter.businessLogReport("vod", Product.VOD, params);
    }

    /**
     * Maps null or empty values to "-1", the placeholder used throughout the click report.
     */
    private String format(String temp) {
        return TextUtils.isEmpty(temp) ? "-1" : temp;
    }

    private void initFocusListener() {
        if (mBackground != null) {
            mBackground.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // With a remote the background only forwards focus to a button; in touch mode
                    // any focus change on it stops the preview.
                    if (hasFocus && !JuHoverHelper.sTouchMode) {
                        btnRequestFocus();
                    }
                    if (JuHoverHelper.sTouchMode) {
                        focusChanged(false);
                    }
                }
            });
        }
        // Hover binding is applied to the background and both buttons.
        JuHoverHelper.bindHoverEventOnView(getContext(), mBackground);
        JuHoverHelper.bindHoverEventOnView(getContext(), mWatchBtn);
        JuHoverHelper.bindHoverEventOnView(getContext(), mTicketView);
        if (mTicketView != null)
            mTicketView.setOnFocusChangeListener((v, hasFocus) -> {
                LogUtil.d(TAG, "mTicketView OnFocusChange", mActivityShown);
                mTicketView.setSelected(hasFocus);
                mHelper.onFocusChanged(mTicketView, hasFocus, 0, null);
                focusChanged(hasFocus);
            });
        if (mWatchBtn != null)
            mWatchBtn.setOnFocusChangeListener((v, hasFocus) -> {
                LogUtil.d(TAG, "mWatchBtn OnFocusChange", mActivityShown);
                focusChanged(hasFocus);
            });
    }

    /**
     * The ticket view is preferred over the watch button when both are visible.
     */
    private void btnRequestFocus() {
        if (mTicketView != null && mTicketView.getVisibility() == View.VISIBLE && !mTicketView.hasFocus()) {
            mTicketView.requestFocus();
        } else if (mWatchBtn != null && mWatchBtn.getVisibility() == View.VISIBLE && !mWatchBtn.hasFocus()) {
            mWatchBtn.requestFocus();
        }
    }

    private boolean btnHasFocus() {
        return mTicketView != null && mTicketView.hasFocus()
                || mWatchBtn != null && mWatchBtn.hasFocus();
    }


    /**
     * True while any of the three focus targets holds focus; read by addFocusables and by the
     * activity and network callbacks to resume playback.
     */
    private boolean mHasFocus;

    /**
     * Takes no decision from its argument except in the delayed log; the actual decision uses the
     * recomputed mHasFocus, so a stale false while another child still has focus still starts
     * playback.
     */
    public void focusChanged(boolean hasFocus) {
        LogUtil.d(TAG, " mActivityShown:", mActivityShown);

        // While the activity is hidden, only pending play and stop work is cancelled; mHasFocus
        // keeps its old value so onActivityShown can resume.
        if (!mActivityShown) {
            mHandler.removeCallbacksAndMessages(null);
            return;
        }

        mHasFocus = mWatchBtn.hasFocus() || mTicketView.hasFocus() || mBackground.hasFocus();
        if (!mSupportPlay) {
            return;
        }

        // Cancelling first means rapid focus moves leave at most one pending play or stop.
        mHandler.removeCallbacksAndMessages(null);

        // Losing focus swaps the poster back immediately, but the stop itself is posted to run
        // after the current focus event.
        if (!mHasFocus) {
            ViewUtils.setVisibility(mVideoView, View.INVISIBLE);
            ViewUtils.setVisibility(mPosterIv, View.VISIBLE);
            mHandler.post(() -> {
                releaseLoadingView();
                stopVideoView();
            });
        } else {
            long delayTime = getPlayDelayTime();
            LogUtil.d(TAG, "focusChanged preloadVideo feeds delay:", delayTime);
            // Playback begins only after the delay; a focus change within that time cancels it.
            mHandler.postDelayed(() -> {
                LogUtil.d(TAG, " hasFocus:", hasFocus, " mHasFocus:", mHasFocus);
                play();
            }, delayTime);
        }
    }

    /**
     * 获得起播延时时间
     *
     * @return 开机时1000MS, 否则按片源配置的延时, 未配置时500MS
     */
    private long getPlayDelayTime() {
        //开机第一次播放的feeds时间1000MS
        if (ElementBitmapManager.sBootTime) {
            return BOOT_DEFAULT_PLAY_DELAY;
        }

        // Only the first play parameter's id is used to find the source name for the delay lookup.
        DataDirectPlayInfo directPlayInfo = mData != null ? mData.getDirectPlayInfo() : null;
        String playId = "";
        if (directPlayInfo != null && directPlayInfo.playParamList != null && directPlayInfo.playParamList.length != 0) {
            DataPlayParams playParams = directPlayInfo.playParamList[0];
            if (playParams != null) {
                playId = String.valueOf(playParams.getId());
            }
        }
        if (!TextUtils.isEmpty(playId)) {
            String sourceName = Tools.getSourceName(playId);
            // Looks up a per-source delay under the template key "177_1"; zero or negative falls
            // back to 500 ms, so a configured 0 still waits 500 ms.
            int delayTime = DelayTimeHelper.getInstance().getDelayTime(sourceName, "177_1");
            return delayTime > 0 ? delayTime : DEFAULT_PLAY_DELAY;
        }
        return DEFAULT_PLAY_DELAY;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        // When the card does not hold focus and the user moves up or down, only the visible ticket
        // view is offered, so vertical navigation enters the card on the ticket rather than the
        // background or watch button.
        if (!mHasFocus && (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP)
                && (mTicketView != null && mTicketView.getVisibility() == View.VISIBLE)) {
            mTicketView.addFocusables(views, direction, focusableMode);
        } else {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    private void play() {
        // Playback needs the video view, which exists only when dynamic covers are supported, plus
        // bound show info.
        if (mVideoView == null || mData == null || mData.getShowInfo() == null) {
            return;
        }
        LogUtil.d(TAG, "play isPlaying:", isPlaying);
        // Prevents a second start while one is active or pending; stopVideoView and the error and
        // completion callbacks clear it.
        if (isPlaying) {
            return;
        }

        //只有全部看到才播
        boolean fullyVisible = isViewCompletelyVisible(mBackground);
        // A card that is partly off screen does not play; nothing retries until the next focus,
        // network or activity event.
        if (fullyVisible) {
            // Any earlier stream is stopped and its callback detached before the new setup, and
            // pending handler work is cancelled with it.
            stopVideoView();
            String videoTitle = mData.getShowInfo().getTitle();
            if (mPlayerInfo != null) {
                mPlayerInfo.reset();
            }
            //开启skip，默认播放
            mVideoView.setSkipStatus();
            // The callback must be set before the video info, since setting the info starts
            // playback and state changes follow.
            mVideoView.setCallback(mPlayerCallback);
            mVideoView.setVideoInfoByDirectPlayInfo(mData, 38);
            // The title is stored as a tag on the loading view.
            mLoadingView.setTag(videoTitle);
            // Set immediately, before any player callback, so repeated focus events do not start
            // the stream twice.
            isPlaying = true;
        }
    }

    /**
     * Returns true only when the on-screen visible rectangle equals the view's full bounds.
     * Example: a 100x50 view at (10,20) needs visible rect (10,20,110,70); if the bottom is
     * clipped to 60 the rectangles differ and the result is false.
     */
    public boolean isViewCompletelyVisible(View view) {
        if (view != null && view.getVisibility() == VISIBLE) {
            // 首先检查 view 的矩形是否存在
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect)) {
                // 获取 view 的屏幕坐标矩形
                view.getGlobalVisibleRect(new Rect());

                // 检查是否全部可见
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                int right = left + view.getWidth();
                int bottom = top + view.getHeight();

                Rect viewRect = new Rect(left, top, right, bottom);
                return viewRect.equals(rect);
            }
        }
        return false;
    }

    private void stopVideoView() {
        LogUtil.d(TAG, "stopVideoView");
        // Also cancels any delayed play(), so a stop always wins over a scheduled start.
        mHandler.removeCallbacksAndMessages(null);
        try {
            if (mVideoView != null) {
                // The callback is detached before stopping so state changes caused by the stop do
                // not reach this template.
                mVideoView.setCallback(null);
                mVideoView.stop();
                // isPlaying stays unchanged when stop throws, since the assignment comes after it.
                isPlaying = false;
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "stopVideoView: e:", e);
        }

    }

    private void onPlayError(ErrorInfo errorInfo) {
        LogUtil.d(TAG, "onPlayError errorInfo:", errorInfo);
        if (mVideoView == null) return;
        // The end is reported as not completed and as an error before the user sees the toast.
        mVideoView.reportPlayEnd(false, true);
        JuToast.showToast(JuApplication.sContext, "一个小意外发生了", 1);
    }

    private void onPlayComplete() {
        LogUtil.d(TAG, "onPlayComplete");
        if (mVideoView == null) return;
        // Reported as completed; play() then restarts the same video, so the preview loops while
        // the card stays fully visible.
        mVideoView.reportPlayEnd(true, false);

        play();
    }

    private final SimplePlayerCallback mPlayerCallback = new SimplePlayerCallback() {
        @Override
        public void onStateChanged(IPlayerController provider, int playState, ErrorInfo errorInfo) {
            // State -1 is handled as an error and 7 as completion; both clear isPlaying first so
            // the follow-up handling, including the restart in onPlayComplete, can run.
            mPlayerInfo.state = playState;
            LogUtil.d(TAG, "onStateChanged.", playState);

            if (playState == -1) {
                // This path assumes errorInfo is supplied with state -1.
                LogUtil.d(TAG, "errorInfo is ", errorInfo.toString());
                isPlaying = false;
                onPlayError(errorInfo);
            } else if (playState == 2) {
                isPlaying = true;
            } else if (playState == 7) {
                isPlaying = false;
                onPlayComplete();
            }
        }

        @Override
        public void onFirstFrameStart(IPlayerController provider, boolean isAd) {
            LogUtil.d(TAG, "onFirstFrameStart.");
            isPlaying = true;
            // The video is shown and the poster hidden only once a real frame is ready, so the
            // user never sees a black view.
            if (provider instanceof PlayerVideoCoverView) {
                ((PlayerVideoCoverView) provider).onFirstFrameStart();
                ViewUtils.setVisibility(mVideoView, View.VISIBLE);
                ViewUtils.setVisibility(mPosterIv, View.INVISIBLE);
            }
            mPlayerInfo.firstFrameStart = true;
            mPlayerInfo.firstFrameIsAd = isAd;
            // If buffering started before the first frame, the loading view stays for
            // onBufferingChanged to dismiss.
            if (!mPlayerInfo.buffering) {
                dismissLoadingView();
            }

        }

        @Override
        public void onBufferingChanged(IPlayerController provider, boolean isBuffering, int percent) {
            LogUtil.d(TAG, "onBufferingChanged start", isBuffering, "percent", percent);
            mPlayerInfo.buffering = isBuffering;
            if (provider instanceof PlayerVideoCoverView) {
                PlayerVideoCoverView videoCoverView = (PlayerVideoCoverView) provider;
                // Ending buffering reports the buffer end to the cover view.
                videoCoverView.reportBufferEnd(!isBuffering);
            }
            // Before the first frame the poster is still on top, so the loading view is shown only
            // for later stalls.
            if (mPlayerInfo.buffering && mPlayerInfo.firstFrameStart) {
                //首帧播放开始后缓冲时显示加载态
                showLoadingView();
            } else {
                dismissLoadingView();
            }
        }

        @Override
        public void onInfoMessage(IPlayerController provider, int infoType, Object extra) {
            LogUtil.w(TAG, "onInfoMessage");
            switch (infoType) {
                case 4://下载进度
                    // Plugin download progress turns on the plugin-loading mode of the loading
                    // view and passes on the progress data.
                    if (extra instanceof IPluginProgressCallback.ProgressInfo) {
                        isPluginLoading = true;
                        IPluginProgressCallback.ProgressInfo progressInfo = (IPluginProgressCallback.ProgressInfo) extra;
                        if (mLoadingView != null) {
                            mLoadingView.setPluginProgressInfo(progressInfo);
                            mLoadingView.setPluginLoading(isPluginLoading);
                        }
                    }
                    break;
                case 5://停止下载
                    // When the download stops, plugin mode is cleared so the next showLoadingView
                    // shows normal buffering.
                    isPluginLoading = false;
                    if (mLoadingView != null) {
                        mLoadingView.setPluginLoading(false);
                    }
                    break;
            }
        }
    };

    /**
     * 显示加载View
     */
    private void showLoadingView() {
        if (mLoadingView != null) {
            // Restores the plugin mode before showing, since the view may have been reset while
            // hidden.
            mLoadingView.setPluginLoading(isPluginLoading);
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 移除加载View
     */
    private void dismissLoadingView() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Goes through dismiss first, then sets GONE so the view takes no layout space once playback
     * ends.
     */
    private void releaseLoadingView() {
        if (mLoadingView != null) {
            dismissLoadingView();
            mLoadingView.setVisibility(View.GONE);
        }
    }

    //=============================================================================
    //                      生命周期
    //=============================================================================

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-read on every attach, so a change in dynamic-cover support takes effect the next time
        // the card is attached.
        mSupportPlay = DynamicCoverCardViewStrategy.isSupportDynamicCover();
        LogUtil.d(TAG, "onAttachedToWindow supportAnimation:", mSupportPlay);

        RightsManage manage = RightsManage.getInstance();
        // Registered on every attach, even without video, so ticket state refreshes through
        // onChange.
        manage.registerRightsChangeListener(this);

        if (!mSupportPlay) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Activity, network and release events are observed only when video is supported and
            // the API level allows.
            StateMonitorManager.watch(getContext(), this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        RightsManage manage = RightsManage.getInstance();
        // Unregistering on every detach keeps the rights manager from calling back into a detached
        // card.
        manage.unregisterRightsChangeListener(this);

        if (!mSupportPlay) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StateMonitorManager.unwatch(this.getContext(), this);
        }
    }

    @Override
    public void onActivityReleased() {
        if (!mSupportPlay) {
            return;
        }

        // Stops playback and hides loading when the monitor reports the activity released.
        stopVideoView();
        releaseLoadingView();
    }

    @Override
    public void onActivityShown(boolean isShow, int resumedActivities) {
        mActivityShown = isShow;
        LogUtil.d(TAG, "onActivityShown", isShow, "activityState", resumedActivities, "mHasFocus:", mHasFocus);
        // Playback resumes only when the activity is shown, the resumed-activity count is 3 and
        // the card still held focus.
        if (isShow && resumedActivities == 3 && mHasFocus) {
            focusChanged(true);
        }

    }

    @Override
    public void onNetConnected(boolean isNetConnected) {
        if (!mSupportPlay) {
            return;
        }

        if (isNetConnected) {
            // On reconnect, focusChanged re-runs with the stored focus; it recomputes focus
            // itself, so a focused card schedules play() again.
            focusChanged(mHasFocus);
        }
    }

    @Override
    public void onAppSwitched(boolean foreground) {

    }

    @Override
    public void onTvRotateStart(boolean startRotate) {

    }

    @Override
    public void onAndroidSourceShown(boolean androidSourcePlayShow) {

    }

    @Override
    public void onSiloChanged(boolean siloChanged) {

    }


    /**
     * Static with a weak reference, so a pending poster load does not hold the card; each callback
     * checks the reference before use.
     */
    public static class BitmapSimpleTarget extends ICustomTarget<Bitmap> {
        WeakReference<OptTemplate177> weakReference;

        BitmapSimpleTarget(OptTemplate177 template) {
            this.weakReference = new WeakReference<>(template);
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            // A failed poster load falls back to the default backgrounds; the poster view keeps
            // its cleared image.
            if (weakReference != null && weakReference.get() != null) {
                OptTemplate177 template = weakReference.get();
                template.usedDefaultColor();
            }
        }

        @Override
        public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            // The poster is shown only after color picking finishes, so image and gradient appear
            // together.
            ColorHelper.pinkColors(bitmap, (resultCode, colorPinker) -> {
                LogUtil.d(TAG, "onPickFinished supportPick:", (resultCode == 0), "colorPinker:", colorPinker);
                if (weakReference == null || bitmap == null) {
                    return;
                }
                OptTemplate177 template = weakReference.get();
                // Results for a target that is no longer current are dropped, so a fast rebind
                // cannot show the previous poster.
                if (template == null || template.mPosterTarget != BitmapSimpleTarget.this) {
                    return;
                }
                template.showPoster(bitmap);
                // resultCode 0 with a picker means picking succeeded; any other outcome uses the
                // default backgrounds.
                if (colorPinker != null && resultCode == 0) {
                    template.usedPinkColor(colorPinker);
                } else {
                    template.usedDefaultColor();
                }
            });
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            if (weakReference == null) {
                return;
            }
            OptTemplate177 template = weakReference.get();
            if (template == null) {
                return;
            }
            // Clears the poster image when Glide releases the bitmap.
            template.showPoster((Bitmap) null);
        }
    }

    @Override
    public void onChange() {
        // Called when rights change; it re-checks single-pay for the bound data and switches
        // between the ticket and the watch button, moving focus if the card held it.
        showTicketView(mData, isSinglePay(mData));
    }

    @Override
    protected boolean useNewExpose() {
        return true;
    }

    @Override
    public Handler getCallbackHandler() {
        // Returns the same main-looper handler that schedules play and stop, so these callbacks
        // run on the main thread with them.
        return mHandler;
    }
}
