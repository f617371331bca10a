/*
 * An empty serializable holder that SystemParamsInfo keeps under its "channel" key.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

public class SpInfoChannel implements Serializable {
}
