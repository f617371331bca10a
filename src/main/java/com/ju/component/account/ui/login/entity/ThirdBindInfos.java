/*
 * Serializable holder of eight public String fields, which are filled by direct assignment after
 * the no-argument constructor and read directly.
 */
package com.ju.component.account.ui.login.entity;

import java.io.Serializable;

public class ThirdBindInfos implements Serializable {

    public String bindImage;
    public String addInfo;
    public String bindTitle;
    public String changeBindTitle;
    public String expiredTitle;
    public String qrBindTip;
    public String bgImage;
    public String scanCodeBindText;

    /**
     * Leaves every field null until it is assigned.
     */
    public ThirdBindInfos() {
    }

    /**
     * Lists all eight fields in declaration order, each quoted; a null field prints as 'null'
     * inside quotes, because StringBuilder.append writes the text null for a null String.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ThirdBindInfos{bindImage='");
        builder.append(bindImage).append('\'');
        builder.append(", addInfo='").append(addInfo).append('\'');
        builder.append(", bindTitle='").append(bindTitle).append('\'');
        builder.append(", changeBindTitle='").append(changeBindTitle).append('\'');
        builder.append(", expiredTitle='").append(expiredTitle).append('\'');
        builder.append(", qrBindTip='").append(qrBindTip).append('\'');
        builder.append(", bgImage='").append(bgImage).append('\'');
        builder.append(", scanCodeBindText='").append(scanCodeBindText).append('\'');
        builder.append('}');
        return builder.toString();
    }
}
