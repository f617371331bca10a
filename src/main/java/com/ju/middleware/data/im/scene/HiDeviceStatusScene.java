/*
 * Handles device status messages such as mic status, local song sheet and mic effect pushes, sent
 * with the true-keyed client. parse decodes the JSON param of the return action into ImStatusInfo.
 * The request actions, and any action not listed in the switch, keep the param as received.
 * MemberType lists client role codes; its OWNER value 1 is the same client type that
 * AbsScene.isFromOwner tests.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.middleware.data.im.entity.ImStatusInfo;
import com.ju.plat.businessframe.base.BusinessLogicException;

import java.io.Serializable;

/**
 * @brief 设备状态场景包装类
 */
public class HiDeviceStatusScene extends AbsScene {
    // 场景名称
    public static final String SCENE                    = "HiDeviceStatusScene";

    // 动作名称
    public static final String PUSH_MIC_STATUS          = "pushMicStatus";
    public static final String NOT_RESPONSE             = "notResponse";
    public static final String REQUEST_WITH_TYPE        = "requestWithType";
    public static final String REQUEST_WITH_CLIENT_ID   = "requestWithClientId";
    public static final String RETURN                   = "return";
    public static final String PUSH_LOCAL_SHEET_LIST    = "pushLocalSheetList";
    public static final String REQUEST_LOCAL_SHEET_LIST = "requestLocalSheetList";
    public static final String PUSH_MIC_VOLUME_CONTROL  = "pushMicVolumeControl";
    public static final String PUSH_ORIGIN_AND_SCORE_STATE = "pushOriginAndScoreState";
    public static final String PUSH_MIC_EFFECT_LIST = "pushMicEffectList";

    // 成员类型
    public static final class MemberType {
        public static final int INVALID = -1;
        public static final int NORMAL_MEMBER = 0;
        public static final int OWNER = 1;
    }

    /**
     * @brief 设备状态场景的创建消息
     * @param action 动作
     * @param param 参数
     * @return 返回创建的消息
     */
    public static ControlContent create(String action, Serializable param) {
        return AbsScene.create(SCENE,action,param);
    }

    //region override super
    @Override
    public void parse(ControlContent content) throws BusinessLogicException {
        super.parse(content);

        switch (content.getAction()) {
            case RETURN:
                if(content.getParam() instanceof String) {
                    // For return, a non-String param throws; the other actions never check the
                    // param type.
                    content.setParam(JsonUtil.parse((String) content.getParam(),ImStatusInfo.class));
                }
                else {
                    throw new BusinessLogicException(0, "param is not String");
                }
            case REQUEST_WITH_TYPE:
            case REQUEST_WITH_CLIENT_ID:
                break;
        }
    }

    @Override
    public String getScene() {
        return SCENE;
    }
    //endregion
}
