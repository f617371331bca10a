package com.ju.lib.datacommunication.network.http.impl;

/**
 * Place of an interceptor in the chain: the HttpStackImpl puts them in this order, the first
 * seeing the request first.
 */
public enum InterceptorPriority {
    /** sees the request as the caller made it (blank trimming, https downgrade) */
    HTTPS_DEGRADE,
    /** http to https upgrade */
    HTTPS_UPGRADE,
    /** everything else, in the order added */
    NORMAL
}
