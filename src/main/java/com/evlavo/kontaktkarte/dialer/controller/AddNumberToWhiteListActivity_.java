/*
 * Wraps the add-to-allow-list screen in the same way as the block-list variant and uses the same
 * add_number_to_list layout. onCreate makes its own InjectionHelper current, assigns the number
 * data provider and preference helper, runs the base onCreate, restores the previous helper and
 * then sets the layout. Each setContentView overload hands the activity to viewBinder once a
 * layout is attached. injectViews looks up the toolbar, input and add button, links the button to
 * addNumber and then calls updateView. No description text field is looked up on this screen.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider_;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import prefs.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public final class AddNumberToWhiteListActivity_
    extends AddNumberToWhiteListBase
    implements ViewFinder, Injectable {


    /**
     * Belongs to this instance; it is current only while onCreate assigns services and is handed
     * this activity after each content change.
     */
    private final InjectionHelper viewBinder = new InjectionHelper();
    private final Map injectedValues = new HashMap();

    public AddNumberToWhiteListActivity_() {
        super();
    }

    @Override
    public void setContentView(int layoutResID) {
        // super must attach the layout before the helper runs, because findView searches the
        // attached content.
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

    @Override
    public void injectViews(final ViewFinder viewFinder) {
        toolbar = ((Toolbar) viewFinder.findView(R.id.toolbar));
        numberInput = ((EditText) viewFinder.findView(R.id.add_number_to_list_input));
        addButton = ((Button) viewFinder.findView(R.id.add_number_to_list));
        {
            View view = this.addButton;
            // If the layout has no add button, no listener is attached and addButton stays null.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        AddNumberToWhiteListActivity_.this.addNumber();
                    }

                }
                );
            }
        }
        // Runs after all three view fields have been looked up, so updateView can use them.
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
        injectServices(savedInstanceState);
        // The base onCreate runs with the services already assigned.
        super.onCreate(savedInstanceState);
        InjectionHelper.swap(previousViewBinder);
        // The setContentView override passes this activity to viewBinder as soon as this layout is
        // attached.
        setContentView(R.layout.add_number_to_list);
    }

}
