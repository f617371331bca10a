package com.ju.middleware.api.service.data;

import android.content.SharedPreferences;

/**
 * Gives access to the host's SharedPreferences instead of ones the caller opens itself.
 */
public interface ISharedPreferenceService {

    /**
     * Returns the host's default SharedPreferences.
     *
     * @param mode same as the mode of Context.getSharedPreferences
     */
    SharedPreferences getHostDefaultSp(int mode);

    /**
     * Returns the host's SharedPreferences with a custom name; the mode is the same as the mode of
     * Context.getSharedPreferences.
     */
    SharedPreferences getHostSp(String name, int mode);

}
