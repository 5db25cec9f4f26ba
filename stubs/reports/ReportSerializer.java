// Stand-in for Firebase Crashlytics (CrashlyticsReportJsonTransform) under its R8 name: a crash report as JSON.
package reports;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public final class ReportSerializer {
    public static final ReportSerializer TRANSFORM = new ReportSerializer();

    /** The report as JSON (the stand-in's reports carry no fields: an object naming their kind). */
    public String reportToJson(CrashlyticsReport report) {
        return "{\"type\":\"" + report.getClass().getSimpleName() + "\"}";
    }
}
