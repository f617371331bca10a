package com.ju.uilib.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rolling number counter and its end listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class TickerTextViewTest {

    @Test
    public void listenerRemovingItselfAtEndLetsTheNextOneRun() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final TickerTextView view = new TickerTextView(activity);
        view.setText("5");
        final int[] calls = {0};
        view.addAnimationEndListener(new TickerTextView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                calls[0]++;
                view.removeAnimationEndListener(this);
            }
        });
        view.addAnimationEndListener(new TickerTextView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                calls[0]++;
            }
        });

        view.startAnimation();
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(2, calls[0]);
    }
}
