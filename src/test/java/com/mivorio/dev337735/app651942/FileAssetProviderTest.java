/*
 * Exercises the app's asset content provider through a ContentResolver, the same way other apps
 * reach it, with URIs formed from the provider authority followed by an asset path. One test
 * compares the query columns, both open calls and getType against the packaged asset's real
 * length. The other checks how a missing asset is reported.
 */
package com.mivorio.dev337735.app651942;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * The authority plus a trailing slash; the paths appended after it are asset paths, as PHOTO
     * shows.
     */
    private static final String BASE = "content://com.mivorio.dev337735.app651942.provider.FileAssetProvider/";
    private static final String PHOTO = "Gallery98862/gallery_651942_337735_98862/photo_01.jpg";

    /** Query, open, typed open and type of a packaged asset. */
    @Test
    public void servesAssetThroughResolver() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(BASE + PHOTO);
        long length;
        // The expected length is read directly from AssetManager, so the checks don't depend on a
        // fixed byte count.
        try (AssetFileDescriptor asset = RuntimeEnvironment.getApplication().getAssets().openFd(PHOTO)) {
            length = asset.getLength();
        }
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            // Column order matters here, because the later getString and getLong calls read
            // positions 0 to 3.
            assertArrayEquals(new String[] {"_display_name", "_size", "mime_type", "_data"}, c.getColumnNames());
            assertTrue(c.moveToFirst());
            assertEquals("photo_01.jpg", c.getString(0));
            assertEquals(length, c.getLong(1));
            assertEquals("image/jpeg", c.getString(2));
            // _data holds the bare file name, the same as the display name.
            assertEquals("photo_01.jpg", c.getString(3));
        }
        try (AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r")) {
            assertEquals(length, fd.getLength());
        }
        // A typed open with an image wildcard must also succeed for a JPEG.
        try (AssetFileDescriptor fd = resolver.openTypedAssetFileDescriptor(uri, "image/*", null)) {
            assertEquals(length, fd.getLength());
        }
        assertEquals("image/jpeg", resolver.getType(uri));
    }

    /** A missing asset has no size column and fails to open with the localized message. */
    @Test
    public void missingAsset() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(BASE + "Gallery98862/none.jpg");
        try (Cursor c = resolver.query(uri, null, null, null, null)) {
            // For an asset that can't be read, the _size column is left out entirely rather than
            // filled with zero or null.
            assertArrayEquals(new String[] {"_display_name", "mime_type", "_data"}, c.getColumnNames());
            assertTrue(c.moveToFirst());
            assertEquals("none.jpg", c.getString(0));
        }
        try {
            resolver.openAssetFileDescriptor(uri, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The message is matched exactly, URI included.
            assertEquals("Unable to open file: " + uri, e.getMessage());
        }
    }
}
