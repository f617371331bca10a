/*
 * Holds the mode-update-frequency response as a chain of nested public-field beans: pageParamsFV,
 * then JUUI_TERSE_REMIND_FREQUENCY, then common, then upsPackage and frequency. The JSON mappers
 * read and write these fields directly by JSON key.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;

public class ModeUpdateFreqResponse extends BaseSceneResponse {

    public PageParamsFVBean pageParamsFV;

    @Override
    public String toString() {
        return "ModeUpdateFreqResponse{" +
                "PageParamsFVBean=" + pageParamsFV +
                '}';
    }

    public static class PageParamsFVBean implements Serializable {

        /**
         * The field name matches the JSON key its mapper looks for, so renaming it also means
         * changing that mapper's key strings.
         */
        public FreqDetailBean JUUI_TERSE_REMIND_FREQUENCY;

        @Override
        public String toString() {
            return "PageParamsFVBean{" +
                    "JUUI_TERSE_REMIND_FREQUENCY=" + JUUI_TERSE_REMIND_FREQUENCY +
                    '}';
        }

        public static class FreqDetailBean implements Serializable {

            public CommonBean common;

            @Override
            public String toString() {
                return "FreqDetailBean{" +
                        "CommonBean=" + common +
                        '}';
            }

            public static class CommonBean implements Serializable {

                public String upsPackage;
                public String frequency;

                @Override
                public String toString() {
                    // frequency is printed inside single quotes and upsPackage is not. A null
                    // field prints as null.
                    return "CommonBean{" +
                            "upsPackage=" + upsPackage +
                            ", frequency='" + frequency + '\'' +
                            '}';
                }
            }
        }
    }
}
