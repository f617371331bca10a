/*
 * Renders one video or education item as a card: a poster, an optional GIF or special-poster
 * overlay in a borrowed ImageView, an optional layered animated image, and corner marks. All of
 * these are written into a shared OptCommonCardViewInfo that OptVideoEduDrawManager draws. init
 * creates the draw manager, resources and card info, which most methods use without a null check,
 * so it must run before any update. updateView(IShowInfo, View) clears the previous bean's state,
 * dispatches on the bean type, then either posts a runnable to an ICardViewInfoUpdater or hands
 * the bean to the base class. Focus changes go through updateView(boolean), which swaps posters,
 * starts or stops the layered animation and recomputes the left-top corner. EventBus registration
 * follows attach/detach and visible/invisible, and RefreshCornerMarkEvent recomputes corners on
 * the main thread from rights queried through MiddlewareEnv.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.api.resource.ResourceIdBean;
import com.ju.device.ability.imp.hisense.LinkTvAbility;
import com.ju.element.TextElement;
import com.ju.frame.mvp.listener.EventListener;
import com.ju.jurapple.anim.AnimationController;
import com.ju.jurapple.anim.beans.LayeredImage;
import com.ju.jurapple.anim.drawable.LayeredDrawable;
import com.ju.lib.adhelper.admanager.bean.AdEntity;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.baseapi.rights.CommonVipInfo;
import com.ju.middleware.baseapi.vip.CommonSenateParam;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.base.AbsDrawManager;
import com.ju.middleware.ui.card.base.ICardViewInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.base.comm.OptCommonCardViewInfo;
import com.ju.middleware.ui.card.draw.OptVideoEduDrawManager;
import com.ju.middleware.ui.cardarray.VideoEduCenterElementBuilder;
import com.ju.middleware.ui.element.ElementArrayFactory;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardViewCallback;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.bean.CarouselListInfo;
import com.ju.middleware.ui.uitemplate.bean.CornerInfo;
import com.ju.middleware.ui.uitemplate.bean.VideoEduViewInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusRelativeLayout;
import com.ju.middleware.ui.uitemplate.cardview.ICardViewInfoUpdater;
import com.ju.middleware.ui.uitemplate.cardview.IGifListener;
import com.ju.middleware.ui.uitemplate.cardview.IGifSupporter;
import com.ju.middleware.ui.uitemplate.cardview.ITitleExtendOffset;
import com.ju.middleware.ui.uitemplate.cardview.LeftTopMarkVisibilityUtil;
import com.ju.middleware.ui.uitemplate.cardview.gif.GifHelper;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.CardViewUtils;
import com.ju.middleware.ui.uitemplate.util.UIHelp;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;
import com.ju.middleware.utils.EventBusUtils;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.sysonline.homepage.entity.DataLayeredImage;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.uilib.optutils.OptCardViewCornerInfo;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * IGifSupporter lets a host hand over an ImageView on demand through setGifListener.
 * ITitleExtendOffset is served by setBottomOffset, whose value getBottomOffset returns to the base
 * class.
 */
public class VideoEduCenterCardView extends OptBaseCardView implements IGifSupporter, ITitleExtendOffset {
    /**
     * 是否是真3D
     */
    public static final int IS_ZREAL = 1;
    /**
     * Product code compared with getProductCode() to choose the video-specific left-top corner
     * visibility rules.
     */
    private static final String PRODUCT_CODE_VIDEO = "1";
    private static final String TAG = "VideoEduCenterCardView";
    /**
     * 置顶
     */
    public static final int TYPE_TOP = 1;
    /**
     * 海报，影院
     */
    public static final int TYPE_TICKET_OFFICE = 3;
    /**
     * Product code compared with getProductCode() for lesson-count text, the education right-top
     * image corner and the single-class purchase mark.
     */
    private static final String PRODUCT_CODE_EDU = "2";
    /**
     * Source of mGifView: asked only when mGifView is null and an overlay is needed.
     */
    private IGifListener mGifListener;
    /**
     * ImageView obtained from mGifListener that holds either an animated GIF or the special
     * poster. releaseResView nulls it, so each new bean asks the listener again.
     */
    private ImageView mGifView;
    /**
     * When true, updateVideoView and updateView(boolean) return early, so GIF cards get no
     * corners, poster swapping or layered animation.
     */
    private boolean mIsGif;
    /**
     * Current bean when it is a VideoEduViewInfo. releaseResView nulls it at the start of every
     * updateView(IShowInfo, View), so it is null for carousel and other beans.
     */
    protected VideoEduViewInfo mVideoEduViewInfo;
    /**
     * Card data read by the draw manager. It is created in init and can be replaced wholesale by
     * updateView(OptCommonCardViewInfo, String, String). It is not reset between beans, so every
     * setter that must not keep a previous bean's value is set explicitly, to null where needed.
     */
    protected OptCommonCardViewInfo mOptCommonCardViewInfo;
    /**
     * 是否为小窗口播放模式
     */
    protected boolean mIsSmallView;
    /**
     * Created on the first GIF load and reused afterwards. releaseResView calls release() on it
     * but keeps the instance.
     */
    private GifHelper mGifHelper;
    /**
     * Draw manager built in init with this view and the base class's paint. It also owns
     * layeredDrawable and needDrawMask, which this class sets.
     */
    private OptVideoEduDrawManager mDrawManager;
    /**
     * Resources from MdUiResourceManager, used for corner sizes and drawables, while init builds
     * the card info from context.getResources().
     */
    private Resources mResources;
    /**
     * Last bean passed to updateView(IShowInfo, View). The info update runnable reads it when it
     * runs.
     */
    private IShowInfo mShowInfo;
    /**
     * Returned by getBottomOffset for the base class, default 0 until setBottomOffset is called.
     */
    private int mBottomOffset = 0;
    /**
     * Single cached runnable, so removeCallbacks in updateView can cancel an update still pending
     * for the previous bean.
     */
    private Runnable mInfoUpdateRunnable = null;
    /**
     * Set only after the special poster has loaded into mGifView. updateView(boolean) starts the
     * focus animation only when this is set, and releaseResView clears it.
     */
    private boolean mSpecialPosterReady;

    public VideoEduCenterCardView(final Context context) {
        super(context);
    }

    public VideoEduCenterCardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoEduCenterCardView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setGifListener(IGifListener listener) {
        mGifListener = listener;
    }

    /**
     * Replaces the updater: the old one is cancelled before being dropped, and the new one is
     * registered with the EventBus at once, whether or not this view is attached. A null updater
     * just removes the current one.
     */
    public void setCardViewInfoUpdater(ICardViewInfoUpdater updater) {
        if (mCardViewInfoUpdater != null) {
            mCardViewInfoUpdater.cancel();
            mCardViewInfoUpdater = null;
        }
        mCardViewInfoUpdater = updater;
        if (mCardViewInfoUpdater != null) {
            mCardViewInfoUpdater.registerEventBus();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window lifetime; onVisible and onInVisible repeat it for
        // visibility changes within that lifetime.
        registerEventBus();
    }

    /**
     * Subscribes this view, so updateCornerMark can receive RefreshCornerMarkEvent, along with the
     * updater, if there is one. Paired with unregisterEventBus.
     */
    private void registerEventBus() {
        EventBusUtils.register(this);
        if (mCardViewInfoUpdater != null) {
            mCardViewInfoUpdater.registerEventBus();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unsubscribes before the base class detaches, so no corner event reaches a detached card.
        unregisterEventBus();
        super.onDetachedFromWindow();
    }

    private void unregisterEventBus() {
        EventBusUtils.unregister(this);
        if (mCardViewInfoUpdater != null) {
            mCardViewInfoUpdater.unregisterEventBus();
        }
    }

    @Override
    public void onVisible() {
        // Re-subscribes and resumes the GIF overlay. isPreload() is passed through to GifHelper.
        registerEventBus();
        GifHelper.onVisible(mGifView, isPreload());
        LogUtil.i("GIF", "onVisible: ", this);
    }

    @Override
    public void onInVisible() {
        // Mirrors onVisible: stops event delivery and pauses the GIF overlay.
        unregisterEventBus();
        GifHelper.onInVisible(mGifView);
        LogUtil.i("GIF", "onInVisible: ", this);
    }

    @Override
    public void updateView(IShowInfo bean, AdEntity adEntity, ICardViewCallback.IAdResultListener iAdResultListener) {
        // Ignores the bean and ad arguments and refreshes the focus-dependent state as unfocused.
        this.updateView(false);
    }

    @Override
    public void init(Context context) {
        // Both resource sources and the draw manager are created here. Later methods read them
        // without checks, so init must precede any updateView.
        mResources = MdUiResourceManager.getResources(context);
        mDrawManager = new OptVideoEduDrawManager(this, context, mPaint);

        // Default card info; updateView(OptCommonCardViewInfo, String, String) may swap it for an
        // externally built one.
        mOptCommonCardViewInfo = new OptCommonCardViewInfo(context.getResources(), -1);
    }

    @Override
    public ICardViewInfo getCardViewInfo() {
        return mOptCommonCardViewInfo;
    }

    @Override
    public AbsDrawManager getDrawManager() {
        return mDrawManager;
    }

    @Override
    protected int getBottomOffset() {
        return mBottomOffset;
    }

    @Override
    public void setBottomOffset(int bottomOffset) {
        this.mBottomOffset = bottomOffset;
    }

    public void setShowNewTitle(boolean showTitle){
        // Does nothing if init has not yet created the card info.
        if (mOptCommonCardViewInfo != null) {
            mOptCommonCardViewInfo.setShowOutNewTitle(showTitle);
        }
    }

    /**
     * 加载前景图（是Gif时按Gif加载），并设置海报地址。
     */
    private void loadGifFirst(IShowInfo bean) {
        // If the front URL is empty nothing happens, so the poster URL already in the card info is
        // kept. If a GIF load aborts for lack of an ImageView, mIsGif keeps its previous value,
        // which updateView has just reset to false.
        String gifUrl = GifHelper.getFrontUrl(bean);
        if (!TextUtils.isEmpty(gifUrl)) {
            if (GifHelper.isGifUrl(gifUrl)) {
                // false keeps this card visible while the GIF loads, and the static poster URL
                // below is still set as a background.
                loadGifImage(gifUrl, false);
            } else {
                mIsGif = false;
            }
            setPosterUrl(bean.getPosterUrl());
        }
    }

    /**
     * Unlike loadGifFirst, a GIF here replaces the poster: the poster URL is not set and the card
     * is hidden while the GIF view shows the image.
     */
    protected void loadImg(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            if (GifHelper.isGifUrl(imgUrl)) {
                loadGifImage(imgUrl, true);
            } else {
                mIsGif = false;
                setPosterUrl(imgUrl);
            }
        }
    }

    /**
     * Obtains the overlay view lazily. If none can be had, it returns before mIsGif is set, so the
     * caller's static-poster path and corner handling still run.
     */
    private void loadGifImage(String url, boolean isShowAfterGifReady) {
        if(mGifListener != null && mGifView == null){
            mGifView = mGifListener.onGifNeeded();
        }
        if(mGifView == null){
            LogUtil.w(TAG,"loadGifImage mGifView is null, return");
            return;
        }
        mIsGif = true;
        if (isShowAfterGifReady) {
            // Hides this card view itself; the image is then shown only through mGifView.
            ViewUtils.setVisibility(this, View.GONE);
        }
        if (mGifHelper == null) {
            mGifHelper = new GifHelper(this);
        }
        mGifHelper.loadGifImage(mResources, mContext, mGifView, url);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // postInvalidate schedules a redraw from any thread, which drawables such as the
        // LayeredDrawable built with this view as callback rely on when they animate.
        super.invalidateDrawable(drawable);
        postInvalidate();
    }

    @Override
    public void updateView(IShowInfo bean, View view) {
        // A null bean leaves every previous state in place, including a pending info update.
        if (bean == null) {
            LogUtil.e(TAG, "updateView(IShowInfo, View)---bean == null, return");
            return;
        }
        // Clears the previous bean, overlay and layered drawable, but false keeps the EventBus
        // subscriptions, since the view stays attached.
        releaseResView(false);

        // Cancels an info update still queued for the previous bean, so it cannot overwrite the
        // new one's card info.
        if (mInfoUpdateRunnable != null) {
            removeCallbacks(mInfoUpdateRunnable);
        }
        // Resets to card visible and overlay hidden. loadImg may hide the card again and
        // handleSpecialPoster may show the overlay.
        ViewUtils.setVisibility(this, View.VISIBLE);
        ViewUtils.setVisibility(mGifView, View.GONE);
        if(bean instanceof AbstractShowInfo){
            // The mask is decided by the bean, and it is only changed for AbstractShowInfo beans;
            // other types keep the previous value.
            mDrawManager.needDrawMask = ((AbstractShowInfo) bean).hasUnFocusedTitle();
        }
        if (bean instanceof VideoEduViewInfo) {
            mVideoEduViewInfo = (VideoEduViewInfo) bean;
            // The new-corner flag must be set before updateVideoView, because every corner builder
            // branches on isNewCornerMediaResources().
            mOptCommonCardViewInfo.setNewCornerMediaResources(VideoEduViewInfo.isNewCorner(mVideoEduViewInfo));
            updateVideoView();
        } else if (bean instanceof CarouselListInfo) {
            loadImg(bean.getPosterUrl());
            CarouselListInfo carouselListInfo = (CarouselListInfo) bean;
            if (carouselListInfo.getTileShowBean() != null) {
                // Carousel beans only get a right-top corner; without a tile bean the previous
                // right-top corner stays in the card info.
                mOptCommonCardViewInfo.setRightTopCornerInfo(getRightTopCornerInfoForCarousel((CarouselListInfo) bean));
            }
        } else {
            loadGifFirst(bean);
        }
        // Runs for every bean type, after the poster is chosen, so the special poster overlay sits
        // on top of whatever was loaded.
        handleSpecialPoster(bean);

        mShowInfo = bean;
        // With an enabled updater, the base updateView(bean) is skipped here. The updater receives
        // the card info and bean from a posted runnable, which runs after pending layout so a real
        // size is more likely.
        if (mCardViewInfoUpdater != null && mCardViewInfoUpdater.isEnabled()) {
            post(getInfoUpdateRunnable());
        } else {
            super.updateView(bean);
        }
    }

    /**
     * Shows a special poster in the shared overlay view. The overlay is raised above the focus box
     * in a FocusRelativeLayout parent and filled through Glide. Beans without a special poster URL
     * leave the overlay hidden from updateView.
     */
    private void handleSpecialPoster(IShowInfo bean){
        if (bean != null && !TextUtils.isEmpty(bean.getSpecialPosterUrl())) {
            LogUtil.d(TAG, "updateView, getSpecialPosterUrl==: ", bean.getSpecialPosterUrl(), "+++", mGifView);
            if(mGifListener != null && mGifView == null){
                mGifView = mGifListener.onGifNeeded();
            }
            if (mGifView == null) {
                return;
            }
            ViewParent parent = mGifView.getParent();
            if (parent != null && parent instanceof FocusRelativeLayout) {
                ((FocusRelativeLayout) parent).addChildDrawPriority(mGifView,
                        FocusRelativeLayout.ChildDrawPriority.HIGHER_FOCUS_BOX);
            }

            ViewUtils.setVisibility(mGifView, View.VISIBLE);
            // Clears any background left on the reused ImageView so only the loaded drawable
            // shows.
            mGifView.setBackgroundResource(0);
            GlideUtils.loadImageWithTarget(mContext, bean.getSpecialPosterUrl(), 0, new ICustomTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation animation) {
                    // The load can finish after releaseResView has dropped the overlay; the null
                    // check discards the result in that case.
                    if (mGifView == null) {
                        return;
                    }
                    mGifView.setImageDrawable(resource);
                    // If the card already has focus when the image arrives, the focused animation
                    // starts now. Otherwise updateView(boolean) starts it once mSpecialPosterReady
                    // is set.
                    if(mIsFocus){
                        mGifView.startAnimation(VideoEduCenterCardView.getSpecialPosterAnimation(true));
                    }
                    mSpecialPosterReady = true;
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                    if (mGifView == null) {
                        return;
                    }
                    mGifView.setImageDrawable(null);
                }
            });
        }
    }

    @Override
    public void updateView(OptCommonCardViewInfo cardViewInfo, String title, String userStatus) {
        // The supplied card info replaces the current one before the base class redraws, with no
        // bean.
        mOptCommonCardViewInfo = cardViewInfo;
        super.updateView((IShowInfo)null);
        // The user status is stored only if a VideoEduViewInfo is current. An empty title leaves
        // the title view unchanged.
        if (mVideoEduViewInfo!= null) mVideoEduViewInfo.setUserStatus(userStatus);
        if (!TextUtils.isEmpty(title)) {
            TextView cardTitle = findTitleView();
            if (cardTitle == null) {
                return;
            }
            cardTitle.setText(title);
        }
    }

    /**
     * The runnable is built once. It copies the current size into the card info, then asks the
     * updater to fill it for the latest bean. Before layout, getWidth() is 0, so the size from
     * setViewSize is used: for example, width 0 with mMeasuredWidth 300 gives 300.
     */
    private Runnable getInfoUpdateRunnable() {
        if (mInfoUpdateRunnable == null) {
            mInfoUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    int width = getWidth() == 0 ? mMeasuredWidth : getWidth();
                    int height = getHeight() == 0 ? mMeasuredHeight : getHeight();
                    mOptCommonCardViewInfo.setWidth(width);
                    mOptCommonCardViewInfo.setHeight(height);
                    if (mCardViewInfoUpdater != null) {
                        mCardViewInfoUpdater.update(mOptCommonCardViewInfo, mShowInfo);
                    }
                }
            };
        }

        return mInfoUpdateRunnable;
    }

    protected void updateVideoView() {
        LogUtil.d(TAG, "updateVideoView", mVideoEduViewInfo);
        if (mVideoEduViewInfo == null) {
            return;
        }
        // A layered image is built only when the animation platform supports it and none exists.
        // releaseResView drops the drawable, so each new bean builds its own.
        if (AnimationController.instance().supportLayeredImage()) {
            if (mVideoEduViewInfo.layeredImage != null && mDrawManager.layeredDrawable == null) {
                mDrawManager.layeredDrawable = new LayeredDrawable(this);
                // The bean's data-layer layers are copied into UI layers, foreground and
                // background separately; a null list just leaves that side empty.
                LayeredImage data = new LayeredImage();
                if (mVideoEduViewInfo.layeredImage.foreground != null) {
                    for (int i = 0; i < mVideoEduViewInfo.layeredImage.foreground.size(); i++) {
                        data.foreground.add(convert2UIData(mVideoEduViewInfo.layeredImage.foreground.get(i)));

                    }
                }
                if (mVideoEduViewInfo.layeredImage.background != null) {
                    for (int i = 0; i < mVideoEduViewInfo.layeredImage.background.size(); i++) {
                        data.background.add(convert2UIData(mVideoEduViewInfo.layeredImage.background.get(i)));
                    }
                }

                mDrawManager.layeredDrawable.updateData(data);
            }
        }

        // In small-window mode a small poster, if present, takes priority and goes through
        // loadImg, which may hide the card for a GIF.
        if (mIsSmallView && !TextUtils.isEmpty(mVideoEduViewInfo.getmSmallPosterUrl())) {
            loadImg(mVideoEduViewInfo.getmSmallPosterUrl());
        } else {
            loadGifFirst(mVideoEduViewInfo);
        }
        // GIF cards stop here, so they get no left-top, right-top or bottom corners.
        if (mIsGif) {
            return;
        }
        // The left-top corner is computed for the current focus state, then the right-top corner
        // and the bottom text elements.
        handleVideoViewLeftTopCorner(this.hasFocus());

        mOptCommonCardViewInfo.setRightTopCornerInfo(getRightTopCornerInfo());
        handleVideoViewRightBottomCorner();
    }

    /**
     * Field-by-field copy from the data model layer to the animation layer, including clip.
     */
    private LayeredImage.JuLayer convert2UIData(DataLayeredImage.JuLayer layer) {
        LayeredImage.JuLayer juLayer = new LayeredImage.JuLayer();
        juLayer.src = layer.src;
        juLayer.pivotX = layer.pivotX;
        juLayer.pivotY = layer.pivotY;
        juLayer.repeat = layer.repeat;
        juLayer.scaleX = layer.scaleX;
        juLayer.scaleY = layer.scaleY;
        juLayer.width = layer.width;
        juLayer.height = layer.height;
        juLayer.type = layer.type;
        juLayer.required = layer.required;
        juLayer.setClip(layer.clip);
        return juLayer;
    }

    private TextElement getLeftBottomCornerInfo(int textElementWidth) {
        // There is a left-bottom text element only in new-corner mode; the old mode returns null.
        // The width of the right-bottom element is passed along so the two bottom elements can be
        // placed together.
        if (mOptCommonCardViewInfo.isNewCornerMediaResources()) {
            return VideoEduCenterElementBuilder.createBottomTextCornerInfo(mVideoEduViewInfo.getCornerInfo().getLeftBottomMarkCorner(), mResources,
                    6,textElementWidth);
        }
        return null;
    }

    private void handleVideoViewLeftTopCorner(final boolean hasGlobalFocus) {
        if (mVideoEduViewInfo == null) {
            return;
        }

//            优化版左上角角标
        if (mOptCommonCardViewInfo.isNewCornerMediaResources()) {
            updateNewCornerByLeftTop();
        } else {
            // Old mode: no left-top URL means no corner. With a URL, product "1" decides
            // visibility through LeftTopMarkVisibilityUtil, other products show the corner only
            // when isShowMark() is set.
            if (TextUtils.isEmpty(mVideoEduViewInfo.getLeftTopCornerUrl())) {
                mOptCommonCardViewInfo.setLeftTopsCornerInfo(null);
            } else {
                OptCardViewCornerInfo leftTopsCornerInfo = getLeftTopsCornerInfo();
                if ("1".equals(mVideoEduViewInfo.getProductCode())) {
                    leftTopsCornerInfo.setVisible(LeftTopMarkVisibilityUtil.getLeftTopMarkVisibility(mVideoEduViewInfo, true, mVideoEduViewInfo.getLeftTopCornerUrl(),
                            mVideoEduViewInfo.getHasRights(), hasGlobalFocus,
                            mVideoEduViewInfo.getCategoryId(), mVideoEduViewInfo.getVendorId(), mVideoEduViewInfo.getTypeCode(), mVideoEduViewInfo.getPrice(), false) == View.VISIBLE);
                    mOptCommonCardViewInfo.setLeftTopsCornerInfo(leftTopsCornerInfo);
                } else if (mVideoEduViewInfo.isShowMark()) {
                    mOptCommonCardViewInfo.setLeftTopsCornerInfo(leftTopsCornerInfo);
                } else {
                    mOptCommonCardViewInfo.setLeftTopsCornerInfo(null);
                }
            }
            // Always runs in old mode after the base corner, so rights-based rules for the listed
            // type codes, education single classes and VIP cards can overwrite the corner just
            // set.
            handleVideoViewLeftTopConerByVipInfo(null, hasGlobalFocus);
        }
    }
    /**
     * Asks the draw manager to re-read the left-top corner. Event-driven paths call it because no
     * full update follows them.
     */
    protected void updateLeftTopCorner() {
        mDrawManager.updateLeftTopCorner();
    }

    /**
     * Asks the draw manager to reload the poster after setPosterUrl changed it outside a full
     * update.
     */
    protected void updatePoster() {
        mDrawManager.updatePoster();
    }

    /**
     * Builds lesson-count text, and only for education products. With total 20, current 5 and
     * product "2" it gives "更新至5课". With total 20, current 20 and a separate price of 0 it gives
     * "20课全". A zero total, or any non-education product, gives "".
     */
    private String getUpdateText() {
        if (mVideoEduViewInfo == null) {
            return "";
        }
        int total = mVideoEduViewInfo.getTotal();
        int maxEpisode = mVideoEduViewInfo.getCurrent();
        if (total > 0) {
            String text;
            if (maxEpisode > 0 && maxEpisode < total) {
                if (PRODUCT_CODE_EDU.equals(mVideoEduViewInfo.getProductCode())) {
                    text = String.format("更新至%s课", maxEpisode);
                } else {
                    text = "";
                }
                return text;
            } else if (PRODUCT_CODE_EDU.equals(mVideoEduViewInfo.getProductCode())) {
                if (mVideoEduViewInfo.getSeparatePrice() <= 0) {
                    //若单课价格不大于0，则显示xx课全
                    return String.format("%s课全", total);
                }
            }
        }
        return "";
    }

    /**
     * 获取右上角角标的字符串
     */
    private String getRightTopCorner() {
        // A ticket-office value wins when the icon type is TYPE_TICKET_OFFICE. Otherwise the score
        // is used unless it is "0.0" or "0": score "8.5" gives "8.5", score "0" gives "".
        String result = "";
        if (mVideoEduViewInfo.getIconType() == TYPE_TICKET_OFFICE && !TextUtils.isEmpty(mVideoEduViewInfo.getTicketOffice())) {
            result = mVideoEduViewInfo.getTicketOffice();
        } else if (!TextUtils.isEmpty(mVideoEduViewInfo.getRightTopCornerScore())
                && !TextUtils.isEmpty(mVideoEduViewInfo.getRightTopCornerScore())
                && !"0.0".equals(mVideoEduViewInfo.getRightTopCornerScore())
                && !"0".equals(mVideoEduViewInfo.getRightTopCornerScore())) {
            result = mVideoEduViewInfo.getRightTopCornerScore();
        }
        return result;
    }
    private OptCardViewCornerInfo getRightTopCornerInfoForCarousel(CarouselListInfo carouselListInfo) {
        // Returns null without a tile bean or right-top URL, or when the type and product codes do
        // not match a carousel card, so the card info gets a null right-top corner.
        if (carouselListInfo == null || carouselListInfo.getTileShowBean() == null) {
            LogUtil.d(TAG, "getRightTopCornerInfoForCarousel-carouselListInfo invalid.");
            return null;
        }

        String typeCode = carouselListInfo.getTileShowBean().getTypeCode();
        String productCode = carouselListInfo.getTileShowBean().getProductCode();
        String rightTopUrl = carouselListInfo.getCornerRightTopUrl();
        LogUtil.d(TAG, "getRightTopCornerInfoForCarousel-typeCode:" , typeCode, ", productCode:" , productCode, ", rightTopUrl:" , rightTopUrl);
        if (TextUtils.isEmpty(rightTopUrl)) {
            return null;
        }

        // Carousel cards get a fixed-size image corner. Corner type 1 marks it as loaded from a
        // URL, as in the other URL-based builders here.
        if (isCarouselCard(typeCode, productCode)) {
            OptCardViewCornerInfo info = new OptCardViewCornerInfo(MdUiResourceManager.getResources(getContext()),
                    R.dimen.dimen_86,
                    R.dimen.dimen_35,
                    R.color.color_88000000,
                    R.dimen.dimen_24,
                    R.color.color_FFFFFFFF,
                    R.dimen.dimen_0, R.dimen.dimen_0,
                    R.dimen.dimen_0, R.dimen.dimen_0);
            info.setImageUrl(rightTopUrl);
            info.setCornerType(1);
            return info;
        }

        return null;
    }

    /**
     * Both codes must match: type "4005" with product "42" gives true, type "6002" with product
     * "1" gives false.
     */
    private boolean isCarouselCard(String typeCode, String productCode) {
        return (("6002".equals(typeCode)
                || "4005".equals(typeCode))
                && ("6".equals(productCode) || "42".equals(productCode)));
    }

    private OptCardViewCornerInfo getRightTopCornerInfo() {
        // New-corner mode checks in order: right-top type 0 uses the local resource corner, then
        // the top-icon resource corner, then fitness corners, then the generic mark corner.
        if (mOptCommonCardViewInfo.isNewCornerMediaResources()) {
            if (mVideoEduViewInfo.getRightTopCornerType() == 0) {
                return getLocalRightTopCornerTOPInfo(mVideoEduViewInfo, mResources);
            } else if (mVideoEduViewInfo.getRightTopCornerBean() != null && mVideoEduViewInfo.getIconType() == 1
                    && mVideoEduViewInfo.isShowMark()) {
                return getRightTopCornerTOPInfo();
            } else if (mVideoEduViewInfo.getCornerInfo() instanceof VideoEduViewInfo.FitCornerInfo) {
                return getFitnessRightTopCornerInfo((VideoEduViewInfo.FitCornerInfo) mVideoEduViewInfo.getCornerInfo());
            } else {
                return getRightTopCornerInfo(mVideoEduViewInfo.getCornerInfo());
            }
        } else {
            // Old mode priority: right-top type 0, then fitness (needs the flag, type "2001" and
            // device support), then 3D items that are not top or ticket-office icons, then an
            // image URL or resource bean, then a score. Otherwise there is no corner.
            if (mVideoEduViewInfo.getRightTopCornerType() == 0) {
                return getRightTopCornerTOPInfo();
            } else if (mVideoEduViewInfo.getIsShowFitness() != 0 && "2001".equals(mVideoEduViewInfo.getTypeCode())
                    && LinkTvAbility.supportFitnessTrain()) {
                return getRightTopCornerFitnessInfo();
            } else if (mVideoEduViewInfo.dataVodInfo != null && mVideoEduViewInfo.dataVodInfo.getIsZreal() == IS_ZREAL //3d 商品，右上角
                    && mVideoEduViewInfo.getIconType() != TYPE_TOP && mVideoEduViewInfo.getIconType() != TYPE_TICKET_OFFICE) {
                return getRightTopCornerYouKuZRealInfo();
            } else if (!TextUtils.isEmpty(mVideoEduViewInfo.getRightTopCornerImageUrl()) || mVideoEduViewInfo.getRightTopCornerBean() != null) {
                return getRightTopCornerCommonInfo();
            } else if (mVideoEduViewInfo.getIsShowScore() != 0) {
                return getRightTopCornerScoreInfo();
            } else {
                return null;
            }
        }
    }

    /**
     * 获取老版右上角通用角标的信息
     */
    private OptCardViewCornerInfo getRightTopCornerCommonInfo() {
        // Education cards with a URL and showMark get an 82x82 image corner. Other cards are sized
        // by icon type and by whether the measured height equals the dimen_154 pixel size. Without
        // showMark, the result is null.
        OptCardViewCornerInfo optCardViewCornerInfo = null;
        String rightTopUrl = mVideoEduViewInfo.getRightTopCornerImageUrl();
        if (!TextUtils.isEmpty(rightTopUrl) && PRODUCT_CODE_EDU.equals(mVideoEduViewInfo.getProductCode()) && mVideoEduViewInfo.isShowMark()) {
            optCardViewCornerInfo = new OptCardViewCornerInfo(mResources,R.dimen.dimen_82, R.dimen.dimen_82, R.color.color_88000000
                    , R.dimen.dimen_24, R.color.color_FFFFFFFF,
                    R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0);

            optCardViewCornerInfo.setImageUrl(mVideoEduViewInfo.getRightTopCornerImageUrl());
            optCardViewCornerInfo.setCornerType(1);
        } else if (mVideoEduViewInfo.isShowMark()) {
            if (mVideoEduViewInfo.getIconType() == 1) {//置顶标签依然靠右
                if (mMeasuredHeight == mResources.getDimensionPixelOffset(R.dimen.dimen_154)) {
                    optCardViewCornerInfo = new OptCardViewCornerInfo(mResources,R.dimen.dimen_75, R.dimen.dimen_30, R.color.color_88000000
                            , R.dimen.dimen_24, R.color.color_FFFFFFFF,
                            R.dimen.dimen_n_8, R.dimen.dimen_n_8, R.dimen.dimen_0, R.dimen.dimen_0);
                } else {
                    optCardViewCornerInfo = CardViewUtils.createRightTopCornerInfo(mResources);
                }
            } else {
                if (mMeasuredHeight == mResources.getDimensionPixelOffset(R.dimen.dimen_154)) {
                    optCardViewCornerInfo = new OptCardViewCornerInfo(mResources,R.dimen.dimen_60, R.dimen.dimen_60, R.color.color_88000000
                            , R.dimen.dimen_24, R.color.color_FFFFFFFF,
                            R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0);
                } else {
                    optCardViewCornerInfo = new OptCardViewCornerInfo(mResources,R.dimen.dimen_82, R.dimen.dimen_82, R.color.color_88000000
                            , R.dimen.dimen_24, R.color.color_FFFFFFFF,
                            R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0);
                }
            }

            // A resource bean with a positive id wins over the URL and is drawn as a local
            // drawable, type 2. If neither is present, the corner has a size but no image.
            if(mVideoEduViewInfo.getRightTopCornerBean() != null
                    && mVideoEduViewInfo.getRightTopCornerBean().getId() > 0) {
                ResourceIdBean resourceIdBean = mVideoEduViewInfo.getRightTopCornerBean();
                optCardViewCornerInfo.setImageDrawable(resourceIdBean.getResources(), resourceIdBean.getId());
                optCardViewCornerInfo.setCornerType(2);
            }else if(!TextUtils.isEmpty(rightTopUrl)){
                optCardViewCornerInfo.setImageUrl(rightTopUrl);
                optCardViewCornerInfo.setCornerType(1);
            }
        }
        return optCardViewCornerInfo;
    }

    private OptCardViewCornerInfo getRightTopCornerTOPInfo() {
        // Prefers the local resource corner and falls back to the right-top image URL, which gives
        // null only if both are missing.
        OptCardViewCornerInfo optCardViewCornerInfo = getLocalRightTopCornerTOPInfo(mVideoEduViewInfo, mResources);
        if (optCardViewCornerInfo == null && !TextUtils.isEmpty(mVideoEduViewInfo.getRightTopCornerImageUrl())) {
            optCardViewCornerInfo = CardViewUtils.createRightTopCornerInfo(mResources);
            optCardViewCornerInfo.setImageUrl(mVideoEduViewInfo.getRightTopCornerImageUrl());
            optCardViewCornerInfo.setCornerType(1);
        }
        return optCardViewCornerInfo;
    }

    private OptCardViewCornerInfo getRightTopCornerInfo(CornerInfo cornerInfo) {
        // Only a "pic" mark corner produces a result; its content is used as the image URL.
        if (cornerInfo == null) return null;
        DataMarkCorner rightTopMarkCorner = cornerInfo.getRightTopMarkCorner();
        if (rightTopMarkCorner == null) return null;
        OptCardViewCornerInfo optCardViewCornerInfo = getNewCornerInfo(rightTopMarkCorner, "pic");
        if (optCardViewCornerInfo != null) {
            optCardViewCornerInfo.setImageUrl(rightTopMarkCorner.content);
            optCardViewCornerInfo.setCornerType(1);
        }
        return optCardViewCornerInfo;
    }

    private OptCardViewCornerInfo getFitnessRightTopCornerInfo(VideoEduViewInfo.FitCornerInfo fitCornerInfo) {
        if (fitCornerInfo == null) return null;
        // The AI corner is resolved first, because the normal right-top mark is suppressed
        // whenever an AI corner is set.
        handleAICorner(fitCornerInfo);
        DataMarkCorner rightTopMarkCorner = fitCornerInfo.getRightTopMarkCorner();
        OptCardViewCornerInfo optCardViewCornerInfo = null;
        if (rightTopMarkCorner != null && mOptCommonCardViewInfo.getAiCornerInfo() == null) {
            optCardViewCornerInfo = getNewCornerInfo(rightTopMarkCorner, "pic");
            if (optCardViewCornerInfo != null) {
                optCardViewCornerInfo.setImageUrl(rightTopMarkCorner.content);
                optCardViewCornerInfo.setCornerType(1);
            }
        }
        return optCardViewCornerInfo;
    }

    /**
     * Sets or clears the AI corner on the shared card info, so a previous bean's AI corner does
     * not stay on a bean without one.
     */
    private void handleAICorner(VideoEduViewInfo.FitCornerInfo fitCornerInfo) {
        ResourceIdBean aiCorner = fitCornerInfo.getAiMarkCorner();
        if (aiCorner != null) {
            OptCardViewCornerInfo aiInfo = createFitAIRightTopCornerInfo();
            aiInfo.setImageDrawable(aiCorner.getResources(), aiCorner.getId());
            aiInfo.setCornerType(2);
            mOptCommonCardViewInfo.setAiCornerInfo(aiInfo);
        } else {
            mOptCommonCardViewInfo.setAiCornerInfo(null);
        }
    }

    /**
     * Fixed 47x35 frame used for the AI corner drawable.
     */
    private OptCardViewCornerInfo createFitAIRightTopCornerInfo() {
        return new OptCardViewCornerInfo(mResources,
                R.dimen.dimen_47,
                R.dimen.dimen_35,
                R.color.color_88000000,
                R.dimen.dimen_24,
                R.color.color_FFFFFFFF,
                R.dimen.dimen_0, R.dimen.dimen_0,
                R.dimen.dimen_0, R.dimen.dimen_0);
    }

    /**
     * Static, so it can be used with any bean and resources. It returns null when the bean has no
     * right-top resource bean; otherwise it returns a local drawable corner, type 2.
     */
    public static OptCardViewCornerInfo getLocalRightTopCornerTOPInfo(VideoEduViewInfo videoEduViewInfo, Resources resources){
        ResourceIdBean resourceIdBean = videoEduViewInfo.getRightTopCornerBean();
        OptCardViewCornerInfo optCardViewCornerInfo = null;
        if(resourceIdBean != null) {
            optCardViewCornerInfo = CardViewUtils.createRightTopCornerInfo(resources);
            optCardViewCornerInfo.setImageDrawable(resourceIdBean.getResources(), resourceIdBean.getId());
            optCardViewCornerInfo.setCornerType(2);
        }
        return optCardViewCornerInfo;
    }

    /**
     * Fitness corner drawn from a bundled drawable and not from a URL, hence type 2.
     */
    private OptCardViewCornerInfo getRightTopCornerFitnessInfo() {
        OptCardViewCornerInfo optCardViewCornerInfo = new OptCardViewCornerInfo(
                mResources, R.dimen.dimen_72, R.dimen.dimen_36, R.drawable.fitness_corner_mark
                , R.dimen.dimen_24, R.color.color_FFFFFFFF,
                R.dimen.dimen_6, R.dimen.dimen_6, R.dimen.dimen_0, R.dimen.dimen_0);
        optCardViewCornerInfo.setCornerType(2);
        return optCardViewCornerInfo;
    }

    private OptCardViewCornerInfo getRightTopCornerYouKuZRealInfo() {
        // A configured 3D mark picture takes priority over the bundled one. Using it writes the
        // URL back into the bean's right-top image URL.
        String rightTopUrl = UIHelp.getZrealMarkPic();
        OptCardViewCornerInfo optCardViewCornerInfo;
        if (TextUtils.isEmpty(rightTopUrl)) {
            optCardViewCornerInfo = new OptCardViewCornerInfo(mResources,
                    R.dimen.dimen_72, R.dimen.dimen_36, R.drawable.mdex_ui_icon_tag_zreal
                    , R.dimen.dimen_24, R.color.color_FFFFFFFF,
                    R.dimen.dimen_6, R.dimen.dimen_6, R.dimen.dimen_0, R.dimen.dimen_0);

            optCardViewCornerInfo.setCornerType(2);
        } else {
            mVideoEduViewInfo.setRightTopCornerImageUrl(rightTopUrl);
            optCardViewCornerInfo = new OptCardViewCornerInfo(mResources,
                    R.dimen.dimen_72, R.dimen.dimen_36, R.color.color_88000000
                    , R.dimen.dimen_24, R.color.color_FFFFFFFF,
                    R.dimen.dimen_6, R.dimen.dimen_6, R.dimen.dimen_0, R.dimen.dimen_0);
            optCardViewCornerInfo.setImageUrl(mVideoEduViewInfo.getRightTopCornerImageUrl());
            optCardViewCornerInfo.setCornerType(1);
        }
        return optCardViewCornerInfo;
    }

    /**
     * Text corner, type 4 with rounded style, holding the ticket-office text or score. At the
     * dimen_154 card height it uses smaller text and margins. Empty text gives null.
     */
    private OptCardViewCornerInfo getRightTopCornerScoreInfo() {
        OptCardViewCornerInfo optCardViewCornerInfo = null;
        String rightTopCorner = getRightTopCorner();
        if (!TextUtils.isEmpty(rightTopCorner)) {
            if (mMeasuredHeight == mResources.getDimensionPixelOffset(R.dimen.dimen_154)) {
                optCardViewCornerInfo = new OptCardViewCornerInfo(mResources,
                        R.dimen.dimen_82, R.dimen.dimen_82, R.color.color_BF151616
                        , R.dimen.dimen_16, R.color.color_ff1dda8d,
                        R.dimen.dimen_4, R.dimen.dimen_4, R.dimen.dimen_4, R.dimen.dimen_4);
            } else {
                optCardViewCornerInfo = new OptCardViewCornerInfo(mResources,
                        R.dimen.dimen_82, R.dimen.dimen_82, R.color.color_BF151616
                        , R.dimen.dimen_22, R.color.color_ff1dda8d,
                        R.dimen.dimen_6, R.dimen.dimen_6, R.dimen.dimen_6, R.dimen.dimen_6);
            }
            optCardViewCornerInfo.setText(rightTopCorner);
            optCardViewCornerInfo.setCornerType(4);
            optCardViewCornerInfo.setRoundStyle(true);
        }
        return optCardViewCornerInfo;
    }

    private TextElement getRightBottomCornerInfo() {
        return VideoEduCenterElementBuilder.getRightBottomCornerElement(mVideoEduViewInfo, mResources);
    }

    /**
     * Returns a new image corner, type 1, for the current bean's left-top URL, sized by
     * createPicCornerInfo; callers may override the image or visibility.
     */
    private OptCardViewCornerInfo getLeftTopsCornerInfo() {
        OptCardViewCornerInfo optCardViewCornerInfo = createPicCornerInfo();
        optCardViewCornerInfo.setImageUrl(mVideoEduViewInfo.getLeftTopCornerUrl());
        optCardViewCornerInfo.setCornerType(1);
        return optCardViewCornerInfo;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the layered drawable's bounds equal to the view size so its layers map onto the
        // card.
        if (mDrawManager != null && mDrawManager.layeredDrawable != null) {
            mDrawManager.layeredDrawable.setBounds(0, 0, right - left, bottom - top);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mDrawManager != null && mDrawManager.layeredDrawable != null) {
            mDrawManager.layeredDrawable.setBounds(0, 0, w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only cards with a layered drawable change clipping. While focused and ready, outline
        // clipping and the parent's bounds are turned off so the layers can draw beyond the card.
        // Otherwise both are restored.
        if (mDrawManager != null && mDrawManager.layeredDrawable != null) {
            if (mIsFocus && mDrawManager.layeredDrawable.isReady()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setClipToOutline(false);
                }

                if (getParent() instanceof FocusRelativeLayout) {
                    // The parent is only invalidated when its flag actually changes, which avoids
                    // a redraw on every frame.
                    if (((FocusRelativeLayout) getParent()).isShowBounds()) {
                        ((FocusRelativeLayout) getParent()).setmIsShowBounds(false);
                        ((FocusRelativeLayout) getParent()).invalidate();
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setClipToOutline(true);
                }

                if (getParent() instanceof FocusRelativeLayout) {
                    ((FocusRelativeLayout) getParent()).setmIsShowBounds(true);
                }
            }
        }

        super.onDraw(canvas);
    }

    private boolean isVipcard() {
        if (mVideoEduViewInfo == null) {
            return false;
        }
        // VIP cards are recognised by type code "2005" alone.
        return "2005".equals(mVideoEduViewInfo.getTypeCode());
    }

    /**
     * Resets per-bean state. The overlay's draw priority is removed before mGifView is nulled,
     * because the parent lookup needs the view. Corner entries in the card info are not cleared
     * here; the update paths overwrite them.
     */
    public void releaseResView(boolean unregisterEvent) {
        mVideoEduViewInfo = null;
        mIsGif = false;
        mSpecialPosterReady = false;
        if (mDrawManager != null && mDrawManager.layeredDrawable != null) {
            mDrawManager.layeredDrawable = null;
        }
        if (mGifView != null) {
            GifHelper.releaseGif(mContext, mGifView);
            LogUtil.i("GIF", "releaseResView: ", this);
            ViewParent parent = mGifView.getParent();
            if (parent != null && parent instanceof FocusRelativeLayout) {
                ((FocusRelativeLayout) parent).removeChildDrawPriority(mGifView);
            }
            mGifView = null;
        }

        if (mGifHelper != null) {
            mGifHelper.release();
        }

        if (unregisterEvent) {
            // Only full releases unsubscribe; updateView passes false because the view stays
            // attached.
            unregisterEventBus();
        }
    }

    @Override
    public void releaseRes() {
        // A full release also unsubscribes from the EventBus.
        releaseRes(true);
    }

    public void releaseRes(boolean unregisterEvent) {
        releaseResView(unregisterEvent);
        super.releaseRes();
    }

    @Override
    public void updateView(final boolean hasGlobalFocus) {
        // The base class handles its own focus work first. GIF and VIP cards then stop, so their
        // posters and corners never change with focus here.
        super.updateView(hasGlobalFocus);
        LogUtil.d(TAG, "updateView", hasGlobalFocus);
        if (mIsGif) {
            return;
        }

        if (isVipcard()) {
            return;
        }

        // The focus-dependent overlay animation runs only when the special poster is both visible
        // and loaded.
        if (ViewUtils.isViewVisible(mGifView) && mSpecialPosterReady) {
            mGifView.startAnimation(getSpecialPosterAnimation(hasGlobalFocus));
        }
        String posterUrl = "",focusPoster = "";
        if (mVideoEduViewInfo != null) {
            posterUrl = mVideoEduViewInfo.getPosterUrl();
            focusPoster = mVideoEduViewInfo.getFocusPosterUrl();
        }
        if (hasGlobalFocus) {
            if (mDrawManager.layeredDrawable != null) {
                LogUtil.d(TAG, "layeredDrawable.startAnimation()");
                mDrawManager.layeredDrawable.startAnimation();
            }
            // On focus the focus poster replaces the normal one, if there is one.
            if (!TextUtils.isEmpty(focusPoster)) {
                setPosterUrl(focusPoster);
                updatePoster();
            }
        } else {
            // Unfocused, the normal poster is restored only when a focus poster exists, since only
            // then can a swap have happened.
            if (!TextUtils.isEmpty(posterUrl) && !TextUtils.isEmpty(focusPoster)) {
                setPosterUrl(posterUrl);
                updatePoster();
            }
            if (mDrawManager.layeredDrawable != null) {
                LogUtil.d(TAG, "layeredDrawable.stopAnimation()");
                mDrawManager.layeredDrawable.stopAnimation();
            }
        }
        // The left-top corner visibility can depend on focus, so it is recomputed for every
        // change.
        handleVideoViewLeftTopCorner(hasGlobalFocus);
    }

    /**
     * 会员卡片时根据会员权益更新海报或左上角角标
     */
    private void setVipLeftDays(final VideoEduViewInfo.RefreshCornerMarkEvent event) {
        // Non-VIP cards are left unchanged.
        if (mVideoEduViewInfo == null) {
            return;
        }

        if (isVipcard()) {
            getVipAccount(event);
        }
    }

    private boolean handleCommonLeftTop() {
        // Returns true only for a bean with a non-zero id and one of the listed type codes; these
        // beans follow the rights-based left-top rules.
        if (mVideoEduViewInfo.getId() != 0
                && ("1001".equals(mVideoEduViewInfo.getTypeCode())
                || "1013".equals(mVideoEduViewInfo.getTypeCode())
                || "15008".equals(mVideoEduViewInfo.getTypeCode())
                || "1017".equals(mVideoEduViewInfo.getTypeCode())
                || "19006".equals(mVideoEduViewInfo.getTypeCode()))) {
            return true;
        }
        return false;
    }

    private boolean handleLeftTopIcon() {
        // Returns true when the left-top corner is fully settled here: removed when the icon is
        // disabled, or shown from its URL for advanced items.
        if (!mVideoEduViewInfo.isShowLeftTopIcon()) {
            mOptCommonCardViewInfo.setLeftTopsCornerInfo(null);
            return true;
        }

        if (mVideoEduViewInfo.getIsAdvanced() == 1) {
            String url = mVideoEduViewInfo.getLeftTopCornerUrl();
            OptCardViewCornerInfo leftTopsCornerInfo = getLeftTopsCornerInfo();
            leftTopsCornerInfo.setImageUrl(url);
            leftTopsCornerInfo.setVisible(true);
            mOptCommonCardViewInfo.setLeftTopsCornerInfo(leftTopsCornerInfo);
            updateLeftTopCorner();
            return true;
        }
        return false;
    }

    private void handleVideoViewRightBottomCorner() {
        // The right-bottom element is built first because its width is needed to position the
        // left-bottom element. Both are then combined into the focused related element.
        mOptCommonCardViewInfo.rightBottomCornerElement = getRightBottomCornerInfo();
        // 获取右下角元素的宽度，用来调整左右底角的位置信息
        int rightTextWidth = ElementArrayFactory.getRightTextElementWidth(mOptCommonCardViewInfo.rightBottomCornerElement);
        mOptCommonCardViewInfo.leftBottomElement = getLeftBottomCornerInfo(rightTextWidth);
        mOptCommonCardViewInfo.relatedTextElement = VideoEduCenterElementBuilder
                .handleFocusedBottomElement(mOptCommonCardViewInfo.leftBottomElement, mOptCommonCardViewInfo.rightBottomCornerElement);
    }

    private void handleVideoBottomCorner() {
        // Rebuilds the bottom elements on a corner event only for a right-bottom mark flagged
        // free.
        if (mVideoEduViewInfo != null && mVideoEduViewInfo.getCornerInfo() != null && mVideoEduViewInfo.getCornerInfo().getRightBottomMarkCorner() != null) {
            if (mVideoEduViewInfo.getCornerInfo().getRightBottomMarkCorner().freeFlag) {
                handleVideoViewRightBottomCorner();
            }
        }
    }

    private void updateNewCornerByLeftTop() {
        if (mVideoEduViewInfo != null && mVideoEduViewInfo.getCornerInfo() != null) {
            if (mVideoEduViewInfo.getCornerInfo().getLeftTopMarkCorner() != null) {
                DataMarkCorner corner = mVideoEduViewInfo.getCornerInfo().getLeftTopMarkCorner();
                // getCornerUrl returns two strings: index 0 becomes the image URL and index 1 is
                // passed on as the VIP suffix. The VIP variant is requested only when the mark has
                // its VIP flag and the bean needs a VIP corner. If no info is built, the existing
                // left-top corner is left as is.
                String[] urls = VideoEduCenterElementBuilder.getCornerUrl(corner, corner.vipFlag && VideoEduViewInfo.VodCornerInfo.needVipCorner(mVideoEduViewInfo), mVideoEduViewInfo);
                String url = urls[0];
                OptCardViewCornerInfo info = getNewCornerInfo(corner, "pic", urls[1]);
                if (info != null) {
                    info.setImageUrl(url);
                    mOptCommonCardViewInfo.setLeftTopsCornerInfo(info);
                }
            } else {
                mOptCommonCardViewInfo.setLeftTopsCornerInfo(null);
            }

        } else {
            mOptCommonCardViewInfo.setLeftTopsCornerInfo(null);
        }
    }

    private OptCardViewCornerInfo getNewCornerInfo(DataMarkCorner markCorner, String type) {
        return getNewCornerInfo(markCorner, type, null);
    }
    /**
     * 构建新的角标信息;
     * @param markCorner 角标对象
     * @param type 角标类型
     * @param vipUrl 会员角标后缀文本
     */
    private OptCardViewCornerInfo getNewCornerInfo(DataMarkCorner markCorner, String type, String vipUrl) {
        if (markCorner == null) {
            return null;
        }
        if (!type.equals(markCorner.cornerFormat)) {
            return null;
        }
        OptCardViewCornerInfo info = null;
        if ("txt".equals(markCorner.cornerFormat) && !TextUtils.isEmpty(markCorner.content)) {
            info = CardViewUtils.createTextCornerInfo(markCorner, mResources);
        } else if ("pic".equals(markCorner.cornerFormat)) {
            info = CardViewUtils.createPicCornerInfo(markCorner, mResources, vipUrl);
        }
        return info;
    }

    private OptCardViewCornerInfo createPicCornerInfo() {
        OptCardViewCornerInfo optCardViewCornerInfo;

        // Left-top image frames are 62x62 when the measured height equals the dimen_154 pixel
        // size, and 82x82 otherwise.
        if (mMeasuredHeight == mResources.getDimensionPixelOffset(R.dimen.dimen_154)) {
            optCardViewCornerInfo = new OptCardViewCornerInfo(mResources,
                    R.dimen.dimen_62, R.dimen.dimen_62, R.color.color_88000000
                    , R.dimen.dimen_24, R.color.color_FFFFFFFF,
                    R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0);
        } else {
            optCardViewCornerInfo = new OptCardViewCornerInfo(mResources,
                    R.dimen.dimen_82, R.dimen.dimen_82, R.color.color_88000000
                    , R.dimen.dimen_24, R.color.color_FFFFFFFF,
                    R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0);
        }
        return optCardViewCornerInfo;
    }

    /**
     * For common type codes, the corner is rebuilt from rights. Otherwise, education single
     * classes get a purchased mark, and other cards go through the VIP check. The event is null on
     * normal updates and non-null when a corner event drives the call, which decides whether the
     * draw manager is told to refresh.
     */
    private void handleVideoViewLeftTopConerByVipInfo(VideoEduViewInfo.RefreshCornerMarkEvent event, boolean hasGlobalFocus) {
        if (mVideoEduViewInfo == null) {
            return;
        }

        if (handleCommonLeftTop()) {
            if ("1017".equals(mVideoEduViewInfo.getTypeCode())) {
                // Type "1017" skips the rights query: visibility comes from the bean's stored
                // rights, and the corner is always set and refreshed.
                int visible = LeftTopMarkVisibilityUtil.getLeftTopMarkVisibility(mVideoEduViewInfo, PRODUCT_CODE_VIDEO.equals(mVideoEduViewInfo.getProductCode()) || mVideoEduViewInfo.isShowMark(),
                        mVideoEduViewInfo.getLeftTopCornerUrl(),
                        mVideoEduViewInfo.getHasRights(), hasGlobalFocus,
                        mVideoEduViewInfo.getCategoryId(), mVideoEduViewInfo.getVendorId(),
                        mVideoEduViewInfo.getTypeCode(),
                        mVideoEduViewInfo.getPrice(), false);
                String url = mVideoEduViewInfo.getLeftTopCornerUrl();
                OptCardViewCornerInfo leftTopsCornerInfo = getLeftTopsCornerInfo();
                leftTopsCornerInfo.setImageUrl(url);
                leftTopsCornerInfo.setVisible(visible == View.VISIBLE);
                mOptCommonCardViewInfo.setLeftTopsCornerInfo(leftTopsCornerInfo);
                updateLeftTopCorner();
            } else {
                if (handleLeftTopIcon()) {
                    return;
                }
                // Shown as a common VIP card when marks are enabled or for products "48" and "70".
                boolean isCommonVipCardShow = mVideoEduViewInfo.isShowMark() || "48".equals(mVideoEduViewInfo.getProductCode()) || "70".equals(mVideoEduViewInfo.getProductCode());
                // True only for product "36" with type "2008", "2001" or "1001". Inside this
                // branch the type is already one of the common codes, so only "1001" with "36" can
                // give true.
                boolean needShowVipCorner = ("2008".equals(mVideoEduViewInfo.getTypeCode()) ||
                        "2001".equals(mVideoEduViewInfo.getTypeCode()) ||
                        "1001".equals(mVideoEduViewInfo.getTypeCode())) ? "36".equals(mVideoEduViewInfo.getProductCode()) : false;
                CommonSenateParam param = new CommonSenateParam(mVideoEduViewInfo.getProductCode(), CommonSenateParam.getTypeByProductCode(mVideoEduViewInfo.getProductCode()), mVideoEduViewInfo.getPrice(),
                        String.valueOf(mVideoEduViewInfo.getVipId()), String.valueOf(mVideoEduViewInfo.getId()), "", mVideoEduViewInfo.getIsPointFee());
                param.setBuyType(mVideoEduViewInfo.getBuyType());
                param.setPresale(mVideoEduViewInfo.getPresale());
                // Current rights for this item. A returned mark URL, mark resource and rights flag
                // are written back into the bean, so later focus updates reuse them.
                CommonVipInfo commonVipInfo = MiddlewareEnv.getInstance().chargeRightsIsNeedRefresh(param);
                if (commonVipInfo != null) {
                    String leftTopCornerUrl = commonVipInfo.getRightsMark();
                    if (!TextUtils.isEmpty(leftTopCornerUrl)) {
                        mVideoEduViewInfo.setLeftTopCornerUrl(leftTopCornerUrl);
                    }
                    mVideoEduViewInfo.setLeftTopCornerIdBean(commonVipInfo.getRightsMarkIdBean());
                    mVideoEduViewInfo.setHasRights(commonVipInfo.isHasRights());
                } else {
                    LogUtil.e(TAG, "commonVipInfo == null, corner-icon will not set.");
                }

                int visible = LeftTopMarkVisibilityUtil.getLeftTopMarkVisibility(mVideoEduViewInfo, isCommonVipCardShow, mVideoEduViewInfo.getLeftTopCornerUrl(),
                        mVideoEduViewInfo.getHasRights(), hasGlobalFocus,
                        mVideoEduViewInfo.getCategoryId(),
                        mVideoEduViewInfo.getVendorId(),
                        mVideoEduViewInfo.getTypeCode(), mVideoEduViewInfo.getPrice(), needShowVipCorner);
                // A corner is built only if the bean has a left-top URL or resource bean.
                if (!TextUtils.isEmpty(mVideoEduViewInfo.getLeftTopCornerUrl()) || mVideoEduViewInfo.getLeftTopCornerIdBean() != null) {
                    OptCardViewCornerInfo leftTopsCornerInfo = getLeftTopsCornerInfo();
                    // A resource with a positive id replaces the URL image with a local drawable,
                    // type 2.
                    if(mVideoEduViewInfo.getLeftTopCornerIdBean() != null
                            && mVideoEduViewInfo.getLeftTopCornerIdBean().getId() > 0){
                        leftTopsCornerInfo.setImageDrawable(mVideoEduViewInfo.getLeftTopCornerIdBean().getResources(),
                                mVideoEduViewInfo.getLeftTopCornerIdBean().getId());
                        leftTopsCornerInfo.setCornerType(2);
                    }
                    // The corner is attached only for video products or beans with showMark;
                    // otherwise the card info keeps its previous left-top entry.
                    if (PRODUCT_CODE_VIDEO.equals(mVideoEduViewInfo.getProductCode())) {
                        leftTopsCornerInfo.setVisible(visible == View.VISIBLE);
                        mOptCommonCardViewInfo.setLeftTopsCornerInfo(leftTopsCornerInfo);
                    } else if (mVideoEduViewInfo.isShowMark()) {
                        leftTopsCornerInfo.setVisible(visible == View.VISIBLE);
                        mOptCommonCardViewInfo.setLeftTopsCornerInfo(leftTopsCornerInfo);
                    }
                    updateLeftTopCorner();
                }
            }
        } else {
            // Education single classes get the purchased mark; every other card goes through the
            // VIP poster and corner check.
            if (PRODUCT_CODE_EDU.equals(mVideoEduViewInfo.getProductCode()) && isEduSingleClass()) {
                setSeparateMedias(event);
            } else {
                setVipLeftDays(event);
            }
        }
    }

    /**
     * 教育零售单个音频或课件
     */
    private boolean isEduSingleClass() {
        // True for a positive separate price or type "2009": for example, price 0 with type "2009"
        // is true.
        return mVideoEduViewInfo != null && (mVideoEduViewInfo.getSeparatePrice() > 0 || "2009".equals(mVideoEduViewInfo.getTypeCode()));
    }

    /**
     * Looks up single-purchase education rights and marks this card as bought when one matching
     * resource still has time left.
     */
    private void setSeparateMedias(VideoEduViewInfo.RefreshCornerMarkEvent event) {
        CommonSenateParam param = new CommonSenateParam();
        param.setType(2);

        CommonVipInfo commonVipInfo = MiddlewareEnv.getInstance().chargeRightsIsNeedRefresh(param);
        LogUtil.d(TAG, "onSuccess--");
        if (commonVipInfo != null) {
            LogUtil.d(TAG, "onSuccess--commonVipInfo---" + commonVipInfo);
            List<ResourceRightsInfo.ResourceInfo> vipEdu = commonVipInfo.getVipEduSingle();
            if (vipEdu != null && vipEdu.size() > 0) {
                long resourceId = mVideoEduViewInfo.getId();
                LogUtil.d(TAG, "mVideoEduViewInfo.getId()---", resourceId);
                for (ResourceRightsInfo.ResourceInfo resourceInfo : vipEdu) {
                    if (TextUtils.equals(resourceInfo.resourceId, String.valueOf(resourceId))) {
                        long currentTime = System.currentTimeMillis();
                        // endTime is read as seconds: with endTime 1000 and a current time of
                        // 900000 ms, the result is 1000 - 900 = 100, which is more than 0, so the
                        // bought mark is shown.
                        double endTime = (double) resourceInfo.endTime - currentTime / 1000.0;
                        LogUtil.d(TAG, "endTime---", endTime);
                        if (!isEduSingleClass() || endTime <= 0) {
                            continue;
                        }

                        OptCardViewCornerInfo leftTopsCornerInfo = getLeftTopsCornerInfo();
                        leftTopsCornerInfo.setImageDrawable(mResources, R.drawable.mdui_mark_card_buyed);
                        leftTopsCornerInfo.setCornerType(2);
                        leftTopsCornerInfo.setVisible(true);
                        mOptCommonCardViewInfo.setLeftTopsCornerInfo(leftTopsCornerInfo);
                        LogUtil.d(TAG, "leftTopsCornerInfo---", leftTopsCornerInfo);
                        // Refreshes drawing only for event-driven calls; during a normal update
                        // the full redraw follows anyway.
                        if (event != null) {
                            updateLeftTopCorner();
                        }
                    }
                }
            }
        }
    }

    private void getVipAccount(final VideoEduViewInfo.RefreshCornerMarkEvent event) {
        // Product "31" first asks for a specific education VIP record. If one exists, the focus
        // poster becomes the poster and the general rights query is skipped.
        if("31".equals(mVideoEduViewInfo.getProductCode())){
            LogUtil.i(TAG, "getVipAccount: id=", mVideoEduViewInfo.getId());
            ResourceRightsInfo.ResourceInfo resourceInfo = MiddlewareEnv.getInstance().getEduVipInfo(260, String.valueOf(mVideoEduViewInfo.getId()));
            LogUtil.i(TAG, "getVipAccount: resourceInfo=", resourceInfo);
            if(resourceInfo != null){
                setPosterUrl(mVideoEduViewInfo.getFocusPosterUrl());
                LogUtil.i(TAG, "getVipAccount: getFocusPosterUrl=", mVideoEduViewInfo.getFocusPosterUrl());
                if (event != null) {
                    updatePoster();
                }
                return;
            }
        }
        CommonSenateParam param = new CommonSenateParam();
        param.setType(2);

        // General rights: if the VIP education list contains this id, the focus poster is used.
        CommonVipInfo commonVipInfo = MiddlewareEnv.getInstance().chargeRightsIsNeedRefresh(param);
            LogUtil.i(TAG, "onSuccess--");
            if (commonVipInfo != null) {
                LogUtil.i(TAG, "onSuccess--commonVipInfo---" + commonVipInfo);
                List<ResourceRightsInfo.ResourceInfo> vipEdu = commonVipInfo.getVipEdu();
                long resourceId = mVideoEduViewInfo.getId();
                if (vipEdu != null && !vipEdu.isEmpty()) {
                    for (ResourceRightsInfo.ResourceInfo resourceInfo : vipEdu) {
                        if (!String.valueOf(resourceId).equals(resourceInfo.resourceId)) {
                            continue;
                        }
                        setPosterUrl(mVideoEduViewInfo.getFocusPosterUrl());
                        if (event != null) {
                            updatePoster();
                        }

                        break;
                    }
                } else {
                    String leftTopCornerUrl = commonVipInfo.getRightsMark();
                    if (!TextUtils.isEmpty(leftTopCornerUrl)) {
                        mVideoEduViewInfo.setLeftTopCornerUrl(leftTopCornerUrl);
                    }

                    if (!TextUtils.isEmpty(mVideoEduViewInfo.getLeftTopCornerUrl())) {
                        OptCardViewCornerInfo leftTopsCornerInfo = getLeftTopsCornerInfo();

                        // The three conditions together attach the corner when showMark is set or
                        // the product is video.
                        if (PRODUCT_CODE_EDU.equals(mVideoEduViewInfo.getProductCode()) && mVideoEduViewInfo.isShowMark()) {
                            mOptCommonCardViewInfo.setLeftTopsCornerInfo(leftTopsCornerInfo);
                        } else if (mVideoEduViewInfo.isShowMark()) {
                            mOptCommonCardViewInfo.setLeftTopsCornerInfo(leftTopsCornerInfo);
                        } else if (PRODUCT_CODE_VIDEO.equals(mVideoEduViewInfo.getProductCode())) {
                            mOptCommonCardViewInfo.setLeftTopsCornerInfo(leftTopsCornerInfo);
                        }

                        if (event != null) {
                            updateLeftTopCorner();
                        }
                    }
                }
            }
    }

    /**
     * Only fills sizes not yet positive: mMeasuredWidth 0 takes the given width, while an existing
     * 300 is kept. The size is used by the info runnable and by the dimen_154 height checks.
     */
    public void setViewSize(int width, int height) {

        LogUtil.d(TAG, "mOptCommonCardViewInfo,setViewSize-  width --", width, "--height=", height,
                "--mWidth--", mMeasuredWidth, "--mHeight", mMeasuredHeight);

        if (mMeasuredWidth <= 0) {
            mMeasuredWidth = width;
        }
        if (mMeasuredHeight <= 0) {
            mMeasuredHeight = height;
        }
    }

    /**
     * Delivered on the main thread while subscribed. New-corner cards rebuild the left-top and
     * free bottom corners and refresh drawing. Old cards rerun the rights-based left-top logic
     * with the current focus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCornerMark(VideoEduViewInfo.RefreshCornerMarkEvent event) {
        LogUtil.i(TAG, "updateCornerMark() view : ", hashCode());
        if (mOptCommonCardViewInfo.isNewCornerMediaResources()) {
            updateNewCornerByLeftTop();
            updateLeftTopCorner();
            handleVideoBottomCorner();
        } else {
            handleVideoViewLeftTopConerByVipInfo(event, mIsFocus);
        }
    }

    private void setPosterUrl(String posterUrl) {
        // Only the card info is changed; callers call updatePoster when the draw manager must
        // reload it.
        mOptCommonCardViewInfo.setPosterUrl(posterUrl);
    }

    /**
     * Walks up to the nearest CompositeCardView, then searches that ancestor's parent's direct
     * children for a TextView tagged "cardTitle". It returns null if there is no such ancestor,
     * parent or child.
     */
    private TextView findTitleView() {
        ViewParent viewParent = getParent();
        while (viewParent != null && !(viewParent instanceof CompositeCardView)) {
            viewParent = viewParent.getParent();
        }
        if (viewParent == null || viewParent.getParent() == null || !(viewParent.getParent() instanceof ViewGroup)) {
            return null;
        }

        ViewGroup parent = (ViewGroup) viewParent.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (!(view instanceof TextView)) {
                continue;
            }
            Object tag = view.getTag();
            if (!(tag instanceof String) || !"cardTitle".equals(tag)) {
                continue;
            }
            return (TextView) view;
        }
        return null;
    }

    @Override
    public EventListener.IOtherEventListener getOtherEventListener() {
        // No other-event listener is kept; the setter below ignores its argument.
        return null;
    }

    @Override
    public void setOtherEventListener(EventListener.IOtherEventListener otherEventListener) {

    }

    @Override
    public IShowInfo getShowInfo() {
        // Returns null; the bean held in mShowInfo is not exposed through this method.
        return null;
    }

    /**
     * Read by updateVideoView to choose the small poster, so it must be set before the bean is
     * applied.
     */
    public void setmIsSmallView(boolean isSmall) {
        this.mIsSmallView = isSmall;
    }

    @Override
    public void focusStateChanged(boolean hasFocus) {
        LogUtil.d(TAG, "focusStateChanged");
        // Runs the focus update. Losing focus also forces a redraw, so onDraw restores clipping
        // and the parent's bounds.
        updateView(hasFocus);

        if (!hasFocus) {
            invalidate();
        }
    }

    @Override
    public void preLoadPoster(IShowInfo bean, boolean isGif) {
        // releaseRes() also unsubscribes from the EventBus before the base class preloads the
        // poster.
        releaseRes();
        super.preLoadPoster(bean, isGif);
    }

}
