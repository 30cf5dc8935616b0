/*
 * A row that shows an icon followed by a text, styled together. Both constructors build the two
 * children and add them icon first. Orientation, gravity and padding come only from init, which
 * callers must call themselves.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of an icon and a text, both tinted in one colour.
 */
public class ItemLayout extends LinearLayout {
    public final ImageView iconView;
    public final TextView textView;

    public ItemLayout(Context context) {
        super(context);
        iconView = new ImageView(context);
        textView = new TextView(context);
        addView(iconView);
        addView(textView);
    }

    public ItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconView = new ImageView(context);
        textView = new TextView(context);
        addView(iconView);
        addView(textView);
    }

    /**
     * Lays the row out horizontally, centred, with some padding.
     */
    public void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp converted to pixels and rounded: a density of 2.0 gives 16 px, and 2.625 gives 21
        // px.
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setColor(int colorRes) {
        // colorRes is a resource id, resolved once here. The same colour sets the text colour and
        // filters the icon.
        int color = getContext().getColor(colorRes);
        textView.setTextColor(color);
        iconView.setColorFilter(color);
    }
}
