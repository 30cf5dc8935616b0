/*
 * Post-call feedback view that inflates the negative rating layout into itself, binds the feedback
 * text field, and routes the back and post-comment buttons to onToolbarBackClicked and
 * onPostCommentClicked. The constructors fill the input method manager, preference store and
 * rating store fields before any inflation, so they are set by the time the layout is bound.
 * Rating updates are not run inline but wrapped in a Runnable handed to b_2.a.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.PreferenceStore;
import com.evlavo.kontaktkarte.dialer.controller.rating.RatingStore;

import org.a.a.c.c_2;

public final class PostcallFeedbackView_
    extends PostcallFeedbackView
    implements org.a.a.c.a_2, org.a.a.c.b_2 {

    private boolean inflated = false;

    private final c_2 injector = new c_2();

    public PostcallFeedbackView_(Context context) {
        super(context);
        initInjector();
    }

    public PostcallFeedbackView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initInjector();
    }

    public PostcallFeedbackView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initInjector();
    }

    @Override
    public void onFinishInflate() {
        // Guarded so that a repeated onFinishInflate does not add the layout a second time or
        // attach duplicate listeners.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.rate_app_negative_fragment, this);
            injector.a((org.a.a.c.a_2) this);
        }
        super.onFinishInflate();
    }

    private void initInjector() {
        c_2 previousInjector = c_2.a(injector);
        c_2.a((org.a.a.c.b_2) this);
        // getContext() is usable here because each constructor calls this only after super(...)
        // has stored the context.
        inputMethodManager_ = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        preferenceStore_ = PreferenceStore.getInstance(getContext());
        ratingStore_ = RatingStore.getInstance(getContext());
        c_2.a(previousInjector);
    }

    @Override
    public <T extends View> T b_(int id) {
        return findViewById(id);
    }

    @Override
    public void a(org.a.a.c.a_2 view) {
        feedbackText = (EditText) view.b_(R.id.et_feedback);
        View view_btn_toolbar_back = view.b_(R.id.btn_toolbar_back);
        View view_btn_post_comment = view.b_(R.id.btn_post_comment);

        // A layout without this id leaves the button unwired instead of failing with a
        // NullPointerException.
        if (view_btn_toolbar_back != null) {
            view_btn_toolbar_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostcallFeedbackView_.this.onToolbarBackClicked();
                }
            });
        }
        if (view_btn_post_comment != null) {
            view_btn_post_comment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PostcallFeedbackView_.this.onPostCommentClicked();
                }
            });
        }
    }

    @Override
    protected void updateUi(final int rating) {
        // The superclass update does not happen during this call; it runs only when the Runnable
        // is run, with the rating captured as a final value.
        org.a.a.b_2.a("", new Runnable() {
            @Override
            public void run() {
                PostcallFeedbackView_.super.updateUi(rating);
            }
        }, 0);
    }
}
