package com.obderel.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
