/*
 * RecyclerView base for key-driven lists: it turns off item animations and child clipping, draws
 * the focused child last so its enlarged view overlaps its neighbours, and throttles repeated key
 * presses. init wires a ScrollInterceptor into the scroll listeners, gets the adapter from
 * createAdapter and subscribes that adapter's ScrollHandler to the interceptor, so scroll start
 * and stop reach the adapter's deferred loading. Key events pass first through this class's
 * per-key time limit, then through the interceptor's count and 100 ms limit, and finally to
 * RecyclerView.
 */
package com.ju.leanback.extend.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ju.leanback.extend.view.ICustomScrollListener;
import com.ju.leanback.extend.view.IViewScrollManage;
import com.ju.leanback.extend.view.logic.ScrollInterceptor;

public abstract class AbsOptRecyclerView extends RecyclerView implements IViewScrollManage {


    private ScrollInterceptor scrollInterceptor;


    public AbsOptRecyclerView(Context context) {
        super(context);
        init();
    }

    public AbsOptRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsOptRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Unclipped children and padding let an item scaled up by OptFocusChangeListener draw past
        // its bounds.
        setClipChildren(false);
        setClipToPadding(false);
        // Makes RecyclerView ask getChildDrawingOrder for each draw slot.
        setChildrenDrawingOrderEnabled(true);
        clearAnimation(getItemAnimator());
        this.scrollInterceptor = new ScrollInterceptor();
        addOnScrollListener(scrollInterceptor.getOnScrollListeners());

        // Called from the constructor, so a subclass's own field initializers have not yet run
        // when createAdapter executes.
        AbsOptRecyclerAdapter adapter = createAdapter();

        setAdapter(adapter);

        // Without this registration the adapter never sees scrolling and loads every holder at
        // bind.
        scrollInterceptor.addOnCustomScrollListener(adapter.getScrollListener());
    }

    @Override
    public void addOnCustomScrollListener(ICustomScrollListener listener) {
        scrollInterceptor.addOnCustomScrollListener(listener);
    }

    @Override
    public void removeOnCustomScrollListener(ICustomScrollListener listener) {
        scrollInterceptor.removeOnCustomScrollListener(listener);
    }


    private int position = 0;

    /**
     * 设置整体刷新模式 layout绘制模式 将以焦点itemView index值 递进
     * eg:
     * 1.焦点View 的position=6 childCount = 10;
     * 2.焦点itemView 将与下一个需要绘制的itemView 位置进行交换(数据填充顺序从左往右)
     * 3.第一个填充的为最后一个(childCount - 1) ,为了保证数据填充的方向
     * 4.如果正在绘制childCount-1 位置,那么正在填充(焦点itemView)的index 为当前绘制的index
     *
     * @param childCount
     * @param i
     * @return
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            //查找焦点孩子ItemView
            position = getChildAdapterPosition(focusedChild) - getFirstVisiblePosition();
            // Example: childCount 10 and focused index 6; draw slot 9 returns 6 and slot 6 returns
            // 9, so the focused child is drawn last and the other slots keep their order. A
            // negative index keeps the default order.
            if (position < 0) return i;

            // If the computed index lies past the last slot, the last slot draws itself.
            if (i == childCount - 1) {
                //正在绘制最后一个ItemView
                if (position > i) {
                    //当前需要绘制的View index 小于焦点View则顺推，否则倒退
                    position = i;
                }
                return position; //先绘制焦点的ItemView
            } else if (i == position) {
                //焦点ItemView 在最后绘制,但是会覆盖其他ItemView
                return childCount - 1;
            }
            return i;
        }
        return i;
    }

    /**
     * 获取显示的第一个View position
     */
    private int getFirstVisiblePosition() {
        // With no children the offset is 0, so the focused child's adapter position is used
        // directly as its index.
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildLayoutPosition(getChildAt(0));
    }

    /**
     * 默认滚动时间
     */
    long mTimeStamp = 150;


    /**
     * Time of the last key-down that was let through, and its key code; a different key code
     * resets the time so the new key passes at once.
     */
    long mOldTime = 0;
    int keyCode = -1;

    /**
     * 设置按键事件分发时间
     */
    public void setKeyScrollTime(long timeStamp) {
        mTimeStamp = timeStamp;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            //ACTION_DOWN 限制同一按键的事件间隔
            long newTime = System.currentTimeMillis();
            if (keyCode != event.getKeyCode()) {
                //重置为原始
                mOldTime = 0;
            }

            // Example with the default 150 ms: a key down at t and again at t+100 returns true,
            // while a different key at t+100 passes. Swallowed events never reach the interceptor,
            // so they do not raise its press count.
            if ((newTime - mOldTime) <= mTimeStamp) {
                return true;
            } else {
                mOldTime = newTime;
                keyCode = event.getKeyCode();
            }

        }

        /*
         * Scroll 下键复写处理
         */

        if (scrollInterceptor.dispatchKeyEvent(event)) {
            return true;
        }

        return super.dispatchKeyEvent(event);
    }


    private void clearAnimation(ItemAnimator itemAnimator) {
        // Zero durations apply item changes immediately; the cast requires a SimpleItemAnimator,
        // which RecyclerView's default animator is.
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    /**
     * 创建RecyclerView adapter
     */
    protected abstract AbsOptRecyclerAdapter createAdapter();
}
