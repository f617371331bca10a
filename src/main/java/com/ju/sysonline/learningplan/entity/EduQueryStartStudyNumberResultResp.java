/*
 * Result holder with an int result code and a list of EduVideoStudyInfo entries.
 */
package com.ju.sysonline.learningplan.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 查询课程开通后学习人数
 */
public class EduQueryStartStudyNumberResultResp implements Serializable {

    public int resultCode;

    public List<EduVideoStudyInfo> titleInfo;
}
