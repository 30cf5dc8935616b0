/*
 * Inflates the search screen layout and resolves its five required children in a fixed order,
 * stopping at the first missing one and throwing with its resource name; on success every field
 * holds a non-null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.search.KeyboardListenerEditText;

/**
 * Views of SearchActivity (layout activity_search). searchBar is the query field again, under the
 * name the numpad animation uses.
 */
public final class ActivitySearchBinding implements ViewBinding {
    public final RelativeLayout root;
    public final KeyboardListenerEditText searchField;
    public final EditText searchBar;
    public final ImageView actionButton;
    public final LinearLayout numpadContainer;
    public final ImageView shadow;
    public final RecyclerView list;

    public ActivitySearchBinding(RelativeLayout root, KeyboardListenerEditText searchField, ImageView actionButton, LinearLayout numpadContainer, ImageView shadow, RecyclerView list) {
        this.root = root;
        this.searchField = searchField;
        // Gets the same reference as searchField; changing one of these two assignments without
        // the other would put the two names on different views.
        this.searchBar = searchField;
        this.actionButton = actionButton;
        this.numpadContainer = numpadContainer;
        this.shadow = shadow;
        this.list = list;
    }

    public static ActivitySearchBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_search, null, false);
        // id is updated before each lookup, so when one fails the throw below reports exactly that
        // id; for example, if shadow is missing, id holds R.id.shadow at the throw.
        int id = R.id.search_field;
        KeyboardListenerEditText searchField = ViewBindings.findChildViewById(root, id);
        if (searchField != null) {
            id = R.id.action_button;
            ImageView actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton != null) {
                id = R.id.numpad_container;
                LinearLayout numpadContainer = ViewBindings.findChildViewById(root, id);
                if (numpadContainer != null) {
                    id = R.id.shadow;
                    ImageView shadow = ViewBindings.findChildViewById(root, id);
                    if (shadow != null) {
                        id = R.id.list;
                        RecyclerView list = ViewBindings.findChildViewById(root, id);
                        if (list != null) {
                            // The root is cast to RelativeLayout, so the layout's top element must
                            // be one, or this throws ClassCastException.
                            return new ActivitySearchBinding((RelativeLayout) root, searchField, actionButton, numpadContainer, shadow, list);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, since every successful path returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        // The RelativeLayout root, the view to attach when the screen is shown.
        return root;
    }
}
