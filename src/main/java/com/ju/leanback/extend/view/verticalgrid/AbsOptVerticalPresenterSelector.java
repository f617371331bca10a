/*
 * Presenter selector that maps each item to an integer key and creates a presenter per key through
 * the abstract createPresenter. Presenters that extend AbsOptPresenter are cached by key and given
 * a shared main-thread Handler, and their scroll listeners are collected. The selector's own
 * scroll listener passes scroll state and scroll count on to every collected listener. Registering
 * it once with the grid therefore reaches every cached presenter.
 */
package com.ju.leanback.extend.view.verticalgrid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ju.leanback.extend.view.ICustomScrollListener;
import com.ju.leanback.extend.view.IScrollListen;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.PresenterSelector;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>描述： 统一管理卡片
 */

public abstract class AbsOptVerticalPresenterSelector extends PresenterSelector implements IScrollListen {
    private final static String TAG = "AbsOptVerticalPresenterSelector";
    protected Context context;
    /**
     * Bound to the main looper and shared by all cached presenters.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Gains one entry per cached presenter that has a listener, added only when that presenter is
     * first created.
     */
    private List<ICustomScrollListener> customScrollListeners = new ArrayList<>();

    public AbsOptVerticalPresenterSelector(Context context) {
        this.context = context;
    }

    /**
     * 按key缓存的AbsOptPresenter
     */
    private Map<Integer, AbsOptPresenter> mMapPresenters = new HashMap<>();

    /**
     * 根据key获取Presenter，AbsOptPresenter会被缓存
     */
    @Override
    public Presenter getPresenter(Object o) {
        Integer key = getPresenterKey(o);
        // Without a key, no presenter is created and null goes back to the caller.
        if (key == null) {
            LogUtil.w(TAG, "getPresenter(),  ", o, "  key is null");
            return null;
        }
        Presenter presenter = null;
        presenter = mMapPresenters.get(key);
        if (presenter != null) {
            // isCache true tells the subclass it is adjusting a reused instance.
            adjustPresenterParam(presenter, o, key, true);
            return presenter;
        }
        presenter = createPresenter(context, key);
        // Presenters that do not extend AbsOptPresenter are never stored, so a new one is created
        // on every call for that key.
        if (!(presenter instanceof AbsOptPresenter)) {
            LogUtil.w(TAG, "getPresenter(),  ", key, "  createPresenter is not AbsOptPresenter");

            adjustPresenterParam(presenter, o, key, false);

            return presenter;
        }
        AbsOptPresenter newPresenter = (AbsOptPresenter) presenter;
        newPresenter.setHandler(mHandler);
        if (newPresenter.getScrollListener() != null) {
            customScrollListeners.add(newPresenter.getScrollListener());
        }
        adjustPresenterParam(presenter, o, key, false);

        // Stored after adjustment, so later calls for the same key reuse this instance and skip
        // createPresenter.
        mMapPresenters.put(key, newPresenter);
        return presenter;
    }

    /**
     * 返回数据对应的Presenter key
     */
    public abstract Integer getPresenterKey(Object o);

    /**
     * 调整创建Presenter的参数
     */
    public abstract void adjustPresenterParam(Presenter create, Object data, Integer key, boolean isCache);

    /**
     * 根据key创建Presenter
     */
    public abstract Presenter createPresenter(Context context, Integer key);


    private ICustomScrollListener scrollListener = new ICustomScrollListener() {
        @Override
        public void onScroll(boolean isScrolling) {
            for (ICustomScrollListener customScrollListener : customScrollListeners) {
                customScrollListener.onScroll(isScrolling);
            }
        }

        @Override
        public void onScrollCountChanged(int currentCount) {
            for (ICustomScrollListener customScrollListener : customScrollListeners) {
                customScrollListener.onScrollCountChanged(currentCount);
            }
        }

        // Scroll offsets are not passed on to the collected listeners.
        @Override
        public void onScrolled(int dx, int dy) {

        }
    };

    @Override
    public ICustomScrollListener getScrollListener() {
        return scrollListener;
    }

    public List<ICustomScrollListener> getCustomScrollListeners() {
        return customScrollListeners;
    }
}
