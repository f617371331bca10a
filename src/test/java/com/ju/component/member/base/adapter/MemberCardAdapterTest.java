package com.ju.component.member.base.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.member.entity.MemberCardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The history page (UserRecordListFragment) appends the cached history beyond the first 16 items to the list
 * the adapter already shows, then calls updateView(list, true). The RecyclerView keeps its item count from the
 * adapter's notices, so the noticed count must equal the adapter's own count.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCardAdapterTest {

    @Test
    public void appendedHistoryIsNoticedOnce() {
        MemberCardAdapter adapter = new MemberCardAdapter(null);
        int[] noticed = new int[1];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                noticed[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                noticed[0] += itemCount;
            }
        });
        List<MemberCardInfo> shown = new ArrayList<>(Arrays.asList(new MemberCardInfo(), new MemberCardInfo(), new MemberCardInfo()));
        adapter.updateView(shown, false);
        // the presenter appends the next items to the same list, as HistoryRecordListPresenter does
        shown.addAll(Arrays.asList(new MemberCardInfo(), new MemberCardInfo()));
        adapter.updateView(shown, true);
        assertEquals(5, adapter.getItemCount());
        assertEquals(adapter.getItemCount(), noticed[0]);
    }
}
