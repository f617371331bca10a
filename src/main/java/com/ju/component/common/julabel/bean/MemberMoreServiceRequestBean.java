package com.ju.component.common.julabel.bean;

/**
 * Request parameters for the member "more services" column: the scene and the resource type.
 */
public class MemberMoreServiceRequestBean {

    private String mSceneCode;
    private String mResourceType;

    public String getSceneCode() {
        return mSceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.mSceneCode = sceneCode;
    }

    public String getResourceType() {
        return mResourceType;
    }

    public void setResourceType(String resourceType) {
        this.mResourceType = resourceType;
    }

    @Override
    public String toString() {
        return "MemberMoreServiceRequestBean{sceneCode='" + mSceneCode + "', resourceType='" + mResourceType + "'}";
    }
}
