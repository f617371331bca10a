/*
 * Sends and receives interaction messages such as expressions with the true-keyed client. parse
 * ignores the action name, decodes any String param into an Emoticon, and throws for any other
 * param type.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.middleware.data.im.entity.Emoticon;
import com.ju.plat.businessframe.base.BusinessLogicException;

import java.io.Serializable;

/**
 * @brief hi互动控制场景包装类
 */
public class HiInteractionScene extends AbsScene {
    // 场景名称
    public static final String SCENE            = "HiInteractionScene";

    // 动作名称
    public static final String SEND_EXPRESSION  = "sendExpression";

    /**
     * @brief hi互动控制场景的创建消息
     * @param action 动作
     * @param param 参数
     * @return 返回创建的消息
     */
    public static ControlContent create(String action, Serializable param) {
        return AbsScene.create(SCENE,action,param);
    }

    @Override
    public void parse(ControlContent content) throws BusinessLogicException {
        super.parse(content);

        if(content.getParam() instanceof String) {
            // Applied to all actions, so a message with an unexpected action still has its param
            // decoded as an Emoticon.
            content.setParam(JsonUtil.parse((String) content.getParam(),Emoticon.class));
        }
        else {
            throw new BusinessLogicException(0, "param is not String");
        }
    }

    @Override
    public String getScene() {
        return SCENE;
    }
}
