package com.ju.theme;

import static org.junit.Assert.assertEquals;

import android.content.res.TypedArray;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Theme colours written into a view's styled attributes.
 */
@RunWith(RobolectricTestRunner.class)
public class JuTypedArrayManagerTest {

    @Test
    public void themeColorGoesToTheGivenAttributeWhenAnEarlierOneHasTheSameColor() throws Exception {
        TypedArray array = RuntimeEnvironment.getApplication().obtainStyledAttributes(
                Robolectric.buildAttributeSet()
                        .addAttribute(android.R.attr.textColor, "#ff0000")
                        .addAttribute(android.R.attr.textColorHint, "#ff0000")
                        .build(),
                new int[]{android.R.attr.textColor, android.R.attr.textColorHint});

        JuTypedArrayManager.setTypedArrayValue(1, array, array.getColor(1, 0), Color.GREEN);

        assertEquals(Color.RED, array.getColor(0, 0));
        assertEquals(Color.GREEN, array.getColor(1, 0));
        array.recycle();
    }
}
