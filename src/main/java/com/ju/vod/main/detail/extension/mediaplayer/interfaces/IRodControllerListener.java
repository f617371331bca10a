/*
 * Single-method contract through which a host exposes its IRodManager.
 */
package com.ju.vod.main.detail.extension.mediaplayer.interfaces;

import com.ju.component.hisenseablility.api.IRodManager;

public interface IRodControllerListener {
    IRodManager getIRodManager();
}
