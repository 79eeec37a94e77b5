/*
 * Drives the gallery screen Gallery98862 under Robolectric: grid sizing and thumbnail caching, tap
 * and long-press actions, the wallpaper export flow, and the tag check that guards late bitmap
 * loads. Each test builds a fresh activity with setupActivity and reaches cells through the
 * RecyclerView with id recycler. Long-press actions go through longPressSelect, which picks an
 * entry from the newest list dialog. Asynchronous work is drained by idling the main looper, so
 * assertions only see results posted there. The wallpaper test runs its steps in a fixed order,
 * because permission state, files in Pictures/Cute and the started-activity queue carry over from
 * one step to the next.
 */
package com.mivorio.dev337735.app651942;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Gallery98862Test {
    /**
     * The one permission the wallpaper flow asks for; the test both expects it in the request and
     * grants it later.
     */
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Cells are then read with getChildAt, which counts only the children currently attached to
     * the grid.
     */
    private static RecyclerView recycler(Gallery98862 a) {
        return a.findViewById(R.id.recycler);
    }

    /**
     * Long-presses the cell at position and clicks list entry item in the newest dialog, which is
     * cast to android.app.AlertDialog; in these tests entry 0 sets the wallpaper and entry 1
     * shares. The click passes a null view, with the index as both position and id.
     */
    private static void longPressSelect(Gallery98862 a, int position, int item) {
        recycler(a).getChildAt(position).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    /** 1920x1080 gives 6 columns of 320 px; a thumbnail loads, then a second bind hits the cache. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-xxhdpi")
    public void gridSizedFromDisplayLoadsAndCachesThumbnails() throws Exception {
        Gallery98862 a = Robolectric.setupActivity(Gallery98862.class);
        RecyclerView r = recycler(a);
        // At xxhdpi (3 px per dp) the 640 dp width is 1920 px, which the test expects to be split
        // into 6 spans.
        assertEquals(6, ((GridLayoutManager) r.getLayoutManager()).getSpanCount());
        ImageView thumb = r.getChildAt(0).findViewById(R.id.thumbnail);
        assertEquals(320, thumb.getLayoutParams().width);
        // Polls up to 200 times with 10 ms sleeps, about two seconds in all. Each round runs what
        // is queued on the main looper, so a load delivered there reaches the view, and the loop
        // stops as soon as a drawable appears.
        for (int i = 0; i < 200 && thumb.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Drawable loaded = thumb.getDrawable();
        assertTrue(loaded instanceof BitmapDrawable);
        // The test expects the cell's tag to be cleared once the image is set, as
        // tagCheckedCallbackHonoursTag shows the callback doing on a match.
        assertNull(thumb.getTag());
        // Clearing the drawable first means only the rebind can put an image back.
        thumb.setImageDrawable(null);
        // Rebinds position 0 with no looper idling, so assertSame passes only if the bind sets the
        // very Drawable instance from the first load straight from a cache.
        r.getAdapter().bindViewHolder(r.getChildViewHolder(r.getChildAt(0)), 0);
        assertSame(loaded, thumb.getDrawable());
        assertNull(thumb.getTag());
    }

    /** A tap opens the detail screen at the tapped position. */
    @Test
    public void tapOpensDetailAtPosition() {
        Gallery98862 a = Robolectric.setupActivity(Gallery98862.class);
        recycler(a).getChildAt(1).performClick();
        Intent started = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(Gallery98862_Content.class.getName(), started.getComponent().getClassName());
        // The default of -1 makes a missing index_position extra fail the check instead of
        // matching 0.
        assertEquals(1, started.getIntExtra("index_position", -1));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /** Long-press Share sends the photo through FileAssetProvider. */
    @Test
    public void longPressShareSendsProviderUri() {
        Gallery98862 a = Robolectric.setupActivity(Gallery98862.class);
        // Position 2 with entry 1 shares the third photo.
        longPressSelect(a, 2, 1);
        // The started intent is a wrapper that carries the real ACTION_SEND intent in
        // EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(a.getApplication()).getNextStartedActivity()
                .getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Position 2 maps to photo_03.jpg, so file names count from 1; the authority is the
        // provider's class name and the path names the Gallery98862 folder, then the file.
        assertEquals(Uri.parse("content://com.mivorio.dev337735.app651942.provider.FileAssetProvider/"
                + "Gallery98862/gallery_651942_337735_98862/photo_03.jpg"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Permission (with rationale), export, MediaStore row, ATTACH_DATA, then direct set and one toast. */
    @Test
    public void longPressSetAsWallpaper() {
        // Legacy MediaStore: Robolectric's fake media provider refuses _data, which a targetSdk 28 app may write.
        ShadowContentResolver.registerProviderInternal("media", null);
        Gallery98862 a = Robolectric.setupActivity(Gallery98862.class);
        Application app = a.getApplication();
        // First wallpaper attempt, with the permission neither granted nor flagged for rationale:
        // the test expects a direct request with request code 2 for WRITE only.
        longPressSelect(a, 0, 0);
        PermissionsRequest first = shadowOf(a).getLastRequestedPermission();
        assertEquals(2, first.requestCode);
        assertArrayEquals(new String[] {WRITE}, first.requestedPermissions);

        // With rationale flagged, a second attempt must not request again (the last request stays
        // the same object) but show a support AlertDialog; its positive button leads to a fresh
        // request.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        longPressSelect(a, 0, 0);
        assertSame(first, shadowOf(a).getLastRequestedPermission());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the button click queued, so the new request is recorded before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(first, shadowOf(a).getLastRequestedPermission());

        // The export folder the test expects: a Cute folder under the public Pictures directory.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Cute");
        // Grants WRITE in the shadow first, so any permission check the callback makes sees it
        // granted, then delivers request code 2 with result 0, PackageManager.PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(WRITE);
        a.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {0});
        // A non-empty wallpaper.jpg shows the photo was written, not just created.
        assertTrue(new File(dir, "wallpaper.jpg").length() > 0);
        // The first content-resolver insert must carry that file's absolute path in the _data
        // column.
        assertEquals(new File(dir, "wallpaper.jpg").getAbsolutePath(), shadowOf(a.getContentResolver())
                .getInsertStatements().get(0).getContentValues().getAsString("_data"));
        // After the export the activity starts a wrapper whose EXTRA_INTENT is an
        // ACTION_ATTACH_DATA intent.
        Intent attach = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());

        // From here Robolectric checks that started intents resolve to an activity, and the next
        // attempt is expected to set the wallpaper through WallpaperManager instead.
        shadowOf(app).checkActivities(true);
        // Second cell, entry 0: wallpaper.jpg already exists, and the test expects the new export
        // under wallpaper1.jpg.
        longPressSelect(a, 1, 0);
        assertTrue(new File(dir, "wallpaper1.jpg").exists());
        // A system wallpaper bitmap shows the direct set ran through WallpaperManager.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // Two WALLPAPER_CHANGED broadcasts, each followed by idling so receivers run; the single
        // toast asserted below means a repeated broadcast shows no second toast.
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(a.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** Only a matching tag takes the bitmap, and only once; a recycled cell keeps its new image. */
    @Test
    public void tagCheckedCallbackHonoursTag() {
        PhotoView view = new PhotoView(RuntimeEnvironment.getApplication());
        BitmapDrawable stale = new BitmapDrawable(null, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        BitmapDrawable fresh = new BitmapDrawable(null, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        view.setTag("b");
        // Tag a against the view's tag b: the callback must leave the view empty and the tag
        // untouched.
        new TagCheckedBitmapCallback(view, "a").onBitmapLoaded(stale);
        assertNull(view.getDrawable());
        assertEquals("b", view.getTag());
        // With a matching tag the bitmap is set and the tag is cleared to null.
        new TagCheckedBitmapCallback(view, "b").onBitmapLoaded(fresh);
        assertSame(fresh, view.getDrawable());
        assertNull(view.getTag());
        // With the tag now null, even a b callback no longer matches, so the fresh image stays and
        // a late duplicate load is ignored.
        new TagCheckedBitmapCallback(view, "b").onBitmapLoaded(stale);
        assertSame(fresh, view.getDrawable());
    }
}
