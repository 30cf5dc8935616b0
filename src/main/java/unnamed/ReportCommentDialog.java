/*
 * Opens a report dialog for another user's rating from any Context and builds its content view in
 * code. show stores a RatingReportInfo made from the rating in the fragment arguments, so it
 * survives the fragment being recreated. onCreateView then gives the ReportCommentView its report
 * API from the application's Hilt entry point, this dialog as its closing listener and the stored
 * report info.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.evlavo.kontaktkarte.dialer.model.NumberRating;
import com.evlavo.kontaktkarte.dialer.model.api.RatingReportInfo;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

/**
 * Dialog that hosts a ReportCommentView for another user's rating; the view closes it.
 */
public final class ReportCommentDialog extends DialogFragment implements DialogHandle {
    private static final String ARG_REPORT_INFO = "reportInfo";

    public static void show(Context context, NumberRating rating) {
        // findActivity unwraps the context to its Activity; the FragmentActivity cast below throws
        // if that Activity is not one.
        Activity activity = (Activity) FragmentComponentManager.findActivity(context);
        ReportCommentDialog dialog = new ReportCommentDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_REPORT_INFO, RatingReportInfo.from(rating));
        dialog.setArguments(args);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "reportComment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view gets a fragment-bound Hilt context wrapper so that its own injection is tied to
        // this dialog.
        ReportCommentView view = new ReportCommentView((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(requireContext(), this));
        view.setRatingReportApi(EntryPointAccessors.fromApplication(requireContext(), SingletonComponentImpl.class).ratingReportApiProvider.get());
        view.setFinishReportListener(this);
        view.setReportInfo((RatingReportInfo) requireArguments().getSerializable(ARG_REPORT_INFO));
        return view;
    }
}
