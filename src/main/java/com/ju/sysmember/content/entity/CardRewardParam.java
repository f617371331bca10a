/*
 * Request parameter for CardRewardBean that names a task by vipTaskId, with a frequency type and a
 * type; termType and rewardSource start at fixed defaults, and isValid requires a task id before
 * deferring to BaseParam.
 */
package com.ju.sysmember.content.entity;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class CardRewardParam extends BaseParam {
    @JsonField
    public String type;  //  类型
    @JsonField
    public String vipTaskId;  //  任务Id
    @JsonField
    public String termType = "tv";  //  终端类型，默认tv
    @JsonField
    public String frequencyType;
    @JsonField
    public String rewardSource = "1";  //  奖励来源，默认1



    /**Json invoke*/
    CardRewardParam() {}

    public CardRewardParam(String taskId,String frequencyType,String type) {
        // The current time in seconds from SystemTimeBean.Helper is handed to BaseParam's
        // constructor.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.vipTaskId = taskId;
        this.frequencyType = frequencyType;
        this.type = type;
    }



    @Override
    public boolean isValid() {
        // TextUtils.isEmpty catches both null and "", and the failing field name goes to
        // setInvalidMsg.
        if (TextUtils.isEmpty(vipTaskId)) {
            setInvalidMsg("vipTaskId");
            return false;
        }

        return super.isValid();
    }
}
