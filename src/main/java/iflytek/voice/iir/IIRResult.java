/*
 * Converts the JSON text returned by IIRapi into a gender code and an age code, each defaulting to
 * -1 (unknown). getResult walks every object in the "rlt" array and every entry in its "segment"
 * array. An entry with genderType sets gender and one with age sets age. Score fields are
 * preferred over the direct values when all of them are present.
 */
package iflytek.voice.iir;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class IIRResult {
    public static final int IIR_AGE_CHILD = 0;
    public static final int IIR_AGE_ELDER = 2;
    public static final int IIR_AGE_UNKNOWN = -1;
    public static final int IIR_AGE_YOUNG = 1;
    public static final int IIR_GENDER_FEMALE = 1;
    public static final int IIR_GENDER_MALE = 0;
    public static final int IIR_GENDER_UNKNOWN = -1;
    /**
     * Gender is 0 for male and 1 for female, and age is 0, 1 or 2, as named by the constants
     * above.
     */
    public int gender = IIR_GENDER_UNKNOWN;
    public int age = IIR_AGE_UNKNOWN;

    /**
     * Returns a new object and leaves this one unchanged. An empty string yields both fields as
     * -1.
     */
    public IIRResult getResult(String result) {
        IIRResult rlt = new IIRResult();
        try {
            if (result.length() > 0) {
                JSONObject jsonObject = new JSONObject(result);
                // If "rlt" is missing, optJSONArray gives null, and the length call throws into
                // the outer catch, so the result stays at its defaults.
                JSONArray jsonArray = jsonObject.optJSONArray("rlt");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject aJson = jsonArray.getJSONObject(i);
                    if (aJson.has("segment")) {
                        JSONArray segJson = aJson.optJSONArray("segment");
                        // Entries are applied in order, so a later segment overwrites the gender
                        // or age an earlier one set.
                        for (int j = 0; j < segJson.length(); j++) {
                            JSONObject json = segJson.getJSONObject(j);
                            if (json.has("genderType")) {
                                if (!json.has("male_score") || !json.has("female_score")) {
                                    rlt.gender = json.getInt("genderType");
                                } else {
                                    try {
                                        // A tie goes to female: male 0.4 against female 0.4 gives
                                        // 1, while 0.6 against 0.4 gives 0.
                                        rlt.gender = json.getDouble("male_score") > json.getDouble("female_score") ? 0 : 1;
                                        Log.d("TAG", "rlt1212121:" + rlt.gender);
                                    } catch (Exception e) {
                                        // When a score can't be read as a double, the plain
                                        // genderType is used. If that read fails too, the
                                        // exception reaches the outer catch.
                                        rlt.gender = json.getInt("genderType");
                                    }
                                }
                            } else if (json.has("age")) {
                                if (!json.has("children_score") || !json.has("young_middle_score") || !json.has("old_score")) {
                                    rlt.age = json.getInt("age");
                                } else {
                                    try {
                                        int iAge;
                                        double children = json.getDouble("children_score");
                                        double young = json.getDouble("young_middle_score");
                                        double old = json.getDouble("old_score");
                                        // The highest score wins, and ties never pick the child
                                        // code. Children 0.2, young 0.5, old 0.3 gives young.
                                        // Children 0.5, young 0.2, old 0.5 gives elder. Children
                                        // 0.5, young 0.5, old 0.2 gives young.
                                        if (children > young) {
                                            if (children > old) {
                                                iAge = IIR_AGE_CHILD;
                                            } else {
                                                iAge = IIR_AGE_ELDER;
                                            }
                                        } else if (young > old) {
                                            iAge = IIR_AGE_YOUNG;
                                        } else {
                                            iAge = IIR_AGE_ELDER;
                                        }
                                        rlt.age = iAge;
                                        Log.d("TAG", "rlt1212121 age:" + rlt.age);
                                    } catch (Exception e2) {
                                        rlt.age = json.getInt("age");
                                    }
                                }
                            }
                        }
                    }
                }
                return rlt;
            }
        } catch (Exception e3) {
            // Any parse error is logged, and whatever fields were set before the error are
            // returned.
            Log.d("TAG", "Exception:" + e3.toString());
        }
        return rlt;
    }
}
