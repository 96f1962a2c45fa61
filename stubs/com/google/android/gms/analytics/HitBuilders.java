// Stand-in for Google Analytics v4's com.google.android.gms.analytics.HitBuilders: builders of the
// hit parameter maps Tracker.send takes (Measurement Protocol names: &t hit type, &ec/&ea/&el event
// category/action/label).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Only plain-parameter event and screen-view builders exist here; the real HitBuilders also
 * supports custom dimensions, metrics and e-commerce products.
 */
public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> map = new HashMap<>();

        @SuppressWarnings("unchecked")
        public final T set(String name, String value) {
            map.put(name, value);
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            set("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            set("&t", "screenview");
        }
    }
}
