/*
 * Builds a round contact avatar from a layout that holds an icon image, an initials text, a
 * progress bar, a circular image and a corner marker, kept in ContactIconViews. Each constructor
 * first injects the color palette through Hilt, via a component manager created on first use, and
 * then inflates the layout. The binding methods build on setIconContent, which shows either the
 * initials or an icon resource on a tinted background and hides the other. loadThumbnail shows a
 * decoded photo and then runs its result callbacks.
 */
package com.evlavo.kontaktkarte.dialer.view.baseitemcell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evlavo.kontaktkarte.dialer.R;

import de.evlavo.cdand.model.ContactType;
import de.evlavo.cdand.model.RemoteContact;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import java.io.InputStream;

import unnamed.ColorPalette;
import unnamed.ContactIconViews;
import unnamed.DispatchRunnable3;
import unnamed.DispatchRunnable4;
import unnamed.StringUtil;
import unnamed.ViewComponentImpl;

public class SimpleContactIcon
extends RelativeLayout
implements GeneratedComponentManager {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Guards inject against running twice; the subclass overrides inject and never sets this flag.
     */
    public boolean injected;
    public ViewComponentManager componentHolder;
    public ContactIconViews viewHolder;
    public ColorPalette colorProvider;

    public SimpleContactIcon(Context context) {
        super(context);
        // Injection comes before inflation; in the layout editor it is skipped, which leaves
        // colorProvider null.
        if (!this.isInEditMode()) {
            this.inject();
        }
        this.inflateViews();
    }

    public SimpleContactIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            this.inject();
        }
        this.inflateViews();
    }

    public SimpleContactIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!this.isInEditMode()) {
            this.inject();
        }
        this.inflateViews();
    }

    public final void inflateViews() {
        View root = LayoutInflater.from((Context)this.getContext()).inflate(R.layout.base_contact_icon, this, false);
        this.addView(root);
        // n holds the ID being looked up, so the thrown exception names the first required view
        // that is missing.
        int n = R.id.font_icon;
        ImageView fontIcon = (ImageView)ViewBindings.findChildViewById(root, n);
        if (fontIcon != null) {
            n = R.id.font_icon_text;
            TextView fontIconText = (TextView)ViewBindings.findChildViewById(root, n);
            if (fontIconText != null) {
                n = R.id.icon_progress_bar;
                ProgressBar iconProgressBar = (ProgressBar)ViewBindings.findChildViewById(root, n);
                if (iconProgressBar != null) {
                    n = R.id.image;
                    BaseCircularImageView image = (BaseCircularImageView)ViewBindings.findChildViewById(root, n);
                    if (image != null) {
                        n = R.id.info_icon;
                        ImageView infoIcon = (ImageView)ViewBindings.findChildViewById(root, n);
                        if (infoIcon != null) {
                            RelativeLayout relativeLayout = (RelativeLayout)root;
                            this.viewHolder = new ContactIconViews(fontIcon, fontIconText, iconProgressBar, image, infoIcon);
                            return;
                        }
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Not final: BaseContactIcon overrides it, and because the constructors call it, the override
     * runs before the subclass constructor body.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            this.colorProvider = ((ViewComponentImpl)this.generatedComponent()).singletonComponent.colorPaletteProvider.get();
        }
    }

    /**
     * Removes the image view's bitmap and hides it (8 = GONE).
     */
    public final void resetImage() {
        ((BaseCircularImageView)this.viewHolder.image).setImageBitmap(null);
        ((BaseCircularImageView)this.viewHolder.image).setVisibility(8);
    }

    public final void setIconContent(String text, int iconRes, Drawable background) {
        View onScreenView;
        View offScreenView;
        // Empty text shows the icon resource and hides the initials; non-empty text shows the
        // initials and leaves the icon image unchanged but hidden.
        if (StringUtil.isEmpty(text)) {
            offScreenView = (TextView)this.viewHolder.fontIconText;
            onScreenView = (ImageView)this.viewHolder.fontIcon;
            ((ImageView)this.viewHolder.fontIcon).setImageResource(iconRes);
        } else {
            offScreenView = (ImageView)this.viewHolder.fontIcon;
            onScreenView = (TextView)this.viewHolder.fontIconText;
            ((TextView)this.viewHolder.fontIconText).setText((CharSequence)text);
        }
        onScreenView.setVisibility(0);
        offScreenView.setVisibility(8);
        // The background goes only on the visible view; the hidden view keeps whatever background
        // an earlier call gave it.
        onScreenView.setBackground(background);
        this.requestLayout();
    }

    public static ShapeDrawable createCircleDrawable(int colorRes) {
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        // The value is used directly as the oval's tint; callers pass the result of
        // getColorForKey.
        shape.setTint(colorRes);
        return shape;
    }

    public void setContactIcon(RemoteContact contact) {
        this.resetImage();
        // Spam returns before the display name is set, so a spam contact shows only the spam icon.
        if (contact.isSpam()) {
            this.setIconContent(null, R.drawable.ic_spam, this.getContext().getDrawable(R.drawable.bg_circle_spam));
            return;
        }
        this.setDisplayName(contact.getDisplayName());
        if (contact.getThumbnailUri() != null) {
            this.loadThumbnail(contact, contact.getThumbnailUri());
        } else {
            this.applyBusinessType(contact);
        }
    }

    public final void applyBusinessType(RemoteContact contact) {
        if (contact == null) {
            return;
        }
        // Any other type, including null, leaves the current icon unchanged.
        if (ContactType.BUSINESS.equals(contact.getContactType()) || ContactType.AUTHORITY.equals(contact.getContactType())) {
            this.setBusiness(contact.getDisplayName());
        }
    }

    public void setRemoteContact(RemoteContact contact) {
        if (ContactType.BUSINESS.equals(contact.getContactType()) || ContactType.AUTHORITY.equals(contact.getContactType())) {
            this.setBusiness(contact.getDisplayName());
        } else {
            // Private contacts get the profile icon rather than initials, on a background keyed by
            // the display name.
            this.setIconContent(null, R.drawable.ic_profile_private, SimpleContactIcon.createCircleDrawable(this.colorProvider.getColorForKey(contact.getDisplayName())));
        }
    }

    private void setBusiness(String displayName) {
        this.setIconContent(null, R.drawable.ic_business_tower, SimpleContactIcon.createCircleDrawable(this.colorProvider.getColorForKey(displayName)));
    }

    public void setDisplayName(String name) {
        String initials = null;
        // Initials need at least one ASCII letter anywhere in the name and are the first two
        // characters, trimmed: "Anna" gives "An", " Bo" gives "B", and "+123" has no letter and
        // gives null, which shows the profile icon.
        if (name != null && name.matches(".*[A-Za-z].*")) {
            initials = name.length() >= 2 ? name.substring(0, 2) : name;
            initials = initials.trim();
        }
        // The tint is keyed by the full name, not by the initials.
        this.setIconContent(initials, R.drawable.ic_profile_private, SimpleContactIcon.createCircleDrawable(this.colorProvider.getColorForKey(name)));
    }

    /**
     * Decodes the thumbnail in place. Success shows the image (DispatchRunnable4 kind 23); a
     * thumbnail that cannot be read resets the image and keeps the initials or the business icon
     * (DispatchRunnable3 kind 5).
     */
    public final void loadThumbnail(RemoteContact contact, Uri thumbnailUri) {
        BaseCircularImageView imageView = (BaseCircularImageView)this.viewHolder.image;
        DispatchRunnable4 iconCallback = new DispatchRunnable4(this, 23);
        DispatchRunnable3 contactCallback = new DispatchRunnable3(5, this, contact);
        Bitmap bitmap = null;
        // Decoding runs synchronously on the calling thread. A null stream or any failure to open
        // or decode yields a null bitmap, and try-with-resources closes any stream it opened.
        try (InputStream in = imageView.getContext().getContentResolver().openInputStream(thumbnailUri)) {
            bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            contactCallback.run();
            return;
        }
        // The bitmap is set on the view before the success callback runs.
        imageView.setImageBitmap(bitmap);
        iconCallback.run();
    }

    @Override
    public final Object generatedComponent() {
        // Created on the first call, which comes from inject during construction; later calls
        // reuse the same manager.
        if (this.componentHolder == null) {
            this.componentHolder = new ViewComponentManager(this, false);
        }
        return this.componentHolder.generatedComponent();
    }
}
