// Stand-in for the Crashlytics app settings.
package model;

public class AppSettings {
    public final String status;
    public final String url;
    public final String reportsUrl;
    public final String ndkReportsUrl;
    public final String bundleId;
    public final String organizationId;
    public final boolean updateRequired;
    public final int reportUploadVariant;
    public final int nativeReportUploadVariant;

    public AppSettings(String status, String url, String reportsUrl, String ndkReportsUrl, String bundleId,
            String organizationId, boolean updateRequired, int reportUploadVariant, int nativeReportUploadVariant) {
        this.status = status;
        this.url = url;
        this.reportsUrl = reportsUrl;
        this.ndkReportsUrl = ndkReportsUrl;
        this.bundleId = bundleId;
        this.organizationId = organizationId;
        this.updateRequired = updateRequired;
        this.reportUploadVariant = reportUploadVariant;
        this.nativeReportUploadVariant = nativeReportUploadVariant;
    }
}
