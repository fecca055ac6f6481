// Stand-in for Crashlytics' report sender: moves cached reports to the sent list.
package com.google.firebase.crashlytics.internal.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ReportSender {
    public final List<String> cached = new ArrayList<>();
    public final List<String> sent = new ArrayList<>();

    // A null session id sends every cached report; otherwise only that session's.
    public void sendReports(Object sessionId, Executor executor) {
        executor.execute(() -> {
            synchronized (this) {
                cached.removeIf(r -> (sessionId == null || r.startsWith(sessionId.toString()))
                        && sent.add(r));
            }
        });
    }
}
