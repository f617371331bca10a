/*
 * Hands out per-appKey 64-bit sequence ids. Each id packs a persisted start count above bit 23 and
 * a counter for the current start count in the low 23 bits. The first request for an appKey reads
 * the stored start count from a process-named SharedPreferences file, adds one, writes it back and
 * caches an AtomicLong at count<<23. Each initSeqId call then increments that value atomically. A
 * power-on event replaces every cached counter that has been used with start count plus one and a
 * zero counter. The static helpers pack and unpack the two fields, and the counter map is guarded
 * by locking on the map itself.
 */
package com.ju.lib.datareportV2.loginfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.str.IStrEventListener;
import com.ju.lib.datareportV2.util.SystemUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;
import com.ju.lib.datareportV2.utils.singleton.SingletonFactory;
import com.ju.lib.utils.thread.JuThread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 序列号管理器<br>
 *
 * (特别注意:这里会存在多线程动态访问，结构要多多考虑线程安全!!!)
 */
public class SeqIdManager implements IStrEventListener {

    private static final String TAG = "SeqIdManager";
    public static final boolean DEBUG = LogReportUtils.isDebuggable();

    /**
     * Lazily creates the single instance through create(); the constructor is private, so
     * getInstance() is the only way to obtain it.
     */
    private static final SingletonFactory<SeqIdManager> sFactory = new SingletonFactory<SeqIdManager>() {

        @Override
        protected SeqIdManager create() {
            return new SeqIdManager();
        }
    };

    /**
     * 由开机次数(40bits) + 当前开机内的游标序列号(23bits) 组成.<br />
     *
     * startCount: (40bits) 开机次数。<br />
     * incrementCount: (23bits) 记录在同一次开机时的累加次数。<br />
     */
    private final Map<String, AtomicLong> mSeqIdMap = new HashMap<>();

    /**
     * 开机次数使用SP保存
     */
    private static final String SP_SUFFIX = "-seqid";
    /**
     * Cached by the first successful getProcessSp call and reused after that, so any Context
     * passed later is ignored once this is set.
     */
    private SharedPreferences mSp = null;
    /**
     * One shared Editor, created lazily from mSp and reused for every putLong/apply in this class.
     */
    private SharedPreferences.Editor mSpEditor = null;

    /** 开机次数占用位数 */
    public static final int START_COUNT_BITS = 40;

    /** 开机内累加次数占用位数 */
    public static final int INCREMENT_COUNT_BITS = 23;

    /** 开机内能记录的上报次数，前提startCount不异常溢出  */
    public static final long MAX_INCREMENT_COUNT = 8388607L;

    /** 最大开机次数  */
    public static final long MAX_START_COUNT = 1099511627775L;

    /**
     * 解析seqId
     *
     * 规范: startCount_incrementCount <br />
     * e.g. "27_76246"
     *
     * @see #makeNewSeqId(long, int)
     * @param seqId
     * @return seqId <= 0 时返回 "-1_-1"
     */
    public static String parseSeqId(long seqId) {
        // Zero, which is the counter's starting value when no SharedPreferences is available, and
        // negative ids both map to the placeholder string.
        if (seqId <= 0) {
            return "-1_-1";
        }

        // Example: makeNewSeqId(27, 5) = 226492421, which parses back to "27_5".
        return parseStartCount(seqId) + "_" + parseIncrementCount(seqId);
    }

    /**
     * 重造seqId，并且startCount要 +1
     *
     * @param seqId
     * @return
     */
    public static long remakeSeqId(long seqId) {
        // A non-positive id has no usable start count, so -1 is returned instead of a new id.
        if (seqId <= 0) {
            return -1;
        }

        // Drops the counter and bumps the start count: "27_76246" becomes makeNewSeqId(28, 0) =
        // 234881024, which is "28_0".
        return makeNewSeqId(parseStartCount(seqId) + 1, 0);
    }

    private SeqIdManager() {
        // Registers this instance with the EventCenter as an IStrEventListener.
        EventCenter.getInstance().register(this);
    }

    public static SeqIdManager getInstance() {
        return sFactory.getInstance();
    }

    /**
     * 预加载seqId <br />
     *
     * @param appKeys
     */
    public void preloadSeqId(Context context, String... appKeys) {
        // Null or empty arrays do nothing. Each listed appKey gets its counter created now, which
        // bumps and persists its stored start count only on the first load in this process; a
        // repeated key just finds the cached counter.
        if (NullUtils.isObjectArrayEmpty(appKeys)) {
            return;
        }

        AtomicLong seqId = null;
        for (String appKey : appKeys) {
            seqId = getInitSeqId(context, appKey);

            LogReportUtils.d(TAG, "preloadSeqId()", "->", "appKey:", appKey, ", seqId:",
                    seqId != null ? seqId.get() : "null");
        }
    }

    /**
     * 初始化 seqId
     *
     * @param context
     * @param appKey
     * @return seqId
     */
    private AtomicLong getInitSeqId(Context context, String appKey) {
        // An empty appKey, or no Context from either the argument or LogReporter, yields null
        // instead of a counter.
        if (NullUtils.isEmpty(appKey)) {
            return null;
        }

        if (context == null) {
            context = LogReporter.getInstance().getContext();
            if (context == null) {
                return null;
            }
        }

        // Lookup and insertion use the same lock as refreshAllSeqId, so two threads cannot both
        // create a counter for one appKey and bump its stored start count twice.
        synchronized (mSeqIdMap) {
            AtomicLong al = mSeqIdMap.get(appKey);
            if (al == null) {
                al = makeSeqIdAtomicLocked(context, appKey);
                if (al != null) {
                    // A null result is not cached, so a later call for the same appKey tries
                    // again.
                    mSeqIdMap.put(appKey, al);

                    LogReportUtils.d(TAG, "getInitSeqId() success", "->", ",appKey=", appKey);
                } else {
                    LogReportUtils.w(TAG, "getInitSeqId() fail", "->", ",appKey=", appKey);
                }
            }

            return al;
        }

    }

    public long initSeqId(String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return -1;
        }

        AtomicLong seqId = getInitSeqId(LogReporter.getInstance().getContext(), appKey);
        if (seqId == null) {
            return -1;
        }

        // Because incrementAndGet is used, the first id after a fresh load has counter 1, never 0.
        // For example, a stored count of 4 becomes 5, and the first id returned is "5_1".
        long innerSeqId = seqId.incrementAndGet();
        LogReportUtils.i(TAG, appKey, " initSeqId:", innerSeqId);

        return innerSeqId;
    }

    /**
     * 检查是否为新的开机次数
     *
     * @param context
     * @param appKey
     * @param seqId
     */
    private void checkIfNewStartCount(Context context, String appKey, AtomicLong seqId) {
        if (parseIncrementCount(seqId.get()) == 0) {
            long newCount = parseStartCount(seqId.get());

            if (DEBUG) {
                SharedPreferences sp = getProcessSp(context);
                long oldCount;
                if (sp != null && newCount != (oldCount = sp.getLong(appKey, -1))) {
                    LogReportUtils.e(TAG, appKey, " checkIfNewStartCount error, oldCount: ", oldCount,
                            ", but newCount: ", newCount, " (",
                            seqId.get(), ")");
                }
            }
            

            SharedPreferences.Editor editor = getProcessSpEditor(context);
            if (editor != null) {
                editor.putLong(appKey, newCount).apply();
            }
        }
    }

    /**
     * Runs while the caller holds the mSeqIdMap lock, as getInitSeqId does; the persisted start
     * count is read and rewritten here with no other locking.
     */
    private AtomicLong makeSeqIdAtomicLocked(Context context, String appKey) {
        if (context == null) {
            context = LogReporter.getInstance().getContext();
            if (context == null) {
                return null;
            }
        }

        SharedPreferences sp = getProcessSp(context);
        if (sp == null) {
            // Without SharedPreferences the counter starts at 0, giving ids 1, 2, 3 with start
            // count 0 and nothing persisted.
            return new AtomicLong(0);
        }

        long startCount = sp.getLong(appKey, -1);

        // -1 marks an appKey that has never been stored, so the first run persists 1 and starts at
        // "1_0".
        if (startCount == -1) {
            startCount = 0;
        }

        startCount += 1;

        SharedPreferences.Editor editor = getProcessSpEditor(context);
        if (editor == null) {
            return new AtomicLong(0);
        }

        // The new count is persisted before any id is built, so the next process load for this
        // appKey starts one higher even if no id is ever handed out.
        SharedPreferences.Editor putEditor = editor.putLong(appKey, startCount);
        if (putEditor != null) {
            putEditor.apply();
        }

        long seqId = makeNewSeqId(startCount, 0);

        return new AtomicLong(seqId);
    }

    private SharedPreferences.Editor getProcessSpEditor(Context context) {
        SharedPreferences sp = getProcessSp(context);
        if (sp == null) {
            return null;
        }

        if (mSpEditor == null) {
            mSpEditor = sp.edit();
        }

        return mSpEditor;
    }

    private SharedPreferences getProcessSp(Context context) {
        if (mSp != null) {
            return mSp;
        }

        if (context == null) {
            return null;
        }

        // The file name is the current process name plus "-seqid" (the same text as SP_SUFFIX), so
        // each process keeps its own start counts.
        return mSp = context.getSharedPreferences(SystemUtils.getCurrentProcessName(context)
                + "-seqid", Context.MODE_PRIVATE);
    }

    @Override
    public void onStrPowerOn(String datetime) {
        // The refresh runs on a separate JuThread instead of on the thread that delivers the
        // event.
        new JuThread(new Runnable() {
            @Override
            public void run() {
                refreshAllSeqId();
            }
        }, TAG).start();
    }

    /**
     * 刷新所有的seqId，获取最新的开机次数 <br />
     *
     * 如果当前开机内累加的 incrementCount > 0，需要重新刷新
     */
    private void refreshAllSeqId() {
        LogReportUtils.i(TAG, "refreshAllSeqId");
        synchronized (mSeqIdMap) {
            for (Map.Entry<String, AtomicLong> entry : mSeqIdMap.entrySet()) {
                long oldSeqId = entry.getValue().get();

                // Only counters that have handed out at least one id move on. A counter still at
                // "N_0" has not used its start count yet, so it is kept as is.
                if (parseIncrementCount(oldSeqId) != 0) {
                    long newSeqId = remakeSeqId(oldSeqId);
                    // The entry gets a new AtomicLong object instead of having its existing value
                    // set.
                    entry.setValue(new AtomicLong(newSeqId));
                    SharedPreferences.Editor editor = getProcessSpEditor(LogReporter.getInstance().getContext());
                    if (editor != null) {
                        // Persists the new start count so the next process load continues from it,
                        // for example 28 after "27_76246".
                        editor.putLong(entry.getKey(), parseStartCount(newSeqId)).apply();
                    }
                } else {
                    String appKey = entry.getKey();
                    String oldSeqIdStr = parseSeqId(oldSeqId);
                    LogReportUtils.d(TAG, "refreshAllSeqId, appKey: ", appKey, ", oldSeqId: ", oldSeqId, " (", oldSeqIdStr, ") -> incrementCount = 0, skip !");
                }
            }
        }
    }

    /**
     * 根据开机次数startCount，以及开机内累加次数incrementCount，构造新的seqId <br />
     *
     * 长度：(startCount)40bits + (incrementCount)23bits = 63bits (最高1bits
     * 默认为0，此seqId运算可能是负数，需要注意) <br />
     *
     * @param startCount
     *            开机次数
     * @param incrementCount
     *            开机内累加的次数
     * @return seqId
     */
    public static long makeNewSeqId(long startCount, int incrementCount) {
        // Shifts the start count above the 23 counter bits and adds the counter; a counter above
        // MAX_INCREMENT_COUNT would carry into the start-count bits. Example: (3, 10) gives
        // 3*8388608+10 = 25165834.
        return (startCount << INCREMENT_COUNT_BITS) + incrementCount;
    }

    public static long parseIncrementCount(long seqId) {
        // MAX_INCREMENT_COUNT is 2^23-1, so this keeps only the low 23 bits: 25165834 gives 10.
        return seqId & MAX_INCREMENT_COUNT;
    }

    public static long parseStartCount(long seqId) {
        // The shift drops the counter bits, then the 40-bit mask (2^40-1) keeps the start count:
        // 25165834 gives 3.
        return (seqId >> INCREMENT_COUNT_BITS) & MAX_START_COUNT;
    }
}
