// Stand-in for Firebase data transport's alarm receiver: counts the alarms it gets.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int alarmsReceived;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only counts; the real receiver starts an upload.
        alarmsReceived++;
    }
}
