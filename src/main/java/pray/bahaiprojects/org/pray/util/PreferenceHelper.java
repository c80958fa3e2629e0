/*
 * Stores app flags and values in the preference store from PrayApp.getPreference(). Each getter
 * and setter shares one key constant. The seen-FAB, seen-guide and seen-intro flags default to
 * false. The repeat-ask flag defaults to true, and the last-update date defaults to an empty
 * string.
 */
package pray.bahaiprojects.org.pray.util;

import pray.bahaiprojects.org.pray.PrayApp;

public class PreferenceHelper {

    private static final String HAS_SEEN_MY_PRAY_FAB = "HAS_SEEN_MY_PRAY_FAB";

    public static boolean hasSeenMyPrayFab() {
        return PrayApp.getPreference().getBoolean(HAS_SEEN_MY_PRAY_FAB, false);
    }

    public static void setMyPrayFab(boolean hasSeenMyPrayFab) {
        PrayApp.getPreference().edit().putBoolean(HAS_SEEN_MY_PRAY_FAB, hasSeenMyPrayFab).apply();
    }

    private static final String HAS_SEEN_PRAY_FAB = "HAS_SEEN_PRAY_FAB";

    public static boolean hasSeenPrayFab() {
        return PrayApp.getPreference().getBoolean(HAS_SEEN_PRAY_FAB, false);
    }

    public static void setPrayFab(boolean hasSeenPrayFab) {
        PrayApp.getPreference().edit().putBoolean(HAS_SEEN_PRAY_FAB, hasSeenPrayFab).apply();
    }

    private static final String HAS_SEEN_PRAY_GUIDE = "HAS_SEEN_PRAY_GUIDE";

    public static boolean hasSeenPrayGuide() {
        return PrayApp.getPreference().getBoolean(HAS_SEEN_PRAY_GUIDE, false);
    }

    public static void setPrayGuide(boolean hasSeenPrayGuide) {
        PrayApp.getPreference().edit().putBoolean(HAS_SEEN_PRAY_GUIDE, hasSeenPrayGuide).apply();
    }

    private static final String HAS_SEEN_INTRO = "HAS_SEEN_INTRO";

    public static boolean hasSeenIntro() {
        return PrayApp.getPreference().getBoolean(HAS_SEEN_INTRO, false);
    }

    public static void setIntro(boolean hasSeenIntro) {
        PrayApp.getPreference().edit().putBoolean(HAS_SEEN_INTRO, hasSeenIntro).apply();
    }

    private static final String REPEAT_ASK_SERVER = "REPEAT_ASK_SERVER";

    /**
     * Defaults to true, so before sendPrayCustomAlert first saves its checkbox this reads as true.
     */
    public static boolean getServerRequest() {
        return PrayApp.getPreference().getBoolean(REPEAT_ASK_SERVER, true);
    }

    /**
     * Written by both buttons of DialogHelper.sendPrayCustomAlert with the repeat checkbox state.
     */
    public static void setServerRequest(boolean serverRequest) {
        PrayApp.getPreference().edit().putBoolean(REPEAT_ASK_SERVER, serverRequest).apply();
    }

    private static final String LAST_UPDATE_TIME = "LAST_UPDATE_TIME";

    /**
     * The date is kept as a string exactly as given; no parsing or format check happens here.
     */
    public static void setLastUpdateDate(String date) {
        PrayApp.getPreference().edit().putString(LAST_UPDATE_TIME, date).apply();
    }

    /**
     * Falls back to an empty string when no date has been saved yet.
     */
    public static String getLastUpdateDate() {
        return PrayApp.getPreference().getString(LAST_UPDATE_TIME, "");
    }

}
