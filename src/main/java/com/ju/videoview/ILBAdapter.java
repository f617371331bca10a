/*
 * Abstracts how the startup SharedPreferences instance is obtained.
 */
package com.ju.videoview;

import android.content.SharedPreferences;

public interface ILBAdapter {

    SharedPreferences getStartUpSp();
}
