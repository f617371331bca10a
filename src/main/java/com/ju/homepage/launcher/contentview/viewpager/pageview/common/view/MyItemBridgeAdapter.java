/*
 * Leanback ItemBridgeAdapter that runs two view caches on a RecyclerView and keeps them consistent
 * with data changes. On attach it sets RecyclerView's own item-view cache to zero and registers a
 * data observer that flushes the MyViewCacheExtension cache on each change, because that cache is
 * keyed by adapter position. updateScrollStatus switches both caches on or off together and
 * restores the RecyclerView cache size after a 500 ms delay. Detached holders are offered to the
 * extension with their position and view type, and each bind is also reported to an optional
 * IBind.
 */
package com.ju.homepage.launcher.contentview.viewpager.pageview.common.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.homepage.util.AndroidUtil;
import com.ju.homepage.util.HandlerHelper;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.leanback.opensource.widget.ItemBridgeAdapter;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.PresenterSelector;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

/**
 * 缓存管理
 */
public class MyItemBridgeAdapter extends ItemBridgeAdapter {

    private static final String TAG = "MyItemBridgeAdapter";
    /**
     * Item-view cache size used while caching is enabled, read with AndroidUtil.getIntProp from
     * the given property with 5 also passed; a value of 0 or less keeps RecyclerView's cache off.
     */
    private final int mCacheNumber = AndroidUtil.getIntProp(5, "homepage.list.cache.num");

    private IBind mIBind;
    private MyViewCacheExtension mCacheExtension;
    private RecyclerView.AdapterDataObserver mObserver;
    /**
     * Whether caching is on; it starts false, so the RecyclerView cache stays at 0 until
     * updateScrollStatus(true).
     */
    private boolean mEnable;
    /**
     * Last delayed cache-size task, kept so that a later state change can cancel it.
     */
    private Runnable mSetViewCacheSizeRunnable;

    private final ArrayObjectAdapter mArrayAdapter;

    public MyItemBridgeAdapter(ArrayObjectAdapter adapter) {
        super(adapter);
        mArrayAdapter = adapter;
    }

    public MyItemBridgeAdapter(ArrayObjectAdapter adapter, IBind iBind) {
        super(adapter);
        mArrayAdapter = adapter;
        mIBind = iBind;
    }

    /**
     * The presenter that the data adapter's presenter selector picks for this item, or null when
     * there is no selector.
     */
    public Presenter getPresenter(TemplateWrapper wrapper) {
        PresenterSelector selector = mArrayAdapter == null ? null : mArrayAdapter.getPresenterSelector();
        return selector == null ? null : selector.getPresenter(wrapper);
    }

    /**
     * True when a view type is already registered for this presenter.
     */
    public boolean isItemViewTypeExist(Presenter presenter) {
        return getPresenterMapper().contains(presenter);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Starts with RecyclerView's own view cache off; updateScrollStatus restores it later.
        recyclerView.setItemViewCacheSize(0);
        // Kept in mObserver so onDetachedFromRecyclerView can unregister this exact instance.
        // Cached holders are keyed by position, so any change that can shift or rebind positions
        // flushes them back to the pool.
        registerAdapterDataObserver(mObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                LogUtil.d(TAG, "onChanged() = ");
                if (mCacheExtension != null) {
                    mCacheExtension.clearCache(0);
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                LogUtil.d(TAG, "onItemRangeChanged() = ", positionStart, itemCount);
                super.onItemRangeChanged(positionStart, itemCount);
                if (mCacheExtension != null) {
                    mCacheExtension.clearCache(0);
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                LogUtil.d(TAG, "onItemRangeChanged() = ", positionStart, itemCount, payload);
                super.onItemRangeChanged(positionStart, itemCount, payload);
                if (mCacheExtension != null) {
                    mCacheExtension.clearCache(0);
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                LogUtil.d(TAG, "onItemRangeInserted() = ", positionStart, itemCount);
                super.onItemRangeInserted(positionStart, itemCount);
                if (mCacheExtension != null) {
                    // An insert shifts every item from positionStart onward, so cached holders
                    // from there up to the new item count are evicted; e.g. inserting at 3 in a
                    // list that now has 10 items evicts positions 3 through 9.
                    mCacheExtension.onItemRangeRemoved(positionStart, getItemCount() - positionStart);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                LogUtil.d(TAG, "onItemRangeMoved() = ", fromPosition, toPosition, itemCount);
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
                if (mCacheExtension != null) {
                    mCacheExtension.clearCache(0);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                LogUtil.d(TAG, "onItemRangeRemoved() = ", positionStart, itemCount);
                super.onItemRangeRemoved(positionStart, itemCount);
                if (mCacheExtension != null) {
                    mCacheExtension.clearCache(0);
                }
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        unregisterAdapterDataObserver(mObserver);
    }

    public void setCacheExtension(MyViewCacheExtension cacheExtension) {
        mCacheExtension = cacheExtension;
    }

    @Override
    protected void onAttachedToWindow(@NonNull ViewHolder holder) {
        super.onAttachedToWindow(holder);
    }

    @Override
    protected void onDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onDetachedFromWindow(holder);
        if (mCacheExtension != null) {
            // getAdapterPosition is negative once the item has left the adapter, so the range
            // check keeps such holders out of the cache and out of getItemViewType.
            int position = holder.getAdapterPosition();
            if (position >= 0 && position < getItemCount()) {
                int viewType = getItemViewType(position);
                mCacheExtension.onDetachedFromWindow(holder, position, viewType);
            }
        }
    }

    public void updateScrollStatus(RecyclerView recyclerView, boolean enable) {
        LogUtil.d(TAG, "updateScrollStatus() mCachedViews.size() = ", mEnable, enable, mCacheNumber);
        // Acts only on a real state change. Enabling posts a 500 ms task that sets the cache size
        // only if caching is still on when it runs. Disabling cancels any pending task and sets
        // the size to 0 at once, so enabling and then disabling within 200 ms leaves the size at
        // 0.
        if (mEnable != enable) {
            HandlerHelper.getMainHandler().removeCallbacks(mSetViewCacheSizeRunnable);
            if (enable && mCacheNumber > 0) {
                HandlerHelper.getMainHandler().postDelayed(mSetViewCacheSizeRunnable = () -> {
                    if (mEnable) {
                        recyclerView.setItemViewCacheSize(mCacheNumber);
                    }
                }, 500);
            } else {
                recyclerView.setItemViewCacheSize(0);
            }
            if (mCacheExtension != null) {
                mCacheExtension.enableCache(enable);
            }
            // Set after posting; the delayed task reads mEnable when it runs, and by then this
            // value is in place.
            mEnable = enable;
        }
    }

    public void clearViewCache(RecyclerView recyclerView) {
        if (mCacheExtension != null) {
            mCacheExtension.clearCache(0);
        }
        // Dropping the size to 0 makes RecyclerView evict its cached views. The size is then
        // restored to mCacheNumber while caching is enabled and mCacheNumber is positive.
        recyclerView.setItemViewCacheSize(0);
        if (mEnable && mCacheNumber > 0) {
            recyclerView.setItemViewCacheSize(mCacheNumber);
        }
    }

    @Override
    protected void onBind(@NonNull ViewHolder viewHolder, int i) {
        // Only the two-argument constructor supplies mIBind; each bind reports its position to it.
        if (mIBind != null) {
            mIBind.onBind(i);
        }
    }

    public interface IBind {
        void onBind(int index);
    }
}
