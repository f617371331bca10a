package com.ju.lib.utils.network;

import com.ju.lib.utils.base.JuPlatException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Pages wait for the network before they reload (observeNetworkConnected) and listen for changes;
 * a failing listener is reported to the configured handler and does not stop the others.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

    @Test
    public void listenersHearChangesOnceAndFailuresAreReported() throws Exception {
        try {
            NetworkUtil.init(null, new NetworkUtilsConfigure(new NetworkUtilsConfigure.Builder()));
            fail();
        } catch (JuPlatException expected) {
            // a null context is refused
        }
        final List<Exception> reported = new ArrayList<>();
        NetworkUtil.init(RuntimeEnvironment.getApplication(), new NetworkUtilsConfigure(
                new NetworkUtilsConfigure.Builder().exception(new NetworkUtilsConfigure.IException() {
                    @Override
                    public void onException(Exception exception) {
                        reported.add(exception);
                    }
                })));

        final List<Boolean> waited = new ArrayList<>();
        final List<Boolean> changes = new ArrayList<>();
        NetworkUtil.registerNetworkChanged(listener(null, true));
        NetworkUtil.registerNetworkChanged(listener(changes, false));

        setConnected(false);
        NetworkUtil.observeNetworkConnected(listener(waited, false));
        assertTrue(waited.isEmpty());
        // The same state twice is not a change.
        setConnected(false);
        setConnected(true);
        setConnected(false);
        setConnected(true);

        assertEquals(1, waited.size());
        assertEquals(4, changes.size());
        assertEquals(Boolean.FALSE, changes.get(0));
        assertEquals(Boolean.TRUE, changes.get(1));
        assertEquals(4, reported.size());
        assertFalse(reported.get(0).getMessage().isEmpty());
    }

    /**
     * Sets the system's network state and delivers the connectivity broadcast.
     */
    private static void setConnected(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true,
                NetworkInfo.State.CONNECTED) : null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(connected, NetworkUtil.isNetConnected());
    }

    private static NetworkUtil.INetworkListener listener(final List<Boolean> record, final boolean fail) {
        return new NetworkUtil.INetworkListener() {
            @Override
            public void onChanged(NetworkInformation networkInformation) {
                if (fail) {
                    throw new IllegalStateException("listener failed");
                }
                record.add(networkInformation.isConnected());
            }

            @Override
            public NetworkUtil.CallbackPriority getPriority() {
                return NetworkUtil.CallbackPriority.High;
            }
        };
    }
}
