/*
 * Supplies fragments for a pager by asking subclasses through createFragment, and remembers which
 * fragment the pager last made primary. Callers can then warn that fragment before a page switch
 * or hand it a parameter. The primary page is recorded only when the pager's object implements
 * IBaseContract.IView; otherwise the stored reference keeps its previous value.
 */
package com.ju.frame.mvp.viewpage;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.uibase.base.IBaseContract;

import java.util.HashMap;
import java.util.Map;

public abstract class AbsFragmentPagerAdapter extends AbstractFragmentPageAdapter
{
    private static final String TAG = "ContentPagerAdapter";
    /**
     * Last primary page that implements IBaseContract.IView; null until setPrimaryItem first sees
     * such an object.
     */
    private IBaseContract.IView mCurrentFragment = null;

    private Map<Integer, Fragment> mMap = new HashMap<>();

    public AbsFragmentPagerAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position)
    {
        LogUtil.i(TAG, "getItem() position : ", position);

        // The map is checked first; a miss falls through to createFragment, and the fragment
        // created there is returned without being stored.
        Fragment fragment = mMap.get(position);

        if (fragment == null)
        {
            fragment = createFragment(position);
        }

        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object)
    {
        super.setPrimaryItem(container, position, object);
        LogUtil.i(TAG, "setPrimaryItem() , object : ", object);

        if (object == null)
        {
            return;
        }

        try
        {
            // A non-IView object makes checkObject throw; the stack trace is printed and
            // mCurrentFragment keeps its previous value.
            mCurrentFragment = checkObject(object);
        }
        catch (JuPlatException e)
        {
            e.printStackTrace();
        }
    }


    public abstract Fragment createFragment(int position);

    public void preProcessOnWillChanged()
    {
        if (mCurrentFragment == null)
        {
            LogUtil.w(TAG, "preProcessOnWillChanged() mCurrentFragment is null");
            return;
        }

        mCurrentFragment.onWillInvisible();
    }

    /**
     * Throws instead of skipping, so callers learn the parameter was not delivered when no page
     * has been made primary yet.
     */
    public void setCurrentViewParameter(Object param) throws JuPlatException
    {
        if (mCurrentFragment == null)
        {
            throw new JuPlatException(0, "setCurrentViewParameter() mCurrentFragment is null");
        }

        mCurrentFragment.setParameter(param);
    }


    private IBaseContract.IView checkObject(Object object) throws JuPlatException
    {
        if (!(object instanceof IBaseContract.IView))
        {
            throw new JuPlatException(0, "obj is not BaseFragment");
        }

        IBaseContract.IView leafFragment = (IBaseContract.IView)object;
        return leafFragment;
    }
}
