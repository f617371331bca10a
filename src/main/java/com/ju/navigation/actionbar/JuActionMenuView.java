/*
 * Builds and drives a horizontal row of menu tabs for D-pad navigation, where each tab is either a
 * JuButton made from its text, icon and optional icon URL, or a caller-supplied custom view.
 * initTabs builds every child from scratch, while updateTabLists can instead rebuild only the
 * entries that differ from a stored copy of the last list, through setBtnParams. Both paths fill
 * mFocusIndexMap and mFocusSize, which dispatchKeyEvent and handleLeftAndRight read to decide
 * whether a left or right key moves focus or shakes the focused view at an edge. Click, focus and
 * key events from the children are forwarded to the OnMenuItemListener set by
 * setOnMenuChangeListener, tagged with the tab's index.
 */
package com.ju.navigation.actionbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ju.control.button.JuButton;
import com.ju.jurapple.utils.CommonStyleUtils;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.anim.AnimateTools;
import com.ju.view.base.ViewTools;
import com.ju.view.shadow.JuShadowBuilder;
import com.ju.view.shadow.JuShadowDrawable;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A horizontal menu of tabs. When {@link #setIsOverLoad(boolean)} is set {@code true} and
 * {@link #updateTabLists(ArrayList)} is called with a list of the same size, existing views are reused
 * and only changed items are updated. Otherwise all tabs are initialized again.
 */
public class JuActionMenuView extends LinearLayout {
    private static final String TAG = JuActionMenuView.class.getSimpleName();
    private final Context mContext;

    /**
     * Pixel sizes resolved once in the constructor from named dimension resources, each with a
     * built-in resource as fallback.
     */
    public final int mDimen8;
    public final int mDimen2;
    private final int mDimen10;
    private final int mDimen18;
    private final int mDimen20;
    private final int mDimen24;
    private final int mDimen30;
    private final int mDimen40;
    private final int mDimen96;
    public final int mDimen145;
    /**
     * When true, updateTabLists tries the in-place update path instead of rebuilding all children;
     * set through setIsOverLoad.
     */
    public boolean mIsOverload;

    /**
     * Holds copies of the JuCommonTab entries of the last list given to initTabs or
     * updateTabLists; updateTabLists compares new tabs against these copies, and
     * setCustomPaddingRight uses its size to pick a child.
     */
    public ArrayList<JuAbsActionBar.JuTab> mMenuList = new ArrayList<>();

    public boolean mNeedClipMenu;
    /**
     * Number of entries registered in mFocusIndexMap; the right-edge check treats focus index
     * mFocusSize - 1 as the last reachable tab.
     */
    public int mFocusSize;
    public JuAbsActionBar.OnMenuItemListener mOnMenuItemListener;
    /**
     * Maps a child index to its focus index, counted over registered entries only. Example: a
     * button, a non-focusable custom view and another button give {0: 0, 2: 1} with mFocusSize 2.
     */
    public HashMap<Integer, Integer> mFocusIndexMap = new HashMap<>();

    /**
     * Gradient colors for the focused-state shadow background of normal tabs, taken from the theme
     * focus color pair; the VIP pair below is used for VIP tabs.
     */
    public final int mStartNormalColor;
    public final int mEndNormalColor;
    public final int mStartVipColor;
    public final int mEndVipColor;
    /**
     * Text color selector applied to every button when it is built or rebuilt.
     */
    private final ColorStateList mBtnNormalTextColorList;
    /**
     * Bit set of the SHAKE_POLICY flags; needShake tests single bits while dispatchKeyEvent
     * compares the whole value.
     */
    private byte mShakePolicy = 0;
    public static final byte SHAKE_POLICY_UP = 1;  // 0b0001
    public static final byte SHAKE_POLICY_DOWN = 1 << 1;  // 0b0010
    public static final byte SHAKE_POLICY_LEFT = 1 << 2;  // 0b0100
    public static final byte SHAKE_POLICY_RIGHT = 1 << 3;  // 0b1000
    public static final byte SHAKE_POLICY_MAKE = 0xf;  // 0b1111
    public int mCustomPaddingRight = -1;  // 如果用户没有设置，默认为-1


    public JuActionMenuView(Context context) {
        this(context, null);
    }

    public JuActionMenuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JuActionMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        mDimen8 = ResourceUtil.getDimen(context, "dimen_8", com.ju.view.R.dimen.dimen_8);
        mDimen2 = ResourceUtil.getDimen(context, "dimen_2", com.ju.view.R.dimen.dimen_2);
        mDimen10 = ResourceUtil.getDimen(context, "dimen_10", com.ju.view.R.dimen.dimen_10);
        mDimen18 = ResourceUtil.getDimen(context, "dimen_14", com.ju.view.R.dimen.dimen_14);
        mDimen20 = ResourceUtil.getDimen(context, "dimen_20", com.ju.view.R.dimen.dimen_20);
        mDimen24 = ResourceUtil.getDimen(context, "dimen_24", com.ju.view.R.dimen.dimen_24);
        mDimen30 = ResourceUtil.getDimen(context, "dimen_30", com.ju.view.R.dimen.dimen_30);
        mDimen40 = ResourceUtil.getDimen(context, "dimen_40", com.ju.view.R.dimen.dimen_40);
        mDimen96 = ResourceUtil.getDimen(context, "dimen_96", com.ju.view.R.dimen.dimen_96);
        mDimen145 = ResourceUtil.getDimen(context, "dimen_145", com.ju.view.R.dimen.dimen_145);

        // The default policy is 0b1101: left and right shake at the ends of the row and up shakes,
        // while down is reported as unhandled by this view.
        setShakePolicy(SHAKE_POLICY_RIGHT | SHAKE_POLICY_LEFT | SHAKE_POLICY_UP);

        int[] gradientColors;
        // The theme focus colors are read as a pair: index 0 starts and index 1 ends the focus
        // gradient.
        gradientColors = CommonStyleUtils.getThemeFocusColor(context);
        mStartNormalColor = gradientColors[0];
        mEndNormalColor = gradientColors[1];
        mStartVipColor = ResourceUtil.getColor(context, "style_vip_start", com.ju.view.R.color.style_vip_start);
        mEndVipColor = ResourceUtil.getColor(context, "style_vip_end", com.ju.view.R.color.style_vip_end);

        mBtnNormalTextColorList = ResourceUtil.getColorStateList(context,
                "style_btn_text_color_selector", com.ju.view.R.color.style_btn_text_color_selector);
    }

    /**
     * 设置shake policy
     */
    public void setShakePolicy(int policy) {
        // Only the low four bits are kept, so anything beyond the flag range is dropped; for
        // example 0x1D stores 0xD (up, left, right).
        mShakePolicy = (byte)(policy & SHAKE_POLICY_MAKE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    public void updateTabLists(ArrayList<JuAbsActionBar.JuTab> tabs) {
        // Reuse needs the stored list to match the new one in size; since mMenuList keeps copies
        // of only JuCommonTab entries, its size is compared against the whole new list, and any
        // mismatch falls through to a full rebuild.
        if (mMenuList != null && mMenuList.size() == tabs.size() && mIsOverload) {

            // The focus map is rebuilt from zero in child order; an unchanged tab keeps its view
            // and just takes the next focus index, while a changed one is rebuilt in place by
            // setBtnParams, which registers its own index.
            mFocusSize = 0;
            mFocusIndexMap.clear();
            for (int i = 0; i < tabs.size(); i++) {
                LogUtil.e(TAG, "updateTabLists tabs = ", tabs.get(i));
                if (mMenuList.get(i).equals(tabs.get(i))) {
                    LogUtil.e(TAG, "updateTabLists is same i = ", i);
                    mFocusIndexMap.put(i, mFocusSize);
                    mFocusSize++;
                } else {
                    setBtnParams(tabs, i);
                }
            }

            // 更新mMenuList
            mMenuList.clear();
            // The stored list is replaced only after the loop, because the comparisons above must
            // still see the previous copies.
            for (int j = 0; j < tabs.size(); j++) {
                JuAbsActionBar.JuTab juTab = tabs.get(j);
                if (juTab instanceof JuCommonTab) {
                    mMenuList.add(new JuCommonTab((JuCommonTab) juTab));
                }
            }
        } else {
            // removeAllViews runs first so that initTabs adds into an empty layout and its
            // per-position removals find nothing.
            removeAllViews();
            LogUtil.e(TAG, "updateTabLists initTabs ");
            initTabs(tabs);
        }

    }

    /**
     * Rebuilds the child at index i from tabs.get(i). A tab with text reuses the existing child as
     * a JuButton and resets its text, icon, colors, background and focus listener; otherwise a
     * custom view replaces the child. A tab with neither gets no view change and no focus index.
     */
    private void setBtnParams(ArrayList<JuAbsActionBar.JuTab> tabs, final int i) {
        LogUtil.e(TAG, "updateTabLists setBtnParams ");
        if (!TextUtils.isEmpty(tabs.get(i).getText())) {
            final boolean isVip = tabs.get(i).isVip();
            // The existing child is cast, not recreated, so the click and key listeners set when
            // it was created stay in place; only the focus listener is replaced below.
            JuButton tab = (JuButton) getChildAt(i);
            tab.setText(tabs.get(i).getText());
            Drawable drawable = tabs.get(i).getIcon();
            tab.setDrawable(0, drawable, mDimen30, mDimen30);
            tab.setTextColor(mBtnNormalTextColorList);

            // Any exception while building the background, such as a selector that is not a
            // StateListDrawable, is only logged, and the button keeps its previous background.
            try {
                if (isVip) {
                    Drawable vipNormalBg = ResourceUtil.getDrawable(mContext, "btn_normal_vip_selector",
                            com.ju.view.R.drawable.btn_normal_vip_selector);
                    if (vipNormalBg != null) {
                        // addState appends a focused entry whose drawable is the VIP gradient
                        // shadow with corner mDimen8.
                        StateListDrawable vipStateDrawable = (StateListDrawable)vipNormalBg;
                        // 加入焦点态(有圆角背景)
                        vipStateDrawable.addState(new int[]{android.R.attr.state_focused},
                                getShadowDrawable(mContext, mStartVipColor, mEndVipColor, mDimen8));
                        tab.setBackground(vipStateDrawable);
                    }

                    LogUtil.e(TAG, "setBtnParams select : ", tab.isSelected());
                } else {
                    Drawable normalBg = ResourceUtil.getDrawable(mContext, "btn_normal_bg_selector",
                            com.ju.view.R.drawable.btn_normal_bg_selector);
                    if (normalBg != null) {
                        StateListDrawable normalStateDrawable = (StateListDrawable)normalBg;
                        // 加入焦点态(有圆角背景)
                        normalStateDrawable.addState(new int[]{android.R.attr.state_focused},
                                getShadowDrawable(mContext, mStartNormalColor, mEndNormalColor, mDimen8));
                        tab.setBackground(normalStateDrawable);
                    }
                    tab.setTextColor(ResourceUtil.getColorStateList(mContext, "style_btn_text_color_selector", com.ju.view.R.color.style_btn_text_color_selector));
                }

            } catch (Exception e){
                LogUtil.e(TAG, "setBtnParams error e :", e.getMessage());
            }

            // The listener captures child index i, so focus changes are reported with the index in
            // the new list; VIP buttons also switch their background color with focus.
            tab.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (isVip) {
                        tab.setBgColor(hasFocus);
                    }
                    if (mOnMenuItemListener != null) {
                        mOnMenuItemListener.onMenuItemFocusChanged(i, v, hasFocus);
                    }
                }
            });

            // 比较是否是CommonTab，如果是的话需要判断是否需要显示IconUrl
            if (tabs.get(i) instanceof JuCommonTab) {
                // An icon URL loads asynchronously through JuMenuIconTarget; until the image
                // arrives, the tab's local icon, if any, is shown as placeholder.
                String iconUrl = ((JuCommonTab)tabs.get(i)).getIconUrl();
                if (!TextUtils.isEmpty(iconUrl)) {
                    JuMenuIconTarget target = new JuMenuIconTarget(tab);
                    if (tabs.get(i).getIcon() != null) {
                        target.setPlaceDrawable(tabs.get(i).getIcon());
                    }
                    GlideUtils.loadImageWithTarget(mContext, iconUrl, android.R.color.transparent, target);
                }
            }

            // A rebuilt text tab takes the next focus index unconditionally.
            mFocusIndexMap.put(i, mFocusSize);
            mFocusSize++;
        } else if (tabs.get(i).getCustomView() != null) {
            // The old child is removed before the custom view is inserted at the same index,
            // keeping the other children's indices unchanged.
            removeViewAt(i);
            RelativeLayout.LayoutParams layoutParams;
            if (tabs.get(i).getCustomView().getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                layoutParams = (RelativeLayout.LayoutParams)tabs.get(i).getCustomView().getLayoutParams();
            } else {
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // The margin side depends on the tab's own getPosition: the last tab gets space on its
            // left, every other custom view space on its right.
            if (tabs.get(i).getPosition() == tabs.size() - 1) {
                layoutParams.leftMargin = mDimen24;
            } else {
                layoutParams.rightMargin = mDimen24;
            }
            tabs.get(i).getCustomView().setLayoutParams(layoutParams);
            // The new view gets the same click, focus and key listeners as in initTabs.
            final JuAbsActionBar.JuTab juTab = tabs.get(i);
            juTab.getCustomView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnMenuItemListener != null) {
                        mOnMenuItemListener.onMenuItemClicked(i, v, juTab);
                    }
                }
            });
            juTab.getCustomView().setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (mOnMenuItemListener != null) {
                        mOnMenuItemListener.onMenuItemFocusChanged(i, v, hasFocus);
                    }
                }
            });
            juTab.getCustomView().setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (mOnMenuItemListener != null) {
                        return mOnMenuItemListener.onMenuItemKeyListener(i, v, keyCode, event);
                    }
                    return false;
                }
            });
            // Only a focusable custom view takes a focus index, so the left and right edge checks
            // skip views that cannot take focus.
            addView(tabs.get(i).getCustomView(), i);
            if (tabs.get(i).getCustomView().isFocusable()) {
                mFocusIndexMap.put(i, mFocusSize);
                mFocusSize++;
            }
        }
    }

    /**
     * Builds the focused-state background: a start-to-end color gradient with radius corner minus
     * mDimen2, no blur and a vertical shadow offset of 20. With corner mDimen8, as every caller
     * here passes, the radius is mDimen8 - mDimen2.
     */
    public Drawable getShadowDrawable(Context context, int startColor, int endColor, int corner) {
        JuShadowBuilder builder = new JuShadowBuilder()
                .setBackgroundStartColor(startColor)
                .setBackgroundEndColor(endColor)
                .setShadowRectRadius(corner - mDimen2)
                .setShadowBlur(0)
                .setShadowDy(20);
        return new JuShadowDrawable(context, builder);
    }


    /**
     * Glide target bound to one JuButton: it shows the optional placeholder drawable when loading
     * starts and replaces the button's icon with the loaded image at mDimen30 by mDimen30.
     */
    public class JuMenuIconTarget extends SimpleTestTarget<Drawable> {

        private JuButton mButton;

        private Drawable mPlaceDrawable;

        public JuMenuIconTarget(View view) {
            super(view);
            // The cast expects the target to be created for a JuButton.
            mButton = (JuButton)view;
        }

        public void setPlaceDrawable(Drawable drawable) {
            mPlaceDrawable = drawable;
        }

        /**
         * Nothing is reset on clear, so the last shown icon stays on the button.
         */
        @Override
        public void onLoadCleared(Drawable errorDrawable) {

        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            LogUtil.d(TAG, "onLoadStarted place holder ");
            // The placeholder is set before calling super, and only when both a placeholder and a
            // button are present.
            if (mPlaceDrawable != null && mButton != null) {
                mButton.setDrawable(0, mPlaceDrawable, mDimen30, mDimen30);
            }
            super.onLoadStarted(placeholder);
        }

        @Override
        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
            if (mButton != null) {
                mButton.setDrawable(0, resource, mDimen30, mDimen30);
            }
        }
    }

    public ArrayList<JuAbsActionBar.JuTab> getMenuList() {
        return mMenuList;
    }

    public int getFocusSize() {
        return mFocusSize;
    }

    /**
     * Rebuilds every tab from juTabs: stores copies for later comparison, resets the focus map,
     * then for each tab removes the child at the tab's getPosition and inserts either its custom
     * view or a new JuButton. Custom views are inserted at the loop index i while buttons go in at
     * getPosition.
     */
    public void initTabs(ArrayList<JuAbsActionBar.JuTab> juTabs) {
        mMenuList.clear();
        for (int i = 0; i < juTabs.size(); i++) {
            JuAbsActionBar.JuTab juTab = juTabs.get(i);
            if (juTab instanceof JuCommonTab) {
                mMenuList.add(new JuCommonTab((JuCommonTab) juTab)); // 复制一份，避免与传入列表使用同一个引用
            }
        }
        // Focus indices start again from zero and are assigned in the order tabs are added.
        mFocusSize = 0;
        mFocusIndexMap.clear();
        for (int i = 0; i < juTabs.size(); i++) {
            final JuAbsActionBar.JuTab juTab = juTabs.get(i);
            View view = juTab.getCustomView();
            final int position = juTab.getPosition();
            // The removal uses the tab's position; when called from updateTabLists the layout is
            // already empty, so this only matters when initTabs is called directly.
            if (getChildAt(position) != null) {
                removeViewAt(position);
            }
            if (view != null) {  // 有自定义控件
                RelativeLayout.LayoutParams layoutParams;
                // Existing RelativeLayout params are kept with their margins; other or missing
                // params are replaced by WRAP_CONTENT ones.
                if (view.getLayoutParams() != null) {
                    if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
                    } else {
                        layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                } else {
                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (position == juTabs.size() - 1) {
                    layoutParams.leftMargin = mDimen24;
                    LogUtil.e(TAG, "custom view  left margin = ", mDimen24);
                    // A single custom tab is both first and last, so besides its left margin the
                    // row gets right padding mDimen96; that padding stays for later rebuilds,
                    // where initBtnParams then skips its end margin on the last button.
                    if (position == 0) {  // 只有一个tab的时候，右侧默认96
                        LogUtil.e(TAG, "custom view one");
                        setPadding(0, 0, mDimen96, 0);
                    }
                } else {
                    layoutParams.rightMargin = mDimen24;
                }
                view.setLayoutParams(layoutParams);
                // The listeners capture position and juTab, so events carry the tab's own position
                // rather than the loop index.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMenuItemListener != null) {
                            mOnMenuItemListener.onMenuItemClicked(position, v, juTab);
                        }
                    }
                });
                view.setOnFocusChangeListener(new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (mOnMenuItemListener != null) {
                            mOnMenuItemListener.onMenuItemFocusChanged(position, v, hasFocus);
                        }
                    }
                });
                view.setOnKeyListener(new OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (mOnMenuItemListener != null) {
                            return mOnMenuItemListener.onMenuItemKeyListener(position, v, keyCode, event);
                        }
                        return false;
                    }
                });
                // A view that already has a parent is not added, and the return ends the whole
                // method, so tabs after it are not built and get no focus index.
                if (view.getParent() != null) {
                    return;
                }
                // Added at loop index i and mapped under i, which dispatchKeyEvent matches against
                // child indices.
                addView(view, i);
                if (view.isFocusable()) {
                    mFocusIndexMap.put(i, mFocusSize);
                    mFocusSize++;
                }

            } else {  // 没有自定义控件
                initBtnParams(juTabs, juTab);
            }
        }
    }

    /**
     * Creates a fresh JuButton for a text tab, styles it, wires its listeners and inserts it at
     * the tab's position, then registers that position as the next focus index.
     */
    private void initBtnParams(ArrayList<JuAbsActionBar.JuTab> juTabs, final JuAbsActionBar.JuTab juTab) {
        final Drawable drawable = juTab.getIcon();
        final int position = juTab.getPosition();
        final CharSequence text = juTab.getText();
        final boolean isVip = juTab.isVip();
        JuButton juButton = new JuButton(mContext);
        // Text size is in pixels from mDimen24, the same dimension used for the margins below.
        juButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDimen24);
        juButton.setGravity(Gravity.CENTER);
        juButton.setText(text);
        juButton.setTextColor(mBtnNormalTextColorList);
        makeBtnBackground(isVip, juButton);

        juButton.setDrawable(0, drawable, mDimen30, mDimen30);
        if (juTab instanceof JuCommonTab) {
            JuCommonTab commonTab = ((JuCommonTab)juTab);
            String iconUrl = commonTab.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                JuMenuIconTarget target = new JuMenuIconTarget(juButton);
                if (drawable != null) {
                    target.setPlaceDrawable(drawable);
                }

                // Round icons go through ICropCircleTransformation. Other icons use a transparent
                // placeholder resource.
                if (commonTab.isIconFullRound()) {
                    GlideUtils.loadImageWithTarget(mContext, iconUrl, target, new ICropCircleTransformation(mContext));
                } else {
                    GlideUtils.loadImageWithTarget(mContext, iconUrl, android.R.color.transparent, target);
                }
            }
        }
        juButton.setDrawablePadding(mDimen10, mDimen10, mDimen10, mDimen10, mDimen10);

        // The slot is cleared again just before insertion, so repeated builds at one position
        // don't stack views.
        if (getChildAt(position) != null) {
            removeViewAt(position);
        }

        juButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMenuItemListener != null) {
                    mOnMenuItemListener.onMenuItemClicked(position, v, juTab);
                }
            }
        });

        juButton.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // VIP buttons switch their background color with focus through setBgColor; normal
                // buttons rely on the focused state of their selector.
                if (isVip) {
                    juButton.setBgColor(hasFocus);
                }
                if (mOnMenuItemListener != null) {
                    mOnMenuItemListener.onMenuItemFocusChanged(position, v, hasFocus);
                }
            }
        });

        juButton.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (mOnMenuItemListener != null) {
                    return mOnMenuItemListener.onMenuItemKeyListener(position, v, keyCode, event);
                }
                return false;
            }
        });

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = mDimen24;
        // The end margin applies only to the last tab and only while the row has no right padding.
        // Example: mCustomPaddingRight left at -1 gives mDimen96; after setCustomPaddingRight(0)
        // it gives 0.
        if ((position == juTabs.size() - 1) && (getPaddingRight() == 0)) {
            layoutParams.rightMargin = mCustomPaddingRight == -1 ? mDimen96 : mCustomPaddingRight;
        }

        // Horizontal padding is mDimen20 + mDimen24 on each side and vertical padding is mDimen18.
        juButton.setPadding(mDimen20 + mDimen24, mDimen18, mDimen20 + mDimen24, mDimen18);
        juButton.setLayoutParams(layoutParams);
        addView(juButton, position);

        // Every new button takes a focus index, keyed by position, whether or not it can take
        // focus.
        mFocusIndexMap.put(position, mFocusSize);
        mFocusSize++;
    }

    /**
     * Gives a button its state-list background with the gradient shadow added as the focused
     * state. VIP buttons start in their unfocused color via setBgColor(false); normal buttons get
     * the shared text color selector again. Failures are logged and leave the button without the
     * new background.
     */
    private void makeBtnBackground(boolean isVip, JuButton juButton) {
        try {
            if (isVip) {
                Drawable vipNormalBg = ResourceUtil.getDrawable(mContext, "btn_normal_vip_selector",
                        com.ju.view.R.drawable.btn_normal_vip_selector);
                if (vipNormalBg != null) {
                    StateListDrawable vipStateDrawable = (StateListDrawable)vipNormalBg;
                    // 加入焦点态(有圆角背景)
                    vipStateDrawable.addState(new int[]{android.R.attr.state_focused},
                            getShadowDrawable(mContext, mStartVipColor, mEndVipColor, mDimen8));
                    juButton.setBackground(vipStateDrawable);
                }
                juButton.setBgColor(false);
            } else {
                Drawable normalBg = ResourceUtil.getDrawable(mContext, "btn_normal_bg_selector",
                        com.ju.view.R.drawable.btn_normal_bg_selector);
                if (normalBg != null) {
                    StateListDrawable normalStateDrawable = (StateListDrawable)normalBg;
                    // 加入焦点态(有圆角背景)
                    normalStateDrawable.addState(new int[]{android.R.attr.state_focused},
                            getShadowDrawable(mContext, mStartNormalColor, mEndNormalColor, mDimen8));
                    juButton.setBackground(normalStateDrawable);
                }
                juButton.setTextColor(ResourceUtil.getColorStateList(mContext, "style_btn_text_color_selector", com.ju.view.R.color.style_btn_text_color_selector));
            }

        } catch (Exception e) {
            LogUtil.e(TAG, "initBtnParams error e: ", e.getMessage());
        }
    }

    /**
     * Stores the end margin for later last buttons and, if tabs are stored, sets it at once on the
     * child at index mMenuList.size() - 1 when that child uses LinearLayout params. No layout is
     * requested here, so the new margin shows on the next layout pass.
     */
    public void setCustomPaddingRight(int padding) {
        mCustomPaddingRight = padding;
        if (!mMenuList.isEmpty()) {
            ViewGroup.LayoutParams params = getChildAt(mMenuList.size() - 1).getLayoutParams();
            if (params instanceof LayoutParams) {
                ((LayoutParams)params).rightMargin = padding;
            }
        }
    }

    public void setNeedClipMenu(boolean clipMenu) {
        // Passing false lets children draw beyond this view's padding and bounds, for example a
        // focus shadow or a shake offset.
        setClipToPadding(clipMenu);
        setClipChildren(clipMenu);
        mNeedClipMenu = clipMenu;
    }


    public void setIsOverLoad(boolean overLoad) {
        mIsOverload = overLoad;
    }

    public void setOnMenuChangeListener(JuAbsActionBar.OnMenuItemListener onMenuItemListener) {
        mOnMenuItemListener = onMenuItemListener;
    }

    /**
     * Handles D-pad arrow key-downs itself to move focus between tabs or shake at the edges; other
     * keys take normal dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        int keyCode = event.getKeyCode();
        View focus = findFocus();
        // When the policy is exactly up-only or up-plus-left, every key other than DPAD_UP takes
        // normal dispatch, so only the up key reaches the shake logic below.
        if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP
                && (mShakePolicy == (SHAKE_POLICY_UP | SHAKE_POLICY_LEFT) || mShakePolicy == SHAKE_POLICY_UP)) {
            LogUtil.e(TAG, "only up shake");
            return super.dispatchKeyEvent(event);
        }

        if (!ViewTools.isArrowKey(event)) { // if not arrow key, intercept nothing.
            return super.dispatchKeyEvent(event);
        }
        // Arrow events other than ACTION_DOWN are neither passed to the children nor handled;
        // returning false reports them as unhandled.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (focus == null) {
            LogUtil.w(TAG, "focused view is null.");
            return false;
        }

        // Finds the focused child's focus index; a focused view that is not a direct child or has
        // no map entry leaves pos at 0, which counts as the left edge.
        int pos = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) == focus) {
                if (mFocusIndexMap.containsKey(i)) {
                    pos = mFocusIndexMap.get(i);
                }
            }
        }
        LogUtil.e(TAG, "position:", pos);

        return handleLeftAndRight(keyCode, pos, focus);
    }


    /**
     * Tests one direction's flag. Example with the default policy 0b1101: FOCUS_RIGHT gives true,
     * FOCUS_DOWN gives false, and any other value gives false.
     */
    public boolean needShake(int dir) {
        switch (dir) {
            case View.FOCUS_DOWN:
                return (mShakePolicy & SHAKE_POLICY_DOWN) != 0;
            case View.FOCUS_UP:
                return (mShakePolicy & SHAKE_POLICY_UP) != 0;
            case View.FOCUS_LEFT:
                return (mShakePolicy & SHAKE_POLICY_LEFT) != 0;
            case View.FOCUS_RIGHT:
                return (mShakePolicy & SHAKE_POLICY_RIGHT) != 0;
            default:
                return false;
        }
    }

    /**
     * Moves focus on left and right keys, shakes the focused view at the edges
     * and on up and down keys when the shake policy allows it.
     *
     * @param keyCode  the key code of the event
     * @param position the focus index of the focused view
     * @param focus    the focused view
     * @return whether the key was handled
     */
    private boolean handleLeftAndRight(int keyCode, int position, View focus) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // At the left edge the key is consumed only when left shake is enabled; otherwise
            // returning false reports it as unhandled.
            if (position <= 0) {
                if (needShake(View.FOCUS_LEFT)) {
                    AnimateTools.beginShakeHorAnimation(focus);
                    return true;
                }
                return false;
            }
            // FocusFinder searches inside this view only, so focus stays within the row; the key
            // counts as handled even when no next view is found.
            View next = FocusFinder.getInstance().findNextFocus(JuActionMenuView.this, focus, View.FOCUS_LEFT);
            LogUtil.v(TAG, "find next focused view by DPAD_LEFT: ", next);
            if (next != null) {
                next.requestFocus(View.FOCUS_LEFT, null);
            }
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            LogUtil.e(TAG, "need Shake :", needShake(View.FOCUS_RIGHT)
                    , ", pos = ", position, ", mFocusSize = ", mFocusSize);
            // The right edge is the last focus index. Example: with mFocusSize 3, position 2
            // shakes or returns false, while position 1 moves focus right.
            if (position >= mFocusSize - 1) {
                if (needShake(View.FOCUS_RIGHT)) {
                    AnimateTools.beginShakeHorAnimation(focus);
                    return true;
                }
                return false;
            }
            View next = FocusFinder.getInstance().findNextFocus(JuActionMenuView.this, focus, View.FOCUS_RIGHT);
            LogUtil.v(TAG, "find next focused view by DPAD_RIGHT: ", next);
            if (next != null) {
                next.requestFocus(View.FOCUS_RIGHT, null);
            }
            return true;
        }

        // Up and down never move focus here; they only shake vertically when their flags are set,
        // and otherwise return false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && needShake(View.FOCUS_UP)) {
            AnimateTools.beginShakeVerAnimation(focus);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && needShake(View.FOCUS_DOWN)) {
            AnimateTools.beginShakeVerAnimation(focus);
            return true;
        }
        return false;
    }

}
