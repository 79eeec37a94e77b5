/*
 * Each page is built from its arguments bundle. newInstance stores the asset path, title, caption
 * and caption visibility there, and onCreateView reads them to fill the layout and start a
 * background load of the photo. The caption flag is written back to the bundle on every toggle, so
 * a view rebuilt after the page scrolls away and back shows the current state. adManager is held
 * only in a field that newInstance sets, not in the bundle.
 */
package com.mivorio.dev337735.app651942;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the detail screen: the photo with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_ASSET_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";

    private AdManager adManager;
    private View captionPanel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, AdManager adManager) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        fragment.adManager = adManager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);

        String assetPath = args.getString(ARG_ASSET_PATH);
        PhotoView photo = (PhotoView) view.findViewById(R.id.photo);
        // The view is tagged with its asset path before the load starts, and the callback receives
        // the same path along with the view.
        photo.setTag(assetPath);
        BitmapLoader.load(getActivity(), assetPath, new TagCheckedBitmapCallback(photo, assetPath));
        // Long-pressing the photo opens a context menu for this page.
        registerForContextMenu(photo);

        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(ARG_CAPTION));
        // Kept in a field so setCaptionsVisible can reach the panel after the view is built.
        captionPanel = view.findViewById(R.id.caption_panel);
        captionPanel.setBackgroundDrawable(GradientDrawableCache.getGradientDrawable());
        // Hidden panels use GONE, so they take up no layout space.
        captionPanel.setVisibility(args.getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared along with the view; until onCreateView runs again, toggles only update the
        // bundle.
        captionPanel = null;
    }

    /**
     * Shows or hides the captions. With updateAll, the page being looked at, hiding fades them out.
     */
    public void setCaptionsVisible(boolean visible, boolean updateAll) {
        // Written first, even when there is no view, so the next onCreateView uses the new state.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        if (captionPanel == null) {
            return;
        }
        // Stops any fade still in progress before the new visibility is applied.
        captionPanel.clearAnimation();
        if (visible) {
            captionPanel.setVisibility(View.VISIBLE);
        } else if (updateAll && captionPanel.getVisibility() == View.VISIBLE) {
            // Only a visible panel on the page in view fades, from alpha 1 to 0 over the
            // platform's short animation time; the listener hides the panel when the fade ends.
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
            fadeOut.setAnimationListener(new HideOnAnimationEndListener(captionPanel));
            captionPanel.startAnimation(fadeOut);
        } else {
            // Other pages, and a panel that is already hidden, switch to GONE at once without
            // animation.
            captionPanel.setVisibility(View.GONE);
        }
    }
}
