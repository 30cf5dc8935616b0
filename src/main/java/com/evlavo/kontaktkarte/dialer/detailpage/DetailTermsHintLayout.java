/*
 * Inflates the terms hint layout into this LinearLayout, requires six child views to exist and
 * puts click listeners on the play button and the caller-ID activation button. Each constructor
 * fills the analytics and event bus fields from the Hilt singleton component, except in the layout
 * editor, and then builds the views. A missing view ends construction with a NullPointerException
 * naming its resource ID.
 */
package com.evlavo.kontaktkarte.dialer.detailpage;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;

import unnamed.AnalyticsHolder;
import org.greenrobot.eventbus.EventBus;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.SingletonComponentImpl;
import unnamed.ViewComponentImpl;
import unnamed.DetailCardClickListener;

/** Hint layout for the terms. */
public class DetailTermsHintLayout extends LinearLayout implements GeneratedComponentManager {

    /**
     * Created on the first generatedComponent call and reused afterwards.
     */
    public ViewComponentManager componentManager;

    /**
     * Set by inject before it reads the component, so later calls return at once.
     */
    public boolean injected;
    public AnalyticsHolder activityTracker;
    public EventBus settingsStore;

    public DetailTermsHintLayout(Context context) {
        super(context);
        // The layout editor has no Hilt component, so injection is skipped there and both injected
        // fields stay null; setupViews still runs so the preview shows the views.
        if (!isInEditMode()) {
            inject();
        }
        setupViews();
    }

    public DetailTermsHintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!isInEditMode()) {
            inject();
        }
        setupViews();

    }

    public final void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false and then added by hand on the next line, so the
        // inflated root becomes a child of this layout.
        View root = inflater.inflate(R.layout.terms_hint_layout, this, false);
        addView(root);
        // id of the first view that could not be found
        int missingId = R.id.btn_activate_caller_id;
        Button btn_activate_caller_id =
                ViewBindings.findChildViewById(root, R.id.btn_activate_caller_id);
        if (btn_activate_caller_id != null) {
            missingId = R.id.context_layout;
            FrameLayout context_layout =
                    ViewBindings.findChildViewById(root, R.id.context_layout);
            if (context_layout != null) {
                missingId = R.id.disclaimer;
                TextView disclaimer =
                        ViewBindings.findChildViewById(root, R.id.disclaimer);
                if (disclaimer != null) {
                    missingId = R.id.other_disclaimer;
                    TextView other_disclaimer =
                            ViewBindings.findChildViewById(root, R.id.other_disclaimer);
                    if (other_disclaimer != null) {
                        missingId = R.id.overlay_image;
                        ImageView overlay_image =
                                ViewBindings.findChildViewById(root, R.id.overlay_image);
                        if (overlay_image != null) {
                            missingId = R.id.play_button;
                            ImageView play_button =
                                    ViewBindings.findChildViewById(root, R.id.play_button);
                            if (play_button != null) {
                                LinearLayout rootLayout = (LinearLayout) root;
                                // Both buttons get the same listener class, told apart only by the
                                // integer, 0 for the play button and 1 for the activation button;
                                // the other four views are checked for presence but not kept.
                                play_button.setOnClickListener(new DetailCardClickListener(this, 0));
                                btn_activate_caller_id.setOnClickListener(
                                        new DetailCardClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            SingletonComponentImpl singletonComponent = ((ViewComponentImpl) generatedComponent()).singletonComponent;
            activityTracker = (AnalyticsHolder) singletonComponent.analyticsHolderProvider.get();
            settingsStore = (EventBus) singletonComponent.eventBusProvider.get();
        }
    }

    /**
     * @return The component managed by this.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    public static final int DEFAULT_FLAGS = 0;

}
