package com.ju.main.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.ju.component.ComponentRepository;
import com.ju.juui.start.ProgramStart;
import com.ju.lib.datalayer.file.PersistentDataUtils;
import com.ju.middleware.diff.app.PrivacyActivityService;
import com.ju.middleware.helper.LaunchIntent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

/**
 * Through the program's start: the manifest's Application (JuApplication) boots; at the first start its main
 * process asks for the consent screen and waits in onCreate until the answer is stored. The consent screens run in a
 * process of their own, which the host here does not have: a thread stands for it and stores the answer that the
 * screen's agree button stores. Then the init chain runs to its end and the launcher goes on to the home page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AppStartTest {

    private static final String[] TV_SERVICES = {"SystemService", "ConfigurationService", "FactoryService", "AtvService",
            "DtvService", "SourceService"};

    @BeforeClass
    public static void startConsentProcess() {
        // LooperThreadGuard's own off switch: the host's main looper cannot be looped a second time
        ShadowLog.setLoggable("guard", Log.DEBUG);
        Thread consent = new Thread(() -> {
            for (int i = 0; i < 600 && !mainWaitsForAgreement(); i++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
            try {
                // the TV's own system services are not on this host: binding them fails, as on a set without them
                Object instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
                Method unbindable = ShadowInstrumentation.class.getDeclaredMethod("declareComponentUnbindable", ComponentName.class);
                unbindable.setAccessible(true);
                for (String service : TV_SERVICES) {
                    unbindable.invoke(instrumentation, new ComponentName("com.fenmevik.tv.service", "com.fenmevik.tv.service." + service));
                }
                PersistentDataUtils.getInstance().syncWrite("user_agreement_flag", 1);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, "consent-process");
        consent.setDaemon(true);
        consent.start();
    }

    private static boolean mainWaitsForAgreement() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals("com.ju.middleware.diff.app.AbsPluginModeApplicationDiff")
                        && frame.getMethodName().equals("onCreate")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void firstStartAsksForAgreementThenBootsAndGoesHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // the first start asked for the consent screen before anything else
        Intent consent = shadowOf(app).getNextStartedService();
        assertEquals(PrivacyActivityService.class.getName(), consent.getComponent().getClassName());
        assertEquals(Integer.valueOf(1), PersistentDataUtils.getInstance().syncRead("user_agreement_flag", Integer.class));

        // after the agreement the init chain registered the components and the router
        assertNotNull(ComponentRepository.getComponent("HomePage"));
        assertNotNull(ComponentRepository.getComponent("Vod"));

        // the launcher, started as the TV's launcher starts it (its task in front), goes on to the home page
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, AppLauncherActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppLauncherActivity.class.getName(), launch.getComponent().getClassName());
        AppLauncherActivity launcher = Robolectric.buildActivity(AppLauncherActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(launcher.isFinishing());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertNotNull("the launcher started no page", home);
        // ju://HomePage/launcher is answered with the main page intent; the program's class hook (HookClassList)
        // loads the home page's LauncherActivity for that class
        assertEquals(LaunchIntent.getInstance().getMainPageIntent().getComponent(), home.getComponent());
        assertEquals("com.ju.homepage.launcher.LauncherActivity", ProgramStart.hooked(home.getComponent().getClassName()));
        // the manifest names the program's Application
        assertEquals(com.ju.juui.JuApplication.class.getName(), app.getApplicationInfo().className);
    }
}
