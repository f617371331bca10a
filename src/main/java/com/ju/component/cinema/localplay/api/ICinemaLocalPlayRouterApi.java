/*
 * Route path constant for the local playback page.
 */
package com.ju.component.cinema.localplay.api;

public interface ICinemaLocalPlayRouterApi {

    String LOCAL_PLAY = "/localPlay";

}
