/*
 * Observer that passes each NumberData emission to the detail view's updateContent and hides the
 * view's progress indicator when the stream ends; an error ends the stream the same way, with
 * nothing else shown.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.model.NumberData;

import io.reactivex.rxjava3.observers.DisposableObserver;

public final class NumberDataObserver extends DisposableObserver {
    public final NumberDetailView presenter;

    public NumberDataObserver(NumberDetailView presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public final void onNext(Object o) {
        NumberData numberData = (NumberData) o;
        presenter.updateContent(numberData);
    }

    @Override
    public final void onError(Throwable e) {
        presenter.hideProgress();
    }

    @Override
    public final void onComplete() {
        presenter.hideProgress();
    }
}
