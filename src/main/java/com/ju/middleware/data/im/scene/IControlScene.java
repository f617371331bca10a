/*
 * Contract for scene handlers: parse converts a received ControlContent's param into its
 * scene-specific form, and getScene returns the tag that identifies the handler.
 */
package com.ju.middleware.data.im.scene;

import com.ju.imv2.appprotocol.text.ControlContent;
import com.ju.plat.businessframe.base.BusinessLogicException;

public interface IControlScene {
    /**
     * 解析消息
     *
     * @param content ControlContent
     * @throws BusinessLogicException
     */
    public void parse(ControlContent content) throws BusinessLogicException;

    public String getScene();
}
