/*
 * Recolors one item's icon with an SRC_IN filter, which keeps the icon's alpha shape and replaces
 * its colors with the given color.
 */
package com.mivorio.dev337735.app651942;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;

/**
 * Tints a menu item's icon.
 */
final class MenuItemTinter {
    private MenuItemTinter() {
    }

    /**
     * The icon is mutated first, so other users of the same drawable keep their color. An item
     * without an icon is left as it is.
     */
    static void tint(MenuItem item, int color) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon = icon.mutate();
            icon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            // Setting the mutated drawable back makes the item show the tinted copy.
            item.setIcon(icon);
        }
    }
}
