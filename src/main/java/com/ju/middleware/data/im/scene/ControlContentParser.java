/*
 * Routes an incoming ControlContent to the scene whose getScene name equals the content's scene
 * field. The constructor registers one instance of each of twelve scene classes in a map keyed by
 * that name. parseMessage looks up the name and delegates to that scene's parse, which rewrites
 * the content's param in place so the caller reads the decoded object from the same content.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.log.LogUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;

import java.util.HashMap;
import java.util.Map;

/**
 * @brief 应用级的控制消息正文内容解析工具，请使用该工具来解包
 */
public class ControlContentParser {

    /**
     * Keyed by each scene's getScene value; registering two scenes with the same name would leave
     * only the later one, because put overwrites.
     */
    private Map<String,IControlScene> mControlScenes = new HashMap<>();

    /**
     * Each parser builds its own scene instances, but all client and context state they use lives
     * in AbsScene's static fields and is shared across parsers.
     */
    public ControlContentParser() {
        IControlScene scene;

        scene = new HiDeviceStatusScene();
        mControlScenes.put(scene.getScene(), scene);

        scene = new HiConsoleScene();
        mControlScenes.put(scene.getScene(), scene);

        scene = new HiFavoriteScene();
        mControlScenes.put(scene.getScene(), scene);

        scene = new HiHistoryScene();
        mControlScenes.put(scene.getScene(),scene);

        scene = new HiSongSheetScene();
        mControlScenes.put(scene.getScene(),scene);

        scene = new HiVoiceConsoleScene();
        mControlScenes.put(scene.getScene(),scene);

        scene = new HiWorksScene();
        mControlScenes.put(scene.getScene(),scene);

        scene = new HiInteractionScene();
        mControlScenes.put(scene.getScene(),scene);

        scene = new HiUserStatusScene();
        mControlScenes.put(scene.getScene(),scene);

        scene = new HiSongCpRecordScene();
        mControlScenes.put(scene.getScene(),scene);

        scene = new HiSongChorusScene();
        mControlScenes.put(scene.getScene(),scene);

        scene = new CinemaHallScene();
        mControlScenes.put(scene.getScene(),scene);
    }

    public void parseMessage(ControlContent content) throws BusinessLogicException {
        // An unregistered scene name throws BusinessLogicException rather than leaving the content
        // silently unparsed.
        IControlScene scene = mControlScenes.get(content.getScene());
        LogUtil.i("ControlContentParser","parseMessage content.getScene()=",content.getScene(),", scene=",scene);
        if(scene != null) {
            scene.parse(content);
        }
        else {
            throw new BusinessLogicException(0, "parseMessage(), the scene (" + content.getScene() + ") is not support");
        }
    }
}
