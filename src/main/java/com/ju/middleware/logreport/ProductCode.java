/*
 * Maps each product code constant to the string code sent in reports. The codes are not unique:
 * SUPERAPP and LAUNCHER are both "8", and ACCOUNT and JD are both "12", so a code cannot be mapped
 * back to a single constant.
 */
package com.ju.middleware.logreport;

public enum ProductCode {
    SUPERAPP("8"),
    VOD("1"),
    EDU("2"),
    SHOPPING("3"),
    APP("4"),
    GAME("5"),
    CAROUSEL("6"),
    LIVE("7"),
    LAUNCHER("8"),
    OTHER("9"),
    AD("10"),
    SEARCH("11"),
    ACCOUNT("12"),
    JD("12"),
    HISING("14"),
    MUSIC("83"),
    BOS("18"),
    KID("21"),
    KNOWLEDGE("36"),
    LIVE_TV("42"),
    EDU_LIVE("45"),
    SOCIAL("25"),
    FITNESS("31"),
    HILISTEN("48"),
    IOT("33"),
    CINEMA("70"),
    JUNEWS("90"),
    VERTICAL("38"),
    ;

    private String type;

    private ProductCode(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
