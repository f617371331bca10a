/*
 * Carries one black-list request. sceneCode picks the operation from SceneCode (1 to 6). The
 * public fields hold the black-list entry, a content list, the language mode, the expected count
 * and the cloud-sync flag. toString prints every field.
 */
package com.ju.component.userdata.entity;

import com.ju.component.userdata.api.IUserDataApi;
import com.ju.sysmember.entity.DataBlackInfo;
import com.ju.sysonline.favorite.entity.Content;

import java.util.ArrayList;

/**
 * Black请求参数
 *
 */
public class BlackParam implements IUserDataApi.IMediaBlackParam {

    public static class SceneCode {
        /**
         * 获取媒体信息黑名单
         */
        public static final int GET_ONE = 1;
        // 媒体黑名单
        public static final int GET_LIST = 2;
        // 设置某一条黑名单
        public static final int SET_ONE = 3;
        // 删除某一条黑名单
        public static final int DELETE_ONE = 4;
        // 删除全部黑名单
        public static final int DELETE_ALL = 5;
        /**
         * 从服务器下载黑名单
         */
        public static final int DOWNLOADING_FROM_CLOUD = 6;
    }

    /**
     * Only the constructor sets the scene code; every other field keeps its Java default (null,
     * false or 0) until the caller assigns it.
     */
    public int sceneCode;
    public DataBlackInfo blackInfo;
    public boolean isNeedSyncToCloud;
    public int languageMode;
    public ArrayList<Content> contents;
    /** 需要查询的总数据量 */
    public int expectCount;

    public BlackParam(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    @Override
    public String toString() {
        // Object fields are appended through String.valueOf, so a null blackInfo or contents
        // prints as null.
        final StringBuffer sb = new StringBuffer("BlackParam{");
        sb.append("sceneCode=").append(sceneCode);
        sb.append(", blackInfo=").append(blackInfo);
        sb.append(", isNeedSyncToCloud=").append(isNeedSyncToCloud);
        sb.append(", languageMode=").append(languageMode);
        sb.append(", contents=").append(contents);
        sb.append(", expectCount=").append(expectCount);
        sb.append('}');
        return sb.toString();
    }
}
