package com.ju.syscommon.entity;

import java.io.Serializable;

/**
 * The "response" object of an authentication reply.
 * No code reads its fields, so it keeps none; its container stays serializable.
 */
public class CustomerInfoDetailResponse implements Serializable {
    private static final long serialVersionUID = 1L;
}
