/*
 * Maps numeric card error codes to string resource ids for their messages, filled once in a static
 * block.
 */
package com.ju.component.rights.ui.tools;

import com.ju.component.rights.baseui.R;

import java.util.HashMap;
import java.util.Map;

public class CardErrorMap {

    private static Map<Integer,Integer> errorMap = new HashMap<Integer, Integer>();

    static{
        errorMap.put(301,R.string.rights_card_error_301);
        errorMap.put(100001,R.string.rights_card_error_100001);
        errorMap.put(100002,R.string.rights_card_error_100002);
        errorMap.put(100003,R.string.rights_card_error_100003);
        errorMap.put(100004,R.string.rights_card_error_100004);
        errorMap.put(100005,R.string.rights_card_error_100005);
    }

    /**
     * Unknown codes fall back to the default message: 100003 gives its own string, while 42 gives
     * rights_card_error_default.
     */
    public static int getErrorcode(int error){
        Integer strId = errorMap.get(error);
        if(strId == null){
            return R.string.rights_card_error_default;
        }
        return strId;
    }
}
