// Stand-in for Crashlytics' controller: report sender, executors and settings task.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Executor;

public final class CrashlyticsController {
    public final ReportSender reportSender = new ReportSender();
    public final CrashlyticsExecutors executors;
    public final V1.i_2 settingsTaskSource = new V1.i_2();
    public boolean settingsReceived;

    public CrashlyticsController(Executor executor) {
        this.executors = new CrashlyticsExecutors(executor);
    }

    // Marks that settings have arrived.
    public static void markSettingsReceived(CrashlyticsController controller) {
        controller.settingsReceived = true;
    }
}
