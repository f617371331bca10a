/*
 * Data holder for one MV entry, read from and written to JSON by its mapper. Int fields default to
 * 0 and the other fields to null when their key is absent.
 */
package com.ju.sysonline.kugou.entity;

import java.io.Serializable;
import java.util.List;

public class KgMv implements Serializable {
    public String accompanyId;
    public String authorName;
    public int climaxEnd;
    public int climaxStart;
    public int duration;
    public int hasAcc;
    public int hasAccompany;
    public String intro;
    public String mvId;
    public String mvImg;
    public String mvName;
    public String mvSupportQuality;
    public int playableCode;
    public String reason;
    public String singerId;
    public String singerImg;
    public String singerName;
    public List<Singer> singers;
    public String songId;
    public int type;

    /**
     * Element type of the singers list, handled by its own mapper.
     */
    public static class Singer implements Serializable {
        public String singerId;
        public String singerImg;
        public String singerName;
    }
}
