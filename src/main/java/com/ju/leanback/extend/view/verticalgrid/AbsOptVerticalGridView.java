/*
 * VerticalGridView base that builds its own adapter chain from a parameter object supplied by the
 * subclass and sends scroll state through a ScrollInterceptor. init runs from every constructor
 * and first hooks up the interceptor's scroll listener. It then reads getParameter to set padding
 * and margin, the ArrayObjectAdapter wrapped by an ItemBridgeAdapter, the recycled-view pool size
 * and the custom scroll listeners. Registering the presenter selector's listener with the
 * interceptor ties list scrolling to the presenters' deferred loading. Key events reach the
 * interceptor before the grid handles them.
 */
package com.ju.leanback.extend.view.verticalgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ju.leanback.extend.view.ICustomScrollListener;
import com.ju.leanback.extend.view.IViewScrollManage;
import com.ju.leanback.extend.view.logic.ScrollInterceptor;
import com.ju.leanback.extend.view.verticalgrid.api.VerticalGridViewParameter;
import com.ju.leanback.extend.view.verticalgrid.listener.LeanbackScrollKeyListener;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;

/**
 * <p>优化后的Recycleview
 * <p>1.滚动状态通过{@link ScrollInterceptor}分发
 * <p>2.可添加自定义滚动监听{@link #addOnCustomScrollListener}
 * <p>3.参数由子类通过{@link #getParameter}提供
 **/
public abstract class AbsOptVerticalGridView extends VerticalGridView implements IViewScrollManage {
    private final static String TAG = "AbsOptVerticalGridView";
    /**
     * Created before the parameter check, so listener registration and key dispatch still work
     * when the parameters are invalid.
     */
    private ScrollInterceptor scrollInterceptor;
    protected ArrayObjectAdapter mRowsAdapter;
    private ItemBridgeAdapter itemBridgeAdapter;

    public AbsOptVerticalGridView(Context context) {
        super(context);
        init(context);
    }

    public AbsOptVerticalGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AbsOptVerticalGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scrollInterceptor = new ScrollInterceptor();
        addOnScrollListener(scrollInterceptor.getOnScrollListeners());
        // Called from the constructor, so a subclass implementation runs before its own fields are
        // set and must not depend on them.
        VerticalGridViewParameter data = getParameter(context);
        if (!isParamValid(data)) {
            //强制检查参数
            LogUtil.e(TAG, "init(), param is invalid");
            // This early return leaves mRowsAdapter and the item bridge adapter null, and no
            // adapter is set on the grid.
            return;
        }
        setClipChildren(false);
        //false 滚动时内容可绘制到padding区域
        setClipToPadding(false);
        setOnUnhandledKeyListener(new LeanbackScrollKeyListener(this));
        // Padding and vertical margin apply only when the layout parameters exist and report
        // themselves valid; otherwise the grid keeps its defaults.
        if (data.verticalGridLayoutParam != null && data.verticalGridLayoutParam.isValid()) {
            setPadding(data.verticalGridLayoutParam.leftPadding, data.verticalGridLayoutParam.topPadding, data.verticalGridLayoutParam.rightPadding, data.verticalGridLayoutParam.bottomPadding);
            setVerticalMargin(data.verticalGridLayoutParam.verticalItemMargin);
        }

        mRowsAdapter = new ArrayObjectAdapter(data.presenterSelector);
        itemBridgeAdapter = new ItemBridgeAdapter(mRowsAdapter);
        setAdapter(itemBridgeAdapter);

        if (data.isRecyclerPoolNumValid()) {
            // Only view type 0 gets the custom pool limit; other view types keep the pool's
            // default.
            getRecycledViewPool().setMaxRecycledViews(0, data.maxNumberOfRecyclerPool);
        }

        if (data.onScrollListener != null) {
            scrollInterceptor.addOnCustomScrollListener(data.onScrollListener);
        }

        // The selector walks its own listener list on every event, so presenters it creates after
        // this point are reached too.
        if (data.presenterSelector.getScrollListener() != null) {
            scrollInterceptor.addOnCustomScrollListener(data.presenterSelector.getScrollListener());
        }
    }


    /**
     * Requires a non-null parameter object and presenter selector; the other fields are optional
     * and are checked where they are used.
     */
    private boolean isParamValid(VerticalGridViewParameter data) {
        if (data == null) {
            LogUtil.e(TAG, "isParamValid(), data is null");
            return false;
        }

        if (data.presenterSelector == null) {
            LogUtil.e(TAG, "isParamValid(), data.presenterSelector is null");
            return false;
        }

        return true;
    }

    @Override
    public void addOnCustomScrollListener(ICustomScrollListener listener) {
        scrollInterceptor.addOnCustomScrollListener(listener);
    }

    @Override
    public void removeOnCustomScrollListener(ICustomScrollListener listener) {
        scrollInterceptor.removeOnCustomScrollListener(listener);
    }

    //不建议直接在子类使用mRowsAdapter
    public ArrayObjectAdapter getRowsAdapter() {
        return mRowsAdapter;
    }

    protected abstract VerticalGridViewParameter getParameter(Context context);

    public ItemBridgeAdapter getItemBridgeAdapter() {
        return itemBridgeAdapter;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // An event the interceptor consumes never reaches the grid's own key handling.
        if (scrollInterceptor.dispatchKeyEvent(event))
            return true;
        return super.dispatchKeyEvent(event);
    }
}
