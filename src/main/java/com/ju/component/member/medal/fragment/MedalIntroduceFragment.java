/*
 * Shows the medal introduction picture inside a main-fragment host. On each resume it reads the
 * "JUUI_VIP_COMMON" scene parameters from the platform's ICommonSceneParamService. It loads
 * medalDescPicUrl into the content image with Glide, or sets a bundled drawable when that URL is
 * null. It then tells the host its data is ready. It has no presenter of its own.
 */
package com.ju.component.member.medal.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.page.sdk.browse.content.BaseMainFragment;
import com.ju.component.member.ui.juui7.R;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.uibase.base.IBasePresenter;

public class MedalIntroduceFragment extends BaseMainFragment {
    
    public static final String TAG = "MedalIntroduceFragmentTAG";
    
    private View mRootView;
    
    private String mMedalIntroducePic;
    
    private ImageView mContent;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onCreateView");
        // attachToRoot is false because the host attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.member_fragment_medal_introduce, container, false);
        return mRootView;
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        LogUtil.i(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        // mContent is set here, which comes before onResume, so getMedalIntroducePic always has a
        // view to write into.
        mContent = mRootView.findViewById(R.id.medal_introduce_content);
    }
    
    @Override
    public void onResume() {
        LogUtil.i(TAG, "onResume()");
        super.onResume();
        // Runs on every resume, so coming back to the page reloads the picture from the current
        // scene parameters.
        getMedalIntroducePic();
    }
    
    @Override
    protected IBasePresenter createPresenter(Context context) {
        // This page supplies no presenter.
        return null;
    }
    
    public void getMedalIntroducePic() {
        LogUtil.i(TAG, "getMedalIntroducePic");
        // When the service or the scene parameters are missing, the image is left unchanged, but
        // the host is still notified below.
        if (PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class) != null) {
            KidsParamsResponse.PageParams paramsMap =
                    PlatformContext.getInstance().getPlatService(ICommonSceneParamService.class).getParamByScene("JUUI_VIP_COMMON");
            if (paramsMap != null) {
                mMedalIntroducePic = paramsMap.common.medalDescPicUrl;
                LogUtil.i(TAG, "getMedalIntroducePic--", mMedalIntroducePic);
                if (mMedalIntroducePic != null) {
                    GlideUtils.loadImageView(getContext(), mMedalIntroducePic, 0, mContent);
                } else {
                    // Without a URL, the bundled drawable becomes the view's background instead.
                    mContent.setBackgroundResource(R.drawable.member_rank_list_icon);
                }
            }
        }
        // Reached on every path, including when no parameters were found, so the host always hears
        // that this page is ready.
        getMainFragmentAdapter().getFragmentHost().notifyDataReady(getMainFragmentAdapter());
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.i(TAG, "onDestroyView");
        if (getPresenter() != null) {
            getPresenter().destroy();
        }
    }
}
