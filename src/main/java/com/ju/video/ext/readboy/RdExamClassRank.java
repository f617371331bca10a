package com.ju.video.ext.readboy;

/**
 * One class's ranking row for a lesson, held in the classes array of RdExamStatisticResult. All
 * ids are kept as strings.
 */
public class RdExamClassRank {
    /**
     * class_id : 4344b6fa-267d-49ce-8387-cd8f66d40c66
     * class_name : 四年级五班
     * correct_rate : 94%
     * lesson_id : ef73cb99-099d-4f59-b99f-33113cd0ed08
     * order : 1
     * student_id : s1
     */

    public String classId;
    public String className;
    /**
     * Text, not a number; the sample value ends in a percent sign, so it is not parsed here.
     */
    public String correctRate;
    public String lessonId;
    /**
     * Primitive int, so a missing order reads as 0.
     */
    public int order;
    public String studentId;

    @Override
    public String toString() {
        return "RdExamClassRank{" +
                "classId='" + classId + '\'' +
                ", className='" + className + '\'' +
                ", correctRate='" + correctRate + '\'' +
                ", lessonId='" + lessonId + '\'' +
                ", order=" + order +
                ", studentId='" + studentId + '\'' +
                '}';
    }
}
