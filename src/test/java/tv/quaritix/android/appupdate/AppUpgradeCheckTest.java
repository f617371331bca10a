package tv.quaritix.android.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradalor.cloud.sdk.bean.upgrade.AppUpgradeReply;
import com.bradalor.cloud.sdk.factory.HiCloudServiceFactory;
import com.ju.lib.datacommunication.network.http.IKeyStore;
import com.ju.lib.datacommunication.network.http.utils.KSManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;

import tv.quaritix.android.appupdate.utils.AppUpdateUtil;
import tv.quaritix.android.appupdate.utils.Md5;

/**
 * Job 24: the version check asks the upgrade server, reads a newer version from its reply, and the
 * downloaded file is accepted only when its MD5 matches the reply's checksum.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgradeCheckTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private volatile String reply;

    /**
     * The key store the app is set up with; its common sign key is a key pair made for the test.
     */
    static class TestKeyStore implements IKeyStore {
        private final String publicKey;

        TestKeyStore() throws Exception {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        }

        @Override public String getMd5Key() { return null; }
        @Override public String getMd5UpdateKey() { return null; }
        @Override public byte[] getMd5UpdateKeyByte() { return null; }
        @Override public String getCommonSignKey() { return publicKey; }
        @Override public String getEduSignKey() { return publicKey; }
        @Override public byte[] getRSASignKey() { return null; }
        @Override public String getDynamicAddressKey() { return null; }
        @Override public String getDynamicAddressValue() { return null; }
        @Override public String getAESIv() { return null; }
        @Override public String getGslbIpFit() { return null; }
        @Override public String getGslbIpSit() { return null; }
        @Override public String getGslbIpUT() { return null; }
        @Override public String decryptBase64(String base64Str) { return null; }
    }

    @Before
    public void setUp() throws Exception {
        KSManager.setKeyStore(new TestKeyStore());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upgrade/check_app_version", exchange -> {
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private AppUpgradeReply check() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("packageName", "com.ju.tv.playlet");
        params.put("accessToken", "token");
        params.put("currentVersion", "100");
        return HiCloudServiceFactory.getUpgradeService()
                .checkAppVersion("127.0.0.1:" + server.getAddress().getPort(), false, params);
    }

    @Test
    public void newerVersionIsFoundAndDownloadIsCheckedByMd5() throws Exception {
        File apk = folder.newFile("update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("new version content".getBytes(StandardCharsets.UTF_8));
        }
        String md5 = Md5.md5sum(apk.getAbsolutePath());
        reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>0</resultCode>"
                + "<updateFlag>1</updateFlag><latestVersion>101</latestVersion><latestVersionName>1.0.1</latestVersionName>"
                + "<fileSize>19</fileSize><downloadUrl>http://127.0.0.1/update.apk</downloadUrl>"
                + "<checkSum>" + md5 + "</checkSum></response>";

        AppUpgradeReply upgrade = check();
        assertTrue(AppUpdateUtil.haveUpdate(upgrade));
        assertEquals("101", upgrade.getLatestVersion());
        assertEquals("1.0.1", upgrade.getLatestVersionName());
        assertEquals(19L, upgrade.getFileSize());
        assertTrue(AppUpdateUtil.checkMd5(apk.getAbsolutePath(), upgrade.getCheckSum()));
        assertFalse(AppUpdateUtil.checkMd5(apk.getAbsolutePath(), "00000000000000000000000000000000"));
    }

    @Test
    public void failedReplyIsNoUpdateAndNetworkErrorIsRecognised() {
        reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>1</resultCode>"
                + "<errorCode>000000</errorCode><errorDesc>networkError</errorDesc></response>";
        AppUpgradeReply upgrade = check();
        assertFalse(AppUpdateUtil.haveUpdate(upgrade));
        assertTrue(AppUpdateUtil.isNetWorkError(upgrade));
        assertEquals("000000", upgrade.getError().getErrorCode());

        reply = "<?xml version=\"1.0\" encoding=\"utf-8\"?><response><resultCode>0</resultCode>"
                + "<updateFlag>0</updateFlag><latestVersion>100</latestVersion></response>";
        upgrade = check();
        assertFalse(AppUpdateUtil.haveUpdate(upgrade));
        assertFalse(AppUpdateUtil.isNetWorkError(upgrade));
    }
}
