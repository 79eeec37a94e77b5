package com.mivorio.dev337735.app651942;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

// A content provider for the files in the assets directory. Files are specified immediately after
// the base URI.
public class FileAssetProvider extends ContentProvider {
	/**
	 * Set in onCreate. Every open and query call depends on it.
	 */
	private AssetManager assetManager;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		// Every URI reports image/jpeg, whatever the asset's extension.
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// No insertions possible for asset files.
		return null;
	}

	@Override
	public boolean onCreate() {
		assetManager = getContext().getAssets();
		return true;
	}

	@Override
	// Open the initially requested asset file.
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		String subPath = uri.getPath().substring(1);
		if (subPath == null)
			throw new FileNotFoundException(buildOpenErrorMessage(uri));

		try {
			// openFd needs the asset to be stored uncompressed in the package. Otherwise the
			// IOException surfaces as FileNotFoundException.
			return assetManager.openFd(subPath);
		} catch (IOException e) {
			throw new FileNotFoundException(buildOpenErrorMessage(uri));
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) {
		return null;
	}

	@Override
	// Open the initially requested asset file.
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter,
			Bundle opts) throws FileNotFoundException {
		// Same lookup as openAssetFile. The MIME filter and options are ignored.
		String subPath = uri.getPath().substring(1);
		if (subPath == null)
			throw new FileNotFoundException(buildOpenErrorMessage(uri));

		try {
			return assetManager.openFd(subPath);
		} catch (IOException e) {
			throw new FileNotFoundException(buildOpenErrorMessage(uri));
		}
	}

	@Override
	// Return cursor for display name and size.
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Get the size of the file at the end of the URI.
		long size = 0;
		// A missing or unopenable asset leaves size at 0.
		String subPath = uri.getPath().substring(1);
		if (subPath != null) {
			AssetFileDescriptor assetFileDescriptor = null;
			try {
				assetFileDescriptor = assetManager.openFd(subPath);
			} catch (IOException e) {
				// Pass
			}
			if (assetFileDescriptor != null) {
				size = assetFileDescriptor.getLength();
				try {
					assetFileDescriptor.close();
				} catch (IOException e) {
					// Pass
				}
			}
		}

		// Create the cursor.  Simulate what would be returned with an actual file.
		String[] columns = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE,
				MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
		// With size 0 the SIZE column is left out, so clients see no size rather than zero. The
		// row below must match this column order.
		if (size == 0) {
			columns = new String[]{OpenableColumns.DISPLAY_NAME,
					MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
		}
		MatrixCursor cursor = new MatrixCursor(columns);
		// All files have the MIME type of image/jpeg.
		if (size == 0) {
			// DATA holds the last path segment, not a file path. For img/a.jpg both name and data
			// are "a.jpg".
			cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg",
					uri.getLastPathSegment()});
		} else {
			cursor.addRow(new Object[]{uri.getLastPathSegment(), size, "image/jpeg",
					uri.getLastPathSegment()});
		}
		// Projection, selection and sort order are ignored. The cursor always has exactly one row.
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Updates are not supported.
		return 0;
	}


	// Returns string to describe an open error in the application locale language.
	private static String buildOpenErrorMessage(Uri uri) {
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}
}
