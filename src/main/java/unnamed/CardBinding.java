/*
 * View binding for the card of a number row. inflate inflates base_item_cell, adds it to the
 * parent itself, then looks up each required child by id. The first missing child fails with its
 * resource name. The ids array and the constructor arguments are matched by index, so reordering
 * one without the other passes views with the wrong types.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.BaseContactIcon;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.BaseItemCellNameView;

/**
 * Views of a number row's card (layout base_item_cell): contact icon, name line, number, location,
 * status text, provider icon, call button and the unknown-number label.
 */
public final class CardBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final BaseContactIcon contactView;
    public final BaseItemCellNameView nameView;
    public final TextView phoneText;
    public final TextView location;
    public final TextView statusText;
    public final ImageView icon;
    public final View divider;
    public final ImageView callButton;
    public final View contentView;
    public final TextView unknownText;
    public final ImageView unknownIcon;

    public CardBinding(RelativeLayout rootView, BaseContactIcon contactView, BaseItemCellNameView nameView, TextView phoneText,
                       TextView location, TextView statusText, ImageView icon, View divider, ImageView callButton,
                       View contentView, TextView unknownText, ImageView unknownIcon) {
        this.rootView = rootView;
        this.contactView = contactView;
        this.nameView = nameView;
        this.phoneText = phoneText;
        this.location = location;
        this.statusText = statusText;
        this.icon = icon;
        this.divider = divider;
        this.callButton = callButton;
        this.contentView = contentView;
        this.unknownText = unknownText;
        this.unknownIcon = unknownIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.base_item_cell, parent, false);
        // Inflated with attachToRoot false and then added explicitly, so the row is already in the
        // parent when a lookup below throws.
        parent.addView(root);
        // The position in this array is the index into views in the constructor call; for example,
        // index 5, R.id.directory, becomes the ImageView icon.
        int[] ids = {R.id.icon_contact, R.id.name_layout, R.id.number, R.id.address, R.id.category_view, R.id.directory,
                R.id.divider, R.id.btn_phone, R.id.content, R.id.unknown_text, R.id.unknown_icon};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(root, ids[i]);
            if (views[i] == null) {
                // The message carries the full resource name of the missing id, which shows which
                // child the layout lacks.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
            }
        }
        // Each cast follows the order of ids; a layout view of another type throws
        // ClassCastException here.
        return new CardBinding((RelativeLayout) root, (BaseContactIcon) views[0], (BaseItemCellNameView) views[1], (TextView) views[2],
                (TextView) views[3], (TextView) views[4], (ImageView) views[5], views[6], (ImageView) views[7], views[8],
                (TextView) views[9], (ImageView) views[10]);
    }
}
