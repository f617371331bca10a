/*
 * Holds the resultCode, gradeId and versionId read from the grade or version response.
 */
package com.ju.sysonline.recommend.entity;

import java.io.Serializable;

public class EduGradeOrVersionResp implements Serializable{

    public int resultCode;
    public String gradeId;
    public String versionId;
}
