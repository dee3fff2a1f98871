// Stand-in for WorkManager's ConstraintTrackingWorker log tag.
package logging;

public final class ErrorConstants {
    public static final String tag = "WM-ConstraintTrkngWrkr";
}
