/*
 * Wraps a single TextView as a view binding whose root is that same view, so the layout has no
 * container around it.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the one text view of shop_product_warning_hint (ProductWarningHint).
 */
public final class TextViewBinding implements ViewBinding {
    public final TextView text;

    public TextViewBinding(TextView text) {
        this.text = text;
    }

    @Override
    public View getRoot() {
        return text;
    }
}
