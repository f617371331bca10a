/*
 * Public-field request bean for history actions: an action type, one DataSongInfo, a list of
 * Content items, a bp string and account credentials. Its toString builds a one-line dump with a
 * StringBuffer and quotes the string fields.
 */
package com.ju.component.hising.entity;

import com.ju.sysonline.favorite.entity.Content;
import com.ju.sysonline.homepage.entity.DataSongInfo;

import java.util.ArrayList;

public class HisingHistoryRequest {

    public String actionType;
    public DataSongInfo dataSongInfo;
    /**
     * Declared as ArrayList rather than List, so callers must supply that concrete type.
     */
    public ArrayList<Content> contents;
    public String bp;
    public String kugouToken;
    public String kugouUserId;

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer("KgHistoryParam{" + "actionType=");
        stringBuffer.append(actionType);
        stringBuffer.append(", dataSongInfo=").append(dataSongInfo);
        stringBuffer.append(", contents=").append(contents);
        stringBuffer.append(", bp=\'").append(bp).append('\'');
        stringBuffer.append(", kugouToken=\'").append(kugouToken).append('\'');
        stringBuffer.append(", kugouUserId=\'").append(kugouUserId).append('\'');
        stringBuffer.append('}');
        return stringBuffer.toString();
    }
}
