/*
 * An empty serializable holder that SystemParamsInfo keeps under its "game" key.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

public class SpInfoGame implements Serializable {
}
