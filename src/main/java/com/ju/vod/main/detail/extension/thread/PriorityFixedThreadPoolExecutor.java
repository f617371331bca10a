/*
 * Fixed-size thread pool whose waiting tasks sit in a PriorityBlockingQueue ordered by one of two
 * comparators. execute stamps each PriorityRunnable with a global sequence number before queueing
 * it. The comparator orders tasks by priority ordinal first, then by that sequence, either
 * oldest-first (FIFO) or newest-first (LIFO). Runnables that are not PriorityRunnable compare as
 * equal to everything, so they get no defined order.
 */
package com.ju.vod.main.detail.extension.thread;

import com.ju.lib.utils.thread.JuThreadFactory;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class PriorityFixedThreadPoolExecutor extends ThreadPoolExecutor {


    /**
     * Static, so sequence numbers keep increasing across every instance of this pool.
     */
    private static final AtomicLong SEQ_SEED = new AtomicLong(0);

    private static final Comparator<Runnable> FIFO = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable lhs, Runnable rhs) {
            if (lhs instanceof PriorityRunnable && rhs instanceof PriorityRunnable) {
                PriorityRunnable leftRunnable = (PriorityRunnable) lhs;
                PriorityRunnable rightRunnable = (PriorityRunnable) rhs;
                // A lower priority ordinal sorts first and therefore runs earlier.
                int result = leftRunnable.priority.ordinal() - rightRunnable.priority.ordinal();
                if (result == 0) {
                    // On equal priority the smaller sequence runs first. Example: SEQ 5 vs 7 gives
                    // -2, so task 5 runs before task 7.
                    result = (int) (leftRunnable.SEQ - rightRunnable.SEQ);
                }
                return result;
            }
            return 0;
        }
    };

    private static final Comparator<Runnable> LIFO = new Comparator<Runnable>() {
        @Override
        public int compare(Runnable lhs, Runnable rhs) {
            if (lhs instanceof PriorityRunnable && rhs instanceof PriorityRunnable) {
                PriorityRunnable leftRunnable = (PriorityRunnable) lhs;
                PriorityRunnable rightRunnable = (PriorityRunnable) rhs;
                int result = leftRunnable.priority.ordinal() - rightRunnable.priority.ordinal();
                if (result == 0) {
                    // The operands are swapped compared with FIFO, so among equal priorities the
                    // newest submission runs first.
                    result = (int) (rightRunnable.SEQ - leftRunnable.SEQ);
                }
                return result;
            }
            return 0;
        }
    };

    public PriorityFixedThreadPoolExecutor(int poolSize) {
        this(poolSize, true);
    }

    public PriorityFixedThreadPoolExecutor(int poolSize, boolean isFifo) {
        // Core and max size are equal and the priority queue is unbounded, so extra tasks wait in
        // the queue rather than adding threads or being rejected.
        super(poolSize, poolSize, 0L, TimeUnit.MILLISECONDS,
                new PriorityBlockingQueue<Runnable>(poolSize, isFifo ? FIFO : LIFO),
                new JuThreadFactory("PriorityFixedThreadPoolExecutor"));
    }

    public boolean isBusy() {
        // True once every core thread is running a task, meaning further submissions would wait in
        // the queue.
        return getActiveCount() >= getCorePoolSize();
    }

    @Override
    public void execute(Runnable command) {
        // The sequence must be set before super.execute, because the task may be queued and
        // compared right away.
        if (command instanceof PriorityRunnable) {
            ((PriorityRunnable) command).SEQ = SEQ_SEED.getAndIncrement();
        }
        super.execute(command);
    }


}
