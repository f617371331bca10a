/*
 * Holds a scene response as public fields in nested static classes: a result code, a list of page
 * parameters, and a PageParamsFV block that contains SearchGuideFV and VRCommonFV. Every class is
 * Serializable and has only its implicit no-argument constructor. The JSON mappers call that
 * constructor and then fill the fields directly.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;
import java.util.List;

public class VrSceneResp implements Serializable{

    /**
     * Read from the JSON key pageParamsFV. It is null when that key is missing or holds something
     * other than an object.
     */
    public PageParamsFV pageParamsFV;
    /**
     * Defaults to 0 when the JSON has no resultCode, and is always written back.
     */
    public int resultCode;
    /**
     * An ArrayList after parsing an array. It can hold null entries where an array element was not
     * an object.
     */
    public List<PageParam> pageParams;

    /**
     * Its two fields come from the JSON keys SEARCH_GUIDE_FV and VR_COMMON_FV.
     */
    public static class PageParamsFV implements Serializable{
        public SearchGuideFV searchGuideFV;
        public VRCommonFV vrCommonFV;

        public static class SearchGuideFV implements Serializable{
            public Common common;
            public List<GuideCorpus> guideCorpus;
            public List<SearchTopNum> searchTopNum;

            public static class Common implements Serializable {
                public String boxGuideText;
                /**
                 * Read with getValueAsInt, so input that cannot be converted leaves 0.
                 */
                public int interval;
            }

            public static class GuideCorpus implements Serializable {
                public String corpus;
            }

            public static class SearchTopNum implements Serializable {
                /**
                 * A long that is written back even when never set, as 0.
                 */
                public long topNum;
                public String type;
            }
        }

        public static class VRCommonFV implements Serializable {
            public Common common;
            public List<Floating> floats;
            public List<OverlookingApp> overlookingApps;
            public List<QuickTool> quickTools;

            public static class Common implements Serializable{
                public String voiceGenieFile;
            }

            public static class Floating implements Serializable{
                public String fileUrl;
                public String floatText;
                public String jumpUrl;
                public String position;
            }

            public static class OverlookingApp implements Serializable{
                public String appName;
                public String fileUrl;
                public String jumpUrl;
                public String position;
            }
            public static class QuickTool implements Serializable{
                public String toolIcon;
                public String toolName;
                public String toolSelectedIcon;
                public String toolUrl;
            }
        }

    }

    public static class PageParam implements Serializable{
        public EduMark eduMark;
        public Personal personal;
        public String sceneCode;
        public VodMark vodMark;
        /**
         * Unlike the other PageParam members this is a list, because the JSON key vipMark carries
         * an array.
         */
        public List<VipMark> vipMark;

        public static class EduMark implements Serializable{
            public String freeMark;
            public String limitedMark;
            public String newCourse;
            public String updateMark;
        }

        public static class Personal implements Serializable{
            public String unloginText;
        }

        public static class VodMark implements Serializable{
            // mapped from the JSON keys "3DMark" and "4KMark"
            public String _3DMark;
            public String _4KMark;
            public String dolbyMark;
            public String vodMediaClipMark;
            public String vodMediaSingleMark;
            public String vodMediaSubscribeMark;
            public String zrealMark;
        }

        public static class VipMark implements Serializable{
            public String markPic;
            public String markRectangularPic;
            public String name;
            public String vipId;
        }
    }
}
