/*
 * Packs and unpacks song-sheet messages. The action-only create prepares the param before handing
 * it to the base factory. For add it sends an updated clone when cloning works, for play it
 * updates the caller's song in place, and for top it stamps the song with the current time. The
 * customerId overload skips this preparation. parse decodes add, delete, top and play into
 * DataSongInfo and sets the param to null for clear and unknown actions.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.io.Serializable;

/**
 * @brief hi歌单场景包装类
 */
public class HiSongSheetScene extends AbsScene {
    private static final String TAG = "HiSongSheetScene";

    // 场景名称
    public static final String SCENE            = "HiSongSheetScene";

    // 动作名称
    public static final String ADD              = "addSong";
    public static final String DELETE           = "deleteSong";
    public static final String PLAY             = "playSong";
    public static final String TOP              = "topSong";
    public static final String CLEAR            = "clearSongSheet";

    /**
     * @brief hi歌单场景的创建消息
     * @param action 动作
     * @param param 参数
     * @return 返回创建的消息
     */
    public static ControlContent create(String action, Serializable param) {
        switch (action) {
            case ADD:
                if (param instanceof DataSongInfo) {
                    try {
                        // Cloning leaves the caller's song unchanged, so only the copy that is
                        // sent gets the updated sheet id. If clone returns null or throws
                        // CloneNotSupportedException, the fallback updates the caller's object
                        // directly.
                        DataSongInfo temp = (DataSongInfo) ((DataSongInfo) param).clone();
                        if (temp != null) {
                            temp.updateSheetIdWithOnlyId();
                            param = temp;
                        }
                        else {
                            ((DataSongInfo) param).updateSheetIdWithOnlyId();
                        }
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                        ((DataSongInfo) param).updateSheetIdWithOnlyId();
                    }
                }
                else {
                    // A non-song param for add is only logged and is still sent as given.
                    LogUtil.w(TAG, "create() what is not DataSongInfo");
                }
                break;
            // Unlike add, play updates the caller's song directly, with no clone.
            case PLAY:
                if (param instanceof DataSongInfo) {
                    ((DataSongInfo) param).updateSheetIdWithOnlyId();
                }
                break;
            // Top stamps the caller's song with the current millis in place; a param that is not a
            // DataSongInfo is sent as is.
            case TOP: {
                if (param instanceof DataSongInfo) {
                    ((DataSongInfo) param).setTimestamp(System.currentTimeMillis());
                }
                break;
            }
        }

        return AbsScene.create(SCENE,action,param);
    }

    /**
     * @brief hi歌单场景的创建消息
     * @param customerId 顾客id
     * @param action 动作
     * @param param 参数
     * @return 返回创建的消息
     */
    public static ControlContent create(long customerId, String action, Serializable param) {
        // Sends the param unmodified, without the sheet-id or timestamp preparation done by the
        // action-only create.
        return AbsScene.create(customerId,SCENE,action,param);
    }

    //region override super
    @Override
    public void parse(ControlContent content) throws BusinessLogicException {
        super.parse(content);

        Serializable param;
        switch (content.getAction()) {
            case ADD:
            case DELETE:
            case TOP:
            case PLAY:
                if(content.getParam() instanceof String) {
                    param = JsonUtil.parse((String) content.getParam(),DataSongInfo.class);
                }
                else {
                    throw new BusinessLogicException(0, "param is not String");
                }
                break;
            case CLEAR:
                // Clear carries no payload after parsing, so receivers get null exactly as for
                // unknown actions.
                param = null;
                break;
            default:
                param = null;
        }

        content.setParam(param);
    }

    @Override
    public String getScene() {
        return SCENE;
    }
    //endregion

}
