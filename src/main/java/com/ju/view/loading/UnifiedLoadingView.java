/*
 * Hosts one loading or progress implementation at a time, chosen by a style, centres it inside
 * this layout and forwards calls to it. setStyle removes the children and both inner references,
 * builds the implementation for the style, then initView adds it and reapplies the title,
 * description and size mode cached in fields, so those values survive a style change. Loading-only
 * calls such as titles and colour style reach only mInnerLoadingView, and setProgress, setMax,
 * colours and corner radius reach only mInnerProgressView; for the other kind of style they do
 * nothing. When inflated from XML, integer attributes are mapped to SizeMode and Style, with size
 * mode applied before style.
 */
package com.ju.view.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.feedback.loading.BaseCircularLoadingView;
import com.ju.feedback.loading.CircularLoadingViewImpl;
import com.ju.feedback.loading.CircularProgressLoadingImpl;
import com.ju.feedback.loading.CircularProgressViewImpl;
import com.ju.feedback.loading.HomePageCircularLoadingImpl;
import com.ju.feedback.loading.LinearLoadingViewImpl;
import com.ju.feedback.loading.LinearProgressViewImpl;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

public class UnifiedLoadingView extends RelativeLayout implements ILoadingView, IProgressView {

    private static final String TAG = "UnifiedLoadingView";

    /**
     * Non-null only for a loading style whose construction succeeded; setStyle assigns at most one
     * of this and mInnerProgressView.
     */
    private ILoadingView mInnerLoadingView;

    /**
     * Non-null only for LinearProgress or CircularProgress; NormalCircularProgress is held in
     * mInnerLoadingView instead.
     */
    private IProgressView mInnerProgressView;

    /**
     * Kept here as well as on the inner view so initView can reapply it after setStyle swaps
     * implementations.
     */
    private CharSequence mTitle;

    private CharSequence mDescription;

    /**
     * Reapplied by initView to every newly built loading view, so setting it before setStyle still
     * takes effect.
     */
    private SizeMode mSizeMode = SizeMode.MODE_FULLSCREEN;

    /**
     * Integer codes read from the loadingStyle XML attribute; setStyle(int) maps them to Style,
     * and any other value falls back to CircularLoading.
     */
    private static final int CIRCULAR_LOADING = 0;

    private static final int LINEAR_LOADING = 1;

    private static final int CIRCULAR_LOADING_V2 = 2;

    private static final int LINEAR_PROGRESS = 3;

    private static final int CIRCULAR_PROGRESS = 4;

    private static final int NORMAL_CIRCULAR_PROGRESS = 5;

    /**
     * Reused by onDraw for the acceptance overlay.
     */
    private final Paint mDebugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * With null attrs, init does nothing, so the view stays empty until setStyle is called.
     */
    public UnifiedLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Size mode is set first while no inner view exists; it is only stored, and setStyle then
     * applies it to the view it builds.
     */
    public UnifiedLoadingView(Context context, Style style, SizeMode sizeMode) {
        this(context, null);
        setSizeMode(sizeMode);
        setStyle(style);
    }

    public UnifiedLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceUtil.styleableIntArray(context,
                    "UnifiedLoadingView", R.styleable.UnifiedLoadingView));
            int loadingStyle = a.getInt(R.styleable.UnifiedLoadingView_loadingStyle, CIRCULAR_LOADING); // 默认为圆形loading
            // Read as a SizeMode ordinal; setSizeMode(int) turns an out-of-range value into
            // MODE_FULLSCREEN.
            int sizeMode = a.getInt(R.styleable.UnifiedLoadingView_sizeMode, 0);
            LogUtil.i(TAG, "init: loadingStyle=", loadingStyle, ", sizeMode=", sizeMode, ", attrs=", attrs);
            // Must come before setStyle so the size from XML is already stored when initView
            // configures the new inner view.
            setSizeMode(sizeMode);
            setStyle(loadingStyle);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // debug
        JuAcceptanceManager.drawAcceptacneCenter(canvas, mDebugPaint, getWidth(), getHeight());
    }

    /**
     * Example: 3 maps to LinearProgress, while 0 or an unknown code such as 7 maps to
     * CircularLoading.
     */
    private void setStyle(int loadingStyle) {
        if (loadingStyle == LINEAR_LOADING) {
            setStyle(Style.LinearLoading);
        } else if (loadingStyle == CIRCULAR_LOADING_V2) {
            setStyle(Style.CircularLoadingV2);
        } else if (loadingStyle == LINEAR_PROGRESS) {
            setStyle(Style.LinearProgress);
        } else if (loadingStyle == CIRCULAR_PROGRESS) {
            setStyle(Style.CircularProgress);
        } else if (loadingStyle == NORMAL_CIRCULAR_PROGRESS) {
            setStyle(Style.NormalCircularProgress);
        } else {
            setStyle(Style.CircularLoading);
        }
    }

    @Override
    public void setColorStyle(ColorStyle colorStyle) {
        // Colour style is not cached, so it is lost when setStyle builds a new inner view and must
        // be set again afterwards.
        if (mInnerLoadingView != null) {
            mInnerLoadingView.setColorStyle(colorStyle);
        }
    }

    @Override
    public ColorStyle getColorStyle() {
        if (mInnerLoadingView != null) {
            // Returns null for progress styles, where no loading view exists.
            return mInnerLoadingView.getColorStyle();
        }
        return null;
    }

    public void setStyle(Style style) {
        Context context = getContext();
        // Old children are detached and both references nulled first, so a failed or unmatched
        // construction leaves the view empty rather than showing a stale implementation.
        removeAllViews();
        mInnerLoadingView = null;
        mInnerProgressView = null;
        // Any Throwable from an implementation constructor is logged and swallowed; initView still
        // runs and adds nothing in that case. A style that matches no branch, such as null, also
        // leaves the view empty.
        try {
            if (style == Style.CircularLoading) {
                mInnerLoadingView = new CircularLoadingViewImpl(context);
            } else if (style == Style.CircularLoadingV2) {
                // Same class as CircularLoading, but the builder makes it draw with
                // HomePageCircularLoadingImpl.
                mInnerLoadingView = new CircularLoadingViewImpl(context, new BaseCircularLoadingView.IJuLoadingViewCustom() {
                    @Override
                    public BaseCircularLoadingView.IJuLoadingViewImp build(Context context, BaseCircularLoadingView loadingView) {
                        return new HomePageCircularLoadingImpl(context, loadingView);
                    }
                });
            } else if (style == Style.LinearLoading) {
                mInnerLoadingView = new LinearLoadingViewImpl(context);
            } else if (style == Style.LinearProgress) {
                // Lollipop and later use the three-argument constructor with null attributes and
                // style 0; older releases use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mInnerProgressView = new LinearProgressViewImpl(context, null, 0);
                } else {
                    mInnerProgressView = new LinearProgressViewImpl(context);
                }
            } else if (style == Style.CircularProgress) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mInnerProgressView = new CircularProgressViewImpl(context, null, 0);
                } else {
                    mInnerProgressView = new CircularProgressViewImpl(context);
                }
            } else if (style == Style.NormalCircularProgress) {
                // Stored as a loading view, so this style takes title, description and size mode
                // but ignores setProgress and setMax calls made here.
                mInnerLoadingView = new CircularProgressLoadingImpl(context, new BaseCircularLoadingView.IJuLoadingViewCustom() {
                    @Override
                    public BaseCircularLoadingView.IJuLoadingViewImp build(Context context, BaseCircularLoadingView loadingView) {
                        return new CircularProgressLoadingImpl.DefaultProgressLoadingImpl(context, loadingView, true);
                    }
                });
            }
        } catch (Throwable t) {
            LogUtil.e(TAG, "setStyle: throwable=", t);
        }
        initView();
    }

    private void initView() {
        // Both kinds share one set of wrap_content params centred in the parent; -1 is
        // RelativeLayout.TRUE for the rule.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT, -1);
        if (mInnerLoadingView != null) {
            // The cast assumes each implementation is a View; cached values are pushed after
            // adding, and title or description may be null if never set.
            addView((View) mInnerLoadingView, params);

            mInnerLoadingView.setTitle(mTitle);
            mInnerLoadingView.setDescription(mDescription);
            mInnerLoadingView.setSizeMode(mSizeMode);
        }

        if (mInnerProgressView != null) {
            // Progress views get no title, description or size mode from here.
            addView((View) mInnerProgressView, params);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stored even when no loading view exists, so it shows once a loading style is set.
        mTitle = title;
        if (mInnerLoadingView != null) {
            mInnerLoadingView.setTitle(title);
        }
    }

    @Override
    public void setDescription(CharSequence desc) {
        mDescription = desc;
        if (mInnerLoadingView != null) {
            mInnerLoadingView.setDescription(desc);
        }
    }

    /**
     * 
     * @param sizeMode
     *            SizeMode#ordinal
     */
    private void setSizeMode(int sizeMode) {
        // Linear scan over the six ordinals: 2 becomes MODE_MINI_SCREEN, while -1 or 9 matches
        // none and becomes MODE_FULLSCREEN.
        for (SizeMode s : SizeMode.values()) {
            if (sizeMode == s.ordinal()) {
                setSizeMode(s);
                return;
            }
        }
        setSizeMode(SizeMode.MODE_FULLSCREEN);
    }

    @Override
    public void setSizeMode(SizeMode sizeMode) {
        mSizeMode = sizeMode;
        if (mInnerLoadingView != null) {
            mInnerLoadingView.setSizeMode(sizeMode);
        }
    }

    @Override
    public TextView getTitleTextView() {
        // Null for progress styles or after a failed construction.
        if (mInnerLoadingView == null) {
            return null;
        }
        return mInnerLoadingView.getTitleTextView();
    }

    @Override
    public TextView getDescriptionTextView() {
        if (mInnerLoadingView == null) {
            return null;
        }
        return mInnerLoadingView.getDescriptionTextView();
    }

    @Override
    public void setProgress(int progress) {
        // No-op unless the style is LinearProgress or CircularProgress.
        if (mInnerProgressView != null) {
            mInnerProgressView.setProgress(progress);
        }
    }

    @Override
    public void setMax(int max) {
        if (mInnerProgressView != null) {
            mInnerProgressView.setMax(max);
        }
    }

    @Override
    public void setProgressColor(int type, int[] colors) {
        if (mInnerProgressView != null) {
            mInnerProgressView.setProgressColor(type, colors);
        }
    }

    @Override
    public void setCornerRadius(int radius) {
        if (mInnerProgressView != null) {
            mInnerProgressView.setCornerRadius(radius);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Visibility is set on this layout first and then mirrored onto whichever inner view
        // exists.
        super.setVisibility(visibility);
        if (mInnerLoadingView != null) {
            mInnerLoadingView.setVisibility(visibility);
        }
        if (mInnerProgressView != null) {
            mInnerProgressView.setVisibility(visibility);
        }
    }

    /**
     * XML codes 0 to 5 happen to follow this order, but setStyle(int) maps them by explicit
     * branches, so reordering here does not change what XML means.
     */
    public enum Style {
        /**
         * 圆圈loading
         */
        CircularLoading,
        /**
         * 线性loading
         */
        LinearLoading,
        /**
         * 圆圈loading v2
         */
        CircularLoadingV2,
        /**
         * 线性进度值loading
         */
        LinearProgress,
        /**
         * 圆圈进度值loading
         */
        CircularProgress,
        /**
         * 圆圈loading + 进度实现外形变化
         */
        NormalCircularProgress
    }

    /**
     * XML stores these by ordinal, so reordering or inserting values changes which mode an
     * existing layout attribute selects.
     */
    public static enum SizeMode {
        /**
         * 大屏
         */
        MODE_FULLSCREEN,
        /**
         * 中屏
         */
        MODE_MEDIUM_SCREEN,
        /**
         * 小屏
         */
        MODE_MINI_SCREEN,
        /**
         * 短视频窗口模式
         */
        MODE_SHORT_VIDEO_SCREEN,
        /*
         * scence mode for fitness
         */
        MODE_FITNESS_MINI_SCREEN,

        MODE_PIP_MINI_SCREEN
    };

    /**
     * Forwarded only to loading implementations through setColorStyle.
     */
    public enum ColorStyle {
        /**
         * 普通
         */
        Normal,
        /**
         * vip
         */
        VIP
    }
}
