package com.ju.middleware.api.service.version;

/**
 * Api接口版本的提供类。
 *
 */
public interface IApiVersionService {

    /**
     * 获取接口版本。
     *
     * TODO. 动态分发，按项目提供
     *
     * @return
     */
    String getApiVersion();

    /**
     * 保留，是否打开 version md5 的可能。可 ab 所有算法保持一致。
     * Version 历史版本的处理，为什么不统一地全部变成 MD5 模式。
     *
     * FIXME. 这个看上去是整个工程版本的方向，不是接口方式的处理，提供在当前 interface 中，意义不大。
     *  需要单独放在一个接口中去。
     *
     * @return
     */
    boolean isVersionMd5Key();
}
