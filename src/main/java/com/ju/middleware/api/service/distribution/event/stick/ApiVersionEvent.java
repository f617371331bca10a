/*
 * Marked as a stick event, it exposes an API version string and an Android Context as public
 * fields that callers set directly.
 */
package com.ju.middleware.api.service.distribution.event.stick;

import android.content.Context;

import com.ju.middleware.api.service.distribution.ISubscriber;

public class ApiVersionEvent implements ISubscriber.IStickEvent {

    public String apiVersion;

    public Context platContext;

}
