package unnamed;

import android.content.Context;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The main button of the FAB menu: the fab_base action button with its tooltip.
 */
public class MainFabButton extends BaseLayout {

    public MainFabButton(Context context) {
        super(context);
        initViews();
    }

    public final FloatingActionButton getButton() {
        return binding.fab;
    }

    public final void setTooltipText(String text) {
        binding.tooltip.setText(text);
    }
}
