/*
 * Rank list response: a numeric result code plus one SeparateCategory block.
 */
package com.ju.sysonline.category.entity;

import java.io.Serializable;

/**
 * @description 排行榜
 */
public class RankListAllResp implements Serializable {

    public int resultCode;
    public SeparateCategory separateCategory;
}
