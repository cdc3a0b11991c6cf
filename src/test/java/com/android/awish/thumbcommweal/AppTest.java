package com.android.awish.thumbcommweal;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: the stand-in server is up, and each test's activities end with it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void server() throws Exception {
        // This runs once per test class, before its tests.
        StandIn.start();
    }

    @After
    public void close() {
        // This runs after every test, so no test sees another's activities.
        StandIn.closeAll();
    }
}
