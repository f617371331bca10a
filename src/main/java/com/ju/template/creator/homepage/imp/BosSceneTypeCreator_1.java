/*
 * Scene-type creator that ignores its JSON input and always returns 1; the homepage registrar
 * binds it to the launcher activity key.
 */
package com.ju.template.creator.homepage.imp;

import com.ju.middleware.ui.uitemplate.factory.creator.IBosSceneTypeCreator;

public class BosSceneTypeCreator_1 implements IBosSceneTypeCreator {
    @Override
    public Integer create(String jsonString) {
        return 1;
    }
}
