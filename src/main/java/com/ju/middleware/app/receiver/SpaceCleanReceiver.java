package com.ju.middleware.app.receiver;

/**
 * Cleans the "replugin" directory through "replugin_temp". The report is empty, so results are
 * only logged.
 */
public class SpaceCleanReceiver extends AbsSpaceCleanReceiver {
    private static final String TAG = "SpaceCleanReceiver";
    private static final String PLUGIN_ROOT = "replugin";
    private static final String PLUGIN_TEMP_ROOT = "replugin_temp";

    /**
     * A public no-arg constructor lets the system create the receiver.
     */
    public SpaceCleanReceiver() {
        super(PLUGIN_ROOT, PLUGIN_TEMP_ROOT);
    }

    /**
     * @param resp     true为清理成功，false为清理失败
     * @param duration 清理耗时
     * @param size     清理文件大小
     * @param failMsg  失败消息
     */
    @Override
    protected void reportCLeanResult(boolean resp, long duration, long size, String failMsg) {
    }
}
