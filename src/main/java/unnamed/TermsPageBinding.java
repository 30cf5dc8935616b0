package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * One binding class for several small layouts (the callers cast each view to its type):
 * tour (root, pager as first, indicator as second), the shop's shop_activity (root, productsList,
 * backButton), the promoted purchase button (actionButton, infoText) and the terms page (root,
 * explanation, termsAndPrivacy, tourPaddingTop).
 */
public final class TermsPageBinding implements ViewBinding {
    public final View root;
    public final Object first;
    public final Object second;
    public final Object productsList;
    public final Object backButton;
    public final Object actionButton;
    public final Object infoText;
    public final Object explanation;
    public final Object termsAndPrivacy;
    public final Object tourPaddingTop;

    public TermsPageBinding(View root, Object first, Object second) {
        this(root, first, second, null, null, null);
    }

    /**
     * The promoted purchase button and its info text; the root is the row holding the button.
     */
    public TermsPageBinding(View actionButton, Object infoText) {
        this((View) actionButton.getParent(), null, null, actionButton, infoText, null);
    }

    public TermsPageBinding(View root, Object explanation, Object termsAndPrivacy, Object tourPaddingTop) {
        this(root, null, null, null, null, new Object[]{explanation, termsAndPrivacy, tourPaddingTop});
    }

    private TermsPageBinding(View root, Object first, Object second, Object actionButton, Object infoText, Object[] terms) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.productsList = first;
        this.backButton = second;
        this.actionButton = actionButton;
        this.infoText = infoText;
        this.explanation = terms == null ? null : terms[0];
        this.termsAndPrivacy = terms == null ? null : terms[1];
        this.tourPaddingTop = terms == null ? null : terms[2];
    }

    @Override
    public View getRoot() {
        return root;
    }
}
