/*
 * Two callbacks, each taking a view: one for an impression and one for when the view becomes
 * invisible.
 */
package unnamed;

import android.view.View;

public interface ImpressionListener {

    void onImpression(View view);

    void onViewInvisible(View view);
}
