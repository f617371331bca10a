/*
 * Song record with display helpers that substitute "未知" when title or singer data is missing, and
 * that report whether the definition list marks an MV.
 */
package com.ju.sysold.hising.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class SongEntity implements Serializable {

    public long id;

    public String title;
    public String[] singer;
    public List<String> definition;
    public float hotness;
    public int obj_child_type;

    public String poster;

    public int hot;

    public String index;

    public int score_flag;

    public List<SongEntity> singerList;

    public int online;

    public long objid;
    public String objname;
    public int third_party_song_id;

    public int objtype;

    /**
     * Prefers title, then objname; TextUtils.isEmpty treats both null and "" as missing.
     */
    public String getShowTitle(){
        if(!TextUtils.isEmpty(title))
            return title;
        else if(!TextUtils.isEmpty(objname))
            return objname;
        else
            return "未知";
    }

    /**
     * Joins singers with commas and no spaces, so {"A","B"} gives "A,B"; a null entry would appear
     * as "null".
     */
    public String getShowSinger(){

        if(singer == null || singer.length == 0){
            return "未知";
        }

        StringBuilder sb = new StringBuilder();

        for(int i=0; i<singer.length; i++){
            sb.append(singer[i]);
            if(i != singer.length - 1){
                sb.append(",");
            }
        }

        return sb.toString();
    }

    public boolean toShowMV(){
        if(definition == null)
            return false;

        // Only an exact "MV" or "mv" matches, so "Mv" or "MV-HD" return false.
        return definition.contains("MV") || definition.contains("mv");

    }
}
