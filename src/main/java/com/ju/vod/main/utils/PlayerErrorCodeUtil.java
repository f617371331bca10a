/*
 * Holds one shared instance that groups player error code strings into six fixed sets, so a caller
 * can test a reported code with contains() on the set for its category. The private constructor
 * fills every set once from the static string constants, and nothing else in the class adds or
 * removes codes. Each getter returns the live set, so all six sets are shared by every caller of
 * getInstance. The auth-fail codes and the two license codes are public for direct comparison and
 * are not placed in any set.
 */
package com.ju.vod.main.utils;

import java.util.HashSet;
import java.util.Set;

public class PlayerErrorCodeUtil {

    /**
     * Membership sets for the six categories. HashSet gives constant-time lookup and ignores a
     * code added twice to one set, but the same code can still sit in more than one set.
     */
    private final Set<String> mQiyiFirstSetErrorCode = new HashSet<String>();
    private final Set<String> mQiyiSecondSetErrorCode = new HashSet<String>();
    private final Set<String> mQiyiThirdSetErrorCode = new HashSet<String>();
    private final Set<String> mQiyiFourthSetErrorCode = new HashSet<String>();
    private final Set<String> mQiyiFifthSetErrorCode = new HashSet<String>();
    private final Set<String> mQiyiSixthSetErrorCode = new HashSet<String>();
    /**
     * Source values for the sets. They are private, and the constructor is their only reader, when
     * the single instance is built.
     */
    private static  String mQiyiFirstSetErrorCodeOne = "A00001";
    private static String mQiyiFirstSetErrorCodeTwo = "A00002";
    private static  String mQiyiFirstSetErrorCodeThree = "A00003";
    private static  String mQiyiFirstSetErrorCodeFour = "A00004";
    private static  String mQiyiFirstSetErrorCodeFive = "Q00304";
    private static   String mQiyiFirstSetErrorCodeSix = "Q00301";
    private static   String mQiyiFirstSetErrorCodeSeven = "P00100";
    private static   String mQiyiFirstSetErrorCodeEight = "A00005";
    private static  String mQiyiFirstSetErrorCodeNight = "A00010";

    private static String mQiyiSecondSetErrorCodeOne = "A00100";
    private static String mQiyiSecondSetErrorCodeTwo = "A00013";
    private static String mQiyiSecondSetErrorCodeThree = "A00110";
    private static String mQiyiSecondSetErrorCodeFour = "A00111";
    private static  String mQiyiSecondSetErrorCodeFive = "Q00201";
    private static String mQiyiThirdSetErrorCodeOne = "Q00202";
    private static String mQiyiThirdSetErrorCodeTwo = "104";
    private static String mQiyiThirdSetErrorCodeThree = "Q00203";
    /**
     * Same text as the fourth code of the second set, so "A00111" is found in both the second and
     * the third set.
     */
    private static String mQiyiThirdSetErrorCodeFour = "A00111";
    private static String mQiyiFourthSetErrorCodeOne = "A10001";
    private static String mQiyiFourthSetErrorCodeTwo = "A10002";
    private static String mQiyiFifthSetErrorCodeTwo = "202";
    private static String mQiyiFifthSetErrorCodeThree = "503";
    private static String mQiyiFifthSetErrorCodeFour = "502";
    private static String mQiyiFifthSetErrorCodeFive = "102";
    private static String mQiyiFifthSetErrorCodeSix = "103";
    /**
     * Public so callers can compare against it directly; the constructor below does not put this
     * value into any set.
     */
    public static final String mQiyiFifthSetErrorCodeOne = "504";
    public static final String mQiyiFifthSetErrorCodeSeven = "A00101";
    private static String mQiyiSixthSetErrorCodeOne = "101";
    private static String mQiyiSixthSetErrorCodeTwo = "201";
    private static String mQiyiSixthSetErrorCodeThree = "501";
    private static String mQiyiSixthSetErrorCodeFour = "4011";
    /**
     * Auth-fail codes are matched by direct string comparison against these public constants, not
     * through any of the six sets.
     */
    public static final String mQiyiAuthFailErrorCodeOne = "A00011";
    public static final String mQiyiAuthFailErrorCodeTwo = "Q00311";
    public static final String mQiyiAuthFailErrorCodeThree = "Q00312";
    public static final String mQiyiAuthFailErrorCodeFour = "Q00501";
    public static final String mYoukuAuthFailErrorCodeOne = "201010003";


    /**
     * Kept as strings, so a match needs exactly this text, with no numeric parsing.
     */
    public static final String LICENSE_MIGU_ERROR_WHAT = "412";
    public static final String LICENSE_MIGU_ERROR_EXTRA = "401001004";

    /**
     * Private, so the only instance is the one SingleHolder creates. Every set is filled here in
     * one pass, so a new code must be both declared above and added here.
     */
    private PlayerErrorCodeUtil(){
        mQiyiFirstSetErrorCode.add(mQiyiFirstSetErrorCodeOne);
        mQiyiFirstSetErrorCode.add(mQiyiFirstSetErrorCodeTwo);
        mQiyiFirstSetErrorCode.add(mQiyiFirstSetErrorCodeThree);
        mQiyiFirstSetErrorCode.add(mQiyiFirstSetErrorCodeFour);
        mQiyiFirstSetErrorCode.add(mQiyiFirstSetErrorCodeFive);
        mQiyiFirstSetErrorCode.add(mQiyiFirstSetErrorCodeSix);
        mQiyiFirstSetErrorCode.add(mQiyiFirstSetErrorCodeSeven);
        mQiyiFirstSetErrorCode.add(mQiyiFirstSetErrorCodeEight);
        mQiyiFirstSetErrorCode.add(mQiyiFirstSetErrorCodeNight);

        mQiyiSecondSetErrorCode.add(mQiyiSecondSetErrorCodeOne);
        mQiyiSecondSetErrorCode.add(mQiyiSecondSetErrorCodeTwo);
        mQiyiSecondSetErrorCode.add(mQiyiSecondSetErrorCodeThree);
        mQiyiSecondSetErrorCode.add(mQiyiSecondSetErrorCodeFour);
        mQiyiSecondSetErrorCode.add(mQiyiSecondSetErrorCodeFive);

        mQiyiThirdSetErrorCode.add(mQiyiThirdSetErrorCodeOne);
        mQiyiThirdSetErrorCode.add(mQiyiThirdSetErrorCodeTwo);
        mQiyiThirdSetErrorCode.add(mQiyiThirdSetErrorCodeThree);
        mQiyiThirdSetErrorCode.add(mQiyiThirdSetErrorCodeFour);

        mQiyiFourthSetErrorCode.add(mQiyiFourthSetErrorCodeOne);
        mQiyiFourthSetErrorCode.add(mQiyiFourthSetErrorCodeTwo);

        // The fifth set starts at Two: "504" stays out, and the Seven constant "A00101" is added
        // at the end of this group.
        mQiyiFifthSetErrorCode.add(mQiyiFifthSetErrorCodeTwo);
        mQiyiFifthSetErrorCode.add(mQiyiFifthSetErrorCodeThree);
        mQiyiFifthSetErrorCode.add(mQiyiFifthSetErrorCodeFour);
        mQiyiFifthSetErrorCode.add(mQiyiFifthSetErrorCodeFive);
        mQiyiFifthSetErrorCode.add(mQiyiFifthSetErrorCodeSix);
        mQiyiFifthSetErrorCode.add(mQiyiFifthSetErrorCodeSeven);

        mQiyiSixthSetErrorCode.add(mQiyiSixthSetErrorCodeOne);
        mQiyiSixthSetErrorCode.add(mQiyiSixthSetErrorCodeTwo);
        mQiyiSixthSetErrorCode.add(mQiyiSixthSetErrorCodeThree);
        mQiyiSixthSetErrorCode.add(mQiyiSixthSetErrorCodeFour);

    }
    /**
     * Returns the set itself, so a caller that adds or removes codes changes the lookup for every
     * other user of the single instance.
     */
    public Set<String> getQiyiFirstSetErrorCode(){
        return mQiyiFirstSetErrorCode;
    }
    public Set<String> getQiyiSecondSetErrorCode(){
        return mQiyiSecondSetErrorCode;
    }
    public Set<String> getQiyiThirdSetErrorCode(){
        return mQiyiThirdSetErrorCode;
    }
    public Set<String> getQiyiFourthSetErrorCode(){
        return mQiyiFourthSetErrorCode;
    }
    public Set<String> getQiyiFifthSetErrorCode(){
        return mQiyiFifthSetErrorCode;
    }
    public Set<String> getQiyiSixthSetErrorCode(){
        return mQiyiSixthSetErrorCode;
    }


    /**
     * The JVM initializes this holder, and so runs the constructor, only when getInstance first
     * reads instance, which gives lazy creation exactly once without explicit locking.
     */
    private static class SingleHolder {
        final static PlayerErrorCodeUtil instance = new PlayerErrorCodeUtil();
    }

    public static PlayerErrorCodeUtil getInstance() {
        return SingleHolder.instance;
    }
}
