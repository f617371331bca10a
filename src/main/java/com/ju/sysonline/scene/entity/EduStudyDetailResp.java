/*
 * Serializable holder for a resultCode and a list of PageParam entries, read and written by the
 * JSON mappers alongside. Each entry carries a sceneCode plus nested ApplicationDetail and
 * StudyCoinMall values.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;
import java.util.List;

public class EduStudyDetailResp implements Serializable {

    public int resultCode;
    public List<PageParam> pageParams;


    public static class PageParam implements Serializable{

        public String sceneCode;

        public ApplicationDetail applicationDetail;

        public StudyCoinMall studyCoinMall;

        public static class ApplicationDetail implements Serializable{

            public String learningPlanPrompt;//学习计划弹窗提示
            public String learningPlanChannel;
            public int learningPlanCount;
            public String learningPlanMaxPrompt;
            public String learningPlanText_Doing;//学习任务进行中的文案
            public String learningPlanText_Done;//学习任务已完成的文案
            public String learningPlanText_Undo;//学习任务未完成的文案

            public int deviceMaxReminder;
            public int mediaMaxReminder;
            /**
             * Both start at -1 rather than 0 and keep that value when the JSON omits them, since
             * parsing starts from a new instance.
             */
            public int maxPromptsPerDevice = -1;
            public int maxPromptsPerMedia = -1;
        }

        public static class StudyCoinMall implements Serializable{
            public String mallPicBig;
            public String mallRuleUrl;
            public String mallRulePic;
        }

    }
}
