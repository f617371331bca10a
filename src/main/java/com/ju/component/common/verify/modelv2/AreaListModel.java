/*
 * Holds the area list response. It has a top-level code, msg and status; a detail with a count and
 * a list of areas; and a cityInfo with a parent region and its children. All of these are public
 * fields that the JSON mappers fill directly.
 */
package com.ju.component.common.verify.modelv2;

import java.util.List;

public class AreaListModel {
    /**
     * 访问接口成功code
     */
    public static final long REQUEST_SUCCESS_CODE = 2201200;
    /**
     * 访问接口成功msg
     */
    public static final String REQUEST_SUCCESS_STR_CODE = "SUCCESS";
    public long code;
    public String msg;
    public String status;
    public AreaDetail detail;
    public CityInfo cityInfo;

    /**
     * One area entry; the JSON name id is stored in areaId.
     */
    public static class AreaModel {
        public int areaId;
        public int level;
        public String name;
        public String code;
        public String oldAreaId;
        public String oldAreaCode;
        public String parentCode;
    }

    public static class AreaDetail {
        public int totalSize;
        public List<AreaModel> data;
    }

    public static class CityInfo {
        public AreaModel parentRegion;
        public List<AreaModel> childrenRegionSet;
    }
}
