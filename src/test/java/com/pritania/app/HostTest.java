package com.pritania.app;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Robolectric runs the app's own classes with the app's resources. */
public class HostTest extends AppTest {
    @Test
    public void runsTheAppWithItsResources() {
        assertTrue(app() instanceof CustomApplication);
        assertEquals("Pritania", app().getString(R.string.app_name));
    }
}
