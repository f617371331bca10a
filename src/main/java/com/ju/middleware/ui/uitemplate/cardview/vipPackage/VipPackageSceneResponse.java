/*
 * Holds the scene-info response that the updater reads: a message, a success flag and a list of
 * scenes, of which the updater uses only the first.
 */
package com.ju.middleware.ui.uitemplate.cardview.vipPackage;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class VipPackageSceneResponse {
    @JsonField
    public String msg;
    @JsonField
    public List<SceneInfo> sceneInfoList;
    @JsonField
    public boolean success;

    @JsonObject
    public static class SceneInfo {
        /**
         * Package-private, read directly by the updater and the mapper in this package.
         */
        @JsonField
        String backImage;
        @JsonField
        String consoleDesc;
        @JsonField
        int height;
        @JsonField
        int resourceId;
        @JsonField
        int resourceType;
        @JsonField
        String sceneType;
        @JsonField
        String userstatus;
        @JsonField
        int vipCode;
        @JsonField
        int width;
    }
}
