/*
 * Abstract base for the navigation layer of a tab video page. It is bound to its parent page,
 * which serves as both the page view and the playing context, and to the parent's
 * DetailDataManager. Subclasses implement showing, hiding, focus, input dispatch, list refresh and
 * full-screen changes. The base shows an error tip when there is no media, forwards item focus to
 * the parent, finds list children by position and keeps the align-center flag that
 * resetMediaKeyState toggles.
 */
package com.ju.component.publicbusiness.tab.base;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.publicbusiness.detail.base.PBExposureVerticalGridView;
import com.ju.component.publicbusiness.detail.data.DetailDataManager;
import com.ju.component.publicbusiness.detail.player.IDetailPlayingContext;
import com.ju.component.publicbusiness.detail.service.IDetailErrorService;
import com.ju.component.publicbusiness.detail.utils.PBUtils;
import com.ju.leanback.opensource.widget.BaseGridView;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.view.exposure.IExposureViewGroup;

import java.util.ArrayList;

public abstract class TabBaseVideoNavigationView implements MediaAdapterListener {
    public static final String TAG = "TabBaseVideoNavigationView";

    /**
     * Set to false when the up key turns center alignment on, and back to true in the other branch
     * of resetMediaKeyState.
     */
    protected boolean mNeedClearRecyclerViewAlignCenter = true;

    protected final TabBaseVideoPageView mParent;

    protected final IDetailPlayingContext mPlayingContext;

    protected final DetailDataManager mDataManager;

    /**
     * Kept as one stored instance, so code that posts it can later cancel the same object; running
     * it calls hideView.
     */
    protected final Runnable mMediaListHideRunnable = this::hideView;

    /**
     * The parent is stored both as the page and as its IDetailPlayingContext, and the data manager
     * is obtained from it once here.
     */
    public TabBaseVideoNavigationView(TabBaseVideoPageView parent) {
        this.mPlayingContext = parent;
        this.mParent = parent;
        this.mDataManager = parent.obtainDetailDataManager();
    }

    /**
     * 设置选集
     * @param mediaShowBean
     */
    public void updateMediaTabData(TileShowBean mediaShowBean) {

    }



    /**
     * 显示没有media的提示
     */
    protected void showNoMediaTips() {
        // If there is no playing context or no error service, no tip is shown.
        IDetailErrorService errorService = null;
        if (mPlayingContext != null) {
            errorService = mPlayingContext.getComponentService(IDetailErrorService.class);
        }
        if (errorService != null) {
            errorService.showErrorTip("非常抱歉，视频播放失败",
                    "无可播放的媒资信息。");
        }
    }

    public abstract void requestFocus();

    public void clearPageFocus() {
    }

    public void onInVisible() {
        // Becoming invisible only hides the view through the subclass hideView.
        hideView();
    }

    /**
     * Returns null when the grid, its layout manager or a laid-out view at that adapter position
     * is missing, for example when the item is scrolled out of view.
     */
    protected View getSelectedView(PBExposureVerticalGridView recyclerView, int GroupPosition) {
        View view = null;
        if (recyclerView != null) {
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm != null) {
                view = lm.findViewByPosition(GroupPosition);
            }
        }
        return view;
    }

    @Override
    public void onItemFocus(View view, int position) {
        // Forwards to the parent with a fixed 0 as the second argument and the list position as
        // the third.
        mParent.onItemFocus(view, 0, position);
    }


    /**
     * 处理触屏事件
     *
     * @param motionEvent 触屏事件
     */
    public abstract boolean dispatchTouchEvent(MotionEvent motionEvent);

    /**
     * 处理鼠标事件
     *
     * @param motionEvent 鼠标事件
     */
    public abstract void dispatchGenericMotionEvent(MotionEvent motionEvent);

    public abstract ArrayList<IExposureViewGroup> findExposureViewGroupList();

    public void focusOutOfPage() {
        LogUtil.d(TAG, "focusOutOfPage");
    }


    /**
     * 处理按键事件
     *
     * @param event 事件
     */
    public abstract boolean dispatchKeyEvent(KeyEvent event);


    public abstract void resetNavigationView();

    /**
     * data change callback
     * 通知Tab中的selector数据更新，部分数据通过callBack返回
     */
    public abstract void notifyDataRefresh(boolean isSuccess, boolean dataChange);

    /**
     * 隐藏MediaList
     */
    protected abstract void hideView();


    /**
     * refresh List data
     */
    public abstract void refreshList();

    //触发进入全屏
    public abstract void intoFullScreen();
    //触发退出全屏
    public abstract void outFullScreen();

    //阻止当前导览条自动重复隐藏
    public void focusOnPage() {
        LogUtil.d(TAG, "focusOutOfPage");
    }

    protected void refreshLastPlayingStatus(int lastScreenStatus) {

    }

    protected abstract void showView();

    @Override
    public abstract void onItemClick(View view, int position);

    public abstract void notifyMoreRefresh(long count);

    public abstract void refreshListState();

    protected static final int LOAD_MORE_COUNT = 8;

    /**
     * 重置媒资的按键状态
     * @param isUpPress 向上键盘
     */
    protected void resetMediaKeyState(boolean isUpPress,BaseGridView mediaRecyclerView) {
        // Up key: center alignment is switched on at once and the flag cleared, so focus stays
        // centered even in touch mode.
        if(isUpPress) {
            mNeedClearRecyclerViewAlignCenter = false;
            if (mediaRecyclerView != null) {
                PBUtils.setRecyclerViewAlignCenter(true, mediaRecyclerView);
                mediaRecyclerView.setEnableFocusAlignCenterInTouchMode(true);
            }
        } else {
            if (mediaRecyclerView != null) {
                // Other keys: touch-mode center alignment is switched off only on a later pass of
                // the message loop, after the current key handling ends, and only then is the flag
                // set to true; with no grid, the flag is set right away.
                mediaRecyclerView.post(()-> {
                    mediaRecyclerView.setEnableFocusAlignCenterInTouchMode(false);
                    mNeedClearRecyclerViewAlignCenter = true;
                });

            } else {
                mNeedClearRecyclerViewAlignCenter = true;
            }

        }
    }

}
