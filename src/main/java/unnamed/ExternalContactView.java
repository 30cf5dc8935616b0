/*
 * Displays one remote contact as a header, with an icon, a name, a directory logo and a save
 * button, followed by a list of tappable action rows. The constructor injects an EventBus through
 * the Hilt view component, skipping this in the layout editor. It then inflates the layout into
 * itself and binds every required child, throwing if one is missing. setRemoteContact rebuilds the
 * view from a RemoteContact and replaces all rows on each call. The click listeners it installs
 * carry the contact, number, address or link they act on.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.baseitemcell.SimpleContactIcon;

import de.evlavo.cdand.model.Category;
import de.evlavo.cdand.model.Directory;
import de.evlavo.cdand.model.PhoneNumber;
import de.evlavo.cdand.model.RemoteContact;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import org.greenrobot.eventbus.EventBus;

public final class ExternalContactView extends RelativeLayout implements GeneratedComponentManager {
    public ViewComponentManager componentHolder;

    /**
     * Injected once from the singleton component's event bus provider; it stays null in edit mode
     * because injection is skipped there.
     */
    public EventBus presenter;

    /**
     * Guards against injecting twice and is set before the provider is read.
     */
    public boolean injected;
    public final ExternalContactBinding views;

    public ExternalContactView(final Context context) {
        super(context);
        // Edit mode has no Hilt component, so injection is skipped there and only the layout is
        // inflated.
        if (!this.isInEditMode()) {
            if (!this.injected) {
                this.injected = true;
                this.presenter = (EventBus) ((ViewComponentImpl) this.generatedComponent()).singletonComponent.eventBusProvider.get();
            }
        }
        // Inflated with attachToRoot false and then added explicitly, so inflate returns the
        // layout's own root rather than this view, which the RelativeLayout cast below relies on.
        final View inflate = LayoutInflater.from(context).inflate(R.layout.external_contact_element_layout, this, false);
        this.addView(inflate);
        // As in a generated binding, id tracks the child being looked up so that the failure path
        // can name it.
        int id = R.id.contact_icon;

        parseContact:
        {
            final SimpleContactIcon contactIcon = (SimpleContactIcon)ViewBindings.findChildViewById(inflate, R.id.contact_icon);
            if (contactIcon == null) {
                break parseContact;
            }
            id = R.id.contact_profile;
            final LinearLayout contactProfile = (LinearLayout)ViewBindings.findChildViewById(inflate, R.id.contact_profile);
            if (contactProfile == null) {
                break parseContact;
            }
            final RelativeLayout relativeLayout = (RelativeLayout)inflate;
            id = R.id.content_container;
            final LinearLayout contentContainer = (LinearLayout)ViewBindings.findChildViewById(inflate, R.id.content_container);
            if (contentContainer == null) {
                break parseContact;
            }
            id = R.id.display_name;
            final TextView displayName = (TextView)ViewBindings.findChildViewById(inflate, R.id.display_name);
            if (displayName == null) {
                break parseContact;
            }
            id = R.id.header;
            // The header must exist but is not kept in the binding.
            if ((RelativeLayout)ViewBindings.findChildViewById(inflate, R.id.header) == null) {
                break parseContact;
            }
            id = R.id.icon_directory;
            final ImageView directoryIcon = (ImageView)ViewBindings.findChildViewById(inflate, R.id.icon_directory);
            if (directoryIcon == null) {
                break parseContact;
            }
            id = R.id.icon_save_contact;
            final ImageView saveContactIcon = (ImageView)ViewBindings.findChildViewById(inflate, R.id.icon_save_contact);
            if (saveContactIcon == null) {
                break parseContact;
            }

            this.views = new ExternalContactBinding(
                    contactIcon,
                    contactProfile,
                    contentContainer,
                    displayName,
                    directoryIcon,
                    saveContactIcon);
            return;
        }

        final String resourceName = inflate.getResources().getResourceName(id);
        // The constructor never completes with views unset.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setContactIcon(final RemoteContact remoteContact) {
        ((SimpleContactIcon)views.icon).setContactIcon(remoteContact);
    }

    private void setContactProfileLink(final Uri uri) {
        // The profile link uses UriClickListener mode 1, while the website row uses mode 0.
        views.contactProfile.setOnClickListener(new UriClickListener(this, uri, 1));
    }

    private void setDirectoryIcon(final Directory directory) {
        final ImageView imageView = (ImageView)views.directoryIcon;
        try {
            // The icon is made visible first so that a reused view that was hidden shows again; if
            // getProviderIcon throws for this directory, the catch hides the image and logs the
            // error instead.
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(BundleUtils.getProviderIcon(directory));
        }
        catch (final IllegalArgumentException exception) {
            imageView.setVisibility(GONE);
            AppLogger.logError(exception);
        }
    }

    private void setDisplayName(final String s) {
        // A name rejected by StringUtil.isNotEmpty hides the text view entirely rather than
        // showing a blank line.
        final boolean notEmpty = StringUtil.isNotEmpty(s);
        final ExternalContactBinding views = this.views;
        if (notEmpty) {
            views.displayName.setVisibility(View.VISIBLE);
            views.displayName.setText(s);
        }
        else {
            views.displayName.setVisibility(GONE);
        }
    }

    private void setSaveContactIcon(final RemoteContact remoteContact) {
        ((ImageView)views.saveIcon).setOnClickListener(new ActionClickListener(5, this, remoteContact));
    }

    public final ActionRowView addActionRow(final int icon, final String text) {
        final ActionRowView actionRowView = new ActionRowView(this.getContext());
        actionRowView.setIcon(icon);
        actionRowView.setText(text);
        ((LinearLayout)this.views.container).addView((View)actionRowView);
        return actionRowView;
    }

    @Override
    public final Object generatedComponent() {
        // Created lazily on the first call, which the constructor makes when injection runs.
        if (this.componentHolder == null) {
            this.componentHolder = new ViewComponentManager(this, false);
        }
        return this.componentHolder.generatedComponent();
    }

    public void setRemoteContact(final RemoteContact remoteContact) {
        ((LinearLayout)views.container).removeAllViews();
        setDirectoryIcon(remoteContact.getDirectory());
        setSaveContactIcon(remoteContact);
        setContactIcon(remoteContact);
        // Spam contacts show the localized spam hint in place of their name.
        String s = remoteContact.isSpam() ? this.getContext().getString(R.string.calllog_spam_hint) : remoteContact.getDisplayName();
        setDisplayName(s);
        setContactProfileLink(remoteContact.getProfileUri());
        final PhoneNumber firstNumber = remoteContact.getFirstNumber();
        final Directory directory = remoteContact.getDirectory();
        // Only the first phone number gets a row, and its PurchaseClickListener carries the number
        // and the directory.
        if (firstNumber != null) {
            final String number = firstNumber.getNumber();
            s = number;
            this.addActionRow(R.drawable.ic_phone, s).setOnClickListener(new PurchaseClickListener(this, s, directory, 2));
        }
        final String displayAddress = remoteContact.getDisplayAddress();
        if (StringUtil.isNotEmpty(displayAddress)) {
            this.addActionRow(R.drawable.ic_navigation, displayAddress).setOnClickListener(new ActionClickListener(6, this, displayAddress));
        }
        final Uri uri = remoteContact.getUri();
        // A website row appears only when the contact has a URI; its label is the fixed website
        // string, not the URI itself.
        if (uri != null) {
            this.addActionRow(R.drawable.ic_world, this.getResources().getString(R.string.website)).setOnClickListener(new UriClickListener(this, uri, 0));
        }
        final Category[] categories = remoteContact.getCategories();
        // CategoryFormatter joins the categories into one label; the row wraps across lines and is
        // made non-clickable because it only shows information.
        if (!CommonUtils.isEmptyArray(categories)) {
            final ActionRowView actionRowView = this.addActionRow(R.drawable.ic_document, CategoryFormatter.format(categories));
            ((TextView)actionRowView.binding.label).setSingleLine(false);
            actionRowView.setClickable(false);
        }
    }
}
