/*
 * Response body holding three string-keyed maps of SongInfo entries.
 */
package com.ju.sysold.hising.entity;

import java.io.Serializable;
import java.util.HashMap;

public class ResponseMainPageSongList implements Serializable {

    public HashMap<String, SongInfo> menu_info;//菜单情报

    public HashMap<String, SongInfo> op_menu_info;

    public HashMap<String, SongInfo> ranking_info;//歌榜情报


}
