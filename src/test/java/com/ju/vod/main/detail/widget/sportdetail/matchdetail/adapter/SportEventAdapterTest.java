package com.ju.vod.main.detail.widget.sportdetail.matchdetail.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ju.sysonline.detail.entity.SportDynamic;
import com.ju.vod.imp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The match event list: a row holder that showed the first row and is reused for a middle row
 * shows the arrow above it again.
 */
@RunWith(RobolectricTestRunner.class)
public class SportEventAdapterTest {

    @Test
    public void holderOfTheFirstRowReusedForAMiddleRowShowsTheUpArrow() {
        Context context = RuntimeEnvironment.getApplication();
        List<SportDynamic.Event> events = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            SportDynamic.Event event = new SportDynamic.Event();
            event.setTime(60 * (i + 1));
            event.setType("goal");
            event.setTeamId(1L);
            events.add(event);
        }
        SportEventAdapter adapter = new SportEventAdapter(1L, events);
        SportEventAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);

        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);

        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iv_sport_arrow_up).getVisibility());
    }
}
