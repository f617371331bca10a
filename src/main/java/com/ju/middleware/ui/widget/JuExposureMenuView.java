/*
 * Builds and maintains an action-bar row of menu items, each either a tab's own custom view or a
 * generated JuExposureButton, and tracks which children can take focus. initTabs fills the row: it
 * copies the tab list, places each item at its tab position, and forwards click, focus and key
 * events to the shared menu-item listener with that position. Later drawable-state changes on
 * children rebuild the focus index map and shift margins and padding between the first child, the
 * last child and the container. Children that implement IExposureView can be collected for
 * exposure reporting.
 */
package com.ju.middleware.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.adapt.drawable.CircleTransform;
import com.ju.middleware.ui.utils.IExposureViewGroup;
import com.ju.navigation.actionbar.JuAbsActionBar;
import com.ju.navigation.actionbar.JuActionMenuView;
import com.ju.navigation.actionbar.JuCommonTab;
import com.ju.view.exposure.IExposureView;
import com.ju.view.shadow.JuShadowBuilder;
import com.ju.view.shadow.JuShadowDrawable;

import java.util.ArrayList;

public class JuExposureMenuView extends JuActionMenuView implements IExposureViewGroup {
    private static final String TAG = JuExposureMenuView.class.getSimpleName();

    private ColorStateList mBtnTextColorList;
    private Context mContext;

    /**
     * Pixel sizes resolved once in init so later layout changes need no resource lookups.
     */
    private int mDimen96;
    private int mDimen10;
    private int mDimen18;
    private int mDimen20;
    private int mDimen24;
    private int mDimen30;
    private int mDimen40;
    private Resources mResource;

    public JuExposureMenuView(Context context) {
        super(context);
        init(context);
    }

    public JuExposureMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JuExposureMenuView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mResource = MdUiResourceManager.getResources(mContext);
        mDimen10 = mResource
                .getDimensionPixelSize(com.ju.middleware.ui.R.dimen.dimen_10);
        mDimen18 = mResource
                .getDimensionPixelSize(com.ju.middleware.ui.R.dimen.dimen_14);
        mDimen20 = mResource
                .getDimensionPixelSize(com.ju.middleware.ui.R.dimen.dimen_20);
        mDimen24 = mResource
                .getDimensionPixelSize(com.ju.middleware.ui.R.dimen.dimen_24);
        mDimen30 = mResource
                .getDimensionPixelSize(com.ju.middleware.ui.R.dimen.dimen_30);
        mDimen40 = mResource
                .getDimensionPixelSize(com.ju.middleware.ui.R.dimen.dimen_40);
        mDimen96 = mResource
                .getDimensionPixelSize(com.ju.middleware.ui.R.dimen.dimen_96);
        mBtnTextColorList = mResource
                .getColorStateList(com.ju.middleware.ui.R.color.style_btn_text_color_selector);
        // The default right padding reserves space after the last item; clipping mode later moves
        // that space into a child's right margin instead.
        setPadding(0, 0, mDimen96, 0);
    }

    @Override
    public void initTabs(ArrayList<JuAbsActionBar.JuTab> tabList) {

        // The menu list holds copies of only the JuCommonTab entries, so its size can differ from
        // the number of children added below.
        mMenuList.clear();
        for (int i = 0; i < tabList.size(); i++) {
            final JuAbsActionBar.JuTab mode = tabList.get(i);
            if (mode instanceof JuCommonTab) {
                mMenuList.add(new JuCommonTab((JuCommonTab) mode));
            }
        }

        // Focus counters restart for each build; the map goes from item index to that item's rank
        // among focusable items, e.g. focusable items at indexes 0 and 2 give {0→0, 2→1} and a
        // size of 2.
        mFocusSize = 0;
        mFocusIndexMap.clear();
        for (int i = 0; i < tabList.size(); i++) {
            final JuAbsActionBar.JuTab juTab = tabList.get(i);
            final View customView = juTab.getCustomView();
            // Any child already at this position is removed first, so calling initTabs again
            // replaces items instead of stacking them.
            if (this.getChildAt(juTab.getPosition()) != null) {
                this.removeViewAt(juTab.getPosition());
            }
            if (customView != null) {
                RelativeLayout.LayoutParams params;
                if (customView.getLayoutParams() != null) {
                    if (customView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        params = (RelativeLayout.LayoutParams) customView
                                .getLayoutParams();
                    } else {
                        params = new RelativeLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT,
                                LayoutParams.WRAP_CONTENT);
                    }

                } else {
                    params = new RelativeLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                }

                final int position = juTab.getPosition();

                // The last item gets its gap on the left and every other item gets it on the
                // right; with three tabs, position 2 gets leftMargin mDimen24 while positions 0
                // and 1 get rightMargin mDimen24.
                if (position == tabList.size() - 1) {
                    params.leftMargin = mDimen24;
                } else {
                    params.rightMargin = mDimen24;
                }
                customView.setLayoutParams(params);
                // Each listener captures this tab's position; when no menu-item listener is set,
                // clicks do nothing and key events return false so normal key handling goes on.
                customView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (JuExposureMenuView.this.mOnMenuItemListener != null) {
                            JuExposureMenuView.this.mOnMenuItemListener
                                    .onMenuItemClicked(position, v, juTab);
                        }
                    }
                });
                customView
                        .setOnFocusChangeListener(new OnFocusChangeListener() {

                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (JuExposureMenuView.this.mOnMenuItemListener != null) {
                                    JuExposureMenuView.this.mOnMenuItemListener
                                            .onMenuItemFocusChanged(position, v,
                                                    hasFocus);
                                }
                            }
                        });
                customView.setOnKeyListener(new OnKeyListener() {

                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (JuExposureMenuView.this.mOnMenuItemListener != null) {
                            return JuExposureMenuView.this.mOnMenuItemListener
                                    .onMenuItemKeyListener(position, v,
                                            keyCode, event);
                        }
                        return false;
                    }
                });

                // The custom view is inserted at the tab's position, not at loop index i.
                this.addView(customView, juTab.getPosition(), params);
                if (customView.isFocusable()) {
                    LogUtil.e(TAG, "focusSize ++");
                    mFocusIndexMap.put(i, mFocusSize);
                    mFocusSize++;
                }
            } else {
                initBtnView(i, juTab);
            }
        }
    }

    /**
     * Focus and margin adjustments run only while every menu entry has exactly one child view.
     */
    private boolean checkChildCountLegal() {
        return mMenuList != null && mMenuList.size() == getChildCount();
    }

    @Override
    public void setNeedClipMenu(boolean flag) {
        mNeedClipMenu = flag;
        // Clipping is turned off so margins and focus shadows can be drawn past the padding edge.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public void childDrawableStateChanged(View child) {
        super.childDrawableStateChanged(child);
        // Each drawable-state change of a child, for example on focus, re-runs the visibility
        // handling using the child's current visibility.
        onChildVisiblityChanged(child, child.getVisibility());
    }

    private void onChildVisiblityChanged(View child, int visibility) {
        LogUtil.e(TAG, "onChildVisiblityChanged child visibility", visibility,
                "child = ", child);
        if (checkChildCountLegal()) {
            // Rebuilds the focus map from the actual children, counting only ones that are both
            // focusable and visible; e.g. children [focusable, gone, focusable] give {0→0, 2→1}.
            mFocusSize = 0;
            mFocusIndexMap.clear();
            for (int i = 0; i < this.getChildCount(); i++) {
                final View temp = this.getChildAt(i);
                if (temp.isFocusable() && temp.getVisibility() == View.VISIBLE) {
                    mFocusIndexMap.put(i, mFocusSize);
                    mFocusSize++;
                }
            }
            LogUtil.e(TAG, "onChildVisiblityChanged focus Size :", mFocusSize);
        } else {
            LogUtil.e(TAG, "onChildVisiblityChanged child count lllegal");
            return;
        }

        // Generated buttons only log here; margin changes apply only to custom views.
        if (child instanceof JuExposureButton) {
            if (mMenuList.size() > 1 && getChildAt(mMenuList.size() - 1) != null
                    && getChildAt(mMenuList.size() - 1).equals(child)) {
                if (visibility == VISIBLE) {
                    LogUtil.d(TAG, "onChildVisiblityChanged btn to visible");
                } else {
                    LogUtil.d(TAG, "onChildVisiblityChanged btn to gone");
                }

            }

        } else {
            changeByCustomView(child, visibility);
        }
    }

    private void changeByCustomView(View child, int visibility) {
        // Only the last child of a row with more than one entry moves margins between itself and
        // the first child; a single-entry row in clipping mode swaps container padding for the
        // child's own margins when it becomes visible.
        if (mMenuList.size() > 1 && getChildAt(mMenuList.size() - 1) != null
                && getChildAt(mMenuList.size() - 1).equals(child)) {
            changeOverViewParams(child, visibility);
        } else if (mMenuList.size() == 1 && mNeedClipMenu) {
            if (visibility == View.VISIBLE
                    && child.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams params = (MarginLayoutParams) child
                        .getLayoutParams();
                setPadding(0, 0, 0, 0);
                params.leftMargin = mDimen24;
                params.rightMargin = mDimen96;
            }
        }
    }

    private void changeOverViewParams(View child, int visibility) {
        // When the last item is shown it takes the trailing mDimen96 margin and the first item
        // keeps a mDimen24 gap before it; when hidden, the first item takes mDimen96 in clipping
        // mode, or 0 otherwise, as its right margin.
        if (visibility == View.VISIBLE) {
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                final MarginLayoutParams params = (MarginLayoutParams) child
                        .getLayoutParams();
                params.rightMargin = mDimen96;
            }

            if (mMenuList.size() >= 2 && getChildAt(0) != null
                    && getChildAt(0).getLayoutParams() instanceof MarginLayoutParams) {
                LogUtil.e(TAG, "onChildVisiblityChanged left margin = 24");
                final MarginLayoutParams params = (MarginLayoutParams) getChildAt(
                        0).getLayoutParams();
                params.rightMargin = mDimen24;
                // Margins were edited in place on existing layout params, so a new layout pass is
                // requested for them to apply.
                requestLayout();
            }

        } else {
            if (mMenuList.size() >= 2 && getChildAt(0) != null
                    && getChildAt(0).getLayoutParams() instanceof MarginLayoutParams) {
                final MarginLayoutParams params = (MarginLayoutParams) getChildAt(
                        0).getLayoutParams();
                if (mNeedClipMenu) {
                    setClipChildren(false);
                    setClipToPadding(false);
                    params.rightMargin = mDimen96;
                } else {
                    params.rightMargin = 0;
                }
                requestLayout();
            }
        }
    }


    @Override
    public void setCustomPaddingRight(int paddingRight) {
        // The value is stored and applied as right padding only; the other three sides are set to
        // zero.
        mCustomPaddingRight = paddingRight;
        setPadding(0, 0, paddingRight, 0);
    }

    private void initBtnView(int i, final JuAbsActionBar.JuTab juTab) {
        final Drawable icon = juTab.getIcon();
        final int position = juTab.getPosition();
        final CharSequence text = juTab.getText();
        final boolean isVip = juTab.isVip();
        final JuExposureButton juButton = new JuExposureButton(mContext);
        juButton.setTextColor(mBtnTextColorList);
        juButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDimen24);
        juButton.setGravity(Gravity.CENTER);
        juButton.setText(text);

        // If a background is not a StateListDrawable, or any step in this block throws, the error
        // is logged and the button keeps its earlier text colour and default background.
        try {
            if (isVip) {
                juButton.setNeedShadow(true);
                final StateListDrawable d = (StateListDrawable) ResourceUtil
                        .getDrawable(mContext, "btn_normal_vip_selector",
                                com.ju.middleware.ui.R.drawable.btn_normal_vip_selector);
                // The added state shows a gradient drawable whenever the button is focused, on top
                // of the selector's own states.
                d.addState(
                        new int[]{android.R.attr.state_focused},
                        getVipShadowDrawable(mContext, mStartVipColor,
                                mEndVipColor, mDimen8));
                juButton.setBackground(d);
                // VIP buttons start in the unfocused background colour; the focus listener below
                // toggles it.
                juButton.setBgColor(false);
            } else {
                final StateListDrawable d = (StateListDrawable) ResourceUtil
                        .getDrawable(mContext, "btn_normal_bg_selector",
                                com.ju.middleware.ui.R.drawable.btn_normal_bg_selector);
                d.addState(
                        new int[]{android.R.attr.state_focused},
                        getShadowDrawable(mContext, mStartNormalColor,
                                mEndNormalColor, mDimen8));
                juButton.setBackground(d);
                juButton.setTextColor(ResourceUtil
                        .getColorStateList(
                                mContext,
                                "style_btn_text_color_selector",
                                com.ju.middleware.ui.R.color.style_btn_text_color_selector));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "initBtnView error :", e.getMessage());
        }

        // The local icon is drawn at mDimen30 × mDimen30; a non-empty icon URL then loads a remote
        // image into the same button, using the local icon as placeholder and a circle crop when
        // the tab asks for a fully round icon.
        juButton.setDrawable(0, icon, mDimen30, mDimen30);
        if (juTab instanceof JuCommonTab) {
            final JuCommonTab mode = (JuCommonTab) juTab;
            final String url = mode.getIconUrl();
            if (!TextUtils.isEmpty(url)) {
                final JuMenuIconTarget iconTarget = new JuMenuIconTarget(
                        juButton);
                if (icon != null) {
                    iconTarget.setPlaceDrawable(icon);
                }
                if (mode.isIconFullRound()) {
                    GlideUtils.loadImageWithTarget(mContext,
                            url, iconTarget, new CircleTransform(mContext));
                } else {
                    GlideUtils
                            .loadImageWithTarget(mContext,
                                    url, android.R.color.transparent,
                                    iconTarget);
                }
            }
        }
        if (juTab instanceof JuExposureTab) {
            juButton.setExposureInfo(((JuExposureTab) juTab)
                    .getExposureInfo());
        }
        juButton.setDrawablePadding(mDimen10, mDimen10, mDimen10, mDimen10,
                mDimen10);
        // Replaces any earlier child at this tab position, as initTabs does for custom views.
        if (getChildAt(position) != null) {
            this.removeViewAt(position);
        }

        juButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (JuExposureMenuView.this.mOnMenuItemListener != null) {
                    JuExposureMenuView.this.mOnMenuItemListener
                            .onMenuItemClicked(position, v, juTab);
                }
            }
        });

        juButton.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (isVip) {
                    juButton.setBgColor(hasFocus);
                }
                if (JuExposureMenuView.this.mOnMenuItemListener != null) {
                    JuExposureMenuView.this.mOnMenuItemListener
                            .onMenuItemFocusChanged(position, v, hasFocus);
                }
            }
        });

        juButton.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (JuExposureMenuView.this.mOnMenuItemListener != null) {
                    return JuExposureMenuView.this.mOnMenuItemListener
                            .onMenuItemKeyListener(position, v, keyCode, event);
                }
                return false;
            }
        });

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = mDimen24;
        // Horizontal padding is mDimen20 + mDimen24 on each side and vertical padding is mDimen18.
        juButton.setPadding(mDimen20 + mDimen24, mDimen18, mDimen20 + mDimen24,
                mDimen18);
        // In clipping mode the container drops its padding and each button carries the mDimen96
        // trailing space as its right margin.
        if (mNeedClipMenu) {
            setPadding(0, 0, 0, 0);
            layoutParams.rightMargin = mDimen96;
        }
        juButton.setLayoutParams(layoutParams);
        // Inserting at an index beyond the current child count would throw, so such a button is
        // logged and dropped without touching the focus map.
        if (getChildCount() < i) {
            LogUtil.e(TAG, "add illegal button data , txt: ", juButton.getText());
            return;
        }
        this.addView(juButton, i);
        // Unlike custom views, buttons are keyed by tab position and always counted as focusable.
        mFocusIndexMap.put(position, mFocusSize);
        mFocusSize++;
    }

    /**
     * Builds a gradient from the two colours with corner radius mDimen8 minus mDimen2, zero shadow
     * colour and blur, and a vertical offset of 20; the parameters hide the fields with the same
     * names.
     */
    public Drawable getVipShadowDrawable(Context context, int mStartVipColor,
                                         int mEndVipColor, int mDimen8) {
        JuShadowBuilder builder = new JuShadowBuilder()
                .setBackgroundStartColor(mStartVipColor)
                .setBackgroundEndColor(mEndVipColor)
                .setShadowRectRadius(mDimen8 - mDimen2).setShadowColor(0)
                .setShadowBlur(0).setShadowDy(20);
        return new JuShadowDrawable(context, builder);
    }

    @Override
    public ArrayList<IExposureView> findExposureViewList() {
        final ArrayList<IExposureView> list = new ArrayList<IExposureView>();
        // Children are returned in layout order; ones that do not implement IExposureView are
        // skipped.
        for (int i = 0; i <= this.getChildCount() - 1; i++) {
            final View view = this.getChildAt(i);
            if (view instanceof IExposureView) {
                list.add((IExposureView) view);
            }
        }
        return list;
    }
}
