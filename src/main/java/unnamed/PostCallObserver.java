/*
 * Receives number data from a stream and passes it to an overlay activity for display. An event
 * with invalid terms or no support is shown at once, and then the observer disposes itself.
 * Otherwise only post-call data for the activity's own number is shown. onComplete hands the
 * activity its last result, but only when closing was requested and the observer is still live.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.controller.postcall.OverlayActivity;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.PostCallData;
import com.evlavo.kontaktkarte.dialer.model.SimpleDisposableObserver;

import de.evlavo.cdand.util.PhoneNumberUtil;

public final class PostCallObserver extends SimpleDisposableObserver<NumberData> {
    public final OverlayActivity overlayActivity;
    public final boolean closeOnComplete;

    public PostCallObserver(OverlayActivity overlayActivity, boolean closeOnComplete) {
        this.overlayActivity = overlayActivity;
        this.closeOnComplete = closeOnComplete;
    }

    @Override
    public void onNext(NumberData numberData) {
        if (!super.isDisposed()) {
            // Unsupported or terms-invalid data is shown with the caller's close flag.
            if (!numberData.isTermsValid() || !numberData.isSupported()) {
                this.overlayActivity.showPostCallData((PostCallData) numberData, this.closeOnComplete);
                // After disposal, the isDisposed checks turn later onNext and onComplete calls
                // into no-ops.
                super.dispose();
            } else if (!(numberData instanceof PostCallData)) {
            } else {
                String normalized = PhoneNumberUtil.normalizeIfPossible(this.overlayActivity.numberData.getPhoneNumber());
                // A null number in the event counts as a match. Otherwise both numbers must
                // normalize to equal strings, and a null normalized activity number rejects the
                // event.
                if (numberData.getPhoneNumber() == null || normalized != null && normalized.equals(PhoneNumberUtil.normalizeIfPossible(numberData.getPhoneNumber()))) {
                    PostCallData postCallData = (PostCallData) numberData;
                    if (NumberData.Status.ERROR.equals(postCallData.getStatus()) || NumberData.Status.TERMS_NOT_ACCEPTED.equals(postCallData.getStatus())) {
                        // Finishing does not stop the data from being passed to showPostCallData
                        // just below.
                        this.overlayActivity.finish();
                    }
                    this.overlayActivity.showPostCallData(postCallData, false);
                }
            }
        }
    }

    @Override
    public void onComplete() {
        if (!super.isDisposed() && this.closeOnComplete) {
            OverlayActivity overlayActivity = this.overlayActivity;
            overlayActivity.handleResult(overlayActivity.lastResult);
        }
    }
}
