/*
 * Holds one requested list: a numeric id plus type and sub-type codes. HiSingRequestBean reads id
 * and typeCode to choose which joined id list the entry goes into.
 */
package com.ju.sysold.hising.entity;

import com.ju.syscommon.entity.BaseParam;

public class HiRankRequestParam extends BaseParam{

    public long id;

    public String typeCode;

    public String subTypeCode;

    public HiRankRequestParam() {
        typeCode = "";
        subTypeCode = "";
    }

    public HiRankRequestParam(long id, String typeCode, String subTypeCode) {
        this.id = id;
        this.typeCode = typeCode;
        this.subTypeCode = subTypeCode;
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
