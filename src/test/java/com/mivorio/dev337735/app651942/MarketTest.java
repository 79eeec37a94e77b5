/*
 * Tests Market125268.runIntent, which opens a store link chosen from a sublink string resource and
 * the app's installer, and logs through Analytics. run swaps in Resources that answer only the
 * sublink id with the given text, sets the installer, invokes runIntent, and returns every
 * Analytics log message joined by a bar. started pops the next started intent and checks it is
 * ACTION_VIEW. ShadowLog and the started-activity queue accumulate within a test, so tests clear
 * the log or pop the intent between runs.
 */
package com.mivorio.dev337735.app651942;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MarketTest {
    private static final String ID = "com.mivorio.dev337735.app651942";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the store link for sublink and installer; returns the Analytics log. */
    private String run(String sublink, String installer) {
        // A null installer leaves the package manager's installer name as it was.
        if (installer != null) {
            app.getPackageManager().setInstallerPackageName(ID, installer);
        }
        Resources res = app.getResources();
        // Built on the real assets, metrics and configuration so every other string still
        // resolves; only R.string.Market125268_sublink is replaced.
        Resources fake = new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == R.string.Market125268_sublink ? sublink : super.getString(id);
            }
        };
        // getApplicationContext returns the wrapper itself, so code that reaches resources through
        // the application context still sees the replaced sublink.
        new Market125268().runIntent(new ContextWrapper(Robolectric.buildActivity(Dashboard.class).get()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public Resources getResources() {
                return fake;
            }
        });
        // Messages keep their logging order, which the tests compare exactly, for example feature
        // Market|flush.
        return ShadowLog.getLogsForTag("Analytics").stream().map(l -> l.msg).collect(Collectors.joining("|"));
    }

    /**
     * Returns null when nothing was started, so tests can assert that no store opened.
     */
    private String started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    /** Google Play link, logged and flushed. */
    @Test
    public void googlePlayOpensMarketLink() {
        assertEquals("Market / market://details?id=" + ID + "|Market / Google Play|external launch|feature Market|flush",
                run("details?id=" + ID, null));
        assertEquals("market://details?id=" + ID, started());
    }

    /** openUrl: with no store app, the web link for the sublink's kind, if a browser answers. */
    @Test
    public void webFallbackWhenNoStoreApp() {
        // With activity checks on and no activity for the link, the first run starts nothing.
        shadowOf(app).checkActivities(true);
        run("dev?id=x", null);
        assertNull(started());
        // Registers a browser answering VIEW for http and https, after which each sublink kind
        // gets its web link: dev uses https under store/apps, details uses http under store/apps,
        // and search uses http under store alone.
        ComponentName browser = new ComponentName("b", "b.B");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        run("dev?id=x", null);
        assertEquals("https://play.google.com/store/apps/dev?id=x", started());
        run("details?id=x", null);
        assertEquals("http://play.google.com/store/apps/details?id=x", started());
        run("search?q=x", null);
        assertEquals("http://play.google.com/store/search?q=x", started());
    }

    /** Amazon and Samsung installs open their stores; links they can't build open nothing. */
    @Test
    public void otherStoresByInstaller() {
        assertTrue(run("details?id=" + ID, "com.amazon.venezia").startsWith(
                "Market / amzn://apps/android?p=" + ID + "|Market / Amazon|external launch"));
        assertEquals("amzn://apps/android?p=" + ID, started());
        // Clears the log so the next run's result holds only its own messages.
        ShadowLog.clear();
        // A dev link has no Amazon form: only the feature use and flush are logged, a toast is
        // shown and nothing starts.
        assertEquals("feature Market|flush", run("dev?id=x", "com.amazon.venezia"));
        assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        ShadowLog.clear();
        // Installer com.sec.android.app.samsungapps maps a details link to the apps.samsung.com
        // appDetail query with the same id.
        assertTrue(run("details?id=" + ID, "com.sec.android.app.samsungapps").contains("Market / Samsung Apps"));
        assertEquals("http://apps.samsung.com/appquery/appDetail.as?appId=" + ID, started());
        ShadowLog.clear();
        // As with Amazon, a dev link opens nothing for Samsung installs; no toast is checked here.
        assertEquals("feature Market|flush", run("dev?id=x", "com.sec.android.app.samsungapps"));
        assertNull(started());
    }
}
