/*
 * Route path constants for the chorus hall, the chorus search page and the sing-together page.
 */
package com.ju.component.chorus.api;

public interface IChorusRouterApi {

    //跳转合唱大厅
    String PATH_CHORUS_HALL = "/chorusChorusHall";

    //跳转搜索合唱页
    String PATH_CHORUS_SEARCH = "/chorusSearchActivity";

    //合唱
    String PATH_CHORUS_SING_TOGETHER = "/chorusTogetherActivity";

}
