package com.ju.component.common.netdiagnose;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Network diagnosis (NetDiagnoseActivity, ju://Common/netDiagnose): the first step checks that a
 * network is up before pinging and asking the diagnosis server.
 */
@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerTest {

    @Test
    public void noActiveNetworkCountsAsOffline() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(NetWorkManager.isNetWorkConnect(context));

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetWorkManager.isNetWorkConnect(context));
    }
}
