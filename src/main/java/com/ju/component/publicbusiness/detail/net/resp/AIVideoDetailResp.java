/*
 * Holds the AI video detail reply: a result code, a showChannel value and a list of channels, each
 * with an id, titles, log info and tiles.
 */
package com.ju.component.publicbusiness.detail.net.resp;

import com.ju.syscommon.entity.LogInfo;
import com.ju.sysonline.homepage.entity.DataTile;

import java.io.Serializable;
import java.util.List;

public class AIVideoDetailResp implements Serializable {
    public List<Channel> channels;
    public int resultCode;
    public int showChannel;

    public static class Channel implements Serializable {
        public long id;
        public LogInfo logInfo;
        public String mediaTitle;
        public String metaInfo;
        public int recType;
        public List<DataTile> tiles;
        public String title;
    }
}
