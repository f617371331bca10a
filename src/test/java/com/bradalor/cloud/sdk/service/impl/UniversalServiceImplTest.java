package com.bradalor.cloud.sdk.service.impl;

import static org.junit.Assert.assertTrue;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.IKeyStore;
import com.ju.lib.datacommunication.network.http.utils.KSManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UniversalServiceImplTest {

    @Test
    public void unsignedJsonGetSendsItsSignAsAQueryParameter() throws Exception {
        KSManager.setKeyStore((IKeyStore) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{IKeyStore.class},
                (proxy, method, args) -> method.getReturnType() == String.class ? "" : null));
        AtomicReference<String> query = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/q", exchange -> {
            query.set(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            UniversalServiceImpl.getInstance(HttpManager.getHttpApi())
                    .get("http://127.0.0.1:" + server.getAddress().getPort() + "/q", "{\"id\":\"7\"}", false);
        } finally {
            server.stop(0);
        }
        assertTrue(query.get(), query.get().contains("id=7") && query.get().contains("sign="));
    }
}
