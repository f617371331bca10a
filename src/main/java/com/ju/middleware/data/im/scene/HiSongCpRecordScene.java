/*
 * Handles recorded-work messages for adding, deleting and clearing cp songs, sent with the
 * true-keyed client. parse ignores the action and decodes any String param into DataWorksInfo,
 * deleteAll included, and throws for any other param type.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.sysonline.homepage.entity.DataWorksInfo;

import java.io.Serializable;

public class HiSongCpRecordScene extends AbsScene{
    // 场景名称
    public static final String SCENE            = "HiSongCpRecordScene";

    // 动作名称
    public static final String ADD_CP_SONG      = "addCpSong";
    public static final String DELETE_CP_SONG   = "deleteCpSong";

    public static final String DELETE_ALL = "deleteAll";

    /**
     * @brief hi录制作品场景的创建消息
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
            // deleteAll is not special-cased here, so its param is decoded as a DataWorksInfo like
            // the others.
            content.setParam(JsonUtil.parse((String) content.getParam(),DataWorksInfo.class));
        }
        else {
            throw new BusinessLogicException(0, "");
        }
    }

    @Override
    public String getScene() {
        return SCENE;
    }

}
