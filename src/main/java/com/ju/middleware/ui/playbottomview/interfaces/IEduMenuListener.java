/*
 * Extends the player menu callbacks for education content: knowledge points, exercises,
 * limited-free status, learning plan status by content id, and series element clicks.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

import android.view.View;

public interface IEduMenuListener extends IPlayerMenuListener {
    // 知识点
    void menuItemKnowledgePoints(long subjectDetailId, String courseId);

    // 课后练习
    void menuItemEduExercises();

    // 是否限免
    boolean isCourseLimitFree();

    int getLearningPlanStatus(String contentId);

    void onSeriesElementClick(int position, View view);

}
