/*
 * Supplies a scene type for a tag id: the argument is ignored and every call returns FIRST_PAGE,
 * which is 1, through one shared INSTANCE.
 */
package com.ju.homepage.imp.uitemplate.creator;

import com.ju.middleware.ui.uitemplate.factory.creator.IBosSceneTypeCreator;

public class LauncherBosSceneTypeCreator implements IBosSceneTypeCreator {
    private static final int FIRST_PAGE = 1;
    public static LauncherBosSceneTypeCreator INSTANCE = new LauncherBosSceneTypeCreator();

    @Override
    public Integer create(String tagId) {
        return FIRST_PAGE;
    }
}
