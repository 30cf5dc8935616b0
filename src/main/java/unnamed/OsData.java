/*
 * Value object holding a rooted flag, while the OS release and codename are read from
 * Build.VERSION on each use rather than stored. The constructor rejects a null release or
 * codename, and equals, hashCode and toString combine those live values with the flag.
 */
package unnamed;

import android.os.Build;

public final class OsData {
   public final boolean isRooted;

   public OsData(boolean isRooted) {
      String osRelease = Build.VERSION.RELEASE;
      String osCodeName = Build.VERSION.CODENAME;
      // Release is checked first, so a null release is reported even when the codename is also
      // null.
      if (osRelease == null) {
         ErrorUtils.throwNullPointer("Null osRelease");
         throw null;
      }
      else if (osCodeName == null) {
         ErrorUtils.throwNullPointer("Null osCodeName");
         throw null;
      }
      this.isRooted = isRooted;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj != this) {
         if (obj instanceof OsData) {
             OsData data = (OsData)obj;
             if (Build.VERSION.RELEASE.equals(Build.VERSION.RELEASE) && Build.VERSION.CODENAME.equals(Build.VERSION.CODENAME)) {
                if (isRooted == data.isRooted) {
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
      int hash = 1000003 ^ Build.VERSION.RELEASE.hashCode();
      hash = (hash * 1000003 ^ Build.VERSION.CODENAME.hashCode()) * 1000003;
      // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
      int rootedHash = this.isRooted ? 1231 : 1237;

      return rootedHash ^ hash;
   }

   @Override
   public final String toString() {
      return "OsData{osRelease=" + Build.VERSION.RELEASE + ", osCodeName=" + Build.VERSION.CODENAME + ", isRooted=" + isRooted + "}";
   }
}
