package com.ju.sysonline.learningplan.entity;

import com.ju.syscommon.entity.BaseParam;

/**
 * 查询统计学习信息
 */
public class EduLearningStatisticsParam extends BaseParam {

}
