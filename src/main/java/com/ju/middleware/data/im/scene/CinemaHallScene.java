/*
 * Builds and unpacks CinemaHall room messages such as barrages, group dismissal and room
 * switching. Outgoing messages go through createNotSingleScene, so they carry the false-keyed
 * client rather than the one most other scenes use. On parse, the base validity check runs first.
 * The action then picks the entity class that the JSON string param is decoded into: barrage info
 * for the text, picture, face and custom-input actions, dismiss-group info for both dismiss
 * actions, and sync data for both switch actions.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.im.entity.CinemaHallBarrageInfo;
import com.ju.middleware.data.im.entity.CinemaHallDismissGroupInfo;
import com.ju.middleware.data.im.entity.CinemaHallSyncData;
import com.ju.plat.businessframe.base.BusinessLogicException;

import java.io.Serializable;

/**
 * @brief 影院房间场景
 */
public class CinemaHallScene extends AbsScene {
    // 场景名称
    public static final String SCENE                = "CinemaHall";

    // 动作名称
    public static final String TV_DISMISS_GROUP = "tv_dismiss_group";
    public static final String MOBILE_BARRAGE_TEXT = "mobile_barrage_text";
    public static final String MOBILE_BARRAGE_PIC = "mobile_barrage_pic";
    public static final String MOBILE_CUSTOM_INPUT = "mobile_custom_input";
    public static final String SYSTEM_DISMISS_GROUP = "system_dismiss_group";
    public static final String TV_BARRAGE_FACE = "tv_barrage_face"; // TV发送弹幕表情
    public static final String TV_BARRAGE_TEXT = "tv_barrage_text"; // TV发送弹幕文本
    public static final String TV_AUTO_SWITCH = "tv_auto_switch"; // TV自动切换房间，弹窗切房间
    public static final String TV_SWITCH = "tv_switch"; // TV手动切换房间

    /**
     * @brief 影院房间场景的创建消息
     * @param action 动作
     * @param param 参数
     * @return 返回创建的消息
     */
    public static ControlContent create(String action, Serializable param) {
        // A client is attached only if setContext was earlier called with isSingle false.
        return createNotSingleScene(SCENE,action,param);
    }

    @Override
    public void parse(ControlContent content) throws BusinessLogicException {
        LogUtil.i("CinemaHallScene","parse content.getAction()=",content.getAction());
        super.parse(content);

        Serializable param;
        // Every action listed below must carry a String param; any other param type throws rather
        // than being passed through.
        switch (content.getAction()) {
            case TV_BARRAGE_TEXT:
            case MOBILE_BARRAGE_TEXT:
            case MOBILE_BARRAGE_PIC:
            case MOBILE_CUSTOM_INPUT:
            case TV_BARRAGE_FACE:
                if(content.getParam() instanceof String) {
                    param = JsonUtil.parse((String) content.getParam(),CinemaHallBarrageInfo.class);
                }
                else {
                    LogUtil.i("CinemaHallScene","param is not String");
                    throw new BusinessLogicException(0, "param is not String");
                }

                break;
            case TV_DISMISS_GROUP:
            case SYSTEM_DISMISS_GROUP:
                if(content.getParam() instanceof String) {
                    param = JsonUtil.parse((String) content.getParam(),CinemaHallDismissGroupInfo.class);
                }
                else {
                    throw new BusinessLogicException(0, "param is not String");
                }

                break;
            case TV_SWITCH:
            case TV_AUTO_SWITCH:
                if(content.getParam() instanceof String) {
                    param = JsonUtil.parse((String) content.getParam(),CinemaHallSyncData.class);
                }
                else {
                    throw new BusinessLogicException(0, "param is not String");
                }
                break;
            default:
                // 未知动作保留原始参数
                return;
        }

        // Reached only from the three decoding branches, each of which either assigns param or
        // throws, so param is always set here.
        content.setParam(param);
    }

    @Override
    public String getScene() {
        return SCENE;
    }

}
