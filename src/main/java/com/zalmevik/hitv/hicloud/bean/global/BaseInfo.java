package com.zalmevik.hitv.hicloud.bean.global;

import java.io.Serializable;

/**
 * Base of the cloud replies.
 */
public class BaseInfo implements Serializable {
    private static final long serialVersionUID = 5281398211530924481L;
}
