// Stand-in for Crashlytics' controller: report sender, executors and settings task.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CrashlyticsController {
    public final ReportSender reportSender = new ReportSender();
    public final CrashlyticsExecutors executors;
    public final TaskCompletionSource settingsTaskSource = new TaskCompletionSource();
    public boolean settingsReceived;

    public CrashlyticsController(Executor executor) {
        this.executors = new CrashlyticsExecutors(executor);
    }

    // Marks that settings have arrived.
    public static void markSettingsReceived(CrashlyticsController controller) {
        controller.settingsReceived = true;
    }
}
