/*
 * Extends the generic sidebar with a background that is applied lazily and with its own right-key
 * handling. init clears the background, and showSideBar sets one only if none is present. It uses
 * either the theme's sidebarBg drawable or a fixed no-corner resource, and does nothing when
 * background display is off. A second reference to the listener, set through
 * setSideBarListenerExt, is asked on each right-key press whether focus may leave the bar. The key
 * is always consumed, and a refused press shakes the focused item instead.
 */
package com.ju.component.common.sidebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.view.anim.AnimateTools;
import com.ju.view.sidebar.JuSideBarView;
import com.ju.view.sidebar.OnSidebarListener;
import com.ju.view.sidebar.data.ISideBarData;

/**
 * 侧边栏业务类
 */
public class SideBarView extends JuSideBarView {
    private final static String TAG = "SideBarView";
    /**
     * Gates showSideBar and updateBackgroundCorner; while false, neither one sets a background.
     */
    private boolean mIsShowBackGround = true;
    public boolean mBackgroundHasCorner = true;
    /**
     * Read once from the theme in the constructor; TypedArray.getDrawable yields null when the
     * theme does not define the attribute.
     */
    private final Drawable mSidebarBg;
    private OnSidebarListener mSideBarListenerExt;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setPostUpdateData(true);
        setShowFullAlpha(true);

        // Reads from the context theme without the view's AttributeSet, so XML attributes on this
        // view do not change the background; recycle releases the TypedArray.
        TypedArray a = context.obtainStyledAttributes(R.styleable.JuBaseTheme);
        mSidebarBg = a.getDrawable(R.styleable.JuBaseTheme_sidebarBg);
        a.recycle();
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyleAttr) {
        super.init(context, attrs, defStyleAttr);
        setBackground(null);
    }

    @Override
    public void showSideBar() {
        // Fills in a background only when none is present, so one set earlier by
        // updateBackgroundCorner or a caller survives repeated shows.
        if (getBackground() == null && mIsShowBackGround) {
            if (mBackgroundHasCorner) {
                setBackground(mSidebarBg);
            } else {
                setBackgroundResource(R.drawable.common_imp_sidebar_no_corner_bg_sidebar);
            }
        }

        super.showSideBar();
    }

    public void setBackgroundCorner(boolean hasCorner) {
        mBackgroundHasCorner = hasCorner;
        // Only false repaints now. True is just recorded, and it takes effect on a later
        // showSideBar only if the background is still null. Call updateBackgroundCorner to switch
        // back to the rounded background at once.
        if (hasCorner == false) {
            updateBackgroundCorner(false);
        }
    }

    public void updateBackgroundCorner(boolean hasCorner) {
        mBackgroundHasCorner = hasCorner;
        if (mIsShowBackGround) {
            if (hasCorner) {
                setBackground(mSidebarBg);
            } else {
                setBackgroundResource(R.drawable.common_imp_sidebar_no_corner_bg_sidebar);
            }
        }
    }

    /**
     * 设置侧边栏是否需要显示背景图片
     */
    public void setIsShowBackGround(boolean isShow) {
        mIsShowBackGround = isShow;
        if (!mIsShowBackGround) {
            // Turning this back on restores nothing until showSideBar or updateBackgroundCorner
            // runs.
            setBackground(null);
        }
    }

    public void setSideBarListenerExt(OnSidebarListener sideBarListener) {
        mSideBarListenerExt = sideBarListener;
        // Kept in a field as well as passed to the base class, because dispatchKeyEvent queries it
        // directly.
        setSideBarListener(sideBarListener);
    }

    private long getCurrentChannelId() {
        // -1 means nothing is selected.
        long channelId = -1;
        ISideBarData sideBarData = getSelected();
        if (sideBarData != null) {
            channelId = sideBarData.getId();
        }
        return channelId;
    }

    /**
     * 右键不可用时，侧边栏不失焦并抖动提示
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // Only key-down is handled here; key-up events and every other key go to the base
            // class unchanged.
            return super.dispatchKeyEvent(event);
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            boolean hint = false;//右键操作引起的提醒
            if (mSideBarListenerExt != null) {
                boolean isRightKeyEnable = mSideBarListenerExt.isSideBarItemRightKeyEnable(getCurrentChannelId());
                LogUtil.d(TAG, "dispatchKeyEvent isSideBarItemRightKeyEnable=", isRightKeyEnable, ", listener=", mSideBarListenerExt);
                if (!isRightKeyEnable) {
                    hint = true;
                } else {
                    // In the allowed case the listener receives the current selection position;
                    // the base class never sees the key, because the event is consumed below.
                    mSideBarListenerExt.onSideBarLostFocusByRightKey(getCurrentSelectPosition());
                    hint = false;
                }
            }
            if (hint) {
                View view = null;
                if (getLayoutManager() != null) {
                    view = getLayoutManager().getFocusedChild();
                }
                if (view == null) {
                    LogUtil.w(TAG, "focused view is null.");
                } else {
                    AnimateTools.beginShakeHorAnimation(view);
                }
            }
            // The key is consumed in every case; with no extended listener set, a right press has
            // no effect at all.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void focusOnSelectedItem() {
        LogUtil.i(TAG, "focusOnSelectedItem: ");
        final View selectedView = getSelectedView();
        // Moves focus to the adapter position of the currently selected child view.
        setFocus(getChildAdapterPosition(selectedView), true);
    }
}
