/*
 * Builds a fragment from an item and a play-content flag.
 */
package com.ju.component.member.page.sdk.browse.content;

import androidx.fragment.app.Fragment;

public abstract class FragmentFactory<T extends Fragment, S> {
    public abstract T createFragment(S item, boolean playContent);
}
