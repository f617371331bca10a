/*
 * Holds a reply's resultCode and a list of PageParam records of ten string fields, which the JSON
 * mappers fill and write through the public fields.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The fields have no accessors because the mappers set and read them directly.
 */
public class HomeTheaterSloganResp implements Serializable {

    public List<PageParam> pageParams;
    public int resultCode;

    public static class PageParam implements Serializable {
        public String book;
        public String cinema;
        public String playWindowFree;
        public String playWindowPay;
        public String privatePolicy;
        public String promotionId;
        public String sceneCode;
        public String userContract;
        public String welcomePic;
        public String welcomeTitle;

    }
}
