// Stand-in for the Crashlytics settings as parsed.
package model;

import session.SessionSettings;

public class SettingsData {
    public final long expiresAtMillis;
    public final AppSettings appData;
    public final SessionSettings sessionData;
    public final FeatureSettings featuresData;
    public final int settingsVersion;
    public final int cacheDuration;

    public SettingsData(long expiresAtMillis, AppSettings appData, SessionSettings sessionData,
            FeatureSettings featuresData, int settingsVersion, int cacheDuration) {
        this.expiresAtMillis = expiresAtMillis;
        this.appData = appData;
        this.sessionData = sessionData;
        this.featuresData = featuresData;
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
    }
}
