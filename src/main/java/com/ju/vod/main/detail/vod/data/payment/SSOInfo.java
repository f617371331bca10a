package com.ju.vod.main.detail.vod.data.payment;

@SuppressWarnings("FieldCanBeLocal")
public class SSOInfo {
    public int resultCode ;

    /**
     * 用户是否登录了单点
     * "T" /”F"
     *
     */
    public String exists ;


    /**
     * True only when exists is exactly "T". Null, "F" or any other text all count as not logged
     * in.
     */
    public boolean hasSSO(){

        boolean isSSO = false ;
        isSSO = "T".equals(exists) ;

        return  isSSO ;
    }


    /**
     * called right before new fields are serialized and added to a JsonGenerator.
     */
    void onPreSerialize(){

    }


    /**
     * called right after the object is parsed.
     */
    void onParseComplete(){

    }
}
