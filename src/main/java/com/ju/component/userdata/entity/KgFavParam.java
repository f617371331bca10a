/*
 * Holds the parameters of a favorites request as public fields. sceneCode selects an operation
 * from the SceneCode constants, and the other fields carry the item data, paging values and
 * account token and user id.
 */
package com.ju.component.userdata.entity;

import com.ju.sysmember.entity.DataMediaInfo;
import com.ju.sysonline.favorite.entity.Content;

import java.util.ArrayList;

/**
 * 酷狗用户收藏参数
 */

public class KgFavParam {

    /**
     * 调用场景码
     */
    public int sceneCode;

    /**
     * 需要被添加到收藏的m数据
     */
    public DataMediaInfo dataMediaInfo;

    /**
     * 需要被添加到收藏的m数据组
     */
    public ArrayList<Content> contents;

    /**
     * 页码
     */
    public int page;

    /**
     * 查询条数
     */
    public int pageSize;

    /**
     * 酷狗token
     */
    public String kugouToken;

    /**
     * 酷狗用户Id
     */
    public String kugouUserId;

    /**
     * 构造函数
     * @param sceneCode 调用场景码
     */
    public KgFavParam(int sceneCode) {
        // Only sceneCode is set here; every other field keeps its default until the caller assigns
        // it.
        this.sceneCode = sceneCode;
    }

    /**
     * Valid scene codes are GET_LIST = 1 and DELETE_ONE = 2.
     */
    public static class SceneCode {
        public final static int GET_LIST = 1;
        public final static int DELETE_ONE = 2;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("KgFavParam{");
        sb.append("sceneCode=").append(sceneCode);
        sb.append(", dataMediaInfo=").append(dataMediaInfo);
        sb.append(", contents=").append(contents);
        // page and pageSize are ints but are printed inside quotes, for example page='3'.
        sb.append(", page='").append(page).append('\'');
        sb.append(", pageSize='").append(pageSize).append('\'');
        sb.append(", kugouToken='").append(kugouToken).append('\'');
        sb.append(", kugouUserId='").append(kugouUserId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
