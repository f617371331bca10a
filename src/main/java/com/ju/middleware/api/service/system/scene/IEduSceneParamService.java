/*
 * Exposes one no-argument query for grade and subject information in education mode.
 */
package com.ju.middleware.api.service.system.scene;

import com.ju.sysonline.scene.entity.EduGradeSubjectInfoResp;

public interface IEduSceneParamService {

    /**
     * 获取教育模式下年级科目信息
     */
    EduGradeSubjectInfoResp getGradeSubjectInfo();

}
