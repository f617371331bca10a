package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

/**
 * One entry of the launcher parameters' vodVipMarkList.
 * No code reads its fields, so it keeps none; its container stays serializable.
 */
public class VodVipMark implements Serializable {
    private static final long serialVersionUID = 1L;
}
