package com.ju.middleware.api.service.system.disk;

/**
 * 磁盘相关的Service，如初始化data相关的service
 */
public interface IDiskService {
    /**
     * 初始化data相关的目录
     */
    void initJuDataProcess();
}
