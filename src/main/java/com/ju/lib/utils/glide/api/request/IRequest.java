/*
 * Read-only view of a load request's state: complete, running, resource set.
 */
package com.ju.lib.utils.glide.api.request;

/**
 * 请求
 */
public interface IRequest {
    /**
     * 加载完成
     */
    boolean isComplete();

    /**
     * 加载中
     */
    boolean isRunning();


    boolean isResourceSet();


}
