/*
 * Groups the question text, the yes and no buttons and the RelativeLayout root, so callers reach
 * each view through one object; getRoot returns that stored root.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the post-call question (layout postcall_question_view).
 */
public final class QuestionViewBinding implements ViewBinding {
    public final TextView btnNo;
    public final TextView btnYes;
    public final RelativeLayout root;
    public final TextView tvQuestion;

    public QuestionViewBinding(TextView btnNo, TextView btnYes, RelativeLayout root, TextView tvQuestion) {
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.root = root;
        this.tvQuestion = tvQuestion;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
