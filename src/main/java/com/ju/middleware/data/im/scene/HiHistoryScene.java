/*
 * Packs and unpacks play-history messages; the customerId overload sets that id on the attached
 * client clone. On parse, every action must carry a String param. That param is decoded into one
 * DataSongInfo, except for the exact action deleteAll, which keeps its string. The constant named
 * PLAY holds the action value "add".
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.io.Serializable;

/**
 * @brief hi历史场景包装类
 */
public class HiHistoryScene extends AbsScene {
    // 场景名称
    public static final String SCENE            = "HiHistoryScene";

    // 动作名称
    public static final String PLAY             = "add";
    public static final String DELETE           = "delete";
    public static final String DELETE_ALL       = "deleteAll";

    /**
     * @brief hi历史场景的创建消息
     * @param action 动作
     * @param param 参数
     * @return 返回创建的消息
     */
    public static ControlContent create(String action, Serializable param) {
        return AbsScene.create(SCENE,action,param);
    }

    public static ControlContent create(long customerId, String action, Serializable param) {
        return AbsScene.create(customerId,SCENE,action,param);
    }

    @Override
    public void parse(ControlContent content) throws BusinessLogicException {
        super.parse(content);

        if(content.getParam() instanceof String) {
            // Matches exactly, so only "deleteAll" keeps its raw string; every other action,
            // unknown ones included, is decoded as a song.
            if (!DELETE_ALL.equals(content.getAction())) {
                content.setParam(JsonUtil.parse((String) content.getParam(),DataSongInfo.class));
            }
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
