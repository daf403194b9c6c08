/*
 * Drives the splash activity and checks which screens it starts. On the first launch only, it
 * starts Home and then the privacy policy. When the data extra of a tapped notification holds a
 * link, it starts a view intent for that link. Each launch builds the activity and then advances
 * the main looper two seconds, so that any start the splash posts with a delay has run before
 * nextStarted reads the started intents.
 */
package com.brirodex.body.temperature.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private SplashActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private SplashActivity launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    private String nextStarted() {
        Intent next = app.getNextStartedActivity();
        // Gives null once no started intents are left, which the second launch relies on to prove
        // that no policy screen follows Home.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashOpensHomeAndThePolicyOnTheFirstLaunchOnly() {
        assertTrue(launch().isFinishing());
        // the newest start first: the policy over Home
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted());
        assertEquals(HomeActivity.class.getName(), nextStarted());

        launch();
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
    }

    @Test
    public void splashOpensTheLinkATappedNotificationHandsIn() {
        // An empty data extra counts as no link: this first launch still shows the policy, as on a
        // plain launcher start.
        launch(new Intent().putExtra("data", ""));
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted());

        launch(new Intent().putExtra("data", "https://example.com/fever"));
        Intent view = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/fever", view.getDataString());
    }
}
