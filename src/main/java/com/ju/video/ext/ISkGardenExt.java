/*
 * Marker interface that adds no members to IExt; implementations are told apart by type alone.
 */
package com.ju.video.ext;

public interface ISkGardenExt extends IExt {

}
