/*
 * Member-less marker annotation whose source retention keeps it out of runtime reflection.
 */
package com.ju.view.textlayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MeasureMode {
}
