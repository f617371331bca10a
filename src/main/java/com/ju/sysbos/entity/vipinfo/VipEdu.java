package com.ju.sysbos.entity.vipinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 金版政务 VIP 信息
 */
public class VipEdu implements Serializable{

    // JSON 中的字段名为 channel_img_url
    public List<BeanIcon> icons;

    /**
     * Printing icons relies on the list's toString, which in turn prints each BeanIcon.
     */
    @Override
    public String toString() {
        return "VipEdu{" +
                "icons=" + icons +
                '}';
    }

    /**
     * One icon entry of channel_img_url. When a key is missing, id stays 0 and each string stays
     * null.
     */
    public static class BeanIcon implements Serializable{
        public long id;
        public String name;
        public String unbuy_icon_url;
        public String buy_icon_url;

        @Override
        public String toString() {
            return "BeanIcon{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", unbuy_icon_url='" + unbuy_icon_url + '\'' +
                    ", buy_icon_url='" + buy_icon_url + '\'' +
                    '}';
        }
    }
}
