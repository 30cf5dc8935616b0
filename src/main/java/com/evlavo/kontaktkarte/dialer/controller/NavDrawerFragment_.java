/*
 * Subclass that wires NavDrawerFragment's preference store and drawer list through the
 * AndroidAnnotations view-notifier API. onCreate makes this instance's notifier current, registers
 * itself as a listener and sets preferenceStore, then restores the previous notifier. onCreateView
 * keeps the root view so findViewById can search it. onViewCreated fires the notifier, which calls
 * onViewChanged to bind drawerList and run setupDrawer. The listener must be registered in
 * onCreate, before any view exists, so the notification after view creation reaches it.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evlavo.kontaktkarte.dialer.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavDrawerFragment_
    extends NavDrawerFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes injectionHelper the notifier that registerOnViewChangedListener
        // adds this fragment to. The returned previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups only succeed while
        // the view is alive.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; nav_drawer is inflated only when it returns
        // null. attachToRoot is false because the fragment manager attaches the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.nav_drawer, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the reference makes findViewById return null from here on.
        contentView_ = null;
        super.onDestroyView();
    }

    private void injectDependencies(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        preferenceStore = PreferenceStore.of(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        drawerList = ((ListView)(viewFinder.findViewById(R.id.left_drawer)));
        setupDrawer();
    }

}
