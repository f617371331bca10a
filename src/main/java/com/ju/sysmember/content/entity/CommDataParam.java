/*
 * Request parameter for CommDataBean that carries a list of CommDataRecord entries with a version
 * string; isValid checks both before BaseParam's own checks run.
 */
package com.ju.sysmember.content.entity;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.ArrayList;

@JsonObject
public class CommDataParam extends BaseParam {
    @JsonField
    public ArrayList<CommDataRecord> records;
    @JsonField
    public String version;
    @JsonField
    public String sign;

    public CommDataParam() {
    }

    public CommDataParam(final ArrayList<CommDataRecord> records, final String version) {
        // Stamps BaseParam with the current time in seconds from SystemTimeBean.Helper.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.records = records;
        this.version = version;
    }

    @Override
    public boolean isValid() {
        // The checks run in order and stop at the first failure, whose field name goes to
        // setInvalidMsg; an empty list fails just as a null one does.
        if (records == null || records.size() == 0) {
            setInvalidMsg("records");
            return false;
        }

        for (int i = 0; i < records.size(); i++) {
            if (records.get(i) == null) {
                setInvalidMsg("records");
                return false;
            }
        }

        if (TextUtils.isEmpty(version)) {
            setInvalidMsg("version");
            return false;
        }

        return super.isValid();
    }
}
