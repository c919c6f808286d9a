/*
 * Checks what MiutripApplication's onCreate sets up, which Robolectric runs before each test. That
 * setup includes a component, CrashReporter's context set to the application, and a UI language
 * taken from the "language" preference.
 */
package com.obderel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiutripApplicationTest {

    @Test
    public void startBuildsComponentAndStartsCrashCollection() {
        MiutripApplication app = (MiutripApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.getComponent());
        assertSame(app, CrashReporter.getInstance().context);
    }

    @Test
    public void startAppliesTheLanguageChosenInTheSettings() {
        MiutripApplication app = (MiutripApplication) RuntimeEnvironment.getApplication();
        // commit writes at once, so the preference is in place when onCreate runs again; the first
        // city of a new CityListActivity must then be in English.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("language", "en").commit();
        app.onCreate();
        assertEquals("Beijing", Robolectric.buildActivity(CityListActivity.class).setup().get().cityAdapter.getItem(0));
    }
}
