/*
 * A toolbar view that builds its children in code rather than from a layout: a title text or title
 * image on the start side, an optional subtitle (text, image or caller-supplied view), and a menu
 * pinned to the end. Every child is found again by an id resolved through
 * ResourceUtil.fetchIdOfPlugin, so whichever view currently holds the title, subtitle or menu id
 * is the one later calls act on. Flags such as mIsCenterVertical, needWrapTitle, mIsTitleBold and
 * mCustomPaddingLeft are kept in fields and read when a child is created, so most of them must be
 * set before setTitle, setSubTitle or setMenu. The menu comes from setMenu, which prefers an
 * externally supplied exposure menu over a lazily built JuActionMenuView. Several setters store a
 * value and also push it to menus that already exist.
 */
package com.ju.navigation.actionbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;

import java.util.ArrayList;

public class JuToolBar extends JuAbsActionBar {
    private static final String TAG = JuToolBar.class.getSimpleName();
    /**
     * Used for creating every child view and for every id, dimension and color lookup.
     */
    private final Context mContext;

    /**
     * Pixel sizes resolved once in the constructor through ResourceUtil.getDimen, each looked up
     * by its resource name with the matching R.dimen id also passed; the public ones are readable
     * by callers.
     */
    public final int mDimen36;
    private final int mDimen42;
    public final int mDimen96;
    private final int mDimen8;
    /**
     * 常规的16dp
     */
    public final int mDimen16;
    public final int mDimen90;
    public final int mDimen30;
    private final int mDimen12;
    private final int mDimen60;
    private final int mDimen50;
    private final int mDimen145;
    private final int mDimen330;
    private final int mDimen560;
    private final int mDimen260;
    private final int mDimen650;
    private final int mDimen1120;
    private final int mDimen1380;

    /**
     * Text size for setSubTitleForCommon below API 23; the color is used by setSubTitle and by
     * that same fallback.
     */
    private final int mSubTitleCommonSize;
    private final int mSubTitleTextColor;
    /**
     * title文字大小
     */
    public final int mTitleTextSize;

    /**
     * 两行时的文字大小
     */
    private final int mWrapTitleTextSize;
    /**
     * 一行时的文字大小
     */
    private final int mSingleTitleTextSize;
    /**
     * 标题文字宽度超过该值时使用两行时的文字大小
     */
    private final int mLimitWidth;
    /**
     * Assigned only when setTitle creates the title, so it stays null until then and the
     * title-dependent parts of the subtitle, marquee and dot methods are skipped while it is null.
     */
    public TextView mTitleTextView;
    /**
     * Set only by the creation branch of setSubTitle; getSubTitleView instead looks up the
     * subtitle id, which may belong to a text, image or custom view.
     */
    public TextView mSubTitleView;
    /**
     * Built lazily by setMenu when no exposure menu is set, and reset to null by clearMenu so the
     * next setMenu builds a fresh one.
     */
    private JuActionMenuView mMenuView;
    /**
     * Supplied by setExposureMenuView; when non-null, setMenu uses it instead of building
     * mMenuView.
     */
    public JuActionMenuView mExposureMenuView;
    /**
     * Zero until setTitleSize runs; a positive value replaces mTitleTextSize when setTitle creates
     * the title.
     */
    public int mTitleSize;
    /**
     * -1 means no custom title color, so setTitle keeps the color from the color_FFFFFF resource.
     */
    public int mTextColor = -1;
    /**
     * Names passed to fetchIdOfPlugin; the built-in menu, the exposure menu and custom menu views
     * all take the MENU_ID id, so the title's START_OF rule binds to whichever of them holds it.
     */
    public static final String TITLE_ID = "ju_toolbar_title_view";
    public static final String SUBTITLE_ID = "ju_toolbar_subtitle_view";
    public static final String MENU_ID = "ju_toolbar_menu_view";
    /**
     * Last value given to makeSubTitleRepeatMarquee; it makes repeated calls with the same value
     * return early and makes setSubTitle reset the subtitle's top padding on updates.
     */
    private boolean mNeedMarquee;
    /**
     * True once the exposure menu has been added as a child; setMenu then only updates its tabs,
     * and clearMenu resets it so the next setMenu adds and initialises it again.
     */
    private boolean isExposureAdd;
    /**
     * Kept so a menu created later by setMenu receives the same overload flag that
     * setOverloadUpdate forwards to existing menus.
     */
    private boolean mIsOverload;
    /**
     * 是否需要标题加粗
     */
    private boolean mIsTitleBold = false;
    /**
     * 自定义的padding left，-1表示使用默认值
     */
    private int mCustomPaddingLeft = -1;
    // 自定义toolbar右侧按钮的padding
    private int mCustomPaddingRight;

    /**
     * Passed to a menu when setMenu first configures it, and forwarded by setNeedClipMenuView to
     * menus that already exist.
     */
    private boolean isNeedClipMenu = false;
    /**
     * Read by setTitle both when building the title and on text updates; true switches the title
     * to two bottom-aligned lines with a size chosen from the measured text width.
     */
    private boolean needWrapTitle;
    /**
     * menu 的 shake policy，默认是-1
     */
    private int mShakePolicy = -1;
    /**
     * Resource type name passed to fetchIdOfPlugin for every child id lookup.
     */
    public static final String ID = "id";

    /**
     * 标题和副标题之间的竖线
     */
    private static final String SUBTITLE_PREFIX = " | ";

    /**
     * 标识是否垂直居中
     */
    private boolean mIsCenterVertical = false;

    /**
     * title的最大宽度，用于设置wraptitle模式的最大宽
     */
    private int mTitleMaxWidth = -1;
    private static final int MAX_TITLE_LINE_LENGTH = 12;

    public JuToolBar(Context context) {
        this(context, null);
    }

    public JuToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The dimension fields must be filled before initStyle runs, because initStyle compares
     * against mTitleTextSize and may call setTitle, which reads the other sizes.
     */
    public JuToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        mDimen36 = ResourceUtil.getDimen(context, "dimen_36", R.dimen.dimen_36);
        mDimen42 = ResourceUtil.getDimen(context, "dimen_42", R.dimen.dimen_42);
        mDimen96 = ResourceUtil.getDimen(context, "dimen_96", R.dimen.dimen_96);
        mDimen8 = ResourceUtil.getDimen(context, "dimen_8", R.dimen.dimen_8);
        mDimen16 = ResourceUtil.getDimen(context, "dimen_16", R.dimen.dimen_16);
        mDimen90 = ResourceUtil.getDimen(context, "dimen_90", R.dimen.dimen_90);
        mDimen30 = ResourceUtil.getDimen(context, "dimen_30", R.dimen.dimen_30);
        mDimen12 = ResourceUtil.getDimen(context, "dimen_12", R.dimen.dimen_12);
        mDimen60 = ResourceUtil.getDimen(context, "dimen_60", R.dimen.dimen_60);
        mDimen50 = ResourceUtil.getDimen(context, "dimen_50", R.dimen.dimen_50);
        mDimen145 = ResourceUtil.getDimen(context, "dimen_145", R.dimen.dimen_145);
        mDimen330 = ResourceUtil.getDimen(context, "dimen_330", R.dimen.dimen_330);
        mDimen560 = ResourceUtil.getDimen(context, "dimen_560", R.dimen.dimen_560);
        mDimen260 = ResourceUtil.getDimen(context, "dimen_260", R.dimen.dimen_260);
        mDimen650 = ResourceUtil.getDimen(context, "dimen_650", R.dimen.dimen_650);
        mDimen1120 = ResourceUtil.getDimen(context, "dimen_1120", R.dimen.dimen_1120);
        mDimen1380 = ResourceUtil.getDimen(context, "dimen_1380", R.dimen.dimen_1380);
        mSubTitleCommonSize = ResourceUtil.getDimen(context, "ju_toolbar_sub_title_common_size", R.dimen.ju_toolbar_sub_title_common_size);
        mSubTitleTextColor = ResourceUtil.getColor(context, "color_CCFFFFFF", R.color.color_CCFFFFFF);
        mTitleTextSize = ResourceUtil.getDimen(context, "ju_toolbar_title_size", R.dimen.ju_toolbar_title_size);
        mWrapTitleTextSize = ResourceUtil.getDimen(context, "dimen_40", R.dimen.dimen_40);
        mSingleTitleTextSize = ResourceUtil.getDimen(context, "dimen_66", R.dimen.dimen_66);
        mLimitWidth = ResourceUtil.getDimen(context, "dimen_778", R.dimen.dimen_778);

        // Clipping is turned off on both children and padding, so children may draw beyond their
        // own bounds and into this view's padding, as the title does when wrap mode gives it a
        // negative bottom margin.
        setMinimumHeight(mDimen90);
        setClipChildren(false);
        setClipToPadding(false);

        initStyle(context, attrs);
    }

    /**
     * Reads the JuToolBar attributes, recycles the TypedArray, then applies them; wrap mode and
     * max width are stored first so a title from XML is built with them, since no title exists yet
     * at that point.
     */
    private void initStyle(Context context, AttributeSet attrs) {
        /** 为 xml 属性赋值 **/
        TypedArray ju_toolbar = context.obtainStyledAttributes(attrs, ResourceUtil.styleableIntArray(context, "JuToolBar",
                R.styleable.JuToolBar));
        String title = ju_toolbar.getString(R.styleable.JuToolBar_title);
        String subtitle = ju_toolbar.getString(R.styleable.JuToolBar_subtitle);
        int titleTextSize = ju_toolbar.getDimensionPixelSize(R.styleable.JuToolBar_titleTextSize, mTitleTextSize);
        boolean needWrapTitle = ju_toolbar.getBoolean(R.styleable.JuToolBar_needWrapLine, false);
        int titleMaxWidth = ju_toolbar.getDimensionPixelSize(R.styleable.JuToolBar_titleMaxWidth, -1);
        ju_toolbar.recycle();

        // With no title view present this only records the flag that setTitle reads.
        setNeedWrapTitleLine(needWrapTitle);
        if (titleMaxWidth != -1) {
            setTitleMaxWidth(titleMaxWidth);
        }

        if (title != null && !TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (subtitle != null && !TextUtils.isEmpty(subtitle)) {
            setSubTitle(subtitle);
        }
        // A size equal to the default is skipped; otherwise it runs after setTitle, so it resizes
        // an XML title directly or is stored for a title set later.
        if (titleTextSize != mTitleTextSize) {
            setTitleSize(titleTextSize);
        }
        JuAcceptanceManager.drawAcceptanceCenter(mContext, this);
    }

    /**
     * 设置是否需要两行标题
     *
     * @param needWrapTitle 是否通过两行显示标题
     */
    private void setNeedWrapTitleLine(boolean needWrapTitle) {
        // Changes only the max lines and, in wrap mode, the gravity of an existing title; text
        // size, boldness and layout rules for wrap mode are applied by setTitle.
        this.needWrapTitle = needWrapTitle;
        if (isTitleView()) {
            TextView titleView = findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view));
            if (needWrapTitle) {
                titleView.setMaxLines(2);
                titleView.setGravity(Gravity.BOTTOM);
            } else {
                titleView.setMaxLines(1);
            }
        }
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * A JuActionMenuView holding the menu id is removed first; the custom view then takes the menu
     * id and is pinned to the end with wrap-content width and full height.
     */
    @Override
    public void setCustomMenuView(View customMenuView) {
        if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view)) != null &&
                findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view)) instanceof JuActionMenuView) {
            removeView(findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view)));
        }
        addCustomView(customMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the text title with the given view, which gets the same left padding rule as the
     * text title (mCustomPaddingLeft, or mDimen96 when it is -1) and is added with whatever layout
     * params it already carries.
     */
    public void setCustomViewInTitle(View customView) {
        if (isTitleView()) {
            removeView(findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view)));
        }
        customView.setPadding(mCustomPaddingLeft == -1 ? mDimen96 : mCustomPaddingLeft, 0, 0, 0);
        customView.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, "ju_toolbar_custom_title_view", R.id.ju_toolbar_custom_title_view));
        addView(customView);
    }

    /**
     * 设置标题的图片
     */
    public void setUrlInTitle(String url) {
        // An empty or null url removes any custom title view and returns without restoring the
        // text title; otherwise the text title and any earlier custom title are removed and an
        // mDimen650 by mDimen145 ImageView is added and loaded through GlideUtils, passing a
        // transparent color resource.
        if (TextUtils.isEmpty(url)) {
            if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, "ju_toolbar_custom_title_view",
                    R.id.ju_toolbar_custom_title_view)) != null) {
                removeView(findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, "ju_toolbar_custom_title_view",
                        R.id.ju_toolbar_custom_title_view)));
            }
            return;
        }
        if (isTitleView()) {
            removeView(findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view)));
        }
        if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, "ju_toolbar_custom_title_view",
                R.id.ju_toolbar_custom_title_view)) != null) {
            removeView(findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, "ju_toolbar_custom_title_view",
                    R.id.ju_toolbar_custom_title_view)));
        }
        ImageView imageView = new ImageView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mDimen650, mDimen145);
        imageView.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, "ju_toolbar_custom_title_view",
                R.id.ju_toolbar_custom_title_view));
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        GlideUtils.loadImageView(mContext, url, android.R.color.transparent, imageView);
    }

    /**
     * Affects the view holding the menu id only when it is a JuActionMenuView, so a custom menu
     * view set through setCustomMenuView keeps its visibility.
     */
    public void showMenuViewVisibility(int visibility) {
        if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view)) != null &&
                findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view)) instanceof JuActionMenuView) {
            findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view)).setVisibility(visibility);
        }
    }

    /**
     * Same replacement as the single-argument form but with the caller's params; addCustomView
     * adds ALIGN_PARENT_END to that same object.
     */
    @Override
    public void setCustomMenuView(View customMenuView, LayoutParams layoutParams) {
        if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view)) != null &&
                findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view)) instanceof JuActionMenuView) {
            removeView(findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view)));
        }
        addCustomView(customMenuView, layoutParams);
    }

    // 给Toolbar右侧添加自定义View
    private void addCustomView(View customView, LayoutParams layoutParams) {
        // Taking the menu id lets the title's START_OF rule end the title before this view, and
        // lets later menu calls find and remove it.
        customView.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        customView.setLayoutParams(layoutParams);
        addView(customView);
    }

    /**
     * A null or empty list returns without touching the current menu. The first call adds the menu
     * with its clip, overload and shake settings and either a mDimen36 top margin or vertical
     * centring; later calls only pass the new tabs to updateTabLists, so those settings are not
     * reapplied.
     */
    @Override
    public void setMenu(ArrayList<JuTab> tabs) {
        if (tabs == null || tabs.isEmpty()) return;

        if (mExposureMenuView != null) {
            if (!isExposureAdd) {
                mExposureMenuView.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                mExposureMenuView.setLayoutParams(layoutParams);
                mExposureMenuView.setNeedClipMenu(isNeedClipMenu);
                mExposureMenuView.initTabs(tabs);
                mExposureMenuView.setIsOverLoad(mIsOverload);
                if (mShakePolicy != -1) {
                    mExposureMenuView.setShakePolicy(mShakePolicy);
                }
                if (!mIsCenterVertical) {
                    layoutParams.topMargin = mDimen36;
                } else {
                    mExposureMenuView.setGravity(Gravity.CENTER_VERTICAL);
                }
                addView(mExposureMenuView);
                isExposureAdd = true;
            } else {
                mExposureMenuView.updateTabLists(tabs);
            }
        } else {
            // Without an exposure menu, a JuActionMenuView is created on first use and configured
            // the same way as the exposure branch.
            if (mMenuView == null) {
                mMenuView = new JuActionMenuView(mContext);
                mMenuView.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view));
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                mMenuView.setNeedClipMenu(isNeedClipMenu);
                mMenuView.setLayoutParams(layoutParams);
                mMenuView.setIsOverLoad(mIsOverload);
                if (!mIsCenterVertical) {
                    layoutParams.topMargin = mDimen36;
                } else {
                    mMenuView.setGravity(Gravity.CENTER_VERTICAL);
                }
                mMenuView.initTabs(tabs);
                if (mShakePolicy != -1) {
                    mMenuView.setShakePolicy(mShakePolicy);
                }
                addView(mMenuView);
            } else {
                mMenuView.updateTabLists(tabs);
            }
        }
    }

    /**
     * Stores the flag and reapplies it to an existing title and menus; subtitle views and the
     * title rows built by makeSubTitleDot or makeSubTitleRepeatMarquee read it only when they are
     * created, so set it before those calls.
     */
    public void setLayoutGravityCenterVertical(boolean centerVertical) {
        mIsCenterVertical = centerVertical;

        // title
        if (getTitleView() != null && getTitleView().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) getTitleView().getLayoutParams();
            if (!mIsCenterVertical) {
                titleLayoutParams.topMargin = mDimen30;
            } else {
                titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            getTitleView().setLayoutParams(titleLayoutParams);
        }
        // menu
        if (mMenuView != null) {
            RelativeLayout.LayoutParams menuLayoutParams = (RelativeLayout.LayoutParams) mMenuView.getLayoutParams();
            if (!mIsCenterVertical) {
                menuLayoutParams.topMargin = mDimen36;
            } else {
                mMenuView.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
        // exposureMenu
        if (mExposureMenuView != null) {
            RelativeLayout.LayoutParams exposureMenuLayoutParams = (RelativeLayout.LayoutParams) mExposureMenuView.getLayoutParams();
            if (!mIsCenterVertical) {
                exposureMenuLayoutParams.topMargin = mDimen36;
            } else {
                mExposureMenuView.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }

    public boolean iCenterVertical() {
        return mIsCenterVertical;
    }

    @SuppressLint("SetTextI18n")
    private void measureTitleMaxWidth() {
        if (isTitleView() && getWidth() > 0) {
            TextView titleView = findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view));

            // 总宽度减去menu和副标题宽度，以及额外的间距
            int maxWidth = 0;
            View subTitleView = findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view));
            if (subTitleView != null) {
                maxWidth = subTitleView.getWidth();
            }
            if (mExposureMenuView != null) {
                LogUtil.e(TAG, "maxWidth = ", getWidth() - mExposureMenuView.getWidth() - maxWidth - mDimen60);
                titleView.setMaxWidth(getWidth() - mExposureMenuView.getWidth() - maxWidth - mDimen60);
            } else if (mMenuView != null) {
                LogUtil.e(TAG, "maxWidth = ", getWidth() - mMenuView.getWidth() - maxWidth - mDimen60);
                titleView.setMaxWidth(getWidth() - mMenuView.getWidth() - maxWidth - mDimen60);
            }
        }
    }

    /**
     * 清除右侧Menu视图
     */
    public void clearMenu() {
        // The built-in menu is emptied, detached and dropped; the exposure menu is emptied and
        // detached but its reference is kept, so the next setMenu re-adds it and calls initTabs on
        // it again.
        if (mMenuView != null) {
            mMenuView.removeAllViews();
            removeView(mMenuView);
            mMenuView = null;
        }
        if (mExposureMenuView != null) {
            mExposureMenuView.removeAllViews();
            removeView(mExposureMenuView);
            isExposureAdd = false;
        }
    }

    /**
     * Only stores the reference without adding or removing views, so it must be set before the
     * setMenu call that should use it.
     */
    public void setExposureMenuView(JuActionMenuView juActionMenuView) {
        mExposureMenuView = juActionMenuView;
    }

    /**
     * Stored for menus created later and forwarded to existing ones.
     */
    public void setNeedClipMenuView(boolean isNeedClipMenu) {
        this.isNeedClipMenu = isNeedClipMenu;
        if (mMenuView != null) {
            mMenuView.setNeedClipMenu(isNeedClipMenu);
        }
        if (mExposureMenuView != null) {
            mExposureMenuView.setNeedClipMenu(isNeedClipMenu);
        }
    }

    /**
     * Stored for titles and custom title views created later, where -1 selects mDimen96; an
     * existing title gets this as its left padding with every other side set to zero.
     */
    public void setCustomPaddingLeft(int customPaddingLeft) {
        mCustomPaddingLeft = customPaddingLeft;
        if (isTitleView()) {
            findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view)).
                    setPadding(mCustomPaddingLeft, 0, 0, 0);
        }
    }

    public int getCustomPaddingLeft() {
        return mCustomPaddingLeft;
    }

    public int getCustomPaddingRight() {
        return mCustomPaddingRight;
    }

    /**
     * Forwarded only to menus that already exist; setMenu does not read this field, so a menu
     * built afterwards does not receive it.
     */
    public void setCustomPaddingRight(int customPaddingRight) {
        mCustomPaddingRight = customPaddingRight;
        if (mMenuView != null) {
            mMenuView.setCustomPaddingRight(mCustomPaddingRight);
        }
        if (mExposureMenuView != null) {
            mExposureMenuView.setCustomPaddingRight(mCustomPaddingRight);
        }
    }

    /**
     * Stored so setMenu applies it to a new menu, and forwarded to existing ones.
     */
    public void setOverloadUpdate(boolean isOverLoad) {
        mIsOverload = isOverLoad;
        if (mMenuView != null) {
            mMenuView.setIsOverLoad(isOverLoad);
        }
        if (mExposureMenuView != null) {
            mExposureMenuView.setIsOverLoad(isOverLoad);
        }
    }

    /**
     * With no view holding the title id, a TextView is built from the stored size, color, bold and
     * padding settings; mTitleSize and mTextColor override the defaults only when set, and
     * setWrapTitleParams runs after them so wrap mode replaces the size. When a TextView already
     * holds the id, only the wrap settings are reapplied before the text changes.
     */
    @Override
    public void setTitle(String title) {
        if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view)) == null) {
            mTitleTextView = new TextView(mContext);
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
            mTitleTextView.setTextColor(ResourceUtil.getColor(mContext, "color_FFFFFF", R.color.color_FFFFFF));
            if (mIsTitleBold) {
                mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            mTitleTextView.setText(title);
            if (mTitleSize > 0) {
                mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleSize);
            }
            if (mTextColor != -1) {
                mTitleTextView.setTextColor(mTextColor);
            }
            // 文字与左边的间距，默认是96
            mTitleTextView.setPadding(mCustomPaddingLeft == -1 ? mDimen96 : mCustomPaddingLeft, 0, mDimen16, 0);
            RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            setWrapTitleParams(title, titleLayoutParams);

            // Ends the title before whichever view holds the menu id, while ALIGN_PARENT_START
            // anchors its other edge, so a long title is ellipsized rather than running under the
            // menu.
            titleLayoutParams.addRule(RelativeLayout.START_OF, ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view));
            titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            mTitleTextView.setLayoutParams(titleLayoutParams);
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTitleTextView.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view));
            addView(mTitleTextView);
        } else if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view)) instanceof TextView) {
            TextView view = findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view));
            if (needWrapTitle) {
                if (mTitleMaxWidth > 0) {
                    view.setMaxWidth(mTitleMaxWidth + (mCustomPaddingLeft == -1 ? mDimen96 : mCustomPaddingLeft) + mDimen16);
                }
                view.setMaxLines(2);
                view.setTypeface(Typeface.DEFAULT_BOLD);
                // Starts from the single-line size and measures at that size; for example, if the
                // text measures 950 px against a limit of 800 px it drops to mWrapTitleTextSize,
                // while a 700 px text keeps the larger size.
                mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSingleTitleTextSize);
                if (!TextUtils.isEmpty(title) && mTitleTextView.getPaint().measureText(title) > mLimitWidth) {
                    mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWrapTitleTextSize);
                }
            }
            view.setText(title);
        }
    }

    /**
     * Must run after mTitleTextView is assigned, because it sets the view's lines, typeface and
     * size alongside the layout rules.
     */
    private void setWrapTitleParams(String title, RelativeLayout.LayoutParams titleLayoutParams) {
        if (needWrapTitle) {
            // 文字从底部对齐
            titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            // Example: with mTitleMaxWidth of 500 px and no custom padding, the view's max width
            // is 500 + mDimen96 + mDimen16, which leaves exactly 500 px for text between the
            // paddings.
            if (mTitleMaxWidth > 0) {
                mTitleTextView.setMaxWidth(mTitleMaxWidth + (mCustomPaddingLeft == -1 ? mDimen96 : mCustomPaddingLeft)
                        + mDimen16);
            }
            mTitleTextView.setMaxLines(2);
            mTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
            mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSingleTitleTextSize);
            if (!TextUtils.isEmpty(title)) {
                float length = mTitleTextView.getPaint().measureText(title);
                // The negative bottom margin pulls the bottom-aligned text down; with the smaller
                // wrap size the margin is reduced to -mDimen8.
                titleLayoutParams.bottomMargin = -mDimen12;
                if (length > mLimitWidth) {
                    mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWrapTitleTextSize);
                    titleLayoutParams.bottomMargin = -mDimen8;
                }
            }
        } else {
            // Single-line mode either offsets the title by mDimen30 from the top or centres it
            // vertically, following the flag as it is at creation time.
            if (!mIsCenterVertical) {
                titleLayoutParams.topMargin = mDimen30;
            } else {
                titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            mTitleTextView.setSingleLine();
        }
    }

    /**
     * 是否加粗TitleTextView
     *
     * @param isBold true 加粗； false 恢复默认
     */
    public void setNeedTitleBold(boolean isBold) {
        // Only stored; it is read when the title, the text subtitle and the separator views are
        // created, and an existing title keeps its typeface.
        this.mIsTitleBold = isBold;
    }

    /**
     * 判断TitleTextView是否是加粗字体
     *
     * @return true表示已加粗
     */
    public boolean isTitleBold() {
        return this.mIsTitleBold;
    }

    /**
     * 让title文字循环走马灯
     */
    public void makeTitleRepeatMarquee(boolean repeatMarquee) {
        // False does nothing, so this cannot stop a running marquee; a repeat limit of -1 repeats
        // without end, and the view is selected because a TextView marquee runs only while
        // selected or focused.
        if (mTitleTextView != null && repeatMarquee) {
            mTitleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTitleTextView.setMarqueeRepeatLimit(-1);
            mTitleTextView.setSelected(true);
        }
    }

    /**
     * 在标题与副标题之间加一条竖线
     */
    @SuppressLint("SetTextI18n")
    public void makeSubTitleDot(boolean needDot) {
        // Acts only when the title text, measured at its current size, is wider than mDimen330, a
        // dot is requested, a TextView subtitle exists and the title has text; otherwise nothing
        // changes.
        if (mTitleTextView == null) return;
        if ((int) mTitleTextView.getPaint().measureText((String) mTitleTextView.getText()) > mDimen330 && needDot) {
            View subTitleView = getSubTitleView();
            if (subTitleView instanceof TextView && mTitleTextView != null && !TextUtils.isEmpty(mTitleTextView.getText())) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                // The title, a " | " separator and the subtitle are moved into this row in that
                // order, so they sit side by side instead of being placed by the toolbar's own
                // rules.
                linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(mDimen560 + mDimen330 + mDimen96,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                removeView(mTitleTextView);
                // This replaces any color from setTitleTextColor with the subtitle's
                // color_CCFFFFFF, so title and subtitle match.
                mTitleTextView.setTextColor(ResourceUtil.getColor(mContext, "color_CCFFFFFF", R.color.color_CCFFFFFF));
                linearLayout.addView(mTitleTextView);
                addView(linearLayout);

                // 副标题文本不为空且标题以 " | " 结尾时，去掉标题末尾的三个字符
                if (!TextUtils.isEmpty(((TextView) subTitleView).getText()) && mTitleTextView.getText().toString().endsWith(SUBTITLE_PREFIX)) {
                    // Drops the last three characters, the length of SUBTITLE_PREFIX, when the
                    // subtitle has text and the title ends with that prefix. The separator view
                    // added below shows the bar instead.
                    CharSequence prefix = mTitleTextView.getText().toString()
                            .subSequence(0, mTitleTextView.getText().toString().length() - 3);
                    mTitleTextView.setText(prefix);
                }
                TextView separator = new TextView(mContext);
                separator.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
                separator.setTextColor(ResourceUtil.getColor(mContext, "color_CCFFFFFF", R.color.color_CCFFFFFF));
                if (mIsTitleBold) {
                    separator.setTypeface(Typeface.DEFAULT_BOLD);
                }
                separator.setText(SUBTITLE_PREFIX);
                // Caps the title at mDimen330 plus its mDimen96 left padding and mDimen30, so the
                // separator and subtitle stay inside the row width.
                mTitleTextView.setMaxWidth(mDimen330 + mDimen96 + mDimen30);
                // Centred mode adds mDimen8 to the top padding of the title and separator; the
                // subtitle is given mDimen60 - mDimen8 in either mode.
                if (!mIsCenterVertical) {
                    mTitleTextView.setPadding(mDimen96, mDimen30, 0, 0);
                    separator.setPadding(0, mDimen30, 0, 0);
                } else {
                    mTitleTextView.setPadding(mDimen96, mDimen30 + mDimen8, 0, 0);
                    separator.setPadding(0, mDimen30 + mDimen8, 0, 0);
                }
                separator.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, "ju_toolbar_divider_view",
                        R.id.ju_toolbar_divider_view));
                linearLayout.addView(separator);

                /** 设置副标题最大的长度 */
                ((TextView) subTitleView).setMaxWidth(mDimen260);
                ((TextView) subTitleView).setPadding(0, mDimen60 - mDimen8, 0, 0);
                // The subtitle is detached from the toolbar and re-added as the row's last child,
                // keeping the id that getSubTitleView looks up.
                removeView(subTitleView);
                linearLayout.addView(subTitleView);
            }
        }
    }

    /**
     * 让副标题文字从左到右无限循环滚动
     *
     * @param needMarquee true为允许文本滚动，不继续显示省略号，false为正常显示
     */
    @SuppressLint("SetTextI18n")
    public void makeSubTitleRepeatMarquee(boolean needMarquee) {
        // Returns when there is no title or the value matches the last call; false then only
        // records the flag. The flag is stored before the subtitle check, so calling with true
        // before a TextView subtitle with text exists records true and a repeat call returns at
        // once; call it after setSubTitle.
        if (mTitleTextView == null || mNeedMarquee == needMarquee) return;
        mNeedMarquee = needMarquee;
        if (needMarquee && getSubTitleView() instanceof TextView && mTitleTextView != null && !TextUtils.isEmpty(mTitleTextView.getText())) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(mDimen560 + mDimen330 + mDimen96,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            removeView(mTitleTextView);
            mTitleTextView.setTextColor(ResourceUtil.getColor(mContext, "color_CCFFFFFF", R.color.color_CCFFFFFF));
            linearLayout.addView(mTitleTextView);
            addView(linearLayout);

            if (!TextUtils.isEmpty(((TextView) getSubTitleView()).getText()) && mTitleTextView.getText().toString().endsWith
                    (SUBTITLE_PREFIX)) {
                // Example: a title "Movies | " with a non-empty subtitle becomes "Movies", and the
                // separator view added next shows the bar.
                CharSequence prefix = mTitleTextView.getText().toString()
                        .subSequence(0, mTitleTextView.getText().toString().length() - 3);
                mTitleTextView.setText(prefix);
            }
            // 处理Label与Title之间的竖线
            TextView separator = new TextView(mContext);
            separator.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
            separator.setTextColor(ResourceUtil.getColor(mContext, "color_CCFFFFFF", R.color.color_CCFFFFFF));
            if (mIsTitleBold) {
                separator.setTypeface(Typeface.DEFAULT_BOLD);
            }
            separator.setText(SUBTITLE_PREFIX);
            mTitleTextView.setMaxWidth(mDimen330 + mDimen96 + mDimen30);
            if (!mIsCenterVertical) {
                mTitleTextView.setPadding(mDimen96, mDimen30, 0, 0);
                separator.setPadding(0, mDimen30, 0, 0);
            } else {
                mTitleTextView.setPadding(mDimen96, mDimen30 + mDimen8, 0, 0);
                separator.setPadding(0, mDimen30 + mDimen8, 0, 0);
            }
            separator.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, "ju_toolbar_divider_view", R.id.ju_toolbar_divider_view));
            linearLayout.addView(separator);

            // 设置副标题文字走动的效果
            ((TextView) getSubTitleView()).setMaxWidth(mDimen560);
            ((TextView) getSubTitleView()).setPadding(0, mDimen60 - mDimen8, 0, 0);
            ((TextView) getSubTitleView()).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            ((TextView) getSubTitleView()).setMarqueeRepeatLimit(-1);
            ((TextView) getSubTitleView()).setSelected(true);
            // Compared with makeSubTitleDot, the subtitle here gets the wider mDimen560 cap and an
            // endless marquee instead of the mDimen260 cap.
            View subTitleView = getSubTitleView();
            removeView(subTitleView);
            linearLayout.addView(subTitleView);
        }
    }

    /**
     * Null is ignored; with no subtitle an image subtitle is created, a text subtitle is removed
     * and replaced by one, and an existing image only swaps its drawable while its size and
     * position stay.
     */
    public void setSubTitleDrawable(Drawable drawable) {
        if (drawable == null) return;
        if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view)) == null) {
            createSubImageView(drawable);
        } else if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view)) instanceof TextView) {
            removeView(findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view)));
            createSubImageView(drawable);
        } else if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view)) instanceof ImageView) {
            ((ImageView) findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view)))
                    .setImageDrawable(drawable);
        }
    }

    /**
     * 自定义副标题布局
     *
     * @param subTitleView 副标题布局
     * @param viewWidth    副标题布局宽
     * @param viewHeight   副标题布局高
     */
    public void setSubTitleView(View subTitleView, int viewWidth, int viewHeight) {
        // Adds the caller's view with the subtitle id, either mDimen42 from the top or centred.
        // When a title exists and its measured width exceeds mDimen1380 minus viewWidth, the
        // subtitle moves before the menu and the title reserves viewWidth + mDimen8 + mDimen36 on
        // its right; otherwise it starts after the title text.
        if (subTitleView == null) return;
        LogUtil.d(TAG, "setSubTitleView viewWidth = ", viewWidth, "viewHeight = ", viewHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        // 顶端距离顶部42
        if (!mIsCenterVertical) {
            layoutParams.topMargin = mDimen42;
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        if (mTitleTextView != null) {
            if ((int) mTitleTextView.getPaint().measureText((String) mTitleTextView.getText()) > mDimen1380 - viewWidth) {
                if (mTitleTextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) mTitleTextView.getLayoutParams()).rightMargin =
                            viewWidth + mDimen8 + mDimen36;
                }
                // 如果文字宽度大于 mDimen1380 减去副标题的宽度，副标题放在menu的前面
                layoutParams.addRule(RelativeLayout.START_OF, ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view));
                layoutParams.rightMargin = mDimen36 + mDimen30;
            } else {
                // Title text width plus the title's default mDimen96 left padding plus a mDimen8
                // gap, so a 400 px title puts the subtitle at 400 + mDimen96 + mDimen8.
                layoutParams.leftMargin = (int) (mTitleTextView.getPaint().measureText((String) mTitleTextView.getText())
                        + mDimen96 + mDimen8);
            }
        }
        subTitleView.setLayoutParams(layoutParams);
        subTitleView.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view));
        addView(subTitleView);
    }

    /**
     * Scales the image to a height of mDimen50 while keeping its aspect ratio, taking pixel sizes
     * from the bitmap of a BitmapDrawable and intrinsic sizes otherwise; a 300 by 100 bitmap, for
     * example, gets a width of 3 * mDimen50.
     */
    private void createSubImageView(Drawable drawable) {
        ImageView subImageView = new ImageView(mContext);
        subImageView.setImageDrawable(drawable);
        int viewWidth = 0;
        int viewHeight = 0;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            viewWidth = bitmap.getWidth();
            viewHeight = bitmap.getHeight();
        } else {
            viewWidth = drawable.getIntrinsicWidth();
            viewHeight = drawable.getIntrinsicHeight();
        }
        float scaleHeight = mDimen50 / (float) viewHeight;
        int realViewWidth = (int) (viewWidth * scaleHeight);
        LogUtil.d(TAG, "scaleHeight = ", scaleHeight, "imageWidth = ", realViewWidth,
                ", width = ", viewWidth, ", height = ", viewHeight);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(realViewWidth, mDimen50);
        // 顶端距离顶部42
        if (!mIsCenterVertical) {
            layoutParams.topMargin = mDimen42;
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        if (mTitleTextView != null) {
            // Same placement rule as setSubTitleView, but the title width is compared with
            // mDimen1120 minus the scaled image width.
            if ((int) mTitleTextView.getPaint().measureText((String) mTitleTextView.getText()) > mDimen1120 - realViewWidth) {
                if (mTitleTextView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) mTitleTextView.getLayoutParams()).rightMargin = realViewWidth + mDimen8 + mDimen36;
                }
                // 如果文字宽度大于 mDimen1120 减去副标题的宽度，副标题放在menu的前面
                layoutParams.addRule(RelativeLayout.START_OF, ResourceUtil.fetchIdOfPlugin(mContext, ID, MENU_ID, R.id.ju_toolbar_menu_view));
                layoutParams.rightMargin = mDimen36 + mDimen30;
            } else {
                layoutParams.leftMargin = (int) (mTitleTextView.getPaint().measureText((String) mTitleTextView.getText()) + mDimen96
                        + mDimen8);
            }
        }
        subImageView.setLayoutParams(layoutParams);
        subImageView.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view));
        addView(subImageView);
    }

    /**
     * With no subtitle, a single-line TextView is created and aligned to the bottom with a top
     * padding of mDimen60 - mDimen8. An existing TextView subtitle only gets new text, plus that
     * same top padding when a marquee is active; an image subtitle is left unchanged.
     */
    @Override
    public void setSubTitle(String subTitle) {
        if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view)) == null) {
            mSubTitleView = new TextView(mContext);
            mSubTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDimen36);
            mSubTitleView.setTextColor(mSubTitleTextColor);
            if (mIsTitleBold) {
                mSubTitleView.setTypeface(Typeface.DEFAULT_BOLD);
            }
            mSubTitleView.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mSubTitleView.setPadding(0, mDimen60 - mDimen8, 0, 0);
            mSubTitleView.setLayoutParams(layoutParams);
            mSubTitleView.setText(subTitle);
            mSubTitleView.setSingleLine();
            mSubTitleView.setEllipsize(TextUtils.TruncateAt.END);
            addView(mSubTitleView);
        } else if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view)) instanceof TextView) {
            if (mNeedMarquee) {
                TextView subTitle1 = findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID,
                        SUBTITLE_ID, R.id.ju_toolbar_subtitle_view));
                subTitle1.setText(subTitle);
                subTitle1.setPadding(0, mDimen60 - mDimen8, 0, 0);
            } else {
                ((TextView) findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID,
                        R.id.ju_toolbar_subtitle_view))).setText(subTitle);
            }
        }
    }

    /**
     * 用于 常规状态下的标题栏（全方面支持API）
     *
     * @param subTitle 副标题文字
     */
    public void setSubTitleForCommon(String subTitle) {
        // A variant of setSubTitle that sits at the bottom with mDimen36 bottom padding and, when
        // a title exists, a left padding of the title's text width plus mDimen96 so it begins
        // after the title. An existing TextView subtitle only gets new text, without recomputing
        // that padding.
        if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view)) == null) {
            TextView subTitleView = new TextView(mContext);
            // 此API 限制在了API >= 23
            if (Build.VERSION.SDK_INT >= 23) {
                subTitleView.setTextAppearance(R.style.JuToolbar_SubTitleCommonTextAppearance);
            } else {
                subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSubTitleCommonSize);
                subTitleView.setTextColor(mSubTitleTextColor);
            }
            subTitleView.setId(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (mTitleTextView != null) {
                subTitleView.setPadding((int) (mTitleTextView.getPaint().measureText((String) mTitleTextView.getText()) + mDimen96), 0, 0, mDimen36);
            } else {
                subTitleView.setPadding(0, 0, 0, mDimen36);
            }
            layoutParams.setMarginStart(mDimen30);
            subTitleView.setLayoutParams(layoutParams);
            subTitleView.setText(subTitle);
            addView(subTitleView);
        } else if (findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view)) instanceof TextView) {
            ((TextView) findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID,
                    R.id.ju_toolbar_subtitle_view))).setText(subTitle);
        }
    }

    /**
     * Returns the field set by setTitle, so it can be null even while a custom title view exists.
     */
    public TextView getTitleView() {
        return mTitleTextView;
    }

    /**
     * Looked up by id on each call, so it returns whichever text, image or custom view currently
     * holds the subtitle id, or null.
     */
    public View getSubTitleView() {
        return findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, SUBTITLE_ID, R.id.ju_toolbar_subtitle_view));
    }

    /**
     * Checks the built-in menu first, then the exposure menu, and returns null when neither has a
     * child at that index.
     */
    public View getMenuChildView(int index) {
        if (mMenuView != null && mMenuView.getChildCount() > index) {
            return mMenuView.getChildAt(index);
        }
        if (mExposureMenuView != null && mExposureMenuView.getChildCount() > index) {
            return mExposureMenuView.getChildAt(index);
        }
        return null;
    }

    /**
     * Always stored for setTitle to use; applied to an existing title only when positive, and in
     * wrap mode setTitle replaces it with the single-line or wrap size.
     */
    public void setTitleSize(int size) {
        mTitleSize = size;
        if (isTitleView() && size > 0) {
            ((TextView) findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view)))
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * 设置title的宽
     */
    public void setTitleMaxWidth(int titleMaxWidth) {
        // Always stored for setTitle's wrap mode, which adds the paddings to it; an existing title
        // gets the raw value as its max width when it is positive.
        mTitleMaxWidth = titleMaxWidth;
        if (isTitleView() && titleMaxWidth > 0) {
            ((TextView) findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view)))
                    .setMaxWidth(titleMaxWidth);
        }
    }

    /**
     * 设置menu的伸缩策略
     */
    public void setShakePolicy(int shakePolicy) {
        // Forwarded only to the built-in menu; the exposure menu receives the stored policy when
        // setMenu first adds it.
        mShakePolicy = shakePolicy;
        if (mMenuView != null) {
            mMenuView.setShakePolicy(mShakePolicy);
        }
    }

    /**
     * Stored for a title created later and applied to an existing one; makeSubTitleDot and
     * makeSubTitleRepeatMarquee overwrite it with color_CCFFFFFF.
     */
    public void setTitleTextColor(int color) {
        mTextColor = color;
        if (isTitleView()) {
            ((TextView) findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view))).setTextColor(color);
        }
    }

    /**
     * Tests for any view holding the title id, so it is true even when that view is not a
     * TextView.
     */
    private boolean isTitleView() {
        return findViewById(ResourceUtil.fetchIdOfPlugin(mContext, ID, TITLE_ID, R.id.ju_toolbar_title_view)) != null;
    }

    /**
     * Wires the listener only to a built-in menu that already exists; call it after setMenu, and
     * note the exposure menu is not connected here.
     */
    @Override
    public void setMenuCallbacks(JuAbsActionBar.OnMenuItemListener callback) {
        if (mMenuView != null) {
            mMenuView.setOnMenuChangeListener(callback);
        }
    }
}
