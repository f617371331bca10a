/*
 * Holds the education grade and subject response: an md5, a resultCode and a list of
 * PageParamsBean, plus lookups that find a ParamsBean by id and read subjects and names from it.
 * Each lookup goes through getParamsBean. getParamsBean first checks a per-instance HashMap, then
 * asks each PageParamsBean in list order and caches the first hit. The map only exists after
 * setPageParams has run, so a freshly built instance answers lookups with null or an empty string.
 */
package com.ju.sysonline.scene.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class EduGradeSubjectInfoResp implements Serializable {

    private String md5;
    private int resultCode;
    private List<PageParamsBean> pageParams;

    /**
     * Id-to-bean cache for getParamsBean; it holds only ids that were found, and a new map
     * replaces it each time the list is set.
     */
    private HashMap<String, PageParamsBean.ParamsBean> paramsBeanMap;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<PageParamsBean> getPageParams() {
        return pageParams;
    }

    public void setPageParams(List<PageParamsBean> pageParams) {
        this.pageParams = pageParams;
        // A new map on every set means a hit cached from an old list is never returned for the new
        // one. The map is created even when pageParams is null.
        paramsBeanMap = new HashMap<>();
    }

    /**
     * 通过学段id获取科目数据
     *
     * @param sectionId 学段id
     * @return List<PageParamsBean.ParamsBean.SubjectVersionBean>
     */
    public List<PageParamsBean.ParamsBean.SubjectVersionBean> getSubjectList(String sectionId) {
        PageParamsBean.ParamsBean bean = getParamsBean(sectionId);
        // Null when no bean matches the id, so callers have to handle a null list.
        return bean != null ? bean.getSubjectVersion() : null;
    }

    /**
     * 通过年级id获取年级名
     * @param gradeId 年级id
     * @return 年级名
     */
    public String gradeId2Name(String gradeId) {
        PageParamsBean.ParamsBean bean = getParamsBean(gradeId);
        PageParamsBean.ParamsBean.GradeBean grade = bean != null ? bean.getGrade() : null;
        // Returns an empty string rather than null when no bean or no grade is found.
        return grade != null ? grade.getGradeName() : "";
    }

    /**
     * 通过科目id获取科目名
     * @param sectionId 学段id
     * @param subjectId 科目id
     * @return 科目名
     */
    public String subjectId2Name(String sectionId, String subjectId) {
        PageParamsBean.ParamsBean bean = getParamsBean(sectionId);
        List<PageParamsBean.ParamsBean.SubjectVersionBean> data = bean != null ? bean.getSubjectVersion() : null;
        if (data != null) {
            for (PageParamsBean.ParamsBean.SubjectVersionBean versionBean : data) {
                if (versionBean != null) {
                    // TextUtils.equals treats two nulls as equal, so a null subjectId matches the
                    // first version whose subjectId is also null.
                    if (TextUtils.equals(versionBean.subjectId, subjectId)) {
                        return versionBean.getSubjectName();
                    }
                }
            }
        }
        // Reached when there is no bean, no subject list or no matching subject.
        return "";
    }

    /**
     * 通过id获取params
     * @param id id
     * @return 返回当前数据模型中如果包含id的params，如果没有返回null
     */
    public PageParamsBean.ParamsBean getParamsBean(String id) {
        // No map means setPageParams has never run; returning here also keeps the put below from
        // running on a null map.
        if (paramsBeanMap == null) {
            return null;
        }
        PageParamsBean.ParamsBean bean = paramsBeanMap.get(id);
        // Misses are not cached, so repeatedly looking up an unknown id rescans the whole list
        // each time.
        if (bean == null && pageParams != null) {
            for (PageParamsBean pageParam : pageParams) {
                bean = pageParam != null ? pageParam.getParamsBean(id) : null;
                if (bean != null) {
                    // The first list entry that yields a bean wins, and later entries are never
                    // consulted for that id.
                    paramsBeanMap.put(id, bean);
                    break;
                }
            }
        }
        return bean;
    }
}
