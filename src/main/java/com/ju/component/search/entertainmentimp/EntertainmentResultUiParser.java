/*
 * Builds the data for an app or game search result card and keeps the cards' install state current
 * as packages are installed or removed. The parser fills a HighQualityCardUiData from the item and
 * tile beans: a poster URL, a title, a top-left corner label showing "update" or "installed", a
 * line with the type, score and size, and a line with the category and tags. The first parse
 * lazily registers one package broadcast receiver on the application context. That receiver moves
 * each event onto the main thread and hands the package name to the weakly held
 * OnPackageChangeListener list. The static flag sIsRegistered, the receiver instance and the
 * listener list are shared by all of these paths.
 */
package com.ju.component.search.entertainmentimp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;

import com.ju.component.search.frameworkimp.IResultUiParser;
import com.ju.component.search.frameworkimp.OnPackageChangeListener;
import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.frameworkimp.view.text.JuSpaceSpan;
import com.ju.component.search.frameworkimp.view.text.JuSplitLineSpan;
import com.ju.component.search.frameworkimp.view.text.JuTextSpan;
import com.ju.component.search.frameworkimp.view.text.SpannableStringBuilder;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataAppInfo;
import com.ju.sysonline.homepage.entity.DataMarkCorner;
import com.ju.sysonline.homepage.entity.DataTagInfo;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 娱乐（应用/游戏）搜索结果解析
 */
public class EntertainmentResultUiParser {
    private static final String TAG = "EntertainmentResultUiParser";

    /**
     * Returns null when any input or itemData.showInfo is missing, so callers must handle a
     * card-less result.
     */
    public static IResultUiParser entertainmentResultUiParser = new IResultUiParser() {
        @Override
        public HighQualityCardUiData parse(Context context, ItemBean itemData, TileShowBean tileShowData) {
            if (context == null || itemData == null || tileShowData == null || itemData.showInfo == null) {
                return null;
            }
            // The check uses the application context so the receiver is tied to the process
            // lifetime rather than to one screen; registerAppReceiver repeats the flag check.
            if (!sIsRegistered) {
                registerAppReceiver(context.getApplicationContext());
            }
            // The poster uses the post picture and falls back to the front picture only when the
            // post picture is null or empty.
            return new HighQualityCardUiData.Builder()
                    .setPosterUrl(!TextUtils.isEmpty(tileShowData.getShowInfo().getPostPic()) ? tileShowData.getShowInfo().getPostPic() :
                            tileShowData.getShowInfo().getFrontPic())
                    .setTitle(itemData.showInfo.getTitle())
                    .setCornerLT(parseCornerInfo(context, tileShowData, 1))
                    .setMsgLine1(parseMessageLine1(context, tileShowData))
                    .setMsgLine2(parseMessageLine2(context, tileShowData))
                    .build();
        }

        // Builds the line as a type label chip, a 2-unit gap, the score in its own color, then a
        // 3-unit gap, a middle dot, a 3-unit gap and the formatted size. It returns null when the
        // tile has no app info.
        public CharSequence parseMessageLine1(Context context, TileShowBean tileShowData) {
            if (tileShowData.getAppInfo() == null) {
                return null;
            }
            int space2 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_2);
            int space3 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_3);

            DataAppInfo appInfo = tileShowData.getAppInfo();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // A game flag of 0 selects the app label, and any other value selects the game label.
            ssb.appendSpan(new JuTextSpan(context, context.getResources().getColor(R.color.search_cmp_color_2E5763),
                    context.getResources().getColor(R.color.search_cmp_color_36BCD4),
                    context.getString(appInfo.getGameFlag() == 0 ? R.string.search_app : R.string.search_game)));
            ssb.appendSpan(new JuSpaceSpan(space2));
            ssb.appendSpan(String.valueOf(appInfo.getAppScore()), new ForegroundColorSpan(context.getResources().
                    getColor(R.color.search_cmp_color_00E6FF)));
            ssb.appendSpan(new JuSpaceSpan(space3));
            ssb.appendString("·");
            ssb.appendSpan(new JuSpaceSpan(space3));
            // The size text depends on the SDK check in getStrSize, so the same byte count can
            // read differently across devices.
            ssb.appendString(getStrSize(context, appInfo.getFileSize()));
            return ssb.build();
        }

        // Joins the category and every tag name with a 12-unit gap, a split line and another
        // 12-unit gap. For category C and tags A and B the result reads C | A | B, and with no
        // category it starts at A.
        public CharSequence parseMessageLine2(Context context, TileShowBean tileShowData) {
            if (tileShowData.getAppInfo() == null) {
                return null;
            }
            int space12 = context.getResources().getDimensionPixelOffset(R.dimen.dimen_12);
            DataAppInfo appInfo = tileShowData.getAppInfo();
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String categoryName = appInfo.getCategoryName();
            DataTagInfo[] tagInfo = appInfo.tagInfo;
            if (!TextUtils.isEmpty(categoryName)) {
                ssb.appendString(categoryName);
                ssb.appendSpan(new JuSpaceSpan(space12));
                // The divider after the category is added only when tags follow, so no trailing
                // divider is left when the tag array is null or empty.
                if (tagInfo != null && tagInfo.length > 0) {
                    ssb.appendSpan(new JuSplitLineSpan(context));
                    ssb.appendSpan(new JuSpaceSpan(space12));
                }
            }
            if (tagInfo != null && tagInfo.length > 0) {
                for (int i = 0; i < tagInfo.length; i++) {
                    ssb.appendString(tagInfo[i].tagName);
                    // Separators go only between tags, never after the last one.
                    if (i != tagInfo.length - 1) {
                        ssb.appendSpan(new JuSpaceSpan(space12));
                        ssb.appendSpan(new JuSplitLineSpan(context));
                        ssb.appendSpan(new JuSpaceSpan(space12));
                    }
                }
            }
            return ssb.build();
        }

        // Builds a picture corner at the given position whose content is a bundled label image
        // path. Content stays an empty string when the app is neither outdated nor installed.
        public DataMarkCorner parseCornerInfo(Context context, TileShowBean tileShowData, int pos) {
            if (tileShowData.getAppInfo() == null) {
                return null;
            }
            DataAppInfo appInfo = tileShowData.getAppInfo();
            DataMarkCorner dataMarkCorner = new DataMarkCorner();
            dataMarkCorner.pos = pos;
            dataMarkCorner.cornerFormat = "pic";
            dataMarkCorner.content = "";
            // The update check must run first: an app that needs an update is also installed, so
            // testing installation first would always show the installed label instead.
            if (isAppNeedUpdate(context, appInfo.getPackageName(), appInfo.getVersionCode())) {
                dataMarkCorner.content = LOCAL_IMG_UPDATE;
            } else if (isAppInstalled(context, appInfo.getPackageName())) {
                dataMarkCorner.content = LOCAL_IMG_INSTALL;
            }
            dataMarkCorner.style = "scoreStyle";
            dataMarkCorner.code = "pic";
            dataMarkCorner.strategy = "COMMON_ORDER";
            dataMarkCorner.index = 0;
            return dataMarkCorner;
        }

        // Returns true only when the package is found and its installed versionCode is lower than
        // the version code given for the app.
        public boolean isAppNeedUpdate(Context mContext, String packageName, long curVersionCode) {
            try {
                PackageManager pckManager = mContext.getApplicationContext().getPackageManager();
                PackageInfo packageInfo = pckManager.getPackageInfo(packageName, 16384);
                if (packageInfo != null && packageInfo.versionCode < curVersionCode) {
                    return true;
                }
            } catch (Exception e) {
                LogUtil.w(TAG, "isAppNeedUpdate: UpdateNameNotFound:", e);
            }
            return false;
        }

        // Presence is decided only by whether getPackageInfo returns without
        // NameNotFoundException.
        public boolean isAppInstalled(Context mContext, String packageName) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = mContext.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                LogUtil.i("app not installed, NameNotFoundException", e);
            }
            return packageInfo != null;
        }

        // On SDK levels above 24 the local 1024-based formatter is used, and otherwise the
        // platform Formatter is used.
        public String getStrSize(Context context, long byteSize) {
            String str;
            if (Build.VERSION.SDK_INT > 24) {
                str = formetGarbageSize(byteSize);
            } else {
                str = byte2String(context, byteSize);
            }
            return str;
        }


        public String byte2String(Context context, long byteSize) {
            String str = "0K";
            // Zero and negative sizes skip the platform formatter and give the literal 0K.
            if (byteSize > 0) {
                str = Formatter.formatFileSize(context.getApplicationContext(), byteSize);
            }
            return str;
        }

        /**
         * 格式化显示文件大小
         */
        public String formetGarbageSize(long size) {
            // The pattern keeps two decimals, so 1536 bytes becomes 1536 / 1024 = 1.5, shown as
            // 1.50 K, and 500 bytes shows as 500.00 B.
            DecimalFormat df = new DecimalFormat("#.00");

            // Each threshold is a power of 1024, so a value is shown in the largest unit it
            // reaches: 1048576 bytes shows as 1.00 M.
            if (size <= 0) {
                return "0 B";
            } else if (size < 1024) {
                return df.format((double) size) + " B";
            } else if (size < 1048576) {
                return df.format(size / 1024d) + " K";
            } else if (size < 1073741824) {
                return df.format(size / 1048576d) + " M";
            } else {
                return df.format(size / 1073741824d) + " G";
            }
        }
    };


    /**
     * These asset paths are placed in DataMarkCorner.content by parseCornerInfo for the update and
     * installed labels.
     */
    private static final String LOCAL_IMG_UPDATE = "Component@Search@file:///android_asset/images/search_entertainment_cmp_label_update_cn.png";
    private static final String LOCAL_IMG_INSTALL = "Component@Search@file:///android_asset/images/search_entertainment_cmp_label_installed_cn.png";

    // 管理app安装/卸载的广播接收器
    private static AppStateReceiver appManagerReceiver;
    /**
     * Weak references let a listener be garbage collected without being removed. Cleared entries
     * are pruned on the next add, remove or dispatch pass. Every access synchronizes on this list.
     */
    private static final List<WeakReference<OnPackageChangeListener>> listeners = new ArrayList<>();
    /**
     * True between registerAppReceiver and unregisterAppReceiver. Posted receiver callbacks check
     * it, so events are dropped after unregistering.
     */
    private static boolean sIsRegistered = false;

    // 注册app安装/卸载广播的接收器
    public static void registerAppReceiver(Context context) {
        if (sIsRegistered) {
            return;
        }
        // The flag is set before registering, so a second call returns early even though
        // registration has not yet finished.
        sIsRegistered = true;
        IntentFilter intentFilter = new IntentFilter();
        // Package broadcasts carry a package: data URI, and without this scheme the filter would
        // not match them.
        intentFilter.addDataScheme("package");
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        appManagerReceiver = new AppStateReceiver();
        LogUtil.i(TAG, "registerAppReceiver ", context);
        context.registerReceiver(appManagerReceiver, intentFilter);
    }

    // 解绑app安装/卸载广播的接收器
    public static void unregisterAppReceiver(Context context) {
        // Does nothing unless a receiver was registered. The context should be the one used to
        // register, which for parse is the application context.
        if (!sIsRegistered) {
            return;
        }
        sIsRegistered = false;
        if (appManagerReceiver != null) {
            // Pending posted events are dropped before unregistering so none reach listeners
            // afterwards.
            appManagerReceiver.clearMessages();
            context.unregisterReceiver(appManagerReceiver);
        }
        LogUtil.i(TAG, "unregisterAppReceiver ", context);
    }

    public static void addPackageChangeListener(OnPackageChangeListener listener) {
        // Listeners are compared by identity, so a listener already present is not added twice.
        // The scan stops at a match, which leaves any later cleared entries until the next pass.
        synchronized (listeners) {
            boolean contain = false;
            Iterator<WeakReference<OnPackageChangeListener>> iterator = listeners.iterator();
            OnPackageChangeListener l;
            while (iterator.hasNext()) {
                WeakReference lisRef = iterator.next();
                if (lisRef == null) {
                    continue;
                }
                l = (OnPackageChangeListener) lisRef.get();
                if (l == null) {
                    iterator.remove();
                    continue;
                }
                if (l == listener) {
                    LogUtil.i(TAG, "addPackageChangeListener contain listener not need add ");
                    contain = true;
                    break;
                }

            }
            // A null listener is wrapped as well, but its reference reads as null, so the next
            // pass prunes it.
            if (!contain) {
                listeners.add(new WeakReference<OnPackageChangeListener>(listener));
            }
        }
    }

    public static void removePackageChangeListener(OnPackageChangeListener listener) {
        synchronized (listeners) {
            Iterator<WeakReference<OnPackageChangeListener>> iterator = listeners.iterator();
            OnPackageChangeListener l;
            while (iterator.hasNext()) {
                WeakReference lisRef = iterator.next();
                if (lisRef == null) {
                    continue;
                }
                l = (OnPackageChangeListener) lisRef.get();
                if (l == null) {
                    iterator.remove();
                    continue;
                }
                // Only the first identical entry is removed, which is enough because add prevents
                // duplicates.
                if (l == listener) {
                    iterator.remove();
                    LogUtil.i(TAG, "removePackageChangeListener contain and remove success ");
                    break;
                }
            }
        }
    }

    /**
     * The isAdd value is only logged, and listeners receive just the package name for both
     * installs and removals.
     */
    public static void packageAddOrRemove(String packageName, boolean isAdd) {
        LogUtil.d(TAG, "packageAddOrRemove , packageName=", packageName, ", isAdded=", isAdd);
        synchronized (listeners) {
            Iterator<WeakReference<OnPackageChangeListener>> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                WeakReference lisRef = iterator.next();
                if (lisRef == null) {
                    continue;
                }
                OnPackageChangeListener listener = (OnPackageChangeListener) lisRef.get();
                if (listener == null) {
                    iterator.remove();
                    continue;
                }
                // Callbacks run while the list lock is held, on whichever thread calls this
                // method; the receiver calls it on the main thread.
                listener.onPackageChanged(packageName);
            }
        }
    }

    // 接收安装/卸载app广播的接收器
    public static class AppStateReceiver extends BroadcastReceiver {
        private static final String TAG = "EntertainmentResultReceiver";
        /**
         * Bound to the main looper so listener dispatch always happens on the main thread.
         */
        private Handler mHandler;

        public AppStateReceiver() {
            mHandler = new Handler(Looper.getMainLooper());
        }

        public void clearMessages() {
            mHandler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getData() == null) {
                LogUtil.w(TAG, "intent.getData() is null");
                return;
            }
            // For a URI such as package:com.example.app, the scheme-specific part is
            // com.example.app.
            final String packageName = intent.getData().getSchemeSpecificPart();
            if (TextUtils.isEmpty(packageName)) {
                LogUtil.w(TAG, "packageName is null");
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                LogUtil.w(TAG, "action is null");
                return;
            }
            // The replacing extra marks a removal that is part of an app update and is followed by
            // an add.
            final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            // The action, package name and replacing flag are captured as final locals so the
            // posted task can use them after onReceive returns.
            mHandler.post(() -> {
                // An event posted before unregistering still passes through here, so the flag
                // check stops it from reaching listeners.
                if (!sIsRegistered) {
                    LogUtil.w(TAG, "not sIsRegistered");
                    return;
                }
                LogUtil.d(TAG, "onReceive action = ", action, ", packageName=", packageName, ", replacing = ", replacing);
                switch (action) {
                    case Intent.ACTION_PACKAGE_ADDED:
                        packageAddOrRemove(packageName, true);
                        break;
                    case Intent.ACTION_PACKAGE_REMOVED:
                        // The removal half of an update is skipped, and listeners hear only the
                        // add that follows it.
                        if (!replacing) {
                            packageAddOrRemove(packageName, false);
                        }
                        break;
                }
            });
        }
    }
}
