/*
 * Holds the three views of the detail page header in final fields that the constructor sets once.
 * Nothing here inflates or looks up views, so the caller must pass views it has already found in
 * the layout.
 */
package unnamed;

import com.evlavo.kontaktkarte.dialer.detailpage.DetailPageMetaDataContainer;
import com.evlavo.kontaktkarte.dialer.view.PreloaderItemLayout;
import com.evlavo.kontaktkarte.dialer.view.detailpage.DetailPageHeaderItemCell;

/**
 * Views of header_layout: the header cell, the meta data container and the reload element.
 */
public final class DetailPageHeaderBinding {
    public final DetailPageHeaderItemCell baseItem;
    public final DetailPageMetaDataContainer metaInfo;
    public final PreloaderItemLayout reloadElement;

    public DetailPageHeaderBinding(DetailPageHeaderItemCell baseItem, DetailPageMetaDataContainer metaInfo, PreloaderItemLayout reloadElement) {
        this.baseItem = baseItem;
        this.metaInfo = metaInfo;
        this.reloadElement = reloadElement;
    }
}
