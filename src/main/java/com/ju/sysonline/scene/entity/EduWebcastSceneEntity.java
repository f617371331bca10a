/*
 * Declares the scene response model. The top-level entity adds a pageParams array to the fields of
 * BaseSceneResponse. Each array entry groups AI page settings, camera page settings, common
 * settings, encouraged tips, phrases and a scene code. The @JsonObject and @JsonField annotations
 * tie each class and public field to the exact JSON key that the matching $$JsonObjectMapper
 * classes read and write directly. The nested types implement Serializable, and several classes
 * override toString for logging their state.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Arrays;

/**
 * JSON keys for the inherited fields are handled by the parent mapper, which the mapper for this
 * class calls for every key other than pageParams.
 */
@JsonObject
public class EduWebcastSceneEntity extends BaseSceneResponse {
    /**
     * Null when the key is absent or its value is not an array. Entries may be null when the JSON
     * array held non-object values, and those null entries are dropped again on serialization.
     */
    @JsonField(name = "pageParams")
    public PageParamsFVEntity[] pageParams;

    /**
     * Uses Arrays.toString, which prints "null" for a null array and calls each entry's toString.
     * The parent's toString is appended after the closing brace.
     */
    @Override
    public String toString() {
        return "EduWebcastSceneEntity{" +
                "pageParams=" + Arrays.toString(pageParams) +
                "} " + super.toString();
    }


    /**
     * AIPage页面配置
     */
    @JsonObject
    public static class AIPage implements Serializable {

        /**
         * 无人时的提示文案
         */
        @JsonField(name = "tipsOfNobody")
        public String tipsOfNobody;

        /**
         * Null when the key is missing, and in that case not written back out. A number or boolean
         * value is stored as its text.
         */
        @JsonField(name = "tipsOfToMiddle")
        public String tipsOfToMiddle;

        /**
         * Primitive, so a missing or unconvertible value leaves 0.0. It is always serialized,
         * unlike the two strings.
         */
        @JsonField(name = "heartbeat")
        public double heartbeat;

    }

    /**
     * cameraPage页面配置
     */
    @JsonObject
    public static class CameraPage implements Serializable {

        /**
         * 副标题栏及提示信息
         */
        @JsonField(name = "helpText")
        public String helpText;

        /**
         * 主标题栏
         */
        @JsonField(name = "mainTitle")
        public String mainTitle;

        /**
         * 未接入摄像头图片
         */
        @JsonField(name = "InWithoutCameraImage")
        public String InWithoutCameraImage;

        /**
         * 已使用摄像头图片
         */
        @JsonField(name = "cameraIsUsedImage")
        public String cameraIsUsedImage;

        /**
         * 二维码下方提示信息
         */
        @JsonField(name = "codeTips")
        public String codeTips;

        /**
         * 二维码跳转链接
         */
        @JsonField(name = "codeUrl")
        public String codeUrl;

        /**
         * 引导购买图片链接
         */
        @JsonField(name = "buyGuideImage")
        public String buyGuideImage;

        /**
         * 按钮文案
         */
        @JsonField(name = "buttonText")
        public String buttonText;
    }

    /**
     * 页面参数配置
     */
    @JsonObject
    public static class PageParamsFVEntity implements Serializable {

        /**
         * AIPage
         */
        @JsonField(name = "AIPage")
        public AIPage aiPage;

        /**
         * cameraPage
         */
        @JsonField(name = "cameraPage")
        public CameraPage cameraPage;

        /**
         * 公共配置
         */
        @JsonField(name = "common")
        public Common common;


        /**
         * startCheckTime starts at -180000 and closeCheckTime at 3600000. Those values remain only
         * when the keys are missing from the JSON, since a present but unconvertible value becomes
         * 0. Both int switches start at 0. All four numbers are always written on serialization.
         */
        @JsonObject
        public static class Common implements Serializable {

            /**
             * 可进入的时间范围
             */
            @JsonField(name = "canInTime")
            public String canInTime;

            /**
             * 可回放时间段
             */
            @JsonField(name = "canPlaybackTime")
            public String canPlaybackTime;

            /**
             * 用户协议
             */
            @JsonField(name = "userAgreement")
            public String userAgreement;
            /**
             * 用户协议标题
             */
            @JsonField(name = "userAgreementTitle")
            public String userAgreementTitle;

            /**
             * 退出页背景图
             */
            @JsonField(name = "exitPageBgPic")
            public String exitPageBgPic;

            /**
             * 退出页开关
             */
            @JsonField(name = "exitPageSwitch")
            public int exitPageSwitch;

            /**
             * 退出页点击跳转链接
             */
            @JsonField(name = "exitPageLink")
            public String exitPageLink;

            /**
             * 联系方式
             */
            @JsonField(name = "telephone")
            public String telephone;


            /**
             * logo
             */
            @JsonField(name = "logo")
            public String logo;

            /**
             * 检测开关
             */
            @JsonField(name = "checkSwitch")
            public int checkSwitch;
            /**
             * 检测开始时间
             */
            @JsonField(name = "startCheckTime")
            public long startCheckTime = -180000L;

            /**
             * 检测关闭时间
             */
            @JsonField(name = "closeCheckTime")
            public long closeCheckTime = 3600000L;

            /**
             * Joins the fields by plain string conversion, so a null string prints as null without
             * quotes.
             */
            @Override
            public String toString() {
                return "Common{" +
                        "canInTime=" + canInTime +
                        ", canPlaybackTime=" + canPlaybackTime +
                        ", exitPageBgPic=" + exitPageBgPic +
                        ", exitPageSwitch=" + exitPageSwitch +
                        ", exitPageLink=" + exitPageLink +
                        ", telephone=" + telephone +
                        ", logo=" + logo +
                        ", checkSwitch=" + checkSwitch +
                        ", startCheckTime=" + startCheckTime +
                        ", closeCheckTime=" + closeCheckTime +
                        '}';
            }
        }

        /**
         * 鼓励语
         */
        @JsonObject
        public static class EncouragedTip implements Serializable {

            /**
             * Primitive; 0 when the key is missing or its value cannot be converted. Always
             * written, even when never set.
             */
            @JsonField(name = "code")
            public int code;

            /**
             * Null when absent or not a scalar, and then omitted on output.
             */
            @JsonField(name = "encouragedTip")
            public String encouragedTip;

            @Override
            public String toString() {
                // Wraps encouragedTip in single quotes, so a null value prints as 'null'.
                return "EncouragedTip{" +
                        "code=" + code +
                        ", encouragedTip='" + encouragedTip + '\'' +
                        '}';
            }
        }

        /**
         * Same rules as pageParams: a non-array value gives null, and non-object elements become
         * null entries that serialization skips.
         */
        @JsonField(name = "encouragedTips")
        public EncouragedTip[] encouragedTips;


        /**
         * 短语
         */
        @JsonObject
        public static class Phrase implements Serializable {

            /**
             * Null when the key is absent, and then the mapper writes this Phrase as an empty
             * object.
             */
            @JsonField(name = "phrase")
            public String phrase;

            @Override
            public String toString() {
                // Wraps phrase in single quotes, so a null value prints as 'null'.
                return "Phrase{" +
                        "phrase='" + phrase + '\'' +
                        '}';
            }
        }

        /**
         * Null unless the JSON value is an array. Non-object elements are kept as null entries
         * when reading and skipped when writing.
         */
        @JsonField(name = "phraseList")
        public Phrase[] phraseList;

        /**
         * Matched case-sensitively against the key "sceneCode"; a number or boolean value is
         * stored as its text.
         */
        @JsonField(name = "sceneCode")
        public String sceneCode;

        @Override
        public String toString() {
            // Prints common through Common.toString and both arrays through Arrays.toString.
            // aiPage and cameraPage are not part of the printed text.
            return "PageParamsFVEntity{" +
                    "common=" + common +
                    ", encouragedTips=" + Arrays.toString(encouragedTips) +
                    ", phraseList=" + Arrays.toString(phraseList) +
                    ", sceneCode='" + sceneCode + '\'' +
                    '}';
        }
    }
}
