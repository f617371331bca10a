/*
 * Packs and unpacks favorite-list messages; the customerId overload stamps that id on the cloned
 * client before sending. On parse, every action must carry a String param. That param is decoded
 * into one DataSongInfo unless the action name contains deleteAll, in which case it stays a
 * string.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.io.Serializable;

/**
 * @brief hi收藏场景包装类
 */
public class HiFavoriteScene extends AbsScene {
    // 场景名称
    public static final String SCENE            = "HiFavoriteScene";

    // 动作名称
    public static final String ADD              = "add";
    public static final String DELETE           = "delete";
    public static final String DELETE_ALL       = "deleteAll";

    /**
     * @brief hi收藏场景的创建消息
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

    //region override
    @Override
    public void parse(ControlContent content) throws BusinessLogicException {
        super.parse(content);

        if(content.getParam() instanceof String) {
            // Uses contains rather than equals, so any action whose name includes "deleteAll"
            // skips decoding, while add and delete are decoded as a song.
            if (! content.getAction().contains(DELETE_ALL)) {
                content.setParam(JsonUtil.parse((String) content.getParam(),DataSongInfo.class));
            }
        }
        else {
            // Even delete-all is rejected here when its param is not a String.
            throw new BusinessLogicException(0, "param is not String");
        }
    }

    @Override
    public String getScene() {
        return SCENE;
    }
    //endregion

}
