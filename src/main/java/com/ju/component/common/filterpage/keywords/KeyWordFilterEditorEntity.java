/*
 * Data for the keyword filter editor: a list of rows, each with a tag, tag key, type and lists of
 * labels and label codes.
 */
package com.ju.component.common.filterpage.keywords;

import java.util.ArrayList;

public class KeyWordFilterEditorEntity {
    public ArrayList<RowEntity> mRowLabels = new ArrayList<>();

    public static class RowEntity {
        public String mTag;
        public String mTagKey;
        public String mType;
        public ArrayList<String> mLabels = new ArrayList<>();
        public ArrayList<String> mLabelCodes = new ArrayList<>();

        /**
         * Stores the passed lists themselves in place of the default empty ones, so null arguments
         * leave the fields null.
         */
        public RowEntity(String tag, String tagKey, String type, ArrayList<String> labels, ArrayList<String> labelCodes) {
            mTag = tag;
            mLabels = labels;
            mTagKey = tagKey;
            mType = type;
            mLabelCodes = labelCodes;
        }
    }
}
