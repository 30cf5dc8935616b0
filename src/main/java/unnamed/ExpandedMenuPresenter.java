/*
 * Shows a MenuModel as a list through a MenuListAdapter. A click on a row performs that item's
 * action on the menu. Choosing a submenu builds a dialog with its own nested
 * ExpandedMenuPresenter, and a MenuDialogController acts as the dialog's click, key and dismiss
 * listener and as the nested presenter's callback. The list view's hierarchy state is saved and
 * restored under the "android:menu:list" Bundle key.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.view.menu.ExpandedMenuView;

public final class ExpandedMenuPresenter implements MenuPresenterContract, AdapterView.OnItemClickListener {

    public Context context;
    public LayoutInflater inflater;
    public MenuModel menu;
    public ExpandedMenuView menuView;
    public MenuPresenterCallback callback;
    public MenuListAdapter adapter;

    /**
     * Context and inflater come from the same wrapper, so rows inflate with this context.
     */
    public ExpandedMenuPresenter(ContextWrapper contextWrapper) {
        this.context = contextWrapper;
        this.inflater = LayoutInflater.from(contextWrapper);
    }

    @Override
    public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
        MenuPresenterCallback callback = this.callback;
        if (callback != null) {
            callback.onCloseMenu(menu, allMenusAreClosing);
        }
    }

    @Override
    public final boolean onSubMenuSelected(SubMenuModel subMenu) {
        // A submenu with no visible items opens nothing, and false is returned.
        if (!subMenu.hasVisibleItems()) return false;
        MenuDialogController dialogHelper = new MenuDialogController();
        dialogHelper.menu = subMenu;
        Context context = subMenu.context;
        DialogBuilder builder = new DialogBuilder(context);
        DialogParams params = (DialogParams) builder.params;
        // The nested presenter uses the dialog builder's context, and its close events go to the
        // dialog helper rather than to this presenter's callback.
        ExpandedMenuPresenter expandedMenuPresenter = new ExpandedMenuPresenter(params.context);
        dialogHelper.presenter = expandedMenuPresenter;
        expandedMenuPresenter.callback = dialogHelper;
        // The presenter is added to the submenu before its adapter exists. The adapter is then
        // created lazily and reused if already present.
        subMenu.addMenuPresenter(expandedMenuPresenter, context);
        ExpandedMenuPresenter presenter = dialogHelper.presenter;
        if (presenter.adapter == null) {
            presenter.adapter = new MenuListAdapter(presenter);
        }
        params.adapter = presenter.adapter;
        params.onClickListener = dialogHelper;
        View view = subMenu.headerView;
        // A custom header view takes precedence. Title and icon are used only when there is none.
        if (view != null) {
            params.customTitleView = view;
        } else {
            params.title = subMenu.headerTitle;
            params.icon = subMenu.headerIcon;
        }
        params.onKeyListener = dialogHelper;
        MenuDialog dialog = builder.create();
        dialogHelper.dialog = dialog;
        dialog.setOnDismissListener(dialogHelper);
        // The window attributes are changed before show() so that they apply to the shown dialog.
        WindowManager.LayoutParams attributes = dialogHelper.dialog.getWindow().getAttributes();
        attributes.type = 1003;
        attributes.flags |= 131072;
        dialogHelper.dialog.show();
        // This presenter's own callback learns of the submenu only after the dialog is on screen.
        MenuPresenterCallback callback = this.callback;
        if (callback != null) {
            callback.onOpenSubMenu(subMenu);
        }
        return true;
    }

    @Override
    public final boolean collapseItemActionView(MenuItemModel item) {
        return false;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // Reads the key written by onSaveInstanceState. A missing array leaves the view as it is.
        SparseArray sparseArray = ((Bundle) parcelable).getSparseParcelableArray("android:menu:list");
        if (sparseArray != null) {
            this.menuView.restoreHierarchyState(sparseArray);
        }
    }

    @Override
    public final void setCallback(MenuPresenterCallback callback) {
        throw null;
    }

    @Override
    public final void updateMenuView() {
        MenuListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // With no menu view, nothing is saved and null is returned.
        if (this.menuView == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        SparseArray sparseArray = new SparseArray();
        ExpandedMenuView expandedMenuView = this.menuView;
        if (expandedMenuView != null) {
            expandedMenuView.saveHierarchyState(sparseArray);
        }
        bundle.putSparseParcelableArray("android:menu:list", sparseArray);
        return bundle;
    }

    @Override
    public final boolean flagActionItems() {
        return false;
    }

    @Override
    public final boolean expandItemActionView(MenuItemModel item) {
        return false;
    }

    @Override
    public final void initForMenu(Context context, MenuModel menu) {
        // The context is replaced only when one is already set. An existing inflater is kept.
        if (this.context != null) {
            this.context = context;
            if (this.inflater == null) {
                this.inflater = LayoutInflater.from(context);
            }
        }
        this.menu = menu;
        MenuListAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Maps the clicked position to the adapter's item and passes this presenter with flags 0.
        this.menu.performItemAction(this.adapter.getItem(position), this, 0);
    }
}
