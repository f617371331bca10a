/*
 * Holds one condition tag for the condition bar: its tag, its display label and its type key.
 */
package com.ju.component.common.filterpage.keywords;

/**
 * Title: KeywordFilterConditionItemEntity
 */
public class KeywordFilterConditionItemEntity {
    public String mTag;
    public String mLabel;
    public String mTypeKey;

    public KeywordFilterConditionItemEntity(String pTag, String pLabel, String pTypeKey) {
        this.mTag = pTag;
        this.mLabel = pLabel;
        this.mTypeKey = pTypeKey;
    }
}
