package com.ju.component.search.result.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoActorListViewTest {

    @Test
    public void emptyListAfterFullOneMeasuresZeroWidth() {
        AutoActorListView view = new AutoActorListView(RuntimeEnvironment.getApplication());
        view.setActorList(new String[]{"Alice", "Bob"});
        view.onDraw(new Canvas(Bitmap.createBitmap(400, 60, Bitmap.Config.ARGB_8888)));

        view.setActorList(new String[0]);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));

        assertEquals(0, view.getMeasuredWidth());
    }
}
