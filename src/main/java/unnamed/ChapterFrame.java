/*
 * Parcelable ID3 chapter frame tagged "CHAP", holding a chapter id, start and end offsets and
 * times, and nested sub-frames. The Parcel constructor reads fields in the order writeToParcel
 * writes them, so changing one side alone breaks unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ChapterFrame extends Id3Frame {
    public static final Parcelable.Creator<ChapterFrame> CREATOR = new MetadataCreator(9);
    public final String chapterId;
    public final int startOffset;
    public final int endOffset;
    public final long startTime;
    public final long endTime;
    public final Id3Frame[] subFrames;

    public ChapterFrame(Parcel parcel) {
        super("CHAP");
        String string = parcel.readString();
        int i = AudioUtil.API_LEVEL;
        this.chapterId = string;
        this.startOffset = parcel.readInt();
        this.endOffset = parcel.readInt();
        this.startTime = parcel.readLong();
        this.endTime = parcel.readLong();
        int readInt = parcel.readInt();
        // The count written before the sub-frames sizes the array, then each element is read with
        // Id3Frame's class loader.
        this.subFrames = new Id3Frame[readInt];
        for (int i2 = 0; i2 < readInt; i2++) {
            this.subFrames[i2] = (Id3Frame) parcel.readParcelable(Id3Frame.class.getClassLoader());
        }
    }


    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class cls = obj.getClass();
            if (ChapterFrame.class == cls) {
                ChapterFrame chapterFrame = (ChapterFrame) obj;
                // Sub-frames are compared element by element through Arrays.equals, and the exact
                // class check admits only ChapterFrame instances.
                return this.startOffset == chapterFrame.startOffset && this.endOffset == chapterFrame.endOffset && this.startTime == chapterFrame.startTime && this.endTime == chapterFrame.endTime && AudioUtil.areEqual(this.chapterId, chapterFrame.chapterId) && Arrays.equals(this.subFrames, chapterFrame.subFrames);
            }
        }
        return false;
    }

    public final int hashCode() {
        // 527 is 17 × 31. The times are cast to int, which keeps their low 32 bits, and subFrames
        // are left out. Equal frames still hash alike. Example: all zeros and a null id give 527 ×
        // 31^4.
        int result = (((((((this.startOffset + 527) * 31) + this.endOffset) * 31) + ((int) this.startTime)) * 31) + ((int) this.endTime)) * 31;
        String str = this.chapterId;
        return result + (str != null ? str.hashCode() : 0);
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.chapterId);
        parcel.writeInt(this.startOffset);
        parcel.writeInt(this.endOffset);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        Id3Frame[] frames = this.subFrames;
        parcel.writeInt(frames.length);
        for (Id3Frame frame : frames) {
            parcel.writeParcelable(frame, 0);
        }
    }

    public ChapterFrame(String chapterId, int startOffset, int endOffset, long startTime, long endTime, Id3Frame[] id3FrameArr) {
        super("CHAP");
        this.chapterId = chapterId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.startTime = startTime;
        this.endTime = endTime;
        // The array is stored as passed, so later changes by the caller show in this frame.
        this.subFrames = id3FrameArr;
    }
}
