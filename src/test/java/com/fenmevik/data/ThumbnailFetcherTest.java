package com.fenmevik.data;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailFetcherTest {

    /** The restart keepPoolAlive() does while every worker is busy keeps the requests waiting in the queue. */
    @Test
    public void restartKeepsWaitingRequests() throws Exception {
        ThumbnailFetcher fetcher = ThumbnailFetcher.getThumbnailFetcher();
        Field field = ThumbnailFetcher.class.getDeclaredField("mThumbnailDecodingThreadPool");
        field.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field.get(fetcher);
        final CountDownLatch busy = new CountDownLatch(1);
        for (int i = 0; i < pool.getCorePoolSize(); i++) {
            pool.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        busy.await();
                    } catch (InterruptedException e) {
                        // interrupted by the restart
                    }
                }
            });
        }
        final CountDownLatch waitingRan = new CountDownLatch(1);
        pool.execute(new Runnable() {
            @Override
            public void run() {
                waitingRan.countDown();
            }
        });

        fetcher.start();

        assertTrue(waitingRan.await(5, TimeUnit.SECONDS));
    }
}
