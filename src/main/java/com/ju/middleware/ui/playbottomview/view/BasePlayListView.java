/*
 * Abstract FrameLayout base for the bottom play list panels. Subclasses must supply focus requests
 * and data refresh. The optional hooks, such as subtitle dismissal, handler removal, series
 * visibility, hide animation and tab control, default to doing nothing. The key and scroll
 * listeners set here are stored for subclasses to call.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomKeyListener;
import com.ju.middleware.ui.playbottomview.interfaces.PlayScrollListener;
import com.ju.middleware.ui.playbottomview.interfaces.TabControlListener;
import com.ju.view.exposure.IExposureViewGroup;

public abstract class BasePlayListView extends FrameLayout {
    /**
     * Stays null until setBottomKeyListener is called, so subclass code has to allow for a missing
     * listener.
     */
    protected BottomKeyListener mKeyListener = null;
    protected PlayScrollListener mPlayScrollListener = null;
    /**
     * Public and never assigned here; it stays null unless outside code or a subclass sets it.
     */
    public IExposureViewGroup mExposureViewGroup;

    /**
     * 尝试让内容获取到焦点
     * */
    public abstract void requestChildFocus();

    /**
     * The default ignores the flag and does not delegate to requestChildFocus(), so subclasses
     * must override it to react.
     */
    public void requestChildFocus(boolean fromUserSwitch) {
    }

    /**
     * 列表数据变化
     */
    public abstract void notifyDataSetChanged(ScreenFullBottomDataInfo dataInfo);

    public void dismissPopSubTitle(){

    }

    public void removeHandler() {
    }

    public void setSeriesListVisible(boolean visible){}

    public void setBottomKeyListener(BottomKeyListener listener) {
        mKeyListener = listener;
    }

    public void setPlayScrollListener(PlayScrollListener listener) {
        mPlayScrollListener = listener;
    }

    public BasePlayListView(Context context) {
        super(context);
    }

    public BasePlayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePlayListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void hideSeriesListAnimation() {

    }

    /**
     * The argument is discarded by default; only subclasses that override this keep a tab
     * listener.
     */
    public void setTabControlListener(TabControlListener tabControlListener) {
    }

}
