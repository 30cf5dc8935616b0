package com.evlavo.kontaktkarte.dialer.controller.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.detailpage.DetailPageActivity;
import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.model.SearchResult;

import de.evlavo.cdand.model.LocalContact;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivitySearchBinding;
import unnamed.AnalyticsHolder;
import unnamed.AnalyticsScreen;
import unnamed.AppPermission;
import unnamed.DispatchRunnable4;
import unnamed.NavigationSource;
import unnamed.NumberResultListener;
import unnamed.PermissionChecker;
import unnamed.SearchActionClickListener;
import unnamed.SearchActivityHolder;
import unnamed.SearchKeyboardListener;
import unnamed.SearchResultAdapter;
import unnamed.SimpleTextWatcher;

/**
 * Search over the local contacts (by name, by number or by T9 digits) with a number lookup row at
 * the end. Started with the extras "searchQuery" (may be null) and "openBy" (a NavigationSource
 * name).
 */
public class SearchActivity extends Hilt_SearchActivity implements NumberResultListener {
    public static final String EXTRA_SEARCH_QUERY = "searchQuery";
    public static final String EXTRA_OPEN_BY = "openBy";
    /** Contacts added to the list per loadMore(). */
    private static final int PAGE_SIZE = 20;
    private static final long REFRESH_DELAY = 200;

    public ActivitySearchBinding binding;
    public boolean isNumpadHidden;
    public NumberDataProvider numberDataProvider;
    public ContactService contactService;
    public InputMethodManager inputMethodManager;
    public AnalyticsHolder analyticsHolder;
    public PermissionChecker permissionChecker;
    public SearchResultAdapter adapter;
    public NumpadFragment numpadFragment;
    public NavigationSource openBy;
    /** Matching contacts of the current query not yet in the list. */
    private final List<LocalContact> pendingContacts = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = new DispatchRunnable4(this, 16);
    private Disposable searchDisposable;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String openByName = getIntent().getStringExtra(EXTRA_OPEN_BY);
        openBy = openByName != null ? NavigationSource.valueOf(openByName) : NavigationSource.NUM_PAD;
        adapter = new SearchResultAdapter(numberDataProvider, analyticsHolder, permissionChecker, this, openBy);
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        binding.list.setAdapter(adapter);
        binding.searchField.setOnKeyboardHiddenListener(new SearchKeyboardListener(this));
        binding.searchField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, REFRESH_DELAY);
            }
        });
        binding.actionButton.setOnClickListener(new SearchActionClickListener(this, 0));
        numpadFragment = new NumpadFragment();
        numpadFragment.activityHolder = new SearchActivityHolder(this);
        getSupportFragmentManager().beginTransaction().add(R.id.numpad_container, numpadFragment).hide(numpadFragment).commitNow();
        isNumpadHidden = true;
        String query = getIntent().getStringExtra(EXTRA_SEARCH_QUERY);
        if (query != null) {
            binding.searchField.setText(query);
            binding.searchField.setSelection(query.length());
        }
        // Selected text is searched as text; every other way in starts on the numpad.
        if (openBy != NavigationSource.TEXT_SELECTION_TOOLBAR) {
            showNumpad();
        } else {
            onNumpadHidden();
        }
    }

    /**
     * Shows the numpad as a back-stack step, so Back hides it again; the numpad takes over the
     * query.
     */
    public void showNumpad() {
        if (numpadFragment.binding != null) {
            numpadFragment.binding.number.setText(getQuery());
        }
        getSupportFragmentManager().beginTransaction().show(numpadFragment).addToBackStack(null).commit();
    }

    public String getQuery() {
        return binding.searchField.getText().toString();
    }

    /**
     * The numpad is gone: the query field takes the keyboard.
     */
    public void onNumpadHidden() {
        binding.searchField.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(binding.searchField, 0);
    }

    /**
     * Back while the keyboard is up: with an empty query and no numpad the screen closes.
     */
    public void onKeyboardHidden() {
        if (isNumpadHidden && getQuery().length() == 0) {
            finish();
        }
    }

    /**
     * Rebuilds the list for the current query: the contacts permission hint or the matching local
     * contacts, then the number lookup row. An empty query shows nothing.
     */
    public void refreshResults() {
        String query = getQuery().trim();
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        pendingContacts.clear();
        adapter.query = query;
        adapter.items.clear();
        if (query.isEmpty()) {
            adapter.notifyDataSetChanged();
            return;
        }
        if (!PermissionChecker.hasPermission(this, AppPermission.READ_CONTACTS)) {
            adapter.addItem(0, null);
            adapter.addItem(1, null);
            adapter.addItem(4, null);
            adapter.notifyDataSetChanged();
            return;
        }
        Observable contacts = isDialQuery(query) ? contactService.getLocalContactsByT9Query(query) : contactService.getLocalContactsByQuery(query);
        searchDisposable = contacts.toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> showContacts(query, (List) list), error -> showContacts(query, new ArrayList()));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        super.onDestroy();
    }

    private static boolean isDialQuery(String query) {
        return query.matches("[0-9+*#]+");
    }

    private void showContacts(String query, List list) {
        SearchResult searchResult = new SearchResult(query);
        searchResult.addContacts((List<LocalContact>) list);
        pendingContacts.addAll(searchResult.getContacts());
        adapter.items.clear();
        if (!pendingContacts.isEmpty()) {
            adapter.addItem(2, null);
        }
        adapter.addItem(4, null);
        appendContacts();
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves the next page of matching contacts into the list, before the lookup row.
     */
    private boolean appendContacts() {
        int count = Math.min(PAGE_SIZE, pendingContacts.size());
        for (int i = 0; i < count; i++) {
            adapter.items.add(adapter.items.size() - 1, new unnamed.SearchItem(3, pendingContacts.remove(0)));
        }
        return count > 0;
    }

    /**
     * Called when the last row is bound: the next page of contacts, if any.
     */
    public void loadMore() {
        if (!pendingContacts.isEmpty()) {
            handler.post(() -> {
                int before = adapter.items.size();
                if (appendContacts()) {
                    adapter.notifyItemRangeInserted(before - 1, adapter.items.size() - before);
                }
            });
        }
    }

    @Override
    public void onLookup() {
        adapter.startNumberLookup(getQuery().trim());
    }

    /**
     * Opens a local contact found by the search (ActionClickListener kind 15, once its numbers are
     * loaded): the detail page of its first number.
     */
    public void openContact(LocalContact contact) {
        startActivity(DetailPageActivity.createIntent(this, contact.getFirstNumber().getNumber(), AnalyticsScreen.SEARCH));
    }

    @Override
    public void onNumberSelected(NumberData numberData) {
        startActivity(DetailPageActivity.createIntent(this, numberData.getPhoneNumber(), AnalyticsScreen.SEARCH));
    }

    /**
     * Calls the query (kind 0 of the action button).
     */
    public void callQuery() {
        String number = getQuery().trim();
        if (!number.isEmpty()) {
            startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL, android.net.Uri.fromParts("tel", number, null)));
        }
    }
}
