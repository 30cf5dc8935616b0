package unnamed;

import android.view.View;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The report form's buttons: kind 0 cancels (closes the dialog), kind 1 sends the report of the
 * shown comment to the backend off the main thread, then closes the dialog, or shows the error
 * text and allows another try.
 */
public final class ReportClickListener implements View.OnClickListener {
    private final ReportCommentView view;
    private final int kind;

    public ReportClickListener(ReportCommentView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            if (view.finishReportListener != null) {
                view.finishReportListener.dismiss();
            }
            return;
        }
        view.binding.sendErrorText.setVisibility(View.GONE);
        view.setLoading(true);
        Completable.fromAction(() -> view.ratingReportApi.postReport(view.reportInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    view.setLoading(false);
                    if (view.finishReportListener != null) {
                        view.finishReportListener.dismiss();
                    }
                }, error -> {
                    view.setLoading(false);
                    view.binding.sendErrorText.setVisibility(View.VISIBLE);
                });
    }
}
