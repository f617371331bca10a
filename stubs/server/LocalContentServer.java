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
 * GET /detailApi/v1.0/vodMediaDetail/ID_… the detail of a title: title, episodes (the data file's "details", by id; for
 *                            another title of titles.json or of a card, one video computed from it: ContentRoutes.titleDetail)
 * GET /img/NAME              a picture of the img/ folder
 * GET /epgdata/NAME/         a web page of the epgdata/ folder (NAME/index.html)
 * the browse, search, voice and parameter requests: ContentRoutes (titles.json, browse.json,
 * search.json, params.json); a POST's form fields count as query parameters there
 * GET /rsav2/liveapi/getProductConfig the small-window config (the data file's "smallWindowConfig"), stamped with
 *                            the data file's time
 * A request whose md5 equals the current content's md5 gets resultCode 304 (unchanged).
 * PUT .../sdkcmp or the report address (data/report.json), POST /admin/api/log/upload, GET /media/NAME: the report
 *                            server, the log server and the HLS origin
 *                            (see the reports/logs/hls block below)
 * GET /check/api/status      the net diagnosis server's status (see the diagnosis block below)
 * GET /api/welcomeBack?deviceId= the welcome-back hint: a device's first ask none (resultCode 0, no columns); a later
 *                            one the data file's "welcomeBack" over one column of the popular titles (product code 1)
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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
    private final ContentRoutes mRoutes;
    private final JsonObject mSystemParams;
    private final JsonObject mSmallWindowConfig;
    private final JsonObject mWelcomeBack;
    /** the devices that asked for the welcome-back hint before (by the id the request carries) */
    private final java.util.Set<String> mWelcomedDevices = java.util.concurrent.ConcurrentHashMap.newKeySet();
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
        mRoutes = new ContentRoutes(contentDir);
        mSystemParams = data.has("systemParams") ? data.getAsJsonObject("systemParams") : new JsonObject();
        mSmallWindowConfig = data.has("smallWindowConfig") ? data.getAsJsonObject("smallWindowConfig") : null;
        mWelcomeBack = data.has("welcomeBack") ? data.getAsJsonObject("welcomeBack") : new JsonObject();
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
        sRunning = server;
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
            if (answerReportLogOrMedia(exchange)) {
                return;
            }
            if (answerDiagnosis(exchange)) {
                return;
            }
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
                JsonObject routed = scene == null ? mRoutes.answer(path, query) : null;
                if (routed != null) {
                    sendJson(exchange, 200, JsonParser.parseString(mGson.toJson(routed).replace(SERVER_PLACEHOLDER, mBaseUrl)).getAsJsonObject());
                } else if (scene == null || !scene.isJsonArray()) {
                    sendJson(exchange, 200, error("no scene " + query.get("sceneCode")));
                } else {
                    answer(exchange, query, "columns", scene.getAsJsonArray());
                }
            } else if (path.contains("/detailApi/v1.0/vodMediaDetail/")) {
                // the last path segment is ID_VIDEOID_PAGE (VideoDetailRequestModule)
                String id = path.substring(path.lastIndexOf('/') + 1).split("_")[0];
                JsonElement detail = mDetails.has(id) ? mDetails.get(id) : mRoutes.titleDetail(id, findTile(id));
                if (detail == null || !detail.isJsonObject()) {
                    sendJson(exchange, 200, error("no detail " + id));
                } else {
                    JsonObject response = JsonParser.parseString(mGson.toJson(detail).replace(SERVER_PLACEHOLDER, mBaseUrl)).getAsJsonObject();
                    response.addProperty("resultCode", 0);
                    sendJson(exchange, 200, response);
                }
            } else if (path.endsWith("/rsav2/liveapi/getProductConfig")) {
                answerSmallWindowConfig(exchange);
            } else if (path.endsWith("/api/welcomeBack")) {
                sendJson(exchange, 200, welcomeBack(query.get("deviceId")));
            } else if (path.startsWith("/img/")) {
                sendPicture(exchange, path.substring("/img/".length()));
            } else if (path.startsWith("/epgdata/")) {
                sendWebPage(exchange, path);
            } else {
                JsonObject routed = mRoutes.answer(path, withForm(exchange, query));
                if (routed == null) {
                    sendJson(exchange, 404, error("no such endpoint: " + path));
                } else {
                    // a route's answer with an error body (detail pages: an unknown short video) is a failed request
                    sendJson(exchange, routed.has("error") ? 400 : 200, JsonParser.parseString(mGson.toJson(routed).replace(SERVER_PLACEHOLDER, mBaseUrl)).getAsJsonObject());
                }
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
     * The welcome-back hint: resultCode 0 and no columns on a device's first ask (nothing to welcome it back to); on
     * a later one the data file's words and background over its column of the popular titles, each a VOD tile.
     */
    private JsonObject welcomeBack(String deviceId) {
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        if (!mWelcomedDevices.add(String.valueOf(deviceId))) {
            JsonObject column = mWelcomeBack.getAsJsonObject("column").deepCopy();
            column.add("tiles", mRoutes.popular("1"));
            JsonArray columns = new JsonArray();
            columns.add(column);
            response.add("columns", columns);
            response.add("welcomeBackWords", mWelcomeBack.get("words"));
            response.add("welcomeBackBg", mWelcomeBack.get("background"));
        }
        return JsonParser.parseString(mGson.toJson(response).replace(SERVER_PLACEHOLDER, mBaseUrl)).getAsJsonObject();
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

    /** the first card of the tabs' columns that names a title (type code 1001) of that id, or null */
    private JsonObject findTile(String id) {
        for (JsonElement tab : mTabs) {
            for (JsonElement sideBar : tab.getAsJsonObject().getAsJsonArray("sideBars")) {
                for (JsonElement column : sideBar.getAsJsonObject().getAsJsonArray("columns")) {
                    for (JsonElement tile : column.getAsJsonObject().getAsJsonArray("tiles")) {
                        JsonObject card = tile.getAsJsonObject();
                        if (card.get("id").getAsString().equals(id) && "1001".equals(card.get("typeCode").getAsString())) {
                            return card;
                        }
                    }
                }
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

    /** A web page of the epgdata/ folder: the file the path names, a folder's index.html. */
    private void sendWebPage(HttpExchange exchange, String path) throws IOException {
        File page = new File(mContentDir, path.substring(1) + (path.endsWith("/") ? "index.html" : ""));
        if (path.contains("..") || !page.isFile()) {
            sendJson(exchange, 404, error("no page " + path));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        send(exchange, 200, Files.readAllBytes(page.toPath()));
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

    /** the query parameters, with a form-encoded POST body's fields added */
    private static Map<String, String> withForm(HttpExchange exchange, Map<String, String> query) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if ("POST".equals(exchange.getRequestMethod()) && type != null && type.startsWith("application/x-www-form-urlencoded")) {
            query.putAll(parseQuery(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        return query;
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

    // ---- reports/logs/hls: the report server (rows PUT to ".../sdkcmp" or the bare report address, gzip JSON), the log server (a zip archive
    // POSTed as multipart field "userfile" to /admin/api/log/upload) and the HLS origin (GET /media/NAME, the files of
    // data/hls: playlists and their segments). The rows and archives received are kept for a test to read back.

    private static final Pattern MEDIA_NAME = Pattern.compile("[A-Za-z0-9_.-]+\\.(m3u8|ts)");
    private static LocalContentServer sRunning;
    private final List<JsonObject> mReports = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final List<Map.Entry<String, byte[]>> mLogs = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The server started last (for a test's own calls: reports, logs). */
    public static LocalContentServer running() {
        return sRunning;
    }

    /** the report rows received so far, each with its fields, in the order they came */
    public List<JsonObject> reports() {
        return new ArrayList<>(mReports);
    }

    /** the log archives received so far: file name and the zip file's bytes */
    public List<Map.Entry<String, byte[]>> logs() {
        return new ArrayList<>(mLogs);
    }

    /** Answers a request of the report server, the log server or the HLS origin; false for any other. */
    private boolean answerReportLogOrMedia(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        if (path != null && (path.endsWith("/sdkcmp") || path.equals(reportPath())) && "PUT".equals(method)) {
            receiveReport(exchange);
        } else if (path != null && path.endsWith("/admin/api/log/upload") && "POST".equals(method)) {
            receiveLog(exchange);
        } else if (path != null && path.startsWith("/media/") && "GET".equals(method)) {
            sendMedia(exchange, path.substring("/media/".length()));
        } else {
            return false;
        }
        return true;
    }

    /** the path of the report address that data/report.json names, where the rows of release app keys are PUT */
    private String reportPath() throws IOException {
        JsonObject report = JsonParser.parseString(new String(Files.readAllBytes(new File(mContentDir, "report.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        return java.net.URI.create(report.get("reportAddress").getAsString()).getPath();
    }

    /** a report: a JSON list of rows, gzip-compressed when it starts with gzip's magic number */
    private void receiveReport(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonArray rows;
        try {
            if (body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b) {
                body = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(body)).readAllBytes();
            }
            rows = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException | RuntimeException e) {
            sendJson(exchange, 400, error("no list of rows: " + e));
            return;
        }
        for (JsonElement row : rows) {
            if (row.isJsonObject()) {
                mReports.add(row.getAsJsonObject());
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("resultCode", 0);
        response.addProperty("received", rows.size());
        sendJson(exchange, 200, response);
    }

    /** a log upload: the multipart part "userfile", kept when it is a zip archive with an entry */
    private void receiveLog(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        int at = type.indexOf("boundary=");
        String name = null;
        byte[] file = null;
        for (String part : at < 0 ? new String[0] : body.split(Pattern.quote("--" + type.substring(at + "boundary=".length()).replace("\"", "")))) {
            int headEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher field = Pattern.compile("name=\"userfile\"; filename=\"([^\"]*)\"").matcher(part);
            if (headEnd > 0 && field.find() && field.start() < headEnd && part.endsWith("\r\n")) {
                name = field.group(1);
                file = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        boolean zip = false;
        if (file != null) {
            try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(file))) {
                zip = in.getNextEntry() != null;
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("success", zip);
        if (zip) {
            mLogs.add(new java.util.AbstractMap.SimpleEntry<>(name, file));
        } else {
            response.addProperty("errorMsg", "no zip archive in the field userfile");
        }
        sendJson(exchange, zip ? 200 : 400, response);
    }

    private void sendMedia(HttpExchange exchange, String name) throws IOException {
        File media = new File(new File(mContentDir, "hls"), name);
        if (!MEDIA_NAME.matcher(name).matches() || !media.isFile()) {
            sendJson(exchange, 404, error("no media " + name));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".m3u8") ? "application/vnd.apple.mpegurl" : "video/mp2t");
        send(exchange, 200, Files.readAllBytes(media.toPath()));
    }

    // ---- diagnosis: the net diagnosis page's server check (GET /check/api/status, NetWorkManager.checkServerStatus),
    // answered with this server's state: up, and its time. The program takes the answer only with a server signature
    // its public key verifies (VodHttpClient, HiCloudKey); the key store here holds no keys, so it takes none.

    private boolean answerDiagnosis(HttpExchange exchange) throws IOException {
        if (!"/check/api/status".equals(exchange.getRequestURI().getPath())) {
            return false;
        }
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        response.addProperty("serverTime", System.currentTimeMillis());
        sendJson(exchange, 200, response);
        return true;
    }
}

/**
 * The browse, search, voice and parameter requests of the content servers' local replacement
 * (LocalContentServer hands them here by path). Each answer is computed from the request and the
 * data files beside the server in stubs/server/data:
 *   titles.json  the titles every page lists (by id)
 *   browse.json  albums (topic detail), tags (tag detail) and actors, each naming title ids; VIP albums naming albums
 *   search.json  the hot words, the titles recommended where a search finds none, the search page's guidance by app type
 *   params.json  static scene parameters, voice shortcut words, the device's H5 ability
 *   rank.json    rank pages, their categories and lists (title ids, ranked by the titles' scores); day-recommend columns
 *   details.json the other detail pages: coming soon scenes, short video collections, AI video pages, sport events
 *   weather.json places (province, city) with their weather now and forecast
 *   verify.json  the verify page's device models, versions, kinds of tasks and tasks, regions and cities
 *
 * GET /paramApi/v1.0/staticSecondParams?sceneCode=A,B  the scenes of the list that params.json holds
 * GET /api/v1.1.0/layoutApi/secondParams?sceneCode=A,B&sceneCodeFV=C,D  those scenes, and under pageParamsFV the
 *     versioned scenes of the second list that params.json "scenesFV" holds, each under its scene code
 * GET /paramApi/v1.0/getDeviceVersionAbilities      the device's abilities by version (none)
 * GET /onlineApi/audioWords                          the voice shortcut words
 * GET /onlineApi/deviceH5Ability                     the device's H5 ability
 * GET /onlineApi/playAbility?deviceId=               the device's play ability (params.json "playAbility")
 * GET /api/topicDetail?id=                           an album: its columns with their titles' tiles
 * GET /api/v1.7.0/layoutApi/columnPage?id=, /api/columnPageForChn?tabId=  a column album: the album of that id
 * GET /api/v1.7.0/layoutApi/columnPage/category?categoryId=&productCode=  a VIP album (browse.json "vipAlbums"): its
 *     title, VIP entry and tabs, each tab an album of "albums" (its column page), in the request's product
 * GET /onlineApi/queryVipPackageList?productCode=  the VIP packages of a product (browse.json "vipPackages"), each
 *     with its VIP albums as tiles
 * GET /api/tagDetail?tagId=                          a tag: the titles that carry it
 * GET /usercenter/api/getMedias?medias=[{"id":…}]    the titles of the ids the request lists
 * GET /api/categories?categoryId=                    a filter page: its categories
 * GET /api/categoryDetail?categoryId=&start=&rows=   a category: its titles
 * GET /api/filters?categoryId=                       a category: its filters, each value a [label, value] pair
 * GET /api/categoryDetailByFilter?categoryId=&FIELD=VALUE…  the category's titles whose filters hold every value asked
 * GET /api/v1.0/searchApi/originWord                 the hot words
 * GET /api/v1.0/searchApi/suggestionWord?keyWord=    names of the titles that match the typed letters
 * GET /api/v1.0/searchApi/inputFirstSearch?keyWord=  the matching titles as result cards
 *     (a title coming soon, one with a subscribeTime, as the full-row result with its appointment)
 * GET /api/v1.0/searchApi/unionSearchDefault?page=&pageSize=  the titles recommended where a search finds none
 *     (search.json "recommended"), one page (from 1) as one column of tiles
 * GET /api/activityResources?sceneCode=NewTvActorDetail&id=  an actor: information and works
 * GET /recommendApi/relatedRecommendation?sceneCode=vodAdActorDetail_DS&id=  an actor's works
 * GET /api/v1.1.0/recommendApi/relatedRecommendation?sceneCode=juplayletVodRelatedRec&id= (and the VOD detail's other
 *     scenes, RELATED_SCENES)  a title's related titles: those sharing a tag; for an id titles.json doesn't hold, the
 *     popular titles
 * GET /api/v1.1.0/recommendApi/relatedRecommendation?sceneCode=vodVipBannerRelatedRec&id=  the same, for the float
 *     package page (as recommendationInfo)
 * GET /api/v1.1.0/categoryApi/rankListAll?id=&categoryId=&searchCategoryId=  a rank page (rank.json): its categories,
 *     the one asked for (else the first) with its lists and the list asked for (else the first) ranked by score
 * GET /api/v1.1.0/categoryApi/categoryFirstResult?categoryId=  a rank category: its lists, the first one ranked
 * GET /api/v1.1.0/categoryApi/categorySearch?categoryId=&searchCategoryId=  one list of a rank category, ranked
 * GET /api/columnDetail?tabId=&sidebarId=&columnId=  a day-recommend column: its titles' tiles
 * GET /api/v1.2.0/categoryApi/categoryFirstResult?categoryId=&searchCategoryId=  a filter page (browse.json
 *     "filterPages") as a category: its categories, the one asked for (else the default) with its titles or its filters
 * GET /api/v1.2.0/categoryApi/categorySearch?searchCategoryId=&filterStr=[{"fieldName":…,"value":…}]&pageNum=&pageSize=
 *     a filter category's titles holding every value chosen, one page
 * GET /api/v1.2.0/categoryApi/categoryTwoResult?id=  a dual-category filter page: that filter page as its one sub-category
 * GET /api/v1.2.0/categoryApi/filters?filterId=      a filter category's filters
 * GET /searchApi/mamSearch/params?appType=           the search page's guidance for that app type (search.json)
 * detail pages:
 * GET /api/v2.0.0/recommendApi/relatedRecommendation?sceneCode=newTvExitRetentionRec&productCode=  the home page's quit
 *     dialog: the popular titles (out, highest score first, logged tiles), one column, in that product code
 * GET /api/v2.0.0/recommendApi/relatedRecommendation?sceneCode=  coming soon: the scene's titles, one column
 * GET /polymerApi/v2.0.0/collection/detail?id=&page=, /polymerApi/v1.0.0/actorCollection/detail?id=,
 *     /api/v1.2.0/searchApi/audio/vcaMediaDetail?id=   a short video collection: its title and one page of clips, each
 *     with its play parameters
 * GET /polymerApi/v1.0.0/easyCollection/detail?id=   an AI video page: its channels and their titles, each with the
 *     play way of its first video
 * GET /api/v1.1.0/detailApi/dynamicDetail?sceneCode=sportCompetitionDetail&id=  a sport event's detail
 * GET /api/v1.1.0/detailApi/dynamicDetail?sceneCode=matchDetail&id=  a sport event's match data (details.json
 *     "sportMatches"): its events of the event's two teams in time order (time in seconds) and its statistics
 * verify page (verify.json):
 * GET /cmsserviceapi/auditapi/device/list            the device models
 * GET /cmsserviceapi/auditapi/version/list?featureCode=  the versions of that model (every model's for none)
 * GET /ospopapi/dict/simple/tvProcessDefine          the kinds of tasks (process codes)
 * GET /ospopapi/tvtask/queryView?processCode=&page=&size=  one page (from 0) of the tasks of a kind
 * GET /1.0/bas/ip/areaPaging?pageNumber=&pageSize=   one page (from 0) of the regions
 * GET /1.0/bas/ip/getAreaListByParentCode?parentCode=  the cities of a region
 * weather page:
 * GET /1.0/weatherservice/getAreaWeatherInfo?province=&city=  the place's weather now (weather.json), published now
 * GET /1.0/weatherservice/getAreaWeatherForecastInfo?province=&city=  the place's forecast, a day an entry from today
 * A title matches typed letters when its name contains them or its initials (the first letters of
 * its words) start with them, case aside. An unknown id is answered resultCode 1 with an error
 * (an unknown short video: HTTP 400 with the error body its module reads).
 */
class ContentRoutes {
    private static final String PICTURE = "{server}/img/poster.png";
    /** search result tabs and cards: every kind (SearchObjectType.ALL), video titles (VOD) */
    private static final int SEARCH_TAB_ALL = 10000;
    private static final int SEARCH_CARD_VOD = 101;
    /** actor page columns (ActorDetailPresenter): a virtual column, of the actor's information or works */
    private static final int VIRTUAL_COLUMN = 9;
    private static final int ACTOR_INFORMATION = 125;
    private static final int ACTOR_WORKS = 127;
    /** the column page's rows: the template of a plain row of tiles, as the home page's columns */
    private static final int COLUMN_TEMPLATE = 14;
    /** detail pages: the short video clips of one page, the error code of an unknown short video */
    private static final int SHORT_VIDEO_ROWS = 20;
    private static final int SHORT_VIDEO_NOT_FOUND = 40401;
    /** verify page: the rows of a list's page when the request names no size */
    private static final int VERIFY_ROWS = 50;
    /**
     * the VOD detail's recommendation scenes: its rows (RelatedManager), its full-screen menu (BottomMenuManager), the
     * broadcast pick (VideoSeriesManager.loadBroadcast) and the offline view's row (FilmOfflineView)
     */
    private static final List<String> RELATED_SCENES = Arrays.asList("juplayletVodRelatedRec", "juplayletVodPureRelatedRec",
            "newTvBroadcast", "vodRelatedRec");
    /** the length of every video of the HLS origin, in seconds (the player finds ten minutes of media behind it) */
    private static final int MEDIA_SECONDS = 600;

    private final JsonArray mTitles;
    private final JsonObject mAlbums;
    private final JsonObject mVipAlbums;
    private final JsonObject mVipPackages;
    private final JsonObject mTags;
    private final JsonObject mActors;
    private final JsonObject mFilterPages;
    private final JsonObject mCategories;
    private final JsonArray mHotWords;
    private final JsonArray mSearchRecommended;
    private final JsonObject mParams;
    private final JsonObject mRanks;
    private final JsonObject mGuidance;
    private final JsonObject mDetailPages;
    private final JsonArray mWeatherPlaces;
    private final JsonObject mVerify;

    ContentRoutes(File contentDir) throws IOException {
        mTitles = read(contentDir, "titles.json").getAsJsonArray("titles");
        JsonObject browse = read(contentDir, "browse.json");
        mAlbums = browse.getAsJsonObject("albums");
        mVipAlbums = browse.getAsJsonObject("vipAlbums");
        mVipPackages = browse.getAsJsonObject("vipPackages");
        mTags = browse.getAsJsonObject("tags");
        mActors = browse.getAsJsonObject("actors");
        mFilterPages = browse.getAsJsonObject("filterPages");
        mCategories = browse.getAsJsonObject("categories");
        mHotWords = read(contentDir, "search.json").getAsJsonArray("hotWords");
        mSearchRecommended = read(contentDir, "search.json").getAsJsonArray("recommended");
        mParams = read(contentDir, "params.json");
        mRanks = read(contentDir, "rank.json");
        mGuidance = read(contentDir, "search.json").getAsJsonObject("guidance");
        mDetailPages = read(contentDir, "details.json");
        mWeatherPlaces = read(contentDir, "weather.json").getAsJsonArray("places");
        mVerify = read(contentDir, "verify.json");
    }

    private static JsonObject read(File dir, String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** The answer to a request of these routes, or null when the path is not one of them. */
    JsonObject answer(String path, Map<String, String> query) {
        if (path.endsWith("/paramApi/v1.0/staticSecondParams")) {
            return staticParams(query.get("sceneCode"));
        } else if (path.endsWith("/layoutApi/secondParams")) {
            JsonObject answer = staticParams(query.get("sceneCode"));
            JsonObject versioned = new JsonObject();
            for (String code : String.valueOf(query.get("sceneCodeFV")).split(",")) {
                if (mParams.getAsJsonObject("scenesFV").has(code)) {
                    versioned.add(code, mParams.getAsJsonObject("scenesFV").get(code));
                }
            }
            answer.add("pageParamsFV", versioned);
            return answer;
        } else if (path.endsWith("/paramApi/v1.0/getDeviceVersionAbilities")) {
            // the device's abilities by version: params.json holds none
            return ok("abilityList", new JsonArray());
        } else if (path.endsWith("/onlineApi/audioWords")) {
            return ok("audioWords", mParams.getAsJsonArray("audioWords"));
        } else if (path.endsWith("/onlineApi/deviceH5Ability")) {
            JsonObject answer = ok(null, null);
            answer.add("h5Ability", mParams.get("h5Ability"));
            return answer;
        } else if (path.endsWith("/onlineApi/playAbility")) {
            return playAbility(query.get("deviceId"));
        } else if (path.endsWith("/api/topicDetail")) {
            return album(query.get("id"));
        } else if (path.endsWith("/layoutApi/columnPage") || path.endsWith("/api/columnPageForChn")) {
            return columnPage(query.containsKey("tabId") ? query.get("tabId") : query.get("id"));
        } else if (path.endsWith("/onlineApi/queryVipPackageList")) {
            return vipPackages(query.get("productCode"));
        } else if (path.endsWith("/layoutApi/columnPage/category")) {
            return vipAlbum(query.get("categoryId"), query.get("productCode"));
        } else if (path.endsWith("/api/tagDetail")) {
            return tag(query.get("tagId"));
        } else if (path.endsWith("/api/categories")) {
            JsonElement page = mFilterPages.get(String.valueOf(query.get("categoryId")));
            if (page == null) {
                return error("no filter page " + query.get("categoryId"));
            }
            JsonArray categories = page.getAsJsonObject().getAsJsonArray("categories");
            JsonObject answer = ok("categories", categories);
            answer.addProperty("totalCount", categories.size());
            return answer;
        } else if (path.endsWith("/api/filters")) {
            JsonElement category = mCategories.get(String.valueOf(query.get("categoryId")));
            return category == null ? error("no category " + query.get("categoryId"))
                    : ok("filters", category.getAsJsonObject().get("filters"));
        } else if (path.endsWith("/api/categoryDetail") || path.endsWith("/api/categoryDetailByFilter")) {
            return categoryDetail(query);
        } else if (path.endsWith("/usercenter/api/getMedias")) {
            return medias(query.get("medias"));
        } else if (path.endsWith("/searchApi/originWord")) {
            JsonArray words = new JsonArray();
            for (JsonElement word : mHotWords) {
                words.add(word(word.getAsString()));
            }
            return words(words);
        } else if (path.endsWith("/searchApi/suggestionWord")) {
            JsonArray words = new JsonArray();
            for (JsonObject title : matching(query.get("keyWord"))) {
                words.add(word(title.get("title").getAsString()));
            }
            return words(words);
        } else if (path.endsWith("/searchApi/inputFirstSearch")) {
            return searchResult(query.get("keyWord"));
        } else if (path.endsWith("/searchApi/unionSearchDefault")) {
            return searchRecommended(number(query.get("page"), 1), number(query.get("pageSize"), mSearchRecommended.size()));
        } else if (path.endsWith("/api/activityResources") && "NewTvActorDetail".equals(query.get("sceneCode"))) {
            return actor(query.get("id"));
        } else if (path.endsWith("/recommendApi/relatedRecommendation") && "vodAdActorDetail_DS".equals(query.get("sceneCode"))) {
            return actorWorks(query.get("id"));
        } else if (path.endsWith("/recommendApi/relatedRecommendation") && RELATED_SCENES.contains(query.get("sceneCode"))) {
            return related(query.get("id"));
        } else if (path.endsWith("/recommendApi/relatedRecommendation") && "vodVipBannerRelatedRec".equals(query.get("sceneCode"))) {
            return packageRelated(query.get("id"));
        } else if (path.endsWith("/categoryApi/rankListAll")) {
            return rankPage(query.get("id"), query.get("categoryId"), query.get("searchCategoryId"));
        } else if (path.endsWith("/categoryApi/categoryFirstResult") && mFilterPages.has(String.valueOf(query.get("categoryId")))) {
            return ok("categoryInfo", filterCategoryInfo(query.get("categoryId"), query.get("searchCategoryId")));
        } else if (path.endsWith("/categoryApi/categoryFirstResult")) {
            return rankCategory(query.get("categoryId"), null);
        } else if (path.endsWith("/categoryApi/categorySearch") && mCategories.has(String.valueOf(query.get("searchCategoryId")))) {
            JsonObject info = new JsonObject();
            info.add("searchResult", filterSearchResult(query.get("searchCategoryId"), query));
            return ok("categoryInfo", info);
        } else if (path.endsWith("/categoryApi/categorySearch")) {
            return rankCategory(query.get("categoryId"), query.get("searchCategoryId"));
        } else if (path.endsWith("/categoryApi/categoryTwoResult")) {
            return dualCategory(query.get("id"));
        } else if (path.endsWith("/categoryApi/filters")) {
            JsonElement category = mCategories.get(String.valueOf(query.get("filterId")));
            return category == null ? error("no category " + query.get("filterId"))
                    : ok("filters", category.getAsJsonObject().get("filters"));
        } else if (path.endsWith("/api/columnDetail")) {
            return recommendColumn(query.get("columnId"));
        } else if (path.endsWith("/searchApi/mamSearch/params")) {
            JsonElement guidance = mGuidance.get(String.valueOf(query.get("appType")));
            return guidance == null ? error("no guidance for app type " + query.get("appType")) : ok("param", guidance);
        }
        // ---- detail pages
        if (path.endsWith("/recommendApi/relatedRecommendation") && "newTvExitRetentionRec".equals(query.get("sceneCode"))) {
            return exitRetention(query.get("productCode"));
        } else if (path.endsWith("/recommendApi/relatedRecommendation") && path.contains("/v2.0.0/")) {
            return comingSoon(query.get("sceneCode"));
        } else if (path.endsWith("/polymerApi/v2.0.0/collection/detail") || path.endsWith("/polymerApi/v1.0.0/actorCollection/detail")
                || path.endsWith("/searchApi/audio/vcaMediaDetail")) {
            return shortVideo(query.get("id"), number(query.get("page"), 1));
        } else if (path.endsWith("/polymerApi/v1.0.0/easyCollection/detail")) {
            return aiVideo(query.get("id"));
        } else if (path.endsWith("/detailApi/dynamicDetail") && "sportCompetitionDetail".equals(query.get("sceneCode"))) {
            return sport(query.get("id"));
        } else if (path.endsWith("/detailApi/dynamicDetail") && "matchDetail".equals(query.get("sceneCode"))) {
            return sportMatch(query.get("id"));
        }
        // ---- verify page
        if (path.endsWith("/cmsserviceapi/auditapi/device/list")) {
            return rows(mVerify.getAsJsonArray("devices"));
        } else if (path.endsWith("/cmsserviceapi/auditapi/version/list")) {
            return rows(verifyVersions(query.get("featureCode")));
        } else if (path.endsWith("/ospopapi/dict/simple/tvProcessDefine")) {
            JsonArray processes = new JsonArray();
            for (JsonElement code : mVerify.getAsJsonArray("processes")) {
                JsonObject process = new JsonObject();
                process.add("value", code);
                processes.add(process);
            }
            return rows(processes);
        } else if (path.endsWith("/ospopapi/tvtask/queryView")) {
            return verifyTasks(query.get("processCode"), number(query.get("page"), 0), number(query.get("size"), VERIFY_ROWS));
        } else if (path.endsWith("/bas/ip/areaPaging")) {
            return verifyRegions(number(query.get("pageNumber"), 0), number(query.get("pageSize"), VERIFY_ROWS));
        } else if (path.endsWith("/bas/ip/getAreaListByParentCode")) {
            return verifyCities(query.get("parentCode"));
        }
        // ---- weather page
        if (path.endsWith("/weatherservice/getAreaWeatherInfo")) {
            return weather(query.get("province"), query.get("city"), false);
        } else if (path.endsWith("/weatherservice/getAreaWeatherForecastInfo")) {
            return weather(query.get("province"), query.get("city"), true);
        }
        return null;
    }

    /**
     * the weather of a place of weather.json (its province and city as asked; the province may be left out): its
     * weather now, or its forecast days; both published now. A place the data does not hold: reply 1 with an error.
     */
    private JsonObject weather(String province, String city, boolean forecast) {
        String published = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new java.util.Date());
        for (JsonElement element : mWeatherPlaces) {
            JsonObject place = element.getAsJsonObject();
            if (place.get("city").getAsString().equals(city)
                    && (province == null || province.isEmpty() || place.get("province").getAsString().equals(province))) {
                JsonObject response;
                if (forecast) {
                    response = new JsonObject();
                    response.addProperty("resultCode", 0);
                    response.add("weatherForecastList", place.get("days"));
                } else {
                    response = place.getAsJsonObject("now").deepCopy();
                    response.addProperty("aqiPublishTime", published);
                }
                response.addProperty("publishTime", published);
                JsonObject answer = new JsonObject();
                answer.addProperty("reply", 0);
                answer.add("response", response);
                return answer;
            }
        }
        JsonObject error = new JsonObject();
        error.addProperty("errorCode", "1");
        error.addProperty("errorName", "no weather for " + province + " " + city);
        JsonObject answer = new JsonObject();
        answer.addProperty("reply", 1);
        answer.add("error", error);
        return answer;
    }

    // ---- verify page (VerifyEntranceActivityV2 through VerifyModule)

    private static JsonObject rows(JsonArray rows) {
        return ok("rows", rows);
    }

    /** the versions of the device model of that feature code; every model's for none */
    private JsonArray verifyVersions(String featureCode) {
        JsonArray versions = new JsonArray();
        for (Map.Entry<String, JsonElement> model : mVerify.getAsJsonObject("versions").entrySet()) {
            if (featureCode == null || featureCode.isEmpty() || model.getKey().equals(featureCode)) {
                versions.addAll(model.getValue().getAsJsonArray());
            }
        }
        return versions;
    }

    /** one page (counted from 0) of the tasks of a kind (process code) */
    private JsonObject verifyTasks(String processCode, int page, int size) {
        List<JsonElement> tasks = new ArrayList<>();
        for (JsonElement task : mVerify.getAsJsonArray("tasks")) {
            if (task.getAsJsonObject().get("processCode").getAsString().equals(processCode)) {
                tasks.add(task);
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = Math.max(page, 0) * size; i < tasks.size() && rows.size() < size; i++) {
            rows.add(tasks.get(i));
        }
        return rows(rows);
    }

    /** a region or city as the area service lists it (AreaModel): its level and its parent's code */
    private static JsonObject area(JsonObject area, int level, String parentCode) {
        JsonObject model = area.deepCopy();
        model.remove("cities");
        model.addProperty("level", level);
        model.addProperty("parentCode", parentCode);
        return model;
    }

    /** one page (counted from 0) of the regions (level 2), with their number; code 2201200 is the service's success */
    private JsonObject verifyRegions(int page, int size) {
        JsonArray regions = mVerify.getAsJsonArray("areas");
        JsonArray data = new JsonArray();
        for (int i = Math.max(page, 0) * size; i < regions.size() && data.size() < size; i++) {
            data.add(area(regions.get(i).getAsJsonObject(), 2, ""));
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("totalSize", regions.size());
        detail.add("data", data);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 2201200);
        answer.addProperty("status", "SUCCESS");
        answer.add("detail", detail);
        return answer;
    }

    /** the cities of the region of that code (status SUCCESS), or an error for a code no region has */
    private JsonObject verifyCities(String parentCode) {
        for (JsonElement element : mVerify.getAsJsonArray("areas")) {
            JsonObject region = element.getAsJsonObject();
            if (region.get("code").getAsString().equals(parentCode)) {
                JsonArray cities = new JsonArray();
                for (JsonElement city : region.getAsJsonArray("cities")) {
                    cities.add(area(city.getAsJsonObject(), 3, parentCode));
                }
                JsonObject cityInfo = new JsonObject();
                cityInfo.add("parentRegion", area(region, 2, ""));
                cityInfo.add("childrenRegionSet", cities);
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "SUCCESS");
                answer.add("cityInfo", cityInfo);
                return answer;
            }
        }
        return error("no region " + parentCode);
    }

    // ---- detail pages

    /**
     * a short video collection (ShortvideoDetailRequestModule): its title and clips, one page of them; an unknown id is
     * answered as a failed request (HTTP 400) with the error body that the module reads (error code and message)
     */
    private JsonObject shortVideo(String id, int page) {
        JsonElement collection = id == null ? null : mDetailPages.getAsJsonObject("shortVideos").get(id);
        if (collection == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", String.valueOf(SHORT_VIDEO_NOT_FOUND));
            error.addProperty("message", "no short video " + id);
            JsonObject answer = error("no short video " + id);
            answer.addProperty("resultCode", SHORT_VIDEO_NOT_FOUND);
            answer.add("error", error);
            return answer;
        }
        JsonArray clips = collection.getAsJsonObject().getAsJsonArray("clips");
        JsonArray videos = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * SHORT_VIDEO_ROWS; i < clips.size() && videos.size() < SHORT_VIDEO_ROWS; i++) {
            JsonObject clip = tile(clips.get(i).getAsJsonObject(), i);
            JsonObject vodInfo = new JsonObject();
            vodInfo.add("playParams", playParams(clip.get("id").getAsString()));
            vodInfo.addProperty("timeLength", MEDIA_SECONDS);
            clip.add("vodInfo", vodInfo);
            videos.add(clip);
        }
        JsonObject answer = ok("videos", videos);
        answer.addProperty("id", Long.parseLong(id));
        answer.add("title", collection.getAsJsonObject().get("title"));
        answer.add("dynamicTitle", collection.getAsJsonObject().get("title"));
        answer.addProperty("page", Math.max(page, 1));
        answer.addProperty("rows", SHORT_VIDEO_ROWS);
        answer.addProperty("videoTotal", clips.size());
        answer.addProperty("totalCount", clips.size());
        return answer;
    }

    /** an AI video page (AIVideoDetailBean): its channels, each with its titles as tiles; the channel bar shown */
    private JsonObject aiVideo(String id) {
        JsonElement page = id == null ? null : mDetailPages.getAsJsonObject("aiVideos").get(id);
        if (page == null) {
            return error("no AI video page " + id);
        }
        JsonArray channels = new JsonArray();
        for (JsonElement element : page.getAsJsonObject().getAsJsonArray("channels")) {
            JsonObject channel = element.getAsJsonObject().deepCopy();
            JsonArray tiles = new JsonArray();
            for (JsonElement titleId : channel.getAsJsonArray("titles")) {
                JsonObject title = title(titleId.getAsString());
                if (title != null) {
                    // the title's first video plays (AIVideoDetailActivity: DetailVideoInfoUtils.getPositivePlayWay)
                    JsonObject tile = tile(title, tiles.size());
                    JsonArray playWays = new JsonArray();
                    playWays.add(playParams(firstVideoId(titleId.getAsString())));
                    JsonArray videoIds = new JsonArray();
                    videoIds.add(Long.parseLong(firstVideoId(titleId.getAsString())));
                    tile.add("positiveStartPlayWays", playWays);
                    tile.add("positiveStartVideoIds", videoIds);
                    tiles.add(tile);
                }
            }
            channel.remove("titles");
            channel.add("tiles", tiles);
            channels.add(channel);
        }
        JsonObject answer = ok("channels", channels);
        answer.addProperty("showChannel", 1);
        return answer;
    }

    /** a sport event (SportDetailDataLoadManager: dynamicDetail, scene sportCompetitionDetail): its tileDetail */
    private JsonObject sport(String id) {
        JsonElement event = id == null ? null : mDetailPages.getAsJsonObject("sports").get(id);
        if (event == null) {
            return error("no sport event " + id);
        }
        JsonObject detail = event.getAsJsonObject().deepCopy();
        detail.addProperty("id", id);
        detail.addProperty("videoTotal", detail.getAsJsonArray("videos").size());
        return ok("tileDetail", detail);
    }

    /**
     * a sport event's match data (MatchDetailDialog: SportMatchDetailBean, dynamicDetail, scene matchDetail): its tileDetail's
     * dynamic part, the events of the event's own two teams in time order and the statistics
     */
    private JsonObject sportMatch(String id) {
        JsonElement event = id == null ? null : mDetailPages.getAsJsonObject("sports").get(id);
        JsonElement match = id == null ? null : mDetailPages.getAsJsonObject("sportMatches").get(id);
        if (event == null || match == null) {
            return error("no match data for sport event " + id);
        }
        List<Long> teams = new ArrayList<>();
        for (JsonElement team : event.getAsJsonObject().getAsJsonArray("teamInfo")) {
            teams.add(team.getAsJsonObject().get("teamId").getAsLong());
        }
        List<JsonObject> events = new ArrayList<>();
        for (JsonElement happened : match.getAsJsonObject().getAsJsonArray("events")) {
            if (teams.contains(happened.getAsJsonObject().get("teamId").getAsLong())) {
                events.add(happened.getAsJsonObject());
            }
        }
        events.sort((one, other) -> Integer.compare(one.get("time").getAsInt(), other.get("time").getAsInt()));
        JsonArray eventList = new JsonArray();
        events.forEach(eventList::add);
        JsonObject dynamic = new JsonObject();
        dynamic.add("event", eventList);
        dynamic.add("statistics", match.getAsJsonObject().get("statistics"));
        JsonObject detail = new JsonObject();
        detail.add("dynamic", dynamic);
        return ok("tileDetail", detail);
    }

    /**
     * the detail (VodContentDetailResp) of a title that home.json "details" does not hold: its entry of titles.json, else
     * the card given (a home page card of that id); one video, the title's first (firstVideoId), playing 1080P from the
     * HLS origin; null for a title that neither names
     */
    JsonElement titleDetail(String id, JsonObject card) {
        JsonObject title = title(id);
        String name = title != null ? title.get("title").getAsString() : card != null ? card.get("title").getAsString() : null;
        if (name == null) {
            return null;
        }
        JsonObject playWay = new JsonObject();
        playWay.addProperty("id", 41);
        playWay.addProperty("name", "1080P");
        playWay.addProperty("video_quality", "41");
        playWay.addProperty("video_play_url", "{server}/media/" + firstVideoId(id) + "_41.m3u8");
        playWay.addProperty("video_play_param", "{}");
        JsonArray playWays = new JsonArray();
        playWays.add(playWay);
        JsonObject video = new JsonObject();
        video.addProperty("id", firstVideoId(id));
        video.addProperty("video_id", firstVideoId(id));
        video.addProperty("title", name);
        video.addProperty("series", 1);
        video.add("play_ways", playWays);
        JsonArray videos = new JsonArray();
        videos.add(video);
        JsonObject detail = new JsonObject();
        detail.addProperty("id", id);
        detail.addProperty("title", name);
        detail.addProperty("summary", title != null ? title.get("summary").getAsString() : "");
        detail.addProperty("image_post_url", PICTURE);
        detail.addProperty("buyType", 0);
        detail.addProperty("is_fee", 0);
        detail.addProperty("is_series", 0);
        detail.addProperty("show_detail", 1);
        detail.addProperty("total", 1);
        detail.addProperty("video_total", 1);
        detail.add("videos", videos);
        return detail;
    }

    /** a title's first video, as the details number them: the title's id and 01 */
    private static String firstVideoId(String titleId) {
        return titleId + "01";
    }

    /** a video's play parameters (DataPreloadInfo): 1080P from the HLS origin, URL media (vendor 1032), its length */
    private static JsonObject playParams(String videoId) {
        JsonObject params = new JsonObject();
        params.addProperty("id", "1032");
        params.addProperty("name", "1080P");
        params.addProperty("video_quality", "41");
        params.addProperty("video_play_url", "{server}/media/" + videoId + "_41.m3u8");
        params.addProperty("video_play_param", "{}");
        params.addProperty("video_id", Long.parseLong(videoId));
        params.addProperty("series", 1);
        params.addProperty("timeLength", MEDIA_SECONDS);
        params.addProperty("time_length", MEDIA_SECONDS);
        return params;
    }

    /**
     * related titles (RelatedRecommendEntity, the detail page's rows and full-screen menu): the other titles of
     * titles.json that share a tag with the one asked for (an id it doesn't hold: the popular titles), as one column of
     * tiles; no further page
     */
    private JsonObject related(String id) {
        JsonObject asked = id == null ? null : title(id);
        if (id == null) {
            return error("no title " + id);
        }
        // a title titles.json doesn't hold: nothing to relate it to, so the popular titles
        JsonArray tiles = asked == null ? popular(null) : new JsonArray();
        for (JsonElement element : asked == null ? new JsonArray() : mTitles) {
            JsonObject title = element.getAsJsonObject();
            boolean shares = false;
            for (JsonElement tag : title.getAsJsonArray("tags")) {
                shares |= asked.getAsJsonArray("tags").contains(tag);
            }
            if (shares && !title.get("id").getAsString().equals(id)) {
                tiles.add(loggedTile(title, tiles.size()));
            }
        }
        JsonObject column = new JsonObject();
        column.addProperty("id", Long.parseLong(id));
        column.addProperty("title", "Related");
        column.addProperty("type", 4);
        column.addProperty("titleVisible", 1);
        column.addProperty("templateId", COLUMN_TEMPLATE);
        column.add("tiles", tiles);
        JsonArray columns = new JsonArray();
        columns.add(column);
        JsonObject answer = ok("columns", columns);
        answer.addProperty("meta", "no_more_data");
        return answer;
    }

    /**
     * the popular titles: those of titles.json that are already out (no subscribeTime), highest score first, each a tile
     * with its log fields as related() gives them, under the product code asked for (null: the title's own)
     */
    JsonArray popular(String productCode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : mTitles) {
            if (!element.getAsJsonObject().has("subscribeTime")) {
                out.add(element.getAsJsonObject());
            }
        }
        out.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
        JsonArray tiles = new JsonArray();
        for (JsonObject title : out) {
            JsonObject tile = loggedTile(title, tiles.size());
            if (productCode != null) {
                tile.addProperty("productCode", productCode);
            }
            tiles.add(tile);
        }
        return tiles;
    }

    /** a tile with its log fields, which the detail page's cards need to be opened (VideoCardViewHolder) */
    private static JsonObject loggedTile(JsonObject title, int index) {
        JsonObject logInfo = new JsonObject();
        logInfo.add("objecttype", title.get("typeCode"));
        logInfo.add("objectid", title.get("id"));
        JsonObject tile = tile(title, index);
        tile.add("logInfo", logInfo);
        return tile;
    }

    /** the float package page's recommendations (RelatedRecommendEntity.recommendationInfo): the title's related titles */
    private JsonObject packageRelated(String id) {
        JsonObject related = related(id);
        if (!related.has("columns")) {
            return related;
        }
        JsonArray tiles = related.getAsJsonArray("columns").get(0).getAsJsonObject().getAsJsonArray("tiles");
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        info.addProperty("totalSize", tiles.size());
        info.add("tiles", tiles);
        return ok("recommendationInfo", info);
    }

    /** the home page's quit dialog (SignalResultResp): the popular titles, one column, in the product code asked for */
    private JsonObject exitRetention(String productCode) {
        JsonObject column = new JsonObject();
        column.addProperty("id", 1);
        column.addProperty("templateId", COLUMN_TEMPLATE);
        column.add("tiles", popular(productCode));
        JsonArray columns = new JsonArray();
        columns.add(column);
        return ok("columns", columns);
    }

    /** coming soon (ComingSoonBean): the titles of the scene asked for, as one column of tiles (a focused tile shows its title); no further page */
    private JsonObject comingSoon(String sceneCode) {
        JsonElement scene = sceneCode == null ? null : mDetailPages.getAsJsonObject("comingSoon").get(sceneCode);
        if (scene == null) {
            return error("no coming soon scene " + sceneCode);
        }
        JsonArray tiles = new JsonArray();
        for (JsonElement titleId : scene.getAsJsonObject().getAsJsonArray("titles")) {
            JsonObject title = title(titleId.getAsString());
            if (title != null) {
                tiles.add(tile(title, tiles.size()));
            }
        }
        JsonObject column = new JsonObject();
        column.addProperty("id", 1);
        column.add("title", scene.getAsJsonObject().get("title"));
        column.addProperty("templateId", COLUMN_TEMPLATE);
        column.addProperty("mediaTitleFocusVisible", 1);
        column.add("tiles", tiles);
        JsonArray columns = new JsonArray();
        columns.add(column);
        JsonObject answer = ok("columns", columns);
        answer.addProperty("meta", "");
        return answer;
    }

    private JsonObject staticParams(String sceneCodes) {
        List<String> asked = Arrays.asList(String.valueOf(sceneCodes).split(","));
        JsonArray scenes = new JsonArray();
        for (JsonElement scene : mParams.getAsJsonArray("scenes")) {
            if (asked.contains(scene.getAsJsonObject().get("sceneCode").getAsString())) {
                scenes.add(scene);
            }
        }
        return ok("pageParams", scenes);
    }

    private JsonObject album(String id) {
        JsonElement album = id == null ? null : mAlbums.get(id);
        if (album == null) {
            return error("no album " + id);
        }
        JsonObject topic = album.getAsJsonObject().deepCopy();
        JsonArray columns = new JsonArray();
        for (JsonElement element : topic.getAsJsonArray("columns")) {
            JsonObject column = element.getAsJsonObject();
            JsonArray tiles = new JsonArray();
            for (JsonElement titleId : column.getAsJsonArray("titles")) {
                JsonObject title = title(titleId.getAsString());
                if (title != null) {
                    tiles.add(tile(title, tiles.size()));
                }
            }
            column.remove("titles");
            column.addProperty("type", 4);
            column.addProperty("titleVisible", 1);
            column.add("tiles", tiles);
            columns.add(column);
        }
        topic.add("columns", columns);
        topic.addProperty("id", Long.parseLong(id));
        JsonArray topics = new JsonArray();
        topics.add(topic);
        JsonObject answer = ok("topicInfos", topics);
        answer.add("type", topic.get("type"));
        answer.addProperty("totalCount", 1);
        return answer;
    }

    /** a column album (column page, column channel): the album of that id as its one topic, its columns rows of tiles */
    private JsonObject columnPage(String id) {
        JsonObject album = album(id);
        if (album.get("resultCode").getAsInt() != 0) {
            return album;
        }
        JsonObject topic = album.getAsJsonArray("topicInfos").get(0).getAsJsonObject();
        for (JsonElement column : topic.getAsJsonArray("columns")) {
            column.getAsJsonObject().addProperty("templateId", COLUMN_TEMPLATE);
        }
        return ok("topicInfo", topic);
    }

    /**
     * a VIP album (ColumnPageCategoryResp): its title, subtitle and VIP entry, and its tabs (topicList), each the album
     * the data file names (its name the tab's title; the tab's page asks the column page for it), in the product asked
     */
    private JsonObject vipAlbum(String categoryId, String productCode) {
        JsonElement album = categoryId == null ? null : mVipAlbums.get(categoryId);
        if (album == null || productCode == null || productCode.isEmpty()) {
            return error("no VIP album " + categoryId);
        }
        JsonObject info = album.getAsJsonObject().deepCopy();
        JsonArray topics = new JsonArray();
        for (JsonElement element : info.getAsJsonArray("tabs")) {
            JsonObject tab = element.getAsJsonObject();
            JsonElement topic = mAlbums.get(tab.get("album").getAsString());
            if (topic != null) {
                JsonObject item = new JsonObject();
                item.add("id", tab.get("id"));
                item.add("topicId", tab.get("album"));
                item.add("typeCode", tab.get("typeCode"));
                item.add("title", topic.getAsJsonObject().get("name"));
                item.addProperty("productCode", productCode);
                item.addProperty("index", topics.size());
                topics.add(item);
            }
        }
        info.remove("tabs");
        info.add("topicList", topics);
        info.getAsJsonObject("vipInfo").addProperty("productCode", productCode);
        return ok("categoryInfo", info);
    }

    /**
     * the VIP packages of a product (VipAllResponse, the VIP zone's recommend page): browse.json "vipPackages" of that
     * product code, each package's VIP albums ("vipAlbums") as its tiles, which open the album (type code 1024)
     */
    private JsonObject vipPackages(String productCode) {
        JsonElement packages = productCode == null ? null : mVipPackages.get(productCode);
        if (packages == null) {
            return error("no VIP packages of product " + productCode);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : packages.getAsJsonArray()) {
            JsonObject vipPackage = element.getAsJsonObject().deepCopy();
            JsonArray tiles = new JsonArray();
            for (JsonElement albumId : vipPackage.getAsJsonArray("albums")) {
                JsonObject album = mVipAlbums.getAsJsonObject(albumId.getAsString());
                JsonObject showInfo = new JsonObject();
                showInfo.add("title", album.get("title"));
                showInfo.add("subTitle", album.get("subTitle"));
                showInfo.addProperty("frontPic", PICTURE);
                JsonObject vipInfo = new JsonObject();
                vipInfo.add("vipId", album.getAsJsonObject("vipInfo").get("vipId"));
                JsonObject tile = new JsonObject();
                tile.addProperty("id", albumId.getAsLong());
                tile.addProperty("typeCode", "1024");
                tile.addProperty("productCode", productCode);
                tile.add("title", album.get("title"));
                tile.add("showInfo", showInfo);
                tile.add("vipInfo", vipInfo);
                // a TileShowBean as Gson reads it: the tile is its core data
                JsonObject showBean = new JsonObject();
                showBean.add("coreData", tile);
                tiles.add(showBean);
            }
            vipPackage.remove("albums");
            vipPackage.addProperty("productCode", Integer.parseInt(productCode));
            vipPackage.add("tileShowBeans", tiles);
            list.add(vipPackage);
        }
        return ok("vipPackageList", list);
    }

    /** an actor's detail (sceneCode NewTvActorDetail): a virtual column of its information, one of its works */
    private JsonObject actor(String id) {
        JsonElement actor = id == null ? null : mActors.get(id);
        if (actor == null) {
            return error("no actor " + id);
        }
        JsonObject showInfo = new JsonObject();
        showInfo.add("title", actor.getAsJsonObject().get("name"));
        showInfo.add("desc", actor.getAsJsonObject().get("summary"));
        JsonObject actorInfo = new JsonObject();
        actorInfo.add("career", actor.getAsJsonObject().get("career"));
        JsonObject person = new JsonObject();
        person.addProperty("id", Long.parseLong(id));
        person.add("title", showInfo.get("title"));
        person.add("showInfo", showInfo);
        person.add("actorInfo", actorInfo);
        JsonArray people = new JsonArray();
        people.add(person);
        JsonObject works = actorWorks(id).getAsJsonArray("columns").get(0).getAsJsonObject();
        JsonArray subColumns = new JsonArray();
        subColumns.add(works.deepCopy());
        works.add("subColumns", subColumns);
        works.addProperty("subType", ACTOR_WORKS);
        JsonArray columns = new JsonArray();
        columns.add(virtualColumn(ACTOR_INFORMATION, people));
        columns.add(works);
        return ok("columns", columns);
    }

    /** the titles an actor plays in (the actor page's works and recommendations) */
    private JsonObject actorWorks(String id) {
        JsonElement actor = id == null ? null : mActors.get(id);
        if (actor == null) {
            return error("no actor " + id);
        }
        JsonArray tiles = new JsonArray();
        for (JsonElement titleId : actor.getAsJsonObject().getAsJsonArray("titles")) {
            JsonObject title = title(titleId.getAsString());
            if (title != null) {
                tiles.add(tile(title, tiles.size()));
            }
        }
        JsonObject column = virtualColumn(0, tiles);
        column.addProperty("title", "Works");
        // the works column's id (DataColumns.columnId), by which the actor page finds its tab: the actor's id
        column.addProperty("id", id);
        JsonArray columns = new JsonArray();
        columns.add(column);
        return ok("columns", columns);
    }

    private static JsonObject virtualColumn(int subType, JsonArray tiles) {
        JsonObject column = new JsonObject();
        column.addProperty("type", VIRTUAL_COLUMN);
        column.addProperty("subType", subType);
        column.add("tiles", tiles);
        return column;
    }

    private JsonObject tag(String tagId) {
        JsonElement tag = tagId == null ? null : mTags.get(tagId);
        if (tag == null) {
            return error("no tag " + tagId);
        }
        JsonArray tiles = new JsonArray();
        for (JsonElement element : mTitles) {
            JsonObject title = element.getAsJsonObject();
            for (JsonElement titleTag : title.getAsJsonArray("tags")) {
                if (titleTag.getAsString().equals(tagId)) {
                    tiles.add(tile(title, tiles.size()));
                }
            }
        }
        return labelPage(tag.getAsJsonObject().get("name").getAsString(), tiles);
    }

    /** a category's titles (from start, rows of them) whose filters hold each value the query gives a filter of the category */
    private JsonObject categoryDetail(Map<String, String> query) {
        JsonElement category = mCategories.get(String.valueOf(query.get("categoryId")));
        if (category == null) {
            return error("no category " + query.get("categoryId"));
        }
        List<String> fields = new ArrayList<>();
        for (JsonElement filter : category.getAsJsonObject().getAsJsonArray("filters")) {
            fields.add(filter.getAsJsonObject().get("fieldName").getAsString());
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement titleId : category.getAsJsonObject().getAsJsonArray("titles")) {
            JsonObject title = title(titleId.getAsString());
            boolean matches = title != null;
            for (String field : fields) {
                String value = query.get(field);
                JsonElement held = matches ? title.getAsJsonObject("filters").get(field) : null;
                if (value != null && !"-1".equals(value) && (held == null || !value.equals(held.getAsString()))) {
                    matches = false;
                }
            }
            if (matches) {
                found.add(title);
            }
        }
        int start = number(query.get("start"), 0);
        int rows = number(query.get("rows"), found.size());
        JsonArray tiles = new JsonArray();
        for (int i = Math.max(start, 0); i < found.size() && tiles.size() < rows; i++) {
            tiles.add(tile(found.get(i), i));
        }
        JsonObject answer = ok("tiles", tiles);
        answer.addProperty("totalCount", found.size());
        return answer;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** medias: the JSON list of {"id": …} that the caller passes on (a spoken search's results) */
    private JsonObject medias(String medias) {
        JsonArray asked;
        try {
            asked = JsonParser.parseString(String.valueOf(medias)).getAsJsonArray();
        } catch (RuntimeException e) {
            return error("medias is no list: " + medias);
        }
        JsonArray tiles = new JsonArray();
        for (JsonElement media : asked) {
            JsonElement id = media.isJsonObject() ? media.getAsJsonObject().get("id") : null;
            JsonObject title = id == null ? null : title(id.getAsString());
            if (title != null) {
                tiles.add(tile(title, tiles.size()));
            }
        }
        return labelPage("", tiles);
    }

    private JsonObject searchResult(String keyWord) {
        JsonArray tiles = new JsonArray();
        for (JsonObject title : matching(keyWord)) {
            JsonObject tile = tile(title, tiles.size());
            if (title.has("subscribeTime")) {
                // a title coming soon (its release time) is the search's accurate result: a full-row card, booked from it
                tile.getAsJsonObject("showInfo").addProperty("fullRowCard", 1);
                tile.getAsJsonObject("showInfo").add("subscribeTime", title.get("subscribeTime"));
                JsonObject vodInfo = new JsonObject();
                vodInfo.addProperty("mtype", 1);
                tile.add("vodInfo", vodInfo);
            }
            tiles.add(tile);
        }
        JsonArray tabs = new JsonArray();
        if (tiles.size() > 0) {
            JsonObject column = new JsonObject();
            column.addProperty("title", "Titles");
            column.addProperty("searchCardObjType", SEARCH_CARD_VOD);
            column.addProperty("total", tiles.size());
            column.add("tiles", tiles);
            JsonArray columns = new JsonArray();
            columns.add(column);
            JsonObject tab = new JsonObject();
            tab.addProperty("title", "All");
            tab.addProperty("searchTabObjType", SEARCH_TAB_ALL);
            tab.add("columns", columns);
            tabs.add(tab);
        }
        return ok("tabLists", tabs);
    }

    /** the titles recommended where a search finds none (RelatedRecommendEntity): one page (from 1), one column of tiles */
    private JsonObject searchRecommended(int page, int size) {
        JsonArray tiles = new JsonArray();
        for (int i = Math.max(page - 1, 0) * size; i < mSearchRecommended.size() && tiles.size() < size; i++) {
            JsonObject title = title(mSearchRecommended.get(i).getAsString());
            if (title != null) {
                tiles.add(tile(title, tiles.size()));
            }
        }
        JsonObject column = new JsonObject();
        column.addProperty("id", 1);
        column.addProperty("title", "Recommended");
        column.addProperty("templateId", COLUMN_TEMPLATE);
        column.add("tiles", tiles);
        JsonArray columns = new JsonArray();
        columns.add(column);
        return ok("columns", columns);
    }

    private List<JsonObject> matching(String keyWord) {
        List<JsonObject> found = new ArrayList<>();
        String typed = keyWord == null ? "" : keyWord.trim().toLowerCase(Locale.ROOT);
        if (typed.isEmpty()) {
            return found;
        }
        for (JsonElement element : mTitles) {
            JsonObject title = element.getAsJsonObject();
            String name = title.get("title").getAsString().toLowerCase(Locale.ROOT);
            StringBuilder initials = new StringBuilder();
            for (String word : name.split("\\s+")) {
                if (!word.isEmpty()) {
                    initials.append(word.charAt(0));
                }
            }
            if (name.contains(typed) || initials.toString().startsWith(typed)) {
                found.add(title);
            }
        }
        return found;
    }

    private JsonObject title(String id) {
        for (JsonElement element : mTitles) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** a title as the program's tiles carry it (DataTile) */
    private static JsonObject tile(JsonObject title, int index) {
        JsonObject showInfo = new JsonObject();
        showInfo.add("title", title.get("title"));
        showInfo.add("desc", title.get("summary"));
        showInfo.addProperty("frontPic", PICTURE);
        JsonObject tile = new JsonObject();
        tile.add("id", title.get("id"));
        tile.addProperty("index", index);
        tile.add("title", title.get("title"));
        tile.add("typeCode", title.get("typeCode"));
        tile.add("productCode", title.get("productCode"));
        tile.add("showInfo", showInfo);
        tile.addProperty("imageUrl", PICTURE);
        return tile;
    }

    private static JsonObject word(String name) {
        JsonObject word = new JsonObject();
        word.addProperty("wordName", name);
        word.addProperty("productCode", "1");
        return word;
    }

    private static JsonObject words(JsonArray words) {
        JsonObject answer = ok("wordList", words);
        answer.addProperty("total", words.size());
        return answer;
    }

    private static JsonObject labelPage(String name, JsonArray tiles) {
        JsonObject answer = ok("tiles", tiles);
        answer.addProperty("name", name);
        answer.addProperty("total", tiles.size());
        answer.addProperty("totalCount", tiles.size());
        return answer;
    }

    private static JsonObject ok(String name, JsonElement content) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", 0);
        if (name != null) {
            answer.add(name, content);
        }
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("resultCode", 1);
        answer.addProperty("errorCode", 1);
        answer.addProperty("errorMsg", message);
        return answer;
    }

    // ---- play ability

    /**
     * the device's play ability (PlayAdapter reads "ability" as JSON text): the entry of params.json "playAbility"
     * named by the first 24 characters of the device id (the key of the program's own ability table), else its "*"
     */
    private JsonObject playAbility(String deviceId) {
        if (deviceId == null || deviceId.trim().length() < 24) {
            return error("no device id");
        }
        JsonObject abilities = mParams.getAsJsonObject("playAbility");
        JsonElement ability = abilities.has(deviceId.trim().substring(0, 24))
                ? abilities.get(deviceId.trim().substring(0, 24)) : abilities.get("*");
        JsonObject answer = ok(null, null);
        answer.addProperty("ability", ability.toString());
        return answer;
    }

    // ---- rank

    /** a rank page: its categories; the one asked for (else the first) with its lists and one list's titles */
    private JsonObject rankPage(String id, String categoryId, String searchCategoryId) {
        JsonElement page = id == null ? null : mRanks.getAsJsonObject("rankPages").get(id);
        if (page == null) {
            return error("no rank page " + id);
        }
        JsonArray categoryIds = page.getAsJsonObject().getAsJsonArray("categories");
        String shown = categoryIds.get(0).getAsString();
        for (JsonElement element : categoryIds) {
            if (element.getAsString().equals(categoryId)) {
                shown = categoryId;
            }
        }
        JsonArray categories = new JsonArray();
        for (JsonElement element : categoryIds) {
            boolean asked = element.getAsString().equals(shown);
            JsonObject category = rankCategoryInfo(element.getAsString(), asked ? searchCategoryId : null);
            if (!asked) {
                // only the category shown carries its lists and titles; the others are asked for when chosen
                category.remove("searchCategorys");
                category.remove("searchResult");
            }
            categories.add(category);
        }
        JsonObject separate = new JsonObject();
        separate.add("title", page.getAsJsonObject().get("title"));
        separate.addProperty("iconPic", "{server}/img/icon.png");
        separate.add("subCategoryList", categories);
        return ok("separateCategory", separate);
    }

    /** a rank category with its lists and the list asked for (else the first), or an error for an unknown one */
    private JsonObject rankCategory(String categoryId, String searchCategoryId) {
        JsonObject category = rankCategoryInfo(categoryId, searchCategoryId);
        if (category == null) {
            return error("no rank category " + categoryId);
        }
        return ok("categoryInfo", category);
    }

    private JsonObject rankCategoryInfo(String categoryId, String searchCategoryId) {
        JsonElement category = categoryId == null ? null : mRanks.getAsJsonObject("rankCategories").get(categoryId);
        if (category == null) {
            return null;
        }
        JsonArray lists = category.getAsJsonObject().getAsJsonArray("lists");
        JsonObject shown = lists.get(0).getAsJsonObject();
        JsonArray searchCategorys = new JsonArray();
        for (JsonElement element : lists) {
            JsonObject list = element.getAsJsonObject();
            JsonObject searchCategory = new JsonObject();
            searchCategory.addProperty("index", String.valueOf(searchCategorys.size()));
            searchCategory.addProperty("searchCategoryId", list.get("searchCategoryId").getAsString());
            searchCategory.add("title", list.get("title"));
            searchCategory.addProperty("typeCode", "");
            searchCategorys.add(searchCategory);
            if (list.get("searchCategoryId").getAsString().equals(searchCategoryId)) {
                shown = list;
            }
        }
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement titleId : shown.getAsJsonArray("titles")) {
            JsonObject title = title(titleId.getAsString());
            if (title != null) {
                ranked.add(title);
            }
        }
        ranked.sort((a, b) -> Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble()));
        JsonArray tiles = new JsonArray();
        for (JsonObject title : ranked) {
            JsonObject tile = tile(title, tiles.size());
            tile.getAsJsonObject("showInfo").addProperty("score", title.get("score").getAsString());
            tiles.add(tile);
        }
        JsonObject column = new JsonObject();
        column.add("tiles", tiles);
        JsonArray columns = new JsonArray();
        columns.add(column);
        JsonObject searchResult = new JsonObject();
        searchResult.addProperty("searchCategoryId", shown.get("searchCategoryId").getAsString());
        searchResult.add("columns", columns);
        JsonObject info = new JsonObject();
        info.addProperty("categoryId", categoryId);
        info.add("title", category.getAsJsonObject().get("title"));
        info.addProperty("typeCode", "");
        info.add("searchCategorys", searchCategorys);
        info.add("searchResult", searchResult);
        return info;
    }

    // ---- filter pages in the category routes (cascade and dual-category filter pages)

    /**
     * a filter page as a category (CategoryInfoV2): its categories as search categories numbered from 1, as the side bar
     * reads them (DualSidebarLayout.focusOnSelectedItem focuses list position index - 1) (typeCode 1: the filters' own,
     * data type filters; the others their titles), and the result of the one asked for (else the default, else the first)
     */
    private JsonObject filterCategoryInfo(String pageId, String searchCategoryId) {
        JsonArray categories = mFilterPages.getAsJsonObject(pageId).getAsJsonArray("categories");
        String shown = null;
        JsonArray searchCategorys = new JsonArray();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            String id = category.get("categoryId").getAsString();
            JsonObject searchCategory = new JsonObject();
            searchCategory.addProperty("index", searchCategorys.size() + 1);
            searchCategory.addProperty("searchCategoryId", id);
            searchCategory.add("title", category.get("title"));
            searchCategory.addProperty("dataType", category.has("typeCode") ? "filters" : "tiles");
            searchCategory.addProperty("typeCode", "");
            searchCategorys.add(searchCategory);
            if (id.equals(searchCategoryId) || (shown == null && category.has("default"))) {
                shown = id;
            }
        }
        if (shown == null) {
            shown = searchCategorys.get(0).getAsJsonObject().get("searchCategoryId").getAsString();
        }
        JsonObject info = new JsonObject();
        info.addProperty("categoryId", pageId);
        info.addProperty("productCode", "1");
        info.addProperty("typeCode", "");
        info.add("title", mFilterPages.getAsJsonObject(pageId).get("title"));
        info.add("displayTitle", mFilterPages.getAsJsonObject(pageId).get("title"));
        info.add("searchCategorys", searchCategorys);
        info.add("searchResult", filterSearchResult(shown, new HashMap<>()));
        return info;
    }

    /**
     * a filter category's result: the filters of the filters' own category (typeCode 1 of its page), else its titles,
     * one page of them (pageNum, pageSize), holding each value that filterStr (a JSON list of fieldName and value) chooses
     */
    private JsonObject filterSearchResult(String categoryId, Map<String, String> query) {
        JsonObject result = new JsonObject();
        result.addProperty("searchCategoryId", categoryId);
        for (Map.Entry<String, JsonElement> page : mFilterPages.entrySet()) {
            for (JsonElement category : page.getValue().getAsJsonObject().getAsJsonArray("categories")) {
                if (category.getAsJsonObject().get("categoryId").getAsString().equals(categoryId)
                        && category.getAsJsonObject().has("typeCode") && !query.containsKey("filterStr")) {
                    JsonObject filters = new JsonObject();
                    filters.add("filters", mCategories.getAsJsonObject(categoryId).get("filters"));
                    result.add("filtersData", filters);
                    return result;
                }
            }
        }
        Map<String, String> asked = new HashMap<>();
        asked.put("categoryId", categoryId);
        int size = number(query.get("pageSize"), 30);
        asked.put("start", String.valueOf((Math.max(number(query.get("pageNum"), 1), 1) - 1) * size));
        asked.put("rows", String.valueOf(size));
        if (query.get("filterStr") != null) {
            for (JsonElement option : JsonParser.parseString(query.get("filterStr")).getAsJsonArray()) {
                asked.put(option.getAsJsonObject().get("fieldName").getAsString(), option.getAsJsonObject().get("value").getAsString());
            }
        }
        JsonObject detail = categoryDetail(asked);
        for (JsonElement tile : detail.getAsJsonArray("tiles")) {
            // the report fields a result tile carries (the result list reports a click with them)
            JsonObject logInfo = new JsonObject();
            logInfo.addProperty("curpageid", categoryId);
            logInfo.add("objecttype", tile.getAsJsonObject().get("typeCode"));
            logInfo.add("objectid", tile.getAsJsonObject().get("id"));
            tile.getAsJsonObject().add("logInfo", logInfo);
        }
        JsonObject column = new JsonObject();
        column.add("tiles", detail.get("tiles"));
        column.add("totalCount", detail.get("totalCount"));
        JsonArray columns = new JsonArray();
        columns.add(column);
        result.add("columns", columns);
        return result;
    }

    /** a dual-category filter page (doubleCategory): the filter page of that id as its one sub-category */
    private JsonObject dualCategory(String id) {
        if (id == null || !mFilterPages.has(id)) {
            return error("no filter page " + id);
        }
        JsonArray subCategories = new JsonArray();
        subCategories.add(filterCategoryInfo(id, null));
        JsonObject doubleCategory = new JsonObject();
        doubleCategory.add("title", mFilterPages.getAsJsonObject(id).get("title"));
        doubleCategory.addProperty("productCode", "1");
        doubleCategory.add("subCategoryList", subCategories);
        return ok("doubleCategory", doubleCategory);
    }

    /** a day-recommend column: its titles' tiles in the column's order, or an error for an unknown column */
    private JsonObject recommendColumn(String columnId) {
        JsonElement recommended = columnId == null ? null : mRanks.getAsJsonObject("recommendColumns").get(columnId);
        if (recommended == null) {
            return error("no column " + columnId);
        }
        JsonArray tiles = new JsonArray();
        for (JsonElement titleId : recommended.getAsJsonObject().getAsJsonArray("titles")) {
            JsonObject title = title(titleId.getAsString());
            if (title != null) {
                JsonObject vodInfo = new JsonObject();
                vodInfo.add("worksAge", title.getAsJsonObject("filters").get("year"));
                JsonObject tile = tile(title, tiles.size());
                tile.add("vodInfo", vodInfo);
                tiles.add(tile);
            }
        }
        JsonObject column = new JsonObject();
        column.addProperty("id", Long.parseLong(columnId));
        column.add("title", recommended.getAsJsonObject().get("title"));
        column.add("tiles", tiles);
        return ok("column", column);
    }
}
