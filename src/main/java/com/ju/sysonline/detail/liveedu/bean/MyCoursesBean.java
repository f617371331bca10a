/*
 * Provides the GET endpoint for the request typed by MyCoursesParam and ResponseMyCourses. The URL
 * is a constant host plus API path, and the parameter is never read while building it.
 */
package com.ju.sysonline.detail.liveedu.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.request.MyCoursesParam;
import com.ju.sysonline.detail.liveedu.entity.response.ResponseMyCourses;

/**
 * 获取用户所有的课程
 */
public class MyCoursesBean extends AbsGetRequestBean<ResponseMyCourses, MyCoursesParam> {
    @Override
    protected String getUrl(MyCoursesParam param) {
        String host = "http://vip-launcher-verif.media.example/";
        String apiPath = "api/v1.1.0/vipUserApi/userVipCourses";

        return host + apiPath;
    }
}
