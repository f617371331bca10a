/*
 * Adds nothing to IExt; only its type distinguishes it.
 */
package com.ju.video.ext;

public interface IXiguaExt extends IExt {

}
