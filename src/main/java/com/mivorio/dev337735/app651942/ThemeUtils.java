/*
 * Reads single values from the current theme and measures the screen. Most readers put the
 * attribute id into the shared one-element attrArray, pass it to obtainStyledAttributes, read
 * index 0 and recycle the TypedArray. A null context or a Resources.NotFoundException becomes a
 * fallback value, 0 or 1 for the aspect ratio. The public get methods delegate to these readers;
 * the display methods query the WindowManager directly and throw below Ice Cream Sandwich.
 */
package com.mivorio.dev337735.app651942;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * Static methods for reading theme values
 */
public final class ThemeUtils {
    private static final int[] cardAttrs = new int[]{R.attr.cardBackgroundColor};
    private static final int[] colorBackgroundAttrs = new int[]{android.R.attr.colorBackground};

    // used as input to the reader functions
    private static final int[] attrArray = new int[1];

    // per-thread TypedValue holder
    private static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();

    /**
     * Reads feature_aspect_ratio as a fraction with base and parent base 1, so "150%" gives 1.5
     * and "50%p" gives 0.5; an unset attribute, a null context or a missing resource gives 1.
     */
    public static float getFeatureAspectRatio(Context context) {
        float r = 1;
        if (context != null) {
            // Index 0 is overwritten right before each obtainStyledAttributes call, so the array
            // carries exactly one attribute for the duration of that call.
            attrArray[0] = R.attr.feature_aspect_ratio;
            try {
                TypedArray attr = context.obtainStyledAttributes(attrArray);
                r = attr.getFraction(0, 1, 1, 1);
                attr.recycle();
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return r;
    }

    public static int getColorAttr(Context context, int attrId) {
        return readColorAttr(context, attrId);
    }

    public static int getToolbarTextColor(Toolbar toolbar) {
        // Reading through the toolbar's own context picks up any theme overlay applied to the
        // toolbar; a null toolbar gives 0.
        return toolbar != null ? readColorAttr(toolbar.getContext(), android.R.attr.textColorPrimary) : 0;
    }

    public static int getIntAttr(Context context, int attrId) {
        return readIntAttr(context, attrId);
    }

    public static int getToolbarPrimaryTextColor(Toolbar toolbar) {
        // Reads the same attribute through the same context as getToolbarTextColor, so the two
        // methods return equal values.
        return toolbar != null ? readColorAttr(toolbar.getContext(), android.R.attr.textColorPrimary) : 0;
    }

    /**
     * Returns whether this context is wider than it is tall (landscape orientation).
     */
    public static boolean isLandscape(Context context) {
        // An Activity is measured by its window's display size, other contexts by their resource
        // display metrics, and a null context by the system metrics; equal sides count as
        // portrait, so 1080 by 1080 gives false while 1920 by 1080 gives true.
        if (context instanceof Activity) {
            Point size = new Point();
            ((Activity) context).getWindowManager().getDefaultDisplay().getSize(size);
            return size.x > size.y;

        } else if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels > dm.heightPixels;

        } else {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            return dm.widthPixels > dm.heightPixels;

        }

    }

    public static int getResourceIdAttr(Context context, int attrId) {
        return readResourceIdAttr(context, attrId);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Point getRealDisplaySize(Context context) {
        // Below API 14 this throws RuntimeException instead of returning a size; context must not
        // be null, because it is dereferenced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            Point size = new Point();
            try {
                // getRealSize exists from API 17, so on APIs 14 to 16 the NoSuchMethodError path
                // falls back to getWidth and getHeight, which can leave out system decoration such
                // as the navigation bar.
                display.getRealSize(size);
            } catch (NoSuchMethodError ignored) {
                size.set(display.getWidth(), display.getHeight());
            }
            return size;
        } else {
            throw new RuntimeException("Unsupported Android version.");
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static int getRealDisplayHeight(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            int px;
            try {
                Point size = new Point();
                display.getRealSize(size);
                px = size.y;
            } catch (NoSuchMethodError ignored) {
                // Uses the same fallback as getRealDisplaySize, but keeps only the height.
                px = display.getHeight();
            }
            return px;
        } else {
            throw new RuntimeException("Unsupported Android version.");
        }
    }

    public static int readResourceIdAttr(Context context, int attrId) {
        int r = 0;
        // An attrId of 0 counts as no attribute and returns 0 without touching the theme;
        // getResourceId also yields 0 when the attribute is unset or is not a reference.
        if (context != null && attrId != 0) {
            attrArray[0] = attrId;
            try {
                TypedArray attr = context.obtainStyledAttributes(attrArray);
                r = attr.getResourceId(0, 0);
                attr.recycle();
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return r;
    }

    public static String getResourceUri(Context context, int resourceId) {
        if (context != null) {
            Resources resources = context.getResources();
            try {
                return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                        resources.getResourcePackageName(resourceId) + '/' +
                        resources.getResourceTypeName(resourceId) + '/' +
                        resources.getResourceEntryName(resourceId);
            } catch (Resources.NotFoundException e) {
                // An unknown id is logged only when WARN is enabled for the ThemeUtils tag, and
                // then null is returned, just as for a null context.
                if (Log.isLoggable("ThemeUtils", Log.WARN)) {
                    Log.w("ThemeUtils", "No resource " + resourceId, e);
                }
            }
        }
        return null;
    }

    public static String getThemeAttrString(Context context, int attrId) {
        String r = null;
        if (context != null && attrId != 0) {
            Resources.Theme theme = context.getTheme();
            TypedValue tv = new TypedValue();
            // resolveRefs set to true follows references through to the final value; a false
            // result, an attrId of 0 or a null context all leave null.
            if (theme.resolveAttribute(attrId, tv, true)) {
                // Values without text, such as a plain colour, have a null string and also give
                // null.
                if (tv.string != null) {
                    r = tv.string.toString();
                }
            }
        }
        return r;
    }

    private static int readColorAttr(Context context, int attrId) {
        int r = 0;
        if (context != null) {
            attrArray[0] = attrId;
            try {
                TypedArray attr = context.obtainStyledAttributes(attrArray);
                // A colour state list yields its default colour; the fallback 0, used for a null
                // context, an unset attribute or a missing resource, equals fully transparent
                // black, so callers cannot tell a missing colour from a transparent one.
                r = attr.getColor(0, 0);
                attr.recycle();
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return r;
    }

    private static int readIntAttr(Context context, int attrId) {
        int r = 0;
        if (context != null) {
            attrArray[0] = attrId;
            try {
                TypedArray attr = context.obtainStyledAttributes(attrArray);
                // An unset attribute, a null context and a missing resource all give 0.
                r = attr.getInt(0, 0);
                attr.recycle();
            } catch (Resources.NotFoundException ignored) {
            }
        }
        return r;
    }
}
