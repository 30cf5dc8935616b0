/*
 * RecyclerView adapter for the search screen that keeps a linked list of typed items and maps each
 * item's view type to a row. Types 0 and 2 are header rows, 1 is a contacts-permission hint, 3 is
 * a contact result and 4 is a number lookup row whose look follows the lookup status. Number data
 * for contacts comes through the base adapter. startNumberLookup replaces the last row with a
 * loading number row and asks the base class to fetch its data.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.search.SearchActivity;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;
import com.evlavo.kontaktkarte.dialer.view.BaseButton;

import de.evlavo.cdand.model.Contact;
import de.evlavo.cdand.model.LocalContact;
import de.evlavo.cdand.util.ConnectivityUtil;
import de.evlavo.cdand.util.PhoneNumberUtil;

import java.util.LinkedList;

public final class SearchResultAdapter extends NumberDataAdapter {
    public final SearchActivity activity;
    public final AnalyticsHolder dataSource;
    public final NavigationSource openedBy;
    /**
     * Rows in display order: adapter positions index directly into this list, and getItemCount
     * returns its size.
     */
    public final LinkedList items = new LinkedList();
    public final PermissionChecker loader;
    /**
     * Current search text, copied into each contact and number view at bind time and checked as a
     * phone number for type 4 rows.
     */
    public String query;

    public SearchResultAdapter(NumberDataProvider numberDataProvider, AnalyticsHolder analyticsHolder, PermissionChecker permissionChecker, SearchActivity searchActivity, NavigationSource openedBy) {
        super(numberDataProvider);
        this.activity = searchActivity;
        this.openedBy = openedBy;
        this.dataSource = analyticsHolder;
        this.loader = permissionChecker;
    }

    /**
     * Expects a non-empty list whose last row is the number slot, which is overwritten rather than
     * appended; an empty list makes set throw IndexOutOfBoundsException. Example: with 6 rows, row
     * 5 becomes a LOADING type 4 item and index 5 is passed to loadNumberData with Amount.MAX.
     */
    public final void startNumberLookup(String number) {
        LinkedList linkedList = this.items;
        NumberData numberData = numberDataProvider.createNumberData(number);
        numberData.setStatus(NumberData.Status.LOADING);
        linkedList.set(linkedList.size() - 1, new SearchItem(4, numberData));
        loadNumberData(numberData, NumberDataProvider.Amount.MAX, new Integer[]{linkedList.size() - 1});
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // The row id is the SearchItem's hashCode, so rows whose items hash equally get the same
        // id.
        return (long) ((SearchItem) this.items.get(i)).hashCode();
    }

    @Override
    public final int getItemViewType(int i) {
        return ((SearchItem) this.items.get(i)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The branch is chosen by the holder's view type, not by re-reading the item; type 1 has
        // nothing to bind.
        int viewType = holder.getItemViewType();
        View view = holder.itemView;
        SearchActivity searchActivity = this.activity;
        LinkedList linkedList2 = this.items;
        if (viewType == 0) {
            ((TextView) view.findViewById(R.id.header)).setText((int) R.string.missing_permission_hint_title);
        } else if (viewType == 2) {
            ((TextView) view.findViewById(R.id.header)).setText((int) R.string.search_result_local);
        } else if (viewType == 3) {
            ContactResultView contactView = (ContactResultView) view;
            Contact contact = (Contact) ((SearchItem) linkedList2.get(i)).data;
            // The number data is looked up by a key built from the contact's id and its first
            // number.
            NumberData numberData = getNumberData(contact, contact.getId() + contact.getFirstNumber());
            contactView.query = this.query;
            contactView.numberData = numberData;
            contactView.update();
        } else if (viewType == 4) {
            NumberResultView numberView = (NumberResultView) view;
            NumberData numberData = (NumberData) ((SearchItem) linkedList2.get(i)).data;
            if (numberData != null) {
                numberData.setLocalContact(null);
            }
            numberView.setListener(searchActivity);
            numberView.setOpenBy(this.openedBy);
            String query = this.query;
            // Three layouts are possible. Null data shows only the lookup button. A query that
            // cannot be normalized as a number shows an error. Otherwise the lookup status chooses
            // between progress, error and result.
            if (numberData != null) {
                // The query is checked here, not the number data, so an invalid query shows the
                // error even when data is present.
                if (PhoneNumberUtil.normalizeIfPossible(query) == null) {
                    numberView.showError(R.string.search_no_valid_number);
                } else {
                    switch (numberData.getStatus()) {
                        // 8 is View.GONE and 0 is View.VISIBLE, so while loading only the progress
                        // bar is shown.
                        case LOADING:
                            ((BaseButton) numberView.binding.lookupButton).setVisibility(8);
                            ((ProgressBar) numberView.binding.progressBar).setVisibility(0);
                            numberView.binding.errorLayout.setVisibility(8);
                            numberView.binding.resultLayout.setVisibility(8);
                            break;
                        // An I/O failure shows the no-connection message when the device is
                        // offline and the generic search error otherwise.
                        case IO_EXCEPTION:
                            if (!ConnectivityUtil.isConnected(numberView.getContext())) {
                                numberView.showError(R.string.no_internet_connection);
                                break;
                            }
                            numberView.showError(R.string.search_error);
                            break;
                        case ERROR:
                            numberView.showError(R.string.search_error);
                            break;
                        // Any other status counts as loaded: the view is filled, and only the
                        // result layout is shown.
                        default:
                            numberView.query = query;
                            numberView.numberData = numberData;
                            numberView.update();
                            ((BaseButton) numberView.binding.lookupButton).setVisibility(8);
                            ((ProgressBar) numberView.binding.progressBar).setVisibility(8);
                            numberView.binding.errorLayout.setVisibility(8);
                            numberView.binding.resultLayout.setVisibility(0);
                            break;
                    }
                }
            } else {
                ((BaseButton) numberView.binding.lookupButton).setVisibility(0);
                ((ProgressBar) numberView.binding.progressBar).setVisibility(8);
                numberView.binding.errorLayout.setVisibility(8);
                numberView.binding.resultLayout.setVisibility(8);
            }
        }
        // Binding the last item asks the activity for more results
        if (i >= linkedList2.size() - 1) {
            searchActivity.loadMore();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both header types share one layout; its text is set later in onBindViewHolder.
        if (i == 0 || i == 2) {
            Context context = viewGroup.getContext();
            View inflate = LayoutInflater.from(context).inflate(R.layout.small_list_header, viewGroup, false);
            return new SimpleViewHolder(inflate);
        } else if (i == 1) {
            Activity activity2 = (Activity) viewGroup.getContext();
            AppPermission appPermission = AppPermission.READ_CONTACTS;
            AnalyticsHolder analyticsHolder = this.dataSource;
            PermissionChecker permissionChecker = this.loader;
            // The hint is built for READ_CONTACTS on the search screen, and the cast requires the
            // parent's context to be an Activity.
            return new SimpleViewHolder(SpannableUtil.createPermissionHintView(activity2, analyticsHolder, permissionChecker, appPermission, AnalyticsScreen.SEARCH, 1));
        } else if (i == 3) {
            Context context2 = viewGroup.getContext();
            ContactResultView contactView = new ContactResultView(context2);
            // Injection is skipped in layout-editor mode, and the injected flag makes sure the
            // dependencies are set only once per view.
            if (!contactView.isInEditMode()) {
                if (!contactView.injected) {
                    contactView.injected = true;
                    SingletonComponentImpl component = ((ViewComponentImpl) contactView.generatedComponent()).singletonComponent;
                    contactView.preferenceStore = component.blockFilterPreferencesProvider.get();
                    contactView.analyticsHolder = component.analyticsHolderProvider.get();
                    contactView.numberDataProvider = component.numberDataProviderProvider.get();
                    contactView.contactRepository = component.contactServiceProvider.get();
                }
            }
            return new SimpleViewHolder((View) contactView);
        } else if (i != 4) {
            // DebugLog.i throws IllegalArgumentException, so an unknown view type never returns.
            DebugLog.i("Unknown viewType " + i + "found!");
            return null;
        } else {
            Context context3 = viewGroup.getContext();
            NumberResultView numberView = new NumberResultView(context3);
            if (!numberView.isInEditMode()) {
                if (!numberView.injected) {
                    numberView.injected = true;
                    SingletonComponentImpl component = ((ViewComponentImpl) numberView.generatedComponent()).singletonComponent;
                    numberView.preferenceStore = component.blockFilterPreferencesProvider.get();
                    numberView.analyticsHolder = component.analyticsHolderProvider.get();
                    numberView.numberDataProvider = component.numberDataProviderProvider.get();
                    numberView.contactRepository = component.contactServiceProvider.get();
                }
            }
            return new SimpleViewHolder((View) numberView);
        }
    }

    @Override
    public final NumberData toNumberData(Object item) {
        // The item must be a LocalContact; any other type fails at the cast.
        LocalContact localContact = (LocalContact) item;
        return numberDataProvider.createNumberData(localContact);
    }

    /**
     * Appends at the end, with viewType as the row's view type. The adapter is not notified here, so the
     * caller has to do that.
     */
    public final void addItem(int viewType, Contact contact) {
        LinkedList linkedList = this.items;
        SearchItem item = new SearchItem(viewType, contact);
        linkedList.add((Object) item);
    }
}
