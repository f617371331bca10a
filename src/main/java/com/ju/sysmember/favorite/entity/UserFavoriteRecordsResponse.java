package com.ju.sysmember.favorite.entity;

import java.io.Serializable;
import java.util.List;

/**
 * {
 * "startRow": "0",
 * "totalSize": 1,
 * "records": [
 * {
 * "productCode": "HIMOD",
 * "objid": 102121674,
 * "objname": "蜡笔小新130集",
 * "poster": "...",
 * "hotness": 0.0,
 * "score_flag": 0,
 * "order_flag": 0,
 * "objtype": 1,
 * "obj_child_type": 0,
 * "limit_exemption": "",
 * "singer": [],
 * "online": 0,
 * "third_party_song_id": "2",
 * "hot": 0,
 * "definition": [
 * "1080",
 * "720",
 * "origin",
 * "4k",
 * "fhd",
 * "superdea"
 * ],
 * "resourceType": 1,
 * "newVipId": "",
 * "vip_flag": "0",
 * "vip_status": "0",
 * "isFee": 0,
 * "vipId": 0,
 * "isLimitFree": 0,
 * "timestamp": 1687230819000,
 * "limitFreeEndTime": 0,
 * "limitFreeStartTime": 0
 * }
 * ],
 * "definition_map": {}
 * }
 */

public class UserFavoriteRecordsResponse extends FavoriteBaseResponse {
    /**
     * Paged list of favorite records. startRow arrives as a string, "0" in the sample above.
     */
    public String startRow;
    public int totalSize;
    public List<Record> records;

    /**
     * One favorite entry. Fields are filled by exact key name, and keys not listed here are
     * ignored.
     */
    public static class Record implements Serializable {
        public String productCode;
        public long objid;
        public String objname;
        public String poster;
        /**
         * Arrives as a JSON double and is narrowed to float.
         */
        public float hotness;
        public int score_flag;
        public int order_flag;
        public int objtype;
        public int obj_child_type;
        public String limit_exemption;
        public List<String> singer;
        public int online;
        public String third_party_song_id;
        public int hot;
        public List<String> definition;
        public int resourceType;
        public String newVipId;
        public String vip_flag;
        public String vip_status;
        public int isFee;
        public int vipId;
        public int isLimitFree;
        public long timestamp;//记录创建的时间
        public int limitFreeEndTime;
        public int limitFreeStartTime;
    }


}
