/*
 * Has only one method, which registers the IHealthCallback for fitness updates and returns a
 * boolean.
 */
package com.ju.video.play.interfaces;

public interface IHealthController
{
    boolean healthSetCallback(IHealthCallback callback);
}
