/*
 * Holds the parameters of a watch-history request as public fields. sceneCode selects an operation
 * from the SceneCode constants; the other fields carry one history item or a list of contents, a
 * string page marker and account values.
 */
package com.ju.component.userdata.entity;

import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysonline.favorite.entity.Content;

import java.util.ArrayList;

/**
 * 酷狗用户观看历史参数
 */

public class KgHistoryParam {

    /**
     * 调用场景码
     */
    public int sceneCode;

    /**
     * 需要被上报到观看历史的M数据
     */
    public DataHistoryInfo dataHistoryInfo;

    /**
     * 需要被上报到观看历史的M数据组
     */
    public ArrayList<Content> contents;

    /**
     * 页码
     */
    public String bp;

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
    public KgHistoryParam(int sceneCode) {
        // Only sceneCode is set; bp and the other references stay null until the caller assigns
        // them.
        this.sceneCode = sceneCode;
    }

    /**
     * Uses the same values as KgFavParam.SceneCode, GET_LIST = 1 and DELETE_ONE = 2, but is a
     * separate class.
     */
    public static class SceneCode {
        public final static int GET_LIST = 1;
        public final static int DELETE_ONE = 2;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("KgHistoryParam{");
        sb.append("sceneCode=").append(sceneCode);
        sb.append(", dataHistoryInfo=").append(dataHistoryInfo);
        sb.append(", contents=").append(contents);
        sb.append(", bp='").append(bp).append('\'');
        sb.append(", kugouToken='").append(kugouToken).append('\'');
        sb.append(", kugouUserId='").append(kugouUserId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
