package com.ju.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ju.router.custom.MyOnCompleteListener;
import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.common.DefaultRootUriHandler;
import com.sankuai.waimai.router.core.UriRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Routing as the jobs use it: JuRouter set up once per process, the generated route tables
 * registered through ServiceLoaderInit, requests built with JuUriRequest.
 */
@RunWith(RobolectricTestRunner.class)
public class JuRouterTest {

    private static final RecordingListener sListener = new RecordingListener();
    private static final List<String> sIntercepted = new ArrayList<>();

    private Activity mActivity;

    @Before
    public void setUp() {
        synchronized (JuRouterTest.class) {
            if (!sRouterReady) {
                JuRouter.JuRouterInitParams params = new JuRouter.JuRouterInitParams();
                params.onCompleteListener = sListener;
                params.juUriRequestInitParams = new JuUriRequest.JuUriRequestInitParams();
                params.juUriRequestInitParams.interceptor = new BlockingInterceptor();
                JuRouter.init(RuntimeEnvironment.getApplication(), params);
                // A table registers its routes this way; this one carries two interceptors.
                ((DefaultRootUriHandler) Router.getRootHandler()).getUriAnnotationHandler().register(
                        "ju", "P1cTest", "/chain", "com.ju.router.ChainTargetActivity", false,
                        new NamedInterceptor("first"), new NamedInterceptor("second"));
                sRouterReady = true;
            }
        }
        sListener.clear();
        sIntercepted.clear();
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static boolean sRouterReady;

    @Test
    public void generatedRouteStartsItsActivityWithExtrasActionAndRequestCode() {
        new JuUriRequest(mActivity, "MemberUI", "/member/about")
                .putExtra("vipId", "42")
                .setIntentAction("com.ju.test.OPEN")
                .activityRequestCode(7)
                .start();

        ShadowActivity.IntentForResult started = shadowOf(mActivity).getNextStartedActivityForResult();
        assertNotNull("the table's activity was not started, codes " + sListener.codes, started);
        assertEquals(7, started.requestCode);
        Intent intent = started.intent;
        assertEquals("com.ju.component.member.about.MemberAboutActivity", intent.getComponent().getClassName());
        assertEquals(Uri.parse("ju://MemberUI/member/about"), intent.getData());
        assertEquals("com.ju.test.OPEN", intent.getAction());
        assertEquals("42", intent.getStringExtra("vipId"));
        assertEquals(1, sListener.successes.size());
        assertTrue(sListener.errors.isEmpty());
    }

    @Test
    public void unknownPathOrHostStartsNothingAndReportsNotFound() {
        new JuUriRequest(mActivity, "MemberUI", "/member/noSuchPage").start();
        new JuUriRequest(mActivity, "NoSuchHost", "/member/about").start();

        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertEquals(2, sListener.errors.size());
        for (UriRequest request : sListener.errors) {
            assertEquals(404, (int) sListener.codes.get(sListener.errors.indexOf(request)));
            assertNotNull(request.getErrorMessage());
        }
        assertTrue(sListener.successes.isEmpty());
    }

    @Test
    public void routeInterceptorsRunInOrderAndOneCanEndTheRequest() {
        new JuUriRequest(mActivity, "P1cTest", "/chain").start();
        assertEquals(List.of("first", "second"), sIntercepted);
        assertEquals("com.ju.router.ChainTargetActivity",
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());

        sIntercepted.clear();
        new JuUriRequest(mActivity, "P1cTest", "/chain").putExtra("stopAt", "first").start();
        assertEquals(List.of("first"), sIntercepted);
        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertEquals(List.of(403), sListener.codes);

        sIntercepted.clear();
        new JuUriRequest(mActivity, "P1cTest", "/chain").putExtra("stopAt", "first").skipInterceptors().start();
        assertTrue(sIntercepted.isEmpty());
        assertNotNull(shadowOf(mActivity).getNextStartedActivity());
    }

    @Test
    public void globalRequestInterceptorThatCompletesKeepsTheRequestFromTheRouter() {
        new JuUriRequest(mActivity, "MemberUI", "/member/about").putExtra("block", true).start();

        assertNull(shadowOf(mActivity).getNextStartedActivity());
        assertTrue(sListener.successes.isEmpty());
        assertTrue(sListener.errors.isEmpty());
    }

    /** Ends a request that carries the extra "block"; lets every other one go on. */
    private static class BlockingInterceptor extends JuUriInterceptor {
        @Override
        public void intecept(JuUriRequest request, JuUriCallback callback) {
            JuUriRequestData data = request.getData();
            if (data.extras != null && data.extras.getBoolean("block")) {
                callback.onComplete(403);
            } else {
                callback.onNext();
            }
        }
    }

    /** Records its name; ends the request with 403 when the extra "stopAt" names it. */
    private static class NamedInterceptor extends JuUriInterceptor {
        private final String mName;

        NamedInterceptor(String name) {
            mName = name;
        }

        @Override
        public void intecept(JuUriRequest request, JuUriCallback callback) {
            sIntercepted.add(mName);
            JuUriRequestData data = request.getData();
            if (data.extras != null && mName.equals(data.extras.getString("stopAt"))) {
                callback.onComplete(403);
            } else {
                callback.onNext();
            }
        }
    }

    private static class RecordingListener extends MyOnCompleteListener {
        final List<UriRequest> successes = new ArrayList<>();
        final List<UriRequest> errors = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();

        void clear() {
            successes.clear();
            errors.clear();
            codes.clear();
        }

        @Override
        public void onSuccess(UriRequest request) {
            super.onSuccess(request);
            successes.add(request);
        }

        @Override
        public void onError(UriRequest request, int resultCode) {
            super.onError(request, resultCode);
            errors.add(request);
            codes.add(resultCode);
        }
    }
}
