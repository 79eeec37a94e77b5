/*
 * Robolectric tests for the launcher screen. Each test gets a fully set-up Dashboard and reads
 * started intents from the shadow application. The tests check the title, the ad container, the
 * menu titles and their order, the Share chooser's contents, the navigation targets and
 * resolveIndex. select both asserts that the item was handled and returns the intent it started,
 * so a handled item that starts nothing yields null.
 */
package com.mivorio.dev337735.app651942;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * A Dashboard subclass whose own class name is not in activity_000_classes, giving
     * resolveIndex its -1 case.
     */
    public static class Unlisted extends Dashboard {
    }

    /**
     * JUnit creates a new test instance per test, so each test sees a fresh activity already taken
     * through create, start, resume and visible.
     */
    private final Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private Menu menu() {
        // Each call builds a fresh RoboMenu, so the items always come from the activity's own
        // onCreateOptionsMenu.
        RoboMenu menu = new RoboMenu(dashboard);
        dashboard.onCreateOptionsMenu(menu);
        return menu;
    }

    private Intent select(int id) {
        assertTrue(dashboard.onOptionsItemSelected(menu().findItem(id)));
        // Started activities are queued and this pops the oldest, so a test that reads several
        // must read them in the order they were started.
        return app.getNextStartedActivity();
    }

    /** Title, ad container, shown action bar with nav items and Share, screen logged. */
    @Test
    public void launcherOpensWithTitleAdContainerAndMenu() {
        System.out.println("Started " + dashboard.getTitle());
        // The title comes from app_name through setupLayout.
        assertEquals("Cute Photos", dashboard.getTitle().toString());
        assertNotNull(dashboard.findViewById(R.id.contentAdLayout));
        assertTrue(dashboard.getSupportActionBar().isShowing());
        Menu menu = menu();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            titles.append(menu.getItem(i).getTitle()).append('|');
        }
        System.out.println("Menu: " + titles);
        // Each title is followed by '|', so the expected string lists the four items in menu order
        // with a trailing separator.
        assertEquals("Photo gallery|Rate this app|Settings|Share|", titles.toString());
        // The screen name is logged on resume and is found under the Analytics log tag.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.equals("Screen / Dashboard")));
    }

    /** Share starts a SEND chooser with the share text and store link. */
    @Test
    public void shareStartsChooserWithStoreLink() {
        Intent chooser = select(R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The share text is share_app_text filled with the store web address plus the sublink
        // resource.
        assertEquals("Have a look at this photo gallery app: http://play.google.com/store/apps/"
                + "details?id=com.mivorio.dev337735.app651942", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Nav items open gallery, store and settings; others fall through to the framework. */
    @Test
    public void navigationItemsOpenSections() {
        assertEquals(Gallery98862.class.getName(), select(R.id.nav_gallery).getComponent().getClassName());
        // The store item yields a view intent with a market scheme.
        assertEquals("market://details?id=com.mivorio.dev337735.app651942", select(R.id.nav_store).getDataString());
        assertEquals(SettingsActivity.class.getName(), select(R.id.nav_settings).getComponent().getClassName());
        // captions is not a navigation id on this screen, so the dashboard returns false and
        // starts nothing.
        assertFalse(dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
        // This also shows that the three earlier selects left no extra started activity in the
        // queue.
        assertNull(app.getNextStartedActivity());
    }

    /** resolveIndex: position in activity_000_classes, -1 when unlisted. */
    @Test
    public void resolveIndexFindsListedClassesOnly() {
        assertEquals(0, MenuNavigator.resolveIndex(dashboard));
        // buildActivity without setup only constructs and attaches the activity, which is enough
        // because resolveIndex uses only its class, package and resources.
        assertEquals(-1, MenuNavigator.resolveIndex(Robolectric.buildActivity(Unlisted.class).get()));
    }
}
