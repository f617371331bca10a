package com.ju.component.rights.ui.fragment;

import android.app.Fragment;

/**
 * Base of the pay page's platform fragments (QR, point card, coupon), which PayActivity swaps in
 * its frame through the platform FragmentManager.
 */
public class BaseFragment extends Fragment {
}
