/*
 * Post-call rate-app view that inflates its layout into itself, binds the ask and positive child
 * views plus a click catcher, and then calls afterViews. The constructors set the preference store
 * field first, so afterViews and later handlers can use it. Rating updates reach the superclass
 * only through a Runnable passed to b_2.a.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;

import org.a.a.c.c_2;

public final class PostcallRateAppView_
    extends PostcallRateAppView
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private boolean inflated = false;

    private final c_2 injector = new c_2();

    public PostcallRateAppView_(Context context) {
        super(context);
        initInjector();
    }

    public PostcallRateAppView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public PostcallRateAppView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates and binds; super.onFinishInflate runs on every call.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.rateapp_postcall, this);
            injector.a((org.a.a.c.a_2) this);
        }
        super.onFinishInflate();
    }

    private void initInjector() {
        c_2 previousInjector = c_2.a(injector);
        c_2.a((org.a.a.c.b_2) this);
        preferenceStore_ = PreferenceStore.getInstance(getContext());
        c_2.a(previousInjector);
    }

    @Override
    public <T extends View> T b_(int id) {
        return findViewById(id);
    }

    @Override
    public void a(org.a.a.c.a_2 view) {
        // These casts throw ClassCastException if the layout puts a different view type under the
        // id; a missing id just leaves the field null.
        rateAppAskView = (RateAppAskView) view.b_(R.id.RateAppAskView);
        rateAppPositiveView = (RateAppPositiveView) view.b_(R.id.RateAppPositiveView);
        clickCatcher = view.b_(R.id.click_catcher);

        if (clickCatcher != null) {
            clickCatcher.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostcallRateAppView_.this.onClickCatcherClicked();
                }
            });
        }

        // Runs after every field above is assigned and the catcher is wired, so afterViews sees
        // the bound children.
        afterViews(); // custom after inject
    }

    @Override
    protected void updateUi(final int rating) {
        org.a.a.b_2.a("", new Runnable() {
            @Override
            public void run() {
                PostcallRateAppView_.super.updateUi(rating);
            }
        }, 0);
    }
}
