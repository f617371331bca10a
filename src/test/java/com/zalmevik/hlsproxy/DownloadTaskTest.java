package com.zalmevik.hlsproxy;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    @Test
    public void aServerErrorIsRetriedOnlyAfterAPause() throws Exception {
        List<Long> tries = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/a.ts", exchange -> {
            tries.add(SystemClock.uptimeMillis());
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        HLSFile file = new HLSFile();
        file.setType(HLSFile.TYPE_TS);
        file.setSource(new MediaSource(MediaSource.SOURCE_TYPE_VOD,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/a.ts", null));
        DownloadTask task = new DownloadTask(file, null, (f, completed) -> { });
        Thread thread = new Thread(task);
        thread.start();
        while (tries.size() < 2) {
            Thread.sleep(10);
        }
        task.stop();
        thread.join(2000);
        server.stop(0);
        assertTrue("tries at " + tries, tries.get(1) - tries.get(0) >= 200);
    }
}
