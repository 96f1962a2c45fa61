// Stand-in for Fabric's io.fabric.sdk.android.Fabric: with() starts Fabric once and keeps the kits
// it is given, so a kit can find out whether it was started (getKit).
package io.fabric.sdk.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Fabric {
    private static volatile Fabric singleton;

    private final Map<Class<? extends Kit>, Kit> kits = new HashMap<>();

    private Fabric(Kit... kits) {
        for (Kit kit : kits) {
            this.kits.put(kit.getClass(), kit);
        }
    }

    public static Fabric with(Context context, Kit... kits) {
        // As in Fabric, the first call wins; later calls return the running instance.
        synchronized (Fabric.class) {
            if (singleton == null) {
                singleton = new Fabric(kits);
            }
        }
        return singleton;
    }

    public static <T extends Kit> T getKit(Class<T> cls) {
        Fabric fabric = singleton;
        return fabric == null ? null : cls.cast(fabric.kits.get(cls));
    }
}
