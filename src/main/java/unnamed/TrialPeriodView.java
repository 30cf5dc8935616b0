package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * One line of the shop's trial legend (shop_free_trial_period); ProductsView fills the binding.
 */
public final class TrialPeriodView extends LinearLayout {
    public ViewBinding binding;

    public TrialPeriodView(Context context) {
        super(context);
    }
}
