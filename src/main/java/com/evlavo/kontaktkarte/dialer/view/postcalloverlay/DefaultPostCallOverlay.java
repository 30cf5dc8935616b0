/*
 * Builds the overlay from the default layout and keeps its number cell and metadata container. Its
 * five buttons are wired to event-bus requests. setNumberData then hands the same number data to
 * the base class, the cell and the container, in that order.
 */
package com.evlavo.kontaktkarte.dialer.view.postcalloverlay;

import android.content.Context;

import com.evlavo.kontaktkarte.dialer.R;
import com.evlavo.kontaktkarte.dialer.controller.OverlayEvents;
import com.evlavo.kontaktkarte.dialer.model.PostCallData;

/**
 * The post-call overlay of a number: its cell, the call, the ad spot and the actions rate,
 * details, save contact, settings and close.
 */
public class DefaultPostCallOverlay extends BasePostCallOverlay {

    public final PostCallOverlayItemCell itemCell;
    public final PostCallOverlayMetaDataContainer metaDataContainer;

    public DefaultPostCallOverlay(Context context) {
        super(context, R.layout.postcall_overlay_default);
        // Both views must exist in postcall_overlay_default, because setNumberData uses them
        // without a null check.
        itemCell = findViewById(R.id.postcall_item_cell);
        metaDataContainer = findViewById(R.id.postcall_meta_data);
        bindRequest(R.id.postcall_rate, new OverlayEvents.SlideshowRequest());
        bindRequest(R.id.postcall_details, new OverlayEvents.DetailPageRequest());
        bindRequest(R.id.postcall_save_contact, new OverlayEvents.SaveContactRequest());
        bindRequest(R.id.postcall_settings, new OverlayEvents.SettingsRequest());
        bindRequest(R.id.postcall_close, new OverlayEvents.DismissRequest());
    }

    @Override
    public void setNumberData(PostCallData numberData) {
        super.setNumberData(numberData);
        itemCell.setNumberData(numberData);
        metaDataContainer.loadNumberData(numberData);
    }
}
