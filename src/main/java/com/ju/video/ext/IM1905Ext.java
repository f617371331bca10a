/*
 * Marker interface extending IExt without adding constants or methods of its own.
 */
package com.ju.video.ext;

public interface IM1905Ext extends IExt {
}
