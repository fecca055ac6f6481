/*
 * Runnable whose run picks its effect from kind: 0 does nothing, 1 throws a
 * FirebaseCrashlyticsTestCrash, and 2 reads the alarm receiver's static counter. Any other value
 * also returns quietly.
 */
package app.rfid;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.uhf.api.cls.ResultCode;

import io.flutter.plugins.firebase.crashlytics.FirebaseCrashlyticsTestCrash;

public final class DispatchTask implements Runnable {

    public final int kind;

    public DispatchTask(int kind) {
        this.kind = kind;
    }

    private void warmUp() {
    }

    private void coolDown() {
    }

    public void run() {
        switch(this.kind) {
            case 0:
                return;
            case 1:
                throw new FirebaseCrashlyticsTestCrash();
            case 2:
                {
                    // Reading the static field makes sure the receiver class is initialized.
                    int ignored = AlarmManagerSchedulerBroadcastReceiver.alarmsReceived;
                    return;
                }
        }

        return;
    }

    /**
     * Ignores both arguments and sets kind to 0, so run returns at once.
     */
    public DispatchTask(InventoryThread inventory, ResultCode result) {
        this.kind = 0;
    }
}
