package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters with any holder type.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
