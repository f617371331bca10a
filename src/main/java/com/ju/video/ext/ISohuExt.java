/*
 * Adds no members to IExt, serving only as a distinct type for this extension.
 */
package com.ju.video.ext;

public interface ISohuExt extends IExt {

}
