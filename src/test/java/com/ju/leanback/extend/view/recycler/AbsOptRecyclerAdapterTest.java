package com.ju.leanback.extend.view.recycler;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.extend.view.listener.OptFocusChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Items bound while the list scrolls load when the scroll stops.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsOptRecyclerAdapterTest {

    static class Holder extends AbsRecyclerViewHolder<Object> {
        int loads;

        Holder() {
            super(new View(RuntimeEnvironment.getApplication()), false);
        }

        @Override
        protected OptFocusChangeListener.ExtraFocusChangeListener getExtraFocusChangeListener() {
            return null;
        }

        @Override
        public void load() {
            loads++;
        }

        @Override
        public void preload() {
        }

        @Override
        public void releaseRes() {
        }
    }

    static class Adapter extends AbsOptRecyclerAdapter<Object> {
        @Override
        protected void onBindData(AbsRecyclerViewHolder<Object> viewHolder, int position) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder();
        }

        @Override
        public int getItemCount() {
            return 1;
        }
    }

    @Test
    public void holderBackFromTheViewCacheLoadsWhenTheScrollStops() {
        Adapter adapter = new Adapter();
        Holder holder = new Holder();
        adapter.getScrollListener().onScroll(true);
        adapter.onBindViewHolder(holder, 0);
        // Scrolled out and back in while the scroll goes on; RecyclerView does not bind it again.
        adapter.onViewDetachedFromWindow(holder);
        adapter.onViewAttachedToWindow(holder);
        adapter.getScrollListener().onScroll(false);
        ShadowLooper.idleMainLooper();

        assertEquals(1, holder.loads);
    }
}
