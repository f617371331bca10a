/*
 * Keeps the user's history, favorites, topics and blacklist in step with the cloud as the
 * account's login state changes. init registers a login-status listener and an account-info
 * listener, and both deliver their callbacks through a main-looper Handler. If a token is cached
 * at startup, init runs a sync when the user is logged in and records the current customer id. The
 * account-info listener keeps that id current. On logout (type 2) the id decides whose local
 * history and blacklist are cleared, and on online (type 1) a full sync is queued. All sync and
 * clearing work is handed to the shared thread pool.
 */
package com.ju.component.userdata.main.function.business;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.ju.component.account.api.listen.IAccountInfoChangeListener;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.userdata.UserDataApiImp;
import com.ju.component.userdata.main.black.BlackManager;
import com.ju.component.userdata.main.favorite.FavoriteModule;
import com.ju.component.userdata.main.history.HistoryManager;
import com.ju.component.userdata.main.history.cache.HistoryCacheManager;
import com.ju.component.userdata.main.topic.TopicManagerV2;
import com.ju.component.userdata.main.utils.AccountManager;
import com.ju.component.userdata.main.utils.ThreadPoolUtil;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;

public class HicloudSyncManager {

    private static final String TAG = "ud-HicloudSyncManager";
    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile HicloudSyncManager sInstance;
    private Context mContext;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Written on a pool thread by syncUserDataInfo and read only for the log line in the
     * login-status callback; it stays -1 until the first login sync finishes its download.
     */
    private int mHistoryDnldResult = -1;//保存登录同步时历史下载的返回值，用于日志输出
    /**
     * Set in init from the account API and replaced by each non-null customerInfoNotifyChange. On
     * logout it must still hold the outgoing user's id, because both history and blacklist
     * clearing read it.
     */
    private String mCurrentCustomerId;

    private HicloudSyncManager(Context context) {
        mContext = context;
    }

    /**
     * Only the first caller's context is kept; later calls get the same instance whatever context
     * they pass.
     */
    public static HicloudSyncManager getInstance(Context context) {

        if (sInstance == null) {
            synchronized (HicloudSyncManager.class) {
                if (sInstance == null) {
                    sInstance = new HicloudSyncManager(context);
                }
            }
        }

        return sInstance;
    }

    /**
     * Listeners are registered before the token check, so later login changes are caught even when
     * no token is cached. In that case mCurrentCustomerId stays null until an account-info
     * callback sets it.
     */
    public void init() {
        registerEvents(mContext);
        boolean isTokenInited = AccountManager.getInstance(mContext).isAccountComponentTokenInited();
        LogUtil.i(TAG, "isTokenInited: ", isTokenInited);
        if (isTokenInited) {//启动时有缓存里有token证明头部登录过，若通知账号重新登陆，也代表用户没登陆，此时保存相应Id，供清除登录相应数据使用
            // mCurrentCustomerId应该等于 当前状态不为完全退出的用户Id
            if (AccountManager.getInstance(mContext).isHiLogined()) {
                syncUserDataInfo(false);
            }
            // Read even when isHiLogined is false, so a later logout can still clear that
            // customer's local data.
            mCurrentCustomerId = AccountManager.getInstance(mContext).getAccountApi().getCustomerId();
            LogUtil.i(TAG, "isTokenInited, mCurrentCustomerId: ", mCurrentCustomerId);
        }
    }

    private void registerEvents(Context context) {
        LogUtil.i(TAG, "registerEvents");
        AccountManager.getInstance(context).registerLoginStatusChangeListener(new LoginStatusChangeListener());
        AccountManager.getInstance(context).registerAccountInfoChangeListener(new AccountInfoChangeListener());
    }


    /**
     * 登出时清理本地历史：
     * 单电影且存在聚好看时切换为匿名用户，否则重置历史版本号
     */
    private void deleteLocalHistory() {
        if (UserDataApiImp.isCinema() && isJuuiExist(mContext)) {
            // The id is copied when the task is queued, so an id change that arrives before it
            // runs does not affect it.
            final String customerId = mCurrentCustomerId;
            ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    // 切换匿名用户
                    HistoryManager.getInstance(mContext).updateHistoryToAnoy(customerId);
                }
            });
        } else {
            // Both version keys are blanked together, so neither the old nor the new history
            // version survives the logout.
            SharedPreferencesUtils.putString(mContext, "history_version", "");
            SharedPreferencesUtils.putString(mContext, "history_version_new", "");
        }
    }


    private void deleteLocalBlackList() {
        LogUtil.i(TAG, "deleteLocalBlackList, mCurrentCustomerId：", mCurrentCustomerId);
        // The list stored under "0" is deleted along with the current customer's. If
        // mCurrentCustomerId is still null, the array is {null, "0"}.
        final String[] customerIdList = new String[]{mCurrentCustomerId, "0"};
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                BlackManager.getInstance(mContext).deleteLocalList(customerIdList);
            }
        });
    }


    /**
     * Only customerInfoNotifyChange changes state, and a null entity leaves the saved id as it
     * was. Returning mHandler makes these callbacks run on the main looper.
     */
    private class AccountInfoChangeListener implements IAccountInfoChangeListener {
        @Override
        public void customerInfoNotifyChange(AccountSecretEntity accountSecretEntity, int type) {
            LogUtil.i(TAG, "customerInfoNotifyChange, accountSecretEntity：", accountSecretEntity, ", type: ", type);
            if (accountSecretEntity != null) {
                mCurrentCustomerId = accountSecretEntity.customerId;
            }
        }

        @Override
        public void accountDetailNotifyChange(AccountCustomerInfo accountCustomerInfo) {
            LogUtil.i(TAG, "accountDetailNotifyChange, accountCustomerInfo：", accountCustomerInfo);
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }
    }

    private class LoginStatusChangeListener implements IUserLoginStatusChangeListener {

        @Override
        public void customerLoginStatusNotifyChange(AccountSecretEntity accountSecretEntity, int type) {
            LogUtil.i(TAG, "customerLoginStatusNotifyChange, accountSecretEntity：", accountSecretEntity, ", type: ", type, ", mHistoryDnldResult:", mHistoryDnldResult);
            //登出
            if (type == 2) {
                LogUtil.i(TAG, "customerLoginStatusNotifyChange, mCurrentCustomerId：", mCurrentCustomerId);
                deleteLocalHistory();
                //清除黑名单缓存文件(登出时)
                deleteLocalBlackList();
            }
            //在线
            if (type == 1) {
                // The first callback syncs with false. Any later online callback passes true, so
                // anoyHistorySyncToCustom is asked to handle the anonymous history.
                if(accountSecretEntity.isFirstCallBack) {
                    syncUserDataInfo(false);
                }else{
                    /* anonymous and common login*/
                    syncUserDataInfo(true);
                }
            } else {
                // Any type other than 1 stops the timer loops, including logout and any unhandled
                // type.
                VideoHistorySyncThread.getInstance(mContext).stop();
            }
        }

        @Override
        public Handler getCallbackHandler() {
            return mHandler;
        }

    }

    public void syncUserDataInfo(final boolean isSyncAnonHistory) {
        LogUtil.i(TAG, "syncUserDataInfo, isSyncAnonHistory：", isSyncAnonHistory);
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // Login is checked again when the task runs, so a logout between queueing and
                // running skips the whole sync. The blacklist follows the same rule as history:
                // upload first, then download, and downloadCloudToLocal is told whether the upload
                // returned 0.
                if (AccountManager.getInstance(mContext).isHiLogined()) {
                    HistoryCacheManager.getInstance(mContext).recordLoginCustomerInfo();
                    HistoryManager.getInstance(mContext).anoyHistorySyncToCustom(isSyncAnonHistory);
                    //先将本地数据上传云端，避免云端覆盖本地
                    HistoryManager.getInstance(mContext).retrievalLocalHistoryToCloud();
                    //再从云端获取数据保存到本地
                    mHistoryDnldResult = HistoryManager.getInstance(mContext).updateHistoryFromCloud();
                    //同步收藏信息
                    FavoriteModule.getInstance(mContext).syncAllFavorite();
                    //同步观影圈
                    TopicManagerV2.getInstance(mContext).syncAllTopc();
                    //启动电影播放进度同步
                    VideoHistorySyncThread.getInstance(mContext).start();

                    //1、先将本地名单上传云端
                    int addResult = BlackManager.getInstance(mContext).uploadLocalToCloud();

                    //2、再从云端获取数据保存到本地
                    /* 参数表示上一步上传是否成功(返回0) */
                    BlackManager.getInstance(mContext).downloadCloudToLocal(addResult == 0);
                }

            }
        });

    }

    //同步历史、收藏及观影圈信息
    public void syncHistoryFavInfo() {
        // Runs the same history, favorite, topic and timer steps as syncUserDataInfo. It does not
        // record login info, handle anonymous history, store the download result or touch the
        // blacklist.
        ThreadPoolUtil.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                if (AccountManager.getInstance(mContext).isHiLogined()) {
                    /*先将本地数据上传云端，避免云端覆盖本地*/
                    HistoryManager.getInstance(mContext).retrievalLocalHistoryToCloud();
                    /*再从云端获取数据保存到本地*/
                    HistoryManager.getInstance(mContext).updateHistoryFromCloud();
                    /*同步收藏信息*/
                    FavoriteModule.getInstance(mContext).syncAllFavorite();
                    //同步观影圈
                    TopicManagerV2.getInstance(mContext).syncAllTopc();
                    //启动电影播放进度同步
                    VideoHistorySyncThread.getInstance(mContext).start();
                }
            }
        });
    }

    /**
     * Returns true only when the package manager finds the package. A NameNotFoundException is
     * logged and gives false.
     */
    private static boolean isJuuiExist(Context context) {
        boolean flag = false;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.fenmevik.tv.vod", PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.i(TAG, e, "e.getMessage(): ");
        }
        if (packageInfo != null) {
            flag = true;
        }
        return flag;
    }
}
