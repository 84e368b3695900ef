// Stand-in for the Crashlytics crash-reporting kit, a service not rebuilt here: it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
