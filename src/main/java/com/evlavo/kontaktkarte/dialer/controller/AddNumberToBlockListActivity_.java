/*
 * Wraps the add-to-block-list screen so its collaborators and views are filled in at the right
 * points of the Android lifecycle. onCreate assigns the number data provider and preference
 * helper, runs the base onCreate, and then sets the add_number_to_list layout. Each setContentView
 * overload hands the activity to its own InjectionHelper as soon as a layout is attached.
 * injectViews looks up the toolbar, input, add button and description text through findView, wires
 * the button to addNumber and only then calls updateView. The nested builder creates intents aimed
 * at this subclass, not at the base class.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;

import intents.IntentBuilderBase;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import prefs.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public final class AddNumberToBlockListActivity_
    extends AddNumberToBlockListBase
    implements ViewFinder, Injectable {


    /**
     * Belongs to this instance only: it is made current while services are assigned in onCreate,
     * and it receives this activity after every content change.
     */
    private final InjectionHelper viewBinder = new InjectionHelper();
    private final Map injectedValues = new HashMap();

    public AddNumberToBlockListActivity_() {
        super();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout must be attached by super first; otherwise findView, which uses findViewById,
        // would find nothing when the helper is handed this activity.
        super.setContentView(layoutResID);
        this.viewBinder.inject(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewBinder.inject(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewBinder.inject(this);
    }

    private void injectServices(Bundle savedInstanceState_) {
        InjectionHelper.prepare(this);
        numberDataProvider = NumberDataProvider_.getInstance_(this);
        preferenceHelper = PreferenceHelper.getInstance(this);
    }

    /**
     * Starting the screen through this builder makes the intent name this subclass, whose onCreate
     * does the injection that the base class relies on.
     */
    public static AddNumberToBlockListActivityBuilder builder(Context context) {
        return new AddNumberToBlockListActivityBuilder(context);
    }

    @Override
    public void injectViews(final ViewFinder viewFinder) {
        toolbar = ((Toolbar) viewFinder.findView(R.id.toolbar));
        numberInput = ((EditText) viewFinder.findView(R.id.add_number_to_list_input));
        this.addButton = ((Button) viewFinder.findView(R.id.add_number_to_list));
        descriptionText = ((TextView) viewFinder.findView(R.id.description_text));
        {
            View view = this.addButton;
            // The click listener is attached only if the layout contains the button; if the button
            // is missing, addButton stays null and no listener is set.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddNumberToBlockListActivity_.this.addNumber();
                    }

                }
                );
            }
        }
        // Called last so that updateView sees the toolbar, input, button and description fields
        // already looked up.
        updateView();
    }

    @Override
    public View findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's helper current while the services are injected
        InjectionHelper previousViewBinder = InjectionHelper.swap(viewBinder);
        // Services are assigned before super.onCreate, so they are already set when the base
        // class's onCreate runs.
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.swap(previousViewBinder);
        // Runs after the previous helper has been swapped back in. The overridden setContentView
        // then passes this activity to viewBinder, so views are bound only after the services
        // exist.
        setContentView(R.layout.add_number_to_list);
    }

    public static class AddNumberToBlockListActivityBuilder
        extends IntentBuilderBase
    {


        public AddNumberToBlockListActivityBuilder(Context context) {
            super(context, (AddNumberToBlockListActivity_.class));
        }


    }

}
