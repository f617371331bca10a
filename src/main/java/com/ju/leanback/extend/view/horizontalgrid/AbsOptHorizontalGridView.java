/*
 * Horizontal grid base that routes custom scroll listeners through a BaseScrollInterceptor. Every
 * constructor runs init, which registers the interceptor's RecyclerView scroll listener, installs
 * the leanback key listener, installs the subclass's adapter and subscribes that adapter's own
 * scroll listener. The add and remove methods then pass further listeners to the same interceptor.
 */
package com.ju.leanback.extend.view.horizontalgrid;

import android.content.Context;
import android.util.AttributeSet;

import com.ju.leanback.extend.view.ICustomScrollListener;
import com.ju.leanback.extend.view.IViewScrollManage;
import com.ju.leanback.extend.view.logic.BaseScrollInterceptor;
import com.ju.leanback.extend.view.recycler.AbsOptRecyclerAdapter;
import com.ju.leanback.extend.view.verticalgrid.listener.LeanbackScrollKeyListener;
import com.ju.leanback.opensource.widget.HorizontalGridView;

/**
 * 自定义HorizontalGridView
 */
public abstract class AbsOptHorizontalGridView extends HorizontalGridView implements IViewScrollManage {

    private BaseScrollInterceptor scrollInterceptor;

    public AbsOptHorizontalGridView(Context context) {
        super(context);
        init();
    }

    public AbsOptHorizontalGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsOptHorizontalGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * createAdapter is called from the constructor before a subclass's own field initializers run,
     * so it must not rely on subclass fields. It must also return a non-null adapter, because
     * getScrollListener is called on it here.
     */
    private void init() {
        this.scrollInterceptor = new BaseScrollInterceptor();
        this.addOnScrollListener(this.scrollInterceptor.getOnScrollListeners());
        this.setOnUnhandledKeyListener(new LeanbackScrollKeyListener(this));
        AbsOptRecyclerAdapter optRecyclerAdapter = createAdapter();
        this.setAdapter(optRecyclerAdapter);
        this.scrollInterceptor.addOnCustomScrollListener(optRecyclerAdapter.getScrollListener());
    }


    @Override
    public void addOnCustomScrollListener(ICustomScrollListener listener) {
        this.scrollInterceptor.addOnCustomScrollListener(listener);
    }

    @Override
    public void removeOnCustomScrollListener(ICustomScrollListener listener) {
        this.scrollInterceptor.removeOnCustomScrollListener(listener);
    }

    /**
     * 创建适配器
     */
    protected abstract AbsOptRecyclerAdapter createAdapter();
}
