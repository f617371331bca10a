/*
 * Loads and stores the failed-request report configuration as JSON in a file in the app's files
 * directory, and falls back to a bundled asset of the same name when no file exists.
 * saveConfigString checks an incoming config, keeps only the list its type selects and forces the
 * listed URLs to https. It then pushes the result to the registered RequestFailedListener and
 * writes it to disk. File reads and writes are serialized on the class lock.
 */
package com.ju.lib.networkext.errorreport;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络失败报警配置的读取与保存
 */
public class ReportConfigHelper {

    private static final String TAG = "ReportConfigHelper";

    private static final String ERROR_REPORT_CONFIG_FILE = "network_error_report_config.json";

    /**
     * Set through setRequestFailedListener; while it is null, saved configs reach only the file
     * and no in-memory listener.
     */
    private static RequestFailedListener requestFailedListener;

    public static ErrorReportConfigBean getCachedConfig(Context context) {
        String readPath = getConfigFilePath(context);
        // Existence is checked before the lock is taken, and it decides between the saved file and
        // the asset.
        boolean localFileExist = new File(readPath).exists();
        LogUtil.d(TAG, "readPath:", readPath, ", localFileExist:", localFileExist);
        String config = null;

        synchronized (ReportConfigHelper.class) {
            try {
                if (localFileExist) {
                    config = FileProcess.readFromFile(readPath);
                } else {
                    config = Assets.getFromAssets(context, ERROR_REPORT_CONFIG_FILE);
                }
            } catch (JuPlatException e) {
                // A read failure returns null, as does an empty result; otherwise the parsed bean
                // is returned.
                e.printStackTrace();
                return null;
            }
        }

        LogUtil.i(TAG, "getCachedConfigString: ", config);
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        return JsonUtil.parse(config, ErrorReportConfigBean.class);
    }

    public static void saveConfigString(Context context, String config) {
        LogUtil.i(TAG, "saveConfigString: ", config);
        if (TextUtils.isEmpty(config)) {
            return;
        }

        // 这一步确保 json 合法，同时 json 字段增减仍然可控
        ErrorReportConfigBean configBean = JsonUtil.parse(config, ErrorReportConfigBean.class);

        // A config is rejected when its JSON does not parse, when the switch or fieldKey is
        // missing, or when the switch is on with a type that is neither list. A type of "all"
        // fails, while a type of "off" passes without any list.
        if (configBean == null || configBean.reportSwitch == null || configBean.fieldKey == null ||
                (!configBean.whiteListEnable() && !configBean.blackListEnable() && configBean.switchOn())) {
            LogUtil.e(TAG, " saveConfigString json illegal, do not save ");
            return;
        }

        // 如果是白名单，可以不设置黑名单
        if (configBean.whiteListEnable()) {
            // A white list needs at least one entry, while a black list may be empty but not
            // missing; the unused list is cleared so that only one list is saved.
            if (configBean.interfaceWhiteList == null || configBean.interfaceWhiteList.size() == 0) {
                LogUtil.e(TAG, " white type, but has no white list ");
                return;
            }
            configBean.interfaceBlackList = null;
            // white list 强制为 https
            configBean.interfaceWhiteList = replaceSchema(configBean.interfaceWhiteList);
        } else if (configBean.blackListEnable()) {
            if (configBean.interfaceBlackList == null) {
                LogUtil.e(TAG, " black type, but has no black list ");
                return;
            }
            configBean.interfaceWhiteList = null;
            // black list 强制为 https
            configBean.interfaceBlackList = replaceSchema(configBean.interfaceBlackList);
        }

        String writePath = getConfigFilePath(context);
        LogUtil.d(TAG, "writePath, path:", writePath);
        // The in-memory listener is updated before the file write, so it holds the new config even
        // if the write then fails, a failure that is only printed.
        if (requestFailedListener != null) {
            // 更新内存中的配置
            requestFailedListener.updateConfig(configBean);
        }
        synchronized (ReportConfigHelper.class) {
            try {
                FileProcess.saveObjectToFile(JsonUtil.serialize(configBean), writePath);
            } catch (JuPlatException e) {
                e.printStackTrace();
            }
        }

    }

    public static void setRequestFailedListener(RequestFailedListener listener) {
        requestFailedListener = listener;
    }

    // 强制将请求的 http 替换成 https
    private static List<ErrorReportConfigBean.InterfaceBean> replaceSchema(List<ErrorReportConfigBean.InterfaceBean> apis) {
        List<ErrorReportConfigBean.InterfaceBean> targets = new ArrayList<>();
        for (ErrorReportConfigBean.InterfaceBean bean : apis) {
            if (bean != null && !TextUtils.isEmpty(bean.api)) {
                bean.api = bean.api.replace("http://", "https://");
                targets.add(bean);
            }
        }
        return targets;
    }

    /**
     * Reading and writing use this same path, so once a config is saved, later reads use it
     * instead of the asset.
     */
    private static String getConfigFilePath(Context context) {
        File filesDir = context.getFilesDir();
        return filesDir.getAbsolutePath() + File.separator + ERROR_REPORT_CONFIG_FILE;
    }
}
