package com.ju.juui.auth.imp.cntv;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tv.newtv.ottsdk.NewtvSdk;

/**
 * How the licence server's login answer is judged. A refusal (the licence server here always refuses)
 * becomes an auth failure, which is what shows the licence alert; only status 1 with a device id is a success.
 */
@RunWith(RobolectricTestRunner.class)
public class CntvSDKAuthRetryCallbackTest {

    private static final class Recorder implements CntvSDKPlayAuthImp.ICntvSDKCallBack {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onAuthSuccess(String result) {
            calls.add("success");
        }

        @Override
        public void onAuthFail(String result) {
            calls.add("fail");
        }

        @Override
        public void onAuthError(String result) {
            calls.add("error:" + result);
        }

        @Override
        public void onAuthError(Exception e) {
            calls.add("exception");
        }
    }

    private static List<String> judge(String answer) {
        Recorder recorder = new Recorder();
        List<Integer> retries = new ArrayList<>();
        CntvSDKAuthRetryCallback callback = new CntvSDKAuthRetryCallback(0, recorder) {
            @Override
            public void onRetry(int hasRetryTimes) {
                retries.add(hasRetryTimes);
            }
        };
        callback.response(answer);
        assertEquals(0, retries.size());
        return recorder.calls;
    }

    @Test
    public void refusedLicenceIsAFailure() {
        assertEquals("fail", judge(NewtvSdk.getInstance().getLoginObj().deviceLogin(0)).get(0));
        assertEquals("fail", judge("{\"status\":\"1001\"}").get(0));
        // Composite statuses carry the code after a one-character prefix.
        assertEquals("fail", judge("{\"status\":\"x-E1003\"}").get(0));
    }

    @Test
    public void successNeedsStatusOneAndADeviceId() {
        assertEquals("success", judge("{\"status\":\"1\",\"deviceid\":\"D1\"}").get(0));
        // Without a device id, or with an unknown status, no retry is left here, so it ends as an error.
        assertEquals("error:{\"status\":\"1\",\"deviceid\":\"\"}", judge("{\"status\":\"1\",\"deviceid\":\"\"}").get(0));
        assertEquals("error:{\"status\":\"500\"}", judge("{\"status\":\"500\"}").get(0));
        assertEquals("exception", judge("not json").get(0));
    }
}
