/*
 * Component API for local playback, registered under the name CinemaLocalPlay; it declares no
 * methods of its own.
 */
package com.ju.component.cinema.localplay.api;

import com.ju.api.component.IComponentApi;
import com.ju.component.cinema.localplay.env.CinemaLocalPlayEnv;

/**
 * 本地播放组件对外提供的接口
 */
public interface ICinemaLocalPlayApi extends IComponentApi<CinemaLocalPlayEnv> {

    String COMPONENT_NAME = "CinemaLocalPlay";

}
