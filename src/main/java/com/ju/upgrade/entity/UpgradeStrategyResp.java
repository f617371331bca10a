/*
 * Holds the upgrade-check reply. It wraps a single Response object carrying the result code,
 * update flag, target version, download details and description.
 */
package com.ju.upgrade.entity;

import java.io.Serializable;

/**
 * 查询 应用升级策略信息 响应参数
 */
public class UpgradeStrategyResp implements Serializable {


    public static final int UPDATE_FLAG_NORMAL = 1;


    public Response response;

    @Override
    public String toString() {
        // Prints "null" when no response was parsed; otherwise it delegates to Response.toString.
        return null != response ? response.toString() : "null";
    }

    /**
     * Plain public fields filled by UpgradeStrategyResp$Response$$JsonObjectMapper; each value
     * falls back to zero or null when the reply omits it.
     */
    public static class Response implements Serializable {


        /**
         * info code
         */
        public int resultCode;

        /**
         * AppId
         */
        public long appId;

        /**
         * 区域 ID
         */
        public String areaId;

        /**
         * areaId 对应的 名称，areaId 详见 {@link #areaId }
         */
        public String areaName;

        /**
         * 服务端返回的数据的校验码。
         */
        public String checkSum;

        /**
         * 应用升级最新版本下载地址，详见 {@link #latestVersion}
         */
        public String downloadUrl;

        /**
         * 升级策略标志
         */
        public int updateFlag;

        /**
         * 应用下个升级版本的文件大小。
         */
        public long fileSize;

        /**
         * 应用下个升级的版本号
         */
        public String latestVersion;

        /**
         * 版本升级描述信息
         */
        public String versionDesc;

        @Override
        public String toString() {
            // Only resultCode, updateFlag and latestVersion appear; the download fields are left
            // out of the text.
            return "UpgradeStrategyResp {" +
                    "resultCode=" + resultCode +
                    ",updateFlag=" + updateFlag +
                    ",latestVersion=" + latestVersion +
                    "}";
        }
    }

}
