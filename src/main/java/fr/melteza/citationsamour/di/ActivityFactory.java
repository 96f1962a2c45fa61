/*
 * Adapts ActivityModule.getActivity into a Dagger Factory, so the module's Activity can be
 * supplied wherever an Activity dependency is requested.
 */
package fr.melteza.citationsamour.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
    private final ActivityModule module;

    public ActivityFactory(ActivityModule module) {
        this.module = module;
    }

    public static Factory<Activity> create(ActivityModule module) {
        return new ActivityFactory(module);
    }

    @Override
    public Activity get() {
        // Throws a NullPointerException with this message if the module holds a null Activity;
        // nothing is cached, so each call asks the module again.
        return Preconditions.checkNotNull(module.getActivity(),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
