package com.ju.juui.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.juui.init.config.specific.HookClassList;
import com.ju.main.launcher.AppStartTest;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.LauncherActivityHookEvent;
import com.ju.middleware.app.init.AbsHookClassList;
import com.ju.middleware.app.init.HookClassBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import server.AccountServer;
import server.LocalContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The program's start under Robolectric, its host here: the manifest's Application boots, then the launcher
 * activity (or what -Dstart names) starts as a launcher or another app would start it. It prints the screen's view
 * tree with its texts and saves a PNG of it (target/start/screen.png).
 *
 * <pre>
 * mvn -q test -Dtest=ProgramStart [-Dstart=TARGET] [-Dextras=key=value;key:bool=true;key:int=1;key:long=1] [-Dkeys=KEY,KEY] [-Dstart.log=true]
 * TARGET: an activity class name, a ju://host/path route, or action:ACTION (an implicit intent); keys: the remote's
 * keys pressed on the page shown (names of KeyEvent.KEYCODE_*: DPAD_DOWN, DPAD_CENTER, BACK…; WAIT: a second, no key); start.log prints the
 * program's log
 * </pre>
 * The program's servers are answered by stubs/server/LocalContentServer on 127.0.0.1 (surefire's argLine names the
 * hosts file stubs/server/hosts; the server points the JVM's http proxy at itself).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ProgramStart {

    private static final int MAX_HOPS = 5;
    /** the pages that the last launch's pages covered, the latest first */
    private static final java.util.ArrayDeque<Activity> COVERED = new java.util.ArrayDeque<>();

    private static LocalContentServer sContentServer;
    private static AccountServer sAccountServer;
    private static Application sHostedApp;

    /**
     * Before the Application boots: the consent screens run in a process of their own, which this host does not have
     * (AppStartTest); the content servers are reached through the JVM's proxy and hosts settings, pointed at this
     * machine.
     */
    @BeforeClass
    public static void startHost() throws Exception {
        AppStartTest.startConsentProcess();
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        sContentServer = LocalContentServer.start().pointHttpProxyHere();
        System.out.println("content server: " + sContentServer.getBaseUrl());
        // sign-in, member, billing, appointment and update servers (https through the proxy it points here)
        sAccountServer = AccountServer.start(sContentServer.getPort()).pointProxiesHere();
    }

    /**
     * What the TV's system does for a playing page, and this host does not by itself: windows out of touch mode, free room on its flash, Android's MediaPlayer finds
     * media (ten minutes of it) behind every data source and reports its first frame rendered, each SurfaceView of a page gets its surface once laid out
     * (the window's compositor creates it on the TV), and each laid-out page is drawn once, so views know their
     * place on screen; a web page that the servers answer is reported loaded to its WebView's client.
     */
    private static void hostPlayback(Application app) {
        if (app == sHostedApp) {
            return;
        }
        sHostedApp = app;
        // a TV has no touch screen: its windows start out of touch mode, so a page's own requestFocus takes
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        // the TV has the VOD package installed, the program's SuperApp build, which the program's jumps open pages in
        android.content.pm.PackageInfo vod = new android.content.pm.PackageInfo();
        vod.packageName = "com.fenmevik.tv.vod";
        vod.applicationInfo = new android.content.pm.ApplicationInfo();
        vod.applicationInfo.packageName = vod.packageName;
        vod.applicationInfo.metaData = new android.os.Bundle();
        vod.applicationInfo.metaData.putString("package_version", "SuperApp");
        shadowOf(app.getPackageManager()).installPackage(vod);
        // the TV is past its first setup (the program brings its home page back only then)
        android.provider.Settings.Global.putInt(app.getContentResolver(), android.provider.Settings.Global.DEVICE_PROVISIONED, 1);
        // the TV's flash has room for what the program downloads (this host reports no blocks unless told)
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // the TV's player finds ten minutes of media behind each source; it tells its first frame and filled buffer
        // whenever a prepared media starts (HostMediaPlayer)
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source ->
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10 * 60 * 1000, 0));
        java.util.Set<View> created = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());
        java.util.Map<View, String> loaded = new java.util.WeakHashMap<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                View decor = activity.getWindow().getDecorView();
                // the window's focused view, which Activity.getCurrentFocus answers on the TV (Robolectric keeps its own)
                shadowOf(activity).setCurrentFocus(decor.findFocus());
                decor.getViewTreeObserver().addOnGlobalFocusChangeListener((from, to) -> shadowOf(activity).setCurrentFocus(to));
                decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    createSurfaces(decor, created);
                    loadPages(decor, loaded);
                    if (decor.getWidth() > 0) {
                        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
                    }
                });
            }

            @Override
            public void onActivityPreCreated(Activity activity, android.os.Bundle state) {
                outOfTouchMode(activity);
            }

            @Override public void onActivityCreated(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /**
     * A view not yet in a window (a page's own requestFocus in onCreate) takes its touch mode from the framework's
     * default, a touch screen's in this host: the page's views read the TV's, none.
     */
    private static void outOfTouchMode(Activity activity) {
        android.content.res.Resources shown = activity.getResources();
        int touchMode = shown.getIdentifier("config_defaultInTouchMode", "bool", "android");
        android.content.res.Resources tv = new android.content.res.Resources(shown.getClassLoader()) {
            @Override
            public boolean getBoolean(int id) {
                return id != touchMode && super.getBoolean(id);
            }
        };
        tv.setImpl(shown.getImpl());
        setField(android.view.ContextThemeWrapper.class, "mResources", activity, tv);
    }

    private static void setField(Class<?> type, String name, Object owner, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void createSurfaces(View view, java.util.Set<View> created) {
        if (view instanceof android.view.SurfaceView && view.getWidth() > 0 && created.add(view)) {
            // the compositor's surface, which the player takes from the holder (this host's holder hands out none)
            org.robolectric.shadows.ShadowSurfaceView shadow = shadowOf((android.view.SurfaceView) view);
            android.view.Surface surface = new android.view.Surface(new android.graphics.SurfaceTexture(0));
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = new org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder() {
                @Override
                public android.view.Surface getSurface() {
                    return surface;
                }
            };
            for (android.view.SurfaceHolder.Callback callback : shadow.getFakeSurfaceHolder().getCallbacks()) {
                holder.addCallback(callback);
            }
            setField(org.robolectric.shadows.ShadowSurfaceView.class, "fakeSurfaceHolder", shadow, holder);
            for (android.view.SurfaceHolder.Callback callback : new java.util.ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(android.graphics.PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                createSurfaces(((ViewGroup) view).getChildAt(i), created);
            }
        }
    }

    /**
     * The TV's WebView fetches the page it is asked to load and tells its client when the page has started and
     * finished; this host's WebView loads nothing. A page asked by loadUrl that the program's servers (the stand-ins,
     * through the JVM's proxy settings) answer is reported to the view's client, once for each URL asked.
     */
    private static void loadPages(View view, java.util.Map<View, String> loaded) {
        if (view instanceof android.webkit.WebView) {
            android.webkit.WebView web = (android.webkit.WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            if (url != null && !url.equals(loaded.put(web, url)) && web.getWebViewClient() != null && answered(url)) {
                web.getWebViewClient().onPageStarted(web, url, null);
                web.getWebViewClient().onPageFinished(web, url);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                loadPages(((ViewGroup) view).getChildAt(i), loaded);
            }
        }
    }

    private static boolean answered(String url) {
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                return connection.getResponseCode() == 200;
            } finally {
                connection.disconnect();
            }
        } catch (java.io.IOException e) {
            return false;
        }
    }

    @AfterClass
    public static void stopHost() {
        sAccountServer.stop();
        sContentServer.stop();
    }

    @Test
    public void start() throws Exception {
        String target = System.getProperty("start", "");
        Activity home = null;
        if (!target.isEmpty()) {
            // pages open once the program's system init is complete, which comes with its home page (AbstractActivity):
            // the program runs, as on the TV, before another page or app asks for TARGET
            home = launch("", "");
            // covered by the page asked for, as on the TV: paused and stopped, in front again when that one finishes
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(home);
        }
        Activity shown = launch(target, System.getProperty("extras", ""));
        // a page that a key opens comes in front and takes the next keys, as on the TV; the one it covers is paused and
        // stopped, and is in front again when the page finishes (BACK). The licence alert that the program opens by
        // itself over its pages (PlayAuthStartTest; BACK there ends the program) is left aside, as the job tests do.
        java.util.ArrayDeque<Activity> behind = new java.util.ArrayDeque<>(COVERED);
        if (home != null && home != shown && !home.isFinishing()) {
            behind.addLast(home);
        }
        android.app.Instrumentation tv = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (String key : System.getProperty("keys", "").split(",")) {
            if (key.equals("WAIT")) {
                // a second passes with no key, as a viewer waits (pages that act after a time without keys)
                for (int step = 0; step < 4; step++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                }
            } else if (!key.isEmpty()) {
                press(shown, android.view.KeyEvent.keyCodeFromString("KEYCODE_" + key));
                System.out.println("key " + key + ": focus on " + keyWindow(shown).findFocus());
            }
            // the pages that the key, or the time waited, opened and closed
            if (!key.isEmpty()) {
                for (Intent opened; (opened = shadowOf(shown.getApplication()).getNextStartedActivity()) != null; ) {
                    System.out.println("opened: " + opened.getComponent().getClassName() + " " + opened.getExtras());
                    if (opened.getComponent().getClassName().endsWith(".LicenseAuthAlertActivity")) {
                        continue;
                    }
                    behind.push(shown);
                    tv.callActivityOnPause(shown);
                    tv.callActivityOnStop(shown);
                    shown = Robolectric.buildActivity(Class.forName(hooked(opened.getComponent().getClassName()))
                            .asSubclass(Activity.class), opened).setup().windowFocusChanged(true).get();
                    for (int step = 0; step < 12; step++) {
                        Thread.sleep(250);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                    }
                }
                while (shown.isFinishing() && !behind.isEmpty()) {
                    close(shown);
                    Activity finished = shown;
                    shown = behind.pop();
                    if (!shown.isFinishing()) {
                        tv.callActivityOnRestart(shown);
                        tv.callActivityOnStart(shown);
                        returnResult(finished, shown);
                        tv.callActivityOnResume(shown);
                        // and its fragments, as the TV's resume does after onResume
                        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, shown, "onPostResume");
                        System.out.println("back to: " + shown.getClass().getName());
                    }
                }
            }
        }
        close(shown);
        View root = shown.getWindow().getDecorView();
        System.out.println("screen: " + shown.getClass().getName() + (shown.isFinishing() ? " (finishing)" : ""));
        print(root, "");
        save(root, new File("target/start/screen.png"));
        // the toasts shown on the way, as the TV shows them over the pages
        for (android.widget.Toast toast : shadowOf(shown.getApplication()).getShownToasts()) {
            System.out.println("toast:");
            if (toast.getView() != null) {
                print(toast.getView(), "  ");
            }
        }
        // a page that shows its content in a dialog: the dialog's window, over the page (not the home page's start
        // cover, on a thread of its own, which goes on the TV once drawn a few times; see keyWindow)
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().getHandler() != null
                && dialog.getWindow().getDecorView().getHandler().getLooper() == Looper.getMainLooper()) {
            System.out.println("dialog: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "");
            save(dialog.getWindow().getDecorView(), new File("target/start/dialog.png"));
        }
        if (keyWindow(shown) != root && (dialog == null || keyWindow(shown) != dialog.getWindow().getDecorView())) {
            System.out.println("popup:");
            print(keyWindow(shown), "");
            save(keyWindow(shown), new File("target/start/popup.png"));
        }
        // and what the program then puts in front of it (its licence check runs up to 10 s after the home page shows)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Intent next = shadowOf(shown.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            Activity front = Robolectric.buildActivity(Class.forName(hooked(next.getComponent().getClassName()))
                    .asSubclass(Activity.class), next).setup().windowFocusChanged(true).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            System.out.println("in front: " + front.getClass().getName());
            print(front.getWindow().getDecorView(), "");
        }
    }

    /**
     * Starts TARGET (see above; empty: the launcher) as the TV would, and the activities that it starts in turn, up
     * to MAX_HOPS; returns the last one.
     */
    public static Activity launch(String target, String extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        hostPlayback(app);
        Intent intent = target.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : target.startsWith("action:") ? new Intent(target.substring("action:".length()))
                : target.contains("://") ? new Intent(Intent.ACTION_VIEW, Uri.parse(target))
                : new Intent().setClassName(app, target);
        assertNotNull("no launcher activity in the manifest", intent);
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                // key:bool=, key:int=, key:long= give the typed extras that the program's callers put; a key alone, text
                String key = pair.substring(0, eq), value = pair.substring(eq + 1);
                if (key.endsWith(":bool")) {
                    intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
                } else if (key.endsWith(":int")) {
                    intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                } else if (key.endsWith(":long")) {
                    intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        if (target.startsWith("ju://")) {
            // a route goes through the program's own router, as the program's callers start it
            Class.forName("com.ju.router.JuRouter").getMethod("init", android.content.Context.class).invoke(null, app);
            // in the form the program's callers use: the host names the component, which is set up before its route
            String host = Uri.parse(target).getHost();
            Object request = Class.forName("com.ju.router.JuUriRequest")
                    .getConstructor(android.content.Context.class, String.class, String.class)
                    .newInstance(app, host, target.substring(("ju://" + host).length()));
            if (intent.getExtras() != null) {
                request.getClass().getMethod("putExtras", android.os.Bundle.class).invoke(request, intent.getExtras());
            }
            // started from outside an activity, as another app starts it: in a new task
            request.getClass().getMethod("setIntentFlags", int.class).invoke(request, Intent.FLAG_ACTIVITY_NEW_TASK);
            request.getClass().getMethod("start").invoke(request);
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull("the route started no activity: " + target, intent);
        } else if (!target.isEmpty() && intent.getComponent() != null
                && android.app.Service.class.isAssignableFrom(Class.forName(target))) {
            // a service of the manifest, started as the system starts it (for another app, or for the program's own
            // restart): it runs, and the start follows the page that it opens (StartMainProcessService: after 10.5 s)
            Robolectric.buildService(Class.forName(target).asSubclass(android.app.Service.class), intent).create()
                    .startCommand(0, 1);
            // (the licence alert that the program opens by itself meanwhile is left aside, as below)
            for (int step = 0; step < 60 && ((intent = shadowOf(app).getNextStartedActivity()) == null
                    || intent.getComponent().getClassName().endsWith(".LicenseAuthAlertActivity")); step++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            assertNotNull("the service opened no page: " + target, intent);
        } else if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(app.getPackageManager()));
            if (intent.getComponent() == null && target.startsWith("action:")) {
                // an action that no activity answers is a broadcast (a voice command of the speech service): the
                // manifest's receivers take it, and the start follows the page they open
                app.sendBroadcast(intent);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                intent = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull("no activity answers " + target, intent == null ? null : intent.getComponent());
        }
        // started as the TV's launcher starts it: its task in front (the program's, where the page runs, whichever
        // package the caller named)
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(app, intent.getComponent().getClassName());
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        Activity shown = null;
        COVERED.clear();
        for (int hop = 0; intent != null && hop < MAX_HOPS; hop++) {
            System.out.println("start: " + intent);
            if (shown != null && !shown.isFinishing()) {
                // covered by the page it opens, as on the TV: paused and stopped, in front again when that one finishes
                COVERED.push(shown);
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(shown);
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(shown);
            }
            Class<? extends Activity> type = Class.forName(hooked(intent.getComponent().getClassName())).asSubclass(Activity.class);
            // in front, as on the TV: its window has the focus
            shown = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
            // 3 s pass, on the clock and for the program's own threads (pages build their cards off the main thread)
            for (int step = 0; step < 12; step++) {
                Thread.sleep(250);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            intent = shadowOf(app).getNextStartedActivity();
            // the licence alert that the program opens by itself over a TARGET is left aside, as after a key
            while (!target.isEmpty() && intent != null && intent.getComponent().getClassName().endsWith(".LicenseAuthAlertActivity")) {
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        assertNotNull(shown);
        return shown;
    }

    /**
     * A page that finished itself leaves the screen as on the TV (Robolectric leaves that to its caller): paused if in
     * front, stopped, destroyed, its window removed, so that the program does what it does on leaving.
     */
    private static void close(Activity page) {
        if (!page.isFinishing() || page.isDestroyed()) {
            return;
        }
        android.app.Instrumentation tv = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        if (page.isResumed()) {
            tv.callActivityOnPause(page);
            tv.callActivityOnStop(page);
        }
        tv.callActivityOnDestroy(page);
        if (page.getWindow().getDecorView().isAttachedToWindow()) {
            page.getWindowManager().removeViewImmediate(page.getWindow().getDecorView());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A page that another started for a result hands it back as on the TV (Robolectric leaves that to its caller): the
     * page it covered gets it, before it resumes.
     */
    private static void returnResult(Activity finished, Activity caller) throws Exception {
        Object tv = shadowOf(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
        java.lang.reflect.Method started = tv.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
        started.setAccessible(true);
        Object request;
        try {
            request = started.invoke(tv, finished.getIntent());
        } catch (java.lang.reflect.InvocationTargetException notStartedHere) {
            return;
        }
        Field code = request.getClass().getDeclaredField("requestCode");
        code.setAccessible(true);
        if (code.getInt(request) >= 0) {
            System.out.println("result " + shadowOf(finished).getResultCode() + " to: " + caller.getClass().getName());
            shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                    shadowOf(finished).getResultIntent());
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A key of the remote, as the TV delivers it: at the clock's time (the page takes a key repeated at once for a long
     * press), into the window's input queue (ViewRootImpl), where a key that no
     * view takes moves the focus; then 1 s passes.
     */
    public static void press(Activity page, int code) throws InterruptedException {
        long now = android.os.SystemClock.uptimeMillis();
        if (!keyWindow(page).hasWindowFocus()) {
            ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(keyWindow(page).getViewRootImpl()))
                    .callWindowFocusChanged(true);
        }
        for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            keyWindow(page).getViewRootImpl().dispatchInputEvent(new android.view.KeyEvent(now, now, action, code, 0));
        }
        for (int step = 0; step < 4; step++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /**
     * the window that takes the keys: the page's, or a focusable popup window or dialog shown over it (as the TV gives
     * it the focus)
     */
    public static View keyWindow(Activity page) {
        View window = page.getWindow().getDecorView();
        for (View shown : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) shown.getLayoutParams();
            boolean popup = params.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                    && shown.getApplicationWindowToken() == page.getWindow().getDecorView().getApplicationWindowToken();
            // a dialog's window carries the page's token; the home page's start cover, a dialog on a thread of its own,
            // goes on the TV once drawn a few times, which this host's windows are not: it is left aside
            boolean dialog = params.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION
                    && params.token == page.getWindow().getAttributes().token
                    && shown.getHandler() != null && shown.getHandler().getLooper() == Looper.getMainLooper();
            if ((popup || dialog) && shown.isShown()
                    && (params.flags & android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                window = shown;
            }
        }
        return window;
    }

    /**
     * On the TV an activity is loaded by name through the app's class loader, which the program hooks during its
     * init (ClassHelper.hack, then HookClassList through ClassHelper.registerHacking) so that some names load
     * another class. This host gives the app no class loader to hook (ClassHelper logs "originCL = null"), so the
     * start loads the class that the program's hook table names, once the program has installed its hooks.
     */
    public static String hooked(String className) throws Exception {
        LauncherActivityHookEvent hook = HostComponentContextHolder.get().getService(IEventDistributionService.class)
                .getStickEvent(LauncherActivityHookEvent.class);
        if (hook == null || !hook.mHasHooked) {
            return className;
        }
        Field table = AbsHookClassList.class.getDeclaredField("mHookClassBeans");
        table.setAccessible(true);
        for (HookClassBean bean : (HookClassBean[]) table.get(new HookClassList())) {
            if (bean.source.equals(className)) {
                System.out.println("hooked: " + className + " -> " + bean.desClassName);
                return bean.desClassName;
            }
        }
        return className;
    }

    public static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(Integer.toHexString(view.getId()));
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        if (view.isFocused()) {
            line.append(" (focused)");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * A page's enter animation has run by now on the TV's clock; a draw outside the window's own frame takes no
     * time from the clock, so it would stay at its first frame: the animations end here.
     */
    private static void endAnimations(View view) {
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                endAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        endAnimations(root);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath() + " (" + width + "x" + height + ")");
    }
}
