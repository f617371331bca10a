package com.ju.sysmember.preference.entity;

import java.io.Serializable;

/**
 * 用户选择返回的内容
 */
public class PreferencePassBack implements Serializable{

    /**
     * 年级id
     */
    public String gradeId;

    /**
     * 科目id
     */
    public String subjectId;

    /**
     * 教学版本Id
     */
    public String teachingVersionId;

    /**
     * 教学版本name
     */
    public String teachingVersionName;

}
