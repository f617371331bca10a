/*
 * Declares an empty class with no fields or methods.
 */
package com.ju.lb.scene.channel.live.liveInfo;

public class LiveWarmDataList {
}
