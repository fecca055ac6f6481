// Stand-in for the Crashlytics plugin's deliberate test crash.
package io.flutter.plugins.firebase.crashlytics;

public final class FirebaseCrashlyticsTestCrash extends RuntimeException {
    public FirebaseCrashlyticsTestCrash() {
        super("Deliberate crash to test crash reporting");
    }
}
