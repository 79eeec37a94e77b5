/*
 * A Parcelable with no fields, so it only has to cross the parcel boundary inside broadcasts:
 * writing emits nothing and reading builds a fresh empty item.
 */
package com.mivorio.dev337735.app651942;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of the audio service, as its broadcasts carry it. That service is not in this program.
 */
public class AudioItem implements Parcelable {
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel source) {
            // Reads nothing, mirroring writeToParcel, so the parcel position stays where the
            // caller expects.
            return new AudioItem();
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
