/*
 * Binder interface whose descriptor string is built by turning dollar signs into dots.
 */
package unnamed;

import android.os.IInterface;

public interface IEngagementSignalsCallback extends IInterface {
   String DESCRIPTOR = "android$support$customtabs$IEngagementSignalsCallback".replace('$', '.');
}
