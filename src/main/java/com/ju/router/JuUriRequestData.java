/*
 * Snapshot of a request's extras, flags, action and request code.
 */
package com.ju.router;

import android.os.Bundle;

public class JuUriRequestData {
    public Bundle extras;
    public int flags;
    @Deprecated
    public int requestCode;
    public Integer requestCode2;
    public String action;
}
