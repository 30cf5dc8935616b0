/*
 * Plain holder for three search-bar views; every field is final and set only by the constructor,
 * so a binding can never be repointed at other views after it is built.
 */
package unnamed;

import android.widget.ImageView;

import com.evlavo.kontaktkarte.dialer.view.search.KeyboardListenerEditText;

/**
 * Views of contact_search_bar: action button (primaryView), back button and query field.
 */
public final class SearchBarBinding {
    public final ImageView primaryView;
    public final ImageView backButton;
    public final KeyboardListenerEditText queryText;

    public SearchBarBinding(ImageView primaryView, ImageView backButton, KeyboardListenerEditText queryText) {
        this.primaryView = primaryView;
        this.backButton = backButton;
        this.queryText = queryText;
    }
}
