package com.ju.lib.adhelper.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ad web page: a page whose renderer is gone is taken off screen and destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {

    @Test
    public void goneRendererTakesTheViewOffScreen() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        AdWebView webView = new AdWebView(RuntimeEnvironment.getApplication());
        parent.addView(webView);
        assertTrue(shadowOf(webView).getWebViewClient().onRenderProcessGone(webView, null));
        assertNull(webView.getParent());
        assertEquals(0, parent.getChildCount());
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}
