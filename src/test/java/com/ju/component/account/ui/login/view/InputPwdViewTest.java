package com.ju.component.account.ui.login.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.ju.api.capability.IResourceManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.t9keyboard.T9SubView;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.lib.utils.system.Package;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.AbsResourceManager;
import com.ju.middleware.app.init.PlatResourceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Manage the account, change password: a new password needs two of letters, digits and
 * signs, 6 to 15 long, and must be typed twice the same before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class InputPwdViewTest {

    private Activity mActivity;
    private InputPwdView mView;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the platform init sets it for the widgets: resources found through the platform
        // resource manager.
        ResourceUtil.setResourceManager(new PlatResourceManager(mActivity.getApplication(), new AbsResourceManager.IHelper() {
            @Override
            public IResourceManager createPlatResourceManager(IResourceService.PlatResourceType type) {
                return null;
            }

            @Override
            public PackageInfo getPackageInfo(Context context) {
                return Package.getPackageInfo(context, context.getPackageName());
            }
        }));
        mView = new InputPwdView(mActivity, Robolectric.buildAttributeSet().build());
        mView.setViewInfo(false, 2);
    }

    private void enter(String password) {
        ((SimpleEditTextNew) mView.findViewById(R.id.pwd_num_edit)).setText(password);
        mView.findViewById(R.id.btn_done).performClick();
    }

    private String tip() {
        return ((TextView) mView.findViewById(R.id.error_text_tip)).getText().toString();
    }

    private String title() {
        return ((TextView) mView.findViewById(R.id.text_psw_title)).getText().toString();
    }

    @Test
    public void aWeakPasswordIsRefusedAndTheConfirmationMustMatch() {
        enter("abcdefgh");
        assertEquals(View.VISIBLE, mView.findViewById(R.id.layout_tip).getVisibility());
        assertEquals(mActivity.getString(R.string.account_password_change_error_tip), tip());

        enter("abc12");
        assertEquals("too short", mActivity.getString(R.string.account_password_change_error_tip), tip());

        enter("abc123");
        assertEquals(mActivity.getString(R.string.account_ui_input_new_psw_again), title());
        assertEquals("", ((SimpleEditTextNew) mView.findViewById(R.id.pwd_num_edit)).getText());

        enter("abc124");
        assertEquals(mActivity.getString(R.string.account_password_not_equal), tip());
        assertEquals(mActivity.getString(R.string.account_ui_input_new_psw), title());
    }

    @Test
    public void letterAndHyphenPasswordIsAccepted() {
        enter("abc-def");
        assertEquals(mActivity.getString(R.string.account_ui_input_new_psw_again), title());
    }

    @Test
    public void threeSignKeyAfterTheZeroOneKeyShowsItsThirdSign() {
        T9SubView keys = mView.findViewById(R.id.t9_sub_view);
        View zeroOne = new View(mActivity);
        zeroOne.setTag("01");
        keys.showContent(zeroOne);
        keys.findViewById(R.id.left_view).performClick();

        View signs = new View(mActivity);
        signs.setTag("&()");
        keys.showContent(signs);
        TextView third = keys.findViewById(R.id.right_view);
        assertEquals(View.VISIBLE, third.getVisibility());
        assertEquals(")", third.getText().toString());
    }
}
