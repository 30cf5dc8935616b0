/*
 * Shows a yes/no question with two buttons. The constructor inflates and binds the views and
 * labels the buttons from the yes and no strings, lowercased and then passed to
 * StringUtil.capitalize. Each listener setter shows its button for a non-null listener and hides
 * it for null. setQuestion sets the text, and when the two buttons differ in visibility it makes a
 * click on the whole view go through ViewActionListener with the visible button. For that reason
 * the listeners should be set before setQuestion.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.QuestionViewBinding;
import unnamed.StringUtil;
import unnamed.ViewActionListener;

public class PostCallQuestionView extends RelativeLayout {

    /**
     * Stays false until setQuestion has run.
     */
    public boolean questionSet;
    public final QuestionViewBinding binding;
    public static final int DEFAULT_VALUE = 0;

    public PostCallQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        questionSet = false;
        View view = LayoutInflater.from(getContext()).inflate(R.layout.postcall_question_view, this, false);
        addView(view);
        // i tracks the id being looked up, so the exception names the first missing view.
        int i = R.id.btn_layout;
        LinearLayout btnLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_layout);
        if (btnLayout != null) {
            i = R.id.btn_no;
            TextView btnNo = (TextView) ViewBindings.findChildViewById(view, R.id.btn_no);
            if (btnNo != null) {
                i = R.id.btn_yes;
                TextView btnYes = (TextView) ViewBindings.findChildViewById(view, R.id.btn_yes);
                if (btnYes != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    i = R.id.tv_question;
                    TextView tvQuestion = (TextView) ViewBindings.findChildViewById(view, R.id.tv_question);
                    if (tvQuestion != null) {
                        binding = new QuestionViewBinding(btnNo, btnYes, root, tvQuestion);
                        // The string is lowercased before capitalizing, so the label's casing does
                        // not depend on how the resource is written.
                        btnNo.setText(StringUtil.capitalize(getResources().getString(R.string.no).toLowerCase()));
                        ((TextView) binding.btnYes).setText(StringUtil.capitalize(getResources().getString(R.string.yes).toLowerCase()));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void setBackgroundColor(int color) {
        ((RelativeLayout) binding.root).setBackgroundColor(color);
    }

    public void setNegativeQuestionBtnText(int text) {
        binding.btnNo.setText(text);
    }

    public void setNegativeQuestionListener(View.OnClickListener listener) {
        View btnNo = binding.btnNo;
        if (listener != null) {
            // A null listener only hides the button; a listener set earlier stays attached.
            btnNo.setOnClickListener(listener);
            btnNo.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the button from layout, so the remaining one takes its place.
            btnNo.setVisibility(View.GONE);
        }
    }

    public void setPositiveQuestionListener(View.OnClickListener listener) {
        TextView btnYes = (TextView) binding.btnYes;
        if (listener != null) {
            btnYes.setOnClickListener(listener);
            btnYes.setVisibility(View.VISIBLE);
        } else {
            btnYes.setVisibility(View.GONE);
        }
    }

    public void setQuestion(String text) {
        ((TextView) binding.tvQuestion).setText(text);

        // Only the setters above change visibility, using VISIBLE or GONE, so differing values
        // mean just one button is shown.
        if (((TextView) binding.btnYes).getVisibility() != binding.btnNo.getVisibility()) {
            // Takes yes if it is visible, otherwise no.
            TextView focusedButton = ((TextView) binding.btnYes).getVisibility() == View.VISIBLE ? (TextView) binding.btnYes : binding.btnNo;
            setOnClickListener(new ViewActionListener(focusedButton, 17));
        }
        questionSet = true;
    }
}
