package com.ju.middleware.ui.uitemplate.cardview.special;

import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The transformation id is the image cache key, so transformations with other corners or sizes
 * must not share it.
 */
@RunWith(RobolectricTestRunner.class)
public class SixtySevenRoundTransViewTest {

    @Test
    public void differentRadiusGivesDifferentId() {
        Application app = RuntimeEnvironment.getApplication();

        String small = new SixtySevenRoundTransView(app, 8, 200, 100).getId();
        String large = new SixtySevenRoundTransView(app, 24, 200, 100).getId();

        assertNotEquals(small, large);
    }
}
