/*
 * Abstract base for a short-video menu bar with like, collect, learn, full-video, collection and
 * full-screen controls; subclasses supply the layout and most of the behaviour. Collect handling
 * is implemented here: setCollectData and updateMenuFavoriteData record the flag and redraw the
 * button according to the container's current focus. Like handling is left abstract. On hover
 * enter, focus moves to the hovered view, so pointer and remote navigation share one highlight.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ju.component.common.CommonApiImp;
import com.ju.component.common.baseImp.view.ExposureLinearLayout;
import com.ju.component.common.baseImp.view.ExposureRelativeLayout;
import com.ju.component.common.imp.R;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.widget.JuExposureButton;

/**
 * Being abstract, it leaves onClick and onFocusChange to subclasses and implements only onHover
 * itself.
 */
public abstract class BaseShortVideoMenuView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnHoverListener {
    private static final String TAG = "ShortVideoMenuView";

    /**
     * Set through setShortVideoMenuListener; it stays null until then.
     */
    protected OnShortVideoMenuListener mShortVideoMenuListener;
    protected RelativeLayout mUserBtnContainer;
    protected ExposureRelativeLayout mLlLike;
    protected JuExposureButton mTvLike;
    protected ExposureRelativeLayout mLlCollect;
    protected JuExposureButton mTvCollect;
    protected ExposureLinearLayout mLlStartLearn;
    protected boolean mIsInPlayer = false;
    protected ExposureLinearLayout mTvWatchFullVideoContainer;
    protected JuExposureButton mTvWatchFullVideo;
    protected ExposureLinearLayout mTvWatchCollectionContainer;
    protected JuExposureButton mTvWatchCollection;
    protected ExposureLinearLayout mLlFullScreen;
    protected JuExposureButton mTvFullScreen;
    /**
     * The last known states. mIsCollected is updated by both collect methods, even when the button
     * is not redrawn.
     */
    protected boolean mIsLiked, mIsCollected;
    protected LottieAnimationView mIVPraiseAnim;
    /**
     * Icon for the collected, unfocused state, fetched once per view from the platform drawable
     * service.
     */
    private final Drawable mCollectedNormal;

    public BaseShortVideoMenuView(Context context) {
        this(context, null);
    }

    public BaseShortVideoMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseShortVideoMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs inside this constructor, before mCollectedNormal is assigned and before
        // any subclass field initializers, so it must not rely on either.
        initView(context);
        mCollectedNormal = CommonApiImp.getPlatService(IDrawableService.class).getIcon(IDrawableService.IconEnum.COLLECTION);
    }

    public abstract void initView(Context context);

    public abstract void configMenuBtn(TileShowBean tileShowBean,
                                       String baseProgramId,boolean isCollected, boolean isLiked);

    public abstract void setCollectBtnVisible(int visiable);

    public abstract void setLikeBtnVisible(int visiable);

    public void setShortVideoMenuListener(OnShortVideoMenuListener shortVideoMenuListener) {
        this.mShortVideoMenuListener = shortVideoMenuListener;
    }

    public abstract void setIsInPlayer(boolean isInPlayer);

    public abstract void setUpLearningButton(boolean isDownload);

    public abstract void setWatchFullVideoVisible(int visibility);

    public abstract void setWatchCollectionVisible(int visibility);

    public abstract void setVoiceTag();

    public abstract void setFullScreenVisible(int visibility, String entranceGotoParams);

    public abstract void setHDBtnVisible(int visibility);

    public abstract void setBtnFocusable(boolean focusable);

    /**
     * 设置收藏
     */
    public void updateCollectBtn(boolean isFavorite, boolean isHasFocus) {
        mIsCollected = isFavorite;
        // mTvCollect is dereferenced without a null check, so this must run only after initView
        // has assigned it.
        mTvCollect.setText(isFavorite ? getResources().getString(R.string.common_short_video_collected_video)
                : getResources().getString(R.string.common_short_video_collect_video));
        // When focused, both states use the style_* focus drawables. When unfocused, the collected
        // state uses the platform icon and the uncollected state uses the normal style drawable.
        if (isHasFocus) {
            mTvCollect.setDrawable(0, isFavorite ? getResources().getDrawable(R.drawable.style_collected_focus)
                    : getResources().getDrawable(R.drawable.style_uncollected_focus));
        } else {
            if (isFavorite) {
                mTvCollect.setDrawable(0, mCollectedNormal);
            } else {
                mTvCollect.setDrawable(0, getResources().getDrawable(R.drawable.style_uncollected_normal));
            }
        }
    }

    /**
     * 同步收藏状态
     */
    public void setCollectData(boolean isFavorite) {
        mIsCollected = isFavorite;
        // Without the container, only the flag is stored, and the button keeps its old look until
        // the next update.
        if (mLlCollect != null) {
            updateCollectBtn(isFavorite, mLlCollect.hasFocus());
        }
    }

    public abstract void updateLikeBtn(boolean variable, boolean isHasFocus);

    public abstract void setLikeData(boolean variable);

    public abstract void setLikeNum(long likeNum);

    public abstract void resetButtonSize();

    public abstract void updateLikeData(boolean isLiked, long rate, View view);

    public abstract void updateMenuLikeData(TileShowBean tileShowBean, boolean isLiked);

    public void updateMenuFavoriteData(boolean isFavorite) {
        // Delegates, so favorite updates from outside take the same path as setCollectData.
        setCollectData(isFavorite);
    }

    @Override
    public boolean onHover(View view, MotionEvent event) {
        // Enabling focus in touch mode before the request lets the hovered view take focus even
        // while touch mode is on.
        if (event != null && event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        // Returning false leaves the hover event unconsumed, so the view's own hover handling
        // still runs.
        return false;
    }
}
