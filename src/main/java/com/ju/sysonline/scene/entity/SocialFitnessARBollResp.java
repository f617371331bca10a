/*
 * Data model for the response whose fields the mappers above read and write. It is built from
 * public mutable fields on nested static classes, with no accessors and no logic of its own. Every
 * numeric member is a primitive double and defaults to 0.0, while every object or list member
 * defaults to null.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Fields inherited from BaseSceneResponse are read and written by that class's own mapper, which
 * the response mapper calls.
 */
public class SocialFitnessARBollResp extends BaseSceneResponse {

    /**
     * This list is null when the key is absent or holds a non-array value. When it is present it
     * may contain null elements.
     */
    public List<PageParamsBean> pageParams;

    /**
     * The entry and its four nested types implement Serializable, so all their members must stay
     * serializable too.
     */
    public static class PageParamsBean implements Serializable {

        public ARPageBean ARPage;
        public CameraPageBean cameraPage;
        public GameRuleBean gameRule;
        /**
         * This list has the same null rules as pageParams: a non-array value gives null, and JSON
         * null elements are kept as null.
         */
        public List<RuleDifficultyBean> ruleDifficulty;
        public String sceneCode;

        public static class ARPageBean implements Serializable {

            public String tipsOfNobody;
            public String tipsOfTooMany;
        }

        public static class CameraPageBean implements Serializable {

            public String InWithoutCameraImage;
            public String buttonText;
            public String buyGuideImage;
            public String cameraClosedTips;
            public String cameraIsUsedImage;
            public String codeTips;
            public String codeUrl;
            public String helpText;
            public String mainTitle;
        }

        /**
         * Missing or unconvertible numeric keys leave these members at 0.0, which cannot be told
         * apart from an explicit 0.
         */
        public static class GameRuleBean implements Serializable {

            public double booldLossPerHit;
            public double eludeBigBallScore;
            public double eludeSmallBallScore;
            public double fastScoreValue;
            public double fastWeightValue;
            public String loadingTips;
            public double middleScoreValue;
            public double middleWeightValue;
            public double slowScoreValue;
            public double slowWeightValue;
            public double ybProbability;

        }

        /**
         * degree is the only reference member here and the only one that can be null.
         */
        public static class RuleDifficultyBean implements Serializable {

            public double bigBallSpeed;
            public String degree;
            public double maxScore;
            public double smallBallSpeed;

        }
    }
}
