package com.evlavo.kontaktkarte.dialer.view.baseitemcell;

import android.content.Context;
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

import com.evlavo.kontaktkarte.dialer.R;

import de.evlavo.cdand.model.ContactType;
import de.evlavo.cdand.model.RemoteContact;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppComponent;
import unnamed.AssertionHelper;
import unnamed.BuilderPartFactory;
import unnamed.CategoryFormatter;
import unnamed.CollectionUtil;
import unnamed.ColorPalette;
import unnamed.ComponentGraph;
import unnamed.ComponentProvider;
import unnamed.ContactIconViews;
import unnamed.DefaultExtraValue;
import unnamed.DispatchRunnable3;
import unnamed.DispatchRunnable4;
import unnamed.EffectOption;
import unnamed.EmptyCollection;
import unnamed.ExceptionHelper;
import unnamed.ExtraKey;
import unnamed.ExtrasBuilder;
import unnamed.ExtrasSnapshot;
import unnamed.ImageLoaderComponents;
import unnamed.ImageLoaderConfig;
import unnamed.ImageLoaderHolder;
import unnamed.ImageLoaderService;
import unnamed.ImageViewLoadTarget;
import unnamed.LazyValue;
import unnamed.Listener;
import unnamed.LoadRequestBuilder;
import unnamed.LoaderBuilder;
import unnamed.LoaderExtraKeys;
import unnamed.LoaderPartFactory;
import unnamed.PixelSize;
import unnamed.RequestDefaults;
import unnamed.RequestExtraKeys;
import unnamed.SimpleContactIconInjector;
import unnamed.SizeProvider;
import unnamed.SizeSpec;
import unnamed.StringUtil;
import unnamed.ViewComponentHolder;
import unnamed.ViewFinder;

/**
 * A circular contact icon. It shows either initials, an icon on a colored circle, or a loaded
 * thumbnail, plus a marker.
 */
public class SimpleContactIcon
extends RelativeLayout
implements ComponentProvider {
    public static final int DEFAULT_FLAGS = 0;
    public boolean injected;
    public ViewComponentHolder componentHolder;
    public ContactIconViews viewHolder;
    public ColorPalette colorProvider;

    /**
     * Injection runs before inflateViews and is skipped in layout preview. inject() is overridable
     * and runs before subclass fields are initialized.
     */
    public SimpleContactIcon(Context context) {
        super(context);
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

    /**
     * Binds the five required child views. n tracks the ID under lookup so the failure message
     * names the first missing one.
     */
    public final void inflateViews() {
        View root = LayoutInflater.from((Context)this.getContext()).inflate(R.layout.base_contact_icon, this, false);
        this.addView(root);
        int n = R.id.font_icon;
        ImageView fontIcon = (ImageView)ViewFinder.findView(root, n);
        if (fontIcon != null) {
            n = R.id.font_icon_text;
            TextView fontIconText = (TextView)ViewFinder.findView(root, n);
            if (fontIconText != null) {
                n = R.id.icon_progress_bar;
                ProgressBar iconProgressBar = (ProgressBar)ViewFinder.findView(root, n);
                if (iconProgressBar != null) {
                    n = R.id.image;
                    BaseCircularImageView image = (BaseCircularImageView)ViewFinder.findView(root, n);
                    if (image != null) {
                        n = R.id.info_icon;
                        ImageView infoIcon = (ImageView)ViewFinder.findView(root, n);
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
        AssertionHelper.fail("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The flag guards against the second call made by subclass constructors.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ComponentGraph graph = ((AppComponent)(SimpleContactIconInjector)this.getComponent()).graph;
            this.colorProvider = (ColorPalette)graph.colorPalette.get();
        }
    }

    /**
     * Clears the image view's load request, then removes its bitmap and hides it (8 = GONE).
     */
    public final void resetImage() {
        CategoryFormatter.clearRequest((View)((BaseCircularImageView)this.viewHolder.image)).clear();
        ((BaseCircularImageView)this.viewHolder.image).setImageBitmap(null);
        ((BaseCircularImageView)this.viewHolder.image).setVisibility(8);
    }

    /**
     * Null or empty text shows the icon view; otherwise the text view is shown. The other view is
     * GONE, and only the visible view gets the background.
     */
    public final void setIconContent(String text, int iconRes, Drawable background) {
        View onScreenView;
        View offScreenView;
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
        onScreenView.setBackground(background);
        this.requestLayout();
    }

    /**
     * The argument is applied as a tint color value, not as a resource ID.
     */
    public static ShapeDrawable createCircleDrawable(int colorRes) {
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.setTint(colorRes);
        return shape;
    }

    /**
     * Spam returns before any name or thumbnail is applied.
     */
    public void setContactIcon(RemoteContact contact) {
        this.resetImage();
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

    /**
     * A null contact is ignored. Only BUSINESS and AUTHORITY replace the initials; other types
     * keep them.
     */
    public final void applyBusinessType(RemoteContact contact) {
        if (contact == null) {
            return;
        }
        if (ContactType.BUSINESS.equals(contact.getContactType()) || ContactType.AUTHORITY.equals(contact.getContactType())) {
            this.setBusiness(contact.getDisplayName());
        }
    }

    public void setRemoteContact(RemoteContact contact) {
        if (ContactType.BUSINESS.equals(contact.getContactType()) || ContactType.AUTHORITY.equals(contact.getContactType())) {
            this.setBusiness(contact.getDisplayName());
        } else {
            this.setIconContent(null, R.drawable.ic_profile_private, SimpleContactIcon.createCircleDrawable(this.colorProvider.getColorForKey(contact.getDisplayName())));
        }
    }

    private void setBusiness(String displayName) {
        this.setIconContent(null, R.drawable.ic_business_tower, SimpleContactIcon.createCircleDrawable(this.colorProvider.getColorForKey(displayName)));
    }

    /**
     * Initials are the first two characters, trimmed, and only if an ASCII letter appears
     * anywhere. "Anna" gives "An", "J Doe" gives "J", and "+49" gives none, which shows the icon.
     * The color is keyed by the full name.
     */
    public void setDisplayName(String name) {
        String initials = null;
        if (name != null && name.matches(".*[A-Za-z].*")) {
            initials = name.length() >= 2 ? name.substring(0, 2) : name;
            initials = initials.trim();
        }
        this.setIconContent(initials, R.drawable.ic_profile_private, SimpleContactIcon.createCircleDrawable(this.colorProvider.getColorForKey(name)));
    }

    public final void loadThumbnail(RemoteContact contact, Uri thumbnailUri) {
        // The dimensions are truncated to int, so a value below 1 px becomes 0 and is rejected
        // below.
        int width = (int)this.getResources().getDimension(R.dimen.base_contact_icon_width);
        int height = (int)this.getResources().getDimension(R.dimen.base_contact_icon_height);
        BaseCircularImageView imageView = (BaseCircularImageView)this.viewHolder.image;
        DispatchRunnable4 iconCallback = new DispatchRunnable4(this, 23);
        DispatchRunnable3 contactCallback = new DispatchRunnable3(5, this, contact);
        Context context = imageView.getContext();
        // Shared image loader, created on first use and published atomically
        AtomicReference loaderReference = ImageLoaderHolder.reference;
        // Fast path: reuse the loader once it has been published.
        Object current = loaderReference.get();
        ImageLoaderService imageLoader = current instanceof ImageLoaderService ? (ImageLoaderService)current : null;
        if (imageLoader == null) {
            ImageLoaderService created = null;
            outer:
            while (true) {
                // Each caller builds at most one candidate and reuses it across retries. If
                // another thread publishes first, that thread's loader is adopted and the
                // candidate is dropped.
                Object existing = loaderReference.get();
                ImageLoaderService pending;
                if (existing instanceof ImageLoaderService) {
                    pending = created;
                    created = (ImageLoaderService)existing;
                } else {
                    if (created == null) {
                        ExtraKey loaderKey = LoaderExtraKeys.loaderKey;
                        LoaderBuilder builder = new LoaderBuilder(context.getApplicationContext(), 22);
                        ExtrasBuilder extrasBuilder = (ExtrasBuilder)builder.extrasBuilder;
                        extrasBuilder.values.put(loaderKey, DefaultExtraValue.INSTANCE);
                        Context appContext = (Context)builder.appContext;
                        RequestDefaults defaults = (RequestDefaults)builder.defaults;
                        ExtrasSnapshot extras = new ExtrasSnapshot(CollectionUtil.toImmutableMap(extrasBuilder.values));
                        // Copies the defaults and replaces only the extras.
                        RequestDefaults requestDefaults = new RequestDefaults(defaults.fileStore, defaults.interceptorContext, defaults.fetcherContext, defaults.decoderContext, defaults.memoryCaching, defaults.diskCaching, defaults.networkCaching, defaults.placeholder, defaults.error, defaults.fallback, defaults.sizeSource, defaults.scaleMode, defaults.precisionMode, extras);
                        LazyValue firstDefaultLazy = new LazyValue(new LoaderPartFactory(9));
                        LazyValue builderLazy = new LazyValue(new BuilderPartFactory(builder, 10));
                        LazyValue secondDefaultLazy = new LazyValue(new LoaderPartFactory(10));
                        EmptyCollection empty = EmptyCollection.INSTANCE;
                        ImageLoaderComponents components = new ImageLoaderComponents(empty, empty, empty, empty, empty);
                        created = new ImageLoaderService(new ImageLoaderConfig(appContext, requestDefaults, firstDefaultLazy, builderLazy, secondDefaultLazy, components));
                    }
                    pending = created;
                }
                do {
                    // Retries while the reference still holds the value read; a change means
                    // another thread won, so the outer loop re-reads.
                    if (loaderReference.compareAndSet(existing, created)) {
                        imageLoader = created;
                        break outer;
                    }
                } while (loaderReference.get() == existing);
                created = pending;
            }
        }
        LoadRequestBuilder requestBuilder = new LoadRequestBuilder(imageView.getContext());
        requestBuilder.data = thumbnailUri;
        requestBuilder.target = new ImageViewLoadTarget(imageView);
        EffectOption effect = EffectOption.DEFAULT;
        // The extras may be an immutable snapshot, which is copied into a builder before mutating.
        // Any other type is an invariant violation.
        Object currentExtras = requestBuilder.extras;
        ExtrasBuilder requestExtras;
        if (currentExtras instanceof ExtrasBuilder) {
            requestExtras = (ExtrasBuilder)currentExtras;
        } else {
            if (!(currentExtras instanceof ExtrasSnapshot)) {
                throw new AssertionError();
            }
            requestExtras = new ExtrasBuilder((ExtrasSnapshot)currentExtras);
            requestBuilder.extras = requestExtras;
        }
        ExtraKey effectKey = RequestExtraKeys.effectKey;
        Map values = requestExtras.values;
        // effect is a non-null constant, so the put branch is always taken.
        if (effect != null) {
            values.put(effectKey, effect);
        } else {
            values.remove(effectKey);
        }
        // Both sizes must be positive, otherwise an IllegalArgumentException is raised before
        // enqueueing.
        if (width > 0) {
            PixelSize widthSize = new PixelSize(width);
            if (height > 0) {
                PixelSize heightSize = new PixelSize(height);
                requestBuilder.sizeSource = new SizeProvider(new SizeSpec(widthSize, heightSize));
                requestBuilder.listener = new Listener(13, contactCallback, iconCallback, false);
                imageLoader.enqueue(requestBuilder.build());
                return;
            }
            ExceptionHelper.throwIllegalArgument("px must be > 0.");
            return;
        }
        ExceptionHelper.throwIllegalArgument("px must be > 0.");
    }

    @Override
    public final Object getComponent() {
        // The holder is created on first use, because inject() calls this from the constructor.
        if (this.componentHolder == null) {
            this.componentHolder = new ViewComponentHolder(this);
        }
        return this.componentHolder.getComponent();
    }
}
