/*
 * Holds the VIP package scene reply and its SceneInfo entries as public fields that the JSON
 * mappers read and write directly. Fields missing from the input keep the Java defaults of false,
 * null or 0.
 */
package com.ju.sysbos.entity.scene;

import java.io.Serializable;
import java.util.List;

public class VipPackageSceneResponse implements Serializable {
    public boolean success;
    public String msg;
    public List<SceneInfo> sceneInfoList;

    public static class SceneInfo implements Serializable {
        public String backImage;
        public String consoleDesc;
        public int height;
        public int resourceId;
        public int resourceType;
        public String sceneType;
        public String userstatus;
        public int vipCode;
        public int width;
    }
}
