package com.ju.video.preload;

import com.ju.video.play.model.MediaInfo;

/**
 * 预加载服务.
 *
 * @param <KEY>   预加载key数据类型
 * @param <VALUE> 预加载结果数据类型
 */
public interface IPreload<KEY, VALUE> {

    /**
     * 初始化
     *
     * @param args
     */
    public void init(Object args);

    /**
     * 是否需要检查预加载的key是否重复，如果进行检查，则会排除在预加载完毕之前的key重复，能有效的节省预加载次数。
     */
    public boolean checkDuplicate();

    /**
     * 进行预加载。在执行之前会判断key是否在预加载列表中，如果不在则会取消预加载
     *
     * @param key          资源定位标记key
     */
    void exePreload(KEY key);

    /**
     * 通过MediaInfo生成key
     *
     * @param mediaInfo 媒体Item
     * @return key
     */
    KEY fromMediaInfo(MediaInfo mediaInfo);

    /**
     * key是否相等
     *
     * @param key1 key
     * @param key2 key
     * @return true/false
     */
    boolean isEqual(KEY key1, KEY key2);

    /**
     * 清空预加载列表
     */
    void clearDataList();
}
