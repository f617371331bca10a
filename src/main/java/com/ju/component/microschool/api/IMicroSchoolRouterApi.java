/*
 * Holds the route path strings for the MicroSchool lesson-code prompt and detail pages, with no
 * state or methods.
 */
package com.ju.component.microschool.api;

public class IMicroSchoolRouterApi {
    /**
     * 微校课堂提示输入课程码
     */
    public static final String PATH_MICRO_SCHOOL_LESSON_CODE = "/MicroSchoolLessonCode";

    /**
     * 微校课堂详情页
     */
    public static final String PATH_MICRO_SCHOOL_DETAIL = "/MicroSchoolDetail";
}
