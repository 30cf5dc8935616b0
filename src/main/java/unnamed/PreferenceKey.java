/*
 * Value key for a Preference made of its runtime class name and its int fields E and F, with
 * equality and hashing over those three parts.
 */
package unnamed;

import android.text.TextUtils;

import androidx.preference.Preference;

public final class PreferenceKey {
  public final String className;
  public final int primaryIndex;
  public final int secondaryIndex;

  public PreferenceKey(Preference preference) {
    className = preference.getClass().getName();
    primaryIndex = preference.E;
    secondaryIndex = preference.F;
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof PreferenceKey) {
      PreferenceKey otherKey = (PreferenceKey) o;
      // Equality compares the same three parts that hashCode combines, so equal keys produce equal
      // hashes.
      return primaryIndex == otherKey.primaryIndex
          && secondaryIndex == otherKey.secondaryIndex
          && TextUtils.equals(className, otherKey.className);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int hash = 17;
    hash = 31 * hash + primaryIndex;
    hash = 31 * hash + secondaryIndex;
    // The hash starts from 17 and multiplies by 31 at each step; getName never returns null, so
    // hashCode needs no null check.
    hash = 31 * hash + className.hashCode();
    return hash;
  }
}
