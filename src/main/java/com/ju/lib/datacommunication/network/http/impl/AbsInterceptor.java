package com.ju.lib.datacommunication.network.http.impl;

import java.util.Calendar;

import okhttp3.Interceptor;

/**
 * Interceptor of the HTTP stack (HttpConfig.addCustomInterceptor), placed by its priority.
 */
public abstract class AbsInterceptor implements Interceptor {

    /**
     * Before this year the device clock is surely wrong (not yet set after boot), so no
     * certificate can be checked and https requests go out as http.
     */
    private static final int MIN_VALID_YEAR = 2020;

    protected abstract InterceptorPriority priority();

    public InterceptorPriority getPriority() {
        InterceptorPriority priority = priority();
        return priority == null ? InterceptorPriority.NORMAL : priority;
    }

    /**
     * True when https must be downgraded to http: the device clock is not set.
     */
    protected boolean needDownGrade() {
        return Calendar.getInstance().get(Calendar.YEAR) < MIN_VALID_YEAR;
    }

    /**
     * True when the host is a literal IPv4 or IPv6 address.
     */
    protected boolean checkIP(String host) {
        return host != null && (host.matches("\\d{1,3}(\\.\\d{1,3}){3}") || host.contains(":"));
    }
}
