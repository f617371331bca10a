/*
 * Creator whose create(String) returns an Integer for the given type string.
 */
package com.ju.middleware.ui.uitemplate.factory.creator;

public interface IBosSceneTypeCreator extends IBaseCreator<Integer> {

}
