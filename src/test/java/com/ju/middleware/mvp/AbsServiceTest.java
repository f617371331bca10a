package com.ju.middleware.mvp;

import static org.junit.Assert.assertEquals;

import android.app.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A sticky service that the system restarts after its process died gets a null intent in
 * onStartCommand.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsServiceTest {

    public static class StickyService extends AbsService {
    }

    @Test
    public void restartWithNullIntentDoesNotCrash() {
        StickyService service = Robolectric.buildService(StickyService.class).create().get();

        int result = service.onStartCommand(null, Service.START_FLAG_REDELIVERY, 1);

        assertEquals(Service.START_STICKY, result);
        service.stopSelfCustom();
    }
}
