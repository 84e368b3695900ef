// Stand-in for the Fabric SDK that starts crash reporting, a service not rebuilt here: it starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    /**
     * The empty body starts nothing, unlike Fabric, which initializes each kit it is given.
     */
    public static void with(Context context, Crashlytics crashlytics) {
    }
}
