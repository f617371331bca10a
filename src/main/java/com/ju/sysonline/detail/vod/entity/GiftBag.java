/*
 * Serializable holder for one gift bag's values, read and written by its JSON mapper under
 * snake_case keys that match the field names.
 */
package com.ju.sysonline.detail.vod.entity;

import java.io.Serializable;

public class GiftBag implements Serializable {
    public long end_time;

    public String extra;

    public String name;

    public int price;

    public int price_type;

    public long relative_time;

    public long right_end_time;

    public long right_start_time;

    public String src_id;

    public long start_time;

    public String tips;

    public String tips_pic;
}
