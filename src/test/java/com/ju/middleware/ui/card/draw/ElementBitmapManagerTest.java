package com.ju.middleware.ui.card.draw;

import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;

import com.ju.middleware.ui.MiddlewareTestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The boot-time element bitmap cache, limited to 50 MB of bitmaps on a non-4K device.
 */
@RunWith(RobolectricTestRunner.class)
public class ElementBitmapManagerTest {

    @Before
    public void setUp() throws Exception {
        MiddlewareTestEnv.setUp(RuntimeEnvironment.getApplication(), new HashMap<>());
    }

    @After
    public void tearDown() {
        ElementBitmapManager.clearCacheMap();
    }

    /** About 20 MB each, so two fit under the 50 MB limit. */
    private static Bitmap bigBitmap() {
        return Bitmap.createBitmap(2560, 2048, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void cacheHoldsTwoBitmapsAgainAfterClear() {
        ElementBitmapManager.putElementBitmap("a", bigBitmap());
        ElementBitmapManager.putElementBitmap("b", bigBitmap());
        ElementBitmapManager.clearCacheMap();

        ElementBitmapManager.putElementBitmap("c", bigBitmap());
        ElementBitmapManager.putElementBitmap("d", bigBitmap());

        assertNotNull(ElementBitmapManager.getElementBitmap("c"));
        assertNotNull(ElementBitmapManager.getElementBitmap("d"));
    }
}
