/*
 * Empty Serializable type; its JSON form is an empty object.
 */
package com.ju.syscommon.entity.systemparm;

import java.io.Serializable;

public class SpInfoApp implements Serializable {
}
