/*
 * Builds and parses chorus messages, sent with the true-keyed client. Before sending invite, add,
 * delete or change, create calls updateSheetIdWithOnlyId on the DataWorksInfo's data, modifying
 * the caller's object in place. parse decodes those same four actions into DataWorksInfo and sets
 * the param to null for every other action, including deleteInviteRecord.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.sysonline.homepage.entity.DataWorksInfo;

import java.io.Serializable;

public class HiSongChorusScene extends AbsScene{
    // 场景名称
    public static final String SCENE            = "HiSongChorusScene";

    // 动作名称
    public static final String INVITE           = "invite"; // 发起合唱邀请
    public static final String DELETE_INVITE    = "deleteInviteRecord";
    public static final String ADD              = "addSong"; // 发起合唱加歌
    public static final String DELETE           = "deleteSong"; //合唱删歌
    public static final String CHANGE           = "changeSong"; //合唱发起上歌

    /**
     * @brief hi合唱场景的创建消息
     * @param action 动作
     * @param param 参数
     * @return 返回创建的消息
     */
    public static ControlContent create(String action, Serializable param) {
        switch (action) {
            case INVITE:
            case ADD:
            case DELETE:
            case CHANGE:
                // Only a DataWorksInfo param is adjusted; any other param type, and every other
                // action, is passed to the base factory unchanged.
                if (param instanceof DataWorksInfo) {
                        ((DataWorksInfo) param).data.updateSheetIdWithOnlyId();
                }
                break;
        }
        return AbsScene.create(SCENE,action,param);
    }

    @Override
    public void parse(ControlContent content) throws BusinessLogicException {
        super.parse(content);

        Serializable param;
        switch (content.getAction()) {
            case INVITE:
            case ADD:
            case DELETE:
            case CHANGE:
                if(content.getParam() instanceof String) {
                    param = JsonUtil.parse((String) content.getParam(),DataWorksInfo.class);
                }
                else {
                    throw new BusinessLogicException(0, "param is not String");
                }
                break;
            default:
                // Unlike scenes that keep the raw param, other actions here have it cleared, so a
                // received deleteInviteRecord carries null.
                param = null;
        }

        content.setParam(param);
    }

    @Override
    public String getScene() {
        return SCENE;
    }
}
