/*
 * Response carrying a device's list of abilities, each an AbilityItem named by abilityName and
 * holding an untyped value. Callers look up an entry by name with getAbility. They then read it
 * with getAbilityValue when valueType is 1, or getAbilityList when it is 2. Both readers return
 * false or an empty list instead of throwing. The constants are ability names that can be passed
 * to getAbility.
 */
package com.ju.sysonline.ability.entity;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 系统能力集 Detail：系统能力集
 */

public class DeviceVersionAbility extends BaseRespnose {

    public static final String ABILITY_NAME_HIMAX = "isHimax";
    public static final String ABILITY_NAME_KIDSWITCH = "kidswitch";


    /**
     * 支持动画的能力
     */
    public static final String ABILITY_NAME_ANIMATION = "animationAbility";

    /**
     * 电教题目能力
     */
    public static final String ABILITY_NAME_EDU_EXERCISE_ANSWER = "eduExerciseAnswer";

    /**
     * 健身房能力
     */
    public static final String ABILITY_NAME_FITNESS_DEVICE = "isFitnessDevice";  // 判断是否支持健身房能力
    public static final String ABILITY_NAME_FITNESS_MODEL = "fitnessPracticeModel"; // 判断跟练支持情况
    public static final String ABILITY_NAME_FITNESS_FILM_MODEL = "fitnessFilmViewModel"; //判断看片支持 情况

    /**
     * 点播广告前贴能力
     **/
    public static final String ABILITY_NAME_SUPPORTVODADVANCEVENDER = "supportVodAdvanceVender";


    private final static String TAG = "DeviceVersionAbility";
    /**
     * Filled by the JSON mapper; it may be null and may contain null entries.
     */
    public List<AbilityItem> abilityList;


    /**
     * Ability
     *
     * @param name
     * @return
     */
    public AbilityItem getAbility(String name) {
        // A null or empty name returns null without scanning.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (abilityList == null || abilityList.isEmpty()) {
            return null;
        }

        // Linear scan that returns the first entry whose name matches exactly. If names repeat,
        // later entries are never returned; no match returns null.
        for (AbilityItem item : abilityList) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(item.abilityName, name)) {
                return item;
            }

        }
        return null;
    }


    /**
     * AbilityItem
     */
    public static class AbilityItem implements Serializable {
        /**
         * Serves as both the valueType code for a boolean-style ability and the number that counts
         * as true.
         */
        private final static int ABILITY_VALUE_BOOL_TRUE = 1;
        /**
         * expression
         */
        public String expression;
        /**
         * typeCode
         */
        public String typeCode;
        /**
         * defaultValue
         */
        public String defaultValue;
        /**
         * valueType
         */
        public int valueType;
        /**
         * isBlack
         */
        public String isBlack;

        /**
         * preCondation
         */
        public String preCondation;

        public String abilityName;

        public Object ability;


        /**
         * @return true /false ,false mean don't support
         */
        public boolean getAbilityValue() {
            // Only valueType 1 is interpreted; any other type logs and returns false.
            if (ABILITY_VALUE_BOOL_TRUE == valueType) {
                try {
                    // The value is parsed from its text form, so the Integer 1 or the string "1"
                    // give true and 0 gives false. "1.0", "true" or a null ability throw, are
                    // logged, and end in false.
                    return ABILITY_VALUE_BOOL_TRUE == Integer.valueOf(ability.toString()).intValue();
                } catch (Exception e) {
                    LogUtil.e(TAG, e);
                }
            }
            // Reached when valueType is not 1 or the parse threw; a value that parses cleanly to 0
            // returns earlier without this log.
            LogUtil.e(TAG, "getAbilityValue return false, valueType is", valueType);

            return false;
        }

        /**
         * @return String
         */
        public List<String> getAbilityList() {
            // A new list is returned on every path, so callers never get null.
            List<String> strList = new ArrayList<>();
            // 2 marks a list-valued ability; any other type gives an empty list.
            if (valueType == 2) {
                try {
                    // Arrays are read reflectively so primitive arrays work too; int[]{3, 4} gives
                    // ["3", "4"].
                    if (ability.getClass().isArray()) {
                        for (int i = 0; i < Array.getLength(ability); i++) {
                            strList.add(String.valueOf(Array.get(ability, i)));
                        }
                    } else if (ability instanceof ArrayList<?>) {
                        List<?> list = (List<?>) ability;
                        for (Object o : list) {
                            strList.add(String.valueOf(o));
                        }
                    }
                } catch (Exception e) {
                    // A null ability throws on getClass, is logged here, and yields the empty
                    // list.
                    LogUtil.e(TAG, "getAbilityList: e",e);
                }
            }
            return strList;

        }

    }

}
