/*
 * Gives list rows backgrounds that depend on each row's position and attaches a divider decoration
 * to their RecyclerView; bit flags in config select which parts are active. The constructor loads
 * the selector drawables and, when asked, adds a focused state to each. onBindViewHolder picks the
 * first, middle, last or only-row background and then attaches the divider once per RecyclerView.
 * setCustomBackgroundColor replaces the selectors with solid-color shapes, but rows pick them up
 * only on their next bind. onDraw draws the acceptance overlay only after at least one bind.
 */
package com.ju.jurapple.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.acceptance.JuAcceptanceManager;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.R;
import com.ju.view.base.ThemeUtils;
import com.ju.view.list.JuListDividerItemDecoration;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class CommonList {
    public static final String TAG = "CommonList";

    /**
     * The four position selectors are loaded only under bit 0x20, and setCustomBackgroundColor
     * replaces them as a whole.
     */
    private StateListDrawable mFirstListDrawable;//第一个选中的
    private StateListDrawable mNormalListDrawable;//剩余选中的
    private StateListDrawable mOnlyListDrawable;//只有一个的
    private StateListDrawable mLastListDrawable;//最后选中的
    private final int mConfig;
    private JuListDividerItemDecoration mJuListDividerItemDecoration;
    private Paint mDebugPaint;
    /**
     * Set on the first bind. Until then, onDraw draws nothing.
     */
    private boolean isBind;
    private Drawable mFocusListDrawable;
    /**
     * When true, the first row is styled like a middle row and a single row like a last row.
     */
    private boolean mUnNeedFirst;
    private int mCustomColor;
    /**
     * Separates "no color set" from any color, since -1 and every other int are valid ARGB values.
     */
    private boolean mHasCustomColor;

    public CommonList(Context context, int config) {
        mDebugPaint = new Paint();
        // -1 is the initial value; mHasCustomColor tells whether a custom color has been set.
        mCustomColor = -1;
        mConfig = config;
        // 0x40: item divider
        if ((mConfig & 0x40) != 0) {
            mJuListDividerItemDecoration = new JuListDividerItemDecoration(context);
        }
        initDrawable(context, config);
    }


    /**
     * The null checks let this run again without reloading drawables it already holds.
     */
    private void initDrawable(Context context, int config) {
        // 0x20: item background
        if ((config & 0x20) != 0) {
            if (null == mOnlyListDrawable) {
                mOnlyListDrawable = (StateListDrawable) ResourceUtil.getDrawable(context, "list_bg_all_selector", R.drawable.list_bg_all_selector);
            }

            if (null == mFirstListDrawable) {
                mFirstListDrawable = (StateListDrawable) ResourceUtil.getDrawable(context, "list_bg_first_selector", R.drawable.list_bg_first_selector);
            }
            if (null == mNormalListDrawable) {
                mNormalListDrawable = (StateListDrawable) ResourceUtil.getDrawable(context, "list_bg_selector", R.drawable.list_bg_selector);
            }

            if (null == mLastListDrawable) {
                mLastListDrawable = (StateListDrawable) ResourceUtil.getDrawable(context, "list_bg_last_selector", R.drawable.list_bg_last_selector);
            }

        }

        // 0x10: item focus background
        if ((config & 0x10) != 0) {
            // The focus drawable is chosen once, from the theme in effect at that moment.
            if (null == mFocusListDrawable) {
                if (ThemeUtils.isLightTheme()) {
                    mFocusListDrawable = ResourceUtil.getDrawable(context, "list_bg_focused_light", R.drawable.list_bg_focused_light);
                } else {
                    mFocusListDrawable = ResourceUtil.getDrawable(context, "list_bg_focused", R.drawable.list_bg_focused);
                }
            }
            // addState appends an entry, and a StateListDrawable shows the first entry whose
            // states match. So this focused entry takes effect only where no earlier entry from
            // the resource already matches. With 0x10 but not 0x20, all four selectors are null
            // and the focus drawable is loaded but attached to none of them.
            if (null != mOnlyListDrawable) {
                mOnlyListDrawable.addState(new int[]{android.R.attr.state_focused}, mFocusListDrawable);
            }

            if (null != mFirstListDrawable) {
                mFirstListDrawable.addState(new int[]{android.R.attr.state_focused}, mFocusListDrawable);
            }

            if (null != mNormalListDrawable) {
                mNormalListDrawable.addState(new int[]{android.R.attr.state_focused}, mFocusListDrawable);
            }

            if (null != mLastListDrawable) {
                mLastListDrawable.addState(new int[]{android.R.attr.state_focused}, mFocusListDrawable);
            }

        }
    }

    /**
     * Example with itemCount 3: positions 0, 1 and 2 get first, a middle copy and last; with
     * mUnNeedFirst they get a middle copy, a middle copy and last. With itemCount 1, the row gets
     * only, or last with mUnNeedFirst. With itemCount 0 or less, no background is set, but the
     * divider step still runs.
     */
    public void onBindViewHolder(View v, int itemCount, int childPosition) {
        LogUtil.d(TAG, "onBindViewHolder itemsize : ", itemCount, ", childPosition :", childPosition);
        isBind = true;
        if (mUnNeedFirst) {
            if (itemCount == 1) {
                v.setBackground(mLastListDrawable);
            } else if (itemCount > 1) {
                if (childPosition == itemCount - 1) {
                    v.setBackground(mLastListDrawable);
                } else {
                    v.setBackground(newRowDrawable(mNormalListDrawable));
                }
            }
        } else {
            if (itemCount == 1) {
                v.setBackground(mOnlyListDrawable);
            } else if (itemCount > 1) {
                if (childPosition == 0) {
                    v.setBackground(mFirstListDrawable);
                } else if (childPosition == itemCount - 1) {
                    v.setBackground(mLastListDrawable);
                } else {
                    v.setBackground(newRowDrawable(mNormalListDrawable));
                }
            }
        }
        if (null == v) {
            return;
        }
        addDividerDecoration(v);

    }

    /**
     * Middle rows get their own instance from the constant state. First, last and only rows share
     * one instance each. When the drawable has no constant state, the shared instance is returned.
     */
    private static Drawable newRowDrawable(Drawable d) {
        if (null == d || null == d.getConstantState()) {
            return d;
        }
        return d.getConstantState().newDrawable();
    }

    /**
     * The divider is looked for on the parent or, failing that, the grandparent. It is added only
     * while that RecyclerView reports zero decorations, so the first bind adds it and later binds
     * skip it. A custom color of 0 swaps in an opaque black divider.
     */
    private void addDividerDecoration(View v) {
        if ((mConfig & 0x40) != 0) {
            if (v.getParent() instanceof RecyclerView) {
                if (null != mJuListDividerItemDecoration && getItemDecorationCound((RecyclerView) v.getParent()) == 0) {
                    LogUtil.i(TAG, "setItemDecoration");
                    if (mCustomColor == 0) {
                        mJuListDividerItemDecoration.setCustomDivider(new ColorDrawable(0xff000000));
                    }
                    ((RecyclerView) v.getParent()).addItemDecoration(mJuListDividerItemDecoration);
                }
            } else {
                if (null != v.getParent() && v.getParent().getParent() instanceof RecyclerView) {
                    if (null != mJuListDividerItemDecoration && getItemDecorationCound((RecyclerView) v.getParent().getParent()) == 0) {
                        if (mCustomColor == 0) {
                            mJuListDividerItemDecoration.setCustomDivider(new ColorDrawable(0xff000000));
                        }
                        ((RecyclerView) v.getParent().getParent()).addItemDecoration(mJuListDividerItemDecoration);
                    }
                }
            }
        }
    }

    /**
     * Reads RecyclerView's private mItemDecorations list by reflection. If the field cannot be
     * found or read, it returns 0.
     */
    private int getItemDecorationCound(RecyclerView recyclerView) {
        int count = 0;
        try {
            Field decoration = RecyclerView.class.getDeclaredField("mItemDecorations");
            decoration.setAccessible(true);
            count = ((ArrayList) decoration.get(recyclerView)).size();
        } catch (NoSuchFieldException e) {
            LogUtil.e(TAG, "getItemDecorationCound failed:", e.getMessage());
        } catch (IllegalAccessException e) {
            LogUtil.e(TAG, "getItemDecorationCound failed:", e.getMessage());
        }
        return count;
    }

    public void onDraw(Canvas canvas) {
        // Draws the acceptance overlay with mDebugPaint, but only after some row has been bound.
        if (isBind) {
            JuAcceptanceManager.drawAcceptance(canvas,
                    mDebugPaint
            );
        }
    }

    public void onFocusChange(View v, boolean hasFocus, int direction, Rect previouslyFocusedRect) {

    }

    public void onDisptchDraw(View v, Canvas canvas) {
    }

    public void setUnNeedFirstItem(boolean b) {
        mUnNeedFirst = b;
    }

    public void setCustomBackgroundColor(Context context, int color) {
        // Calling again with the same color changes nothing. Only selectors that already exist,
        // meaning those loaded under 0x20, are rebuilt. Each new selector shows a solid shape in
        // the color when not focused and mFocusListDrawable, if loaded, when focused.
        if (mHasCustomColor && mCustomColor == color) {
            return;
        }
        mHasCustomColor = true;
        mCustomColor = color;
        int corner = ResourceUtil.getDimen(context, "dimen_12", R.dimen.dimen_12);
        if (null != mOnlyListDrawable) {
            mOnlyListDrawable = new StateListDrawable();
            GradientDrawable normal = new GradientDrawable();
            normal.setColor(color);
            normal.setCornerRadius(corner);
            mOnlyListDrawable.addState(new int[]{-android.R.attr.state_focused}, normal);
            if (null != mFocusListDrawable) {
                mOnlyListDrawable.addState(new int[]{android.R.attr.state_focused}, mFocusListDrawable);
            }
        }

        if (null != mFirstListDrawable) {
            mFirstListDrawable = new StateListDrawable();
            GradientDrawable normal = new GradientDrawable();
            normal.setColor(color);
            // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. Here only the two top corners get the radius from dimen_12.
            normal.setCornerRadii(new float[]{corner, corner, corner, corner, 0, 0, 0, 0});
            mFirstListDrawable.addState(new int[]{-android.R.attr.state_focused}, normal);
            if (null != mFocusListDrawable) {
                mFirstListDrawable.addState(new int[]{android.R.attr.state_focused}, mFocusListDrawable);
            }
        }

        if (null != mNormalListDrawable) {
            mNormalListDrawable = new StateListDrawable();
            GradientDrawable normal = new GradientDrawable();
            normal.setColor(color);
            mNormalListDrawable.addState(new int[]{-android.R.attr.state_focused}, normal);
            if (null != mFocusListDrawable) {
                mNormalListDrawable.addState(new int[]{android.R.attr.state_focused}, mFocusListDrawable);
            }
        }

        if (null != mLastListDrawable) {
            mLastListDrawable = new StateListDrawable();
            GradientDrawable normal = new GradientDrawable();
            normal.setColor(color);
            // Only the two bottom corners are rounded, matching the last row. The middle row above
            // has no corner radius.
            normal.setCornerRadii(new float[]{0, 0, 0, 0, corner, corner, corner, corner});
            mLastListDrawable.addState(new int[]{-android.R.attr.state_focused}, normal);
            if (null != mFocusListDrawable) {
                mLastListDrawable.addState(new int[]{android.R.attr.state_focused}, mFocusListDrawable);
            }
        }

    }
}
