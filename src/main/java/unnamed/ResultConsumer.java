package unnamed;

import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;

import de.evlavo.cdand.model.LocalContact;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Rx success callback on the main thread. Kind 2 (ActionClickListener kind 15): the search screen
 * opens the local contact once its phone numbers are loaded.
 */
public final class ResultConsumer implements Consumer {
    public final Object owner;
    public final int kind;

    public ResultConsumer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        ((SearchActivity) owner).openContact((LocalContact) result);
    }
}
