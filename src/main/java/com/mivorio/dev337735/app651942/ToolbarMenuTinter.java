/*
 * Applies MenuItemTinter to every item of a toolbar's menu and to the items of each direct
 * sub-menu, once the toolbar's queued work has run.
 */
package com.mivorio.dev337735.app651942;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

/**
 * Helper for tinting toolbar menu items, including those in sub-menus.
 */

public final class ToolbarMenuTinter {
    public static void tintMenuItems(Toolbar toolbar, int color) {
        if (toolbar != null) {
            // Posting defers the loop to the toolbar's message queue, so items added before the
            // runnable runs are tinted and items added afterwards are not; a null toolbar does
            // nothing.
            toolbar.post(new Runnable() {
                @Override
                public final void run() {
                    Menu menu = toolbar.getMenu();
                    if (menu != null) {
                        final int N = menu.size();
                        for (int mi = 0; mi < N; mi++) {
                            MenuItem menuItem = menu.getItem(mi);
                            MenuItemTinter.tint(menuItem, color);
                            // Only one level is walked, so a sub-menu nested inside a sub-menu is
                            // not visited.
                            if (menuItem.hasSubMenu()) {
                                SubMenu subMenu = menuItem.getSubMenu();
                                final int SN = subMenu.size();
                                for (int si = 0; si < SN; si++) {
                                    MenuItemTinter.tint(subMenu.getItem(si), color);
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
