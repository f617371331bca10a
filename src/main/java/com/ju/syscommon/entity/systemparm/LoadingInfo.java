package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

/**
 * The launcher parameters' loadingInfo object.
 * No code reads its fields, so it keeps none; its container stays serializable.
 */
public class LoadingInfo implements Serializable {
    private static final long serialVersionUID = 1L;
}
