/*
 * Opens VipCouponListFragment inside the assets card layout and forwards activity results to it,
 * so the fragment's own result handling runs.
 */
package com.ju.component.member.account.assets;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ju.component.member.base.activity.MyBaseActivity;
import com.ju.component.member.ui.juui.R;

public class VipCouponListActivity extends MyBaseActivity {
    /**
     * The given bundle becomes the intent's extras, and the activity is started from the caller's
     * context.
     */
    public static void show(Context context, Bundle intent) {
        Intent i = new Intent(context, VipCouponListActivity.class);
        i.putExtras(intent);
        context.startActivity(i);
    }

    private VipCouponListFragment mFragment;

    @Override
    protected int getContentView() {
        return R.layout.member_activity_assets_card;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mFragment = VipCouponListFragment.newInstance();
        // The fragment gets a new empty bundle, not the extras passed to show.
        replaceFragment(R.id.container, mFragment, new Bundle());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only after the fragment was created in initWidget.
        if(null != mFragment) mFragment.onActivityResult(requestCode, resultCode, data);
    }

}
