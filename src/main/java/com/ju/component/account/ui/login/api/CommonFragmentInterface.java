/*
 * Lets a screen ask its host to show a fragment by type with a bundle, and to report a random
 * code.
 */
package com.ju.component.account.ui.login.api;

import android.os.Bundle;

import com.ju.component.account.ui.login.tools.AccountTools;

/**
 * 展示fragment接口
 */
public interface CommonFragmentInterface {
    void showFragment(AccountTools.FragmentType type, Bundle bundle);
    void randomCodeSuccess(int randomCode);
}
