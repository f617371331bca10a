/*
 * A request parameter that adds a model id, device type and support type code to BaseGetParam,
 * passing the timestamp to the base constructor.
 */
package com.ju.sysonline.homepage.entity;

import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class EmotionalHintRequestParam extends BaseGetParam {

    public int vodModelId;

    public String deviceType;

    public String isSupportTypeCode;

    /**
     * deviceType and isSupportTypeCode stay null, and the JSON mapper then leaves them out.
     */
    public EmotionalHintRequestParam(int vodModelId, long timestamp) {
        super(timestamp);
        this.vodModelId = vodModelId;
    }

    /**
     * @param type 设备类型
     */
    public EmotionalHintRequestParam(int modelId, String type, long timestamp, String typeCode) {
        super(timestamp);
        this.vodModelId = modelId;
        this.deviceType = type;
        this.isSupportTypeCode = typeCode;
    }

    /**
     * Used by the JSON mapper's parse, which then sets the fields one by one.
     */
    public EmotionalHintRequestParam() {
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }

    @Override
    public String toString() {
        // Leaves out isSupportTypeCode and all inherited fields.
        return "EmotionalHintRequestParam{" +
                "vodModelId=" + vodModelId +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
