/* Stand-in for the TV platform's AdmCallBackParaClass, which is not served (the TV's own system). */
package com.fenmevik.tv.common;


public class AdmCallBackParaClass {
}
