/*
 * Holds the query for one page of a member's messages and checks it before use. isValid accepts
 * only the two EntityType codes. convertToMap and getInValidMessage both build the same string map
 * of all five fields, so the error text shows the same values convertToMap returns.
 */
package com.ju.sysonline.msgserver.msglist.entity;

import com.ju.syscommon.base.IParamValid;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MsgListParam implements Serializable, IParamValid {
    private static final String TAG = "MsgListParam";
    public int entityType;    //会员id类型：1-设备id；2-会员id。
    public String entityId;    //会员id
    public String displayScene;   //消息展示场景，可设置为“yx_msg_ctr”（影院）
    public int startRow;    //查询起始页
    public int pageSize;    //查询页长

    public MsgListParam() {
    }

    public MsgListParam(int entityType, String entityId, String displayScene,
                        int startRow, int pageSize) {
        this.entityType = entityType;
        this.entityId = entityId;
        this.displayScene = displayScene;
        this.startRow = startRow;
        this.pageSize = pageSize;
    }


    @Override
    public Map<String, String> convertToMap() {
        return getMsgListParamMap();
    }

    @Override
    public boolean isValid() {
        // Only entityType is checked: entityId may be null, and startRow or pageSize may be zero
        // or negative, and the check still passes.
        return entityType == EntityType.DEVICE_ID
                || entityType == EntityType.CUSTOMER_ID;
    }

    @Override
    public String getInValidMessage() {
        return "Please check whether the params are correct" + " ---->" + getMsgListParamMap().toString();
    }

    private Map<String, String> getMsgListParamMap() {
        // A new map is built on each call; a null entityId or displayScene is stored as a null
        // value, which toString prints as "null".
        Map<String, String> params = new HashMap<>();
        params.put("entityType", String.valueOf(entityType));
        params.put("entityId", entityId);
        params.put("displayScene", displayScene);
        params.put("startRow", String.valueOf(startRow));
        params.put("pageSize", String.valueOf(pageSize));

        return params;
    }

    public interface EntityType {
        int DEVICE_ID = 1;
        int CUSTOMER_ID = 2;
    }

    public interface DisplayScene {
        String CINEMA = "yx_msg_ctr";
    }

}
