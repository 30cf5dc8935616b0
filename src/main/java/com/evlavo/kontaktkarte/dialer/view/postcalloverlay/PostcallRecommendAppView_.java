/*
 * Post-call recommend-app view that inflates its layout into itself and wires three children by
 * id: the recommend button, a click catcher and a remind-me button, each to its own handler
 * method. Unlike the other bindings, it keeps no fields for these children; only their listeners
 * refer back to this view. The constructors set the preference store field before inflation, and
 * rating updates reach the superclass only through a Runnable passed to b_2.a.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;

import org.a.a.c.c_2;

public final class PostcallRecommendAppView_
    extends PostcallRecommendAppView
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private boolean inflated = false;

    private final c_2 injector = new c_2();

    public PostcallRecommendAppView_(Context context) {
        super(context);
        initInjector();
    }

    public PostcallRecommendAppView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public PostcallRecommendAppView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    @Override
    public void onFinishInflate() {
        // Guarded so that inflating twice cannot stack a second copy of the layout under this view
        // or rebind the listeners.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.recommend_app_fragment, this);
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
        // findViewById searches this view and its descendants and returns null when none has the
        // id, which the null checks in a(...) rely on.
        return findViewById(id);
    }

    @Override
    public void a(org.a.a.c.a_2 view) {
        View view_btn_recommend_app = view.b_(R.id.btn_recommend_app);
        View view_click_catcher = view.b_(R.id.click_catcher);
        View view_btn_remind_me = view.b_(R.id.btn_remind_me);

        // Each listener is attached only when its view exists in the layout, so a missing id is
        // skipped silently.
        if (view_btn_recommend_app != null) {
            view_btn_recommend_app.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostcallRecommendAppView_.this.onRecommendAppClicked();
                }
            });
        }
        if (view_click_catcher != null) {
            view_click_catcher.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostcallRecommendAppView_.this.onClickCatcherClicked();
                }
            });
        }
        if (view_btn_remind_me != null) {
            view_btn_remind_me.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostcallRecommendAppView_.this.onRemindMeClicked();
                }
            });
        }
    }

    @Override
    protected void updateUi(final int rating) {
        org.a.a.b_2.a("", new Runnable() {
            @Override
            public void run() {
                PostcallRecommendAppView_.super.updateUi(rating);
            }
        }, 0);
    }
}
