package com.ju.component.common.customizedImp.music.category.actionbar.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ju.component.common.customizedImp.R;
import com.ju.middleware.ui.MiddlewareTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MusicStatusViewControllerTest {

    @Test
    public void posterStopsTurningAfterRelease() throws Exception {
        MiddlewareTestEnv.setUp(RuntimeEnvironment.getApplication(), new HashMap<>());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MusicStatusView view = new MusicStatusView(activity);
        MusicStatusViewController controller = new MusicStatusViewController(view, null);
        view.showPlayStatus();
        controller.release();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, view.findViewById(R.id.music_song_photo).getRotation(), 0f);
    }
}
