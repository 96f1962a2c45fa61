/*
 * Declares injection for the two activity classes and a factory that builds a fragment component
 * from a FragmentModule on each call.
 */
package fr.melteza.citationsamour.di.component;

import fr.melteza.citationsamour.di.FragmentModule;
import fr.melteza.citationsamour.ui.image_feed_detail.ImageDetailActivity;
import fr.melteza.citationsamour.ui.main.MainActivity;

public interface ActivityComponent {

    void injectMainActivity(MainActivity mainActivity);
    void injectImageDetailActivity(ImageDetailActivity  imageDetailActivity);

    FragmentComponent createFragmentComponent(FragmentModule module);
}
