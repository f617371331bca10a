/*
 * Query parameter for listing relations; the public constructor stamps the current time in
 * seconds, and the package-private one serves the JSON mapper.
 */
package com.ju.sysmember.ecif.dev.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class RelationGetParam extends BaseParam {

    public String recordType;

    public int relationType;

    RelationGetParam() {
    }

    public RelationGetParam(final int relationType, final String recordType) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.relationType = relationType;
        this.recordType = recordType;
    }

    @Override
    public boolean isValid() {
        // The int is matched as text against RelationSaveParam's codes: 900 becomes "900" and
        // passes, 0 becomes "0" and fails.
        if (RelationSaveParam.isRelationNotExist(String.valueOf(relationType))) {
            setInvalidMsg("relationType");
            return false;
        }
        return super.isValid();
    }
}
