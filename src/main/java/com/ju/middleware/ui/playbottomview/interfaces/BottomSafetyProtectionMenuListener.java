/*
 * Reports safety-protection menu states as a map from integer keys to on or off flags.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

import java.util.HashMap;

/***
 * @desc  护眼护脑
 */
public interface BottomSafetyProtectionMenuListener {

    void onUpdateSafeMenuStatus(HashMap<Integer, Boolean> map);

}
