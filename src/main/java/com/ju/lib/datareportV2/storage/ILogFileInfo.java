package com.ju.lib.datareportV2.storage;

/** 存储 log info 的 file info interface */
public interface ILogFileInfo {

    /**
     * True only when both the file path and the app key are non-empty.
     */
    boolean isOK();

    String getFilePath();

    /**
     * @return 上传失败的次数
     */
    int getFailedTimes();

    /**
     * 增加一次失败次数
     *
     * @return true：超过最大上传失败次数 false:没超过最大次数
     */
    boolean incrementAndJudgeFailedOverTimes();

    long getModifyTime();

    String getAppKey();
}
