/*
 * A focusable text button that draws up to six icons and four subtitles around its centred title,
 * with optional shadow, focus scaling, a bottom gradient line and gradient text. Construction
 * reads styled attributes into per-slot arrays indexed by the public slot constants, picks a
 * background from theme, direction, full-background and vip flags, and may switch on marquee or
 * single-line mode. In normal mode onDraw shifts the canvas so the text, icons and subtitles are
 * centred as one group, then draws the text and places icons and subtitles relative to the shifted
 * centre. Marquee and single-line modes instead hand the left or top icon to TextView's compound
 * drawables and skip the custom icon and subtitle drawing. Focus changes drive the shadow helper,
 * scaling and marquee scrolling, and on attach the view can hand its background to a focusable
 * parent that has none.
 */
package com.ju.view.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.acceptance.JuPropertiesUtils;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.theme.JuTypedArrayManager;
import com.ju.view.R;
import com.ju.view.anim.AnimateTools;
import com.ju.view.base.ThemeUtils;
import com.ju.view.base.ViewTools;
import com.ju.view.focus.Focus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.Arrays;

public class JuTextView extends AppCompatTextView implements com.ju.view.focus.Focusable {
    /**
     * Slot indices into mDrawables, mDrawableWidths, mDrawableHeights and mDrawablesVisiblities,
     * and the gravity argument of every setDrawable overload and setDrawableVisible; those methods
     * index without a range check, so a value outside 0 to 5 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int LEFT               = 0;
    public static final int TOP                = 1;
    public static final int RIGHT              = 2;
    public static final int BOTTOM             = 3;
    public static final int LEFT_TOP           = 4;
    public static final int CENTER             = 5;
    /**
     * Indices into mSubTitles only; they share values with the drawable slots but not meanings,
     * for example SUB_RIGHT is 1 while RIGHT is 2.
     */
    public static final int SUB_LEFT           = 0;
    public static final int SUB_RIGHT          = 1;
    public static final int SUB_TOP            = 2;
    public static final int SUB_BOTTOM         = 3;
    private static final String TAG = JuTextView.class.getName();
    private static final String JU_THEME_KEY = "JuBaseTheme";
    private static final String RESOURCE_DRAWABLE_TYPE = "drawable";
    /**
     * Values of the juGravity attribute: MODE_CENTER gives Gravity.CENTER, any other value gives
     * CENTER combined with LEFT.
     */
    private static final int MODE_CENTER                   = 0;
    private static final int MODE_LEFT_CENTER_VERTICAL     = 1;
    /**
     * Built during field initialisation, which runs after the super constructor, so getContext()
     * is already set. It draws the shadow in dispatchDraw and reacts to focus only while
     * needShadow is true; setShadowRadius sets its shadow corner when a shadow exists.
     */
    private final AnimationDrawHelper mAnimationDrawHelper = new AnimationDrawHelper(getContext(), 1);
    /**
     * Lengths of the drawable-slot arrays and the subtitle array; setDrawables rejects arrays
     * shorter than DRAWABLE_SIZE.
     */
    private static final int DRAWABLE_SIZE = 6;
    private static final int SUBTITLE_SIZE = 4;
    private static final int DEFAULT_STYLE_NUM = 1;
    private static final int LIGHT_STYLE_NUM = 2;
    private String[]                  mVoiceWords            = null;
    /**
     * Parallel per-slot arrays: a slot is drawn on the normal path only when its drawable is
     * non-null and its visibility is View.VISIBLE, while translateText ignores a slot only when it
     * is GONE. Sizes are pixels defaulting to 0, so a drawable without a size gets zero-size
     * bounds.
     */
    private Drawable[]                mDrawables;
    private int[]                     mDrawableWidths;
    private int[]                     mDrawableHeights;
    private int[]                     mDrawablesVisiblities;
    private String[]                  mSubTitles;
    /**
     * Vertical offset from translateSubText for top and bottom subtitles; drawIcon subtracts it
     * from the left-top icon's bounds.
     */
    private float mSubTranslateHeight;
    private Paint mSubTitlePaint = new Paint();
    private ColorStateList            mSubTitleTextColor;
    private int                       mSubTitleDefaultTextColor;
    private int                       mSubTitleTextSize;
    private int                       mRightDrawablePadding;
    private int                       mTopDrawablePadding;
    private int                       mBottomDrawablePadding;
    private int                       mLeftSubTitlePadding;
    private int                       mCenterDrawablePadding;
    private int                       mRightSubTitlePadding;
    private int                       mTopSubTitlePadding;
    private int                       mBottomSubTitlePadding;
    /**
     * Bounds of the last slot processed in drawIcon, overwritten in the order left, top, right,
     * bottom, left-top, centre whether or not the slot is visible; the public getters return
     * these, in shifted canvas coordinates.
     */
    private float                     mDrawableLeft;
    private float                     mDrawableTop;
    private float                     mDrawableRight;
    private float                     mDrawableBottom;
    /**
     * Horizontal canvas shift from translateHoriTextWidth, recomputed on every normal-path draw;
     * drawSubTitle subtracts it from the bottom subtitle's x and drawIcon from the left-top icon's
     * x.
     */
    private int                       mTranslateWidth;
    private boolean                   needShadow;
    /**
     * When this or needSingle is set, onDraw takes the short path and only the TextView compound
     * drawables show, not the custom icons or subtitles.
     */
    boolean needMarquee;
    /**
     * Fixed bounds for the top or left compound drawable in marquee mode, read by setNeedMarquee
     * and setMarqueeDrawableTop; null means bounds are computed from font metrics or text width.
     */
    private Rect                      mMarqueeDrawableBoundRect;
    private boolean                   needSingle;
    /**
     * When true, translateSubText still computes mSubTranslateHeight but shifts the canvas
     * vertically by 0.
     */
    private boolean                   mTitleCenter;
    private int                       gravityMode;
    private int                       mLeftDrawablePadding;
    private boolean                   isDrawableBottomLine;
    private int                       mBottomLineHeight;
    private int                       mBottomLineStartColor;
    private int                       mBottomLineEndColor;
    private int                       mDefaultBottomLineStartColor;
    private int                       mDefaultBottomLineEndColor;
    /**
     * Selects the full-background selectors and focus drawables, the larger shadow radius, and the
     * wrap-to-text sizing in onMeasure.
     */
    private boolean                   mFullBackground;
    private Paint                     mBottomLinePaint       = new Paint();
    private float                     mScaleWhenFocus        = 1.15f;
    private Paint                     mDebugPaint            = new Paint();
    /**
     * Defaults to true; onAttachedToWindow moves the background to the parent only while this is
     * set.
     */
    private boolean                   mIsOverride            = true;
    /**
     * juBackground resource, falling back to mDefaultBackgroundId; -1 is handled as the unset case
     * in setThemeBackground and onAttachedToWindow.
     */
    private int                       mBackgroundId;
    private int                       mDefaultBackgroundId;
    private boolean                   mIsVipStyle;
    private Context                   mContext;
    /**
     * Colours for setBgColor: the focus colour fills both gradient ends when focused, the start
     * and end selected colours otherwise.
     */
    public int mVipStartSelectedColor;
    public int mVipEndSelectedColor;
    public int mVipFocusColor;
    /**
     * Pixel sizes loaded near the end of initView; setNeedMarquee and setNeedSingle, when called
     * from initView, run earlier and see them as 0.
     */
    private int                       mDimen6;
    private int                       mDimen3;
    /**
     * dimen_8 by default, dimen_72 for full-background buttons with a shadow; initView sets it
     * back to dimen_8 after setShadowRadius, so the larger value reaches only the shadow corner.
     * It is also the default corner radius for URL-loaded drawables.
     */
    private int mRadius;
    /**
     * Scratch rectangle shared by onMeasure, onDraw, changeLongText and changeSubTitleLongText; it
     * holds only the latest measurement, and onMeasure reads it even when the text is empty.
     */
    private Rect mTextBound;
    private int mViewWidth;
    /**
     * Set only by setBgColor; while non-null, onDraw paints the text itself with this shader
     * instead of letting TextView draw it.
     */
    private LinearGradient mLinearGradient;

    /**
     * Source-retention annotation with no members; it has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawGravity {
    }

    public JuTextView(Context context) {
        this(context, null);
    }

    public JuTextView(Context context, AttributeSet attrs) {
        // The default style attribute id comes from ResourceUtil.fetchIdOfPlugin, with
        // R.attr.JuTextViewStyle as its fallback.
        this(context, attrs, ResourceUtil.fetchIdOfPlugin(context, "attr", "JuTextViewStyle", R.attr.JuTextViewStyle));
    }

    public JuTextView(Context context, AttributeSet attrs, int defStyle) {
        // The defStyle argument is not used; the super call resolves the JuTextViewStyle attribute
        // again.
        super(context, attrs, ResourceUtil.fetchIdOfPlugin(context, "attr", "JuTextViewStyle", R.attr.JuTextViewStyle));
        mViewWidth = 0;
        // onMeasure and onDraw read this rectangle without null checks, so it must exist before
        // the first layout.
        mTextBound = new Rect();
        initView(context, attrs);
    }

    /**
     * Step order matters: updateBackground needs mFullBackground and runs before mIsVipStyle is
     * read, so it sees false; setThemeBackground needs mBackgroundId and mIsVipStyle; the drawable
     * and size arrays must be filled before setNeedMarquee or setNeedSingle.
     */
    private void initView(Context context, AttributeSet attrs) {
        setFocusable(true);
        // Attribute values come from the JuTextView styleable, defaulting to the JuTextViewStyle
        // theme attribute and the JuButton style; the array is recycled only after its last read.
        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, ResourceUtil.styleableIntArray(context, "JuTextView", R.styleable.JuTextView),
                        ResourceUtil.fetchIdOfPlugin(context, "attr", "JuTextViewStyle", R.attr.JuTextViewStyle),
                        ResourceUtil.fetchIdOfPlugin(context, "style", "JuButton", R.style.JuButton));
        // The local keeps btn_bg_selector for setThemeBackground, while mDefaultBackgroundId may
        // be replaced by updateBackground with a theme- or direction-specific selector.
        int defaultBackgroundId = mDefaultBackgroundId = ResourceUtil.fetchIdOfPlugin(context, "drawable", "btn_bg_selector", R.drawable.btn_bg_selector);
        // -1 when absent; updateBackground handles 0 as left, 1 as right and anything else as
        // neither.
        int collectDirection = typedArray.getInt(R.styleable.JuTextView_collectDirection, -1);
        mFullBackground = typedArray.getBoolean(R.styleable.JuTextView_fullBackground, false);
        updateBackground(collectDirection, context);
        // An explicit juBackground wins; otherwise the id chosen by updateBackground is used.
        mBackgroundId = typedArray.getResourceId(R.styleable.JuTextView_juBackground, mDefaultBackgroundId);
        mIsVipStyle = typedArray.getBoolean(R.styleable.JuTextView_vipStyle, false);
        mContext = context;
        setThemeBackground(context, defaultBackgroundId);
        needShadow = typedArray.getBoolean(R.styleable.JuTextView_needShadow, true);
        String voiceWords = typedArray.getString(R.styleable.JuTextView_voiceWords);
        setVoiceWords(ViewTools.splitVoiceWords(voiceWords));
        mDrawables = new Drawable[DRAWABLE_SIZE];
        mDrawablesVisiblities = new int[DRAWABLE_SIZE];
        mDrawableWidths = new int[DRAWABLE_SIZE];
        mDrawableHeights = new int[DRAWABLE_SIZE];
        // Every slot starts VISIBLE, so any drawable loaded below is drawn unless
        // setDrawableVisible changes it.
        switchDrawablesVisiblities();

        mDrawables[0] = typedArray.getDrawable(R.styleable.JuTextView_leftDrawable);
        mDrawables[1] = typedArray.getDrawable(R.styleable.JuTextView_topDrawable);
        mDrawables[2] = typedArray.getDrawable(R.styleable.JuTextView_rightDrawable);
        mDrawables[3] = typedArray.getDrawable(R.styleable.JuTextView_bottomDrawable);
        mDrawables[4] = typedArray.getDrawable(R.styleable.JuTextView_leftTopDrawable);
        mDrawables[5] = typedArray.getDrawable(R.styleable.JuTextView_centerDrawable);

        if (mDrawables[5] != null) {
            // 居中 ，文字大小设为0
            setTextSize(0);
        }
        isDrawableBottomLine = typedArray.getBoolean(R.styleable.JuTextView_drawBottomLine, false);
        // Falls back to dimen_4 when the attribute is absent.
        mBottomLineHeight = typedArray
                .getDimensionPixelSize(R.styleable.JuTextView_bottomLineHeight,
                        ResourceUtil.getDimen(context, 4, R.dimen.dimen_4));
        // The default colours must be loaded before the two reads below, which fall back to them.
        updateBottomLineDefaultColor(context);
        mBottomLineStartColor = typedArray.getColor(R.styleable.JuTextView_bottomLineStartColor, mDefaultBottomLineStartColor);
        mBottomLineEndColor = typedArray.getColor(R.styleable.JuTextView_bottomLineEndColor, mDefaultBottomLineEndColor);
        // dimension
        mDrawableWidths[0] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_leftDrawableWidth, 0);
        mDrawableWidths[1] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_topDrawableWidth, 0);
        mDrawableWidths[2] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_rightDrawableWidth, 0);
        mDrawableWidths[3] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_bottomDrawableWidth, 0);
        mDrawableWidths[4] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_leftTopDrawableWidth, 0);
        mDrawableWidths[5] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_centerDrawableWidth, 0);
        mDrawableHeights[0] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_leftDrawableHeight, 0);
        mDrawableHeights[1] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_topDrawableHeight, 0);
        mDrawableHeights[2] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_rightDrawableHeight, 0);
        mDrawableHeights[3] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_bottomDrawableHeight, 0);
        mDrawableHeights[4] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_leftTopDrawableHeight, 0);
        mDrawableHeights[5] = typedArray.getDimensionPixelSize(R.styleable.JuTextView_centerDrawableHeight, 0);
        mLeftDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.JuTextView_leftDrawablePadding, 0);
        mRightDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.JuTextView_rightDrawablePadding, 0);
        mTopDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.JuTextView_topDrawablePadding, 0);
        mBottomDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.JuTextView_bottomDrawablePadding, 0);
        mCenterDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.JuTextView_centerDrawablePadding, 0);
        mRadius = ResourceUtil.getDimen(context, "dimen_8", R.dimen.dimen_8);
        // Uses mFullBackground and needShadow, both read above.
        setShadowRadius(context);

        /**subtitle*/
        handleSubTitle(typedArray);
        mLeftSubTitlePadding = typedArray.getDimensionPixelSize(R.styleable.JuTextView_leftSubtitlePadding, 0);
        mRightSubTitlePadding = typedArray.getDimensionPixelSize(R.styleable.JuTextView_rightSubtitlePadding, 0);
        mTopSubTitlePadding = typedArray.getDimensionPixelSize(R.styleable.JuTextView_topSubtitlePadding, 0);
        mBottomSubTitlePadding = typedArray.getDimensionPixelSize(R.styleable.JuTextView_bottomSubtitlePadding, 0);
        mSubTitleTextSize = typedArray.getDimensionPixelSize(R.styleable.JuTextView_subTitleTextSize, 0);
        mSubTitlePaint.setAntiAlias(true);
        // A size of 0 leaves the paint's own default text size.
        if (mSubTitleTextSize > 0) {
            mSubTitlePaint.setTextSize(mSubTitleTextSize);
        }
        mSubTitleDefaultTextColor = ResourceUtil
                .getColor(context, "style_btn_subtitle_text_normal", R.color.style_btn_subtitle_text_normal);
        // An explicit subtitle colour is replaced by the light selector on a light theme unless
        // vip; with no attribute, the default selector is used and the paint gets the default
        // colour.
        if (typedArray.hasValue(R.styleable.JuTextView_subtitleTextColor)) {
            mSubTitleTextColor = typedArray.getColorStateList(R.styleable.JuTextView_subtitleTextColor);
            if (ThemeUtils.isLightTheme() && !mIsVipStyle) {
                mSubTitleTextColor = ResourceUtil.getColorStateList(context, "style_light_btn_subtitle_text_color_selector",
                        R.color.style_light_btn_subtitle_text_color_selector);
            }
            // In a dynamic theme the selected-state colour becomes the theme's selected colour;
            // modifyColorStateList writes into this list's own colour array, so mSubTitleTextColor
            // changes even though the returned list is not stored.
            if (JuPropertiesUtils.isDynamicTheme()) {
                modifyColorStateList(mSubTitleTextColor, new int[] { android.R.attr.state_selected },
                        CommonStyleUtils.getThemeSelectedColor(context));
            }
        } else {
            mSubTitleTextColor = ResourceUtil
                    .getColorStateList(context, "style_btn_subtitle_text_color_selector", R.color.style_btn_subtitle_text_color_selector);
            mSubTitlePaint.setColor(mSubTitleDefaultTextColor);
        }
        // Scale factor applied on focus by AnimateTools.scaleFocus; 1.15 when unset.
        mScaleWhenFocus = typedArray.getFloat(R.styleable.JuTextView_scaleWhenFocusSize, 1.15f);
        needMarquee = typedArray.getBoolean(R.styleable.JuTextView_needMarquee, false);
        needSingle = typedArray.getBoolean(R.styleable.JuTextView_needSingleLine, false);
        mTitleCenter = typedArray.getBoolean(R.styleable.JuTextView_titleCenterMode, false);
        gravityMode = typedArray.getInteger(R.styleable.JuTextView_juGravity, 0);
        // Run here so the top and left drawables just read become compound drawables with
        // single-line text.
        if (needMarquee) {
            setNeedMarquee(true);
        }
        if (needSingle) {
            setNeedSingle(true);
        }
        if (gravityMode == MODE_CENTER) {
            setGravity(Gravity.CENTER);
        } else {
            setGravity(Gravity.CENTER | Gravity.LEFT);
        }
        // Values read after this point come from resources, not from the typed array.
        typedArray.recycle();
        mDimen6 = ResourceUtil.getDimen(context, "dimen_6", R.dimen.dimen_6);
        mDimen3 = ResourceUtil.getDimen(context, "dimen_3", R.dimen.dimen_3);
        mRadius = ResourceUtil.getDimen(context, "dimen_8", R.dimen.dimen_8);
        mVipFocusColor = ResourceUtil.getColor(context, "style_vip_btn_text_focus", R.color.style_vip_btn_text_focus);
        mVipStartSelectedColor = ResourceUtil.getColor(context, "style_vip_selected_start", R.color.style_vip_selected_start);
        mVipEndSelectedColor = ResourceUtil.getColor(context, "style_vip_selected_end", R.color.style_vip_selected_end);
        setPadding(getPaddingLeft(),
                getPaddingTop(),
                getPaddingRight(),
                getPaddingBottom());
        // Hover handling is bound to this view; onAttachedToWindow clears it and binds the parent
        // instead when the background moves up.
        JuHoverHelper.bindHoverEventOnView(context, this, true);
    }

    /**
     * Full-background buttons with a shadow get a dimen_72 corner; all others get mRadius and a
     * padding_fact of 1.4. When the helper has no shadow object, only mRadius may change.
     */
    private void setShadowRadius(Context context) {
        if (mFullBackground && needShadow) {
            mRadius = ResourceUtil.getDimen(context, "dimen_72", R.dimen.dimen_72);
            if (mAnimationDrawHelper.getShadow() != null) {
                mAnimationDrawHelper.getShadow()
                        .setCorner(new Corner(mRadius));
            }
        } else {
            if (mAnimationDrawHelper.getShadow() != null) {
                mAnimationDrawHelper.getShadow()
                        .setCorner(new Corner(mRadius));
                mAnimationDrawHelper.getShadow().padding_fact = 1.4f;
            }
        }
    }

    /**
     * Sets this view's own background. In a dynamic theme a StateListDrawable has its focused
     * state replaced by the gradient from createFocusGradientDrawable, except for vip style, which
     * keeps the selector unchanged; otherwise the id is applied as a plain resource.
     */
    private void setThemeBackground(Context context, final int defaultBackgroundId) {
        if (mBackgroundId != -1) {
            if (JuPropertiesUtils.isDynamicTheme() && ResourceUtil.getDrawable(context, "btn_bg_selector", mBackgroundId) instanceof StateListDrawable) {
                StateListDrawable backgroundDrawable = (StateListDrawable) ResourceUtil.getDrawable(context, "btn_bg_selector", mBackgroundId);
                Drawable result;
                if (mIsVipStyle) {
                    result = backgroundDrawable;
                } else {
                    GradientDrawable gradientDrawable = createFocusGradientDrawable(context);
                    result = JuTypedArrayManager
                            .replaceStateDrawable(context, backgroundDrawable, new int[] { android.R.attr.state_focused }, gradientDrawable);
                }
                setBackground(result);
            } else {
                // Reached both for non-selector drawables and whenever the theme is not dynamic,
                // so this error log also appears for ordinary static backgrounds.
                LogUtil.e(TAG, "no stateListDrawable :", mBackgroundId);
                // 如果对应的mBackgroundId是一个非statelistdrawable！
                setBackgroundResource(mBackgroundId);
            }
        } else {
            if (JuPropertiesUtils.isDynamicTheme()) {
                // The cast expects btn_bg_selector to resolve to a StateListDrawable; any other
                // drawable type throws ClassCastException here.
                StateListDrawable backgroundDrawable = (StateListDrawable) ResourceUtil.getDrawable(context, "btn_bg_selector", R.drawable.btn_bg_selector);
                Drawable result;
                if (mIsVipStyle) {
                    result = backgroundDrawable;
                } else {
                    GradientDrawable gradientDrawable = createFocusGradientDrawable(context);
                    result = JuTypedArrayManager
                            .replaceStateDrawable(context, backgroundDrawable, new int[] { android.R.attr.state_focused }, gradientDrawable);
                }
                setBackground(result);
            } else {
                // The local btn_bg_selector id, not the theme-adjusted mDefaultBackgroundId.
                setBackgroundResource(defaultBackgroundId);
            }
        }
    }

    /**
     * The theme array must hold at least two colours: index 0 is the start and index 1 the end of
     * the bottom line gradient.
     */
    private void updateBottomLineDefaultColor(Context context) {
        int[] colorArrays = CommonStyleUtils.getThemeSelectArrayColor(context);
        mDefaultBottomLineStartColor = colorArrays[0];
        mDefaultBottomLineEndColor = colorArrays[1];
    }

    /**
     * collectDirection: 0 = left, 1 = right, anything else = neither
     */
    private void updateBackground(int collectDirection, Context context) {
        // Only a light theme on a non-vip button changes the text colour and picks light
        // selectors. The text colour comparison uses ==, so it matches only when both lookups
        // return the same ColorStateList object.
        if (ThemeUtils.isLightTheme() && !mIsVipStyle) {
            LogUtil.i(TAG, "updateBackground : textcolors :", getTextColors());
            if (getTextColors() == ResourceUtil.getColorStateList(context, "style_btn_text_color_selector", R.color.style_btn_text_color_selector)) {
                ColorStateList selectedColor = ResourceUtil
                        .getColorStateList(context, "style_light_btn_text_color_selector", R.color.style_light_btn_text_color_selector);
                if (JuPropertiesUtils.isDynamicTheme()) {
                    int themeColor = CommonStyleUtils.getThemeSelectedColor(context);
                    selectedColor = modifyColorStateList(selectedColor, new int[] { android.R.attr.state_selected }, themeColor);
                    setTextColor(selectedColor);
                } else {
                    setTextColor(selectedColor);
                }
            }
            // Direction 0 and 1 choose left or right edge selectors before the full-background
            // check is considered.
            if (collectDirection == 0) {
                mDefaultBackgroundId = ResourceUtil
                        .fetchIdOfPlugin(context, RESOURCE_DRAWABLE_TYPE, "btn_bg_left_light_selector", com.ju.view.R.drawable.btn_bg_left_light_selector);
            } else if (collectDirection == 1) {
                mDefaultBackgroundId = ResourceUtil
                        .fetchIdOfPlugin(context, RESOURCE_DRAWABLE_TYPE, "btn_bg_right_light_selector", com.ju.view.R.drawable.btn_bg_right_light_selector);
            } else {
                if (mFullBackground) {
                    mDefaultBackgroundId = ResourceUtil
                            .fetchIdOfPlugin(context, RESOURCE_DRAWABLE_TYPE, "btn_full_bg_light_selector", com.ju.view.R.drawable.btn_full_bg_light_selector);
                } else {
                    mDefaultBackgroundId = ResourceUtil
                            .fetchIdOfPlugin(context, RESOURCE_DRAWABLE_TYPE, "btn_bg_light_selector", com.ju.view.R.drawable.btn_bg_light_selector);
                }
            }

        } else {
            // On a dark theme with no direction and no full background, mDefaultBackgroundId keeps
            // the btn_bg_selector id set in initView.
            if (collectDirection == 0) {
                mDefaultBackgroundId = ResourceUtil
                        .fetchIdOfPlugin(context, RESOURCE_DRAWABLE_TYPE, "btn_bg_left_selector", com.ju.view.R.drawable.btn_bg_left_selector);
            } else if (collectDirection == 1) {
                mDefaultBackgroundId = ResourceUtil
                        .fetchIdOfPlugin(context, RESOURCE_DRAWABLE_TYPE, "btn_bg_right_selector", com.ju.view.R.drawable.btn_bg_right_selector);
            } else {
                if (mFullBackground) {
                    mDefaultBackgroundId = ResourceUtil
                            .fetchIdOfPlugin(context, RESOURCE_DRAWABLE_TYPE, "btn_bg_full_selector", com.ju.view.R.drawable.btn_bg_full_selector);
                }
            }
        }
    }

    /**
     * Reads ColorStateList's private mStateSpecs and mColors by reflection, overwrites the colour
     * of the first spec equal to stateSet, and builds a new list from the same arrays. If
     * reflection fails, the input comes back unchanged; if no spec matches, a list with the same
     * colours is returned.
     */
    private ColorStateList modifyColorStateList(ColorStateList colorStateList, int[] stateSet, int modifiedColor) {
        int[][] mStateSpecs = null;
        int[] mColors = null;
        try {
            Field mStateSpecsField = ColorStateList.class.getDeclaredField("mStateSpecs");
            mStateSpecsField.setAccessible(true);
            mStateSpecs = (int[][]) mStateSpecsField.get(colorStateList);
            Field mColorsField = ColorStateList.class.getDeclaredField("mColors");
            mColorsField.setAccessible(true);
            mColors = (int[]) mColorsField.get(colorStateList);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            LogUtil.e(TAG, "motify color state list error :", e.getMessage());
        }
        if (mStateSpecs == null || mColors == null) {
            return colorStateList;
        }
        int index = -1;
        for (int i = 0; i < mStateSpecs.length; i++) {
            // Arrays.equals needs the same ints in the same order, so {state_selected} does not
            // match {state_selected, state_focused}. Example: specs {{selected}, {}} give index 0.
            if (Arrays.equals(mStateSpecs[i], stateSet)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            // This array belongs to the input list, so the input list changes too, not only the
            // returned one.
            mColors[index] = modifiedColor;
        }
        colorStateList = new ColorStateList(mStateSpecs, mColors);
        return colorStateList;
    }

    /**
     * Absent attributes leave their slot null, which the drawing code treats the same as an empty
     * string.
     */
    private void handleSubTitle(TypedArray typedArray) {
        mSubTitles = new String[SUBTITLE_SIZE];
        if (typedArray.getString(R.styleable.JuTextView_leftSubTitle) != null) {
            mSubTitles[SUB_LEFT] = typedArray.getString(R.styleable.JuTextView_leftSubTitle);
        }
        if (typedArray.getString(R.styleable.JuTextView_rightSubTitle) != null) {
            mSubTitles[SUB_RIGHT] = typedArray.getString(R.styleable.JuTextView_rightSubTitle);
        }
        if (typedArray.getString(R.styleable.JuTextView_topSubTitle) != null) {
            mSubTitles[SUB_TOP] = typedArray.getString(R.styleable.JuTextView_topSubTitle);
        }
        if (typedArray.getString(R.styleable.JuTextView_bottomSubTitle) != null) {
            mSubTitles[SUB_BOTTOM] = typedArray.getString(R.styleable.JuTextView_bottomSubTitle);
        }
    }

    /**
     * Takes effect at the next draw; no redraw is requested here.
     */
    public void setTitleCenter(boolean titleCenter) {
        mTitleCenter = titleCenter;
    }

    private void switchDrawablesVisiblities() {
        for (int i = 0; i < DRAWABLE_SIZE; i++) {
            mDrawablesVisiblities[i] = View.VISIBLE;
        }
    }

    /**
     * The shadow is drawn before super.dispatchDraw, so the rest of the view paints over it.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (needShadow) {
            mAnimationDrawHelper.dispatchDrawPre(this, canvas);
        }
        super.dispatchDraw(canvas);
    }

    public void setNeedShadow(boolean value) {
        needShadow = value;
    }

    public AnimationDrawHelper getDrawHelper() {
        return mAnimationDrawHelper;
    }

    /**
     * Clears the view for reuse. Drawables are dropped only when neither marquee nor single-line
     * mode is on; BitmapDrawables lose their callback and have their bitmaps recycled, so the view
     * must own those bitmaps. The flags are cleared only after this check.
     */
    public void reset() {
        switchDrawablesVisiblities();
        if (!needSingle && !needMarquee) {
            for (int i = 0; i < DRAWABLE_SIZE; i++) {
                if (mDrawables[i] instanceof BitmapDrawable) {
                    mDrawables[i].setCallback(null);
                    ((BitmapDrawable) mDrawables[i]).getBitmap().recycle();
                }
                mDrawables[i] = null;
            }
        }
        // Compound drawables are cleared in every case, including when the slot drawables are
        // kept.
        setCompoundDrawables(null, null, null, null);
        for (int i = 0; i < SUBTITLE_SIZE; i++) {
            mSubTitles[i] = null;
        }
        setNeedMarquee(false);
        setNeedSingle(false);
        setText(null);
    }

    /**
     * A null drawable becomes a transparent ColorDrawable, so the slot still counts as present: it
     * shifts the text in translateText and selects its padding in getDrawablePadding. The slot
     * keeps its previous width and height.
     */
    public void setDrawable(int gravity, Drawable drawable) {
        if (drawable == null) {
            drawable = new ColorDrawable(Color.TRANSPARENT);
        }
        mDrawables[gravity] = drawable;
        // In marquee mode a present top drawable is reapplied as the only compound drawable,
        // whichever slot changed.
        if (needMarquee && mDrawables[1] != null) {
            setMarqueeDrawableTop();
        }
        // postInvalidate allows calls from threads other than the UI thread.
        postInvalidate();
    }

    /**
     * Turning the mode on sets END ellipsis, which onFocusChanged switches to MARQUEE while
     * focused, and moves the top or left drawable into the compound drawables with single-line
     * text. Turning it off only clears the flag; ellipsis, single-line and compound drawables stay
     * as they were.
     */
    public void setNeedMarquee(boolean value) {
        needMarquee = value;
        if (needMarquee) {
            setEllipsize(TextUtils.TruncateAt.END);
            Paint.FontMetrics fr = getPaint().getFontMetrics();
            // Half the font height plus dimen_6. Example: ascent -30, descent 10 and dimen_6 of 6
            // give 20 + 6 = 26, so the top icon spans 32 to its height plus 26.
            int top = (int) ((fr.descent - fr.ascent) / 2);
            top += mDimen6;
            if (mDrawables[TOP] != null) {
                if (mMarqueeDrawableBoundRect != null) {
                    // custom bound
                    mDrawables[TOP].setBounds(mMarqueeDrawableBoundRect);
                } else {
                    mDrawables[TOP].setBounds(0, top + mDimen6, mDrawableWidths[TOP], mDrawableHeights[TOP] + top);
                }
                setSingleLine();
                // When both top and left drawables exist, the left block below replaces this call,
                // leaving only the left compound drawable.
                setCompoundDrawables(null, mDrawables[TOP], null, null);
                setCompoundDrawablePadding(mTopDrawablePadding + mDimen3);
            }
            if (mDrawables[LEFT] != null) {
                if (mMarqueeDrawableBoundRect != null) {
                    // custom bound
                    mDrawables[LEFT].setBounds(mMarqueeDrawableBoundRect);
                } else {
                    // Half the text width, or half the hint width when the text is empty and a
                    // hint exists. Example: text 120 px wide gives 60, so the bounds run from 60 +
                    // dimen_6 to 60 + the icon width.
                    int distanceCenter = (!getText().toString().isEmpty() || getHint() == null ?
                            (int) getPaint().measureText(getText().toString()) / 2 :
                            (int) getPaint().measureText(getHint().toString()) / 2);
                    mDrawables[LEFT]
                            .setBounds(distanceCenter + mDimen6, 0, distanceCenter + mDrawableWidths[LEFT], mDrawableHeights[LEFT]);
                }
                setSingleLine();
                setCompoundDrawables(mDrawables[LEFT], null, null, null);
                setCompoundDrawablePadding(mLeftDrawablePadding + mDimen3);
            }

            // Acceptance mode turns the text red as a visual marker.
            if (JuPropertiesUtils.isShowAcceptance()) {
                setTextColor(Color.RED);
            }
        }
    }

    /**
     * Same setup as setNeedMarquee, without the custom bound and without MARQUEE scrolling on
     * focus; turning it off only clears the flag.
     */
    public void setNeedSingle(boolean value) {
        needSingle = value;
        if (needSingle) {
            setEllipsize(TextUtils.TruncateAt.END);
            Paint.FontMetrics fr = getPaint().getFontMetrics();
            int top = (int) ((fr.descent - fr.ascent) / 2);
            top += mDimen6;
            if (mDrawables[TOP] != null) {
                mDrawables[TOP].setBounds(0, top + mDimen6, mDrawableWidths[TOP], mDrawableHeights[TOP] + top);
                setSingleLine();
                setCompoundDrawables(null, mDrawables[TOP], null, null);
                setCompoundDrawablePadding(mTopDrawablePadding + mDimen3);
            }
            if (mDrawables[LEFT] != null) {
                setSingleLine();
                setLeftDrawableSingle();
            }
            if (JuPropertiesUtils.isShowAcceptance()) {
                setTextColor(Color.RED);
            }
        }
    }

    /**
     * Places the left compound drawable at half the text or hint width and makes it the only
     * compound drawable.
     */
    private void setLeftDrawableSingle() {
        int distanceCenter = (!getText().toString().isEmpty() || getHint() == null ?
                (int) getPaint().measureText(getText().toString()) / 2 :
                (int) getPaint().measureText(getHint().toString()) / 2);
        mDrawables[LEFT].setBounds(distanceCenter + mDimen6, 0, distanceCenter + mDrawableWidths[LEFT], mDrawableHeights[LEFT]);
        setCompoundDrawables(mDrawables[LEFT], null, null, null);
        setCompoundDrawablePadding(mLeftDrawablePadding + mDimen3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int specWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        // A full-background view under AT_MOST width and height sizes itself to the text: one font
        // height plus vertical padding, and text width plus paddings plus one side drawable. A
        // positive max width, other than the unset default, is used as the width instead.
        if (mFullBackground && specWidthMode == MeasureSpec.AT_MOST && specHeightMode == MeasureSpec.AT_MOST && !TextUtils
                .isEmpty(getText())) {
            Paint.FontMetrics fr = getPaint().getFontMetrics();
            float widthMargin = 0;
            float heightMargin = fr.descent - fr.ascent;
            int textWidth = (int) getPaint().measureText(getText().toString());
            int maxWidth = getMaxWidth();
            // Example: text 100 px, left and end padding 10 each, drawable padding 8 and icon
            // width 24 give 100 + 10 + 10 + 8 + 24 = 152. getDrawablePadding follows the first
            // non-null slot, while getDrawableWidth counts only a left or right icon.
            int width = maxWidth > 0 && maxWidth != Integer.MAX_VALUE ? maxWidth : (int) (widthMargin + textWidth) + getPaddingLeft() + getPaddingEnd() + getDrawablePadding()
                    + getDrawableWidth();
            setMeasuredDimension(width, (int) (heightMargin + getPaddingTop() + getPaddingBottom()));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // After measuring, the left compound drawable is placed just left of the centred text: at
        // getDrawablePadding() if the text is wider than the view, else at half the width minus
        // icon width, padding, dimen_3 and half the text width, clamped at 0. Example: width 300,
        // icon 24, padding 8, dimen_3 of 3, text 120 give 150 - 95 = 55.
        if ((needMarquee || needSingle) && mDrawables[0] != null) {
            int distanceCenter = mDrawableWidths[LEFT] + mLeftDrawablePadding + mDimen3;
            distanceCenter = (!getText().toString().isEmpty() || getHint() == null ?
                    distanceCenter + (int) getPaint().measureText(getText().toString()) / 2 :
                    distanceCenter + (int) getPaint().measureText(getHint().toString()) / 2);
            // mTextBound is refreshed only for non-empty text.
            if (!TextUtils.isEmpty(getText())) {
                getPaint().getTextBounds(getText().toString(), 0, getText().toString().length(), mTextBound);
            }
            if (mTextBound.width() > getMeasuredWidth()) {
                mDrawables[LEFT].setBounds(getDrawablePadding(), 0, getDrawablePadding() + mDrawableWidths[LEFT],
                        mDrawableHeights[LEFT]);
            } else {
                mDrawables[LEFT].setBounds(Math.max(0, getMeasuredWidth() / 2 - distanceCenter), 0,
                        Math.max(0, getMeasuredWidth() / 2 - distanceCenter) + mDrawableWidths[LEFT], mDrawableHeights[LEFT]);
            }
        }
    }

    /**
     * Prefers the left icon's width, then the right one's, else 0; other slots are not counted.
     */
    public int getDrawableWidth() {
        if (mDrawables[0] != null) {
            return mDrawableWidths[0];
        } else if (mDrawables[2] != null) {
            return mDrawableWidths[2];
        }
        return 0;
    }

    /**
     * Applied at the next setNeedMarquee(true) or setMarqueeDrawableTop call; the same Rect serves
     * the top and left drawables, and null brings back computed bounds.
     */
    public void setCustomMarqueeBound(Rect bound) {
        mMarqueeDrawableBoundRect = bound;
    }

    public boolean isNeedMarquee() {
        return needMarquee;
    }

    /**
     * No null substitution here, so a null drawable empties the slot.
     */
    public void setDrawable(int gravity, Drawable drawable, int width, int height) {
        mDrawables[gravity] = drawable;
        mDrawableWidths[gravity] = width;
        mDrawableHeights[gravity] = height;
        if (needMarquee && mDrawables[1] != null) {
            setMarqueeDrawableTop();
        }
        postInvalidate();
    }

    /**
     * An empty or null URL returns without touching the slot. The image arrives later through
     * Glide's callback, which fills the slot, its size and, in marquee mode, the top compound
     * drawable; when two loads target one slot, the last to finish wins. LEFT_TOP images pass
     * through LeftTopTransView with the radius and size.
     */
    public void setDrawable(final int gravity, String url, final int radius, final int width, final int height) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (gravity == LEFT_TOP) {
            GlideUtils.loadImageWithTarget(mContext, url, new ICustomTarget<BitmapDrawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(BitmapDrawable bitmap, GlideAnimation<? super BitmapDrawable> glideAnimation) {
                    mDrawables[LEFT_TOP] = bitmap;
                    mDrawableWidths[LEFT_TOP] = width;
                    mDrawableHeights[LEFT_TOP] = height;
                    if (needMarquee && mDrawables[TOP] != null) {
                        setMarqueeDrawableTop();
                    }
                    postInvalidate();
                }
            }, new LeftTopTransView(mContext, radius, width, height));
        } else {
            GlideUtils.loadImageWithTarget(mContext, url, -1, new ICustomTarget<BitmapDrawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {

                }

                @Override
                public void onResourceReady(BitmapDrawable bitmap, GlideAnimation<? super BitmapDrawable> glideAnimation) {
                    mDrawables[gravity] = bitmap;
                    mDrawableWidths[gravity] = width;
                    mDrawableHeights[gravity] = height;
                    if (needMarquee && mDrawables[TOP] != null) {
                        setMarqueeDrawableTop();
                    }
                    postInvalidate();
                }
            });

        }
    }

    /**
     * Uses mRadius, dimen_8 after initView, as the corner radius.
     */
    public void setDrawable(int gravity, String url, int width, int height) {
        setDrawable(gravity, url, mRadius, width, height);
    }

    /**
     * Example: a half font height of 20 with dimen_6 of 6 gives top 26, and the default bounds run
     * from 20 to the icon height plus 20, dimen_6 higher than the bounds from setNeedMarquee. The
     * top drawable then becomes the only compound drawable.
     */
    private void setMarqueeDrawableTop() {
        Paint.FontMetrics fr = getPaint().getFontMetrics();
        int top = (int) ((fr.descent - fr.ascent) / 2);
        top += mDimen6;
        if (mMarqueeDrawableBoundRect != null) {
            // custom bound
            mDrawables[TOP].setBounds(mMarqueeDrawableBoundRect);
        } else {
            mDrawables[TOP].setBounds(0, top - mDimen6, mDrawableWidths[TOP], mDrawableHeights[TOP] - mDimen6 + top);
        }
        setCompoundDrawables(null, mDrawables[TOP], null, null);
        setCompoundDrawablePadding(mTopDrawablePadding + mDimen3);
    }

    /**
     * Always stores the visibility for the normal draw path. In marquee mode, hiding TOP clears
     * every compound drawable and showing it reapplies it. In single-line mode, hiding any slot
     * clears them all, and showing LEFT or TOP reapplies only that one.
     */
    public void setDrawableVisible(int gravity, int visibility) {
        mDrawablesVisiblities[gravity] = visibility;
        if (needMarquee && mDrawables[1] != null && gravity == TOP) {
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                setCompoundDrawables(null, null, null, null);
            } else {
                setMarqueeDrawableTop();
            }
        }
        if (needSingle) {
            if (visibility == View.GONE || visibility == View.INVISIBLE) {
                setCompoundDrawables(null, null, null, null);
            } else {
                if (gravity == LEFT) {
                    if (mDrawables[LEFT] != null) {
                        setLeftDrawableSingle();
                    }
                } else if (gravity == TOP) {
                    if (mDrawables[TOP] != null) {
                        setMarqueeDrawableTop();
                    }
                }
            }
        }
        invalidate();
    }

    /**
     * Applies at the next draw; drawBottomLine skips a height of 0 or less.
     */
    public void setBottomLine(boolean needBottomLine, int lineHeight, int startColor, int endColor) {
        isDrawableBottomLine = needBottomLine;
        mBottomLineHeight = lineHeight;
        mBottomLineStartColor = startColor;
        mBottomLineEndColor = endColor;
        postInvalidate();
    }

    public void setOverrideParentBg(boolean value) {
        mIsOverride = value;
    }

    /**
     * When allowed and the parent is a focusable ViewGroup without a background, the button's
     * background moves to the parent and hover handling follows it. If the id is not a drawable,
     * the plugin lookup is tried for the -1 case. Any exception is logged and the view keeps its
     * own background.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsOverride) {
            if (getParent() instanceof ViewGroup && ((ViewGroup) getParent()).getBackground() == null && ((ViewGroup) getParent()).isFocusable()) {
                try {
                    setOnHoverListener(null);
                    JuHoverHelper.bindHoverEventOnView(mContext, (ViewGroup) getParent());
                    // This local shadows the field so the -1 fallback does not change
                    // mBackgroundId.
                    int mBackgroundId = this.mBackgroundId;
                    if (mBackgroundId == -1) {
                        mBackgroundId = R.drawable.btn_bg_selector;
                    }
                    String mBackgroundRoot = mContext.getResources().getResourceTypeName(mBackgroundId);
                    if (RESOURCE_DRAWABLE_TYPE.equals(mBackgroundRoot)) {
                        replaceDrawableToParent(mBackgroundId);
                    } else {
                        mBackgroundId = this.mBackgroundId;
                        if (mBackgroundId == -1) {
                            mBackgroundId = ResourceUtil
                                    .fetchIdOfPlugin(mContext, RESOURCE_DRAWABLE_TYPE, "btn_bg_selector", R.drawable.btn_bg_selector);
                        }
                        String resType = mContext.getResources().getResourceTypeName(mBackgroundId);
                        if (RESOURCE_DRAWABLE_TYPE.equals(resType)) {
                            replaceDrawableToParent(mBackgroundId);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "can't find resource need find plat resource");
                }
                // The view's own background is cleared only once the parent has one.
                if (((ViewGroup) getParent()).getBackground() != null) {
                    setBackground(null);
                }
            }
        }
    }

    /**
     * Mirrors setThemeBackground but sets the parent's background. In a dynamic theme, a
     * non-selector id falls back to btn_bg_selector with the theme focus gradient, even for vip
     * style.
     */
    private void replaceDrawableToParent(int drawableId) {
        if (JuPropertiesUtils.isDynamicTheme()) {
            Drawable drawable = ResourceUtil.getDrawable(mContext, "btn_bg_selector", drawableId);
            if (drawable instanceof StateListDrawable) {
                StateListDrawable backgroundDrawable = (StateListDrawable) ResourceUtil.getDrawable(mContext, "btn_bg_selector", drawableId);
                Drawable result;
                if (mIsVipStyle) {
                    result = backgroundDrawable;
                } else {
                    GradientDrawable gradientDrawable = createFocusGradientDrawable(mContext);
                    result = JuTypedArrayManager
                            .replaceStateDrawable(mContext, backgroundDrawable, new int[] { android.R.attr.state_focused }, gradientDrawable);
                }
                ((ViewGroup) getParent()).setBackground(result);
            } else {
                LogUtil.e(TAG, "replaceDrawableToParent error, use default");
                StateListDrawable backgroundDrawable = (StateListDrawable) ResourceUtil
                        .getDrawable(mContext, "btn_bg_selector", R.drawable.btn_bg_selector);
                GradientDrawable gradientDrawable = createFocusGradientDrawable(mContext);
                Drawable result = JuTypedArrayManager
                        .replaceStateDrawable(mContext, backgroundDrawable, new int[] { android.R.attr.state_focused }, gradientDrawable);
                ((ViewGroup) getParent()).setBackground(result);
            }
        } else {
            ((ViewGroup) getParent()).setBackgroundResource(drawableId);
        }
    }

    /**
     * Picks the focused drawable from light theme, full background and vip flags; -1 remains only
     * for a vip button without full background. Only a GradientDrawable result is returned, with
     * its colours set to the theme focus colours; anything else yields null, which callers pass on
     * to replaceStateDrawable.
     */
    public GradientDrawable createFocusGradientDrawable(Context context) {
        int gradientDrawableId = -1;
        if (ThemeUtils.isLightTheme() && !mIsVipStyle) {
            if (mFullBackground) {
                gradientDrawableId = ResourceUtil
                        .fetchIdOfPlugin(context, RESOURCE_DRAWABLE_TYPE, "btn_full_bg_light_focused", R.drawable.btn_full_bg_light_focused);
            } else {
                gradientDrawableId = ResourceUtil
                        .fetchIdOfPlugin(context, RESOURCE_DRAWABLE_TYPE, "btn_light_bg_focused", R.drawable.btn_light_bg_focused);
            }
        } else if (mFullBackground) {
            gradientDrawableId = ResourceUtil
                    .fetchIdOfPlugin(context, RESOURCE_DRAWABLE_TYPE, "btn_bg_full_focused", R.drawable.btn_bg_full_focused);
        } else if (!mIsVipStyle) {
            gradientDrawableId = ResourceUtil.fetchIdOfPlugin(context, RESOURCE_DRAWABLE_TYPE, "btn_bg_focused", R.drawable.btn_bg_focused);
        } else {
            gradientDrawableId = -1;
        }
        LogUtil.i(TAG, "createFocusGradientDrawable gradientDrawableId :", gradientDrawableId);
        Drawable gradientDrawable = ResourceUtil.getDrawable(context, "btn_bg_focused", gradientDrawableId);
        if (gradientDrawable instanceof GradientDrawable) {
            ((GradientDrawable) gradientDrawable).setColors(CommonStyleUtils.getThemeFocusColor(context));
            return (GradientDrawable) gradientDrawable;
        }
        return null;
    }

    /**
     * Rejected and logged when gravity is 4 or more or textSize is 0 or less; the size applies to
     * all four subtitles because they share one paint.
     */
    public void setSubTitle(int gravity, String title, int textSize) {
        if (gravity < SUBTITLE_SIZE && textSize > 0) {
            mSubTitles[gravity] = title;
            mSubTitleTextSize = textSize;
            mSubTitlePaint.setTextSize(mSubTitleTextSize);
            postInvalidate();
        } else {
            LogUtil.e(TAG, "设置的绘制位置不合法");
        }
    }

    /**
     * No range check; gravity must be 0 to 3.
     */
    public String getSubTitle(int gravity) {
        return mSubTitles[gravity];
    }

    public Paint getSubTitlePaint() {
        return mSubTitlePaint;
    }

    /**
     * setFlags replaces all flags, including the anti-alias flag set in initView; layout and
     * redraw are requested only when the flags change.
     */
    public void setSubTitleFlag(int flag) {
        if (mSubTitlePaint.getFlags() != flag) {
            mSubTitlePaint.setFlags(flag);
            requestLayout();
            invalidate();
        }
    }

    /**
     * The paint is shared, so this size applies to every subtitle.
     */
    public void setSubTitleTextSize(int textSize) {
        mSubTitleTextSize = textSize;
        if (mSubTitlePaint != null) {
            mSubTitlePaint.setTextSize(textSize);
        }
        postInvalidate();
    }

    /**
     * The paint falls back to the default colour; drawSubTitle then picks a per-state colour from
     * the list when the list is non-null.
     */
    public void setSubTitleTextColor(ColorStateList subTitleTextColor) {
        mSubTitleTextColor = subTitleTextColor;
        if (mSubTitlePaint != null) {
            mSubTitlePaint.setColor(mSubTitleDefaultTextColor);
        }
        postInvalidate();
    }

    public ColorStateList getSubTitleTextColor() {
        return mSubTitleTextColor;
    }

    /**
     * Adopts the caller's arrays by reference when all three have at least six entries, and
     * otherwise ignores the call; later setDrawable calls write into those same arrays.
     * Visibilities are left as they are.
     */
    public void setDrawables(Drawable[] drawables, int[] widths, int[] heights) {
        if (drawables != null && drawables.length >= DRAWABLE_SIZE) {
            if (widths != null && widths.length >= DRAWABLE_SIZE) {
                if (heights != null && heights.length >= DRAWABLE_SIZE) {
                    mDrawables = drawables;
                    mDrawableWidths = widths;
                    mDrawableHeights = heights;
                    postInvalidate();
                }
            }
        }
    }

    @Override
    public void setVoiceWords(String[] words) {
        this.mVoiceWords = words;
    }

    @Override
    public String[] getVoiceWords() {
        return this.mVoiceWords;
    }

    /**
     * Runs the shadow animation only when needShadow is set, and always scales by mScaleWhenFocus.
     * Marquee views scroll endlessly (repeat limit -1) while focused and return to END ellipsis
     * with a repeat limit of 0 when focus leaves.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (needShadow) {
            mAnimationDrawHelper.onFocusChanged(this, gainFocus, -1, null);
        }
        AnimateTools.scaleFocus(this, gainFocus, mScaleWhenFocus);
        if (needMarquee) {
            if (gainFocus) {
                setMarqueeRepeatLimit(-1);
                setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                setEllipsize(TextUtils.TruncateAt.END);
                setMarqueeRepeatLimit(0);
            }
        }
    }

    public void setScaleWhenFocusSize(float scaleWhenFocus) {
        mScaleWhenFocus = scaleWhenFocus;
    }

    /**
     * The marquee and single-line path draws only the text, skipping icons, subtitles, the
     * acceptance overlay and the bottom line. The normal path shifts the canvas for icons and
     * subtitles, draws the text, places icons and subtitles around the shifted centre, then
     * restores and draws the bottom line unshifted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        if (needMarquee || needSingle) {
            // Text is centred on the measured size, ignoring gravity and padding. The baseline is
            // (height - (bottom - top)) / 2 - top; example: height 60, top -28, bottom 8 give 12 +
            // 28 = 40.
            if (mLinearGradient != null && !TextUtils.isEmpty(getText())) {
                Paint paint = getPaint();
                paint.getTextBounds(getText().toString(), 0, getText().toString().length(), mTextBound);
                // The shader is set on TextView's own paint and stays there after this draw.
                paint.setShader(mLinearGradient);
                float left = (getMeasuredWidth() - mTextBound.width()) / 2f;
                Paint.FontMetricsInt fm = paint.getFontMetricsInt();
                int top = (getMeasuredHeight() - fm.bottom + fm.top) / 2 - fm.top;
                canvas.drawText(getText().toString(), left, top, paint);
            } else {
                super.onDraw(canvas);
            }
            canvas.restore();
            return;
        }

        // One padding, from the first non-null slot, is used for every icon on this draw.
        int drawablePadding = getDrawablePadding();
        int subtitlePadding = getSubtitlePadding();
        // x,y的偏移量
        translateText(canvas, drawablePadding);
        // Both translations build on the canvas state saved above and are undone by the restore.
        translateSubText(canvas, subtitlePadding);

        if (mLinearGradient != null && !TextUtils.isEmpty(getText())) {
            Paint paint = getPaint();
            paint.getTextBounds(getText().toString(), 0, getText().toString().length(), mTextBound);
            paint.setShader(mLinearGradient);
            float left = (getMeasuredWidth() - mTextBound.width()) / 2f;
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            int top = (getMeasuredHeight() - fm.bottom + fm.top) / 2 - fm.top;
            canvas.drawText(getText().toString(), left, top, paint);
        } else {
            // May call setText from within onDraw, which requests another layout and draw.
            changeLongText();
            super.onDraw(canvas);
        }

        // Centre of the padded content area; example: width 300, left padding 20 and right padding
        // 10 give (300 + 20 - 10) / 2 = 155.
        int centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2;
        int centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2;
        // Half the text width, or half the hint width when the text is empty and a hint exists; 0
        // when a centre drawable is present.
        float textWidth = mDrawables[CENTER] == null && getText() != null ?
                getText().toString().isEmpty() && getHint() != null ?
                        getPaint().measureText(getHint().toString()) / 2 :
                        getPaint().measureText(getText().toString()) / 2 :
                0;

        Paint.FontMetrics fr = getPaint().getFontMetrics();
        // Half the font height; icons and subtitles above and below are placed this far from
        // centreY plus padding.
        float textHeight = (fr.descent - fr.ascent) / 2;
        drawIcon(canvas, drawablePadding, centerX, centerY, textWidth, textHeight);
        drawSubTitle(canvas, subtitlePadding, centerX, centerY, textWidth, textHeight);
        // The acceptance overlay is drawn on every normal-path frame, inside the shifted canvas.
        JuAcceptanceManager.drawAcceptance(canvas, mDebugPaint);
        canvas.restore();
        // Drawn after restore, so the line ignores the text and subtitle shifts.
        if (isDrawableBottomLine) {
            drawBottomLine(canvas);
        }
    }

    /**
     * Shortens the text with "..." when its bounds exceed the max width minus horizontal padding,
     * times maxLines, where unlimited lines count as 1. It tries prefixes from one character
     * shorter downward and keeps the first that fits; if none fits, a one-character prefix plus
     * "..." is used.
     */
    private void changeLongText() {
        Paint paint = getPaint();
        paint.getTextBounds(getText().toString(), 0, getText().toString().length(), mTextBound);
        int width = getMaxWidth() - getPaddingLeft() - getPaddingRight();
        int lineCount = getMaxLines();
        lineCount = lineCount == Integer.MAX_VALUE ? 1 : lineCount;
        // The long cast keeps width times lines from overflowing when getMaxWidth() returns
        // Integer.MAX_VALUE.
        if (mTextBound.width() > (long) width * lineCount) {
            String str = getText().toString();
            int indexCount = str.length() - 1;
            String canDrawText = "";
            for (int i = indexCount; i > 0; i--) {
                canDrawText = str.substring(0, i) + "...";
                if (checkWidth(paint, canDrawText, Math.max(lineCount, 1) * (long) width)) {
                    break;
                }
            }
            setText(canDrawText);
        }
    }

    /**
     * Measures the current text, so it should follow setText, and builds a horizontal gradient
     * from x 0 to that width; MIRROR reflects it past the end. While focused, both ends use the
     * focus colour. Nothing clears mLinearGradient afterwards, so onDraw keeps using the gradient
     * path.
     */
    public void setBgColor(final boolean isFocuse) {
        if (getPaint() != null) {
            mViewWidth = (int) getPaint().measureText(getText().toString());
        }
        int startColor = isFocuse ? mVipFocusColor : mVipStartSelectedColor;
        int endColor = isFocuse ? mVipFocusColor : mVipEndSelectedColor;
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, new int[] { startColor, endColor }, null, Shader.TileMode.MIRROR);

        postInvalidate();
    }

    private boolean checkWidth(Paint paint, String str, long width) {
        return paint.measureText(str) <= width;
    }

    /**
     * Drawn only when the height is positive and neither the view nor a descendant has focus. The
     * gradient runs diagonally across the strip, and corners are rounded by 4 px on API 21 and
     * above.
     */
    private void drawBottomLine(Canvas canvas) {
        if (mBottomLineHeight > 0) {
            if (!hasFocus()) {
                mBottomLinePaint.setAntiAlias(true);
                LinearGradient linearGradient = new LinearGradient(0, getHeight() - mBottomLineHeight, getWidth(), getHeight(), mBottomLineStartColor,
                        mBottomLineEndColor, Shader.TileMode.CLAMP);
                mBottomLinePaint.setShader(linearGradient);
                final float radius = 4;
                if (Build.VERSION.SDK_INT >= 21) {
                    canvas.drawRoundRect(0, getHeight() - mBottomLineHeight, getWidth(), getHeight(), radius, radius, mBottomLinePaint);
                } else {
                    canvas.drawRect(0, getHeight() - mBottomLineHeight, getWidth(), getHeight(), mBottomLinePaint);
                }
            }
        }
    }

    private void drawSubTitle(Canvas canvas, int subtitlePadding, int centerX, int centerY, float textWidth, float textHeight) {
        // Left subtitle: right edge at centreX - padding - textWidth, baseline at centreY + 2 *
        // textHeight - its own height. Example: centreX 150, padding 10, textWidth 40 and title
        // width 50 give x = 50.
        if (!TextUtils.isEmpty(mSubTitles[0])) {
            Rect rect = new Rect();
            String title = changeSubTitleLongText(mSubTitles[0]);
            if (mSubTitleTextColor != null) {
                mSubTitlePaint.setColor(mSubTitleTextColor.getColorForState(getDrawableState(), mSubTitleDefaultTextColor));
            }
            mSubTitlePaint.getTextBounds(title, 0, title.length(), rect);
            int width = rect.width();
            int height = rect.height();
            canvas.drawText(title, centerX - subtitlePadding - textWidth - width, centerY + textHeight * 2 - height, mSubTitlePaint);
        }

        // Right subtitle starts at padding past the text's right half and shares the left
        // subtitle's baseline rule.
        if (!TextUtils.isEmpty(mSubTitles[1])) {
            Rect rect = new Rect();
            String title = changeSubTitleLongText(mSubTitles[1]);
            if (mSubTitleTextColor != null) {
                mSubTitlePaint.setColor(mSubTitleTextColor.getColorForState(getDrawableState(), mSubTitleDefaultTextColor));
            }
            mSubTitlePaint.getTextBounds(title, 0, title.length(), rect);
            int height = rect.height();
            canvas.drawText(title, centerX + textWidth + subtitlePadding, centerY + textHeight * 2 - height, mSubTitlePaint);
        }

        // Top subtitle is centred horizontally; its height cancels out, leaving the baseline at
        // centreY - textHeight - padding.
        if (!TextUtils.isEmpty(mSubTitles[2])) {
            Rect rect = new Rect();
            String title = changeSubTitleLongText(mSubTitles[2]);
            if (mSubTitleTextColor != null) {
                mSubTitlePaint.setColor(mSubTitleTextColor.getColorForState(getDrawableState(), mSubTitleDefaultTextColor));
            }
            mSubTitlePaint.getTextBounds(title, 0, title.length(), rect);
            int width = rect.width();
            int height = rect.height();
            canvas.drawText(title, centerX - width / 2f, centerY - textHeight - subtitlePadding + height - height, mSubTitlePaint);
        }

        // Bottom subtitle: centred and shifted back by mTranslateWidth, with its baseline at one
        // and a half paddings plus half its height below the text.
        if (!TextUtils.isEmpty(mSubTitles[3])) {
            Rect rect = new Rect();
            String title = changeSubTitleLongText(mSubTitles[3]);
            if (mSubTitleTextColor != null) {
                mSubTitlePaint.setColor(mSubTitleTextColor.getColorForState(getDrawableState(), mSubTitleDefaultTextColor));
            }
            mSubTitlePaint.getTextBounds(title, 0, title.length(), rect);
            int width = rect.width();
            int height = rect.height();
            canvas.drawText(title, centerX - width / 2f - mTranslateWidth, centerY + textHeight + subtitlePadding + subtitlePadding / 2f + height / 2f, mSubTitlePaint);
        }
    }

    /**
     * Returns the shortened first non-empty subtitle in left, right, top, bottom order, or null if
     * all are empty.
     */
    private String getSubTitleLongText() {
        if (!TextUtils.isEmpty(mSubTitles[0])) {
            return changeSubTitleLongText(mSubTitles[0]);
        } else if (!TextUtils.isEmpty(mSubTitles[1])) {
            return changeSubTitleLongText(mSubTitles[1]);
        } else if (!TextUtils.isEmpty(mSubTitles[2])) {
            return changeSubTitleLongText(mSubTitles[2]);
        } else if (!TextUtils.isEmpty(mSubTitles[3])) {
            return changeSubTitleLongText(mSubTitles[3]);
        }
        return null;
    }

    /**
     * Single-line version of changeLongText using the subtitle paint; it returns the shortened
     * string instead of calling setText. A one-character title that is too wide returns "".
     */
    private String changeSubTitleLongText(String title) {
        mSubTitlePaint.getTextBounds(title, 0, title.length(), mTextBound);
        int width = getMaxWidth() - getPaddingLeft() - getPaddingRight();
        if (mTextBound.width() > width) {
            String str = title;
            int indexCount = str.length() - 1;
            String canDrawText = "";
            for (int i = indexCount; i > 0; i--) {
                canDrawText = str.substring(0, i) + "...";
                if (checkWidth(mSubTitlePaint, canDrawText, width)) {
                    break;
                }
            }
            return canDrawText;
        } else {
            return title;
        }
    }

    /**
     * Padding of the first non-empty subtitle, in the order left, right, top, bottom.
     */
    private int getSubtitlePadding() {
        // One padding serves all four subtitles: the first non-empty slot's padding is also used
        // for the others.
        if (!TextUtils.isEmpty(mSubTitles[0])) {
            return mLeftSubTitlePadding;
        } else if (!TextUtils.isEmpty(mSubTitles[1])) {
            return mRightSubTitlePadding;
        } else if (!TextUtils.isEmpty(mSubTitles[2])) {
            return mTopSubTitlePadding;
        } else if (!TextUtils.isEmpty(mSubTitles[3])) {
            return mBottomSubTitlePadding;
        }
        return mLeftSubTitlePadding;
    }

    /**
     * Places each non-null icon relative to the centre and half-text extents; visibility affects
     * only whether makeDrawable runs, not the stored bounds.
     */
    private void drawIcon(Canvas canvas, int padding, int centerX, int centerY, float textWidth, float textHeight) {
        drawLeftIcon(canvas, padding, centerX, centerY, textWidth, textHeight);

        // Bottom icon is centred horizontally, with its top at the text's lower edge plus padding.
        if (mDrawables[3] != null) {
            mDrawableLeft = centerX - mDrawableWidths[3] / 2f;
            mDrawableTop = centerY + textHeight + padding;
            mDrawableRight = centerX - mDrawableWidths[3] / 2f + mDrawableWidths[3];
            mDrawableBottom = centerY + textHeight + padding + mDrawableHeights[3];
            if (mDrawablesVisiblities[3] == View.VISIBLE) {
                makeDrawable(mDrawables[3], canvas, mDrawableLeft, mDrawableTop, mDrawableRight, mDrawableBottom);
            }
        }
        if (mDrawables[LEFT_TOP] != null) {
            // Subtracting mTranslateWidth and mSubTranslateHeight undoes those canvas shifts; the
            // horizontal subtitle shift from translateSubText is not subtracted.
            mDrawableLeft = -mTranslateWidth;
            mDrawableTop = -mSubTranslateHeight;
            mDrawableRight = -mTranslateWidth + mDrawableWidths[LEFT_TOP];
            mDrawableBottom = mDrawableHeights[LEFT_TOP] - mSubTranslateHeight;
            if (mDrawablesVisiblities[LEFT_TOP] == View.VISIBLE) {
                makeDrawable(mDrawables[LEFT_TOP], canvas, mDrawableLeft, mDrawableTop, mDrawableRight, mDrawableBottom);
            }
        }

        if (mDrawables[CENTER] != null) {
            // Placed like a right icon; since textWidth is 0 when a centre drawable exists, it
            // starts at centreX + padding.
            mDrawableLeft = centerX + textWidth + padding;
            mDrawableTop = centerY - mDrawableHeights[CENTER] / 2f;
            mDrawableRight = centerX + textWidth + padding + mDrawableWidths[CENTER];
            mDrawableBottom = centerY - mDrawableHeights[CENTER] / 2f + mDrawableHeights[CENTER];
            if (mDrawablesVisiblities[CENTER] == View.VISIBLE) {
                makeDrawable(mDrawables[CENTER], canvas, mDrawableLeft, mDrawableTop, mDrawableRight, mDrawableBottom);
            }
        }
    }

    private void drawLeftIcon(Canvas canvas, int padding, int centerX, int centerY, float textWidth, float textHeight) {
        if (mDrawables[0] != null) {
            // Left icon's right edge sits at centreX - padding - textWidth. Example: centreX 150,
            // padding 8, textWidth 40 and width 24 give 78 to 102, vertically centred.
            mDrawableLeft = centerX - padding - textWidth - mDrawableWidths[0];
            mDrawableTop = centerY - mDrawableHeights[0] / 2f;
            mDrawableRight = centerX - padding - textWidth - mDrawableWidths[0] + mDrawableWidths[0];
            mDrawableBottom = centerY - mDrawableHeights[0] / 2f + mDrawableHeights[0];
            if (mDrawablesVisiblities[0] == View.VISIBLE) {
                makeDrawable(mDrawables[0], canvas, mDrawableLeft, mDrawableTop, mDrawableRight, mDrawableBottom);
            }
        }

        if (mDrawables[1] != null) {
            mDrawableLeft = centerX - mDrawableWidths[1] / 2f;
            // Top icon's bottom edge sits at centreY - textHeight - padding, centred horizontally.
            mDrawableTop = centerY - textHeight - padding - mDrawableHeights[1];
            mDrawableRight = centerX - mDrawableWidths[1] / 2f + mDrawableWidths[1];
            mDrawableBottom = centerY - textHeight - padding;
            if (mDrawablesVisiblities[1] == View.VISIBLE) {
                makeDrawable(mDrawables[1], canvas, mDrawableLeft, mDrawableTop, mDrawableRight, mDrawableBottom);
            }
        }

        if (mDrawables[2] != null) {
            // Right icon starts padding past the text's right half and is vertically centred.
            mDrawableLeft = centerX + textWidth + padding;
            mDrawableTop = centerY - mDrawableHeights[2] / 2f;
            mDrawableRight = centerX + textWidth + padding + mDrawableWidths[2];
            mDrawableBottom = centerY - mDrawableHeights[2] / 2f + mDrawableHeights[2];
            if (mDrawablesVisiblities[2] == View.VISIBLE) {
                makeDrawable(mDrawables[2], canvas, mDrawableLeft, mDrawableTop, mDrawableRight, mDrawableBottom);
            }
        }
    }

    public float getDrawableLeft() {
        return mDrawableLeft;
    }

    public float getDrawableRight() {
        return mDrawableRight;
    }

    public float getDrawableTop() {
        return mDrawableTop;
    }

    public float getDrawableBottom() {
        return mDrawableBottom;
    }

    /**
     * Bounds are truncated to ints, and the view's drawable state is copied each draw so selector
     * drawables follow focus and selection.
     */
    private void makeDrawable(Drawable drawable, Canvas canvas, float drawableLeft, float drawableTop, float drawableRight,
            float drawableBottom) {
        drawable.setBounds((int) drawableLeft, (int) drawableTop, (int) drawableRight, (int) drawableBottom);
        canvas.save();
        drawable.setState(getDrawableState());
        drawable.draw(canvas);
        canvas.restore();
    }

    /**
     * No redraw is requested; the new values apply at the next draw.
     */
    public void setDrawablePadding(int left, int top, int right, int bottom, int center) {
        mLeftDrawablePadding = left;
        mTopDrawablePadding = top;
        mRightDrawablePadding = right;
        mBottomDrawablePadding = bottom;
        mCenterDrawablePadding = center;
    }

    /**
     * The first non-null slot among left, top, right, bottom and centre decides the padding;
     * left-top is not checked. Example: with no left icon but a top icon, the top padding also
     * spaces a right icon.
     */
    private int getDrawablePadding() {
        if (mDrawables[0] != null) {
            return mLeftDrawablePadding;
        } else if (mDrawables[1] != null) {
            return mTopDrawablePadding;
        } else if (mDrawables[2] != null) {
            return mRightDrawablePadding;
        } else if (mDrawables[3] != null) {
            return mBottomDrawablePadding;
        } else if (mDrawables[5] != null) {
            return mCenterDrawablePadding;
        }
        return mLeftDrawablePadding;
    }

    /**
     * 主标题在计算组合在一起的drawable，以及文字作为一个整体的位置偏移量
     *
     * 这里计算出偏移的x,y值
     *
     * 文字大小 和 drawable的大小是不一样的，所以以左边或者右边的drawbale为对称轴。
     */
    private void translateText(Canvas canvas, int drawablePadding) {
        // Reset on every draw so an icon removed since the last frame no longer shifts the text.
        mTranslateWidth = 0;
        translateHoriTextWidth(drawablePadding);
        float translateHeight = 0;
        // Vertical shift: with top and bottom icons, half their height difference; with only top,
        // half of padding plus height downward, for example (10 + 40) / 2 = 25; with only bottom,
        // the same upward. INVISIBLE icons still count, only GONE ones do not.
        if (mDrawables[TOP] != null && mDrawables[BOTTOM] != null &&
                mDrawablesVisiblities[TOP] != View.GONE &&
                mDrawablesVisiblities[BOTTOM] != View.GONE) {
            translateHeight = mDrawableHeights[TOP] - mDrawableHeights[BOTTOM];
            translateHeight /= 2.0f;
        } else if (mDrawables[TOP] != null && mDrawablesVisiblities[TOP] != View.GONE) {
            translateHeight += drawablePadding + mDrawableHeights[TOP];
            translateHeight /= 2.0f;
        } else if (mDrawables[BOTTOM] != null && mDrawablesVisiblities[BOTTOM] != View.GONE) {
            translateHeight = -(mDrawableHeights[BOTTOM] + drawablePadding);
            translateHeight /= 2.0f;
        }
        if (mTranslateWidth != 0 || translateHeight != 0) {
            canvas.translate(mTranslateWidth, translateHeight);
        }
    }

    private void translateHoriTextWidth(int drawablePadding) {
        // add drawable's width, then divide 2
        if (mDrawables[LEFT] != null && mDrawables[RIGHT] != null && mDrawablesVisiblities[LEFT] != View.GONE &&
                mDrawablesVisiblities[RIGHT] != View.GONE) {
            // Example: left 40 and right 20 give a shift of 10 to the right; integer division
            // truncates toward zero.
            mTranslateWidth = (mDrawableWidths[LEFT] - mDrawableWidths[RIGHT]) / 2;
        } else if (mDrawables[LEFT] != null && mDrawablesVisiblities[LEFT] != View.GONE) {
            // Example: padding 8 and left width 24 shift the text 16 right, making room for the
            // icon while the group stays centred.
            mTranslateWidth = (drawablePadding + mDrawableWidths[LEFT]) / 2;
        } else if (mDrawables[RIGHT] != null && mDrawablesVisiblities[RIGHT] != View.GONE) {
            mTranslateWidth = -(drawablePadding + mDrawableWidths[RIGHT]) / 2;
        } else if (mDrawables[CENTER] != null && mDrawablesVisiblities[CENTER] != View.GONE) {
            // A centre icon counts only when no left or right icon is present; the text moves left
            // by half of padding plus icon width.
            mTranslateWidth = -(drawablePadding + mDrawableWidths[CENTER]) / 2;
        }
    }

    /**
     * 主标题一个drawable,一个左边的副标题 则整体居中
     */
    private void translateSubText(Canvas canvas, int padding) {
        float translateX = 0;
        // Horizontal shift for left and right subtitles uses the same halving rule as icons, but
        // with measured subtitle widths and float division.
        if (!TextUtils.isEmpty(mSubTitles[0]) && !TextUtils.isEmpty(mSubTitles[1])) {
            translateX = mSubTitlePaint.measureText(mSubTitles[0]) - mSubTitlePaint.measureText(mSubTitles[1]);
            translateX /= 2;
        } else if (!TextUtils.isEmpty(mSubTitles[0])) {
            translateX += padding + mSubTitlePaint.measureText(mSubTitles[0]);
            translateX /= 2f;
        } else if (!TextUtils.isEmpty(mSubTitles[1])) {
            translateX = -(padding + mSubTitlePaint.measureText(mSubTitles[1]));
            translateX /= 2f;
        }
        float translateY = 0;
        mSubTranslateHeight = 0;

        // Vertical shift uses text bound heights; the value is kept in mSubTranslateHeight so
        // drawIcon can offset the left-top icon.
        if (!TextUtils.isEmpty(mSubTitles[SUB_TOP]) && !TextUtils.isEmpty(mSubTitles[SUB_BOTTOM])) {
            Rect topRect = new Rect();
            Rect bottomRect = new Rect();
            mSubTitlePaint.getTextBounds(mSubTitles[2], 0, mSubTitles[2].length(), topRect);
            mSubTitlePaint.getTextBounds(mSubTitles[3], 0, mSubTitles[3].length(), bottomRect);
            mSubTranslateHeight = (topRect.height() - bottomRect.height()) / 2f;
        } else if (!TextUtils.isEmpty(mSubTitles[SUB_TOP])) {
            Rect topRect = new Rect();
            mSubTitlePaint.getTextBounds(mSubTitles[2], 0, mSubTitles[2].length(), topRect);
            mSubTranslateHeight = (padding + topRect.height()) / 2f;
        } else if (!TextUtils.isEmpty(mSubTitles[SUB_BOTTOM])) {
            Rect bottomRect = new Rect();
            mSubTitlePaint.getTextBounds(mSubTitles[3], 0, mSubTitles[3].length(), bottomRect);
            mSubTranslateHeight = -(padding + bottomRect.height()) / 2f;
        }
        if (translateX != 0 || mSubTranslateHeight != 0) {
            // With mTitleCenter set, the vertical shift is 0 while translateX still applies.
            canvas.translate(translateX, mTitleCenter ? translateY : mSubTranslateHeight);
        }
    }

    /**
     * getFocus always returns null, and setFocus ignores its argument.
     */
    @Override
    public Focus getFocus() {
        return null;
    }

    @Override
    public void setFocus(Focus focus) {
    }
}
