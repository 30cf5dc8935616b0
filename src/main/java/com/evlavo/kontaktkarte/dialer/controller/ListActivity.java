package com.evlavo.kontaktkarte.dialer.controller;

import android.os.Bundle;
import android.view.ActionMode;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import unnamed.ActionModeCallback;
import unnamed.ActionModeCallbackAdapter;
import unnamed.ActionModeState;
import unnamed.ChangeLogHost;

/**
 * Base of the list screens whose entries can be selected: holds the selection state while their
 * action mode runs (ActionModeCallbackAdapter kind 0). The screen shows layout list_activity; a
 * subclass fills contentList in setupList(). Its component serves the Hilt views of the rows.
 */
public abstract class ListActivity extends InAppBillingActivity implements GeneratedComponentManager<Object>, ChangeLogHost {
    public ActionModeState actionMode;
    public RecyclerView contentList;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        contentList = findViewById(R.id.content_list);
        contentList.setLayoutManager(new LinearLayoutManager(this));
        setupList();
    }

    protected abstract void setupList();

    @Override
    public final ActionMode startSelectionActionMode(ActionModeState sharedState, ActionModeCallback mainCallback) {
        return startActionMode(new ActionModeCallbackAdapter(this, mainCallback, sharedState, 0));
    }
}
