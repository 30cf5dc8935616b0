/*
 * Immutable ID3 APIC frame that holds an attached picture with its MIME type, description and
 * picture type. It can be written to a MetadataWriter, compared by value and sent through a
 * Parcel. The Parcel constructor reads the fields in the order writeToParcel writes them:
 * mimeType, description, pictureType, then the picture bytes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApicFrame extends Id3Frame {

   public final String description;
   public final byte[] pictureData;
   public final int pictureType;
   public final String mimeType;
   public static final Parcelable.Creator<ApicFrame> CREATOR = new ParcelCreator(2);

   @Override
   public void writeMetadata(MetadataWriter writer) {
      byte[] data = this.pictureData;
      // Only the picture type and the bytes reach the writer; mimeType and description are not
      // passed.
      writer.write(this.pictureType, data);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null) {
         return false;
      } else if (ApicFrame.class != other.getClass()) {
         return false;
      } else if (this.pictureType != ((ApicFrame) other).pictureType) {
         return false;
      } else {
         // Two frames are equal only when picture type, MIME type, description and byte content
         // all match; the arrays are compared by contents, not by identity.
         return !AudioUtil.equal(this.mimeType, ((ApicFrame) other).mimeType) ? false : (!AudioUtil.equal(this.description, ((ApicFrame) other).description) ? false : Arrays.equals(this.pictureData, ((ApicFrame) other).pictureData));
      }
   }

   @Override
   public int hashCode() {
      // Hashes the same four fields that equals uses, counting a null string as 0, so equal frames
      // get equal hashes; 527 is 17 * 31.
      int result = (527 + pictureType) * 31;
      result = (result + (mimeType != null ? mimeType.hashCode() : 0)) * 31;
      result = (result + (description != null ? description.hashCode() : 0)) * 31;
      return Arrays.hashCode(pictureData) + result;
   }

   @Override
   public String toString() {
      return id + ": mimeType=" + mimeType + ", description=" + description;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(this.mimeType);
      dest.writeString(this.description);
      dest.writeInt(this.pictureType);
      dest.writeByteArray(this.pictureData);
   }

   public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
      super("APIC");
      this.mimeType = mimeType;
      this.description = description;
      this.pictureType = pictureType;
      this.pictureData = pictureData;
   }

   /**
    * The read order must match writeToParcel exactly, or values end up in the wrong fields.
    */
   public ApicFrame(Parcel parcel) {
      super("APIC");
      this.mimeType = parcel.readString();
      this.description = parcel.readString();

      this.pictureType = parcel.readInt();

      this.pictureData = parcel.createByteArray();
   }
}
