package com.ju.plat.businessframe.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BusinessRequestTest {

    /** answers request code 1 with its parameter, fails every other code */
    static class EchoModule extends AbstractLogicModule {
        @Override
        public void get(final IRequest request) {
            new Thread(() -> {
                if (request.getRequestCode() == 1) {
                    onSuccess(request, request.getParam());
                } else {
                    onFailure(request, ICallback.ResultCode.DATA_REQUEST_FAILED,
                            ICallback.ResultCode.getResultMessage(ICallback.ResultCode.DATA_REQUEST_FAILED));
                }
            }).start();
        }
    }

    @Test
    public void answersOfAModuleReachTheCallerOnItsHandler() throws Exception {
        final List<Object> events = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        ICallback<Object> ui = new ICallback<Object>() {
            @Override
            public void onSuccess(Object result, IRequest request) {
                events.add(result);
                threads.add(Thread.currentThread());
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, IRequest request) {
                events.add(errorCode + ":" + errorMessage);
                threads.add(Thread.currentThread());
            }

            @Override
            public void onProgress(Object progress, IRequest request) {
            }
        };
        EchoModule module = new EchoModule();
        Handler main = new Handler(Looper.getMainLooper());
        BusinessRequest ok = new BusinessRequest(1, "payload", null, main, ui);
        BusinessRequest bad = new BusinessRequest(2, null, null, main, ui);
        ok.createConversionCallback(false, getClass().getClassLoader());
        bad.createConversionCallback(false, getClass().getClassLoader());

        module.get(ok);
        module.get(bad);
        long end = System.currentTimeMillis() + 5000;
        while (events.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, events.size());
        assertEquals(true, events.contains("payload"));
        assertEquals(true, events.contains(-949501 + ":data request failed"));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(1));
    }

    @Test
    public void requestWithoutOwnHandlerUsesTheDefaultSource() {
        BusinessRequest request = new BusinessRequest(1, null);
        assertNull(request.getHandler());
        Handler main = new Handler(Looper.getMainLooper());
        request.setDefaultHandler(() -> main);
        assertSame(main, request.getHandler());
    }

    @Test
    public void remoteAnswerThatCannotBeReadIsDroppedWithoutCallback() throws Exception {
        BusinessRequest request = new BusinessRequest(1, null);
        Bundle answer = new Bundle();
        // a type tag no reader knows makes the answer unreadable
        answer.putString("PARAM_CLASS_KEY", "Unknown");
        // no callback was given, so nothing is delivered and nothing throws
        request.getRequestAidl().onSuccess(answer);
    }
}
