/*
 * Keeps a map of upload policies keyed by event code and decides whether an event or error should
 * trigger a log upload. The map is loaded from a private file at startup, and later JSON pushes
 * replace or merge it. Every public method returns at once and posts its work to the shared runner
 * handler, so policy reads, merges, reports and file writes run one after another on that
 * handler's thread and the map needs no lock. Each path looks up its policy, asks it whether to
 * report and lets it report. It then rewrites the policy file and its backup.
 */
package com.ju.video.stat.logcat;

import android.content.Context;
import android.os.Handler;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.BaseErrorInfo;
import com.ju.video.play.model.KeyInfo;
import com.ju.video.stat.Tools;
import com.ju.video.stat.event.Event;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseReportManager {

    private static final String TAG = BaseReportManager.class.getSimpleName();
    /**
     * Primary policy file in the app's files directory. It is always written together with the
     * backup below, and the backup is read only when this file is missing, not a regular file,
     * empty or not valid JSON.
     */
    private static final String FILE_NAME = "player_stat_report_logcat_params";
    private static final String FILE_NAME_BAK = "player_stat_report_logcat_params_bak";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile BaseReportManager sInstance = null;

    /**
     * Policies keyed by event code as a decimal string, for example "299008". The map is touched
     * only from runnables on the handler, which run after the constructor's load task.
     */
    private final HashMap<String, ReportPolicy> policies = new HashMap<String, ReportPolicy>();

    private final Context context;
    private final Handler handler;

    /**
     * Keeps the application context rather than the caller's. The file load is queued first, so it
     * runs before any task posted by later calls.
     */
    private BaseReportManager(final Context context) {
        this.context = context.getApplicationContext();
        this.handler = Tools.getRunner();

        // init from file
        this.handler.post(new Runnable(){

            @Override
            public void run() {
                _readPolicy(context);
            }
        });
    }

    /**
     * Only the context passed on the first call is used; later arguments are ignored. The one-time
     * creation locks on the TAG string constant.
     */
    public final static BaseReportManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TAG) {
                if (sInstance == null) {
                    sInstance = new BaseReportManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Replaces the policy set from a JSON object whose keys are event codes and whose values are
     * policy parameter objects. Parsing and merging happen on the handler, not on the caller's
     * thread.
     */
    public void setNewParams(final String json) {
        this.handler.post(new Runnable(){

            @Override
            public void run() {
                _setNewParams(context, json);
            }

        });
    }

    /**
     * Syncs the live map to the new set: keys missing from the new set are dropped, new keys are
     * added, and existing policies are merged in place so the old instances stay in the map. For
     * example, live {299008, 299009} and new {299009, 299010} removes 299008, adds 299010 and
     * merges 299009. The files are rewritten only if something changed.
     */
    private void _setNewParams(Context context, String json) {
        LogUtil.v(TAG, "_setNewParams: ", json);
        HashMap<String, ReportPolicy> newPolicies = createPolicy(context, json);
        // Null, empty or unparsable JSON becomes an empty set, which removes every current policy
        // below.
        if (newPolicies == null) {
            newPolicies = new HashMap<String, ReportPolicy>();
        }

        final HashMap<String, ReportPolicy> list = this.policies;
        boolean isChanged = false;

        // remove old polices
        List<String> keys = new ArrayList<String>(list.keySet());
        for (String key : keys) {
            ReportPolicy np = newPolicies.get(key);
            if (np == null) {
                ReportPolicy old = list.remove(key);
                LogUtil.w(TAG, "remove empty report policy: ", key, " ", old);
                isChanged = true;
            }
        }

        // deal with left policies
        Iterator<Map.Entry<String, ReportPolicy>> it = newPolicies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ReportPolicy> next = it.next();
            String key = next.getKey();
            ReportPolicy np = next.getValue();
            ReportPolicy old = list.get(key);

            if (old == null) {
                // add new policy
                if (np != null) {
                    list.put(key, np);
                    LogUtil.w(TAG, "add new report policy: ", key, " ", np);
                    isChanged = true;
                }
            } else {
                // merge new policy to old
                if (np != null && old.merge(np)) {
                    LogUtil.w(TAG, "merge new report policy: ", key, " old=", old);
                    isChanged = true;
                }
            }
        }

        if (isChanged) {
            _writePolicy(context);
        }
    }

    /**
     * Skips null events and events already uploaded. The flag is checked again on the handler
     * because an earlier queued task for the same event may set it first.
     */
    public void prepareReport(final Event event) {
        if (event == null || event.hasReportLogcat) {
            return;
        }

        this.handler.post(new Runnable(){

            @Override
            public void run() {
                _prepareReport(event);
            }

        });
    }

    /**
     * Hands the queued task new KeyInfo and BaseErrorInfo objects built from the arguments rather
     * than the caller's instances. Only errorInfo is checked for null here.
     */
    public void prepareReportError(final KeyInfo keyInfo, final BaseErrorInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }

        final KeyInfo keyInfoTemp = new KeyInfo(keyInfo);
        final BaseErrorInfo errorInfoTemp = new BaseErrorInfo(errorInfo);

        this.handler.post(new Runnable(){

            @Override
            public void run() {
                _prepareReportError(errorInfoTemp, keyInfoTemp);
            }

        });
    }

    /**
     * Same flow as prepareReportError, but the queued task checks the loading policy instead.
     */
    public void prepareReportLoading(final KeyInfo keyInfo, final BaseErrorInfo errorInfo) {
        if (errorInfo == null) {
            return;
        }

        final KeyInfo keyInfoTemp = new KeyInfo(keyInfo);
        final BaseErrorInfo errorInfoTemp = new BaseErrorInfo(errorInfo);

        this.handler.post(new Runnable(){

            @Override
            public void run() {
                _prepareReportLoading(errorInfoTemp, keyInfoTemp);
            }

        });
    }

    /**
     * Only info is required; eventCode is passed to the queued task unchecked.
     */
    public void reportBuyedButPreview(final KeyInfo info, final String eventCode) {
        if (info == null) {
            return;
        }

        final KeyInfo keyInfo = new KeyInfo(info);

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                prepareReportBuyedButPreview(keyInfo, eventCode);
            }
        });
    }

    /**
     * Unlike the play error path, both arguments must be non-null.
     */
    public void prepareReportOtherError(final KeyInfo keyInfo, final BaseErrorInfo errorInfo) {
        if (keyInfo == null || errorInfo == null) {
            return;
        }

        final KeyInfo kinfo = new KeyInfo(keyInfo);
        final BaseErrorInfo einfo = new BaseErrorInfo(errorInfo);

        this.handler.post(new Runnable() {
            @Override
            public void run() {
                _prepareReportOtherError(einfo, kinfo);
            }
        });
    }

    /**
     * Logs the original info on the caller's thread before queueing a new object built from it.
     */
    public void prepareReportBusinessError(final BaseErrorInfo info) {
        if (info == null) {
            return;
        }

        final BaseErrorInfo einfo = new BaseErrorInfo(info);

        LogUtil.d(TAG, "prepareReportBusinessError  = " ,info);
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                _prepareReportBusinessError(einfo);
            }
        });
    }

    /**
     * Falls back to the backup only when the primary file yields null. A primary file holding {}
     * gives an empty map, not null, so the backup is not read. Loaded entries are added without
     * clearing the map first.
     */
    private void _readPolicy(Context context) {
        HashMap<String, ReportPolicy> map = readPolicy(context, FILE_NAME);
        if (map == null) {
            // read bak policy
            map = readPolicy(context, FILE_NAME_BAK);
        }
        if (map != null) {
            this.policies.putAll(map);
        }

        LogUtil.v(TAG, "_readPolicy: ", _getPolicyString());
    }

    /**
     * Writes the same JSON to both files. Failures are only printed by writeFile, and its result
     * is not checked.
     */
    private void _writePolicy(Context context) {
        String json = _getPolicyString();
        LogUtil.v(TAG, "_writePolicy: ", json);

        writeFile(context, FILE_NAME, json);
        writeFile(context, FILE_NAME_BAK, json);
    }

    /**
     * Builds one JSON object mapping each key to its policy's toJson output. An entry whose put
     * throws is left out.
     */
    private String _getPolicyString() {
        JSONObject jo = new JSONObject();
        Iterator<Map.Entry<String, ReportPolicy>> it = this.policies.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ReportPolicy> next = it.next();
            try {
                jo.put(next.getKey(), next.getValue().toJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jo.toString();
    }

    /**
     * Looks up the policy by the event's code. With no policy, or a policy that declines, nothing
     * happens.
     */
    private void _prepareReport(Event event) {
        if (event.hasReportLogcat) {
            return;
        }

        String key = String.valueOf(event.getEventCode());
        ReportPolicy policy = this.policies.get(key);

        LogUtil.v(TAG, "check policy: ", key, " ", policy);
        LogUtil.v(TAG, "check event: ", event);
        if (policy == null || !policy.needReport(event)) {
            return;
        }

        // begin report logcat
        event.hasReportLogcat = true;
        // The event is flagged just above, before report runs, so any queued duplicate of this
        // event stops at the flag check.
        LogUtil.v(TAG, "begin upload logcat: ", event.getEventCode());
        policy.report(event);
        // Rewrites both files after each upload, even when no merge happened.
        _writePolicy(context);
    }

    /**
     * Play errors use the fixed code 299008 both as the lookup key and as the code passed to
     * reportPlayError.
     */
    private void _prepareReportError(BaseErrorInfo errorInfo, KeyInfo keyInfo) {
        String key = "299008";
        ReportPolicy policy = this.policies.get(key);

        LogUtil.v(TAG, "error policy: ", policy);
        if (policy == null || !policy.needReportError(errorInfo)) {
            return;
        }

        // begin report logcat
        LogUtil.v(TAG, "begin upload play error logcat");
        policy.reportPlayError(errorInfo, keyInfo ,key);
        _writePolicy(context);
    }

    /**
     * Loading reports share the play error checks and upload call but use code 299012.
     */
    private void _prepareReportLoading(BaseErrorInfo errorInfo, KeyInfo keyInfo) {
        String key = "299012";
        ReportPolicy policy = this.policies.get(key);

        LogUtil.v(TAG, "error policy: ", policy);
        if (policy == null || !policy.needReportError(errorInfo)) {
            return;
        }

        // begin report logcat
        LogUtil.v(TAG, "begin upload play error logcat");
        policy.reportPlayError(errorInfo, keyInfo ,key);
        _writePolicy(context);
    }

    /**
     * Uses policy 299011. The decision takes no arguments, so only the policy itself decides.
     */
    private void prepareReportBuyedButPreview(KeyInfo info, String eventCode) {
        final String key = "299011";
        ReportPolicy policy = this.policies.get(key);

        LogUtil.i(TAG, "right policy: ", policy);
        if (policy == null || !policy.needReportBuyedButPreview()) {
            return;
        }

        LogUtil.v(TAG, "begin upload play error logcat");
        policy.reportBuyedButPreview(info, eventCode);
        _writePolicy(context);
    }

    /**
     * Other errors use code 299009 and, unlike play errors, pass no KeyInfo to the policy.
     */
    private void _prepareReportOtherError(BaseErrorInfo errorInfo, KeyInfo keyInfo) {
        String key = "299009";
        ReportPolicy policy = this.policies.get(key);

        LogUtil.v(TAG, "other error policy: ", policy);
        if (policy == null || !policy.needReportOtherError(errorInfo)) {
            return;
        }

        // begin report logcat
        LogUtil.v(TAG, "begin upload other error logcat");
        policy.reportOtherError(errorInfo);
        _writePolicy(context);
    }

    /**
     * Business errors have their own policy under 299010 but use the same other-error decision and
     * report calls.
     */
    private void _prepareReportBusinessError(BaseErrorInfo einfo) {
        String key = "299010";
        ReportPolicy policy = this.policies.get(key);

        LogUtil.v(TAG, "other error policy: ", policy);
        if (policy == null || !policy.needReportOtherError(einfo)) {
            return;
        }

        // begin report logcat
        LogUtil.v(TAG, "begin upload other error logcat");
        policy.reportOtherError(einfo);
        _writePolicy(context);
    }

    /**
     * Returns null when the file is missing, not a regular file, unreadable, empty or not a JSON
     * object.
     */
    private static HashMap<String, ReportPolicy> readPolicy(Context context, String fileName) {
        String json = readFile(context, fileName);
        return createPolicy(context, json);
    }

    /**
     * Each top-level key becomes a policy built from its object value. Values that are not JSON
     * objects are skipped, so {"299008": {...}, "x": 5} yields one entry. Code 299008 is only
     * logged specially, and both branches build the policy the same way. A JSONException drops the
     * whole set and returns null.
     */
    private static HashMap<String, ReportPolicy> createPolicy(Context context, String json) {
        if (json == null || json.length() == 0) {
            return null;
        }

        try {
            JSONObject jo = new JSONObject(json);
            Iterator<String> it = jo.keys();
            HashMap<String, ReportPolicy> map = new HashMap<String, ReportPolicy>();

            while (it.hasNext()) {
                String next = it.next();
                JSONObject param = jo.optJSONObject(next);
                if (param == null) {
                    continue;
                }
                ReportPolicy policy ;
                String key = "299008";
                if (next.equals(key)) {
                    LogUtil.i(TAG, " find play error policy, param=" , param);
                    policy = new ReportPolicy(context, param);
                } else {
                    policy = new ReportPolicy(context, param);
                }

                map.put(next, policy);
            }

            return map;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the file from the app's files directory as UTF-8 into a buffer sized by the file's
     * length.
     */
    private static String readFile(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            LogUtil.e(TAG, "config file is not exists: " , file.getPath());
            return null;
        }
        // A path that exists but is not a file, such as a directory, gets a deletion request at VM
        // exit and is treated as absent.
        if (!file.isFile()) {
            LogUtil.e(TAG, "config file is not a file: " , file.getPath());
            file.deleteOnExit();
            return null;
        }

        int len = (int) file.length();
        // The size limit only logs; the file is still read afterwards.
        if (len > 64000) {
            LogUtil.e(TAG, "config file is too large: " , file.getPath());
        }

        FileInputStream fin = null;
        try {
            fin = new FileInputStream(file);
            byte[] buf = new byte[len];
            fin.read(buf);
            return new String(buf, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(fin);
        }

        return null;
    }

    /**
     * Creates or truncates the file and writes the content as UTF-8. If writing fails, it prints
     * the error and returns false.
     */
    private static boolean writeFile(Context context, String fileName, String content) {
        File file = new File(context.getFilesDir(), fileName);
        FileOutputStream fout = null;

        try {
            fout = new FileOutputStream(file);
            fout.write(content.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(fout);
        }

        return false;
    }

    /**
     * Closes the stream if it is non-null and prints rather than throws an IOException, so it can
     * run in finally blocks.
     */
    private static final void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
