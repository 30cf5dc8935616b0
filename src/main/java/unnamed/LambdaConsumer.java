package unnamed;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Rx error callback. Kind 28 (ActionClickListener kind 15, loading a contact's numbers): the error
 * is logged and nothing else happens.
 */
public final class LambdaConsumer implements Consumer {
    public final int kind;

    public LambdaConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        AppLogger.logError((Throwable) error);
    }
}
