/*
 * Route path constants for pages opened through a router; every value is a string starting with a
 * slash, including the share-ticket parameter key.
 */
package com.ju.vod.api;

public interface IVodRouterApi {
    String PATH_SHARE_TICKET_CINEMA = "/ShareTicket";
    String PATH_VIDEO_CREATE_CINEMA = "/CreateNewCinema";
    String PATH_CONTENT_DETAIL = "/contentDetail";
    String PATH_NEWS_PAGE = "/newsPage";
    String PATH_JUDETAIL_DETAIL = "/juDetail";
    String PATH_SPORT_DETAIL = "/sportDetail";
    String PATH_APPOINT_QR_DETAIL = "/AppointmentQrCodePage";
    String PATH_VIDEO_LIVE_DETAIL = "/VideoLiveDetail";
    /**
     * Named as a parameter key but written in the same slash-prefixed form as the paths.
     */
    String PARAM_KEY_SHARE_TICKET = "/TICKET_ACTIVITY_INTO";

    String APPOINT_COMING_SOON = "/ComingSoonActivity";
    String APPOINT_LOADT_PAGE = "/AppointmentFloatingPage";
    String VOD_PAY_MIDDLE_PAGE = "/vodPayMiddlePage";

}
