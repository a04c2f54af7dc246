package theme;

import android.graphics.Color;

import app.quran.core.SettingsManager;

/**
 * Colours of the reading modes. The tables follow the order of the choices that index them:
 * overlayColor (0 Brown, 1 Gray), fontColor (the font_color array) and preset (the preset_name
 * array).
 */
public class ThemeColors {

    public static final int[] OVERLAY_COLORS = {Color.rgb(140, 90, 40), Color.rgb(128, 128, 128)};
    public static final int[] FONT_COLORS = {Color.BLACK, Color.rgb(0, 0, 139), Color.rgb(0, 100, 0),
            Color.rgb(120, 72, 0), Color.rgb(128, 0, 0)};
    // ink and paper of each preset; night mode uses the Night preset's pair
    public static final int[][] PRESET_COLORS = {
            {Color.BLACK, Color.WHITE},
            {Color.rgb(220, 220, 220), Color.rgb(24, 24, 24)},
            {Color.rgb(90, 60, 30), Color.rgb(244, 236, 216)},
            {Color.rgb(20, 60, 40), Color.rgb(224, 244, 232)},
            {Color.rgb(16, 40, 80), Color.rgb(224, 236, 248)}};

    public final SettingsManager settings;
    // the dark overlay shade divides each channel of the light one by this
    public final int shade;

    public ThemeColors(int shade) {
        this.shade = shade;
        settings = SettingsManager.getInstance();
    }

    /**
     * The plain page colour (248, 248, 248) moved toward the overlay colour by overlayVolume tenths,
     * e.g. volume 5 goes half way.
     */
    public int getLightColor() {
        // overlayColor must be 0 or 1, because it indexes OVERLAY_COLORS.
        int tint = OVERLAY_COLORS[settings.overlayColor];
        // For example, volume 5 with Brown gives a red of mix(248, 140, 0.5) = 194. Volume 10
        // reaches the overlay colour itself.
        float part = settings.overlayVolume / 10f;
        return Color.rgb(mix(248, Color.red(tint), part), mix(248, Color.green(tint), part),
                mix(248, Color.blue(tint), part));
    }

    public int getDarkColor() {
        int light = getLightColor();
        // This is integer division, so shade 2 turns 248 into 124. shade must not be 0.
        return Color.rgb(Color.red(light) / shade, Color.green(light) / shade, Color.blue(light) / shade);
    }

    /**
     * Ink [0] and paper [1] of the page: night mode and an active preset bring their own pair,
     * otherwise the paper is the given background and the ink black or the custom font colour.
     */
    public int[] getPageColors(int background) {
        // Night mode wins over an active preset.
        if (settings.nightMode) {
            // The shared static array is returned as it is, so callers must not write into it.
            return PRESET_COLORS[1];
        }
        if (settings.presetActive) {
            return PRESET_COLORS[settings.preset];
        }
        return new int[]{settings.customFont ? FONT_COLORS[settings.fontColor] : Color.BLACK, background};
    }

    public static int mix(int from, int to, float part) {
        // part 0 returns from and part 1 returns to. The result is rounded to the nearest int.
        return Math.round(from + (to - from) * part);
    }
}
