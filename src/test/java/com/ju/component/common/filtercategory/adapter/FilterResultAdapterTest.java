package com.ju.component.common.filtercategory.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.app.env.template.ItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The filter result grid (FilterResultView) refreshes its adapter with each new filter choice. The
 * RecyclerView keeps its item count from the adapter's notices, so after every refresh the
 * noticed count must equal the adapter's own count, or the grid's next layout fails.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterResultAdapterTest {

    @Test
    public void refreshWithNewTitlesKeepsTheNoticedCount() {
        FilterResultAdapter adapter = new FilterResultAdapter(RuntimeEnvironment.getApplication(), null);
        int[] noticed = new int[1];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                noticed[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                noticed[0] -= itemCount;
            }
        });
        adapter.updatePosterData(new ArrayList<>(Arrays.asList(new ItemBean(), new ItemBean(), new ItemBean(), new ItemBean())), true);
        // another filter value: three titles replace the four
        adapter.updatePosterData(new ArrayList<>(Arrays.asList(new ItemBean(), new ItemBean(), new ItemBean())), true);
        assertEquals(3, adapter.getItemCount());
        assertEquals(adapter.getItemCount(), noticed[0]);
    }
}
