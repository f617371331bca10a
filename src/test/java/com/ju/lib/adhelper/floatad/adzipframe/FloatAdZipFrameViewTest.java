package com.ju.lib.adhelper.floatad.adzipframe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;

import com.ju.lib.adhelper.R;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.floatad.FloatAdListener;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Float ads: an ad that fails in setup ends with the error alone.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatAdZipFrameViewTest {

    @Test
    public void adWithoutFileEndsWithTheErrorAlone() {
        // Shown in a window, as the float ad manager does, so posts on the view run.
        Activity activity = Robolectric.setupActivity(Activity.class);
        FloatAdZipFrameView view = (FloatAdZipFrameView) LayoutInflater.from(activity)
                .inflate(R.layout.ad_sdk_helper_window_floatad_zipframe, null);
        activity.setContentView(view);
        final StringBuilder calls = new StringBuilder();
        view.playFloatAd(new AdContentInfo(), new FloatAdListener() {
            public void floatAdStart() { calls.append("start "); }
            public void floatAdEnd() { calls.append("end "); }
            public void floatAdStop() { calls.append("stop "); }
            public void floatAdDataLoading() { }
            public void floatAdDataReady() { }
            public void floatAdError() { calls.append("error "); }
        }, null);
        shadowOf(Looper.getMainLooper()).idleFor(40, TimeUnit.SECONDS);
        assertEquals("error ", calls.toString());
    }
}
