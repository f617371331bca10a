package com.ju.lib.datalayer.file.api;

import android.content.Context;

/**
 * Adds init, which must run before any read or write does anything.
 */
public interface IPersistentDataUtil extends IPersistentData {
    /**
     * 初始化
     * @param hostApplication 宿主的上下文（无论Application还是Activity都行）
     * @param configure 初始化参数配置（一般用这里的默认值，传null）
     */
    void init(Context hostApplication, PersistentDataUtilConfig configure);
}
