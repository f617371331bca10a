/*
 * Parameters for a live-program QR request, carrying fixed default product, content and
 * reserve/unreserve tag codes along with per-request program data and identifiers.
 */
package com.ju.sysonline.fitness.manager.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

import java.util.UUID;

public class FitnessLiveQrParam extends BaseParam {

    public String productCode = "31";
    public String contentType = "31006";
    public String programId;
    public String programName;
    public String sessionId;
    public String msgContent;
    public String uuid;
    public String packageName;
    public String reserveBusinessTag = "26001002";
    public String unreserveBusinessTag = "26001003";
    public String startTime;

    public FitnessLiveQrParam() {
    }

    /**
     * sessionId and uuid receive the same random UUID string. packageName and startTime stay null
     * and must be assigned before isValid can succeed. No time is passed to BaseParam here.
     */
    public FitnessLiveQrParam(String programId, String programName, String msgContent) {
        this.programId = programId;
        this.programName = programName;
        this.msgContent = msgContent;
        this.sessionId = this.uuid = UUID.randomUUID().toString();
    }

    /**
     * Checks programId, programName, msgContent, packageName and startTime in order, naming the
     * first null or empty one. The code, tag, sessionId and uuid fields are not checked.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(programId)) {
            setInvalidMsg("programId");
            return false;
        }
        if (TextUtils.isEmpty(programName)) {
            setInvalidMsg("programName");
            return false;
        }
        if (TextUtils.isEmpty(msgContent)) {
            setInvalidMsg("msgContent");
            return false;
        }
        if (TextUtils.isEmpty(packageName)) {
            setInvalidMsg("packageName");
            return false;
        }
        if (TextUtils.isEmpty(startTime)) {
            setInvalidMsg("startTime");
            return false;
        }
        return super.isValid();
    }

}
