/*
 * A scene-type creator whose create ignores its code argument and always returns the fixed id 2.
 */
package com.ju.template.creator.vod.imp;

import com.ju.middleware.ui.uitemplate.factory.creator.IBosSceneTypeCreator;

/**
 * 返回业务场景的id
 */
public class BosSceneTypeCreator_2 implements IBosSceneTypeCreator
{
    @Override
    public Integer create(String code) {
        return 2;
    }
}
