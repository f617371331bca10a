/*
 * Parameter object for topic requests through the user data API. The caller picks a scene code,
 * then fills in whichever of the content list and topic the request needs; any field left unset
 * stays null.
 */
package com.ju.component.userdata.entity;

import com.ju.component.userdata.api.IUserDataApi;

import java.util.List;

public class TopicParam implements IUserDataApi.ITopicParam {
    /**
     * Named values the caller can pass as sceneCode.
     */
    public static class SceneCode {
        public static final int DELETE_ONE = 2;
        public static final int DELETE_ALL = 3;
        public static final int IS_FAVORITE = 4;
    }

    public int sceneCode = 0;
    public List<UdContent> mediaContents = null;
    public Topic topic = null;

    public TopicParam(int sceneCode) {
        this.sceneCode = sceneCode;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("TopicParam{");
        sb.append("sceneCode=").append(sceneCode);
        sb.append(", mediaContents=").append(mediaContents);
        sb.append(", topic=").append(topic);
        sb.append('}');
        return sb.toString();
    }
}
