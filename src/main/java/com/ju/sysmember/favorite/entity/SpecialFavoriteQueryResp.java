/*
 * Response body for the favorite query: a list of Record entries, left null when the JSON has no
 * records array.
 */
package com.ju.sysmember.favorite.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Desc： 查询收藏记录 返回参数
 */

public class SpecialFavoriteQueryResp implements Serializable {

    public List<Record> records;
}
