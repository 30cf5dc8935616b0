/*
 * Comment cell built from the comment_cell layout on top of BaseCommentCell. The constructor only
 * registers the cell with its own OnViewChangedNotifier. The first onFinishInflate inflates the
 * layout and fires that notifier. onViewChanged then binds the text, rating and button-row views,
 * and sends taps on the delete, edit and report buttons to the matching handler methods. All view
 * fields are null until that first onFinishInflate.
 */
package com.evlavo.kontaktkarte.dialer.view.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OwnCommentCell_
        extends BaseCommentCell
        implements HasViews, OnViewChangedListener {

    private boolean inflated = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public OwnCommentCell_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    /**
     * No helpers are injected here: the method only makes the cell a listener of its own notifier.
     * It then restores the previously current notifier so other views keep theirs.
     */
    private void injectDependencies() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.reportBtn = (TextView) hasViews.internalFindViewById(R.id.report_btn);
        this.ratingBar = (RatingBar) hasViews.internalFindViewById(R.id.ratingbar);
        this.date = (TextView) hasViews.internalFindViewById(R.id.date);
        this.callReason = (TextView) hasViews.internalFindViewById(R.id.call_reason);
        this.comment = (TextView) hasViews.internalFindViewById(R.id.comment);
        this.noComment = (TextView) hasViews.internalFindViewById(R.id.no_comment);
        this.layButtons = (LinearLayout) hasViews.internalFindViewById(R.id.lay_btns);

        // The delete and edit buttons are kept only as locals, not fields. Each gets a listener
        // only if the layout contains its id.
        View b_btn_delete_rating = hasViews.internalFindViewById(R.id.btn_delete_rating);
        View b_btn_edit_rating = hasViews.internalFindViewById(R.id.btn_edit_rating);

        if (b_btn_delete_rating != null) {
            b_btn_delete_rating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OwnCommentCell_.this.onDeleteRatingClicked();
                }
            });
        }

        if (b_btn_edit_rating != null) {
            b_btn_edit_rating.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OwnCommentCell_.this.onEditRatingClicked();
                }
            });
        }

        // Reuses the field bound above, so the report button is not looked up twice; its clicks
        // reach onReportClicked.
        View b_report_btn = this.reportBtn;
        if (b_report_btn != null) {
            b_report_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OwnCommentCell_.this.onReportClicked();
                }
            });
        }
    }

    @Override
    public View internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!this.inflated) {
            this.inflated = true;
            // The layout is inflated with the cell as parent before the notify, so every lookup in
            // onViewChanged searches views that now exist.
            inflate(getContext(), R.layout.comment_cell, this);
            this.injector.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

}
