/*
 * Source that subscribes a wrapping observer to target, chosen by switchIndex: 0 wraps with a
 * ChainedSubscriber using source as an ItemProvider, and any other value wraps with a
 * ComponentHolder. Mode 0 needs target to be another ObserverWrapper, or the cast fails.
 */
package unnamed;

public final class ObserverWrapper extends SubscribableBase {
    public final Combiner source;
    public final SubscribableBase target;
    public final int switchIndex;

    public ObserverWrapper(SubscribableBase target2, Combiner source2, int switchIndex2) {
        this.switchIndex = switchIndex2;
        this.source = source2;
        this.target = target2;
    }

    public void subscribeActual(SingleObserver<Object> observer) {
        switch (this.switchIndex) {
            case 0:
                ((ObserverWrapper) this.target).subscribe(new ChainedSubscriber(2, observer, (ItemProvider) this.source));
                return;
            default:
                this.target.subscribe(new ComponentHolder(16, observer, this.source, false));
                return;
        }
    }
}
