/*
 * Builds and decodes control messages for a user login/logout scene. Both create overloads pass
 * the fixed SCENE tag to AbsScene.create, one of them also passing a version. parse runs the base
 * parse first, then requires the param to be a JSON string and replaces it on the same
 * ControlContent with a LoginForIMInfo object. Callers should read the typed param only after
 * parse returns.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.middleware.data.im.entity.LoginForIMInfo;
import com.ju.plat.businessframe.base.BusinessLogicException;

import java.io.Serializable;

public class HiUserStatusScene extends AbsScene {

    public static final String SCENE = "HiUserStatusScene";

    public static final String LOGIN = "login";

    public static final String LOGOUT = "logout";

    public static ControlContent create(final String actionName, final Serializable param) {
        return AbsScene.create(SCENE, actionName, param);
    }

    public static ControlContent create(long version, final String actionName, final Serializable param) {
        return AbsScene.create(version, SCENE, actionName, param);
    }

    @Override
    public void parse(final ControlContent content) throws BusinessLogicException {
        super.parse(content);
        // A null param also fails here, because instanceof is false for null; the error is raised
        // with code 0 after the base parse has already run.
        if (!(content.getParam() instanceof String)) {
            throw new BusinessLogicException(0, "param is not String");
        }

        String jsonTxt = (String) content.getParam();
        LoginForIMInfo info = JsonUtil.parse(jsonTxt, LoginForIMInfo.class);
        // The content is changed in place, so a second parse on the same instance would fail the
        // String check above.
        content.setParam(info);
    }

    @Override
    public String getScene() {
        return SCENE;
    }
}
