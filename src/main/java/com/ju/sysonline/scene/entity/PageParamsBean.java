package com.ju.sysonline.scene.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * One pageParams entry of a scene response: its sceneCode and the params rows configured for it.
 * StaticSceneResp.PageParams extends it with the fields of the static scenes.
 */
public class PageParamsBean implements Serializable {

    public String sceneCode;

    public List<ParamsBean> params;

    /**
     * 通过id获取params
     * @param id 学段id或年级id
     * @return 第一个学段id或年级id与id相同的params，没有则返回null
     */
    public ParamsBean getParamsBean(String id) {
        if (TextUtils.isEmpty(id) || params == null) {
            return null;
        }
        for (ParamsBean bean : params) {
            if (bean == null) {
                continue;
            }
            if (TextUtils.equals(id, bean.sectionId)
                    || (bean.grade != null && TextUtils.equals(id, bean.grade.gradeId))) {
                return bean;
            }
        }
        return null;
    }

    /**
     * One configured row. Each scene fills only the fields it uses, the rest stay null.
     */
    public static class ParamsBean implements Serializable {
        // 外部应用页面映射
        public String thirdPackageName;
        public String pageId;
        public String elementId;
        public String elementtype;
        // 牌照方相关配置（加载页、小专区提示）
        public String venderId;
        public String toastContent;
        public String image;
        public String loadingTitle;
        public String priceBenefitImage;
        // 音乐角标
        public MusicMark musicMark;
        // 教育学段、年级、科目教材
        public String sectionId;
        public GradeBean grade;
        public List<SubjectVersionBean> subjectVersion;

        public GradeBean getGrade() {
            return grade;
        }

        public List<SubjectVersionBean> getSubjectVersion() {
            return subjectVersion;
        }

        public static class MusicMark implements Serializable {
            public String freeMarkPic;
            public String vipMarkPic;
        }

        public static class GradeBean implements Serializable {
            public String gradeId;
            public String gradeName;

            public String getGradeName() {
                return gradeName;
            }
        }

        public static class SubjectVersionBean implements Serializable {
            public String subjectId;
            public String subjectName;
            public List<VersionBean> version;

            public String getSubjectName() {
                return subjectName;
            }

            public static class VersionBean implements Serializable {
                public String versionId;
                public String versionName;

                public String getVersionId() {
                    return versionId;
                }

                public String getVersionName() {
                    return versionName;
                }
            }
        }
    }
}
