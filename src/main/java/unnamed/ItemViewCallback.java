package unnamed;

/**
 * A row's action: kind 6 opens the row's detail page.
 */
public final class ItemViewCallback implements Runnable {
    public final NumberDetailView view;
    public final int kind;

    public ItemViewCallback(NumberDetailView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.openDetailPage();
    }
}
