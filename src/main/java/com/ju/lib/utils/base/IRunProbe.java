package com.ju.lib.utils.base;

/**
 * 运行状况监测
 */

public interface IRunProbe {
    /**
     * @param msg 内容, 中括号内为一些附属信息
     */
    void onStart(String msg);

    /**
     * Counterpart of onStart for the end of the monitored run.
     */
    void onEnd(String msg);
}
