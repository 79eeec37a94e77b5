package com.mivorio.dev337735.app651942;

import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.d.a {
    @Override
    public final void a(f_2 builder) {
        // PREFER_ARGB_8888 costs 4 bytes per pixel, so 1000×1000 takes about 4 MB.
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
