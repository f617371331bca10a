/*
 * Plain data holder for one setting card. type picks the presenter, title is shown, and
 * optionValues is the value this card stands for, compared against the passback in settingInfo.
 * extra and showTs carry additional data; the five-argument constructor sets showTs to an empty
 * string.
 */
package com.ju.component.member.setting.widget.card.bean;

import com.ju.sysmember.entity.SettingInfo;

public class Card {

    private String type;
    /**
     * Compared with settingInfo's passback to decide whether this card is the checked option; also
     * written into every card's passback when a pending click is applied.
     */
    private String optionValues;
    private String title;
    private String subTitle;
    private SettingInfo settingInfo;
    /**
     * Not set by either constructor; stays null until setExtra is called.
     */
    private Object extra;
    private String mShowTs;

    public Card() {

    }

    public Card(String type, String optionValues, String title, String subTitle, SettingInfo settingInfo) {
        // Delegates with an empty showTs rather than null.
        this(type, optionValues, title, subTitle, settingInfo, "");
    }

    public Card(String type, String optionValues, String title, String subTitle, SettingInfo settingInfo, String showTs) {
        this.type = type;
        this.optionValues = optionValues;
        this.title = title;
        this.subTitle = subTitle;
        this.settingInfo = settingInfo;
        mShowTs = showTs;
    }

    public SettingInfo getSettingInfo() {
        return settingInfo;
    }

    public void setSettingInfo(SettingInfo settingInfo) {
        this.settingInfo = settingInfo;
    }

    public String getOptionValues() {
        return optionValues;
    }

    /**
     * The parameter name differs, but it sets optionValues.
     */
    public void setOptionValues(String keyValues) {
        this.optionValues = keyValues;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getShowTs() {
        return mShowTs;
    }

    public void setShowTs(String showTs) {
        this.mShowTs = showTs;
    }

    /**
     * Used by the log calls in the card views; settingInfo and extra are printed through their own
     * toString.
     */
    @Override
    public String toString() {
        return "Card{" +
                "type='" + type + '\'' +
                ", optionValues='" + optionValues + '\'' +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", settingInfo=" + settingInfo +
                ", extra=" + extra +
                ", mShowTs='" + mShowTs + '\'' +
                '}';
    }
}
