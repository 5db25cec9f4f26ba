// Stand-in for Firebase Crashlytics (its report sender) under its R8 name: the transport reports go through.
package g8;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

public class c {
    public r3.f_2<CrashlyticsReport> h;
}
