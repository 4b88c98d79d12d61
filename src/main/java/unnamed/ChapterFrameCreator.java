/*
 * Rebuilds a ChapterFrame from a Parcel through its Parcel constructor, and makes empty
 * ChapterFrame arrays of the asked size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.ChapterFrame;

public final class ChapterFrameCreator implements Parcelable.Creator<ChapterFrame> {
    @Override
    public ChapterFrame createFromParcel(Parcel parcel) {
        return new ChapterFrame(parcel);
    }

    @Override
    public ChapterFrame[] newArray(int i) {
        return new ChapterFrame[i];
    }
}
