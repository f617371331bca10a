package com.ju.main.shelter.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.fenmevik.tv.vod.R;
import com.ju.lib.datalayer.file.PersistentDataUtils;
import com.ju.main.shelter.InformationCollectTipsActivity;
import com.ju.main.shelter.TosAgreeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The consent screen: refusing stores flag 2 and leaves, agreeing stores flag 1 and goes on, and a stored
 * agreement closes the screen at once.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementPrivacyActivityTest {

    private static final String FLAG = "user_agreement_flag";

    @Before
    public void setUp() throws Exception {
        PersistentDataUtils.getInstance().init(RuntimeEnvironment.getApplication(), null);
        PersistentDataUtils.getInstance().syncWrite(FLAG, 0);
    }

    @Test
    public void rejectStoresFlagTwoAndLeaves() throws Exception {
        UserAgreementPrivacyActivity activity = Robolectric.buildActivity(UserAgreementPrivacyActivity.class).setup().get();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.bt_reject).performClick();

        assertEquals(Integer.valueOf(2), PersistentDataUtils.getInstance().syncRead(FLAG, Integer.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeStoresFlagOneAndGoesOn() throws Exception {
        ActivityController<UserAgreementPrivacyActivity> controller = Robolectric.buildActivity(UserAgreementPrivacyActivity.class).setup();
        UserAgreementPrivacyActivity activity = controller.get();

        activity.findViewById(R.id.bt_agree).performClick();

        assertEquals(Integer.valueOf(1), PersistentDataUtils.getInstance().syncRead(FLAG, Integer.class));
        assertEquals(View.GONE, activity.findViewById(R.id.agreement_content).getVisibility());
        // Further clicks are ignored while the delayed entry is pending: reject no longer stores 2.
        activity.findViewById(R.id.bt_reject).performClick();
        assertEquals(Integer.valueOf(1), PersistentDataUtils.getInstance().syncRead(FLAG, Integer.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storedAgreementClosesAtOnceAndLeavingLaterKeepsIt() throws Exception {
        PersistentDataUtils.getInstance().syncWrite(FLAG, 1);
        ActivityController<UserAgreementPrivacyActivity> controller = Robolectric.buildActivity(UserAgreementPrivacyActivity.class).create();
        assertTrue(controller.get().isFinishing());

        // Leaving (onStop) without answering does not overwrite an agreement already stored.
        controller.start().resume().pause().stop();
        assertEquals(Integer.valueOf(1), PersistentDataUtils.getInstance().syncRead(FLAG, Integer.class));
    }

    @Test
    public void returningSoonAfterLeavingKeepsTheScreens() throws Exception {
        ActivityController<?>[] controllers = {
                Robolectric.buildActivity(InformationCollectTipsActivity.class).setup(),
                Robolectric.buildActivity(TosAgreeActivity.class).setup(),
                Robolectric.buildActivity(UserAgreementPrivacyActivity.class).setup()};
        for (ActivityController<?> controller : controllers) {
            // Home, then back within half a second: the exit planned on leaving does not happen.
            controller.pause().stop();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            controller.restart().start().resume();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            assertFalse(controller.get().getClass().getSimpleName(), controller.get().isFinishing());
        }
        // The consent screen takes answers again after coming back.
        UserAgreementPrivacyActivity consent = (UserAgreementPrivacyActivity) controllers[2].get();
        consent.findViewById(R.id.bt_agree).performClick();
        assertEquals(Integer.valueOf(1), PersistentDataUtils.getInstance().syncRead(FLAG, Integer.class));
    }
}
