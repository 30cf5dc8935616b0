/*
 * A vertical LinearLayout that is also a Hilt view component owner. Each subclass supplies
 * injectDependencies and picks the rows it shows. bindNumberData clears every row and calls
 * updateMetaData, which by default only calls the empty showRatingInfo hook. Subclasses override
 * these hooks to call the final updateName, updateCount and updateDetails helpers, and each helper
 * adds icon-and-text rows through addItem when its data is present.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.model.NumberData;
import com.evlavo.kontaktkarte.dialer.model.NumberInfo;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import de.evlavo.cdand.model.Directory;

/**
 * Base of the metadata blocks: a vertical list of icon-and-text rows (source directory, lookup
 * count, location, comment summary, own rating) rebuilt from a number's data.
 */
public abstract class DirectoryAdapter extends LinearLayout implements GeneratedComponentManager {

    /**
     * Created lazily on the first generatedComponent call and kept for every later call.
     */
    public ViewComponentManager componentManager;

    /**
     * Must be set by injection before handleDirectoryClick runs, because that method reads its
     * tracker without a null check.
     */
    public AnalyticsHolder analyticsHolder;

    public DirectoryAdapter(Context context) {
        super(context);
        // Every constructor forces vertical orientation, so added rows stack top to bottom
        // whatever the XML attributes say.
        setOrientation(VERTICAL);
    }

    public DirectoryAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public DirectoryAdapter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public abstract void injectDependencies();

    @Override
    public Object generatedComponent() {
        // The false argument is passed to ViewComponentManager when the manager is created.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }

    public final Object getComponent() {
        return generatedComponent();
    }

    /** Rebuilds the rows from the given data. */
    public void bindNumberData(NumberData numberData) {
        // Rows are only ever appended, so old rows are cleared first. Without this step, binding
        // twice would show each row twice.
        removeAllViews();
        updateMetaData(numberData);
    }

    public void updateMetaData(NumberData numberData) {
        // The default flow only reaches showRatingInfo, which does nothing here, so a subclass
        // that overrides neither method shows no rows.
        showRatingInfo(numberData);
    }

    public void showRatingInfo(NumberData numberData) {
    }

    /** The directory the data came from. */
    public final void updateName(NumberData numberData) {
        Directory provider = numberData.getProvider();
        // A null, LOCAL or UNKNOWN provider adds no source row. Only a real remote directory is
        // named, through its toString in the meta_data_source string.
        if (provider != null && !Directory.LOCAL.equals(provider) && !Directory.UNKNOWN.equals(provider)) {
            String text = getContext().getString(R.string.meta_data_source, provider.toString());
            addItem(text, R.drawable.ic_meta_directory, null);
        }
    }

    public final void updateCount(NumberData numberData) {
        NumberInfo info = numberData.getNumberInfo();
        // A total count of zero or less adds no row. For example, 7 lookups give one row formatted
        // with 7.
        if (info != null && info.getTotalCount() > 0) {
            addItem(getContext().getString(R.string.meta_data_count, info.getTotalCount()), R.drawable.ic_meta_count, null);
        }
    }

    public final void updateDetails(NumberData numberData) {
        NumberInfo info = numberData.getNumberInfo();
        // The location row and the comment row are checked on their own, so either one can appear
        // without the other.
        if (info != null && StringUtil.isNotEmpty(info.getLocation())) {
            addItem(info.getLocation(), R.drawable.ic_meta_location, null);
        }
        if (StringUtil.isNotEmpty(numberData.getCommentSummary())) {
            addItem(numberData.getCommentSummary(), R.drawable.ic_meta_comment, null);
        }
    }

    public final void addItem(String text, int iconRes, View.OnClickListener listener) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0);
        row.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.meta_data_item_padding));
        row.setPadding(0, getResources().getDimensionPixelSize(R.dimen.meta_data_item_padding), 0, 0);
        row.setOnClickListener(listener);
        // Rows with a null listener are made non-clickable, so they take no touch feedback.
        row.setClickable(listener != null);
        addView(row);
    }

    /** A click on a directory link (ViewClickHandler kind 0) is tracked with the directory. */
    public void handleDirectoryClick(boolean header, Directory directory) {
        // The header flag plays no part in the event. The directory is sent as a ValueParam under
        // key 12.
        analyticsHolder.tracker.logEvent(EventName.DETAIL_PAGE, AnalyticsEvent.CLICKED, new ValueParam(directory, 12));
    }
}
