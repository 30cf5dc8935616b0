/*
 * Sets up a yes/no question view. On the first onFinishInflate it inflates the question layout
 * only if the view has no children yet, then calls inject on its own helper. findViews picks up
 * the root layout, the question text and both answer buttons by id, then calls setupAnswerButtons,
 * which runs after all four fields are assigned.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import hc.Injectable;
import hc.InjectionHelper;
import hc.ViewFinder;

public final class PostCallQuestionView_
extends PostCallQuestionView
implements ViewFinder, Injectable {

    private boolean inflated = false;
    private final InjectionHelper viewInjector = new InjectionHelper();

    public PostCallQuestionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The previous helper is saved and restored around register so that this view is
        // registered with viewInjector only.
        InjectionHelper injectionHelper = InjectionHelper.replaceCurrent(viewInjector);
        InjectionHelper.register(this);
        InjectionHelper.replaceCurrent(injectionHelper);
    }

    @Override
    public void findViews(ViewFinder viewFinder) {
        rootLayout = (RelativeLayout) viewFinder.findView(R.id.root_layout);
        questionText = (TextView) viewFinder.findView(R.id.tv_question);
        // Both answer buttons are cast to TextView, so the layout must hold text views at these
        // ids.
        noButton = (TextView) viewFinder.findView(R.id.btn_no);
        yesButton = (TextView) viewFinder.findView(R.id.btn_yes);
        setupAnswerButtons();
    }

    @Override
    public View findView(int resourceId) {
        return findViewById(resourceId);
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // A child count of zero means the enclosing XML supplied no content. If children
            // already exist they are used as they are and the layout is not added again.
            if (getChildCount() == 0) {
                inflate(getContext(), R.layout.postcall_question_view, this);
            }
            viewInjector.inject(this);
        }
        super.onFinishInflate();
    }

}
