package com.ju.vod.comingSoon;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.app.env.template.ItemBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ComingSoonListAdapterTest {

    @Test
    public void firstLoadIntoEmptyAdapterTellsObserversOfTheNewItems() {
        final ComingSoonListAdapter adapter = new ComingSoonListAdapter(RuntimeEnvironment.getApplication(), 0L);
        final int[] known = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                known[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                known[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                known[0] -= itemCount;
            }
        });
        adapter.setData(Arrays.asList(new ItemBean(), new ItemBean()), null);
        assertEquals(2, known[0]);
    }
}
