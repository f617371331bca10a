package com.ju.component.search.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ju.component.search.old.UnifiedSearchModule;
import com.ju.component.search.old.common.CommonRequestParam;
import com.ju.component.search.unified.guide.ParamsResponse;
import com.ju.component.search.unified.init.InitModule;
import com.ju.juui.start.ProgramStart;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.ILogicModule;
import com.ju.plat.businessframe.base.IRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Search, through the start: with the program up, the search module, bound as the search page binds it,
 * asks the search server (content server stand-in: stubs/server/data/search.json "guidance") for the page's
 * guidance of its app type (request 1704); an app type the server has no guidance for is an error, not guidance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SearchGuidanceStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    private static class Answer implements ICallback {
        final CountDownLatch done = new CountDownLatch(1);
        Object result;
        int errorCode;

        @Override
        public void onSuccess(Object data, IRequest request) {
            result = data;
            done.countDown();
        }

        @Override
        public void onFailure(int code, String message, IRequest request) {
            errorCode = code;
            done.countDown();
        }

        @Override
        public void onProgress(Object progress, IRequest request) {
        }
    }

    /** the search module as the page binds it: with the init module (its common parameters) as "common_module" */
    private static Answer askGuidance(int appType) throws InterruptedException {
        InitModule initModule = new InitModule();
        ((CommonRequestParam) initModule.getCommonParams()).setKeySessionId("session-7");
        UnifiedSearchModule module = new UnifiedSearchModule();
        Map<String, ILogicModule> rely = new HashMap<>();
        rely.put("common_module", initModule);
        module.setRelyModules(rely);
        module.onCreate(RuntimeEnvironment.getApplication());
        Answer answer = new Answer();
        module.getParams(new BusinessRequest<>(1704, appType, null, null, answer));
        assertTrue("answered", answer.done.await(10, TimeUnit.SECONDS));
        return answer;
    }

    @Test
    public void guidanceOfTheAppTypeComesFromTheSearchServer() throws Exception {
        ProgramStart.launch("", "");
        Answer answer = askGuidance(10);
        ParamsResponse response = (ParamsResponse) answer.result;
        assertTrue(String.valueOf(response), response.getParam().background.endsWith("/img/background.png"));
        assertEquals(10, response.getAppType());

        Answer unknown = askGuidance(1001);
        assertNull(unknown.result);
        assertEquals(1, unknown.errorCode);
    }
}
