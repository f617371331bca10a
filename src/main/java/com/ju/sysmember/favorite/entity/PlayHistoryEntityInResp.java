/*
 * Its mapper reads score itself and hands every other key to PlayHistoryEntity's mapper.
 */
package com.ju.sysmember.favorite.entity;

/**
 * 服务器返回的播放历史记录, 在PlayHistoryEntity基础上增加了score
 */
public class PlayHistoryEntityInResp extends PlayHistoryEntity {
    public long score;
}
