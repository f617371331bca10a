package tv.quaritix.android.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AccountUtils;
import com.ju.juui.start.ProgramStart;
import com.ju.main.upgrade.UpgradeAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import tv.quaritix.android.appupdate.checkupdate.CheckAppUpdateService;
import tv.quaritix.android.appupdate.download.DownloadService;
import tv.quaritix.android.appupdate.updateui.UpdataUiActivity;

/**
 * App update, through the start: after sign-in the update check (UpgradeAdapter.initUpgrade) asks the
 * update server's stand-in (stubs/server/AccountServer, stubs/server/data/account.json), finds the newer version and
 * opens the update dialog; "upgrade" downloads the file, checks its MD5 and hands it to the installer through the
 * update FileProvider.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AppUpdateStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    /** The next service the program started (this host does not run services by itself). */
    private static Intent nextService(Application app, Class<?> type) throws InterruptedException {
        Intent[] found = {null};
        runUntil(() -> {
            for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
                if (type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        assertNotNull("the program started no " + type.getSimpleName(), found[0]);
        return found[0];
    }

    @Test
    public void theNewerVersionIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        Activity home = ProgramStart.launch("", "");
        Application app = home.getApplication();
        runUntil(() -> String.valueOf(AccountInfoManager.getInstance().getToken()).startsWith("token-"));
        HashMap<String, String> phone = new HashMap<>();
        phone.put("loginName", "13800000042");
        phone.put("authCode", "424242");
        phone.put("appKey", AccountUtils.APP_KEY);
        SignonProviderHelper.getInstance().loginSignon(phone, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo info) {
            }

            @Override
            public void onFailure(int code, String description) {
            }
        }, true);
        runUntil(() -> Boolean.TRUE.equals(AccountInfoManager.getInstance().isLogin()));
        assertEquals(Boolean.TRUE, AccountInfoManager.getInstance().isLogin());

        // the TV's flash has room for the download (this host reports no blocks unless told)
        ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // the check finds the newer version and opens the dialog (on a slow machine the program's own delayed check may
        // have started it already; then this call finds it running)
        UpgradeAdapter.initUpgrade(home);
        Robolectric.buildService(CheckAppUpdateService.class, nextService(app, CheckAppUpdateService.class)).create().startCommand(0, 1);
        Intent[] dialog = {null};
        runUntil(() -> (dialog[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull(dialog[0]);
        assertEquals(UpdataUiActivity.class.getName(), dialog[0].getComponent().getClassName());
        Activity update = Robolectric.buildActivity(UpdataUiActivity.class, dialog[0]).setup().windowFocusChanged(true).get();

        // "upgrade": the download, its MD5 check, then the installer
        update.findViewById(R.id.continue_ts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(DownloadService.class, nextService(app, DownloadService.class)).create().startCommand(0, 2);
        Intent[] install = {null};
        runUntil(() -> (install[0] = shadowOf(update).getNextStartedActivity()) != null);
        assertNotNull(install[0]);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        Uri apk = install[0].getData();
        assertEquals("content", apk.getScheme());
        assertEquals("com.ju.tv.playlet.update.fileprovider", apk.getAuthority());
        // the file it names is the downloaded copy of the served file
        File downloaded = new File(app.getFilesDir(), apk.getPath());
        assertEquals("/appupdate/" + downloaded.getName(), apk.getPath());
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File("stubs/server/data/update/app-update.apk").toPath()),
                Files.readAllBytes(downloaded.toPath())));
    }
}
