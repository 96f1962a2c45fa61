/*
 * Supplies a FacebookShareHelper by passing the Activity from activityProvider to
 * ActivityModule.newFacebookShareHelper each time get is called, so each call asks the module
 * again and yields whatever object it returns.
 */
package fr.melteza.citationsamour.di;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import fr.melteza.citationsamour.util.FacebookShareHelper;
import javax.inject.Provider;

public final class FacebookShareHelperFactory implements Factory<FacebookShareHelper> {
    private final ActivityModule module;

    private final Provider<Activity> activityProvider;

    public FacebookShareHelperFactory(ActivityModule module, Provider<Activity> activityProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
    }

    public static Factory<FacebookShareHelper> create(ActivityModule module, Provider<Activity> activityProvider) {
        return new FacebookShareHelperFactory(module, activityProvider);
    }

    @Override
    public FacebookShareHelper get() {
        // A null from the module is turned into a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.newFacebookShareHelper(activityProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }
}
