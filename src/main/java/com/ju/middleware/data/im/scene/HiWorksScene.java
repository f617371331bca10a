/*
 * Builds and decodes control messages for a works scene covering playback, sharing, deletion,
 * upload and hearing actions. create tags the content with SCENE. parse runs the base parse,
 * requires the param to be a JSON string, and swaps it in place for a DataWorksInfo object.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.sysonline.homepage.entity.DataWorksInfo;

import java.io.Serializable;

public class HiWorksScene extends AbsScene {

    public static final String SCENE = "HiWorksScene";

    public static final String PAUSE = "pause";

    public static final String PLAY = "play";

    public static final String SHARE = "share";

    public static final String DELETE = "delete";

    /**
     * The value sent on the wire is "add", not "upload"; likewise CHANGE is sent as "changeSong".
     */
    public static final String UPLOAD = "add";

    public static final String CHANGE = "changeSong";

    public static final String START_HEARING = "startHearing";

    public static final String STOP_HEARING = "stopHearing";

    public static final String ENTER_UPLOAD_PAGE = "enterUploadPage";

    public static final String EXIT_UPLOAD_PAGE = "exitUploadPage";

    public static ControlContent create(final String actionName, final Serializable param) {
        return AbsScene.create(SCENE, actionName, param);
    }

    @Override
    public void parse(final ControlContent content) throws BusinessLogicException {
        super.parse(content);
        // A null or non-String param throws with code 0 only after super.parse has run.
        if (!(content.getParam() instanceof String)) {
            throw new BusinessLogicException(0, "param is not String");
        }

        String jsonTxt = (String) content.getParam();
        DataWorksInfo info = JsonUtil.parse(jsonTxt, DataWorksInfo.class);

        content.setParam(info);
    }

    @Override
    public String getScene() {
        return SCENE;
    }
}
