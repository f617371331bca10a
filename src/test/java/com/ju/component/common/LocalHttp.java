package com.ju.component.common;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A server on 127.0.0.1 that answers every path with the set status and body, and an HTTP setup
 * of the program that sends all its requests there. Tests stop it when done.
 */
public class LocalHttp {
    public final List<String> queries = new ArrayList<>();
    public final List<String> signs = new ArrayList<>();
    public volatile int status = 200;
    public volatile String body = "";
    private final HttpServer mServer;

    public LocalHttp() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.setExecutor(Executors.newSingleThreadExecutor());
        mServer.createContext("/", exchange -> {
            synchronized (queries) {
                queries.add(exchange.getRequestURI().getRawQuery());
                signs.add(exchange.getRequestHeaders().getFirst("X-Sign-For"));
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        mServer.start();
        final int port = mServer.getAddress().getPort();
        HttpManager.setupHttpApi(HttpManager.obtainHttpConfig().setAppKeyAndSecret("p10-test", "p10-secret")
                .addCustomInterceptor(new AbsInterceptor() {
                    @Override
                    protected InterceptorPriority priority() {
                        return InterceptorPriority.NORMAL;
                    }

                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl local = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                        return chain.proceed(request.newBuilder().url(local).build());
                    }
                }));
    }

    public void stop() {
        mServer.stop(0);
    }
}
