/*
 * Contract for anything that can supply a media id string.
 */
package com.ju.lb.scene.frame;

public interface IMediaIdProvider {

    String getMediaId();

}
