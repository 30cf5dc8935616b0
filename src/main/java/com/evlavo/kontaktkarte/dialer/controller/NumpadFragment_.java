/*
 * Wraps the numpad fragment so that its services are set in onCreate and its views are bound each
 * time its view is created. onCreate makes the fragment's InjectionHelper current, assigns the
 * context provider, vibrator and helpers from the host activity, runs the base onCreate and
 * restores the previous helper. onCreateView keeps the root view, using the base class's view if
 * there is one and inflating the numpad layout otherwise. onViewCreated hands the fragment to
 * viewBinder, and injectViews then looks up the key grid and number input, wires backspace and
 * calls setupKeypad. onDestroyView clears the root view and view fields, so findView returns null
 * until the next onCreateView.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.evlavo.kontaktkarte.dialer.R;

import common.ContextHelper;
import common.ContextProvider;

import injection.Injectable;
import injection.InjectionHelper;
import injection.ViewFinder;

import prefs.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public final class NumpadFragment_
    extends NumpadFragmentBase
    implements ViewFinder, Injectable
{


    /**
     * Holds the view returned by onCreateView; findView searches only this view, and it is null
     * outside the view lifecycle.
     */
    private View rootView;
    private final InjectionHelper viewBinder = new InjectionHelper();
    private final Map injectedValues = new HashMap();

    private void injectServices(Bundle savedInstanceState_) {
        // getActivity() is used for every service, so this must run while the fragment is
        // attached, as it is during onCreate.
        this.contextProvider = new ContextProvider(getActivity());
        InjectionHelper.prepare(this);
        // The vibrator comes from the system service on the host activity's context.
        vibrator = ((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE));
        contextHelper = ContextHelper.getInstance(getActivity());
        preferenceHelper = PreferenceHelper.getInstance(getActivity());
    }

    @Override
    public void injectViews(final ViewFinder viewFinder) {
        keyGrid = ((GridView) viewFinder.findView(R.id.key_grid));
        numberInput = ((EditText) viewFinder.findView(R.id.number));
        View backspace = viewFinder.findView(R.id.backspace);
        // Both listeners are attached only when the layout has a backspace view; without one,
        // neither is set.
        if (backspace!= null) {
            backspace.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NumpadFragment_.this.onBackspace();
                }

            }
            );
            backspace.setOnLongClickListener(new View.OnLongClickListener() {


                @Override
                public boolean onLongClick(View view) {
                    NumpadFragment_.this.onBackspaceLong();
                    // Returning true consumes the long press, so a plain click is not also
                    // delivered after it.
                    return true;
                }

            }
            );
        }
        // Runs after keyGrid and numberInput are assigned, so setupKeypad can use them.
        setupKeypad();
    }

    @Override
    public View findView(int id) {
        // No views can be found before onCreateView or after onDestroyView
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        InjectionHelper previousViewBinder = InjectionHelper.swap(viewBinder);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        InjectionHelper.swap(previousViewBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view takes priority; the numpad layout is inflated only if the base
        // returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.numpad, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so that the destroyed view tree is not kept and findView returns
        // null until a new view is created.
        rootView = null;
        keyGrid = null;
        numberInput = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated, when rootView is set, so the lookups through findView
        // can succeed.
        viewBinder.inject(this);
    }

}
