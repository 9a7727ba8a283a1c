/*
 * Checks, under Robolectric without a device, that the app's manifest entries, string resources,
 * themes and ad view attributes resolve to the expected values, with every test reading them
 * through the single application instance from the runtime environment.
 */
package com.ixnetec.missingletter;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void androidLoadsTheApp() throws Exception {
        PackageManager pm = app.getPackageManager();
        var info = pm.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(app.getString(R.string.app_name), info.loadLabel(pm));
        assertEquals(R.drawable.app_icon, info.icon);
        assertNotNull(info.loadBanner(pm));
        assertEquals(app.getResources().getInteger(R.integer.google_play_services_version),
                info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void eachTextIdReadsItsOwnText() {
        // Relies on the ids of the seven texts being consecutive from s1, so s1 plus offset i-1
        // reaches text i.
        for (int i = 1; i <= 7; i++) assertEquals("Text " + i, app.getString(R.string.s1 + i - 1));
        // The argument fills the placeholder in the format string.
        assertEquals("Game has an unknown Google Play services issue.",
                app.getString(R.string.common_google_play_services_unknown_issue, "Game"));
    }

    @Test
    public void themesGiveTheirWindowAttributes() {
        assertTheme(R.style.UnityThemeSelector, true, false);
        assertTheme(R.style.UnityThemeSelector_Translucent, true, true);
        assertTheme(R.style.Theme_IAPTheme, false, true);
    }

    /**
     * Applies the style to a fresh theme so no earlier style leaks in; every theme checked must
     * hide the title bar.
     */
    private void assertTheme(int style, boolean fullscreen, boolean translucent) {
        var theme = app.getResources().newTheme();
        theme.applyStyle(style, true);
        var a = theme.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle,
                android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen});
        // Indices 0 to 2 follow the order of the attribute array above; false defaults make an
        // unset attribute read as off.
        assertTrue(a.getBoolean(0, false));
        assertEquals(translucent, a.getBoolean(1, false));
        assertEquals(fullscreen, a.getBoolean(2, false));
    }

    @Test
    public void adViewReadsGivenAttributes() {
        var a = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("unit", a.getString(R.styleable.AdsAttrs_adUnitId));
        // Only adSize and adUnitId were supplied, so the plural adSizes must report no value.
        assertFalse(a.hasValue(R.styleable.AdsAttrs_adSizes));
    }
}
