/*
 * Exercises ThemeUtils theme and resource lookups, ToolbarMenuTinter and GradientDrawableCache
 * against the app's real themes under Robolectric. themeReads pairs each lookup on the Dashboard
 * theme with a context, style or id that lacks the value, pinning down the fallback each method
 * returns. The toolbar test builds a menu three levels deep to show how far tinting reaches, and
 * the last test checks that the cache hands back one instance.
 */
package com.mivorio.dev337735.app651942;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ThemeHelpersTest {
    /** Theme reads on the app's theme, and their fallbacks. */
    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void themeReads() {
        Dashboard activity = Robolectric.setupActivity(Dashboard.class);
        // The app's theme gives 0.75; the framework Theme lacks the value and a null context is
        // accepted, and both fall back to 1.
        assertEquals(0.75f, ThemeUtils.getFeatureAspectRatio(activity), 0);
        ContextThemeWrapper plain =
                new ContextThemeWrapper(activity.getApplication(), android.R.style.Theme);
        assertEquals(1f, ThemeUtils.getFeatureAspectRatio(plain), 0);
        assertEquals(1f, ThemeUtils.getFeatureAspectRatio(null), 0);
        assertEquals(0xFFFFFFFF, ThemeUtils.getColorAttr(activity, R.attr.cardBackgroundColor));
        assertEquals("android.resource://com.mivorio.dev337735.app651942/drawable/ic_share_black_24dp",
                ThemeUtils.getResourceUri(activity, R.drawable.ic_share_black_24dp));
        assertNull(ThemeUtils.getResourceUri(activity, 0x7f7f0000));
        ContextThemeWrapper detail =
                new ContextThemeWrapper(activity, R.style.DetailOverrides_PinnedWithBackgroundImage);
        // In the pinned detail style windowBackground names a drawable, so the string read gives
        // its file path and the id read gives R.drawable.detail_background.
        assertEquals("res/drawable/detail_background.xml",
                ThemeUtils.getThemeAttrString(detail, android.R.attr.windowBackground));
        assertEquals(R.drawable.detail_background,
                ThemeUtils.getResourceIdAttr(detail, android.R.attr.windowBackground));
        // A color attribute yields no string from getThemeAttrString, only null.
        assertNull(ThemeUtils.getThemeAttrString(activity, R.attr.cardBackgroundColor));
        assertEquals(new Point(640, 360), ThemeUtils.getRealDisplaySize(activity));
        assertTrue(ThemeUtils.isLandscape(activity));
    }

    /** Toolbar items and one sub-menu level are tinted, deeper items are not. */
    @Test
    public void toolbarTintStopsAtFirstSubMenuLevel() {
        Dashboard activity = Robolectric.setupActivity(Dashboard.class);
        // The toolbar is added to the activity's content; its menu is then filled by hand.
        Toolbar toolbar = new Toolbar(activity);
        activity.addContentView(toolbar, new Toolbar.LayoutParams(100, 100));
        Menu menu = toolbar.getMenu();
        MenuItem top = menu.add("a").setIcon(R.drawable.ic_share_black_24dp);
        SubMenu sub = menu.addSubMenu("b");
        MenuItem inSub = sub.add("c").setIcon(R.drawable.ic_share_black_24dp);
        // Item e lives in sub-menu d inside sub-menu b, two levels below the toolbar.
        MenuItem deep = sub.addSubMenu("d").add("e").setIcon(R.drawable.ic_share_black_24dp);
        ToolbarMenuTinter.tintMenuItems(toolbar, 0xFF336699);
        // Idles the main looper before checking, so any tinting ToolbarMenuTinter posts instead of
        // doing at once has run.
        shadowOf(Looper.getMainLooper()).idle();
        // PorterDuffColorFilter compares by color and mode, so a new filter with the same values
        // equals the one applied.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(0xFF336699, PorterDuff.Mode.SRC_IN);
        assertEquals(filter, top.getIcon().getColorFilter());
        assertEquals(filter, inSub.getIcon().getColorFilter());
        assertNull(deep.getIcon().getColorFilter());
    }

    /** Every caller gets the one cached gradient. */
    @Test
    public void gradientDrawableIsCached() {
        // assertSame demands one instance, not two equal gradients.
        assertSame(GradientDrawableCache.getGradientDrawable(),
                GradientDrawableCache.getGradientDrawable());
    }
}
