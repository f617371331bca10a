/*
 * Holds the parameters of a media cache request as public fields. sceneCode selects one of five
 * operations in SceneCode, and the other fields carry a single cache item, a list of contents or
 * an expected count.
 */
package com.ju.component.userdata.entity;

import com.ju.sysmember.entity.DataCacheInfo;
import com.ju.sysonline.favorite.entity.Content;

import java.util.ArrayList;

/**
 * 用户媒体缓存参数
 */

public class MediaCacheParam {

    /**
     * 调用场景码
     */
    public int sceneCode;

    /**
     * 需要被缓存的M数据
     */
    public DataCacheInfo cacheInfo;

    /**
     * 需要被缓存的M数据组
     */
    public ArrayList<Content> contents;

    /**
     * 期望获取的数量
     */
    public int expectCount;

    /**
     * 构造函数
     * @param sceneCode 调用场景码
     */
    public MediaCacheParam(int sceneCode) {
        // expectCount stays 0 unless the caller sets it.
        this.sceneCode = sceneCode;
    }

    /**
     * Codes run from 1 to 5 without gaps, from GET_ONE to DELETE_ALL.
     */
    public static class SceneCode {
        public final static int GET_ONE = 1;
        public final static int GET_LIST = 2;
        public final static int SET_ONE = 3;
        public final static int DELETE_ONE = 4;
        public final static int DELETE_ALL = 5;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("MediaCacheParam{");
        sb.append("sceneCode=").append(sceneCode);
        sb.append(", cacheInfo=").append(cacheInfo);
        sb.append(", contents=").append(contents);
        sb.append(", expectCount=").append(expectCount);
        sb.append('}');
        return sb.toString();
    }
}
