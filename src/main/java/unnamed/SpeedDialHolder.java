package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.view.CustomToolTip;

/**
 * The "add favourite" row at the end of the speed-dial list (layout speed_dial_add_item). Its
 * tooltip shows while there are no favourites; a click opens the contact selection
 * (ActionClickListener kind 17).
 */
public final class SpeedDialHolder extends RecyclerView.ViewHolder {
    public final SpeedDialFragment fragment;
    public final CustomToolTip tooltip;
    public final View addButton;

    public SpeedDialHolder(View itemView, SpeedDialFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        this.tooltip = itemView.findViewById(R.id.tooltip);
        this.addButton = itemView.findViewById(R.id.btn_add_favorite);
        this.addButton.setOnClickListener(new ActionClickListener(17, this, this.tooltip));
    }

    public static SpeedDialHolder create(ViewGroup parent, SpeedDialFragment fragment) {
        return new SpeedDialHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.speed_dial_add_item, parent, false), fragment);
    }

    public void bind(boolean empty) {
        if (empty) {
            this.tooltip.fadeIn();
        } else {
            this.tooltip.setVisibility(View.GONE);
        }
    }
}
