/*
 * Flattens a question list by role: role 2 items are indexed by id, and each role 1 item attaches
 * itself to every role 2 item its relation list names, which emits that parent. Role 0 items pass
 * through unchanged, role 2 items never appear on their own, and null or empty input gives an
 * empty list.
 */
package com.ju.video.ext.readboy.util;

import com.ju.video.ext.readboy.rd.EBagQuestion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionUtils {
    public static List<EBagQuestion> dealWithQuestion(List<EBagQuestion> questions){
        List<EBagQuestion> datas = new ArrayList<>();
        Map<String,EBagQuestion> parentQuestions = new HashMap<>();
        if (questions != null && questions.size() > 0){
            for (EBagQuestion ele : questions){
                if (ele.getRole() == 2){
                    parentQuestions.put(ele.getId(),ele);
                }
            }
            for (EBagQuestion ele : questions){
                if (ele.getRole() == 1){
                    for (int r = 0;r < ele.getRelation().size(); r++){
                        // Unknown ids are skipped. For example, [P(id "a", role 2), C(role 1,
                        // relation ["a"]), S(role 0)] yields [P holding C, S].
                        EBagQuestion self = parentQuestions.get(ele.getRelation().get(r));
                        if (self != null){
                            self.setMyRelationData(ele);
                            datas.add(self);
                        }
                    }
                }else if (ele.getRole() == 0){
                    datas.add(ele);
                }
            }
        }
        return datas;
    }
}
