// Stand-in for Firebase Crashlytics: the report model type the app's transport code passes on.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {
}
