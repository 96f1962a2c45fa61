/*
 * Wraps one Fragment given at construction so that FragmentFactory can supply it as a dependency.
 */
package fr.melteza.citationsamour.di;

import android.support.v4.app.Fragment;

public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    Fragment getFragment() {
        return fragment;
    }
}
