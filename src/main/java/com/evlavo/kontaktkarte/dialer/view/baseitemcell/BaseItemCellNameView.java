/*
 * Shows a label and an icon, inflated from base_item_cell_name_view and held in NameViewBinding.
 * bindContent sets the text, a text color that depends on the category, the icon and an optional
 * click listener. The row is clickable only if setClickActive(true) was called before the bind.
 */
package com.evlavo.kontaktkarte.dialer.view.baseitemcell;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.NameViewBinding;

public class BaseItemCellNameView
extends LinearLayout {
    public boolean clickActive;
    public final NameViewBinding binding;

    public BaseItemCellNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without attaching and then added, so the inflated LinearLayout
        // becomes the single child of this one.
        View view = LayoutInflater.from((Context)this.getContext()).inflate(R.layout.base_item_cell_name_view, this, false);
        this.addView(view);
        // n tracks the ID currently being looked up, so the exception below names the first view
        // that is missing.
        int n = R.id.name;
        TextView name = (TextView)ViewBindings.findChildViewById(view, R.id.name);
        if (name != null) {
            n = R.id.nameIcon;
            ImageView nameIcon = (ImageView)ViewBindings.findChildViewById(view, R.id.nameIcon);
            if (nameIcon != null) {
                LinearLayout layout = (LinearLayout)view;
                this.binding = new NameViewBinding(layout, name, nameIcon);
                return;
            }
        }
        String missingId = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public void setText(CharSequence text) {
        this.binding.label.setText(text);
    }

    public void setText(int resId) {
        this.binding.label.setText(resId);
    }

    public final void bindContent(int cat, String content, int icRes, View.OnClickListener clickListener) {
        int colorRes;
        if (content != null) {
            this.binding.label.setText((CharSequence)content);
            TextView textView = this.binding.label;
            colorRes = R.color.colorOnBackground;
            // Category 1 uses the primary top-level color, 2 and 3 the spam color, and any other
            // value colorOnBackground; null content leaves both the text and its color as they
            // were.
            switch (cat) {
                case 1: {
                    colorRes = R.color.colorPrimaryTopLevel;
                    break;
                }
                case 2: 
                case 3: {
                    colorRes = R.color.colorSpam;
                }
            }
            int color = this.getContext().getColor(colorRes);
            textView.setTextColor(color);
        }
        this.binding.label.setClickable(false);
        this.binding.icon.setImageResource(icRes);
        // Setting a listener makes the view clickable, so setClickable must come after it for the
        // clickActive rule to take effect.
        this.setOnClickListener(clickListener);
        this.setClickable(clickListener != null && this.clickActive);
        if (this.isClickable()) {
            // Clickable rows get the theme's selectableItemBackground as touch feedback; all other
            // rows have their background removed.
            TypedArray attributes = this.getContext().obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});
            int index = 0;
            Drawable drawable = attributes.getDrawable(index);
            this.setBackground(drawable);
            attributes.recycle();
        } else {
            this.setBackground(null);
        }
    }

    public final void bindText(String text) {
        // Uses category 1 (primary color), icon resource 0 and no listener.
        this.bindContent(1, text, 0, null);
    }

    public void setClickActive(boolean active) {
        this.clickActive = active;
    }
}
