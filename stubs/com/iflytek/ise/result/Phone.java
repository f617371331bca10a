/* Stand-in for the iFlytek speech SDK's phone (phoneme) result, which is not served. */
package com.iflytek.ise.result;

public class Phone {
    public static String getStdSymbol(String symbol) {
        return symbol;
    }
}
