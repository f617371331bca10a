/*
 * The wrap targets share this contract: access to the wrapped ITarget plus an int resource-type
 * code. Of these codes, only IRESOURCE_TYPE_IGIFDRAWABLE changes behavior in the wrappers.
 */
package com.ju.lib.utils.glide.imp.wrap;

import com.ju.lib.utils.glide.api.request.target.ITarget;

/**
 * 额外信息代理接口
 */
public interface IWrapTargetProxy {
    /**
     * 未知
     */
    int IRESOURCE_TYPE_UNKNOWN = -1;
    /**
     * drawable
     */
    int IRESOURCE_TYPE_DRAWABLE = 0;
    /**
     * bitmap
     */
    int IRESOURCE_TYPE_BITMAP = 1;
    /**
     * gif图
     */
    int IRESOURCE_TYPE_IGIFDRAWABLE = 2;
    /**
     * 文件
     */
    int IRESOURCE_TYPE_File = 3;

    /**
     * 获取原生的ITarget
     *
     * @return ITarget
     */
    ITarget getITarget();

    /**
     * The wrappers return -1 until a code is set.
     */
    int getResourceTye();

    void setResourceTye(int resourceTyp);
}
