/*
 * Adapts FragmentModule.getFragment into a Dagger Factory, so the module's Fragment can be
 * supplied wherever a Fragment dependency is requested.
 */
package fr.melteza.citationsamour.di;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentFactory implements Factory<Fragment> {
    private final FragmentModule module;

    public FragmentFactory(FragmentModule module) {
        this.module = module;
    }

    public static Factory<Fragment> create(FragmentModule module) {
        return new FragmentFactory(module);
    }

    @Override
    public Fragment get() {
        // Fails with a NullPointerException if the module holds a null Fragment; the module is
        // asked again on every call.
        return Preconditions.checkNotNull(module.getFragment(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
