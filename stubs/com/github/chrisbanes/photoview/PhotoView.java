// Stand-in for the PhotoView library (com.github.chrisbanes), which no registry here serves: a
// plain ImageView without pinch zoom. The app only creates it from layouts and sets its image.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Unlike the library class, no zoom methods such as setScale exist here.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
