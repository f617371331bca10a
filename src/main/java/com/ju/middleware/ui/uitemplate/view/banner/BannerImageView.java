/*
 * Runs an image carousel with two stacked ImageViews. One view shows the current URL while the
 * other is loaded with the next URL and slid in by a 600 ms ValueAnimator. An IBannerTransformer
 * turns the animator's fraction into translations for both views. update() resets the carousel to
 * the first URL and loads it through Glide; when that load finishes, a delayed message is posted
 * to a main-looper handler. Each message runs one transition, and the end of each transition
 * advances the index, swaps the two view references and posts the next message. mWorking gates
 * every scheduling step, and pauseAnim and resumeAnim toggle it from the visibility callbacks that
 * the convert-view flag selects.
 */
package com.ju.middleware.ui.uitemplate.view.banner;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.IRequestListener;
import com.ju.lib.utils.glide.api.request.target.ITarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class BannerImageView extends RelativeLayout {

  private static final String TAG = "BannerImageView";

  /**
   * These two are role references into view A and view B. mCurrImageView is the one on screen and
   * mNextImageView receives the next URL; they swap after every transition, so either may point at
   * either view.
   */
  private ImageView mCurrImageView;
  private ImageView mNextImageView;
  private ImageView mImageViewBannerA;
  private ImageView mImageViewBannerB;

  /**
   * Milliseconds each image stays on screen before the next transition; it is read only at the
   * moment a delay is posted.
   */
  private int mDisplayTime = 20000;

  private ValueAnimator mValueAnimator;
  /**
   * Length of one slide transition in milliseconds.
   */
  private static final int AnimTime = 600;
  /**
   * Counts view-visibility callbacks in normal mode so the first one can be ignored; update()
   * zeroes it in convert-view mode.
   */
  private int mStateCount;

  private List<String> mBannerImageUrls;
  /**
   * Cached list size; 0 marks the empty state that both animator callbacks check before doing
   * anything.
   */
  private int mBannerImageUrlsSize;
  /**
   * Index of the URL shown in mCurrImageView, kept within 0..size-1 by the modulo in
   * onAnimationEnd.
   */
  private int mCurrFirstShownImageIndex;

  private static final int AnimTypeRightInLeftOut = 0;
  private static final int AnimTypeRightIn = 1;
  private static final int AnimTypeBubble = 2;

  private int mAnimType = AnimTypeRightInLeftOut;
  private IBannerTransformer mBannerTransformer;
  private int mBannerWidth;
  private int mBannerHeight;

  private PictureChangedListener mPictureChangedListener;

  private static final int MessageWhatHandleAnim = 100;
  private Handler mAnimHandler = new AnimHandler(this);

  // 当前是否处于工作状态
  private boolean mWorking = true;

  /**
   * Chooses which callbacks pause and resume the carousel: window visibility and detach when true,
   * view visibility when false.
   */
  private boolean mForConvertView = false;

  private Context mContext;

  public BannerImageView(Context context) {
    super(context);
    init(context);
  }

  public BannerImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    MdUiResourceManager.inflate(context, R.layout.template_banner_image_view, this);
    mContext = context;
    mCurrImageView = mImageViewBannerA = (ImageView) findViewById(R.id.image_view_banner_a);
    mNextImageView = mImageViewBannerB = (ImageView) findViewById(R.id.image_view_banner_b);
    // An animator exists from the start so resetAnim and resumeAnim can query it before any
    // transition has run.
    mValueAnimator = ValueAnimator.ofFloat(0, 1);

    // mAnimType starts at the right-in-left-out constant, so a transformer is set before the first
    // transition.
    initAnimType();
  }

  public void update(List<String> bannerImageUrls, boolean resumeAnim) {
    LogUtil.i(TAG, "update, urls: ", bannerImageUrls);
    // A still-running animation is cancelled before the views are reset. The empty url makes
    // loadImage return early, so no request is made.
    if (bannerImageUrls == null || bannerImageUrls.size() == 0) {
      pauseAnim();
      resetAnim();
      setImageForOnlyOneUrl();
      // Only the size is zeroed; mBannerImageUrls keeps the earlier list, which getFirstImageUrl
      // can still read.
      mBannerImageUrlsSize = 0;
      return;
    }

    if (mForConvertView) {
      mStateCount = 0;
    }

    mBannerImageUrls = bannerImageUrls;
    mBannerImageUrlsSize = mBannerImageUrls.size();

    // 重置banner动画的起始数据
    mCurrImageView = mImageViewBannerA;
    mNextImageView = mImageViewBannerB;
    mCurrImageView.setVisibility(VISIBLE);
    mCurrImageView.setTranslationX(0);
    mCurrImageView.setTranslationY(0);
    mNextImageView.setVisibility(INVISIBLE);

    mCurrFirstShownImageIndex = 0;
    if (mBannerImageUrlsSize == 1) {
      pauseAnim();
      resetAnim();
      setImageForOnlyOneUrl(bannerImageUrls.get(0));
    } else {
      // The resumeAnim argument only matters for two or more URLs; the single-URL and empty
      // branches always leave the carousel paused.
      mWorking = resumeAnim;

      if (mPictureChangedListener != null) {
        // The start is reported as a change from the last index. With 3 URLs, (0 - 1 + 3) % 3 = 2,
        // so the listener sees 2 -> 0.
        int prevIndex = ((mCurrFirstShownImageIndex - 1) + mBannerImageUrlsSize) % mBannerImageUrlsSize;
        mPictureChangedListener.picChanged(this,
            prevIndex, getUrlByIndex(prevIndex),
            mCurrFirstShownImageIndex, getUrlByIndex(mCurrFirstShownImageIndex));
      }

      // Dropping the pending message and the old animator listeners before the first load keeps an
      // earlier cycle from advancing the freshly reset index.
      removeMessages();
      resetAnim();
      initLoadImagesAndStartCarousel();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Only convert-view mode pauses on detach; normal mode relies on onVisibilityChanged instead.
    if (!mForConvertView) {
      return;
    }
    pauseAnim();
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // In convert-view mode, window visibility and detach drive the carousel, so view-visibility
    // changes are ignored here.
    if (mForConvertView) {
      return;
    }
    if (mStateCount == 0) {
      // 首次回调时忽略
      mStateCount += 1;
      return;
    }

    if (visibility == View.VISIBLE) {
      resumeAnim();
    } else {
      pauseAnim();
    }
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (!mForConvertView) {
      return;
    }
    if (visibility == VISIBLE) {
      resumeAnim();
    } else {
      pauseAnim();
    }
  }

  private void setImageForOnlyOneUrl() {
    setImageForOnlyOneUrl("");
  }

  private void setImageForOnlyOneUrl(String url) {
    mImageViewBannerA.setVisibility(VISIBLE);
    mImageViewBannerA.setTranslationX(0);
    mImageViewBannerA.setTranslationY(0);
    mImageViewBannerB.setVisibility(INVISIBLE);
    loadImage(url, mImageViewBannerA, null);
  }


  /**
   * Listeners are stripped before cancel and end, so a running slide stops without onAnimationEnd
   * advancing the index or posting a message. An idle animator is kept and reused.
   */
  private void resetAnim() {
    if (mValueAnimator == null) {
      mValueAnimator = ValueAnimator.ofFloat(0, 1);
    } else {
      mValueAnimator.removeAllUpdateListeners();
      mValueAnimator.removeAllListeners();
    }
    if (mValueAnimator.isRunning()) {
      mValueAnimator.cancel();
      mValueAnimator.end();
      mValueAnimator = ValueAnimator.ofFloat(0, 1);
    }
  }

  private void initLoadImagesAndStartCarousel() {
    // The first delay starts only after Glide reports success or failure for the current image. If
    // loadImage returns early because there is no usable context or the URL is empty, no callback
    // fires and nothing is scheduled.
    loadImage(getCurrImageUrl(), mCurrImageView, new LoadImageProgressListener() {
      @Override
      public void finish(boolean success) {
        startAnimDelay();
      }
    });
  }

  /**
   * Runs one transition. AnimHandler calls this when the delayed message fires.
   */
  private void startAnim() {
    // A fresh animator carries no listeners from the previous slide, so each run has exactly one
    // update listener and one lifecycle listener.
    resetMyAnim();
    if (!mWorking) {
      return;
    }

    mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float animatedFraction = animation.getAnimatedFraction();
        updatePositionByState(animatedFraction);
      }
    });

    mValueAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        // Clears any queued message so a second transition cannot be triggered while this one
        // runs.
        removeMessages();
        if (mBannerImageUrlsSize == 0 || mBannerImageUrlsSize == 1) {
          mValueAnimator.cancel();
          return;
        }
        // The next image starts loading as the slide begins. With a nonzero width, the transformer
        // places it a full width to the right at fraction 0, so it is off to the side until it
        // moves in.
        loadImage(getNextImageUrl(), mNextImageView, null);

        // update() leaves the next view INVISIBLE, and clear() hides both, so visibility is
        // restored before the views move.
        if (mCurrImageView.getVisibility() != VISIBLE) {
          mCurrImageView.setVisibility(VISIBLE);
        }
        if (mNextImageView.getVisibility() != VISIBLE) {
          mNextImageView.setVisibility(VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        removeMessages();
        if (mBannerImageUrlsSize == 0 || mBannerImageUrlsSize == 1) {
          mValueAnimator.cancel();
          return;
        }
        // Example with 3 URLs at index 2: prevIndex is 2 and nextIndex is (2 + 1) % 3 = 0, so the
        // carousel wraps to the first image.
        final int prevIndex = mCurrFirstShownImageIndex % mBannerImageUrlsSize;
        final int nextIndex = (mCurrFirstShownImageIndex + 1) % mBannerImageUrlsSize;
        mCurrFirstShownImageIndex = nextIndex;
        // After the swap, the view that just slid out (at minus the width) becomes the next view;
        // it is reloaded and repositioned at the following start.
        swapImageViewRef();

        // Scheduling here makes the display time count from the end of the slide. If the carousel
        // was paused during the slide, startAnimDelay returns and the cycle stops.
        startAnimDelay();

        if (mPictureChangedListener != null) {
          mPictureChangedListener.picChanged(BannerImageView.this, prevIndex, getUrlByIndex(prevIndex),
              nextIndex, getUrlByIndex(nextIndex));
        }
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    mValueAnimator.setDuration(AnimTime);
    mValueAnimator.start();
  }

  /**
   * Keeps at most one pending transition message by replacing any earlier one, and posts nothing
   * while paused.
   */
  private void startAnimDelay() {
    if (!mWorking) {
      return;
    }
    removeMessages();
    mAnimHandler.sendEmptyMessageDelayed(MessageWhatHandleAnim, mDisplayTime);
  }

  /**
   * 交换两个ViewRef
   */
  private void swapImageViewRef() {
    View temp = mCurrImageView;
    mCurrImageView = mNextImageView;
    mNextImageView = (ImageView) temp;
  }

  /**
   * 根据索引获取对应的url
   */
  private String getUrlByIndex(int index) {
    // Indices at or beyond the list size fall back to the last URL. The callers pass values
    // already reduced modulo the size, so they are never negative.
    int size = mBannerImageUrls.size();
    if (index < size) {
      return mBannerImageUrls.get(index);
    } else {
      return mBannerImageUrls.get(size - 1);
    }
  }

  private String getCurrImageUrl() {
    if (mBannerImageUrlsSize == 0) {
      return "";
    }
    // The modulo keeps the lookup within the list bounds.
    return mBannerImageUrls.get(mCurrFirstShownImageIndex % mBannerImageUrlsSize);
  }

  private String getNextImageUrl() {
    if (mBannerImageUrlsSize == 0) {
      return "";
    }
    return mBannerImageUrls.get((mCurrFirstShownImageIndex + 1) % mBannerImageUrlsSize);
  }

  /**
   * 动画执行期间，根据动画完成比例更新两张图片的位置
   *
   * @param fraction 当前动画完成比例
   */
  private void updatePositionByState(float fraction) {

    if (mCurrImageView == null || mNextImageView == null) {
      return;
    }

    // Until setSize supplies dimensions, width and height are 0. The right-in-left-out transformer
    // then returns 0 for every fraction, so neither view moves.
    mCurrImageView.setTranslationX(mBannerTransformer.getCurrImageViewTranslationX(mBannerWidth,
        mBannerHeight, fraction));
    mCurrImageView.setTranslationY(mBannerTransformer.getCurrImageViewTranslationY(mBannerWidth,
        mBannerHeight, fraction));

    mNextImageView.setTranslationX(mBannerTransformer.getNextImageViewTranslationX(mBannerWidth,
        mBannerHeight, fraction));
    mNextImageView.setTranslationY(mBannerTransformer.getNextImageViewTranslationY(mBannerWidth,
        mBannerHeight, fraction));
  }

  private void loadImage(String url, ImageView imageView, LoadImageProgressListener loadImageProgressListener) {
    if (!checkContextAvailable(mContext)) {
      return;
    }

    if (TextUtils.isEmpty(url)) {
      return;
    }

    // Both callbacks call loadImageProgressListener, so the carousel learns of completion whether
    // the load succeeded or failed.
    GlideUtils.loadImageWithListener(mContext, url, DefaultDrawable.fetchIdOfPlugin(getContext()), imageView, new IRequestListener<String, Drawable>() {
      @Override
      public boolean onException(Exception e, String model, ITarget<Drawable> target, boolean isFirstResource) {
        ViewUtils.GlideRequestReportManager glideRequestReportManager = new ViewUtils.GlideRequestReportManager();
        if (loadImageProgressListener != null) {
          loadImageProgressListener.finish(false);
        }
        glideRequestReportManager.onException(e, model, target, isFirstResource);
        return false;
      }

      @Override
      public boolean onResourceReady(Drawable resource, String model, ITarget<Drawable> target, boolean fromMemoryCache, boolean isFirstResource) {
        if (loadImageProgressListener != null) {
          loadImageProgressListener.finish(true);
        }
        return false;
      }
    }, new ITransformation[0]);
  }

  private boolean checkContextAvailable(Context context) {
    if (context == null) {
      return false;
    }
    // Activity is tested first because it is itself a ContextThemeWrapper, and a destroyed
    // Activity must fail here. Any other context type, such as an application context, is
    // rejected.
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      return !activity.isDestroyed();
    } else if (context instanceof ContextThemeWrapper) {
      return true;
    }
    return false;
  }

  /**
   * While a slide is running, its onAnimationEnd will schedule the next one, so nothing is posted
   * here. Otherwise a full mDisplayTime delay starts afresh.
   */
  public void resumeAnim() {
    mWorking = true;
    if (mValueAnimator != null && mValueAnimator.isRunning()) {
      return;
    }
    removeMessages();
    startAnimDelay();
  }

  /**
   * A slide already running still finishes, but its onAnimationEnd finds mWorking false and
   * schedules nothing.
   */
  public void pauseAnim() {
    mWorking = false;
    removeMessages();
  }

  /**
   * 移除待执行的动画消息，避免动画被重复触发
   */
  private void removeMessages() {
    mAnimHandler.removeMessages(MessageWhatHandleAnim);
  }

  /**
   * Unlike resetAnim, this always replaces a non-null animator. Listeners are removed before
   * cancel and end, so stopping a running slide triggers no advance.
   */
  private void resetMyAnim() {
    if (mValueAnimator == null) {
      mValueAnimator = ValueAnimator.ofFloat(0, 1);
      return;
    }

    mValueAnimator.removeAllUpdateListeners();
    mValueAnimator.removeAllListeners();
    if (mValueAnimator.isRunning()) {
      mValueAnimator.cancel();
      mValueAnimator.end();
    }
    mValueAnimator = ValueAnimator.ofFloat(0, 1);
  }

  public BannerImageView setForConvertView(boolean forConvertView) {
    mForConvertView = forConvertView;
    return this;
  }

  public interface LoadImageProgressListener {
    void finish(boolean success);
  }

  public interface PictureChangedListener {
    /**
     * 轮播图片发生改变
     */
    void picChanged(BannerImageView view, int prevIndex, String prevUrl, int currIndex, String currUrl);
  }

  /**
   * A non-positive value is read from the measured size in a posted runnable, after layout. For
   * example, setSize(0, 300) sets the height to 300 at once and takes the width later; any
   * transition before then uses the old width.
   */
  public BannerImageView setSize(int width, int height) {
    if (width > 0) {
      mBannerWidth = width;
    } else {
      post(new Runnable() {
        @Override
        public void run() {
          mBannerWidth = getMeasuredWidth();
        }
      });
    }
    if (height > 0) {
      mBannerHeight = height;
    } else {
      post(new Runnable() {
        @Override
        public void run() {
          mBannerHeight = getMeasuredHeight();
        }
      });
    }
    return this;
  }

  public BannerImageView setAnimType(int animType) {
    mAnimType = animType;
    initAnimType();
    return this;
  }

  /**
   * A value outside the three constants leaves the current transformer unchanged.
   */
  private void initAnimType() {
    switch (mAnimType) {
      case AnimTypeRightInLeftOut:
        mBannerTransformer = new BannerTransformerRightInLeftOut();
        break;
      case AnimTypeRightIn:
        mBannerTransformer = new BannerTransformerRightInLeftOut();
        break;
      case AnimTypeBubble:
        mBannerTransformer = new BannerTransformerRightInLeftOut();
        break;
      default:
        break;
    }
  }

  /**
   * 展示单张图片，不轮播
   *
   * @param showCertainPic 是否展示单个指定图片，图片url 为 certainUrl
   * @param certainUrl     需要展示的图片url
   */
  public void showOneCertainPic(boolean showCertainPic, String certainUrl) {
    // An empty certainUrl, or showCertainPic false, falls back to the first URL of the list. If
    // that is empty too, loadImage skips the request and view A keeps its current drawable.
    if (showCertainPic && !TextUtils.isEmpty(certainUrl)) {
      setImageForOnlyOneUrl(certainUrl);
    } else {
      setImageForOnlyOneUrl(getFirstImageUrl());
    }
  }

  public BannerImageView setPictureChangedListener(PictureChangedListener pictureChangedListener) {
    mPictureChangedListener = pictureChangedListener;
    return this;
  }

  /**
   * Hides both views, cancels their Glide requests and drops their drawables. The index, the pause
   * flag and any pending message are left as they are.
   */
  public void clear() {
    if (mImageViewBannerA != null) {
      mImageViewBannerA.setVisibility(View.INVISIBLE);
      GlideUtils.clear(getContext(), mImageViewBannerA);
      mImageViewBannerA.setImageDrawable(null);
    }

    if (mImageViewBannerB != null) {
      mImageViewBannerB.setVisibility(View.INVISIBLE);
      GlideUtils.clear(getContext(), mImageViewBannerB);
      mImageViewBannerB.setImageDrawable(null);
    }
  }

  private String getFirstImageUrl() {
    String firstUrl = "";
    if (mBannerImageUrls != null && mBannerImageUrls.size() != 0) {
      String url = mBannerImageUrls.get(0);
      if (!TextUtils.isEmpty(url)) {
        firstUrl = url;
      }
    }
    return firstUrl;
  }

  private static class AnimHandler extends Handler {
    /**
     * The weak reference lets a queued delayed message outlive the view without keeping it alive;
     * if the view has been collected, the message is ignored.
     */
    private final WeakReference<BannerImageView> mViewRef;

    public AnimHandler(BannerImageView view) {
      // Binding to the main looper makes startAnim and the view changes it makes run on the UI
      // thread.
      super(Looper.getMainLooper());
      mViewRef = new WeakReference<>(view);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      BannerImageView view = mViewRef.get();
      if (view != null) {
        view.startAnim();
      }
    }
  }

  /**
   * 支持设置新的时间
   *
   * @param time 每张图片的展示时长
   */
  public void setDisplayTime(int time) {
    LogUtil.i(TAG, "setDisplayTime() displayTime = ", time);
    // The new time applies from the next posted delay; a message already queued keeps its old
    // timing.
    this.mDisplayTime = time;
  }
}
