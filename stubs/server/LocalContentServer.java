/*
 * Local replacement for the content servers (home page, side bar and column servers and their
 * picture host), which can't be had here. It answers on 127.0.0.1 only, from the data file that
 * lies beside it (stubs/server/data/home.json, pictures in its img/ folder).
 *
 * The program reaches it through the HTTP proxy setting that its HTTP stack (OkHttp) honours:
 * pointHttpProxyHere() sets http.proxyHost/http.proxyPort to this server, so the program's own
 * requests, with their hosts, paths, parameters and signature headers unchanged, arrive here and
 * are answered by path. stop() puts the earlier proxy setting back.
 *
 * GET /api/mainPage          the tabs (each with its side bars, without their columns) and the data file's
 *                            "systemParams" (the UI modes, viewModeRichedList)
 * GET /api/sideBar?tabId=    the side bars of one tab
 * GET /api/columns?sidebarId= the columns (cards) of one side bar
 * GET /api/activityResources?sceneCode= the columns of a scene (the data file's "activityResources")
 * GET /detailApi/v1.0/vodMediaDetail/ID_… the detail of a title: title, episodes (the data file's "details", by id)
 * GET /img/NAME              a picture of the img/ folder
 * GET /rsav2/liveapi/getProductConfig the small-window config (the data file's "smallWindowConfig"), stamped with
 *                            the data file's time
 * A request whose md5 equals the current content's md5 gets resultCode 304 (unchanged).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public class LocalContentServer {
    public static final String DEFAULT_CONTENT_DIR = "stubs/server/data";
    private static final String DATA_FILE = "home.json";
    private static final String SERVER_PLACEHOLDER = "{server}";
    private static final Pattern PICTURE_NAME = Pattern.compile("[A-Za-z0-9_.-]+");
    /** the server stops by itself after this long, whatever its user does */
    private static final long MAX_LIFETIME_MILLIS = 15 * 60 * 1000L;

    private final File mContentDir;
    private final JsonArray mTabs;
    private final JsonObject mActivityResources;
    private final JsonObject mDetails;
    private final JsonObject mSystemParams;
    private final JsonObject mSmallWindowConfig;
    private final long mDataTime;
    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final Timer mLifetime = new Timer("local-content-server-lifetime", true);
    private final Gson mGson = new Gson();
    private String mBaseUrl;
    private boolean mProxySet;
    private boolean mStopped;
    private String mOldProxyHost;
    private String mOldProxyPort;

    private LocalContentServer(File contentDir) throws IOException {
        mContentDir = contentDir;
        String text = new String(Files.readAllBytes(new File(contentDir, DATA_FILE).toPath()), StandardCharsets.UTF_8);
        JsonObject data = JsonParser.parseString(text).getAsJsonObject();
        mTabs = data.getAsJsonArray("tabs");
        mActivityResources = data.has("activityResources") ? data.getAsJsonObject("activityResources") : new JsonObject();
        mDetails = data.has("details") ? data.getAsJsonObject("details") : new JsonObject();
        mSystemParams = data.has("systemParams") ? data.getAsJsonObject("systemParams") : new JsonObject();
        mSmallWindowConfig = data.has("smallWindowConfig") ? data.getAsJsonObject("smallWindowConfig") : null;
        mDataTime = new File(contentDir, DATA_FILE).lastModified();
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 16);
        mExecutor = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "local-content-server");
            thread.setDaemon(true);
            return thread;
        });
        mServer.setExecutor(mExecutor);
        mServer.createContext("/", this::handle);
    }

    /** Starts a server on a free loopback port, answering from the default content folder. */
    public static LocalContentServer start() throws IOException {
        return start(new File(DEFAULT_CONTENT_DIR));
    }

    public static LocalContentServer start(File contentDir) throws IOException {
        LocalContentServer server = new LocalContentServer(contentDir);
        server.mServer.start();
        server.mBaseUrl = "http://127.0.0.1:" + server.getPort();
        server.mLifetime.schedule(new TimerTask() {
            @Override
            public void run() {
                server.stop();
            }
        }, MAX_LIFETIME_MILLIS);
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    /** Points the HTTP proxy setting at this server; stop() restores the earlier one. */
    public synchronized LocalContentServer pointHttpProxyHere() {
        if (!mProxySet) {
            mOldProxyHost = System.getProperty("http.proxyHost");
            mOldProxyPort = System.getProperty("http.proxyPort");
            mProxySet = true;
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(getPort()));
        return this;
    }

    public synchronized void stop() {
        if (mStopped) {
            return;
        }
        mStopped = true;
        if (mProxySet) {
            restoreProperty("http.proxyHost", mOldProxyHost);
            restoreProperty("http.proxyPort", mOldProxyPort);
            mProxySet = false;
        }
        mLifetime.cancel();
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    private static void restoreProperty(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"GET".equals(exchange.getRequestMethod()) && !"POST".equals(exchange.getRequestMethod())) {
                sendJson(exchange, 405, error("method not served: " + exchange.getRequestMethod()));
                return;
            }
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (path == null) {
                sendJson(exchange, 400, error("no path"));
            } else if (path.endsWith("/api/mainPage")) {
                answer(exchange, query, "tabLists", withoutColumns(mTabs), mSystemParams);
            } else if (path.endsWith("/api/sideBar")) {
                JsonObject tab = findById(mTabs, query.get("tabId"));
                if (tab == null) {
                    sendJson(exchange, 200, error("no tab " + query.get("tabId")));
                } else {
                    answer(exchange, query, "sideBar", withoutColumns(tab.getAsJsonArray("sideBars")));
                }
            } else if (path.endsWith("/api/columns")) {
                JsonObject sideBar = findSideBar(query.get("sidebarId"));
                if (sideBar == null) {
                    sendJson(exchange, 200, error("no side bar " + query.get("sidebarId")));
                } else {
                    answer(exchange, query, "columns", sideBar.getAsJsonArray("columns"));
                }
            } else if (path.endsWith("/api/activityResources")) {
                JsonElement scene = mActivityResources.get(String.valueOf(query.get("sceneCode")));
                if (scene == null || !scene.isJsonArray()) {
                    sendJson(exchange, 200, error("no scene " + query.get("sceneCode")));
                } else {
                    answer(exchange, query, "columns", scene.getAsJsonArray());
                }
            } else if (path.contains("/detailApi/v1.0/vodMediaDetail/")) {
                // the last path segment is ID_VIDEOID_PAGE (VideoDetailRequestModule)
                String id = path.substring(path.lastIndexOf('/') + 1).split("_")[0];
                JsonElement detail = mDetails.get(id);
                if (detail == null || !detail.isJsonObject()) {
                    sendJson(exchange, 200, error("no detail " + id));
                } else {
                    JsonObject response = JsonParser.parseString(mGson.toJson(detail).replace(SERVER_PLACEHOLDER, mBaseUrl)).getAsJsonObject();
                    response.addProperty("resultCode", 0);
                    sendJson(exchange, 200, response);
                }
            } else if (path.endsWith("/rsav2/liveapi/getProductConfig")) {
                answerSmallWindowConfig(exchange);
            } else if (path.startsWith("/img/")) {
                sendPicture(exchange, path.substring("/img/".length()));
            } else {
                sendJson(exchange, 404, error("no such endpoint: " + path));
            }
        } finally {
            exchange.close();
        }
    }

    /** The small-window config of the data file, with resultCode 0 and its time; without one, an error. */
    private void answerSmallWindowConfig(HttpExchange exchange) throws IOException {
        if (mSmallWindowConfig == null) {
            sendJson(exchange, 200, error("no small-window config"));
            return;
        }
        JsonObject response = mSmallWindowConfig.deepCopy();
        response.remove("comment");
        response.addProperty("resultCode", 0);
        response.addProperty("lastUpdateTime", mDataTime / 1000);
        sendJson(exchange, 200, response);
    }

    /**
     * Answers resultCode 0 with the content under the given name, or 304 when the request's md5
     * names the content it already holds.
     */
    private void answer(HttpExchange exchange, Map<String, String> query, String name, JsonArray content) throws IOException {
        answer(exchange, query, name, content, null);
    }

    /** As above; a changed content goes with the system parameters, when given. */
    private void answer(HttpExchange exchange, Map<String, String> query, String name, JsonArray content,
            JsonObject systemParams) throws IOException {
        String text = mGson.toJson(content).replace(SERVER_PLACEHOLDER, mBaseUrl);
        String md5 = md5(text);
        JsonObject response = new JsonObject();
        response.addProperty("timestamp", System.currentTimeMillis() / 1000);
        response.addProperty("md5", md5);
        if (md5.equals(query.get("md5"))) {
            response.addProperty("resultCode", 304);
        } else {
            response.addProperty("resultCode", 0);
            response.add(name, JsonParser.parseString(text));
            if (systemParams != null) {
                response.add("systemParams", JsonParser.parseString(mGson.toJson(systemParams).replace(SERVER_PLACEHOLDER, mBaseUrl)));
            }
        }
        sendJson(exchange, 200, response);
    }

    private static JsonArray withoutColumns(JsonArray items) {
        JsonArray copy = items.deepCopy();
        for (JsonElement item : copy) {
            JsonObject object = item.getAsJsonObject();
            object.remove("columns");
            if (object.has("sideBars")) {
                object.add("sideBars", withoutColumns(object.getAsJsonArray("sideBars")));
            }
        }
        return copy;
    }

    private static JsonObject findById(JsonArray items, String id) {
        if (items == null || id == null) {
            return null;
        }
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            if (object.has("id") && id.equals(object.get("id").getAsString())) {
                return object;
            }
        }
        return null;
    }

    private JsonObject findSideBar(String sideBarId) {
        for (JsonElement tab : mTabs) {
            JsonObject sideBar = findById(tab.getAsJsonObject().getAsJsonArray("sideBars"), sideBarId);
            if (sideBar != null) {
                return sideBar;
            }
        }
        return null;
    }

    private void sendPicture(HttpExchange exchange, String name) throws IOException {
        File picture = new File(new File(mContentDir, "img"), name);
        if (!PICTURE_NAME.matcher(name).matches() || !picture.isFile()) {
            sendJson(exchange, 404, error("no picture " + name));
            return;
        }
        byte[] bytes = Files.readAllBytes(picture.toPath());
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/octet-stream");
        send(exchange, 200, bytes);
    }

    private static JsonObject error(String message) {
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 1);
        response.addProperty("errorMsg", message);
        return response;
    }

    private void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, mGson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
