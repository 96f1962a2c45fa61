/*
 * Declares the app-wide injection entry points for a content provider, two custom views and two
 * service classes. It also declares createActivityComponent, which builds a child component from
 * each ActivityModule.
 */
package fr.melteza.citationsamour.di.component;

import fr.melteza.citationsamour.data.local.AppContentProvider;
import fr.melteza.citationsamour.di.ActivityModule;
import fr.melteza.citationsamour.service.MyFcmListenerService;
import fr.melteza.citationsamour.service.MyFirebaseInstanceIDService;
import fr.melteza.citationsamour.ui.custom_view.RateView;
import fr.melteza.citationsamour.ui.custom_view.SocialBarView;

// Application-wide injection component.
public interface AppComponent {

    void injectAppContentProvider(AppContentProvider appContentProvider);

    void injectSocialBarView(SocialBarView socialBarView);
    void injectRateView(RateView rateView);

    void injectMyFirebaseInstanceIDService(MyFirebaseInstanceIDService myFirebaseInstanceIDService);
    void injectMyFcmListenerService(MyFcmListenerService myFcmListenerService);

    /**
     * A component made here can reach the providers of the app component that created it, as well
     * as its own.
     */
    ActivityComponent createActivityComponent(ActivityModule module);
}
