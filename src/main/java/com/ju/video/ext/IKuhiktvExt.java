/*
 * Marker interface adding nothing to IKtvExt; implementations inherit its whole contract.
 */
package com.ju.video.ext;

public interface IKuhiktvExt extends IKtvExt {

}
