/*
 * Serializable holder for a resultCode and an array of PageParam entries, each a sceneCode with
 * three int values, read and written by the JSON mappers alongside.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;

public class EduShortVideoCountDownResp implements Serializable {

    public int resultCode;
    public PageParam[] pageParams;

    public static class PageParam implements Serializable{
        public String sceneCode;
        public int eduDetailPageShowSeconds;
        public int fitnessDetailPageShowSeconds;
        public int knowledgeDetailPageShowSeconds;
    }
}
