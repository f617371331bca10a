/*
 * Holds the play authorization config response as a tree of public-field classes. The top level
 * carries resultCode, md5 and pageParamsFV. pageParamsFV wraps StaticPlayAuthConfigFv, which holds
 * the privacy policy, user agreement and power-on picture entries. Each of those leaf classes has
 * four strings, with the prefixes default, icntv, mango and wasu. The separate mapper classes read
 * and assign these fields directly and create instances with no-argument constructors. Every class
 * implements Serializable and overrides toString to print its fields, recursing into its children.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;

public class PlayAuthConfigH5Resp implements Serializable {
    /**
     * These constants equal the JSON keys the mapper uses for resultCode and md5; pageParamsFV has
     * no matching constant.
     */
    public static final String RESULT_CODE = "resultCode";
    public static final String MD5 = "md5";

    /**
     * Stays 0 when the key is missing or not numeric, because the field is a primitive int.
     */
    public int resultCode;
    public String md5;
    /**
     * Null when the key was absent or its value was not a JSON object.
     */
    public PageParamsFV pageParamsFV;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("PlayAuthConfigH5Resp{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", md5='").append(md5).append('\'');
        // Appending the child calls its toString, so the whole tree is printed, or null where a
        // level is absent.
        sb.append(", pageParamsFV=").append(pageParamsFV);
        sb.append('}');
        return sb.toString();
    }


    /**
     * Being static lets the mapper create it with new PlayAuthConfigH5Resp.PageParamsFV() without
     * an outer instance.
     */
    public static class PageParamsFV implements Serializable {

        public StaticPlayAuthConfigFv staticPlayAuthConfigFv;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("PageParamsFV{");
            sb.append("staticPlayAuthConfigFv=").append(staticPlayAuthConfigFv);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class StaticPlayAuthConfigFv implements Serializable {
        /**
         * Filled from the JSON key privacyPolicy, not from a key named like this field.
         */
        public PlayAuthPrivacyPolicy playAuthPrivacyPolicy;
        /**
         * Filled from the JSON key userAgreement.
         */
        public PlayAuthUserAgreement playAuthUserAgreement;
        public PlayAuthPowerOnPic powerOnPic;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("StaticPlayAuthConfigFv{");
            // Each child prints through its own toString, or as null when unset.
            sb.append("playAuthPrivacyPolicy=").append(playAuthPrivacyPolicy);
            sb.append("playAuthUserAgreement=").append(playAuthUserAgreement);
            sb.append("powerOnPic=").append(powerOnPic);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class PlayAuthPrivacyPolicy implements Serializable {
        /**
         * Declaration order here has no effect on JSON, since the mapper writes these keys
         * alphabetically.
         */
        public String wasuH5;
        public String mangoH5;
        public String icntvH5;
        public String defaultH5;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("PlayAuthPrivacyPolicy{");
            sb.append("wasuH5=").append(wasuH5);
            sb.append(", mangoH5=").append(mangoH5);
            sb.append(", icntvH5=").append(icntvH5);
            sb.append(", defaultH5=").append(defaultH5);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class PlayAuthUserAgreement implements Serializable {
        public String wasuH5;
        public String mangoH5;
        public String icntvH5;
        public String defaultH5;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("PlayAuthUserAgreement{");
            sb.append("wasuH5=").append(wasuH5);
            sb.append(", mangoH5=").append(mangoH5);
            sb.append(", icntvH5=").append(icntvH5);
            sb.append(", defaultH5=").append(defaultH5);
            sb.append('}');
            return sb.toString();
        }
    }

    public static class PlayAuthPowerOnPic implements Serializable {
        public String wasuPic;
        public String mangoPic;
        public String icntvPic;
        public String defaultPic;

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("PlayAuthPowerOnPic{");
            // Values are wrapped in single quotes, so a null field prints as 'null' and an empty
            // string prints as ''.
            sb.append("wasuPic='").append(wasuPic).append('\'');
            sb.append(", mangoPic='").append(mangoPic).append('\'');
            sb.append(", icntvPic='").append(icntvPic).append('\'');
            sb.append(", defaultPic='").append(defaultPic).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

}
