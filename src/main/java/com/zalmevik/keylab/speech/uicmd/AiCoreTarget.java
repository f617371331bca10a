/*
 * Connects the app to a remote speech service through an Android bound service and turns that
 * service's language results into UI commands. bindAiCore picks the first installed service
 * package and binds to it. Once connected, the stored ICommandsInterface is registered with the
 * service through mAPPListener, and binder death or disconnection starts a fresh bind. Each
 * incoming onNLUResult is matched by UiCmds on the handler's thread while the binder thread waits,
 * and the matched command goes to the listener. The other methods pass global and local command
 * lists to UiCmds, and doMatchWithSql and getMatchedStr run a match directly.
 */
package com.zalmevik.keylab.speech.uicmd;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.zalmevik.keylab.speech.appcontrol.HisAppControl;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AiCoreTarget {
    private final String TAG = "speech_AiCoreTarget";
    private IAiCoreServices mAiCoreService = null;
    private ICommandsInterface mCmdListener = null;
    private UiCmds mUiCmds = null;
    private Context mContext = null;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built instance.
     */
    private static volatile AiCoreTarget singleton = null;
    private final String PACKAGENAME_CORE = "com.keylab.speech.core.vidaa";
    private final String PACKAGENAME_CORE_TRANSMIT = "com.keylab.speech.core.vidaa.transmit";
    private final String PACKAGENAME_FRIDGE_CORE = "com.zalmevik.speech.fridge.core";
    private final String PACKAGENAME_VIEWLITE = "com.speech.view.lite";
    private final String AiActionStr = "com.zalmevik.speech.core.STARTSERVICE";
    private final String AiViewLiteActionStr = "com.zalmevik.speech.view.STARTSERVICE";
    private final String PACKAGE_NAME_VOD = "com.fenmevik.tv.vod";
    /**
     * Read once in setContext; isVodSupportSeek is derived from it there and is not recomputed
     * later.
     */
    private String version_vod = null;
    private boolean isVodSupportSeek = false;

    /**
     * Caps the delayed retries that bindAiCore schedules after an exception. The count goes back
     * to zero on connect and on disconnect.
     */
    private static final int REBIND_MAX_COUNT = 5;
    private static final int MESSAGE_REBIND = 1;
    private int mRebindCount=0;
    /**
     * Holds the result of bindService, so unbindAiCore can still unbind when a bind was accepted
     * but onServiceConnected has not yet run.
     */
    private boolean mBindRequested = false;

    /**
     * Created while the singleton is constructed, so it uses the Looper of the thread that first
     * calls getInstance. Both the delayed rebind and the MainThreadCallback posts run there.
     */
    Handler mMainThreadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "bindAiCore fail,msg.what:" + msg.what);
            if (msg.what == MESSAGE_REBIND) {
                bindAiCore(mContext);
            }
        }
    };

    /**
     * Implemented by the app. doCommands receives the fields UiCmds extracted from a match, and
     * its boolean decides whether the remote caller gets the command text or "fail".
     */
    public interface ICommandsInterface {
        public boolean doCommands(String action, String cmdstr, int videoindex, int para1, int cmdType,
                String extracmd);

        public void onShowMediaList(String uri);
    };

    /**
     * Carries one language result to the handler thread and holds the reply for the binder thread,
     * which waits on this object.
     */
    private class MainThreadCallback implements Runnable {
        String sdata;
        String asrtext;

        /**
         * Volatile because it is written on the handler thread and read on the binder thread after
         * wait returns.
         */
        public volatile String restult;

        public MainThreadCallback(String sdata, String asrtext) {
            this.sdata = sdata;
            this.asrtext = asrtext;
        }

        public void run() {
            try {
                Log.d(TAG, "MainThreadCallback--onNLUResult:" + sdata + ";asrtext:" + asrtext);
                // The reply starts as "fail" and becomes the matched command only when both the
                // match and the listener's doCommands return true.
                String callback = "fail";

                try {
                    Log.i(TAG, "doMatchWorkWithSql start");

                    if (mCmdListener != null) {
                        // The UiCmds getters below read the state left by this doMatchWork call,
                        // so they must run right after it and on the same thread.
                        boolean ret = mUiCmds.doMatchWork(sdata, asrtext);
                        Log.i(TAG, "doMatchWorkWithSql,doMatchWork:" + ret);
                        if (ret) {
                            String cmd = mUiCmds.getMatchCmd();
                            String action = mUiCmds.getActionName();
                            int videoindex = mUiCmds.getVideoIndex();
                            int cmdType = mUiCmds.getCmdType();
                            int para1 = mUiCmds.getCmdPara1();
                            String extracmd = mUiCmds.getExtraCmd();

                            ret = mCmdListener.doCommands(action, cmd, videoindex, para1, cmdType, extracmd);

                            Log.i(TAG, "doCommands! action:" + action + ";title:" + cmd + ";index:" + videoindex + ";para1:" + para1 +
                                    ";cmdtype:" + cmdType + ";extracmd:" + extracmd);
                            Log.i(TAG, "doCommands ret:" + ret);
                            if (ret) {
                                callback = cmd;
                            } else {
                                callback = "fail";
                            }
                        } else {
                            callback = "fail";
                            Log.i(TAG, "MatchWork Fail!,doMatchWork false!");
                        }
                    } else {
                        callback = "fail";
                        Log.i(TAG, "mCmdListener is null!");
                    }

                    Log.i(TAG, "doMatchWorkWithSql end");
                } catch (Exception e) {
                    callback = "fail";
                    Log.i(TAG, "e:" + e.getMessage());
                    e.printStackTrace();
                }

                restult = callback;
            } catch (Exception e) {
                Log.i(TAG, "ex:" + e.getMessage());
            } finally {
                // The notify sits in finally so the waiting binder thread wakes even when an
                // exception escapes. It cannot fire before wait, because the poster still holds
                // this lock until wait releases it.
                synchronized (this) {
                    notify();
                }
            }
        }
    }

    /**
     * Called by the remote service. Each method is registered through setUICmdsListener and
     * forwarded to mCmdListener.
     */
    private IAPPListener mAPPListener = new IAPPListener.Stub() {
        @Override
        public String onNLUResult(String sdata, String asrtext)
                throws RemoteException {
            MainThreadCallback cb = new MainThreadCallback(sdata, asrtext);

            // Run the match on the main thread and wait for its result
            synchronized (cb) {
                try {
                    // The post happens while holding cb's lock, so run cannot reach its notify
                    // until cb.wait() has released the lock. This means the wake-up cannot be
                    // missed.
                    mMainThreadHandler.post(cb);
                    cb.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // Returns the matched command text or "fail". If the wait is interrupted before run
            // finishes, it returns null.
            return cb.restult;
        }

        @Override
        public void onShowMediaList(String uri) throws RemoteException {
            Log.d(TAG, "onShowMediaList:" + uri);
            if (mCmdListener != null) {
                mCmdListener.onShowMediaList(uri);
            }
        }

    };
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "IAiCoreServices onServiceConnected started!");
            // The listener is registered again on every connect, so a rebind after a death or
            // disconnect restores command delivery with no action from the caller.
            mAiCoreService = IAiCoreServices.Stub.asInterface(service);
            
            try {
                // Linking to death lets deathRecipient clear the stale proxy and rebind when the
                // service process dies.
                service.linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

            if (mAiCoreService != null && mCmdListener != null) {
                Log.d(TAG, "setUICmdsListener again!");
                setUICmdsListener(mCmdListener);
            }
            mRebindCount = 0; // Reset rebind count
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "IAiCoreServices Disconnected!bindAiCore again");
            // Rebinds at once instead of going through the delayed retry. The counter is reset
            // afterwards, so failures here do not count toward REBIND_MAX_COUNT.
            bindAiCore(mContext);
            mRebindCount = 0; // Reset rebind count
        }
    };

    private IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            Log.i(TAG, "binderDied——aiCore died");
            // Guards against running after unbindAiCore or an earlier death notice has already
            // cleared the proxy.
            if (mAiCoreService == null) {
                Log.i(TAG, "binderDied——mAiCoreService == null!");
                return;
            }
            mAiCoreService.asBinder().unlinkToDeath(deathRecipient, 0);
            mContext.unbindService(mConnection);
            mAiCoreService = null;
            // Cleared before rebinding, so the bind state reflects only the new bindService
            // result.
            mBindRequested = false;
            Log.i(TAG, "binderDied——rebind aiCore!");
            bindAiCore(mContext);
        }
    };

    private AiCoreTarget() {
    }

    /**
     * Double-checked locking: the outer check avoids taking the lock once the instance exists, and
     * the inner check stops two racing threads from each creating one.
     */
    public static AiCoreTarget getInstance() {
        if (singleton == null) {
            synchronized (AiCoreTarget.class) {
                if (singleton == null) {
                    singleton = new AiCoreTarget();
                }
            }
        }
        return singleton;
    }

    /**
     * Must run before the command-list methods, several of which use mUiCmds without a null check.
     */
    public void setContext(Context context) {
        mContext = context;
        mUiCmds = UiCmds.getInstance(mContext);
        mUiCmds.checkLogState();
        version_vod=getCurrentVersionName(mContext,PACKAGE_NAME_VOD);
        isVodSupportSeek = checkSupportSeek(version_vod);
    }

    /**
     * Uses only the text before the first dot. For example, "4.1.2" gives 4, and 4 > 3 returns
     * true. "3.9" returns false. A version with no dot, or a null or empty one, returns false. A
     * leading part that is not a number, such as "v4.0", throws NumberFormatException, which is
     * caught and gives false.
     */
    public boolean checkSupportSeek(String versionName) {
        try {
            if (versionName != null && !versionName.equals("") && versionName.contains(".")) {
                String[] part = versionName.split("\\.");
                if (part.length > 0) {
                    int versionCode=Integer.parseInt(part[0]);
                    if (versionCode > 3) {
                        return true;
                    }
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Also stores context and refreshes mUiCmds, so it can be called without setContext. The
     * handler and connection callbacks call it again with the stored mContext.
     */
    public void bindAiCore(Context context) {
        String packageName = PACKAGENAME_VIEWLITE;
        String actionStr = AiViewLiteActionStr;
        Log.d(TAG, "bindAiCore started!sdk version 20221027,mRebindCount:"+mRebindCount);
        mContext = context;
        mUiCmds = UiCmds.getInstance(mContext);
        if (mContext != null) {
            try {
                // The packages are tried in a fixed order. The first one AppUtil reports as
                // installed wins, and if none is, the code still binds to PACKAGENAME_CORE. Only
                // PACKAGENAME_VIEWLITE pairs with AiViewLiteActionStr.
                if (AppUtil.isAppInstalled(mContext, PACKAGENAME_CORE)) {
                    packageName = PACKAGENAME_CORE;
                    actionStr = AiActionStr;
                } else if (AppUtil.isAppInstalled(mContext, PACKAGENAME_CORE_TRANSMIT)) {
                    packageName = PACKAGENAME_CORE_TRANSMIT;
                    actionStr = AiActionStr;
                } else if (AppUtil.isAppInstalled(mContext, PACKAGENAME_FRIDGE_CORE)){
                    packageName = PACKAGENAME_FRIDGE_CORE;
                    actionStr = AiActionStr;
                } else if (AppUtil.isAppInstalled(mContext, PACKAGENAME_VIEWLITE)){
                    packageName = PACKAGENAME_VIEWLITE;
                    actionStr = AiViewLiteActionStr;
                } else {
                    packageName = PACKAGENAME_CORE;
                    actionStr = AiActionStr;
                }

                Intent intent = new Intent(actionStr);

                Log.i(TAG, "setpackagename:" + packageName);
                intent.setPackage(packageName);
                // A false return from bindService is stored but schedules no retry. Retries below
                // happen only when an exception is thrown.
                mBindRequested = mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "bindAiCore fail,exception:" + e.toString());
                // Retry binding the service after a delay
                if (++mRebindCount <= REBIND_MAX_COUNT) {
                    mMainThreadHandler.sendEmptyMessageDelayed(MESSAGE_REBIND, 2000);
                }
                Log.d(TAG, "bindAiCore fail,mRebindCount:" + mRebindCount);
            }
        } else {
            Log.d(TAG, "mContext==null,return");
        }
    }

    /**
     * This only unbinds when a service is held or a bind is pending. mCmdListener is kept, so a later bind registers it
     * again.
     */
    public void unbindAiCore() {
        Log.d(TAG, "unbindAiCore!");
        // Drops any queued retry, so a pending MESSAGE_REBIND cannot bind again after the caller
        // asked to unbind.
        mMainThreadHandler.removeMessages(MESSAGE_REBIND);
        if (mContext != null) {
            Log.d(TAG, "mContext != null");
            if (mAiCoreService != null || mBindRequested) {
                Log.d(TAG, "mAiCoreService != null");
                mContext.unbindService(mConnection);
                Log.d(TAG, "unbindService ok!");
                mAiCoreService = null;
                mBindRequested = false;
            } else {
                Log.d(TAG, "mAiCoreService is null");
            }
        }

    }

    /**
     * Stores the listener before anything else, so onServiceConnected can re-register it after the
     * bind started here completes. Returns true only when the remote setListener call succeeds.
     * When the service is not connected it returns false and starts a bind.
     */
    public boolean setUICmdsListener(ICommandsInterface cmdlistener) {
        boolean ret = false;

        Log.d(TAG, "setUICmdsListener!");
        if (mUiCmds != null) {
            mUiCmds.checkLogState();
        }

        mCmdListener = cmdlistener;
        if (cmdlistener != null) {
            Log.d(TAG, "cmdlistener != null!");
            if (mAiCoreService != null) {
                Log.d(TAG, "mAiCoreService != null");
                try {
                    // The same mAPPListener stub is registered every time; the app-side listener
                    // is reached through mCmdListener.
                    mAiCoreService.setListener(mAPPListener);

                    ret = true;
                    Log.d(TAG, "set APPListener!");
                } catch (RemoteException e) {
                    Log.d(TAG, "e:" + e.toString());
                    e.printStackTrace();
                }
            } else {
                Log.d(TAG, "bindAiCore again!");
                bindAiCore(mContext);
            }
        } else {
            Log.d(TAG, "cmdlistener == null then setListener = null!");
            if (mAiCoreService != null) {
                Log.d(TAG, "set APPListener = null，mAiCoreService != null");
                try {
                    mAiCoreService.setListener(null);

                    ret = true;
                    Log.d(TAG, "set APPListener = null!");
                } catch (RemoteException e) {
                    Log.d(TAG, "e:" + e.toString());
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    /**
     * Unlike setUICmdsListener(null), which has the same effect, this returns nothing and does not
     * call checkLogState.
     */
    public void unsetUICmdsListener() {
        Log.d(TAG, "unsetUICmdsListener!");
        mCmdListener = null;
        if (mAiCoreService != null) {
            try {
                mAiCoreService.setListener(null);
                Log.d(TAG, "set APPListener = null!");
            } catch (RemoteException e) {
                Log.d(TAG, "e:" + e.toString());
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "mAiCoreService is null");
        }
    }

    public void setGlobalCmdlist(List<String> cmdlist) {
        Log.i(TAG, "setGlobalCmdlist.size: " + cmdlist.size());

        // Makes the same removeGlobalList(null) call that clearCmds uses, then writes, so this
        // replaces the list, whereas addGlobalCmdlist writes without removing first. Here mUiCmds
        // is not null-checked.
        removeGlobalList(null);

        mUiCmds.writeGlobal(cmdlist);
    }

    public void addGlobalCmdlist(List<String> cmdlist) {
        Log.d(TAG, "addGlobalCmdlist.size: " + cmdlist.size());
        if (mUiCmds != null) {
            mUiCmds.writeGlobal(cmdlist);
        } else {
            Log.d(TAG, "addGlobalCmdlist,mUiCmds is null");
        }
    }

    public void addGlobalCmd(String cmdstr) {
        if (mUiCmds != null) {
            mUiCmds.addGlobal(cmdstr);
        } else {
            Log.d(TAG, "addGlobalCmd,mUiCmds is null");
        }
    }

    public void setLocalCmdlist(List<String> cmdlist) {
        Log.i(TAG, "setLocalCmdlist.size: " + cmdlist.size());

        // Same remove-then-write pattern as setGlobalCmdlist, but with a null check before the
        // write.
        removeLocalList(null);

        if (mUiCmds != null) {
            mUiCmds.writeLocal(cmdlist);
        } else {
            Log.i(TAG, "setLocalCmdlist,mUiCmds is null");
        }
    }

    public void addLocalCmdlist(List<String> cmdlist) {
        Log.d(TAG, "addLocalCmdlist.size: " + cmdlist.size());
        if (mUiCmds != null) {
            mUiCmds.writeLocal(cmdlist);
        } else {
            Log.d(TAG, "addLocalCmdlist,mUiCmds is null");
        }
    }

    public void addLocalCmd(String cmdstr) {
        if (mUiCmds != null) {
            mUiCmds.addLocal(cmdstr);
        } else {
            Log.d(TAG, "addLocalCmd,mUiCmds is null");
        }
    }

    public int clearCmds() {
        int ret = -1;

        Log.d(TAG, "removeList");
        if (mUiCmds != null) {
            // The two removal counts are added together. The method returns -1 only when mUiCmds
            // is missing.
            ret = mUiCmds.removeGlobalList(null) + mUiCmds.removeLocalList(null);
        } else {
            Log.d(TAG, "clearCmds,mUiCmds is null");
        }

        return ret;
    }

    public int removeGlobalList(List<String> cmdlist) {
        int ret = -1;

        Log.i(TAG, "removeGlobalList");
        if (mUiCmds != null) {
            ret = mUiCmds.removeGlobalList(cmdlist);
        } else {
            Log.d(TAG, "removeGlobalList,mUiCmds is null");
        }

        return ret;
    }

    public int removeLocalList(List<String> cmdlist) {
        int ret = -1;

        Log.i(TAG, "removeLocalList");
        if (mUiCmds != null) {
            ret = mUiCmds.removeLocalList(cmdlist);
        } else {
            Log.i(TAG, "removeLocalList,mUiCmds is null");
        }

        return ret;
    }

    /**
     * No null check here: mUiCmds must already be set by setContext or bindAiCore.
     */
    public boolean removeGlobalCmd(String cmdstr) {

        return mUiCmds.removeGlobal(cmdstr);
    }

    public boolean removeLocalCmd(String cmdstr) {

        return mUiCmds.removeLocal(cmdstr);
    }

    public int removeLocalCmdData(List<String> idlist) {
        Log.d(TAG, "removeLocalCmdData");
        return mUiCmds.removeLocalCmdData(idlist);
    }

    /**
     * Calls removeLocalCmdData(null) before writing, which, like setLocalCmdlist, replaces the
     * data rather than adding to it.
     */
    public void setLocalCmdData(ConcurrentHashMap<String, String> cmddatamap) {
        removeLocalCmdData(null);
        if (mUiCmds != null) {
            mUiCmds.writeLocalCmdData(cmddatamap);
        }
    }

    /**
     * Returns null when the package is not installed, which checkSupportSeek then turns into
     * false.
     */
    public String getCurrentVersionName(Context mContext, String packageName) {
        PackageManager manager = mContext.getPackageManager();
        String versionName = null;
        try {
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            versionName = info.versionName;
            Log.d(TAG, packageName + "--current versionname:" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Filled only by getMatchedStr; an empty string means the last call found no match.
     */
    private String mMatchedParam = "";

    public String getMatchedParam() {
        return mMatchedParam;
    }

    /**
     * Returns true only after playVideo is called. It returns false when there is no match, when
     * param is not valid JSON, or when there is no matched title and the action is none of the
     * three listed.
     */
    public boolean doMatchWithSql(String param, String asrtext, int para1, int matchedindex) {
        String action = "";
        int index = 0;
        int para1_r;
        String extracmd = "";
        // An empty asrtext is passed, so the match runs on param alone. param must then also parse
        // as JSON for the fields below.
        if (mUiCmds.doMatchWork(param, "")) {
            try {
                final JSONObject jsonObject = new JSONObject(param);
                action = jsonObject.optString("action", "");
                index = jsonObject.optInt("index", 0);
                para1_r = jsonObject.optInt("para1", 0);
                extracmd = jsonObject.optString("extracmd", "");
                int priority = jsonObject.optInt("priority", 0);

                String title = mUiCmds.getMatchCmd();

                Log.d(TAG, "doCommands! action:" + action + ";matchcmd:" + title + ";index:" + index + ";para1:" + para1_r +
                        ";extracmd:" + extracmd);

                // A matched title is used as the key for the local command's stored parameter.
                // Without one, the raw asrtext is used as the key further down.
                if (title != null && !title.equals("")) {
                    String curUrl = mUiCmds.getLocalCmdPara(title);
                    // append_w is 0 only for the "打开" action and 1 for any other.
                    int append_w = !action.equals("打开") ? 1 : 0;
                    String para_str = "";
                    // Seek offsets are added only when the installed VOD app's major version is
                    // above 3. For example, curUrl "u" with para1 30 gives "u,30", while para1 0
                    // gives just "u".
                    if(isVodSupportSeek){
                        if(para1_r > 0){
                            para_str = curUrl + "," + String.valueOf(para1_r);
                        } else {
                            para_str = curUrl;
                        }
                    } else {
                        para_str = curUrl;
                    }
                    HisAppControl.playVideo(mContext, para_str, index, append_w);
                } else if (action.equals("播放") || action.equals("打开") || action.equals("跳转")) {
                    int append;
                    append = !action.equals("打开") ? 1 : 0;

                    String curUrl = mUiCmds.getLocalCmdPara(asrtext);
                    String para_str = "";
                    if(isVodSupportSeek){
                        // The action check here is always true, because this branch is reached
                        // only for these three actions. The result therefore depends on para1_r
                        // alone.
                        if(para1_r > 0 && (action.equals("跳转")||action.equals("播放")||action.equals("打开"))){
                            para_str = curUrl+","+String.valueOf(para1_r);
                        } else{
                            para_str = curUrl;
                        }
                    } else {
                        para_str = curUrl;
                    }

                    HisAppControl.playVideo(mContext, para_str, index, append);
                } else {
                    return false;
                }
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Resets mMatchedParam before matching, so a failed call never leaves an earlier result
     * readable through getMatchedStr.
     */
    public boolean getMatchedStr(String matchstr) {
        if (mUiCmds == null) {
            Log.d(TAG, "getMatchedStr mUiCmds==null");
            return false;
        }

        boolean bmatched = mUiCmds.doMatchWork(matchstr, "");

        mMatchedParam = "";

        if (bmatched) {
            try {
                final JSONObject jsonObject = new JSONObject(matchstr);
                // Adds the matched command under "title". For example, {"action":"x"} becomes
                // {"action":"x","title":"<match>"}, and an existing "title" key is overwritten.
                jsonObject.put("title", mUiCmds.getMatchCmd());
                mMatchedParam = jsonObject.toString();
                Log.d(TAG, "getMatchedStr! mMatchedParam:" + mMatchedParam);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }

        return false;
    }

    /**
     * Returns whatever the last doMatchWork call, from any of this class's match paths, left in
     * UiCmds.
     */
    public String getMachedCmd() {
        return mUiCmds.getMatchCmd();
    }
}
