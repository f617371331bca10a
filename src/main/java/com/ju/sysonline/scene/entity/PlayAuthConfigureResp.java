/*
 * Holds the PlayAuthConfigureResp data as plain public fields that the JsonObjectMapper classes
 * read and fill directly. The top level has md5, resultCode and a PageParamsFV. PageParamsFV
 * carries a string map and a StaticPlayAuthFailureConfigFv, which wraps a list of
 * PlayAuthFailurePrompt entries. Each class supplies only a toString that prints its fields,
 * nesting the children's own output.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PlayAuthConfigureResp implements Serializable {

    /**
     * These match the JSON keys the mapper reads and writes for resultCode and md5.
     */
    public final static String RESULT_CODE = "resultCode";
    public final static String MD5 = "md5";

    public String md5;

    /**
     * Stays 0 when the JSON has no resultCode key, since parsing assigns it only when the key
     * appears.
     */
    public int resultCode;

    /**
     * Null when the key is absent or its value is not an object.
     */
    public PlayAuthConfigureResp.PageParamsFV pageParamsFV;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("PlayAuthConfigureResp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", md5='").append(md5).append('\'');
        sb.append(", pageParamsFV=").append(pageParamsFV);
        sb.append('}');
        return sb.toString();
    }

    public static class PageParamsFV implements Serializable {

        /**
         * Null when absent or not an object; values may be null where the JSON held null.
         */
        public HashMap<String, String> staticPlayAuthAwarenessFv;

        public StaticPlayAuthFailureConfigFv staticPlayAuthFailureConfigFv;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("PageParamsFV{");
            sb.append("staticPlayAuthAwarenessFv=").append(staticPlayAuthAwarenessFv);
            sb.append("staticPlayAuthFailureConfigFv=").append(staticPlayAuthFailureConfigFv);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class StaticPlayAuthFailureConfigFv implements Serializable {

        /**
         * Null when absent or not an array; may contain null entries read from non-object
         * elements.
         */
        public List<PlayAuthFailurePrompt> playAuthFailurePrompt;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("StaticPlayAuthFailureConfigFv{");
            sb.append("playAuthFailurePrompt=").append(playAuthFailurePrompt);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class PlayAuthFailurePrompt implements Serializable {

        /**
         * Each of these stays null unless its key appears with a scalar value.
         */
        public String auth;
        public String phone;
        public String prompt;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("PlayAuthFailurePrompt{");
            sb.append("auth=").append(auth);
            sb.append(", phone=").append(phone);
            sb.append(", prompt=").append(prompt);
            sb.append('}');
            return sb.toString();
        }
    }
}
