package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

/**
 * One entry of the launcher parameters' evaluationInfo (测评信息).
 * No code reads its fields, so it keeps none; its container stays serializable.
 */
public class KidEvaluation implements Serializable {
    private static final long serialVersionUID = 1L;
}
