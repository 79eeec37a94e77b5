/*
 * Shows a swipeable pager of bundled asset photos, each page a PhotoViewerFragment built by the
 * nested adapter from three parallel string arrays of file names, titles and captions. The
 * activity keeps one captionsVisible flag, saved across recreation under "CaptionState". It pushes
 * the flag to visible pages while scrolling, and to every tracked page when the captions option
 * toggles. Wallpaper requests from either menu go through requestWritePermission, which calls
 * setPhotoAs once storage permission is held. setPhotoAs either streams the asset to
 * WallpaperManager or exports it, registers it with MediaStore and offers an ATTACH_DATA chooser;
 * share requests wrap a content URI for the asset in a chooser.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery98862_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {
    /**
     * Static, so one helper and its state are shared by every instance of this activity and
     * outlive each one.
     */
    private static MivorioActivity.InterstitialHelper adHelper = new MivorioActivity.InterstitialHelper();
    int lastIndex = -1;
    PhotoPagerAdapter pagerAdapter;
    /**
     * Set to 2 by requestWritePermission and read back by the rationale dialog's positive button;
     * onRequestPermissionsResult only acts on code 2.
     */
    private int permissionRequestCode;
    /**
     * When true, onCreate opens the page given by the launching intent's index_position extra.
     */
    private boolean restoreIndex = true;
    /**
     * Read once when the activity is constructed; it hides the wallpaper menu entries and gates
     * every path in setPhotoAs.
     */
    private boolean wallpaperSupported = !ShareIntents.isWallpaperDisabled();
    private boolean shareSupported = true;
    /**
     * Starting caption state when nothing was saved; when false, onCreateOptionsMenu also removes
     * the captions toggle.
     */
    private boolean defaultCaptions = true;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
    /**
     * Raised just before a direct WallpaperManager.setStream so the WALLPAPER_CHANGED broadcast
     * that follows shows a toast; lowered on failure or once the toast is shown.
     */
    private boolean wallpaperPending = false;
    /**
     * Field initializers run in source order, so defaultCaptions must stay declared above this
     * line or this would copy its default false.
     */
    private boolean captionsVisible = this.defaultCaptions;
    PhotoViewPager viewPager;
    /**
     * Assigned in onCreate before the adapter is attached, so pages created by getItem receive the
     * instance from AdManager.getInstance rather than this initial null.
     */
    private AdManager adManager = null;
    
    /**
     * Toasts only while wallpaperPending is set, so wallpaper changes made elsewhere stay silent;
     * clearing the flag limits it to one toast per request.
     */
    private final class WallpaperSetReceiver extends BroadcastReceiver {
        private WallpaperSetReceiver() {
        }
        
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
       
    /**
     * Besides building pages, it records each live page under its position so the captions toggle
     * can reach pages other than the current one.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Weak references let the fragment manager discard pages without this map keeping them
         * alive; destroyItem clears entries but never removes them, so a looked-up reference may
         * return null.
         */
        Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();
        
        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        
        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // Clearing the reference after the page is torn down makes the captions loop in
            // onOptionsItemSelected skip this position.
            super.destroyItem(container, position, object);
            WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(Integer.valueOf(position));
            if (fragmentRef != null) {
                fragmentRef.clear();
            }
        }
        
        @Override
        public final int getCount() {
            // The page count comes from the file array alone, so the titles and captions arrays
            // must be at least as long or getItem indexes past their end.
            return getResources().getStringArray(R.array.Gallery98862_photo_files).length;
        }
        
        @Override
        public final Fragment getItem(int position) {
            PhotoViewerFragment fragment = null;
            Resources resources = getResources();
            if (resources != null) {
                String[] files = resources.getStringArray(R.array.Gallery98862_photo_files);
                String[] titles = resources.getStringArray(R.array.Gallery98862_photo_titles);
                String[] captions = resources.getStringArray(R.array.Gallery98862_photo_captions);
                if ((files != null) && (titles != null) && (captions != null)) {
                    // Caption state and adManager are captured at creation; later changes reach
                    // the page only through setCaptionsVisible. The path prefix must match
                    // getPhotoPath so the shown, shared and exported images are the same file.
                    fragment = PhotoViewerFragment.newInstance("Gallery98862/gallery_651942_337735_98862/" + files[position],
                            titles[position],
                            captions[position],
                            captionsVisible,
                            adManager);
                }
            }
            return fragment;
        }
        
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns the fragment already attached for this position or asks
            // getItem for a new one; updateFragment also calls this, which keeps the
            // weak-reference map current.
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                // The cast relies on getItem only ever producing PhotoViewerFragment pages.
                PhotoViewerFragment fragment = (PhotoViewerFragment)item;
                WeakReference<Fragment> fragmentRef = this.fragmentRefs.get(Integer.valueOf(position));
                if (fragmentRef != null) {
                    fragmentRef.clear();
                }
                // Any older reference for this position is cleared first and then replaced, so
                // each position maps to its latest fragment.
                this.fragmentRefs.put(Integer.valueOf(position), new WeakReference<Fragment>(fragment));
            }
            return item;
        }
    }

    @Override
    protected final boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * During a drag the current page and the next one can both be on screen, so both get the
     * current caption state; updateFragment's bounds check drops position+1 past the end, e.g.
     * with 5 pages and position 4, index 5 is ignored.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateFragment(position, captionsVisible, false);
        updateFragment(position+1, captionsVisible, false);
    }

    @Override
    public final void onPageSelected(int position) {
        viewPager.activeView = null;
        updateFragment(position, captionsVisible, false);
    }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() {
        return "Photo";
    }

    @Override
    protected final String getTitleText() {
        return getString(R.string.Gallery98862_activity_title);
    }

    @Override
    protected final boolean shouldShowInterstitial() {
        return adHelper.shouldShow(this, "none");
    }

    @Override
    protected final void setContentLayout() {
        setContentView(R.layout.photo_main);
    }

    /**
     * Swaps the two unpinned detail themes for their pinned counterparts and passes any other
     * theme through unchanged.
     */
    @Override
    public final int getThemeResId() {
        int themeId = super.getThemeResId();
		 if(themeId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            themeId = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if(themeId == R.style.DetailOverrides_UnpinnedNoImage) {
            themeId = R.style.DetailOverrides_PinnedNoImage;
        }
        return themeId;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Group ids match those added in onCreateContextMenu: 1 is wallpaper and 3 is share; group 2
     * is consumed with no action. A share that yields no intent still reports the item as handled.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean consumed = true;
        int index = this.viewPager.getCurrentItem();
        if (index != -1) {
            switch (item.getGroupId()) {
                case 1 :
                    if (this.wallpaperSupported) {
                        requestWritePermission();
                        break;
                    }
                    break;
                case 2 :
                    break;
                case 3 :
                    if (this.shareSupported) {
                        Intent shareIntent = createShareIntent(index);
                        if (shareIntent != null) {
                            startActivity(shareIntent);
                            break;
                        }
                    }
                    break;
                default :
                    consumed = super.onContextItemSelected(item);
                    break;
            }
        } else {
            consumed = super.onContextItemSelected(item);
        }
        return consumed;
    }

    /**
     * Order matters here: setupLayout precedes findViewById, the caption flag is restored and
     * adManager fetched before the adapter exists, so the first pages are built with both.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setupLayout();

        if (savedInstanceState != null) {
            // A bundle without the key falls back to captions shown.
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsVisible = this.defaultCaptions;
        }

        this.adManager = AdManager.getInstance(this);

        // Registration here is paired with unregisterReceiver in onDestroy; unregistering a
        // receiver that was never registered throws IllegalArgumentException, so the two must stay
        // balanced.
        this.registerReceiver(this.wallpaperReceiver, new IntentFilter("android.intent.action.WALLPAPER_CHANGED"));

        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.viewPager = findViewById(R.id.pager);

        // Converts 16dp to pixels for the current screen, e.g. a density of 2.0 gives a 32-pixel
        // gap between pages.
        this.viewPager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.setOnPageChangeListener(this);

        if (this.restoreIndex) {
            int index;
            Bundle extras = getIntent().getExtras();
            // With no extras, or no index_position extra, index stays -1 and the pager keeps its
            // default first page.
            if (extras != null) {
                index = extras.getInt("index_position", -1);
            } else {
                index = -1;
            }
            if (index != -1) {
                this.viewPager.showPage(index, false);
            }
        }

    	AdController.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Slot.CONTENT);
    }

    /**
     * Group ids 1 and 3 here are what onContextItemSelected switches on to tell wallpaper from
     * share.
     */
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (this.wallpaperSupported) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (this.shareSupported) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    /**
     * Items in the inflated menu are removed when their feature is off; share is added in code
     * with id R.id.share so onOptionsItemSelected matches it like an inflated item.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.defaultCaptions) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperSupported) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareSupported) {
            MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if(shareItem!= null) {
            	shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            	if(shareItem!= null) {
            		shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            		shareItem.setIcon(R.drawable.ic_share_black_24dp);
            	}
            }
            
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }
    
    /**
     * The captions toggle flips the shared flag, updates the current page with updateAll true,
     * then sets the other tracked pages with updateAll false; pages created later read the flag in
     * getItem.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case R.id.captions :
                this.captionsVisible = !this.captionsVisible;
                int position = this.viewPager.getCurrentItem();
                updateFragment(position, this.captionsVisible, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    PhotoViewerFragment fragment = null;
                    WeakReference<Fragment> fragmentRef = this.pagerAdapter.fragmentRefs.get(Integer.valueOf(i));
                    if (fragmentRef != null) {
                        fragment = (PhotoViewerFragment) fragmentRef.get();
                    }
                    // Skips the current page, which was already updated above, and positions whose
                    // fragment was cleared or collected.
                    if (!(i == position || fragment == null)) {
                        fragment.setCaptionsVisible(this.captionsVisible, false);
                    }
                }
                break;
            case R.id.set_as_wallpaper :
                requestWritePermission();
                break;
            case R.id.share :
                startActivity(createShareIntent(this.viewPager.getCurrentItem()));
                break;
            default :
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    protected void onPause() {
        super.onPause();
        
    }

    /**
     * Only the first grant result is checked because requestWritePermission asks for a single
     * permission; on denial nothing happens.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setPhotoAs(viewPager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * The flag is set before calling super so any page restored during that call can already see
     * it; a missing key means captions shown.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);

    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Saved here and read back in onCreate and onRestoreInstanceState under the same
     * "CaptionState" key.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("CaptionState", this.captionsVisible);
        }
    }

    protected void onStart() {
        super.onStart();

    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Three outcomes: permission already held calls setPhotoAs at once; a needed rationale shows a
     * dialog whose OK button requests it; otherwise it is requested directly. A grant returns
     * through onRequestPermissionsResult, which calls setPhotoAs for the page current at that
     * moment.
     */
    private void requestWritePermission() {
        this.permissionRequestCode = 2;
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery98862_Content.this,
                                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                        Gallery98862_Content.this.permissionRequestCode);
                                break;
                            default:
                                break;
                        }
                    }
                };
                new AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
            return;
        }
        setPhotoAs(this.viewPager.getCurrentItem());
    }

    private Uri exportPhoto(int index, boolean forWallpaper) {
        String assetPath = getPhotoPath(index);
        Uri dstUri = null;
        if (assetPath != "") {
            Uri srcUri = Uri.parse(assetPath);
            if (srcUri != null) {
                String lastSegment = srcUri.getLastPathSegment();
                String ext = lastSegment.substring(lastSegment.lastIndexOf("."));
                String fileName = lastSegment;
                if (forWallpaper) {
                    fileName = "wallpaper";
                    if (lastSegment == null || "".equals(lastSegment)) {
                        ext = ".jpg";
                    } else {
                        ext = lastSegment.substring(lastSegment.lastIndexOf("."));
                        fileName = "wallpaper";
                    }
                } else if (lastSegment == null || "".equals(lastSegment)) {
                    fileName = "image";
                    ext = ".jpg";
                }
                File dir;
                // The public-directory call needs API level 8; older builds assemble the same
                // Pictures/Cute path from the storage root by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Cute");
                } else {
                    dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Cute");
                }
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File tgtFile = null;
                String path = dir.getAbsolutePath();
                if (path != null) {
                    lastSegment = uniqueFileUri(path, fileName, ext);
                } else {
                    lastSegment = null;
                }
                if (lastSegment != null) {
                    dstUri = Uri.parse(lastSegment);
                    if (dstUri != null) {
                        tgtFile = new File(dstUri.getPath());
                    }
                }

                if (tgtFile != null) {
                    try {
                        // openFd reads an asset through a file descriptor, which requires the
                        // asset to be stored uncompressed; any IOException during the copy deletes
                        // the partly written target.
                        copyAsset(getResources().getAssets().openFd(assetPath), tgtFile);

                        // Ask the media scanner to index the new file.
                        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", dstUri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        tgtFile.delete();
                    }
                }
            }
        }
        return dstUri;
    }

    /**
     * Probes name+extension, then name1+extension, name2+extension and so on until no file exists,
     * e.g. image.jpg taken and image1.jpg taken yields image2.jpg; the count goes before the
     * extension.
     */
    private static String uniqueFileUri(String dirPath, String fileName, String extension) {
        int counter = 0;
        String file = fileName + extension;
        File tgtFile = new File(dirPath, file);
        while (tgtFile.exists()) {
            counter = counter + 1;
            file = fileName + counter + extension;
            tgtFile = new File(dirPath, file);
        }
        return "file://" + dirPath + File.separator + file;
    }

    /**
     * Ignores indexes outside the adapter's range; instantiateItem returns the live page or builds
     * one, and also refreshes the adapter's weak-reference map.
     */
    private void updateFragment(int index, boolean captionsVisible, boolean updateAll) {
        if (index >= 0 && index < this.pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) this.pagerAdapter.instantiateItem(viewPager, index);
            if (fragment != null) {
                fragment.setCaptionsVisible(captionsVisible, updateAll);
            }
        }
    }

    /**
     * Copies in 8 KB chunks until read returns -1; both streams are closed in finally, and
     * failures are printed and rethrown to the caller.
     */
    private static void copyAsset(AssetFileDescriptor srcAsset, File tgtFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            byte[] buf = new byte[8192];
            in = new BufferedInputStream(srcAsset.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(tgtFile));
            while (true) {
                int read = in.read(buf);
                if (read != -1) {
                    out.write(buf, 0, read);
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e3) {
                e3.printStackTrace();
                throw e3;
            }
        }
        
    }
    
    /**
     * Builds an ACTION_SEND for image/jpeg whose stream is a content URI made of the provider
     * authority plus the asset path, wrapped in a chooser; returns null when sharing is off or the
     * index has no photo.
     */
    private Intent createShareIntent(int index) {
        Intent intent = null;
        if (this.shareSupported) {
            Uri uri = null;
            Intent intent2 = null;
            if (this.shareSupported) {
                intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("image/jpeg");
                String path = getPhotoPath(index);
                if (path != "") {
                    uri = Uri.parse("content://com.mivorio.dev337735.app651942.provider.FileAssetProvider/" + path);
                }
                if (uri != null) {
                    intent2.putExtra("android.intent.extra.STREAM", uri);
                } else {
                    intent2 = null;
                }
            }
            if (intent2 != null) {
                return Intent.createChooser(intent2, getString(R.string.share_using));
            }
        }
        return intent;
    }

    /**
     * Returns the empty string for an index outside the files array or an empty entry, which every
     * caller treats as no photo.
     */
    private String getPhotoPath(int index) {
        String[] files = getResources().getStringArray(R.array.Gallery98862_photo_files);
        if (index < 0 || index >= files.length || files[index] == "") {
            return "";
        }
        return "Gallery98862/gallery_651942_337735_98862/" + files[index];
    }

    /**
     * Below Gingerbread, unless WallpaperCompat forces the chooser, the asset is streamed straight
     * to WallpaperManager. Otherwise it is exported, matched to or added as a MediaStore row, and
     * offered through an ATTACH_DATA chooser, with a direct setStream or
     * WallpaperCompat.openFallback when no activity can take it.
     */
    private void setPhotoAs(int index) {
        Uri contentUri;
        Uri fileUri;
        if (this.wallpaperSupported) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.isChooserForced()) {
                String path = getPhotoPath(index);
                if (path != "") {
                    try (InputStream imageStream = getResources().getAssets().open(path)) {
                        // Raised before setStream so the WALLPAPER_CHANGED broadcast it triggers
                        // produces the success toast.
                        this.wallpaperPending = true;
                        WallpaperManager.getInstance(this).setStream(imageStream);
                        Analytics.logEvent("Photo", "Set as wallpaper", path);
                        Analytics.logAction("Photo", "Set as wallpaper");
                        return;
                    } catch (IOException e3) {
                        this.wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            } else if (this.wallpaperSupported) {
                String path = getPhotoPath(index);
                if (path != "") {
                    contentUri = null;
                    fileUri = exportPhoto(index, this.wallpaperSupported);
                    File imageFile = new File(fileUri.getPath());
                    String imagePath = imageFile.getAbsolutePath();
                    // Looks for an existing MediaStore row whose _data column equals the exported
                    // file's absolute path, so repeated exports of the same file reuse its row.
                    Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{imagePath}, null);
                    if (cursor == null || !cursor.moveToFirst()) {
                        if (imageFile.exists()) {
                            ContentValues values = new ContentValues();
                            values.put("_data", imagePath);
                            // A new row is inserted only when none matched and the export actually
                            // produced a file; otherwise contentUri stays null and nothing is
                            // launched.
                            contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                    } else {
                        // Appends the row id to the images collection URI, e.g. id 42 gives the
                        // collection URI followed by /42.
                        contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (contentUri != null) {
                        Intent intent2 = new Intent("android.intent.action.ATTACH_DATA");
                        intent2.setDataAndType(contentUri, "image/*");
                        intent2.putExtra("mimeType", "image/*");
                        // The grant flags let whichever app the user picks open the MediaStore
                        // URI.
                        intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        Intent intent = Intent.createChooser(intent2, getString(R.string.set_as_chooser_title));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Analytics.logEvent("Photo", "Set picture as", path);
                        Analytics.logAction("Photo", "Set picture as");
                        try {
                            startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException e4) {
                            // When no activity accepts ATTACH_DATA, the wallpaper is set directly
                            // unless WallpaperCompat reports its own fallback handler, in which
                            // case that handler is opened instead.
                            if (!WallpaperCompat.hasFallbackHandler()) {
                            	try {
                                    if (path != "") {
                                        try (InputStream imageStream = getResources().getAssets().open(path)) {
                                            this.wallpaperPending = true;
                                            WallpaperManager.getInstance(this).setStream(imageStream);
                                            Analytics.logEvent("Photo", "Set as wallpaper", path);
                                            Analytics.logAction("Photo", "Set as wallpaper");
                                        } catch (IOException e6) {
                                            this.wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                    return;
                                } catch (NullPointerException e5) {
                                    return;
                                }
                            }
                            WallpaperCompat.openFallback(this);
                            return;
                        }
                    }
                    return;
                }
                return;
            } else {
                return;
            }
        }
    }
}
