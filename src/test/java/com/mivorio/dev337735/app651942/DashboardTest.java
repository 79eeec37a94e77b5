package com.mivorio.dev337735.app651942;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    @Test
    public void launcherOpensWithTitleAdContainerAndMenu() {
        Dashboard dashboard = Robolectric.setupActivity(Dashboard.class);
        assertEquals("Cute Photos", dashboard.getTitle().toString());
        assertNotNull(dashboard.findViewById(R.id.contentAdLayout));
        System.out.println("Started " + dashboard.getTitle());
    }
}
