/*
 * Scene-type creator that ignores its JSON input and always returns the constant 2.
 */
package com.ju.template.creator.common.imp;

import com.ju.middleware.ui.uitemplate.factory.creator.IBosSceneTypeCreator;

public class BosSceneTypeCreator_2 implements IBosSceneTypeCreator {
    @Override
    public Integer create(String jsonString) {
        return 2;
    }
}
