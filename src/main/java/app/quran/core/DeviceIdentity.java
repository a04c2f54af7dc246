/*
 * Keeps per-install identity and launch checks in the holy_quran_hv preferences file. getUniqueId
 * creates a random UUID once and caches it both in that file and in the static uniqueId, which
 * isRemoteKeyMatch compares with the stored REMOTE_KEY. isFreshLaunch records the installed
 * version code so that it reports true once per version. isApprovedYear compares the clock's year
 * with the year held by SettingsManager.
 */
package app.quran.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.UUID;

public class DeviceIdentity {

    public static String uniqueId;
    public static boolean remoteChecked = true;

    /**
     * Passing a context builds a SettingsManager with loaded preferences if none exists yet. An
     * instance made earlier by the no-argument getInstance is returned unloaded, keeping the
     * default approvedYear. A current year equal to approvedYear still counts as approved.
     */
    public static boolean isApprovedYear(Context context) {
        SettingsManager manager = SettingsManager.getInstance(context);
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int approvedYear = manager.approvedYear;
        return currentYear <= approvedYear;
    }

    public static boolean isRemoteKeyMatch(Context context) {
        SharedPreferences pref = context.getSharedPreferences("holy_quran_hv", 0);
        uniqueId = pref.getString("UNIQUE_ID", null);
        // When no id is stored, getUniqueId generates and saves one, so uniqueId is not null here.
        // A missing REMOTE_KEY therefore gives false.
        if (uniqueId == null) uniqueId = getUniqueId(context);
        String remoteKey = pref.getString("REMOTE_KEY", null);
        if (uniqueId.equals(remoteKey)) return true;
        else return false;
    }

    /**
     * True on the first launch of this version: the stored version code differs from the
     * installed one, which is then stored.
     */
    public static boolean isFreshLaunch(Context context) {
        SharedPreferences pref = context.getSharedPreferences("holy_quran_hv", 0);
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            DebugLog.log(e.getMessage());
        }
        // If the version lookup threw, versionCode stays 0, so the first such launch returns true
        // and stores 0.
        if (pref.getInt("VERSION_CODE", -1) == versionCode) return false;
        pref.edit().putInt("VERSION_CODE", versionCode).apply();
        return true;
    }

    /**
     * Being synchronized keeps two first calls from each generating and storing a different UUID.
     */
    public synchronized static String getUniqueId(Context context) {
        if (uniqueId == null) {
            SharedPreferences pref = context.getSharedPreferences("holy_quran_hv", 0);
            uniqueId = pref.getString("UNIQUE_ID", null);
            if (uniqueId == null) {
                uniqueId = UUID.randomUUID().toString();
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("UNIQUE_ID", uniqueId);
                editor.apply();
            }
        }
        return uniqueId;
    }
}
