package com.ju.component.common.vip.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyWebViewTest {

    @Test
    public void bridgeAnswersOnlyThePageTheViewLoaded() throws Exception {
        MyWebView view = new MyWebView(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        view.setJsCallJavaListener((method, params) -> calls.add(method + params));
        view.loadUrl("http://vip.example/h5/index.html?sid=1");
        view.loadUrl("http://other.example/page.html");
        WebChromeClient client = shadowOf(view).getWebChromeClient();

        client.onJsPrompt(view, "http://vip.example/h5/next.html", "vodbridge://close?a=1", "",
                result());
        client.onJsPrompt(view, "http://other.example/page.html", "vodbridge://pay?b=2", "",
                result());

        assertEquals("[close{a=1}]", calls.toString());
    }

    private static JsPromptResult result() throws Exception {
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        Object noop = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
        return JsPromptResult.class.getConstructor(receiver).newInstance(noop);
    }
}
