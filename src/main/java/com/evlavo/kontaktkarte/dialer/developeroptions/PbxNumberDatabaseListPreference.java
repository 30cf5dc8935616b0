/*
 * Shows a dialog listing every stored PBX number fragment. The overridden c0 starts a one-thread
 * executor. That executor reads all entries through the database's pbx list DAO off the main
 * thread. It then posts showDialog to the UI thread with runOnUiThread. showDialog inflates a
 * layout whose RecyclerView is bound to a PbxNumberAdapter over the list, and wraps it in an
 * AlertDialog with a single OK button.
 */
package com.evlavo.kontaktkarte.dialer.developeroptions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.preference.DialogPreference;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.model.db.AppDatabase;
import com.evlavo.kontaktkarte.dialer.model.db.PbxNumberEntry;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import res.R;

public class PbxNumberDatabaseListPreference extends DialogPreference {

    public PbxNumberDatabaseListPreference(final Context context,
                                           final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Serves as the OK button's click listener; its signature fits
     * DialogInterface.OnClickListener, and which is ignored.
     */
    private static void dismissDialog(final DialogInterface dialog,
                                      final int which) {
        dialog.dismiss();
    }

    /**
     * Inflating with a null parent leaves the view unattached; the dialog attaches it through
     * setView.
     */
    static View getListView(final Context context, final List<PbxNumberEntry> pbxNumbers) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View dialogContent = inflater.inflate(R.layout.preference_pbxnumberlist, null);
        final RecyclerView recyclerView = dialogContent.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new PbxNumberAdapter(pbxNumbers));
        return dialogContent;
    }

    private static void loadNumbersAndShow(final PbxNumberDatabaseListPreference fragment) {
        // The whole table is read before anything is posted, so the dialog is only built once the
        // full list is in hand.
        final List<PbxNumberEntry> pbxNumbers = AppDatabase.getDatabase(fragment.t()).pbxNumberSpamListDao().getAll();
        ((Activity) ((jb.j_2.a_2) fragment.t()).getBaseContext()).runOnUiThread(() -> showDialogWithList(fragment, pbxNumbers));
    }

    private static void showDialogWithList(final PbxNumberDatabaseListPreference fragment, final List<PbxNumberEntry> pbxNumberEntries) {
        fragment.showDialog(pbxNumberEntries);
    }

    @Override
    protected void c0() {
        // the database must not be read on the main thread
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> loadNumbersAndShow(this));
        // shutdown still lets the queued task run, then lets the thread end, since every call
        // creates a fresh executor.
        executor.shutdown();
    }

    void showDialog(final List<PbxNumberEntry> pbxNumberEntries) {
        final View dialogContent = getListView(t(), pbxNumberEntries);
        new AlertDialog.Builder(t())
                .setView(dialogContent)
                .setPositiveButton(android.R.string.ok,
                        PbxNumberDatabaseListPreference::dismissDialog)
                .show();
    }
}
