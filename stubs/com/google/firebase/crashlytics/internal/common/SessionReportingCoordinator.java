// Stand-in for Crashlytics' SessionReportingCoordinator: keeps the report-send tasks it is handed.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import java.util.ArrayList;
import java.util.List;

public class SessionReportingCoordinator {
    public final List<Task<?>> sentReports = new ArrayList<>();

    public static Object b(SessionReportingCoordinator coordinator, Task<?> task) {
        coordinator.sentReports.add(task);
        return null;
    }
}
