/*
 * A view that, once the framework finishes inflating it, adds the rate button layout as its own
 * children and binds the text and icon children to the inherited rateText and rateIcon fields.
 * Each constructor runs initInjector; onFinishInflate then inflates, hands this view to
 * injector.a, and a(...) looks the children up through b_.
 */
package com.evlavo.kontaktkarte.dialer.view.numberratingslide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import org.a.a.c.c_2;

public final class SelectIconButton_
    extends SelectIconButton
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    /**
     * Set on the first onFinishInflate, so the layout is added and bound at most once; later calls
     * only reach super.onFinishInflate.
     */
    private boolean inflated = false;

    private final c_2 injector = new c_2();

    public SelectIconButton_(Context context) {
        super(context);
        initInjector();
    }

    public SelectIconButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public SelectIconButton_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.rate_button_view, this);
            injector.a((org.a.a.c.a_2) this);
        }
        super.onFinishInflate();
    }

    private void initInjector() {
        c_2 previousInjector = c_2.a(injector);
        c_2.a((org.a.a.c.b_2) this);
        c_2.a(previousInjector);
    }

    @Override
    public <T extends View> T b_(int id) {
        // Returns null when neither this view nor any descendant has the id.
        return findViewById(id);
    }

    @Override
    public void a(org.a.a.c.a_2 view) {
        rateText = (TextView) view.b_(R.id.rate_text);
        rateIcon = (ImageView) view.b_(R.id.rate_icon);
    }
}
