/*
 * Builds a full-screen TV page that lists user-installed launcher apps and uninstalls the ones the
 * user chooses. A target amount of space, in megabytes, comes from the hosting UninstallActivity's
 * intent, and apps are preselected as their sizes arrive until that target is covered; the list is
 * sorted with the oldest use first. The constructor does all loading synchronously: it gathers the
 * launcher apps, sorts them, sizes them through PackageDataManager callbacks and fills a storage
 * ring with used versus total space. Uninstalling runs on a worker thread, either through a
 * reflective silent delete or by opening the system delete screen. Results come back through
 * onRemovedResult, which updates the shared selection lists, counters, tips and ring, and finishes
 * the activity once every selected app is gone.
 */
package com.ju.middleware.app.uninstall;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StatFs;
import android.os.SystemProperties;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.lib.appmanager.IPackageCallback;
import com.ju.lib.appmanager.PackageDataManager;
import com.ju.lib.datalayer.database.JuOrm;
import com.ju.lib.datalayer.database.asist.QueryBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.screen.ScreenUtil;
import com.ju.lib.utils.thread.JuThread;
import com.ju.middleware.appapi.R;
import com.ju.middleware.helper.unifiedtool.UnifiedViewToolHost;
import com.ju.uilib.widget.ToastHelper;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 应用卸载页面
 * <p> App卸载页</p>
 */
public abstract class AbsAppUninstallLayout extends RelativeLayout implements IAppManagerItemEvent {
    public static final String TAG = "AppUninstallLayout";
    /**
     * Joined with LAUNCHER_SUB_APP_UNINSTALL as "8003_800318" to form the page type handed to the
     * empty view.
     */
    public static final String LAUNCHER_TWOLEVEL = "8003";
    public static final String LAUNCHER_SUB_APP_UNINSTALL = "800318";//卸载应用
    private static final int DEFAULT_SPAN_COUNT = 3;//默认控件布局列数
    protected RecyclerView mRecyclerView;//apps
    /**
     * Adapter position saved when focus leaves the grid's left column; the operation button's
     * right key uses it as a child index to send focus back.
     */
    protected int mLastRecyclerViewPosition = 0;
    private AppUninstallAdapter mAppAdapter;
    private TextView mOperationTips;
    /**
     * Filled by preselection and by clicks, and drained by onRemovedResult; a copy is handed to
     * the uninstall thread, so later changes to this list don't alter a running batch.
     */
    private ArrayList<AppItemBean> mSelectedApps = new ArrayList<>();
    /**
     * Launcher apps sorted oldest use first; the grid shows this list and removals take apps out
     * of it.
     */
    protected List<AppItemBean> mAllApps = new ArrayList<>();

    private TextView mSelectedStatus;

    private TextView mAppCount;

    private TextView mAvailableStorage;

    private TextView mStorageText;

    private RingProgressView mSweepGradientProgress;//外环

    /**
     * Byte multiples; G is 1,073,741,824, which still fits in int arithmetic before it is widened
     * to long.
     */
    public static final long M = 1024 * 1024;
    public static final long G = 1024 * 1024 * 1024;
    protected long mAvailableSpace;//剩余可用空间
    /**
     * Bytes, written by both loadRomSize and loadAndroidRomSize.
     */
    protected long mTotalSapce;//总空间
    protected long mTargetUninstallSize;//删除APP大小目标, 单位 字节
    /**
     * Sum of mAppUsedSize for each app that onRemovedResult confirmed as removed.
     */
    protected long mRealUninstallSize;//删除APP大小, 单位 字节
    /**
     * Hidden PackageManager.deletePackage, looked up by reflection once and then cached.
     */
    private Method deletePackageMethod;
    private PackageManager pm;

    /**
     * Count of size callbacks received, successes and failures alike; getInstallApps polls it
     * until it equals the number of apps.
     */
    private int mLoadAppDataSize = 0;
    /**
     * Megabytes; each app adds its byte size divided by M in long arithmetic, so partial megabytes
     * are dropped (5,500,000 bytes adds 5).
     */
    private float mSelectedAppsSpace = 0;//选中的apps空间总大小
    /**
     * Megabytes still to free; each successful removal lowers it, and it never goes below zero.
     */
    private float mNeedReleaseSpace = 0;//目标释放空间
    /**
     * Number of selected apps still expected to be removed once a batch starts; reaching zero
     * finishes the activity.
     */
    private int mSelectedSize = 0;
    private boolean mIsAppStartUp = false;//应用自启动

    private PackageDataManager mPackageDataManager;

    /**
     * Set when preselection could not reach the target even after going through every app; the
     * button then uninstalls a selection that falls short of the target.
     */
    private boolean mIsLessThanNeedSpace = false;

    /**
     * Volatile because one thread sets it while the uninstall worker polls it.
     */
    private volatile boolean mIsFromSystemUninstallActivity = false;//通过系统 卸载onActivityResult接收的消息
    /**
     * Stops a second uninstall thread from starting while one runs; the worker clears it when
     * uninstallApps returns.
     */
    private boolean mIsUninstalling = false;

    private BaseEmptyView mBaseEmptyView;

    protected Button mOperationBtn;

    private String mCurPageType;

    private JuOrm mJuOrm;

    /**
     * Delete callback passed to the silent delete; it only logs the package name and return code.
     */
    private IPackageDeleteObserver.Stub observer = new IPackageDeleteObserver.Stub() {

        @Override
        public void packageDeleted(String packageName, int returnCode) throws RemoteException {
            LogUtil.i(TAG, "SDK = " + Build.VERSION.SDK_INT + " , del done , packageName --- " + packageName + " , code = " + returnCode);
        }
    };

    /**
     * Becomes true after the first successful removal.
     */
    protected boolean mUninstallResult = false;

    /**
     * Apps confirmed as removed, in the order their results arrived.
     */
    protected List<AppItemBean> mUninstalledApps = new ArrayList<>();

    public AbsAppUninstallLayout(Context context) {
        this(context, null);
    }

    public AbsAppUninstallLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsAppUninstallLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            // The space extra is in megabytes; a missing extra gives 0 and a negative one is
            // clamped to 0. Example: 300.0 gives a byte target of 300 × 1,048,576 = 314,572,800.
            // If the context is not an UninstallActivity, the cast throws, the exception is caught
            // and the defaults stay.
            mNeedReleaseSpace = ((UninstallActivity)context).getIntent().getFloatExtra("space",0);
            mIsAppStartUp = ((UninstallActivity)context).getIntent().getBooleanExtra("isStartUp",false);
            mNeedReleaseSpace = mNeedReleaseSpace < 0 ? 0 : mNeedReleaseSpace;
            mTargetUninstallSize = (long) (mNeedReleaseSpace * M);
        }catch (Exception e){
            e.printStackTrace();
        }
        mJuOrm = AppLocalManager.getInstance(context).getJuOrm();
        mPackageDataManager = new PackageDataManager(context);
        LayoutParams lps = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(lps);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the layout to this view; initView depends on the ids it inflates.
        inflater.inflate(R.layout.md_app_manager_layout, this, true);
        setCurPageType(LAUNCHER_TWOLEVEL + "_" + LAUNCHER_SUB_APP_UNINSTALL);
        // Order matters: the views must exist before initData fills them, and initData blocks the
        // constructor until every app's size callback has been counted.
        initView();
        initData();
    }

    protected void initView() {

        mOperationTips = (TextView) findViewById(R.id.tv_app_operation_tips);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_app_container);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), DEFAULT_SPAN_COUNT));
        mRecyclerView.addItemDecoration(new AppItemDecoration());
        mAppAdapter = new AppUninstallAdapter(this);
        mRecyclerView.setAdapter(mAppAdapter);
        mOperationBtn = (Button) findViewById(R.id.btn_app_operations);
        // D-pad right returns focus to the grid child saved in mLastRecyclerViewPosition. Left, up
        // and down, and right when the grid has no children, play a shake and consume the key.
        // Other keys pass through.
        mOperationBtn.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        if (mRecyclerView.getLayoutManager().getChildCount() != 0) {
                            View view = mRecyclerView.getLayoutManager()
                                    .getChildAt(mLastRecyclerViewPosition);
                            if (view != null) {
                                view.requestFocus();
                                return true;
                            }
                            return false;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        break;
                    default:
                        return false;
                }
                UnifiedViewToolHost.shakeAnimation(
                        UnifiedViewToolHost.getKeyDirect(event.getKeyCode()), v);
                return true;
            }
        });

        mOperationBtn.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus enlarges the button to 110% and raises its elevation; losing focus
                // restores both.
                v.setSelected(hasFocus);

                v.setScaleX(hasFocus ? 1.1f : 1.0f);
                v.setScaleY(hasFocus ? 1.1f : 1.0f);
                ViewCompat.setElevation(v, hasFocus ? 1 : 0);
            }
        });

        mOperationBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onOperationsClicked();
            }
        });

        // The left storage panel is a ViewStub, so it must be inflated before its ring and text
        // views can be found.
        ViewStub viewStub = (ViewStub)findViewById(R.id.rl_app_uninstall_left_bar);
        viewStub.inflate();
        mSweepGradientProgress = (RingProgressView) findViewById(R.id.sgp_storage_status);
        // Progress is a percentage, set by updateStorageStatus.
        mSweepGradientProgress.setMax(100);
        // Screens at least 800 px tall get the larger ring drawables; all others get the 720
        // variants.
        if (ScreenUtil.getScreenHeight(getContext()) >= 800) {
            mSweepGradientProgress.setBackgroundResourceId(R.drawable.md_app_uninstall_space_bg);
            mSweepGradientProgress.setProgressResourceId(R.drawable.md_app_uninstall_space_fg);
        } else {
            mSweepGradientProgress.setBackgroundResourceId(R.drawable.md_app_uninstall_space_bg_720);
            mSweepGradientProgress.setProgressResourceId(R.drawable.md_app_uninstall_space_fg_720);
        }
        mAppCount = (TextView) findViewById(R.id.tv_all_app_count);
        mSelectedStatus = (TextView) findViewById(R.id.tv_show_count);
        mAvailableStorage = (TextView) findViewById(R.id.tv_enable_status);
        mStorageText = (TextView) findViewById(R.id.tv_sgp_center);
    }

    /**
     * Three outcomes: with nothing selected, a toast appears; with a selection below a reachable
     * target, the user is asked to pick more; otherwise the count is recorded and a worker thread
     * uninstalls a copy of the selection.
     */
    protected void onOperationsClicked() {
        if (mSelectedApps.size() == 0) {
            ToastHelper.makeText(getContext(), "请先选择要卸载的应用", 2000).show();
        } else if ((mNeedReleaseSpace > 0 && mSelectedAppsSpace < mNeedReleaseSpace) && !mIsLessThanNeedSpace) {
            ToastHelper.makeText(getContext(),"系统空间仍不足，建议您继续卸载不常用的应用",2000).show();
        } else{
            // Recorded before the thread starts so onRemovedResult can count it down to zero.
            mSelectedSize = mSelectedApps.size();
            if (!mIsUninstalling){
                mIsUninstalling = true;
                 final List<AppItemBean> appsToUninstall = new ArrayList<AppItemBean>(mSelectedApps);
                 new JuThread("uninstallApp"){
                     @Override
                     public void run() {
                         super.run();
                         uninstallApps(appsToUninstall);
                         // For apps sent to the system screen, this runs once the requests have
                         // been started, not once they have finished.
                         mIsUninstalling = false;
                     }
                 }.start();
            }
        }

    }

    /**
     * Runs on the worker thread. From Android O on, only apps whose installer package is this app
     * are deleted silently, and the rest are collected for the system delete screen. Below O,
     * every app goes through the silent delete. If looking up an app's installer throws, that app
     * is skipped.
     */
    private void uninstallApps(List<AppItemBean> selectedApps) {
        if (selectedApps == null || selectedApps.isEmpty()) {
            return;
        }
        List<AppItemBean> systemUninstallApps = new ArrayList<AppItemBean>();
        for (AppItemBean bean : selectedApps) {
            if (!TextUtils.isEmpty(bean.mPackageName)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        String originPkg = getPM().getInstallerPackageName(
                                bean.mPackageName);
                        LogUtil.i("pengdong", "originPkg ------------ " + originPkg);
                        if (getContext().getPackageName().equals(originPkg)) {
                            deletePackageSilently(bean.mPackageName);
                        } else {
                            systemUninstallApps.add(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    deletePackageSilently(bean.mPackageName);
                }
            }
        }
        if (systemUninstallApps.size() > 0) {
            unInstallAppsBySystemActivity(systemUninstallApps);
        }
    }

    /**
     * Opens one system delete screen per app on the hosting activity with request code 11. After
     * every 12th request, if more remain, it polls every 20 ms until
     * backFromSystemUninstallActivity is called. Example: 30 apps pause after the 12th and 24th
     * requests; 12 apps never pause.
     */
    private void unInstallAppsBySystemActivity(List<AppItemBean> systemUninstallApps){
        int delPackageNum = 0;
        for (AppItemBean bean : systemUninstallApps) {
            LogUtil.i(TAG, "del one package by systemUninstallActivity request = " + bean.mPackageName);
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + bean.mPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Reset before each launch so only a call made after this request ends a wait.
            mIsFromSystemUninstallActivity = false;
            ((UninstallActivity)getContext()).startActivityForResult(intent, 11);
            delPackageNum = delPackageNum +1;
            // 每发起12个卸载请求后，等待系统卸载页返回再继续
            if (delPackageNum < systemUninstallApps.size() && (delPackageNum % 12 == 0)){
                while(!mIsFromSystemUninstallActivity){
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }



    /**
     * Sets the flag that ends the 20 ms polling wait in unInstallAppsBySystemActivity.
     */
    public void backFromSystemUninstallActivity(){
        mIsFromSystemUninstallActivity = true;
    }

    /**
     * Fetches the context's PackageManager lazily and caches it.
     */
    private PackageManager getPM() {
        if (pm == null) {
            pm = getContext().getPackageManager();
        }
        return pm;
    }

    /**
     * Calls deletePackage(String, IPackageDeleteObserver, int) on the PackageManager's runtime
     * class with flags 0, after making it accessible. The outcome only reaches the logging
     * observer. Any reflection failure, including a missing method, is caught and nothing more
     * happens for that package.
     */
    private void deletePackageSilently(String packageName) {
        LogUtil.i(TAG, "deletePackageSilently --> " + packageName);
        try {
            if (deletePackageMethod == null) {
                deletePackageMethod = getPM().getClass().getDeclaredMethod("deletePackage", new Class[]{String.class,
                        IPackageDeleteObserver.class, int.class});
                deletePackageMethod.setAccessible(true);
            }

            deletePackageMethod.invoke(getPM(), packageName, observer, 0);

        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
    }

    protected void setCurPageType(String curPageType) {
        mCurPageType = curPageType;
    }

    /**
     * Apps first, then storage; getRomStatus still runs when getInstallApps finishes the activity
     * and returns early.
     */
    private void initData() {
        getInstallApps();
        getRomStatus();
    }

    /**
     * Requests every app's size and blocks in 100 ms steps until each callback has counted;
     * preselection happens inside those callbacks. If a positive target is still not covered,
     * startup mode shows a toast, schedules the settings screen and finishes the activity.
     * Otherwise the tip and the list are shown.
     */
    private void getInstallApps() {
        mAllApps = getAllResolves();
        Collections.sort(mAllApps, new Comparator<AppItemBean>() {
            @Override
            public int compare(AppItemBean o1, AppItemBean o2) {
                // mAppLastUsed holds a timestamp as text; the long difference is mapped to -1, 0
                // or 1 rather than cast, so large gaps can't overflow an int.
                long temp = Long.parseLong(o1.mAppLastUsed) - Long.parseLong(o2.mAppLastUsed);
                return temp > 0 ? 1 : (temp == 0 ? 0 : -1);
            }
        });
        int dataSize = mAllApps.size();
        mLoadAppDataSize = 0;
        for (AppItemBean apps : mAllApps){
            getUserDataInfo(apps);
        }
        while (mLoadAppDataSize < dataSize){
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (mNeedReleaseSpace > 0 &&  mSelectedAppsSpace < mNeedReleaseSpace){
            mIsLessThanNeedSpace = true;
            if (mIsAppStartUp){
                ToastHelper.makeText(getContext(),"系统空间仍不足，建议您前往设置菜单，点击恢复出厂设置", 2000).show();
                // The application context and a main-looper handler let the settings screen open
                // 2.5 s later, after this activity has already been finished.
                final Context appContext = getContext().getApplicationContext();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If no activity handles this settings action, ActivityNotFoundException
                        // is thrown and caught.
                        Intent it = new Intent("android.settings.ABOUTTV_SETTINGS");
                        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            appContext.startActivity(it);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                },2500);
                ((UninstallActivity)getContext()).finish();
                return;
            }
        }
        mOperationTips.setText(getContext().getResources().getString(R.string.please_select_uninstall_apps_by_need_release_space, String.valueOf(getOneDecimal(mNeedReleaseSpace))));
        updateAppList(mAllApps);
    }

    /**
     * An app's size is the sum of its cache, code and data bytes. While the selected total is
     * below a positive target, each arriving app is marked selected and added, so preselection
     * stops once the total reaches the target. Example: with a target of 100 MB, sizes of 60 MB
     * and 50 MB select both (60, then 110), and a third app is left unselected.
     */
    private void getUserDataInfo(
            final AppItemBean appItemBean) {
        LogUtil.i(TAG, "getUserDataSize() packageName = ", appItemBean.mPackageName);
        mPackageDataManager.getUserDataInfo(appItemBean.mPackageName,
                new IPackageCallback<PackageStats>() {

                    @Override
                    public void onSuccess(PackageStats packageStats) {
                        LogUtil.i(TAG, "getUserDataInfo(), packageStats : ", packageStats);
                        String packageName = packageStats.packageName;
                        long totalSize = packageStats.cacheSize
                                + packageStats.codeSize + packageStats.dataSize;
                        appItemBean.mAppUsedSize = totalSize;
                        if (mNeedReleaseSpace > 0 && mSelectedAppsSpace < mNeedReleaseSpace) {
                            mSelectedAppsSpace = mSelectedAppsSpace + (float)(appItemBean.mAppUsedSize/M);
                            appItemBean.hasSelected = true;
                            mSelectedApps.add(appItemBean);
                        }
                        mLoadAppDataSize = mLoadAppDataSize + 1;
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        LogUtil.i(TAG, "getUserDataInfo(), errorCode : ", errorCode,
                                ",errorMessage : ", errorMessage);
                        // Failures still count, so the wait in getInstallApps can end; this app is
                        // not preselected.
                        mLoadAppDataSize = mLoadAppDataSize +1;
                    }
                });
    }

    /**
     * Returns {total, used} in GB. When the settings.storage_size system property is set, it gives
     * the total: "32G" lowercases to "32g", splits to "32" and becomes 32.0. Used is then that
     * total minus the live available space, e.g. 32.0 − 12.3 = 19.7. Without the property, the
     * data partition's real size is used, and a value that fails to parse leaves the total at 0.
     */
    private float[] loadRomSize() {
        String settingSpace = null;
        try {
            settingSpace = SystemProperties.get("settings.storage_size");
        } catch (Exception e) {
            LogUtil.i(TAG, "settingSpace is none." + "e", e);
        }
        if (TextUtils.isEmpty(settingSpace)) {
            LogUtil.d(TAG, "settingSpace proper is none.");
            return loadAndroidRomSize();
        } else {
            float totalSpace = 0.0f;
            try {
                String[] proper = settingSpace.toLowerCase().split("g");
                if (proper != null && proper.length > 0) {
                    totalSpace = Float.parseFloat(proper[0]);
                }
                LogUtil.i(TAG, "totalSpace" + totalSpace);
                mTotalSapce = (long)(totalSpace * G);
            } catch (Exception e) {
                LogUtil.d(TAG, "settingSpace is none." + "e", e.toString());
            }

           // Rounds to one decimal by multiplying by 10, rounding and dividing by 10: 31.96
           // becomes 32.0.
           float  mTotalSpace = Math.round(totalSpace * 10) / 10.0f;
           float mUsedSpace = Math.round(
                    (mTotalSpace - getAvailableSpace()) * 10) / 10.0f;
            return new float[] { mTotalSpace, mUsedSpace };
        }
    }

    /**
     * 获取存储data的Rom 空间使用信息
     *
     * @return {总空间, 已用空间}，单位 G
     */
    private float[] loadAndroidRomSize() {
        // 获取某个目录的信息
        StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = sf.getBlockSize(); // block的size
        long blockCount = sf.getBlockCount(); // block总数
        long availCount = sf.getAvailableBlocks(); // 可用的block数
        // The byte totals are stored in fields too; the returned values go through
        // formatStorageSize, so 8 GiB of blocks gives 8.0.
        mTotalSapce = blockSize * blockCount;
        mAvailableSpace = availCount * blockSize;//可用空间的大小
        return new float[] { formatStorageSize(blockSize*blockCount), formatStorageSize(blockSize*(blockCount-availCount)) };
    }

    /**
     * Re-reads the data partition on each call, stores the byte count in mAvailableSpace and
     * returns GB rounded to one decimal.
     */
    public float getAvailableSpace(){
        StatFs sf = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = sf.getBlockSize(); // block的size
        long availCount = sf.getAvailableBlocks(); // 可用的block数
        mAvailableSpace = availCount * blockSize;
        return Math.round(formatStorageSize(mAvailableSpace) * 10) / 10.0f;
    }

    /**
     * 把字节转成G
     * @param size 单位 byte
     * @return 单位 G，保留两位小数
     */
    private float formatStorageSize(long size) {
        // Locale.US keeps the decimal point a dot so Float.parseFloat can read the text; "###.00"
        // keeps two decimals, e.g. 1,610,612,736 bytes gives "1.50".
        DecimalFormat format = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
        String yearString = format.format((size * 1.0f) / G);
        LogUtil.i(TAG, "formatStorageSize,size=", size,
        "yearString=", yearString);
        return Float.parseFloat(yearString);
    }

    /**
     * Builds a map from package name to timestamp out of every AppRecords row; a later row for the
     * same package overwrites an earlier one. Returns null when pSize ≤ 0, when there is no ORM or
     * when the table is empty; pSize serves only as that guard.
     */
    private final Map<String, Long> getRecent(final int pSize) {
        if (pSize <= 0 || mJuOrm == null) {
            return null;
        }
        List<AppRecords> records = mJuOrm.query(QueryBuilder.create(AppRecords.class));
        if (records == null || records.size() == 0) {
            return null;
        }
        final Map<String, Long> PACKAGEMAP = new HashMap<String, Long>();

        for (int i = 0; i < records.size(); i++) {

            AppRecords r = records.get(i);
            if (!TextUtils.isEmpty(r.getPackageName())) {
                PACKAGEMAP.put(r.getPackageName(), r.getTimestamp());
            }

        }
        return PACKAGEMAP;
    }

    /**
     * Last-used defaults to lastUpdateTime, or to firstInstallTime when lastUpdateTime is
     * negative, and is replaced by a recorded timestamp when packageMap has one. If the icon or
     * label lookup fails, those fields are left unset and the item is still returned.
     */
    private final AppItemBean getAppItemBean(PackageInfo info, Map<String, Long> packageMap, String pkg) {
        AppItemBean appItem = new AppItemBean();
        appItem.mAppVersion = info.versionName;
        if (info.lastUpdateTime < 0) {
            appItem.mAppLastUsed = ""+info.firstInstallTime;
        } else {
            appItem.mAppLastUsed = ""+info.lastUpdateTime;
        }
        if (packageMap != null && !TextUtils.isEmpty(pkg) && packageMap.containsKey(pkg)) {
            Long sance = packageMap.get(pkg);
            if (sance != null) {
                appItem.mAppLastUsed = sance + "";
            }
        }
        appItem.mPackageName = pkg;
        try {
            appItem.mAppIcon  = getPM().getApplicationIcon(pkg);
            ApplicationInfo applicationInfo = getPM().getApplicationInfo(pkg,0);
            appItem.mAppName = getPM().getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }


        return appItem;
    }

    /**
     * Walks the launcher activities from last to first, skipping entries without activity info,
     * this app itself and filtered packages; packages that can't be found are skipped too.
     */
    private List<AppItemBean> getAllResolves() {
        List<AppItemBean> list = new ArrayList<AppItemBean>();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = getPM().queryIntentActivities(mainIntent, 0);
        int size = apps.size();
        LogUtil.i(TAG, "getAllResolves() size = " + size);
        AppItemBean appItemBean;
        final String appPackageName = getContext().getPackageName();
        String pkg;
        Map<String, Long> records = getRecent(size);
        for (int i = size - 1; i >= 0; i--) {
            ResolveInfo resolve = apps.get(i);
            ActivityInfo activityInfo = resolve.activityInfo;
            if (null == activityInfo) {
                continue;
            }
            pkg = activityInfo.packageName;
            LogUtil.i(TAG, "getAllResolves() , one pkgName = ", pkg);
            if (appPackageName.equals(pkg) || isFilterApp(pkg)) {
                continue;
            }
            PackageInfo sysPackageInfo;
            try {
                sysPackageInfo = getPM().getPackageInfo(pkg, 0);
                // A non-zero FLAG_SYSTEM bit marks a system app, so only apps without it are
                // listed.
                if ((sysPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    appItemBean = getAppItemBean(sysPackageInfo, records, pkg);
                    list.add(appItemBean);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * A package is excluded when AppLocalManager reports uninstall state 0 for it or lists it
     * among the preset apps.
     */
    private boolean isFilterApp(String pkg) {
        return AppLocalManager.getInstance(getContext()).getUninstallState(pkg) == 0
                || AppLocalManager.getInstance(getContext()).getPresetAppList().contains(pkg);
    }

    /**
     * The empty-state stub is inflated on first use, and the same BaseEmptyView is reused after
     * that.
     */
    protected void showEmptyView() {
        mRecyclerView.setVisibility(GONE);
        mOperationBtn.setVisibility(GONE);
        mOperationTips.setVisibility(INVISIBLE);
        if (null == mBaseEmptyView) {
            ViewStub noDataVS = (ViewStub) findViewById(R.id.ll_app_manager_empty_view);
            View view = noDataVS.inflate();
            mBaseEmptyView = new BaseEmptyView(view, mCurPageType);
        }
        mBaseEmptyView.showEmptyView();
    }

    protected void dismissEmptyView() {
        mRecyclerView.setVisibility(VISIBLE);
        mOperationBtn.setVisibility(VISIBLE);
        mOperationTips.setVisibility(VISIBLE);
        if (null != mBaseEmptyView) {
            mBaseEmptyView.dismissEmptyView();
        }

    }

    /**
     * One-shot layout listener: once the grid has children, focus goes to the button when apps are
     * preselected, with the status refreshed first; otherwise it goes to the first child. The
     * listener then removes itself.
     */
    protected void requestFocusAfterDataLoaded() {
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (mRecyclerView.getLayoutManager().getChildCount() > 0) {
                    if (mSelectedApps.size() > 0){
                        refreshSelectedStatus();
                        mOperationBtn.requestFocus();
                    }else{
                        mRecyclerView.getLayoutManager().getChildAt(0).requestFocus();
                    }

                }
                mRecyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public abstract void doDataReport();

    /**
     * Packages not in mSelectedApps are ignored. On success the app is removed from every list and
     * from the adapter, and the tips, selection and storage are refreshed; refreshNeedRleaseSpace
     * finishes the activity once mSelectedSize reaches 0. An empty adapter then hides the storage
     * panel and shows the empty view. Otherwise, focus returns to the grid when no selected app
     * remains.
     */
    public void onRemovedResult(String packageName, boolean isSuccess, boolean isLast) {
        LogUtil.i(TAG, "onRemovedResult() packageName = ", packageName, " result = ", isSuccess, " isLast = ", isLast);
        AppItemBean apk = null;

        for (AppItemBean appItemBean : mSelectedApps){
            if (packageName.equals(appItemBean.mPackageName)){
                apk = appItemBean;
                break;
            }
        }

        LogUtil.i(TAG, "onRemovedResult() removeApp = ", apk);
        if (apk == null) {
            return;
        }
        if (isSuccess) {
            mSelectedSize = mSelectedSize -1;
            mUninstallResult = true;
            mRealUninstallSize = mRealUninstallSize + apk.mAppUsedSize;
            mUninstalledApps.add(apk);
            mSelectedApps.remove(apk);
            mAllApps.remove(apk);
            mAppAdapter.removeApps(apk);
            // Example: with 300 MB still needed, removing a 120.4 MB app subtracts 120 (long
            // division) and leaves 180.
            mNeedReleaseSpace = mNeedReleaseSpace - (float)(apk.mAppUsedSize/M);
            if (mNeedReleaseSpace < 0){
                mNeedReleaseSpace = 0;
            }
            refreshNeedRleaseSpace();
            refreshSelectedStatus();
            getRomStatus();
            mAppCount.setText("已安装应用：" + mAppAdapter.getApps().size() + "个");
        }
        boolean selectedApkAllRemoved = (mSelectedSize == 0);
        if (mAppAdapter.getApps().isEmpty()) {
            mSweepGradientProgress.setVisibility(GONE);
            mAvailableStorage.setVisibility(GONE);
            mStorageText.setVisibility(GONE);
            mAppCount.setVisibility(GONE);
            showEmptyView();
            setEmptyTips();
        } else if (selectedApkAllRemoved) {
            mRecyclerView.requestFocus();
        }
    }

    /**
     * 加载左侧的存储进度条的数据
     */
    private void getRomStatus() {
        // status is {total, used}, while updateStorageStatus takes used first.
        float[] status = loadRomSize();
        LogUtil.d(TAG, "mTotalSpace: " + status[0] + " , mUsedSpace: " + status[1]);
        updateStorageStatus(status[1], status[0]);
    }

    /**
     * Rewrites the tip with the remaining space to one decimal.
     */
    private void refreshNeedRleaseSpace() {
        mOperationTips.setText(getContext().getResources().getString(R.string.please_select_uninstall_apps_by_need_release_space, String.valueOf(getOneDecimal(mNeedReleaseSpace))));
        if (mSelectedSize == 0){
            ((UninstallActivity)getContext()).finish();
        }
    }

    /**
     * 更新应用列表，列表为空时显示空页面
     *
     * @param appItemBeans
     */
    public void updateAppList(List<AppItemBean> appItemBeans) {

        LogUtil.i(TAG, "updateAppList() appItemBeans = ", appItemBeans);
        // A null or empty list also hides the counts and the storage panel, besides showing the
        // empty view.
        if (appItemBeans == null || appItemBeans.isEmpty()) {
            showEmptyView();
            setEmptyTips();
            mSelectedStatus.setVisibility(GONE);
            mAppCount.setVisibility(GONE);
            mSweepGradientProgress.setVisibility(GONE);
            mAvailableStorage.setVisibility(GONE);
            mStorageText.setVisibility(GONE);
        } else {
            dismissEmptyView();
            mAppAdapter.setApps(appItemBeans);
            // Called after setApps, so the listener sees the new children.
            requestFocusAfterDataLoaded();
            mAppCount.setText("已安装应用：" + appItemBeans.size() + "个");
        }

    }

    /**
     * @param sdValue 已用空间，单位 G
     * @param allValue 总空间，单位 G
     */
    public void updateStorageStatus(float sdValue, float allValue) {
        LogUtil.i(TAG, "updateStorageStatus:", sdValue, allValue);

        // Example: used 19.7 and total 32.0 give "19.7G/32.0G" with its first five characters
        // coloured, ring progress (int)(100 × 19.7 / 32.0) = 61 and an available text of 12.3G. A
        // total of zero leaves the ring and the available text unchanged.
        String sdFormatter = sdValue + "G";
        String allFormatter = allValue + "G";
        String storageInfo = sdFormatter + "/" + allFormatter;
        SpannableString storage = new SpannableString(storageInfo);
        storage.setSpan(new ForegroundColorSpan(Color.parseColor("#FCE782")), 0, sdFormatter.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mStorageText.setText(storage);
        if (0 != allValue) {
            mSweepGradientProgress.setProgress((int) (100 * sdValue / allValue));
            mAvailableStorage.setText("可用空间：" + String.format("%.1f", allValue - sdValue) + "G");
        }


    }

    @Override
    public void onItemClicked(View view,int position, AppItemBean info) {
        // Reads info.hasSelected as it stands when the click arrives: true adds the app unless it
        // is already present, and false removes it.
        if (info.hasSelected){
            if (!mSelectedApps.contains(info)){
                mSelectedApps.add(info);
            }
        }else{
            mSelectedApps.remove(info);
        }
        refreshSelectedStatus();

    }

    /**
     * With nothing selected, the button is disabled and the selected total reset to 0; onKeyDown's
     * left-key check reads the disabled state.
     */
    private void refreshSelectedStatus() {
        if (mSelectedApps.size() > 0) {
            mOperationBtn.setEnabled(true);
            mSelectedStatus.setVisibility(View.VISIBLE);
            refreshSelectedSize();
        } else {
            mSelectedAppsSpace = 0;
            mOperationBtn.setEnabled(false);
            mSelectedStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false, leaving the menu key unhandled.
     */
    @Override
    public boolean onMenuDown(AppUninstallViewHolder holder) {
        return false;
    }

    @Override
    public void refreshAppSize(String packageName, long size) {

    }

    /**
     * Keeps D-pad focus inside the 3-column grid. The top row blocks up. The left column blocks
     * left only while the button is disabled, and otherwise saves the position for the way back
     * from the button. The right column blocks right. Blocked moves shake the item and consume the
     * key.
     */
    @Override
    public boolean onKeyDown(AppUninstallViewHolder holder, int keyCode, KeyEvent event) {
        View view = holder.itemView;
        int position = mRecyclerView.getChildAdapterPosition(view);

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_UP:
            if (position < DEFAULT_SPAN_COUNT) {
                UnifiedViewToolHost.shakeAnimation(
                        UnifiedViewToolHost.getKeyDirect(event.getKeyCode()), view);
                return true;
            }
            break;
        case KeyEvent.KEYCODE_DPAD_DOWN:
            // Down is blocked when position + offset reaches the item count; offset is the count's
            // remainder by 3, or 3 when there is none. Example: 10 items give offset 1 and block
            // only position 9; 9 items give offset 3 and block positions 6 to 8.
            int offset = DEFAULT_SPAN_COUNT;
            if (mAppAdapter.getItemCount() % DEFAULT_SPAN_COUNT != 0) {
                offset = mAppAdapter.getItemCount() % DEFAULT_SPAN_COUNT;
            }
            if (position + offset >= mAppAdapter.getItemCount()) {
                UnifiedViewToolHost.shakeAnimation(
                        UnifiedViewToolHost.getKeyDirect(event.getKeyCode()), view);
                return true;
            }
            break;
        case KeyEvent.KEYCODE_DPAD_LEFT:
            if (position % DEFAULT_SPAN_COUNT == 0) {
                if (!mOperationBtn.isEnabled()) {
                    UnifiedViewToolHost.shakeAnimation(
                            UnifiedViewToolHost.getKeyDirect(event.getKeyCode()), view);
                    return true;
                }
                mLastRecyclerViewPosition = position;
            }
            break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            if (position % DEFAULT_SPAN_COUNT == (DEFAULT_SPAN_COUNT-1)) {
                UnifiedViewToolHost.shakeAnimation(
                        UnifiedViewToolHost.getKeyDirect(event.getKeyCode()), view);
                return true;
            }
            break;
        default:
            break;
        }
        return false;
    }


    /**
     * Recomputes the total from the selected list in bytes, then stores it in whole megabytes in
     * mSelectedAppsSpace.
     */
    private void refreshSelectedSize(){
        long selectedSpace = 0;
        for (AppItemBean apks : mSelectedApps){
            selectedSpace = selectedSpace + apks.mAppUsedSize;
        }
        mSelectedAppsSpace = 0;
        mSelectedAppsSpace = mSelectedAppsSpace + (float)(selectedSpace/M);
        updateSelectedStatusText(mSelectedApps.size(), selectedSpace);
    }

    private void updateSelectedStatusText(int count, long size){
        LogUtil.i(TAG, "updateSelectedStatusText: count=", count, ",size=", size);
        // A byte total of zero shows only the count; otherwise the count is shown with the size in
        // megabytes to one decimal, e.g. 157,286,400 bytes gives 150 and then "150.0".
        if (size == 0){
            mSelectedStatus.setText(getContext().getResources().getString(
                    R.string.entertainment_uninstall_app_selected_count, String.valueOf(count)));
        }else{
            mSelectedStatus.setText(getContext().getResources().getString(
                    R.string.entertainment_uninstall_app_selected_count_and_size, String.valueOf(count),
                    String.valueOf(getOneDecimal(size/M))));
        }


    }

    /**
     * Formats to one decimal with a dot and parses the text back, e.g. 12.34 gives 12.3 and 0.04
     * gives 0.0.
     */
    private double getOneDecimal(double size){
        DecimalFormat format = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(format.format(size));

    }

    private void setEmptyTips() {
        // Has an effect only once showEmptyView has created the empty view.
        if (null != mBaseEmptyView) {
            mBaseEmptyView.setTitle("暂无可卸载应用", R.drawable.md_app_download_empty);
        }
    }
}
