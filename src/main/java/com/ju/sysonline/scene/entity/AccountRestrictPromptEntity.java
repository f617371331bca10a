/*
 * Holds the account-restriction prompt response, a list of per-scene page parameters on top of the
 * inherited resultCode. Each PageParamsEntity pairs a sceneCode with a PromptInfoEntity holding
 * three strings. All fields are public and are assigned directly by the JSON mappers.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;
import java.util.List;

public class AccountRestrictPromptEntity extends BaseSceneResponse {
    /**
     * Null when the JSON has no such field or its value is not an array; elements can be null when
     * the array held non-objects.
     */
    public List<PageParamsEntity> pageParams;

    @Override
    public String toString() {
        return "AccountRestrictTipEntity{" +
                "pageParams=" + pageParams +
                ", resultCode=" + resultCode +
                '}';
    }

    public static class PageParamsEntity implements Serializable {
        public String sceneCode;
        public PromptInfoEntity promptInfo;

        @Override
        public String toString() {
            return "PageParamsEntity{" +
                    "sceneCode='" + sceneCode + '\'' +
                    ", promptInfo=" + promptInfo +
                    '}';
        }
    }

    /**
     * Its JSON form comes from the TypeConverter LoganSquare registers for this class, not from a
     * JsonMapper like the other entities.
     */
    public static class PromptInfoEntity implements Serializable {
        public String topText;
        public String phonePromptPic;
        public String noPhonePromptPic;

        @Override
        public String toString() {
            return "PromptInfoEntity{" +
                    "topText='" + topText + '\'' +
                    ", phonePromptPic='" + phonePromptPic + '\'' +
                    ", noPhonePromptPic='" + noPhonePromptPic + '\'' +
                    '}';
        }
    }
}
