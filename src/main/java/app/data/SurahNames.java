/*
 * Combines two unrelated jobs: turning a settings JSON object into SettingsData, and mapping an
 * aya number to the surah name or names it falls in. parseSettings reads the nested fabric, app
 * and features objects, builds app, session and feature settings from them, and works out an
 * absolute expiry time in milliseconds. createProcessors supplies a single DefaultProcessor,
 * isMainThread compares loopers, and getSurahName narrows aya through range blocks to a display
 * string. No instance state is kept, so the methods can be called in any order.
 */
package app.data;

import android.os.Looper;

import core.DefaultProcessor;
import core.Processor;
import core.ProcessorFactory;
import core.TimeProvider;

import java.util.Locale;
import java.util.Objects;

import model.AppSettings;
import model.FeatureSettings;
import model.SettingsData;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionSettings;

import settings.SettingsParser;

public class SurahNames implements ProcessorFactory, SettingsParser {

    public SurahNames(int i) {}

    @Override
    public SettingsData parseSettings(TimeProvider timeProvider, JSONObject json) throws JSONException {
        // settings_version falls back to 0 and cache_duration to 3600 seconds when absent.
        int settingsVersion = json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        // fabric, app and later features are required: getJSONObject throws JSONException if any
        // is missing, as does getString for status, bundle_id and org_id.
        JSONObject fabric = json.getJSONObject("fabric");
        JSONObject app = json.getJSONObject("app");
        String status = app.getString("status");
        // Only the exact status "new" selects the base apps endpoint; any other status gets the
        // bundle ID appended, e.g. bundle_id "abc" ends the URL with /apps/abc.
        boolean isNew = "new".equals(status);
        String bundleId = fabric.getString("bundle_id");
        String orgId = fabric.getString("org_id");
        String url = isNew ? "https://update.crashlytics.com/spi/v1/platforms/android/apps"
                : String.format(Locale.US, "https://update.crashlytics.com/spi/v1/platforms/android/apps/%s", bundleId);
        Locale locale = Locale.US;
        // The reports and minidumps endpoints always embed the bundle ID, whatever the status.
        String reportsUrl = String.format(locale, "https://reports.crashlytics.com/spi/v1/platforms/android/apps/%s/reports",
                bundleId);
        String minidumpsUrl = String.format(locale,
                "https://reports.crashlytics.com/sdk-api/v1/platforms/android/apps/%s/minidumps", bundleId);
        // A missing update_required means false, and missing upload variants mean 0.
        boolean updateRequired = app.optBoolean("update_required", false);
        int reportUploadVariant = app.optInt("report_upload_variant", 0);
        int nativeReportUploadVariant = app.optInt("native_report_upload_variant", 0);
        AppSettings appSettings = new AppSettings(status, url, reportsUrl, minidumpsUrl, bundleId, orgId, updateRequired,
                reportUploadVariant, nativeReportUploadVariant);
        // Session limits are fixed at 8, 4 and 4 rather than read from the JSON.
        SessionSettings sessionSettings = new SessionSettings(8, 4, 4);
        JSONObject features = json.getJSONObject("features");
        // Report collection is on and ANR collection off unless features says otherwise.
        boolean collectReports = features.optBoolean("collect_reports", true);
        boolean collectAnrs = features.optBoolean("collect_anrs", false);
        FeatureSettings featureSettings = new FeatureSettings(collectReports, collectAnrs);
        long cacheDurationSeconds = cacheDuration;
        long expiresAt;
        // Without an explicit expiry the settings stay valid for the cache duration (in seconds).
        if (json.has("expires_at")) {
            // expires_at is used as given, with no unit conversion; optLong yields 0 if it is not
            // numeric.
            expiresAt = json.optLong("expires_at");
        } else {
            Objects.requireNonNull(timeProvider);
            // timeProvider is only null-checked and the clock is System.currentTimeMillis, so
            // cache_duration 3600 adds 3,600,000 ms to now.
            expiresAt = cacheDurationSeconds * 1000L + System.currentTimeMillis();
        }
        // The raw cacheDuration in seconds is passed on alongside the computed expiry.
        return new SettingsData(expiresAt, appSettings, sessionSettings, featureSettings, settingsVersion, cacheDuration);
    }

    @Override
    public Processor[] createProcessors() {
        // Each call returns a new one-element array.
        return new Processor[]{new DefaultProcessor()};
    }

    /**
     * True only on the thread whose Looper is the main one; a thread without a Looper gets null
     * from myLooper, so the result is false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Returns the name for aya, or an empty string when no range matches. Ten outer blocks split 2
     * to 850 into contiguous spans, so only one inner chain is walked. Each inner chain tests
     * half-open ranges from one start up to the next, e.g. aya 100 falls in 2 to 327, then in 68
     * to 105, giving "Al 'Imran".
     */
    public String getSurahName(int aya){
        String surahName = "";
        // First block: 2 alone is Al Fatihah, then each range ends one below the next start, and
        // the last (308 to 327) meets the block's upper bound.
        if (aya >= 2 && aya <= 327) { 
            if (aya == 2)
                surahName = "Al Fatihah";
            else if (aya >=3 && aya < 68)
                surahName = "Al Baqarah";
            else if (aya >=68 && aya < 106)
                surahName = "Al 'Imran";
            else if (aya >=106 && aya < 147)
                surahName = "An Nisa";
            else if (aya >=147 && aya < 177)
                surahName = "Al Ma'idah";
            else if (aya >=177 && aya < 209)
                surahName = "Al An'am";
            else if (aya >=209 && aya < 246)
                surahName = "Al A'raf";
            else if (aya >=246 && aya < 260)
                surahName = "Al Anfal";
            else if (aya >=260 && aya < 288)
                surahName = "At Tawbah";
            else if (aya >=288 && aya < 308)
                surahName = "Yunus";
            else if (aya >=308 && aya < 328)
                surahName = "Hud";
        } 
        else if (aya >= 328 && aya <= 476) {
            // Some names here and below join words with U+00A0, a no-break space, so they do not
            // equal the same text written with an ordinary space, and they stay together when text
            // wraps.
            if (aya >= 328 && aya < 346)
                surahName = "Yusuf";
            else if (aya >=346 && aya < 355)
                surahName = "Ar Ra'd";
            else if (aya >=355 && aya < 364)
                surahName = "Ibrahim";
            else if (aya >=364 && aya < 372)
                surahName = "Al Hijr";
            else if (aya >=372 && aya < 393)
                surahName = "An Nahl";
            else if (aya >=393 && aya < 408)
                surahName = "Al Bani-Israel";
            else if (aya >=408 && aya < 425)
                surahName = "Al Kahf";
            else if (aya >=425 && aya < 435)
                surahName = "Maryam";
            else if (aya >=435 && aya < 449)
                surahName = "Ta"+(String.valueOf('\u00A0'))+"Ha";
            else if (aya >=449 && aya < 462)
                surahName = "Al Anbiya";
            else if (aya >=462 && aya < 477)
                surahName = "Al"+(String.valueOf('\u00A0'))+"Hajj";
        } 
        else if (aya >= 477 && aya <= 580) {
            // Block 477 to 580, e.g. aya 530 satisfies 525 to 536 and yields "An Naml".
            if (aya >= 477 && aya < 487)
                surahName = "Al Mu'minun";
            else if (aya >=487 && aya < 501)
                surahName = "An Nur";
            else if (aya >=501 && aya < 511)
                surahName = "Al Furqan";
            else if (aya >=511 && aya < 525)
                surahName = "Ash Shu'ara";
            else if (aya >=525 && aya < 537)
                surahName = "An Naml";
            else if (aya >=537 && aya < 552)
                surahName = "Al Qasas";
            else if (aya >=552 && aya < 562)
                surahName = "Al 'Ankabut";
            else if (aya >=562 && aya < 571)
                surahName = "Ar Rum";
            else if (aya >=571 && aya < 577)
                surahName = "Luqman";
            else if (aya >=577 && aya < 581)
                surahName = "As Sajdah";
        } 
        else if (aya >= 581 && aya <= 676) {
            // Block 581 to 676; some entries give two names separated by a slash, e.g. 650 yields
            // "Al-Mu'min/Gaffir".
            if (aya >= 581 && aya < 595)
                surahName = "Al Ahzab";
            else if (aya >=595 && aya < 603)
                surahName = "Saba";
            else if (aya >=603 && aya < 611)
                surahName = "Fatir";
            else if (aya >=611 && aya < 618)
                surahName = "Ya"+(String.valueOf('\u00A0'))+"Sin";
            else if (aya >=618 && aya < 628)
                surahName = "As"+(String.valueOf('\u00A0'))+"Saffat";
            else if (aya >=628 && aya < 635)
                surahName = "Sad";
            else if (aya >=635 && aya < 647)
                surahName = "Az Zumar";
            else if (aya >=647 && aya < 659)
                surahName = "Al-Mu'min/Gaffir";
            else if (aya >=659 && aya < 668)
                surahName = "Fussilat/Ha-mim Sajda";
            else if (aya >=668 && aya < 677)
                surahName = "Ash-Shura";
        } 
        else if (aya >= 677 && aya <= 731) {
            // Block 677 to 731, e.g. aya 700 lies in 697 to 703 and yields "Al Ahqaf".
            if (aya >= 677 && aya < 686)
                surahName = "Az Zukhruf";
            else if (aya >=686 && aya < 691)
                surahName = "Ad Dukhan";
            else if (aya >=691 && aya < 697)
                surahName = "Al Jathiyah";
            else if (aya >=697 && aya < 704)
                surahName = "Al Ahqaf";
            else if (aya >=704 && aya < 710)
                surahName = "Muhammad";
            else if (aya >=710 && aya < 716)
                surahName = "Al Fath";
            else if (aya >=716 && aya < 721)
                surahName = "Al"+(String.valueOf('\u00A0'))+"Hujurat";
            else if (aya >=721 && aya < 725)
                surahName = "Qaf";
            else if (aya >=725 && aya < 729)
                surahName = "Adh"+(String.valueOf('\u00A0'))+"Dhariyat";
            else if (aya >=729 && aya < 732)
                surahName = "At"+(String.valueOf('\u00A0'))+"Tur";
        }
        else if (aya >= 732 && aya <= 774) {
            // Block 732 to 774; ranges shrink to a few values each, e.g. 773 and 774 both yield
            // "Al Jumu'ah".
            if (aya >= 732 && aya < 736)
                surahName = "An Najm";
            else if (aya >=736 && aya < 740)
                surahName = "Al Qamar";
            else if (aya >=740 && aya < 745)
                surahName = "Ar Rahman";
            else if (aya >=745 && aya < 750)
                surahName = "Al Waqi'ah";
            else if (aya >=750 && aya < 757)
                surahName = "Al"+(String.valueOf('\u00A0'))+"Hadid";
            else if (aya >=757 && aya < 761)
                surahName = "Al Mujadilah";
            else if (aya >=761 && aya < 766)
                surahName = "Al"+(String.valueOf('\u00A0'))+"Hashr";
            else if (aya >=766 && aya < 770)
                surahName = "Al Mumtahanah";
            else if (aya >=770 && aya < 773)
                surahName = "As"+(String.valueOf('\u00A0'))+"Saff";
            else if (aya >=773 && aya < 775)
                surahName = "Al Jumu'ah";
        }
        else if (aya >= 775 && aya <= 805) {
            // Block 775 to 805, e.g. aya 801 lies in 800 to 802 and yields "Nuh".
            if (aya >= 775 && aya < 777)
                surahName = "Al Munafiqun";
            else if (aya >=777 && aya < 780)
                surahName = "At Taghabun";
            else if (aya >=780 && aya < 783)
                surahName = "At"+(String.valueOf('\u00A0'))+"Talaq";
            else if (aya >=783 && aya < 787)
                surahName = "At Tahrim";
            else if (aya >=787 && aya < 790)
                surahName = "Al Mulk";
            else if (aya >=790 && aya < 794)
                surahName = "Al Qalam";
            else if (aya >=794 && aya < 797)
                surahName = "Al"+(String.valueOf('\u00A0'))+"Haqqah";
            else if (aya >=797 && aya < 800)
                surahName = "Al Ma'arij";
            else if (aya >=800 && aya < 803)
                surahName = "Nuh";
            else if (aya >=803 && aya < 806)
                surahName = "Al Jinn";
        }
        else if (aya >= 806 && aya <= 826) {
            // Block 806 to 826; the last two values are matched exactly, 825 giving "At-Takwir"
            // and 826 giving "Al Infitar".
            if (aya >= 806 && aya < 808)
                surahName = "Al Muzzammil";
            else if (aya >=808 && aya < 811)
                surahName = "Al Muddaththir";
            else if (aya >=811 && aya < 813)
                surahName = "Al Qiyamah";
            else if (aya >=813 && aya < 816)
                surahName = "Al-insan/Dahr";
            else if (aya >=816 && aya < 819)
                surahName = "Al Mursalat";
            else if (aya >=819 && aya < 821)
                surahName = "An Naba";
            else if (aya >=821 && aya < 823)
                surahName = "An Nazi'at";
            else if (aya >=823 && aya < 825)
                surahName = "'Abasa";
            else if (aya == 825)
                surahName = "At-Takwir";
            else if (aya == 826)
                surahName = "Al Infitar";
        }
        else if (aya >= 827 && aya <= 839) {
            // Block 827 to 839 mixes ranges and single values, and one string may list two names,
            // e.g. 832 yields "At-Tariq, Al-A'la".
            if (aya >= 827 && aya < 829)
                surahName = "Al Mutaffifin";
            else if (aya == 829)
                surahName = "Al Inshiqaq";
            else if (aya >=830 && aya < 832)
                surahName = "Al Buruj";
            else if (aya == 832)
                surahName = "At-Tariq, Al-A'la";
            else if (aya >=833 && aya < 835)
                surahName = "Al Ghashiyah";
            else if (aya == 835)
                surahName = "Al Fajr";
            else if (aya == 836)
                surahName = "Al Balad";
            else if (aya == 837)
                surahName = "Ash-Shams";
            else if (aya == 838)
                surahName = "Al Layl";
            else if (aya == 839)
                surahName = "Ad"+(String.valueOf('\u00A0'))+"Duha";
        }
        else if (aya >= 840 && aya <= 850) {
            // Block 840 to 850 tests each value on its own, and up to three names share one
            // string, e.g. 848 yields "Al Kawthar, Al Kafirun, An Nasr".
            if (aya == 840)
                surahName = "Al-Inshirah, At-Tin";
            else if (aya == 841)
                surahName = "Al 'Alaq";
            else if (aya == 842)
                surahName = "Al-Qadr, Al Bayyinah";
            else if (aya == 843)
                surahName = "Az-Zalzalah";
            else if (aya == 844)
                surahName = "Al 'Adiyat, Al Qari'ah";
            else if (aya == 845)
                surahName = "At Takathur, Al 'Asr";
            else if (aya == 846)
                surahName = "Al Humazah, Al Fil";
            else if (aya == 847)
                surahName = "Quraysh, Al Ma'un";
            else if (aya == 848)
                surahName = "Al Kawthar, Al Kafirun, An Nasr";
            else if (aya == 849)
                surahName = "Al-Lahab/Masad, Al Ikhlas, Al Falaq";
            else if (aya == 850)
                surahName = "An Nas";
        }
        // An aya below 2 or above 850, including 0 and negatives, skips every block and returns
        // the empty string set at the start.
        return  surahName;
    }
}
