package com.ju.syscommon.entity;

import java.io.Serializable;

/**
 * The customerInfoDetail object of a login result.
 * No code reads its fields, so it keeps none; its container stays serializable.
 */
public class CustomerInfoDetail implements Serializable {
    private static final long serialVersionUID = 1L;
}
