/*
 * Holds the numpad layout's root, backspace icon, key grid and number field. The constructor only
 * stores the views it is given and looks nothing up, so the caller must find them.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the numpad layout.
 */
public final class NumpadBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView backspace;
    public final GridView keyGrid;
    public final EditText number;

    public NumpadBinding(LinearLayout root, ImageView backspace, GridView keyGrid, EditText number) {
        this.root = root;
        this.backspace = backspace;
        this.keyGrid = keyGrid;
        this.number = number;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
