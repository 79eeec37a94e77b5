/*
 * Robolectric tests for the photo detail screen, which is started through an intent whose
 * index_position extra chooses the first page shown. The tests reach into the pager adapter's
 * fragmentRefs to get each page's view, drive the options and context menus directly with
 * RoboMenuItem, and advance the main looper so that loads and fades can finish. The last test also
 * checks the storage permission request and the file written for the wallpaper route.
 */
package com.mivorio.dev337735.app651942;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class Gallery98862ContentTest {
    /**
     * setup takes the activity through create, start, resume and visible, so the pager and its
     * first pages exist when this returns.
     */
    private static ActivityController<Gallery98862_Content> start(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery98862_Content.class)
                .putExtra("index_position", index);
        return Robolectric.buildActivity(Gallery98862_Content.class, intent).setup();
    }

    private static View page(Gallery98862_Content a, int i) {
        // Valid only for pages the adapter has already created.
        return a.pagerAdapter.fragmentRefs.get(i).get().getView();
    }

    private static int panel(Gallery98862_Content a, int i) {
        return page(a, i).findViewById(R.id.caption_panel).getVisibility();
    }

    private static RoboMenuItem item(int id, int group) {
        // Both context items used below have id 0, so the group (3 for share, 1 for wallpaper) is
        // what tells them apart.
        RoboMenuItem item = new RoboMenuItem(id);
        item.setGroupId(group);
        return item;
    }

    /** Opens pinned at index_position, the page shows photo, title and caption. */
    @Test
    public void opensPinnedAtIndexWithPhotoTitleAndCaption() throws Exception {
        Gallery98862_Content a = start(1).get();
        TypedValue overlay = new TypedValue();
        // resolveAttribute returns true and data is 0, which shows the theme sets
        // windowActionBarOverlay to false, so the action bar doesn't cover the pager.
        assertTrue(a.getTheme().resolveAttribute(R.attr.windowActionBarOverlay, overlay, true));
        assertEquals(0, overlay.data);
        // The gallery has three photos, and page 1 is the second of them.
        assertEquals(3, a.pagerAdapter.getCount());
        assertEquals(1, a.viewPager.getCurrentItem());
        View p = page(a, 1);
        assertEquals("Green square", ((TextView) p.findViewById(R.id.photo_title)).getText().toString());
        assertEquals("A green square on a light background.",
                ((TextView) p.findViewById(R.id.photo_caption)).getText().toString());
        ImageView photo = p.findViewById(R.id.photo);
        // The bitmap decodes on BitmapLoader's background thread and arrives through a main-looper
        // post, so the loop idles the looper and sleeps 10 ms, up to 200 times, about two seconds
        // at most.
        for (int i = 0; i < 200 && photo.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(photo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    /** The toggle fades the current page, hides live and later pages, survives recreation. */
    @Test
    public void captionsToggleFollowsPagesAndRecreation() {
        ActivityController<Gallery98862_Content> c = start(0);
        Gallery98862_Content a = c.get();
        // Captions start visible, so this toggle hides them.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        // Page 0 is the page in view, so it fades and stays VISIBLE until the fade ends; page 1
        // switches to GONE at once.
        assertEquals(View.VISIBLE, panel(a, 0));
        assertEquals(View.GONE, panel(a, 1));
        // One second is longer than the platform's short animation time, so the end listener has
        // hidden page 0 by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, panel(a, 0));
        a.viewPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 2 is built only after the toggle, yet it comes up hidden, so new pages take the
        // current setting.
        assertEquals(View.GONE, panel(a, 2));
        a.onPageScrolled(2, 0f, 0);
        // recreate saves and restores the instance, so the hidden state has to come through the
        // saved state.
        a = c.recreate().get();
        assertEquals(View.GONE, panel(a, a.viewPager.getCurrentItem()));
        a.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        // A second toggle shows the captions again, at once, since showing never animates.
        assertEquals(View.VISIBLE, panel(a, a.viewPager.getCurrentItem()));
    }

    /** Share and set as wallpaper from the options and the context menu act on the current page. */
    @Test
    public void shareAndWallpaperActOnCurrentPage() {
        Gallery98862_Content a = start(2).get();
        ShadowActivity sa = shadowOf(a);
        // Each expected share URI is this provider prefix plus the photo's asset file name.
        String base = "content://com.mivorio.dev337735.app651942.provider.FileAssetProvider/"
                + "Gallery98862/gallery_651942_337735_98862/";
        a.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent send = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The activity started at index 2, so Share from the options menu sends the third photo.
        assertEquals(Uri.parse(base + "photo_03.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        a.viewPager.setCurrentItem(0, false);
        // Context item 0 in group 3 is share; it follows the pager to page 0 and sends the first
        // photo.
        assertTrue(a.onContextItemSelected(item(0, 3)));
        send = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse(base + "photo_01.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Without the storage permission, set as wallpaper asks for it with request code 2 and
        // writes no file.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
        ShadowActivity.PermissionsRequest req = sa.getLastRequestedPermission();
        assertEquals(2, req.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, req.requestedPermissions[0]);
        File f = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Cute/wallpaper.jpg");
        assertFalse(f.exists());
        // Pops the activity started on this path, so it doesn't answer the later read.
        sa.getNextStartedActivity();
        // Robolectric's FakeMediaProvider refuses any _data insert; record the insert instead.
        ShadowContentResolver.registerProviderInternal("media", null);
        // With the permission granted, item 0 in group 1 takes the path that writes the file.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(a.onContextItemSelected(item(0, 1)));
        // The started intent is a chooser that wraps ATTACH_DATA for the written image.
        Intent attach = sa.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The file now exists under the public Pictures directory.
        assertTrue(f.exists());
        // The first recorded media insert carries the written file's absolute path in _data.
        assertEquals(f.getAbsolutePath(), shadowOf(a.getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString("_data"));
    }
}
