/*
 * Fills in accessibility info for a list row, reporting it as a collection item at an adjusted
 * position and marking whether it is a heading.
 */
package unnamed;

import android.view.View;

public final class IndexedAccessibilityDelegate extends AccessibilityDelegateBase {
    public final int index;
    public final boolean isHeading;
    public final ListItemHolder owner;

    public IndexedAccessibilityDelegate(ListItemHolder owner, int i6, boolean z) {
        this.owner = owner;
        this.index = i6;
        this.isHeading = z;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        ItemListView list = this.owner.list;
        int i6 = this.index;
        int position = i6;
        // Items of view type 2 or 3 before this one are not counted
        for (int i7 = 0; i7 < i6; i7++) {
            // Example: at index 5, where rows 1 and 3 have type 2 or 3, the reported position is
            // 3. The loop is linear in index and runs on every call.
            if (list.adapter.g(i7) == 2 || list.adapter.g(i7) == 3) {
                position--;
            }
        }
        nodeInfo.setCollectionItemInfo(CollectionItemInfoWrapper.obtain(position, 1, 1, 1, this.isHeading, view.isSelected()));
    }
}
