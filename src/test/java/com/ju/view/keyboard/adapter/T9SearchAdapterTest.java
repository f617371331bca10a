package com.ju.view.keyboard.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.view.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class T9SearchAdapterTest {

    @Test
    public void expandedPqrsKeyShowsS() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        T9SearchAdapter adapter = new T9SearchAdapter(activity, null, null);
        adapter.setFocusPosition(6);
        adapter.setExpandPosition(6);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(
                new FrameLayout(activity), adapter.getItemViewType(6));
        adapter.onBindViewHolder(holder, 6);

        TextView last = holder.itemView.findViewById(R.id.tv_key_t9_4);
        assertNotNull(last);
        assertEquals("S", last.getText().toString());
    }
}
