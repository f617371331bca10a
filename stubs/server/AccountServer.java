/*
 * Local replacement for the program's sign-in, member, billing, favourite/appointment and update servers, which
 * can't be had here. It answers on 127.0.0.1 only, from the data file beside it (stubs/server/data/account.json)
 * and from what it was asked while it runs: each answer is computed from the request (its token, phone, code,
 * password, ids) and the data file; nothing is a canned success.
 *
 * The program reaches it through the proxy settings that its HTTP stacks (OkHttp, HttpURLConnection) honour:
 * pointProxiesHere() sets https.proxyHost/Port and http.proxyHost/Port to its front port. An https request arrives
 * as CONNECT and is tunnelled to this server's TLS port, which shows the certificate of stubs/server/tls/standin.p12
 * (a self-made one, for the stand-in host names); the JVM trusts it through javax.net.ssl.trustStore
 * (stubs/server/tls/trust.p12). A plain http or https request is answered by this server when it knows the path, else
 * by the content server (LocalContentServer), one plain request a connection. stop() puts the earlier settings back.
 *
 * Sign-in (AccountRoutes): anonymous sign-in, phone + code and password sign-in checked against the data file,
 * QR login (short link, then signed in once the code is scanned: scan(link) or a GET of the link, or after the data
 * file's number of polls), token refresh, sign-out; third-party token login refuses an unknown token.
 * Member: points, experience, profile, welfare, tasks, coupons of the signed-in user. Billing: packages and prices
 * from the data file; cards and orders are checked, then answered unpaid; no user has a valid VIP; only
 * markPaid(order), a test's own call, sets a payment as made; the package page's retention offer from the data file.
 * Favourites and appointments (the favourite service): add/reserve, state, list and cancel, kept per user; the
 * appointment pop-up's QR names a booking link here, which, opened (the phone's GET), keeps the appointment.
 * Update: the newest version, its size, MD5 and URL from the data file; the file itself is served.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AccountServer {
    private static final String DATA_FILE = "account.json";
    private static final String TLS_DIR = "stubs/server/tls";
    private static final char[] STORE_PASSWORD = "standin".toCharArray();
    private static final String[] PROXY_KEYS = {"http.proxyHost", "http.proxyPort", "https.proxyHost",
            "https.proxyPort", "javax.net.ssl.trustStore", "javax.net.ssl.trustStorePassword",
            "javax.net.ssl.trustStoreType"};
    /** the server stops by itself after this long, whatever its user does */
    private static final long MAX_LIFETIME_MILLIS = 15 * 60 * 1000L;

    private static AccountServer sRunning;

    private final File mDataDir;
    private final JsonObject mData;
    private final int mContentPort;
    private final AccountRoutes mRoutes;
    private final HttpServer mPlain;
    private final HttpsServer mTls;
    private final ServerSocket mFront;
    private final ExecutorService mExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "account-server");
        thread.setDaemon(true);
        return thread;
    });
    private final Timer mLifetime = new Timer("account-server-lifetime", true);
    private final Map<String, String> mOldSettings = new HashMap<>();
    private final Gson mGson = new Gson();
    private boolean mSettingsSet;
    private volatile boolean mStopped;

    private AccountServer(File dataDir, int contentPort) throws Exception {
        mDataDir = dataDir;
        mContentPort = contentPort;
        String text = new String(Files.readAllBytes(new File(dataDir, DATA_FILE).toPath()), StandardCharsets.UTF_8);
        mData = JsonParser.parseString(text).getAsJsonObject();
        mRoutes = new AccountRoutes(mData, dataDir);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        mPlain = HttpServer.create(new InetSocketAddress(loopback, 0), 16);
        mTls = HttpsServer.create(new InetSocketAddress(loopback, 0), 16);
        mTls.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
        for (HttpServer server : new HttpServer[]{mPlain, mTls}) {
            server.setExecutor(mExecutor);
            server.createContext("/", this::handle);
        }
        mFront = new ServerSocket(0, 32, loopback);
    }

    /** Starts the servers on free loopback ports; plain http requests it does not answer go to contentPort. */
    public static synchronized AccountServer start(int contentPort) throws Exception {
        AccountServer server = new AccountServer(new File(LocalContentServer.DEFAULT_CONTENT_DIR), contentPort);
        server.mPlain.start();
        server.mTls.start();
        server.mExecutor.execute(server::acceptLoop);
        server.mLifetime.schedule(new TimerTask() {
            @Override
            public void run() {
                server.stop();
            }
        }, MAX_LIFETIME_MILLIS);
        sRunning = server;
        return server;
    }

    /** The running server (for a test's own calls: scan, markPaid). */
    public static synchronized AccountServer running() {
        return sRunning;
    }

    public AccountRoutes routes() {
        return mRoutes;
    }

    /** The plain http port of this server (what the short links and the update file's URL name). */
    public int getPort() {
        return mPlain.getAddress().getPort();
    }

    /** Points the https and http proxy settings at the front port and trusts the stand-in certificate. */
    public synchronized AccountServer pointProxiesHere() {
        if (!mSettingsSet) {
            for (String key : PROXY_KEYS) {
                mOldSettings.put(key, System.getProperty(key));
            }
            mSettingsSet = true;
        }
        String port = String.valueOf(mFront.getLocalPort());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("javax.net.ssl.trustStore", new File(TLS_DIR, "trust.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return this;
    }

    public synchronized void stop() {
        if (mStopped) {
            return;
        }
        mStopped = true;
        if (mSettingsSet) {
            for (Map.Entry<String, String> setting : mOldSettings.entrySet()) {
                if (setting.getValue() == null) {
                    System.clearProperty(setting.getKey());
                } else {
                    System.setProperty(setting.getKey(), setting.getValue());
                }
            }
            mSettingsSet = false;
        }
        mLifetime.cancel();
        try {
            mFront.close();
        } catch (IOException ignored) {
            // already closed
        }
        mPlain.stop(0);
        mTls.stop(0);
        mExecutor.shutdownNow();
        synchronized (AccountServer.class) {
            if (sRunning == this) {
                sRunning = null;
            }
        }
    }

    private static SSLContext serverContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(TLS_DIR, "standin.p12"))) {
            keys.load(in, STORE_PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, STORE_PASSWORD);
        // the TLS of Conscrypt, which Robolectric installs as the host's first security provider once a test starts
        // (the JDK's own TLS does not start under it); the JDK's where it is not at hand
        SSLContext context;
        try {
            context = SSLContext.getInstance("TLS", (Provider) Class.forName("org.conscrypt.OpenSSLProvider")
                    .getDeclaredConstructor().newInstance());
        } catch (ClassNotFoundException e) {
            context = SSLContext.getInstance("TLS");
        }
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    // ---- the front port: CONNECT tunnels to the TLS port; plain proxy requests to this server or the content server

    private void acceptLoop() {
        while (!mStopped) {
            try {
                Socket client = mFront.accept();
                mExecutor.execute(() -> serveFront(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveFront(Socket client) {
        try (Socket in = client) {
            InputStream fromClient = in.getInputStream();
            byte[] head = readHead(fromClient);
            String requestLine = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            String[] parts = requestLine.split(" ");
            if (parts.length < 2) {
                return;
            }
            int target;
            if ("CONNECT".equals(parts[0])) {
                in.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                in.getOutputStream().flush();
                head = new byte[0];
                target = mTls.getAddress().getPort();
            } else {
                target = mRoutes.answers(URI.create(parts[1]).getPath()) ? getPort() : mContentPort;
                // one request a connection: the client's next request on a kept-alive one may be for the other server
                head = closing(head);
            }
            try (Socket out = new Socket(InetAddress.getLoopbackAddress(), target)) {
                out.getOutputStream().write(head);
                out.getOutputStream().flush();
                mExecutor.execute(() -> pipe(fromClient, out));
                pipe(out.getInputStream(), in);
            }
        } catch (IOException | RuntimeException ignored) {
            // the client or the server closed the connection
        }
    }

    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        int b;
        while (matched < 4 && (b = in.read()) != -1) {
            head.write(b);
            matched = (b == (matched % 2 == 0 ? '\r' : '\n')) ? matched + 1 : (b == '\r' ? 1 : 0);
        }
        return head.toByteArray();
    }

    /** The request head with "Connection: close" in place of the client's connection headers. */
    private static byte[] closing(byte[] head) {
        StringBuilder out = new StringBuilder();
        for (String line : new String(head, StandardCharsets.ISO_8859_1).split("\r\n")) {
            String lower = line.toLowerCase(java.util.Locale.ROOT);
            if (!line.isEmpty() && !lower.startsWith("connection:") && !lower.startsWith("proxy-connection:")) {
                out.append(line).append("\r\n");
            }
        }
        return out.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void pipe(InputStream from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = from.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side closed
        }
    }

    // ---- the answers

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8);
            params.putAll(parseBody(text));
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (Boolean.getBoolean("start.log")) {
                System.out.println("account server: " + host + path + " " + params.keySet());
            }
            if (!mRoutes.answers(path)) {
                // an https path of the content servers (a plain http one never gets here): the content server answers it
                toContentServer(exchange, body);
                return;
            }
            AccountRoutes.Answer answer = mRoutes.answer(path, params, text,
                    (exchange instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://") + host);
            if (answer.file != null) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                send(exchange, 200, Files.readAllBytes(answer.file.toPath()));
            } else if (answer.xml != null) {
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                send(exchange, 200, answer.xml.getBytes(StandardCharsets.UTF_8));
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                send(exchange, answer.status, mGson.toJson(answer.json).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** Hands the request to the content server (LocalContentServer) and its answer back. */
    private void toContentServer(HttpExchange exchange, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + mContentPort
                + exchange.getRequestURI()).openConnection(Proxy.NO_PROXY);
        connection.setRequestMethod(exchange.getRequestMethod());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null) {
            connection.setRequestProperty("Content-Type", type);
        }
        if (body.length > 0) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body);
        }
        int status = connection.getResponseCode();
        try (InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
            exchange.getResponseHeaders().set("Content-Type", String.valueOf(connection.getContentType()));
            send(exchange, status, in == null ? new byte[0] : in.readAllBytes());
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The fields of a form body, or of a JSON object body (whatever its declared type: the program's form posts say JSON). */
    static Map<String, String> parseBody(String text) {
        String trimmed = text.trim();
        if (!trimmed.startsWith("{")) {
            return parseForm(trimmed);
        }
        Map<String, String> fields = new HashMap<>();
        try {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(trimmed).getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                fields.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } catch (RuntimeException ignored) {
            // not JSON after all: no fields
        }
        return fields;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> form = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return form;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                form.put(key, value);
            }
        }
        return form;
    }
}
