/*
 * Declares deprecated AI detection start and stop calls, plus the scene codes and broadcast
 * actions tied to them; IChildApi hands it out through getAiApi.
 */
package com.ju.component.child.api;

public interface IAiApi {

    /* 临时AI 设备仲裁策略 */
    /**
     * 场景码1v2：认知-人脸识别;场景码2：认知-人眼注视
     */
    @Deprecated
    String SCENE_CODE = "8003108";
    @Deprecated
    String SCENE_CODE_DISTANCE = "child_common_new";
    /**
     * Is the two codes above joined by a comma, so changing either one means changing this as
     * well.
     */
    @Deprecated
    String SCENE_CODE_REQUEST_PARAM = "8003108,child_common_new";
    /**
     * 广播action
     */
    @Deprecated
    String ACTION_SOCIAL_CONTACT_CHANGED = "com.zalmevik.tv.SOCIAL_CONTACT_CHANGED";
    /**
     * 此Action是由第三方发起的，意图为通话
     */
    @Deprecated
    String ACTION_SOCIAL_CHAT_BEGIN = "com.zalmevik.tv.videochat.BEGIN_CHAT";

    @Deprecated
    void prepareStartDetect();

    @Deprecated
    void prepareStopDetect();
}
