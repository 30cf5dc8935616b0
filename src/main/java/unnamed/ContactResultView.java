/*
 * A search result row for a contact, inflated from search_contact_result. The caller sets
 * numberData and then calls update, which fills the name and number and sets the click action. The
 * Hilt component manager is created lazily, on the first generatedComponent call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.ContactService;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberDataProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Search row of a local contact: name and number; a click opens the contact (ActionClickListener kind 15).
 */
public final class ContactResultView extends LinearLayout implements GeneratedComponentManager {
    public String query;
    public NumberData numberData;
    public boolean injected;
    public BlockFilterPreferences preferenceStore;
    public AnalyticsHolder analyticsHolder;
    public NumberDataProvider numberDataProvider;
    public ContactService contactRepository;
    private ViewComponentManager componentManager;
    private final TextView nameView;
    private final TextView numberView;

    public ContactResultView(Context context) {
        super(context);
        // Inflating with attachToRoot true adds the layout under this view, so the name and number
        // views can be found and kept once.
        LayoutInflater.from(context).inflate(R.layout.search_contact_result, this, true);
        nameView = findViewById(R.id.contact_name);
        numberView = findViewById(R.id.contact_number);
    }

    /**
     * numberData must be set before this call. The name comes from the local contact's display
     * name if there is one, and otherwise from the cached name. If that is null too, the phone
     * number is shown in both text views. The click listener is replaced on each call, so it
     * always refers to the current numberData.
     */
    public void update() {
        // A click hides the keyboard and opens the contact in the search screen (kind 15).
        setOnClickListener(new ActionClickListener(15, getContext(), numberData));
        String name = numberData.hasLocalContact() ? numberData.getLocalContact().getDisplayName() : numberData.getCachedName();
        nameView.setText(name != null ? name : numberData.getPhoneNumber());
        numberView.setText(numberData.getPhoneNumber());
    }

    /**
     * The manager is created on the first call and reused afterwards, so every caller gets the
     * same component.
     */
    @Override
    public Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}
