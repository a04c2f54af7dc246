// Stand-in for the Crashlytics feature switches.
package model;

public class FeatureSettings {
    public final boolean collectReports;
    public final boolean collectAnrs;

    public FeatureSettings(boolean collectReports, boolean collectAnrs) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
    }
}
