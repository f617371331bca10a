package com.ju.uilib.optutils;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

/**
 * Loading a batch of card corner images, delivered in one callback.
 */
@RunWith(RobolectricTestRunner.class)
public class GlideHelpTest {

    @Test
    public void batchOfBlankUrlsStillCallsBack() {
        final Map<String, Bitmap>[] result = new Map[1];
        GlideHelp.getBitmapByUrl(RuntimeEnvironment.getApplication(), Arrays.asList("", ""),
                new GlideHelp.ICallBack<Bitmap>() {
                    @Override
                    public void callBack(Map<String, Bitmap> value) {
                        result[0] = value;
                    }
                }, null);

        assertNotNull(result[0]);
        assertTrue(result[0].isEmpty());
    }
}
