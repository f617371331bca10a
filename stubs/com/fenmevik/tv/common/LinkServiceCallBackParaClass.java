/* Stand-in for the TV platform's LinkServiceCallBackParaClass, which is not served (the TV's own system). */
package com.fenmevik.tv.common;


public class LinkServiceCallBackParaClass {
}
