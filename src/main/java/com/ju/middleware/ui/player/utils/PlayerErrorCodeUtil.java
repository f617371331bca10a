/*
 * Holds iQIYI and Youku player error codes as string constants and groups the iQIYI codes into six
 * lookup sets, so callers can test a code with contains() instead of comparing it against each
 * string. The private constructor fills all six sets once, and the only instance comes from
 * getInstance(). Callers then read the sets through the getters. The public constants outside the
 * sets can be compared directly. The sets are live mutable fields and no copy is made, so anything
 * a caller adds or removes changes them for every other user of the singleton.
 */
package com.ju.middleware.ui.player.utils;

import java.util.HashSet;
import java.util.Set;

public class PlayerErrorCodeUtil {
    public static final String mYoukuAuthFailErrorCodeOne = "201010003";//Youku鉴权失败
    public static final String mQiyiAuthFailErrorCodeOne = "A00011";//爱奇艺鉴权失败
    public static final String mQiyiAuthFailErrorCodeTwo = "Q00311";//爱奇艺鉴权失败
    public static final String mQiyiAuthFailErrorCodeThree = "Q00312";//爱奇艺鉴权失败
    public static final String mQiyiAuthFailErrorCodeFour = "Q00501";

    /**
     * Public so callers can compare against it directly; the constructor puts the other
     * fifth-group constants into mQiyiFifthSetErrorCode.
     */
    public static final String mQiyiFifthSetErrorCodeOne = "504";
    public static final String mQiyiFifthSetErrorCodeSeven = "A00101";

    /**
     * The private codes are only read by the constructor, which copies their values into the sets,
     * so reassigning one after the singleton is built does not change any set.
     */
    private static String mQiyiFifthSetErrorCodeTwo = "202";

    private static String mQiyiFifthSetErrorCodeThree = "503";

    private static String mQiyiFifthSetErrorCodeFour = "502";
    private static String mQiyiFifthSetErrorCodeFive = "102";
    private static String mQiyiFifthSetErrorCodeSix = "103";

    private static String mQiyiSecondSetErrorCodeOne = "A00100";

    private static String mQiyiFirstSetErrorCodeSeven = "P00100";
    private static String mQiyiFirstSetErrorCodeFour = "A00004";

    private static String mQiyiFirstSetErrorCodeNight = "A00010";
    private static String mQiyiFirstSetErrorCodeOne = "A00001";
    private static String mQiyiFirstSetErrorCodeTwo = "A00002";
    private static String mQiyiFirstSetErrorCodeThree = "A00003";
    private static String mQiyiFirstSetErrorCodeEight = "A00005";
    private static String mQiyiFirstSetErrorCodeFive = "Q00304";
    private static String mQiyiFirstSetErrorCodeSix = "Q00301";

    private static String mQiyiSecondSetErrorCodeTwo = "A00013";
    private static String mQiyiSecondSetErrorCodeThree = "A00110";
    private static String mQiyiSecondSetErrorCodeFour = "A00111";
    private static String mQiyiSecondSetErrorCodeFive = "Q00201";

    private static String mQiyiThirdSetErrorCodeOne = "Q00202";
    private static String mQiyiThirdSetErrorCodeTwo = "104";
    private static String mQiyiThirdSetErrorCodeThree = "Q00203";
    private static String mQiyiThirdSetErrorCodeFour = "A00111";

    private static String mQiyiSixthSetErrorCodeFour = "4011";
    private static String mQiyiSixthSetErrorCodeOne = "101";

    private static String mQiyiSixthSetErrorCodeTwo = "201";
    private static String mQiyiSixthSetErrorCodeThree = "501";

    private static String mQiyiFourthSetErrorCodeOne = "A10001";
    private static String mQiyiFourthSetErrorCodeTwo = "A10002";

    /**
     * A HashSet gives constant-time contains() lookups, and adding a duplicate string leaves the
     * set unchanged.
     */
    private final Set<String> mQiyiFirstSetErrorCode = new HashSet<String>();

    private final Set<String> mQiyiSecondSetErrorCode = new HashSet<String>();

    private final Set<String> mQiyiThirdSetErrorCode = new HashSet<String>();

    private final Set<String> mQiyiFourthSetErrorCode = new HashSet<String>();

    private final Set<String> mQiyiFifthSetErrorCode = new HashSet<String>();

    private final Set<String> mQiyiSixthSetErrorCode = new HashSet<String>();

    /**
     * Private, so the holder class below is the only place an instance is made. Membership comes
     * from the adds below, so adding a code to a group means adding its add() call here as well as
     * the constant.
     */
    private PlayerErrorCodeUtil() {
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
     * Returns the set itself rather than a copy, so callers must not add to it or clear it unless
     * they mean to change the shared grouping.
     */
    public Set<String> getQiyiFirstSetErrorCode() {
        return mQiyiFirstSetErrorCode;
    }

    public Set<String> getQiyiSecondSetErrorCode() {
        return mQiyiSecondSetErrorCode;
    }

    public Set<String> getQiyiThirdSetErrorCode() {
        return mQiyiThirdSetErrorCode;
    }

    public Set<String> getQiyiFourthSetErrorCode() {
        return mQiyiFourthSetErrorCode;
    }

    public Set<String> getQiyiFifthSetErrorCode() {
        return mQiyiFifthSetErrorCode;
    }

    public Set<String> getQiyiSixthSetErrorCode() {
        return mQiyiSixthSetErrorCode;
    }

    /**
     * The first call loads SingleHolder, and the JVM runs that class's static initializer once, so
     * every caller gets the same instance without explicit locking.
     */
    public static PlayerErrorCodeUtil getInstance() {
        return PlayerErrorCodeUtil.SingleHolder.instance;
    }

    private static class SingleHolder {
        static final PlayerErrorCodeUtil instance = new PlayerErrorCodeUtil();
    }
}
