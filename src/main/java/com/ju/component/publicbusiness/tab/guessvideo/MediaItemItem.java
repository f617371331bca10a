/*
 * Plain data row for one recommended video card. TabGuessVideoMediaAdapter fills its public fields
 * from a tile and binds them to the card views.
 */
package com.ju.component.publicbusiness.tab.guessvideo;

import com.ju.syscommon.entity.LogInfo;

import java.util.List;

public class MediaItemItem {
    public String productCode;
    public String title;
    public String subTitle;
    public String poster;
    public String tag;
    public int categoryId;
    public String mark;
    public String updateMark;
    public String douBanScore;
    public List<String> tags;

    public LogInfo logInfo;
}
