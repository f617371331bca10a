/*
 * Holds the three request parameters for marking messages as read and exposes them two ways: as a
 * JSON object through LoganSquare and as a string map through convertToMap. The varargs
 * constructor joins message qualifiers into one comma-separated string. isValid accepts only the
 * two EntityType codes, and getInValidMessage reuses the same map to report the values that
 * failed.
 */
package com.ju.sysonline.msgserver.msgsaveread.entity;

import com.ju.syscommon.base.IParamValid;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@com.bluelinelabs.logansquare.annotation.JsonObject
public class MsgSaveReadParam implements Serializable, IParamValid {

    private static final String TAG = "MsgSaveReadParam";

    /**
     * Upper bound on how many qualifiers the constructor joins; any beyond the thirtieth are
     * dropped without notice.
     */
    private static final int MSG_QUALIFIER_MAX_SIZE = 30;

    /**
     * Codes accepted in entityType; any other value, including the default 0, fails isValid.
     */
    public interface EntityType {
        int DEVICE_ID = 1;
        int CUSTOMER_ID = 2;
    }

    @com.bluelinelabs.logansquare.annotation.JsonField(name = "entityType")
    public int entityType;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "entityId")
    public String entityId;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "msgQualifiers")
    public String msgQualifiers;

    public MsgSaveReadParam() {
    }

    /**
     * Joins at most MSG_QUALIFIER_MAX_SIZE qualifiers with commas and no trailing separator: ("a",
     * "b", "c") gives "a,b,c", and 35 arguments keep only the first 30. A null element is appended
     * as the text "null". With no qualifiers or a null array the field becomes "" rather than
     * null, so the JSON mapper still writes it.
     */
    public MsgSaveReadParam(int entityType, String entityId, String... msgQualifiers) {
        this.entityType = entityType;
        this.entityId = entityId;
        if (msgQualifiers != null && msgQualifiers.length > 0) {
            StringBuffer buffer = new StringBuffer();
            int messageSize = Math.min(msgQualifiers.length, MSG_QUALIFIER_MAX_SIZE);
            for (int i = 0; i < messageSize; i++) {
                if (i == messageSize - 1) {
                    buffer.append(msgQualifiers[i]);
                } else {
                    buffer.append(msgQualifiers[i]).append(",");
                }
            }
            this.msgQualifiers = buffer.toString();
        } else {
            this.msgQualifiers = "";
        }
    }


    @Override
    public Map<String, String> convertToMap() {
        return getMsgListParamMap();
    }

    @Override
    public boolean isValid() {
        // Only entityType is checked; entityId and msgQualifiers may be null or empty and still
        // pass.
        return entityType == EntityType.DEVICE_ID || entityType == EntityType.CUSTOMER_ID;
    }

    @Override
    public String getInValidMessage() {
        return "Please check whether the params are correct ---->" + getMsgListParamMap().toString();
    }

    /**
     * Builds a new HashMap on each call, so the order of entries in the getInValidMessage text is
     * not fixed; entityId and msgQualifiers are put in even when null.
     */
    private Map<String, String> getMsgListParamMap() {
        Map<String, String> params = new HashMap<>();
        params.put("entityType", String.valueOf(entityType));
        params.put("entityId", entityId);
        params.put("msgQualifiers", msgQualifiers);
        return params;
    }

}
