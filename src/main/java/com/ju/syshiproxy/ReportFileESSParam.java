/*
 * Carries the fields for reporting an uploaded file and checks that the required ones are present.
 */
package com.ju.syshiproxy;

import android.text.TextUtils;

import com.ju.syscommon.entity.BaseParam;

public class ReportFileESSParam extends BaseParam {
    public String fileName;
    public String originalName;
    public String deviceId;
    public String packageName;
    public String fileLabel;
    public String appType;

    public ReportFileESSParam() {

    }

    public ReportFileESSParam(long requestTime, String fileName, String originalName,
                              String deviceId, String packageName, String fileLabel,
                              String appType) {
        super(requestTime);
        this.fileName = fileName;
        this.originalName = originalName;
        this.deviceId = deviceId;
        this.packageName = packageName;
        this.fileLabel = fileLabel;
        this.appType = appType;
    }


    @Override
    public boolean isValid() {
        // Checks run in this order and stop at the first empty value, recording that field's name.
        // For example, an empty fileName and an empty deviceId report only "fileName".
        if (TextUtils.isEmpty(fileName)) {
            setInvalidMsg("fileName");
            return false;
        }

        if (TextUtils.isEmpty(originalName)) {
            setInvalidMsg("originalName");
            return false;
        }

        if (TextUtils.isEmpty(deviceId)) {
            setInvalidMsg("deviceId");
            return false;
        }

        if (TextUtils.isEmpty(fileLabel)) {
            setInvalidMsg("fileLabel");
            return false;
        }

        // packageName is not checked here; only the BaseParam checks follow.
        if (TextUtils.isEmpty(appType)) {
            setInvalidMsg("appType");
            return false;
        }

        return super.isValid();
    }
}
