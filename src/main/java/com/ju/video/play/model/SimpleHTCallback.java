/*
 * Gives empty bodies to onHTInfoChanged and onHTSkipped, so a listener can extend it and override
 * only the one it needs.
 */
package com.ju.video.play.model;

import com.ju.video.play.interfaces.IHTCallback;
import com.ju.video.play.interfaces.IHTController;

/**
 * IHTCallback 回调监听器(接口的空白实现)
 */
public class SimpleHTCallback implements IHTCallback {

    @Override
    public void onHTInfoChanged(IHTController controller, HTInfo info) {

    }

    @Override
    public void onHTSkipped(IHTController controller, boolean userAction) {

    }
}
