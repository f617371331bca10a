package com.ju.md.common.logo;

/**
 * Shows or hides IMAX and Dolby badges; the Dolby type codes are the DOLBY_* constants of
 * ResolutionLogoView.
 */
public interface IResolutionLogoView {

    /**显示Imax图标*/
    void showIMaxIcon();

    /**隐藏Imax图标*/
    void hideIMaxIcon();

    /**
     * 显示dolby图标
     * 规则如下：
     * 杜比视界并且杜比全景声同存时，显示双Logo：杜比视界+杜比全景声
     * 有杜比视界，无杜比全景声，显示单Logo：杜比视界
     * 有杜比全景声，无杜比视界，显示单Logo：杜比全景声
     * @param dolbyType
     */
    void showDolbyIcon(int dolbyType);

    /**隐藏所有Dolby图标*/
    void hideDolbyIcon();
}
