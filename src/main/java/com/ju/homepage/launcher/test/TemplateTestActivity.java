/*
 * Measures how long a home page template takes to build on screen, driven by broadcasts. A
 * broadcast with a path starts a test. Each round reads column JSON from a file or over HTTP on a
 * new thread and parses the first usable template. Back on the main thread it picks a presenter,
 * creates and binds a view holder, adds the view to a full-size FrameLayout, and times each stage
 * into a per-round map. Rounds repeat on a main-thread Handler after the given interval until the
 * count runs out; the kept maps and their averages are then written to a text file on an IO pool,
 * which ends the test.
 */
package com.ju.homepage.launcher.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.FileIoUtils;
import com.ju.homepage.util.ThreadPoolForIO;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.data.showbean.ResponseSideBar;
import com.ju.middleware.mvp.MVPBaseActivity;
import com.ju.middleware.ui.uitemplate.TemplateViewPresenterSelector;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.parser.TransferTemplateParser;
import com.ju.middleware.ui.uitemplate.template.TemplateFilterUtils;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;
import com.ju.uibase.base.IPresenter;
import com.tencent.matrix.trace.aop.AOPInterceptor;
import com.tencent.matrix.trace.control.AppMethodBeatProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The receiver, load rounds and view building share state through fields on the main thread. The
 * exceptions are the loading thread, which uses mTemplateParser, and saveTestResult, which reads
 * the results and clears mIsTesting on an IO thread.
 */
public class TemplateTestActivity extends MVPBaseActivity {
    private static final String TAG = "TemplateTestActivity";
    /**
     * Action a test broadcast must carry. The extras below are read in onReceive; count defaults
     * to 1, interval to 3000 ms and fromLocal to false.
     */
    private static final String RECEIVER_ACTION = "com.homepage.template";
    private static final String RECEIVER_EXTRA_PATH = "path";
    private static final String RECEIVER_EXTRA_RESULT_LOCATION = "resultLocation";
    private static final String RECEIVER_EXTRA_RESULT_DISCRIBTION = "resultDiscribtion";
    private static final String RECEIVER_EXTRA_FROM_LOCAL = "fromLocal";
    private static final String RECEIVER_EXTRA_TRACE_STAGE = "traceStage";
    private static final String RECEIVER_EXTRA_COUNT = "count";
    private static final String RECEIVER_EXTRA_INTERVAL = "interval";

    /**
     * One bit per Stage (1, 16, 256, 4096, 65536), OR-ed into mTraceFlag, so any mix of stages can
     * be traced together.
     */
    private static final int TRACE_CREATE = 1;
    private static final int TRACE_REMOVE = 1 << 8;
    private static final int TRACE_BIND = 1 << 4;
    private static final int TRACE_CREATE_PRESENTER = 1 << 16;
    private static final int TRACE_ADD = 1 << 12;
    private static final String TRACE_STAGE_SPLIT = ",";
    private static final int NO_TRACE = 0;
    private int mTraceFlag = NO_TRACE;

    /**
     * Set when a test starts and cleared only at the end of saveTestResult; while it is true, new
     * broadcasts are dropped.
     */
    private boolean mIsTesting = false;
    /**
     * Rounds left. A round that finds it at zero or below saves results instead of scheduling
     * another, so a count of N runs N + 1 loads.
     */
    private int mTestCount = 0;
    /**
     * Stage name to milliseconds for the current round; replaced at the start of every load.
     */
    private HashMap<String, Long> mStageCost;
    /**
     * One cost map per successful round that scheduled a follow-up; reset when a test begins.
     */
    private ArrayList<HashMap<String, Long>> mResult = new ArrayList<>();
    private String mResultLocation;
    private String mDiscribtion;
    private long mInterval;
    /**
     * Kept only when the holder is a BaseViewHolder, so its resources can be released before the
     * next round removes its view.
     */
    private BaseViewHolder mLastViewHolder;

    private static final String BASE_URL = "http://203.0.113.83:3000/mock/624/template/columns/";
    private static final String FILENAME = "templateCost.txt";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewGroup mContainer;
    private final static boolean mHasLeftBar = false;
    private final static boolean mIsVisible = true;
    private Parser mTemplateParser;

    /**
     * Constant names serve as the accepted trace tokens, the DebugUtil trace labels and the
     * cost-map keys, so renaming one changes all three.
     */
    private enum Stage{
        createView,
        removeView,
        bindView,
        addView,
        createPresenter
    }

    @Override
    protected IPresenter createPresenter(Context appContext) {
        // No MVP presenter is supplied; the activity drives the test itself.
        return null;
    }

    @Override
    protected void onCustomCreate(Bundle savedInstanceState) {
        super.onCustomCreate(savedInstanceState);
        // The container is the whole content view. Registering the receiver last means onReceive
        // always finds mContainer and mTemplateParser set.
        FrameLayout viewGroup = new FrameLayout(this);
        viewGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setContentView(viewGroup);
        mContainer = viewGroup;
        mTemplateParser = new Parser(this);
        IntentFilter filter = new IntentFilter(RECEIVER_ACTION);
        this.registerReceiver(mReceiver, filter);
    }

    @Override
    protected void onCustomDestroy() {
        super.onCustomDestroy();
        this.unregisterReceiver(mReceiver);
        // Drops any round still waiting in mHandler so it cannot run after destroy.
        mHandler.removeCallbacksAndMessages(null);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast arriving during a test is logged and discarded before any setting is
            // touched.
            if (mIsTesting){
                LogUtil.i(TAG, "onReceive but test is not over");
                return;
            }
            String path = intent.getStringExtra(RECEIVER_EXTRA_PATH);
            boolean isFromLocal = intent.getBooleanExtra(RECEIVER_EXTRA_FROM_LOCAL, false);
            String traceStage = intent.getStringExtra(RECEIVER_EXTRA_TRACE_STAGE);
            // These settings and the trace flags are stored even when the path is empty; in that
            // case no test starts and mIsTesting stays false.
            mResultLocation = intent.getStringExtra(RECEIVER_EXTRA_RESULT_LOCATION);
            mDiscribtion = intent.getStringExtra(RECEIVER_EXTRA_RESULT_DISCRIBTION);
            mTestCount = intent.getIntExtra(RECEIVER_EXTRA_COUNT, 1);
            mInterval = intent.getLongExtra(RECEIVER_EXTRA_INTERVAL, 3000);
            initTrace(traceStage);
            if (!TextUtils.isEmpty(path)) {
                LogUtil.i(TAG, "test begin path=", path, ",isFromLocal=", isFromLocal, ",mResultLocation=", mResultLocation
                        , ",mInterval=", mInterval, ",mDiscribtion=", mDiscribtion, ",mTestCount=", mTestCount, ",traceStage=", traceStage);
                mIsTesting = true;
                mResult = new ArrayList<>();
                // The first load passes isTest true, so its removeView time is not recorded.
                load(path, isFromLocal, true);
            }
        }
    };

    /**
     * Clears the flags, then ORs in the bit for each comma-separated token that exactly matches a
     * Stage name; unknown tokens are ignored. For example "bindView,addView" gives 16 | 4096 =
     * 4112, while null or empty leaves NO_TRACE.
     */
    private void initTrace(String traceStage) {
        mTraceFlag = NO_TRACE;
        if (TextUtils.isEmpty(traceStage)){
            return;
        }
        String[] splitStage = traceStage.split(TRACE_STAGE_SPLIT);
        if (splitStage.length > 0){
            for (String stage:splitStage) {
                if (Stage.addView.name().equals(stage)){
                    mTraceFlag |= TRACE_ADD;
                } else if (Stage.removeView.name().equals(stage)){
                    mTraceFlag |= TRACE_REMOVE;
                } else if (Stage.createView.name().equals(stage)){
                    mTraceFlag |= TRACE_CREATE;
                } else if (Stage.bindView.name().equals(stage)){
                    mTraceFlag |= TRACE_BIND;
                } else if (Stage.createPresenter.name().equals(stage)){
                    mTraceFlag |= TRACE_CREATE_PRESENTER;
                }
            }
        }
    }

    /**
     * True when any bit of flag is set in mTraceFlag; callers pass one stage bit.
     */
    private boolean needTrace(int flag){
        return (flag & mTraceFlag) != 0;
    }

    /**
     * Runs one round. The old view is cleared on the calling thread, which is the main thread for
     * both the receiver and MyLoadRunnable. Fetching and parsing then run on a new thread, and the
     * view is built back on the main thread.
     */
    private void load(String path, boolean isFromLocal, boolean isTest) {
        // A fresh map each round, so the map a previous round stored in mResult is not changed.
        mStageCost = new HashMap<>();
        if (mContainer != null && mContainer.getChildCount() > 0){
            boolean isTrance = needTrace(TRACE_REMOVE);
            if (isTrance) {
                DebugUtil.startTrace(Stage.removeView.name());
            }
            long t = System.currentTimeMillis();
            // The previous holder is released and forgotten before its view is detached. A holder
            // that was not a BaseViewHolder was never kept, so nothing is released for it.
            if (mLastViewHolder != null){
                mLastViewHolder.releaseRes();
                mLastViewHolder = null;
            }
            mContainer.removeAllViews();
            long removeTime = System.currentTimeMillis() - t;
            // Only rounds started by MyLoadRunnable record removeView.
            if (!isTest){
                mStageCost.put(Stage.removeView.name(), removeTime);
            }
            LogUtil.i(TAG, "removeAllViews time = ", removeTime);
            if (isTrance) {
                DebugUtil.stopTrace();
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                TemplateWrapper templateWrapper = null;
                // A read failure is only printed; the null wrapper then makes the main-thread step
                // count the round as failed.
                if (isFromLocal) {
                    LogUtil.i(TAG, "localPath=", path);
                    try {
                        String data = FileProcess.readFromFile(path);
                        templateWrapper = getTemplateWrapper(data);
                    } catch (JuPlatException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtil.i(TAG, "url=", path);
                    // requestData blocks this worker thread and returns null on any failure.
                    String data = requestData(path);
                    templateWrapper = getTemplateWrapper(data);
                }
                final TemplateWrapper data = templateWrapper;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean success = false;
                        try {
                            // A missing wrapper, presenter or holder surfaces as an exception
                            // caught here, so the round fails but the test goes on.
                            if (data == null){
                                throw new RuntimeException("templateWrapper is null");
                            }
                            addTemplateView(data, mContainer);
                            success = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // With count 2: load 1 sees 2, records and schedules; load 2 sees 1,
                        // records and schedules; load 3 sees 0 and saves. The saving load's costs
                        // are not added, and failed rounds still use up the count.
                        if (mTestCount <= 0){
                            saveTestResult();
                        } else {
                            if (success) {
                                mResult.add(mStageCost);
                            }
                            // A load still running at destroy must not queue the next run.
                            if (!isDestroyed()) {
                                mHandler.postDelayed(
                                        new MyLoadRunnable(path, isFromLocal), mInterval);
                            }
                        }
                        // Decremented after the check, so on the saving round the count ends below
                        // zero.
                        mTestCount--;
                    }
                });
            }
        }).start();
    }

    /**
     * Posted on mHandler with the test interval; it passes isTest false, so its removeView time is
     * recorded.
     */
    private class MyLoadRunnable implements Runnable{
        private final String mPath;
        private final boolean mIsFromLocal;
        MyLoadRunnable(String path, boolean isFromLocal){
            mPath = path;
            mIsFromLocal = isFromLocal;
        }
        @Override
        public void run() {
            load(mPath, mIsFromLocal, false);
        }
    }

    /**
     * Chooses a presenter for the wrapper, times that as createPresenter, then hands off to
     * createHolderAndAddView. mDiscribtion takes the presenter's class name only when the
     * broadcast gave none, and later rounds keep that first value.
     */
    private void addTemplateView(TemplateWrapper templateWrapper, ViewGroup container) throws RuntimeException {
        LogUtil.i(TAG, "addTemplateView");
        TemplateViewPresenterSelector presenterSelector = new TemplateViewPresenterSelector(this,
                false, false, new TemplateKeyDispatcher(), new TemplateRowViewPresenter.BindDataListener() {
            @Override
            public void onBindData(boolean isSuccess) {

            }
        });
        presenterSelector.setVisible(mIsVisible);
        boolean isTrance = needTrace(TRACE_CREATE_PRESENTER);
        if (isTrance) {
            DebugUtil.startTrace(Stage.createPresenter.name());
        }
        long t = System.currentTimeMillis();
        Presenter presenter = presenterSelector.getPresenter(templateWrapper);
        long shortLongTime = System.currentTimeMillis() - t;
        // Stored before the null check, but a round without a presenter fails, so its map is never
        // kept.
        mStageCost.put(Stage.createPresenter.name(), shortLongTime);
        LogUtil.i(TAG, "presenter create time = ", shortLongTime);
        if (isTrance) {
            DebugUtil.stopTrace();
        }
        if (presenter == null){
            throw new RuntimeException("addTemplateView presenter null");
        }
        if (TextUtils.isEmpty(mDiscribtion)){
            mDiscribtion = presenter.getClass().getSimpleName();
        }
        createHolderAndAddView(container, presenter, templateWrapper);
    }

    /**
     * Times creating the holder, binding the wrapper to it, and attaching its view, in that order.
     * Each result goes into mStageCost under its Stage name, and each optional trace wraps only
     * its own stage.
     */
    private void createHolderAndAddView(ViewGroup container, Presenter presenter, TemplateWrapper templateWrapper) throws RuntimeException {
        boolean isTrance = needTrace(TRACE_CREATE);
        if (isTrance) {
            DebugUtil.startTrace(Stage.createView.name());
        }
        long shortLongTime;
        long t = System.currentTimeMillis();
        Presenter.ViewHolder holder = presenter.onCreateViewHolder(container);
        shortLongTime = System.currentTimeMillis() - t;
        mStageCost.put(Stage.createView.name(), shortLongTime);
        LogUtil.i(TAG, "presenter onCreateViewHolder time = ", shortLongTime);
        // Kept before the null check, so a holder without a view is still released at the next
        // round.
        if (holder instanceof BaseViewHolder){
            mLastViewHolder = (BaseViewHolder) holder;
        }
        if (isTrance) {
            DebugUtil.stopTrace();
        }
        if (holder == null || holder.view == null){
            throw new RuntimeException("addTemplateView viewHolder is null");
        }
        isTrance = needTrace(TRACE_BIND);
        if (isTrance) {
            DebugUtil.startTrace(Stage.bindView.name());
        }
        t = System.currentTimeMillis();
        presenter.onBindViewHolder(holder, templateWrapper);
        shortLongTime = System.currentTimeMillis() - t;
        mStageCost.put(Stage.bindView.name(), shortLongTime);
        LogUtil.i(TAG, "presenter onBindViewHolder time = ", shortLongTime);
        if (isTrance) {
            DebugUtil.stopTrace();
        }
        // The timer starts before tracing begins, so when addView is traced its cost includes the
        // startTrace call.
        t = System.currentTimeMillis();
        isTrance = needTrace(TRACE_ADD);
        if (isTrance) {
            DebugUtil.startTrace(Stage.addView.name());
        }
        // Wrap-content params, so the template view keeps its own measured size inside the
        // FrameLayout.
        ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.addView(holder.view, lp);
        shortLongTime = System.currentTimeMillis() - t;
        mStageCost.put(Stage.addView.name(), shortLongTime);
        LogUtil.i(TAG, "presenter addView time = ", shortLongTime);
        if (isTrance) {
            DebugUtil.stopTrace();
        }
    }

    /**
     * Only the first template from the filtered columns is tested; the others are parsed and
     * dropped. Returns null when filtering leaves nothing.
     */
    private TemplateWrapper getTemplateWrapper(String response) {
        ArrayList<TemplateWrapper> templateData = getTemplateData(parseData(response).getColumns());
        if (templateData.size() > 0){
            return templateData.get(0);
        } else {
            LogUtil.i(TAG, "getTemplateWrapper null");
            return null;
        }
    }

    /**
     * Deserialises the JSON as a ColumnResponse and wraps it in a ResponseSideBar, whose columns
     * feed the filter.
     */
    private ResponseSideBar parseData(String response) {
        return new ResponseSideBar(JsonUtil.parse(response, ColumnResponse.class));
    }

    private ArrayList<TemplateWrapper> getTemplateData(ColumnShowBean[] allResList) {
        ArrayList<TemplateWrapper> result = new ArrayList<>();
        ArrayList<ColumnShowBean> mFilteredList = filterColumnData(allResList);
        if (mFilteredList.size() > 0) {
            for (ColumnShowBean column : mFilteredList.toArray(new ColumnShowBean[0])) {
                TemplateWrapper templateWrapper = new TemplateWrapper(column);
                try {
                    // A column whose parse throws is still added, with mTemplateData left unset.
                    templateWrapper.mTemplateData = mTemplateParser.parse(column);
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
                result.add(templateWrapper);
            }
        }
        return result;
    }

    /**
     * Skips null entries. Each column that passes the availability check, called with the other
     * three arguments null, is expanded by TransferTemplateParser into a list of columns, appended
     * in order. The log records the counts going in and out.
     */
    private static ArrayList<ColumnShowBean> filterColumnData(ColumnShowBean[] columns) {
        TemplateFilterUtils.bindRelatedTemplate(columns);
        ArrayList<ColumnShowBean> mTemplateResList = new ArrayList<>();
        if (columns != null && columns.length > 0) {
            for (ColumnShowBean column : columns) {
                if (column == null) {
                    continue;
                }

                boolean aviable = TemplateFilterUtils.checkTemplateAvailableExcludeHistory(column, null, null, null);
                if (aviable) {
                    List<ColumnShowBean> shortVideos = TransferTemplateParser.transferTemplate(column);
                    mTemplateResList.addAll(shortVideos);
                }
            }
        }
        LogUtil.i(TAG, "filterColumnData: in=", (columns == null ? "null" : columns.length), ",out=", mTemplateResList.size());
        return mTemplateResList;
    }

    /**
     * Synchronous GET with a new OkHttpClient per call. Returns the body text only for a
     * successful response with a body; other responses are closed, and they and any exception give
     * null.
     */
    private String requestData(String url){
        try {
            LogUtil.i(TAG, "url=", url);
            //创建OkHttpClient对象
            OkHttpClient mOkHttpClient = new OkHttpClient();
            //创建一个Request
            Request request = new Request.Builder().url(url).get().build();
            //创建Call对象
            Call call = mOkHttpClient.newCall(request);
            Response response = call.execute();
            LogUtil.i(TAG, "response=", response.toString());
            if (response.isSuccessful() && response.body() != null) {
                // OkHttp's string() reads the whole body and closes it.
                return response.body().string();
            }
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the IO pool. mIsTesting is cleared only at the end, so a new test can start only
     * after the file is written. Nothing is written when mResult is empty, but the flag is still
     * cleared.
     */
    private void saveTestResult() {
        ThreadPoolForIO.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                File targetFIle = null;
                // Uses the broadcast's resultLocation if given. Otherwise it uses the app's
                // external files dir, falling back to the cache dir when that is null or throws.
                if (!TextUtils.isEmpty(mResultLocation)) {
                    targetFIle = new File(mResultLocation);
                } else {
                    try {
                        targetFIle = getExternalFilesDir(null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (targetFIle == null) {
                        targetFIle = getCacheDir();
                    }
                }
                File dataFile = new File(targetFIle, FILENAME);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("\n");
                stringBuilder.append("Discribtion:").append(mDiscribtion).append("\n");
                stringBuilder.append("Time:").append(new Date()).append("\n").append("\n");
                // Example: three maps with bindView 50, 30 and 41. All three are printed, the sum
                // for the average is 30 + 41 = 71, the count line prints 2, and the average
                // written is 71 / 2 = 35 by integer division.
                if (mResult.size() != 0){
                    int i = 0;
                    HashMap<String, Long> avgResult = new HashMap<>();
                    for (HashMap<String, Long> map:mResult) {
                        i++;
                        stringBuilder.append("count:").append(i).append('\n');
                        for (Map.Entry<String, Long> entry: map.entrySet()) {
                            String key = entry.getKey();
                            Long temp = entry.getValue();
                            stringBuilder.append(key).append(":").append(temp).append('\n');
                            // the first run is left out of the average
                            if (i == 1){
                                continue;
                            }
                            // A key first seen in a later map starts its sum there, but is still
                            // divided by the number of maps after the first.
                            if (!avgResult.containsKey(key)){
                                avgResult.put(key, temp);
                            } else {
                                Long oldValue = avgResult.get(key);
                                if (oldValue != null){
                                    avgResult.put(key, oldValue + temp);
                                }
                            }
                        }
                        stringBuilder.append('\n');
                    }
                    stringBuilder.append("average count=:").append(i - 1).append('\n');
                    for (Map.Entry<String, Long> entry: avgResult.entrySet()) {
                        String key = entry.getKey();
                        Long oldValue = entry.getValue();
                        long avg = 0;
                        // avgResult only has entries when there are at least two maps, so the
                        // divisor is one or more.
                        if (oldValue != null && i > 0 && i > 1){
                            avg = oldValue / (i - 1);
                        }
                        stringBuilder.append(key).append(":").append(avg).append('\n');
                    }
                    stringBuilder.append('\n');
                    // Within each block, entries follow HashMap iteration order, which is not
                    // fixed.
                    FileIoUtils.writeFileFromString(dataFile, stringBuilder.toString(), true);
                }
                LogUtil.i(TAG, "saveTestResult is over size=", mResult.size());
                mIsTesting = false;
            }
        });
    }

    @Override
    protected boolean isRunApplicationInit() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Passes each key event to Matrix's AOPInterceptor before the default dispatch.
        AOPInterceptor.dKey(this, event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports the focus change to Matrix's AppMethodBeatProxy after the default handling.
        AppMethodBeatProxy.at(this, hasFocus);
    }
}
