/*
 * Builds an UpdateReminder on each get call, handing it the Activity the held provider returns at
 * that call; create is a static shorthand for the constructor.
 */
package fr.melteza.citationsamour.ui.custom_view;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpdateReminderFactory implements Factory<UpdateReminder> {
  private final Provider<Activity> activityProvider;

  public UpdateReminderFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public UpdateReminder get() {
    return new UpdateReminder(activityProvider.get());
  }

  public static Factory<UpdateReminder> create(Provider<Activity> activityProvider) {
    return new UpdateReminderFactory(activityProvider);
  }
}
