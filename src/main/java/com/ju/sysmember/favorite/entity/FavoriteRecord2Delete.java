/*
 * Plain serializable holder for one favorite record to delete; its keys mix snake_case and
 * camelCase names.
 */
package com.ju.sysmember.favorite.entity;

import java.io.Serializable;

/**
 * 删除收藏记录时使用的固定格式的Bean
 */

public class FavoriteRecord2Delete implements Serializable{
    public String provider;
    public String program_id;//同一点播平台里点播ID
    public String contentType;//内容类型
    public String productCode;//平台产品标识
    public String date_watched;//该记录时间
}
