/*
 * Base fragment that keeps its host Activity from onCreate for use in subclass click handlers.
 */
package tv.quaritix.android.appupdate.updateui;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

public class BaseFragment extends Fragment {
    protected Activity mActivity;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }
}
