package com.ju.lib.utils.thread;

import com.ju.lib.utils.base.IRunProbe;
import com.ju.lib.utils.base.JuCountCache;
import com.ju.lib.utils.base.LoopLogic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The shared pools every part submits to, the run probe the application can attach, the wait of
 * LoopLogic over per-item callbacks, and the view cache that evicts the oldest page.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreadManagerTest {

    @Test
    public void syncPoolRunsTasksOneAfterAnotherInOrderAndProbeSeesThem() throws Exception {
        final List<String> probe = Collections.synchronizedList(new ArrayList<String>());
        ThreadManager.setRunProbe(new IRunProbe() {
            @Override
            public void onStart(String msg) {
                probe.add("start");
            }

            @Override
            public void onEnd(String msg) {
                probe.add("end");
            }
        });
        try {
            final List<Integer> order = Collections.synchronizedList(new ArrayList<Integer>());
            final List<String> threads = Collections.synchronizedList(new ArrayList<String>());
            ExecutorService pool = ThreadManager.getSyncExecutePool();
            for (int i = 0; i < 5; i++) {
                final int index = i;
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        order.add(index);
                        threads.add(Thread.currentThread().getName());
                    }
                });
            }
            pool.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get(5, TimeUnit.SECONDS);
            assertEquals(Arrays.asList(0, 1, 2, 3, 4), order);
            assertEquals(1, new java.util.HashSet<>(threads).size());
            assertTrue(threads.get(0).startsWith("JuSyncExecute-"));
            Thread.sleep(100);
            assertEquals(12, probe.size());
            assertEquals("start", probe.get(0));
            assertEquals("end", probe.get(1));
        } finally {
            ThreadManager.setRunProbe(null);
        }

        final CountDownLatch ran = new CountDownLatch(1);
        ThreadManager.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                ran.countDown();
            }
        }, 10, TimeUnit.MILLISECONDS);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void loopLogicWaitsForEveryItemOrTheTimeout() {
        final List<String> done = Collections.synchronizedList(new ArrayList<String>());
        final LoopLogic<String> loop = new LoopLogic<>(Arrays.asList("a", "b", "c"), 5000);
        long start = System.nanoTime();
        loop.process(new LoopLogic.IMethod<String>() {
            @Override
            public void run(final String entry) {
                ThreadManager.getPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        done.add(entry);
                        loop.reduceCount();
                    }
                });
            }
        });
        assertEquals(3, done.size());
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(4));

        // One item never answers: process returns after the timeout.
        final LoopLogic<String> stuck = new LoopLogic<>(Arrays.asList("a", "b"), 200);
        start = System.nanoTime();
        stuck.process(new LoopLogic.IMethod<String>() {
            @Override
            public void run(String entry) {
                if ("a".equals(entry)) {
                    stuck.reduceCount();
                }
            }
        });
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(150));
    }

    @Test
    public void countCacheEvictsTheLeastRecentlyUsedEntry() {
        final List<Integer> removed = new ArrayList<>();
        JuCountCache<Integer, String> cache = new JuCountCache<Integer, String>(2) {
            @Override
            protected void entryRemoved(boolean evicted, Integer key, String oldValue, String newValue) {
                removed.add(key);
            }
        };
        cache.putData(1, "one");
        cache.putData(2, "two");
        cache.getData(1);
        cache.putData(3, "three");
        assertEquals(Collections.singletonList(2), removed);
        assertEquals("one", cache.getData(1));
        assertEquals(null, cache.putData(null, "x"));
        cache.clearCache();
        assertEquals(0, cache.sizeOfCache());
        assertEquals(3, removed.size());
    }
}
