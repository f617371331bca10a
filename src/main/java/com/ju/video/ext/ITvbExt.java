/*
 * Declares no members beyond IExt and serves only as a distinct type.
 */
package com.ju.video.ext;

public interface ITvbExt extends IExt {

}
