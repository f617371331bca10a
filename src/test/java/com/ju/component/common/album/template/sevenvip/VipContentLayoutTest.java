package com.ju.component.common.album.template.sevenvip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.ju.component.common.imp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Browse pages: the VIP album's member level bar, whose marker shows the member's experience at its point.
 */
@RunWith(RobolectricTestRunner.class)
public class VipContentLayoutTest {

    @Test
    public void markerIsCentredOnTheProgressPoint() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipContentLayout bar = new VipContentLayout(activity);
        bar.setProgressFigure("V1", "V2", 300, 600);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        bar.layout(0, 0, 1600, bar.getMeasuredHeight());

        ProgressBar progress = bar.findViewById(R.id.vip_content_progress);
        View marker = bar.getChildAt(bar.getChildCount() - 1);
        int point = progress.getLeft() + progress.getWidth() / 2;
        assertTrue(marker.getMeasuredWidth() > 0);
        assertEquals(marker.getMeasuredWidth(), marker.getWidth());
        assertEquals(point, marker.getLeft() + marker.getWidth() / 2);
    }
}
