package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evlavo.kontaktkarte.dialer.R;

import org.greenrobot.eventbus.EventBus;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the explanation screens shown over the main screen: the explanation layout with a
 * positive button (onConfirm) and a negative one (onSecondaryClick, which completes the page by
 * default). A completed page tells the activity that the screen named by its tag is closed.
 */
public abstract class BaseFragment extends Fragment implements ExplanationScreen {
    public EventBus eventBus;
    public ExplanationScreenManager explanationScreenManager;
    public ButtonDialogBinding explanationBinding;
    /** The app-wide graph, from which each screen takes what it needs in onAttach. */
    public SingletonComponentImpl component;

    /** Fills the explanation layout's texts, image and buttons. */
    public abstract void setUpContent();

    /** The positive button. */
    public abstract void onConfirm();

    /** Marks the screen done (so it is not offered again) and closes it. */
    public abstract void completePage();

    /** The negative button. */
    public void onSecondaryClick() {
        completePage();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        component = (SingletonComponentImpl) ((GeneratedComponentManager<?>) context.getApplicationContext()).generatedComponent();
        eventBus = component.eventBusProvider.get();
        explanationScreenManager = component.explanationScreenManagerProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.explanation_fragment, container, false);
        explanationBinding = ButtonDialogBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen covers the main screen; touches must not reach the views below it.
        view.setClickable(true);
        explanationBinding.positiveButton.setOnClickListener(v -> onConfirm());
        explanationBinding.negativeButton.setOnClickListener(v -> onSecondaryClick());
        setUpContent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        explanationBinding = null;
    }

    public final void setNegativeButtonText(int textRes) {
        TextView negative = explanationBinding.negativeButton;
        negative.setText(textRes);
        negative.setVisibility(View.VISIBLE);
    }

    /** Tells the hosting activity that the screen with this tag is closed. */
    public final void onPageCompleted(String tag) {
        ((ExplanationScreenCallback) requireActivity()).onExplanationScreenClosed(tag);
    }
}
