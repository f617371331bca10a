package com.ju.middleware.mvp.preload;

import android.content.Context;
import android.content.Intent;

import com.ju.router.JuUriRequest;

import java.util.List;

/**
 * <p>
 *     Activity 异步创建加载任务基本接口
 * </p>
 */


public interface IActivityTaskBuilder {
    /**
     * 创建加载任务
     */
    public ActivityLoadTask creteLoadTask(Context context, Intent intent);


    /**
     * 创建预加载任务
     */
    public List<ActivityLoadTask> createPreLoadTask(Context context, JuUriRequest uri);

}
