/*
 * Shows the user's own comment on a number as a comment cell, with the edit button hidden and the
 * action row always shown.
 */
package com.evlavo.kontaktkarte.dialer.view.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;

import unnamed.CommentCell;

public class OwnCommentCell extends CommentCell {

    public OwnCommentCell(Context context) {
        super(context);
    }

    public OwnCommentCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only the attribute constructor calls the inherited setupViews; the single-argument
        // constructor does not.
        setupViews();
    }

    @Override
    public final void bindRating(NumberRating rating) {
        super.bindRating(rating);

        // With a null or empty comment the hint replaces the comment text; otherwise both keep
        // whatever the parent's binding set.
        if (rating.getComment() == null || "".equals(rating.getComment())) {
            binding.emptyHint.setVisibility(VISIBLE);
            binding.commentText.setVisibility(GONE);
        }

        binding.editButton.setVisibility(GONE);
        ((LinearLayout) binding.actions).setVisibility(VISIBLE);
    }
}
