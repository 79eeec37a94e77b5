/*
 * Shows a grid of bundled photo thumbnails and lets each photo be opened in a detail screen, set
 * as wallpaper or shared. The outer activity works out the thumbnail size and column count from
 * the display and hands them to PhotoAdapter, whose ThumbnailHolder rows build a context menu
 * whose group id picks the action and whose item id is the adapter position. Setting a wallpaper
 * may first need the storage permission, so the chosen position is kept in selectedIndex until the
 * permission result comes back. A wallpaper set directly marks wallpaperPending, and
 * WallpaperSetReceiver clears it when the system reports the wallpaper change.
 */
package com.mivorio.dev337735.app651942;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery98862 extends MivorioActivity {
	/**
	 * Static, so one helper is shared by every instance of this screen and is created once when
	 * the class loads.
	 */
	private static MivorioActivity.InterstitialHelper interstitialHelper;
    /**
     * Starts at -1 as a marker that onCreate replaces with the index resolved by MenuNavigator.
     */
    int menuIndex;
    /**
     * Request code used for the storage permission prompt. It is set to 2 before asking, which is
     * the code onRequestPermissionsResult handles.
     */
    int permissionRequestCode;
    Gallery98862.PhotoAdapter adapter;
    protected RecyclerView.LayoutManager layoutManager;
    protected RecyclerView recyclerView;
    
    /**
     * Adapter position of the photo whose wallpaper action is waiting on the permission result.
     */
    private int selectedIndex;
    private int savedPosition;
    /**
     * Copied from ShareIntents at construction. When false, no wallpaper menu entry is added and
     * setPhotoAs does nothing.
     */
    private boolean wallpaperSupported;
    private boolean shareSupported;
    /**
     * True from just before WallpaperManager.setStream until the WALLPAPER_CHANGED broadcast
     * arrives or the write fails. It limits the success toast to wallpapers this screen set.
     */
    private boolean wallpaperPending;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only hears broadcasts while the
     * activity exists.
     */
    private final BroadcastReceiver wallpaperReceiver;
	/**
	 * Square edge of each thumbnail in pixels, computed in onCreate from the display width divided
	 * by columnCount.
	 */
	private int thumbnailSize;
	private int columnCount;
	/**
	 * 1 selects a GridLayoutManager with spacing decoration. 0 or any other value selects a
	 * vertical LinearLayoutManager.
	 */
	private int layoutType;
    
    static {
        Gallery98862.interstitialHelper = new MivorioActivity.InterstitialHelper();
    }
    
    public Gallery98862() {
        this.menuIndex = -1;
        this.savedPosition = -1;
        this.wallpaperSupported = !ShareIntents.isWallpaperDisabled();
        this.shareSupported = true;
        this.wallpaperPending = false;
        this.wallpaperReceiver = new Gallery98862.WallpaperSetReceiver();
        this.thumbnailSize = 0;
        this.columnCount = 0;
        this.layoutType = 1;
    }
    
    @SuppressWarnings("ResultOfMethodCallIgnored")
    private Uri exportPhoto(final int index, final boolean forWallpaper) {
        Uri file_URI = null;
        File outFile = null;
        
        String photoPath = this.getPhotoPath(index);
        if (photoPath != "") {
            Uri inFile = Uri.parse(photoPath);
            if (inFile != null) {
                String name = inFile.getLastPathSegment();
                String extension = name.substring(name.lastIndexOf("."));
                String filename;
                if (forWallpaper) {
                    filename = "wallpaper";
                    if (name == null || "".equals(name)) {
                    	extension = ".jpg";
                    } else {
                        extension = name.substring(name.lastIndexOf("."));
                    }
                } else {
                    filename = "image";
                    if (name == null || "".equals(name)) {
                    	extension = ".jpg";
                    } else {
                    	filename = name;
                    }
                }
                
                File outDir;
                // Below API 8 the Pictures folder is built by hand from the storage root, because
                // getExternalStoragePublicDirectory is only available from that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    //noinspection deprecation
                    outDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Cute");
                } else {
                    outDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Cute");
                }
                // mkdirs creates any missing parents too. Its result is not checked, so a failure
                // shows up later as an IOException from the copy.
                if (!outDir.exists()) {
                	outDir.mkdirs();
                }
                String path = outDir.getAbsolutePath();
                if (path != null) {
                    path = Gallery98862.uniqueFileUri(path, filename, extension);
                }
                if (path != null) {
                	file_URI = Uri.parse(path);
                    if (file_URI != null) {
                    	outFile = new File(file_URI.getPath());
                    }
                }
                
                if (outFile != null) {
                    try {
                        // openFd reads the raw asset entry. On IOException the partial file is
                        // deleted and nothing is broadcast, but the URI is still returned, so
                        // callers check that the file exists.
                        Gallery98862.copyAsset(this.getResources().getAssets().openFd(photoPath), outFile);
                        // Asks the media scanner to index the new file, so it can be found in the
                        // MediaStore and in gallery apps.
                        this.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", file_URI));
                    } catch (IOException ex) {
						ex.printStackTrace();
						outFile.delete();
					}
                }
            }
        }
        
        return file_URI;
    }
    
    /**
     * Maps a position to an asset path under the gallery folder, using
     * R.array.Gallery98862_photo_files. The adapter's thumbnails come from a different array at
     * the same position. An empty entry gives "", and callers treat that as having no photo.
     */
    private String getPhotoPath(final int index) {
        String photoPath = "";
        
        String[] photoFiles = this.getResources().getStringArray(R.array.Gallery98862_photo_files);
        if (photoFiles[index] != "") {
            photoPath = "Gallery98862/gallery_651942_337735_98862/" + photoFiles[index];
        }
        
        return photoPath;
    }
    
    // Returns a file:// URI for a name in dirPath that does not exist yet, numbering it if needed
    private static String uniqueFileUri(String dirPath, final String fileName, final String extension) {
        String file = fileName + extension;
        File outputFile = new File(dirPath, file);
        
        int counter = 0;
        // Tries base+ext, then base1+ext, base2+ext and so on. For example, with wallpaper.jpg and
        // wallpaper1.jpg present, "wallpaper" and ".jpg" give wallpaper2.jpg.
        while (outputFile.exists()) {
            ++counter;
            file = fileName + counter + extension;
            outputFile = new File(dirPath, file);
        }
        
        return "file://" + dirPath + File.separator + file;
    }
    
    /**
     * Streams the asset to outFile in 8192-byte chunks until read returns -1. Both streams are
     * closed in finally, and any IOException is printed and rethrown so exportPhoto can delete the
     * partial file.
     */
    private static void copyAsset(final AssetFileDescriptor assetFileDescriptor, final File outFile) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        
        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(assetFileDescriptor.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(outFile));
            
            int nread;
            while ((nread = in.read(buffer)) != -1) {
                out.write(buffer, 0, nread);
            }
        } catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException ex2) {
                ex2.printStackTrace();
                throw ex2;
            }
        }
    }
    
    /**
     * Sets the photo at index as wallpaper. Below API 9, unless WallpaperCompat forces the
     * chooser, the asset stream goes straight to WallpaperManager. Otherwise the photo is
     * exported, given a MediaStore content URI and offered through an ATTACH_DATA ("Set picture
     * as") chooser.
     */
    private void setPhotoAs(final int index) {
        if (this.wallpaperSupported) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.isChooserForced()) {
                final String photoPath = this.getPhotoPath(index);
                if (photoPath != "") {
                    try (InputStream in = this.getResources().getAssets().open(photoPath)) {
                        this.wallpaperPending = true;
                        WallpaperManager.getInstance(this).setStream(in);
                        Analytics.logEvent("Photo", "Set as wallpaper", photoPath);
                        Analytics.logAction("Photo", "Set as wallpaper");
                    } catch (IOException ex) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
            else if (this.wallpaperSupported) {
                final String photoPath = this.getPhotoPath(index);
                if (photoPath != "") {
                    // Exports under the "wallpaper" name so the copy can be found in the
                    // MediaStore by its absolute path.
                    final Uri exportPhoto = this.exportPhoto(index, this.wallpaperSupported);
                    final File file = new File(exportPhoto.getPath());
                    final String absolutePath = file.getAbsolutePath();
                    Uri contentUri = null;
                    // Looks for an existing MediaStore row whose _data column equals the exported
                    // path, so a row left by an earlier export or the scanner is reused.
                    final Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { absolutePath }, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        final int id = cursor.getInt(cursor.getColumnIndex("_id"));
                        contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    }
                    else if (file.exists()) {
                        final ContentValues values = new ContentValues();
                        values.put("_data", absolutePath);
                        contentUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (contentUri != null) {
                        final Intent intent = new Intent("android.intent.action.ATTACH_DATA");
                        intent.setDataAndType(contentUri, "image/*");
                        intent.putExtra("mimeType", "image/*");
                        // The read and write grants let the receiving app open the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        final Intent chooser = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                        // The chooser is started with NEW_TASK, so the chosen app opens in its own
                        // task.
                        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Analytics.logEvent("Photo", "Set picture as", photoPath);
                        Analytics.logAction("Photo", "Set picture as");
                        try {
                            this.startActivity(chooser);
                        }
                        catch (ActivityNotFoundException ex) {
                            // If no app accepts ATTACH_DATA, WallpaperCompat's fallback screen is
                            // opened when one exists. Otherwise the asset is written directly with
                            // WallpaperManager, as on old API levels.
                            if (WallpaperCompat.hasFallbackHandler()) {
                                WallpaperCompat.openFallback(this);
                            }
                            else {
                                try {
                                    if (photoPath != "") {
                                        try (InputStream in = this.getResources().getAssets().open(photoPath)) {
                                            // Set before setStream so that the WALLPAPER_CHANGED
                                            // broadcast from this write triggers the success
                                            // toast.
                                            this.wallpaperPending = true;
                                            WallpaperManager.getInstance(this).setStream(in);
                                            Analytics.logEvent("Photo", "Set as wallpaper", photoPath);
                                            Analytics.logAction("Photo", "Set as wallpaper");
                                        }
                                        catch (IOException ex2) {
                                            this.wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                                catch (NullPointerException ex3) {}
                            }
                        }
                    }
                }
            }
        }
    }
    
	@Override
	protected final boolean isTitleBarEnabled() {
		return false;
	}

	@Override
	public final String[] getActivityClasses() {
    	return this.getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getScreenName() {
		return "Photo Index";
	}

	@Override
	protected final String getTitleText() {
		return this.getString(R.string.Gallery98862_activity_title);
	}

	@Override
	protected final boolean shouldShowInterstitial() {
		// Defers to the shared helper with the key "none" for this screen.
		return interstitialHelper.shouldShow(this, "none");
	}
	
	@Override
	protected final void setContentLayout() {
    	this.setContentView(R.layout.photo_index_main);
	}
	
    @Override
    public void onBackPressed() {
		super.onBackPressed();
	}
    
    /**
     * Handles the thumbnail context menu. Group 1 is "set as wallpaper" and group 3 is "share",
     * matching onCreateContextMenu, and the item id is the adapter position. An item id of -1
     * (RecyclerView.NO_POSITION) goes to the superclass.
     */
    @Override
    public boolean onContextItemSelected(final MenuItem menuItem) {
        boolean consumed = true;
        
        final int itemId = menuItem.getItemId();
        if (itemId != -1) {
            switch (menuItem.getGroupId()) {
                case 1:
                    if (this.wallpaperSupported) {
                        this.permissionRequestCode = 2;
                        // Kept in a field because the permission prompt is asynchronous and
                        // onRequestPermissionsResult needs the position afterwards.
                        this.selectedIndex = itemId;
                        
                        // The wallpaper path exports to public storage, so WRITE_EXTERNAL_STORAGE
                        // must be granted first. With it already granted, setPhotoAs runs at once.
                        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            // Shows an explanation dialog when the system says the user has
                            // refused before. Only the positive button goes on to the actual
                            // request.
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,"android.permission.WRITE_EXTERNAL_STORAGE")) {
                                final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                	@Override
                                	public final void onClick(final DialogInterface dialogInterface, final int which) {
	                                    switch (which) {
	                                        // Any other button just dismisses without asking for
	                                        // the permission.
	                                        case DialogInterface.BUTTON_POSITIVE:
	                                            ActivityCompat.requestPermissions(Gallery98862.this,new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, Gallery98862.this.permissionRequestCode);
	                                            break;
	                                        default:
	                                            break;
	                                    }
                                	}
                                };
                                new AlertDialog.Builder(this).setMessage(this.getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this,new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 2);
                            }
                        } else {
                            this.setPhotoAs(this.selectedIndex);
                        }
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (this.shareSupported) {
                    	Intent intent = null;
                        
                        if (this.shareSupported) {
                            intent = new Intent("android.intent.action.SEND");
                            intent.setType("image/jpeg");
                            
                            final String photoPath = this.getPhotoPath(itemId);
                            if (photoPath != "") {
                                // Sharing sends a content URI served by the app's
                                // FileAssetProvider for the asset path, so no export or storage
                                // permission is needed. The chooser replaces the plain SEND
                                // intent.
                                intent.putExtra("android.intent.extra.STREAM", Uri.parse("content://com.mivorio.dev337735.app651942.provider.FileAssetProvider/" + photoPath));
                                intent = Intent.createChooser(intent, this.getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        }
                        
                        if (intent != null) {
                            this.startActivity(intent);
                        }
                    }
                    break;
                default:
                    consumed = super.onContextItemSelected(menuItem);
                    break;
            }
        } else {
            consumed = super.onContextItemSelected(menuItem);
        }
        
        return consumed;
    }
    
    @Override
    public void onCreate(final Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
        // Registered before the layout is built, so a wallpaper change reported at any point while
        // this activity exists is caught.
        this.registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));
        
        if (menuIndex == -1) {
        	menuIndex = MenuNavigator.resolveIndex(this);
        }
        
        this.setupLayout();
        
        this.recyclerView = this.findViewById(R.id.recycler);
        if (this.recyclerView != null) {
            final WindowManager windowManager = (WindowManager)this.getSystemService("window");
            final Display defaultDisplay = windowManager.getDefaultDisplay();
            
            // A third of the shorter screen side is the starting cell size. For example, on a
            // 1000×1800 display min(333, 600) = 333, and 1000/333 gives 3 columns.
            final int min = Math.min(defaultDisplay.getWidth() / 3, defaultDisplay.getHeight() / 3);
            this.thumbnailSize = min;
            
            this.columnCount = defaultDisplay.getWidth() / min;
            // A leftover fraction adds a column, so cells shrink instead of leaving a gap. In the
            // example, 3 < 1000/333.0 ≈ 3.003 gives 4 columns, and the size becomes 1000/4 = 250.
            // On a 1080×1920 display the result stays at 3 columns of 360.
            if (this.columnCount < defaultDisplay.getWidth() / (double)this.thumbnailSize) {
                ++this.columnCount;
            }
            this.thumbnailSize = defaultDisplay.getWidth() / this.columnCount;
            
            this.recyclerView.setHasFixedSize(true);
            switch (this.layoutType) {
                default:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 0:
                    this.layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    this.layoutManager = new GridLayoutManager(this, this.columnCount);
                    break;
            }
            this.recyclerView.setLayoutManager(this.layoutManager);
            
            // Created after thumbnailSize is final, because each ThumbnailHolder reads it when
            // sizing its image view.
            this.adapter = new Gallery98862.PhotoAdapter(this);
            if (this.layoutType == 1) {
                this.recyclerView.addItemDecoration(new SpacingDecoration(this));
            }
            this.recyclerView.setAdapter(this.adapter);
        }
        
        // Loads the content-slot banner ad into the contentAdLayout view of the inflated layout.
        AdController.loadBanner(this, this.findViewById(R.id.contentAdLayout), AdConfig.Slot.CONTENT);
    }
    
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Skipping it would leak the receiver when the
        // activity is destroyed.
        this.unregisterReceiver(this.wallpaperReceiver);
    }
    
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
    }
    
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        switch (requestCode) {
            // Code 2 is the storage request started from the wallpaper menu item. It resumes that
            // action with the position saved in selectedIndex.
            case 2:
                // An empty result means the request was cancelled, and nothing happens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.setPhotoAs(this.selectedIndex);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
	
	/**
	 * Supplies one ThumbnailHolder per entry of R.array.Gallery98862_photo_index_files. The item
	 * count is that array's length, and each bind fetches the thumbnail through the shared
	 * ThumbnailCache.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter
	{
	    int fileArrayId;
	    String[] photoFiles;
	    private ThumbnailCache thumbnailCache;
	    private final LayoutInflater inflater;
	    private Context context;
	    Resources resources2;
	    
	    public PhotoAdapter(final Context context) {
	        this.thumbnailCache = null;
	        this.fileArrayId = R.array.Gallery98862_photo_index_files;
	        this.resources2 = Gallery98862.this.getResources();
	        this.photoFiles = this.resources2.getStringArray(this.fileArrayId);
	        this.context = context;
	        this.inflater = LayoutInflater.from(context);
	        this.thumbnailCache = ThumbnailCache.getInstance(context);
	    }
	    
		@Override
		public final int getItemCount() {
	        return this.photoFiles.length;
	    }
	    
		@Override
		public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
	        // The cast is valid because onCreateViewHolder only creates ThumbnailHolder instances.
	        final ThumbnailHolder thumbnailHolder = (ThumbnailHolder)viewHolder;
	        if (thumbnailHolder != null) {
	            if (thumbnailHolder.thumbnail != null) {
	                // The path is set as the view's tag before the cache lookup. On a cache hit
	                // the tag is cleared, so a non-null tag marks a thumbnail still waiting on its
	                // TagCheckedBitmapCallback.
	                final String assetPath = "Gallery98862/gallery_651942_337735_98862/" + this.photoFiles[position];
	                // The callback receives both the view and the path, so a bitmap that arrives
	                // late can be matched against the view's current tag.
	                final TagCheckedBitmapCallback callback = new TagCheckedBitmapCallback((PhotoView)thumbnailHolder.thumbnail, assetPath);
	                thumbnailHolder.thumbnail.setTag(assetPath);
	                final BitmapDrawable cached = this.thumbnailCache.get(assetPath, callback);
	                if (cached != null) {
	                    thumbnailHolder.thumbnail.setImageDrawable(cached);
	                    thumbnailHolder.thumbnail.setTag(null);
	                }
	            }
	        }
	    }
	    
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
	        // Each row is inflated from index_grid_entry without attaching it to the parent, as
	        // RecyclerView requires.
	        return new ThumbnailHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.index_grid_entry, viewGroup, false));
	    }
	    
		public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{
			ImageView thumbnail;
	        
	        /**
	         * Wires up the tap and long-press handlers and sizes the image view as a thumbnailSize
	         * square.
	         */
	        public ThumbnailHolder(final View itemView) {
	            super(itemView);
	            this.thumbnail = null;
	            
	            itemView.setOnClickListener(this);
	            
	            // The context menu listener is only attached when at least one menu action is
	            // available. With neither, a long press shows no menu.
	            if (Gallery98862.this.wallpaperSupported || Gallery98862.this.shareSupported) {
	                itemView.setOnCreateContextMenuListener(this);
	            }
	            
	            this.thumbnail = itemView.findViewById(R.id.thumbnail);
	            if (this.thumbnail != null) {
	                this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
	            }
	        }
	        
	        @Override
	        public final void onClick(final View view) {
	            // The position is read at click time rather than at bind time, so it stays correct
	            // after the list changes.
	            final int adapterPosition = this.getAdapterPosition();
	            try {
	                // The detail activity is looked up by name at run time. If the class cannot be
	                // found, the click does nothing.
	                final Class<?> contentClass = Class.forName("com.mivorio.dev337735.app651942.Gallery98862_Content");
	                final Intent intent = new Intent(Gallery98862.this, contentClass);
	                // An existing detail screen on the stack is reused rather than stacked again.
	                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	                // The detail screen receives the tapped position under "index_position".
	                intent.putExtra("index_position", adapterPosition);
	                ActivityLauncher.launch(Gallery98862.this, intent);
	            }
	            catch (ClassNotFoundException ex) {}
	        }
	        
	        @Override
	        public final void onCreateContextMenu(final ContextMenu contextMenu, final View view, final ContextMenu.ContextMenuInfo contextMenuInfo) {
	            // The position becomes the menu item id, and onContextItemSelected uses it to look
	            // up the photo.
	            final int adapterPosition = this.getAdapterPosition();
	            contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
	            if (Gallery98862.this.wallpaperSupported) {
	                contextMenu.add(1, adapterPosition, 0, R.string.photo_context_menu_wallpaper);
	            }
	            if (Gallery98862.this.shareSupported) {
	                contextMenu.add(3, adapterPosition, 0, R.string.photo_context_menu_share);
	            }
	        }
	    }
	}
	
    /**
     * Listens for WALLPAPER_CHANGED and shows a success toast only when this screen has a write
     * pending.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver
    {
        private WallpaperSetReceiver() {
        }

        @Override
        public final void onReceive(final Context context, final Intent intent) {
            // Clearing the flag after the toast means later wallpaper changes made by other apps
            // show no message.
            if (Gallery98862.this.wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                Gallery98862.this.wallpaperPending = false;
            }
        }
    }
}
