package com.ju.component.common.baseImp.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A button background sized before any view state reached it must not crash.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonBtnDrawableTest {

    @Test
    public void boundsSetWithNoStateYet() {
        CommonBtnDrawable drawable = new CommonBtnDrawable(200, 10, 10, 2, 2, new ColorDrawable(0xFFFF0000));
        drawable.setBounds(0, 0, 100, 60);
        assertEquals(new Rect(0, 0, 100, 60), drawable.getBounds());
    }
}
