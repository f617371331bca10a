/*
 * Holds the login scene response as a tree of plain objects with public fields. The root carries a
 * result code, a poster string, a string list, a string map and a pageParamsFV object. That object
 * holds a list of LoginOrderConfig entries, each with lists of login method and benefit image
 * entries plus a content config. The companion mapper classes read and assign these fields by
 * name, so a renamed or retyped field must change there too.
 */
package com.ju.component.account.netresponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class LoginSelectSceneResp implements Serializable {

    /**
     * Stays 0 when the JSON lacks the key, because the mapper only assigns it when the key is
     * present.
     */
    public int resultCode;

    public PageParamsFVDTO pageParamsFV;

    public String posterBg;

    public List<String> uiTypeList;

    /**
     * Declared as HashMap, the type the mapper builds and assigns here.
     */
    public HashMap<String, String> vipUrlMap;

    @Override
    public String toString() {
        return "LoginSelectSceneResp{" +
                "resultCode=" + resultCode +
                ", pageParamsFV=" + pageParamsFV +
                ", uiTypeList=" + uiTypeList +
                ", vipUrlMap=" + vipUrlMap +
                '}';
    }

    /**
     * Its list stays null until a mapper assigns it, and toString then prints null.
     */
    public static class PageParamsFVDTO {

        public List<LoginOrderConfig> STATIC_LOGIN_METHOD_ORDER_CONFIG_FV;

        @Override
        public String toString() {
            return "PageParamsFVDTO{" +
                    "STATIC_LOGIN_METHOD_ORDER_CONFIG_FV=" + STATIC_LOGIN_METHOD_ORDER_CONFIG_FV +
                    '}';
        }
    }

    /**
     * Any of the three fields may be null after parsing, and the lists may contain null items.
     */
    public static class LoginOrderConfig {
        public List<LoginOrderConfigDTO> loginMethodOrderConfig;

        public ContentConfigDTO contentConfig;

        public List<VipImageConfigDTO> benefitsImageConfig;

        @Override
        public String toString() {
            return "LoginMethodOrderConfigFv{" +
                    "contentConfig=" + contentConfig +
                    ", loginMethodOrderConfig=" + loginMethodOrderConfig +
                    ", benefitsImageConfig=" + benefitsImageConfig +
                    '}';
        }
    }

    public static class LoginOrderConfigDTO {
        public String loginMethod;

        @Override
        public String toString() {
            return "LoginMethodOrderConfigDTO{" +
                    "loginMethod='" + loginMethod + '\'' +
                    '}';
        }
    }

    public static class ContentConfigDTO {
        public String mainPoster;

        @Override
        public String toString() {
            return "ContentConfigDTO{" +
                    "mainPoster='" + mainPoster + '\'' +
                    '}';
        }
    }

    public static class VipImageConfigDTO {
        public String benefitsKey;
        public String benefitsImage;

        @Override
        public String toString() {
            return "BenefitsImageConfigDTO{" +
                    "benefitsKey='" + benefitsKey + '\'' +
                    ", benefitsImage='" + benefitsImage + '\'' +
                    '}';
        }
    }
}
