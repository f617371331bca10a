package com.ju.vod.common.detail;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LooperTextViewTest {

    @Test
    public void textColorReachesEachShownText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LooperTextView view = new LooperTextView(activity);
        view.setText("first");

        view.setTextColor(Color.RED);

        assertEquals(Color.RED, ((TextView) view.getCurrentView()).getCurrentTextColor());
        view.setText("second");
        assertEquals(Color.RED, ((TextView) view.getCurrentView()).getCurrentTextColor());
    }
}
