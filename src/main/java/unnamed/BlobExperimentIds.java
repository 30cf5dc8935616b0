/*
 * Value type pairing a clear and an encrypted byte blob; equality, hashing and the string form all
 * work on array contents rather than array identity.
 */
package unnamed;

import java.util.Arrays;

public final class BlobExperimentIds extends ExperimentIds {
   public final byte[] clearBlob;
   public final byte[] encryptedBlob;

   public BlobExperimentIds(byte[] clear, byte[] encrypted) {
      clearBlob = clear;
      encryptedBlob = encrypted;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj != this) {
         if (obj instanceof ExperimentIds) {
             ExperimentIds ids = (ExperimentIds)obj;
             BlobExperimentIds other = (BlobExperimentIds)ids;
             // Arrays.equals compares element by element, and two null arrays count as equal.
             if (Arrays.equals(clearBlob, other.clearBlob)) {
                if (Arrays.equals(encryptedBlob, other.encryptedBlob)) {
                   return true;
                }
             }
         }
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Mixes the two content hashes with the 1000003 multiplier, so blobs that equals accepts
      // give the same hash.
      return (Arrays.hashCode(clearBlob) ^ 1000003) * 1000003 ^ Arrays.hashCode(encryptedBlob);
   }

   @Override
   public final String toString() {
      return "ExperimentIds{clearBlob=" + Arrays.toString(clearBlob) + ", encryptedBlob=" + Arrays.toString(encryptedBlob) + "}";
   }
}
