package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics, which no registry here serves and whose service is not had
 * here: it keeps the user id that the app sets and sends nothing.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private String m_userId;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        m_userId = identifier;
    }
}
