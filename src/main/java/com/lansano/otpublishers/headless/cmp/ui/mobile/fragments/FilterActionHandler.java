/*
 * Applies a new vendor filter. The map is stored in the view model's primary or secondary filter,
 * depending on which list is selected, and the vendor list is refreshed. The filter icon's state
 * and content description are then updated to match. The description joins the filtered or
 * unfiltered text with the icon label, all read from the vendor list UI properties. clearFilter
 * resets the search query and refreshes.
 */
package com.lansano.otpublishers.headless.cmp.ui.mobile.fragments;

import android.widget.ImageView;

import com.lansano.otpublishers.headless.Internal.Helper.CommonUtils;
import com.lansano.otpublishers.headless.cmp.ui.datamodels.VendorListUIData;
import com.lansano.otpublishers.headless.cmp.ui.mobile.viewmodel.VendorListViewModel;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.FilterIconUIProperty;
import com.lansano.otpublishers.headless.cmp.ui.uiproperty.VendorListUIProperty;

import java.util.HashMap;

import unnamed.FilterCallback;
import unnamed.LazyValue;

public final class FilterActionHandler implements FilterCallback {
    public final VendorListFragment fragment;

    public FilterActionHandler(VendorListFragment fragment) {
        this.fragment = fragment;
    }

    public void onFilterChanged(HashMap<String, Object> filter) {
        LazyValue viewModelLazy = fragment.viewModel;
        VendorListViewModel viewModel = (VendorListViewModel) viewModelLazy.getValue();
        // Only the selected list's filter is replaced, so each list keeps its own filter between
        // switches.
        if (viewModel.isPrimaryListSelected()) {
            viewModel.primaryFilter.updateValue(filter);
        } else {
            viewModel.secondaryFilter.updateValue(filter);
        }

        // Refresh runs after the filter is stored, so the vendors are rebuilt from the new value.
        viewModel.refreshVendors();

        VendorListViewModel currentViewModel = (VendorListViewModel) viewModelLazy.getValue();
        // The first argument is true whenever the map has at least one entry.
        fragment.updateFilterIcon(!filter.isEmpty(), (VendorListUIData) CommonUtils.requireValue(currentViewModel.vendorListData));

        // The filter icon's content description tells whether a filter is applied.
        String description;
        String label = null;
        // If vendorListData's value, its uiProperty or its filterIcon is null, the description is
        // null; a present icon with no text gives an empty string instead.
        if (filter.isEmpty()) {
            VendorListUIData data = (VendorListUIData) ((VendorListViewModel) viewModelLazy.getValue()).vendorListData.getValue();
            if (data == null) {
                description = null;
            } else {
                VendorListUIProperty uiProperty = data.uiProperty;
                if (uiProperty == null) {
                    description = null;
                } else {
                    FilterIconUIProperty filterIcon = uiProperty.filterIcon;
                    if (filterIcon == null) {
                        description = null;
                    } else {
                        description = filterIcon.unfilteredDescription;
                        if (description == null) {
                            description = "";
                        }
                    }
                }
            }
        } else {
            VendorListUIData data = (VendorListUIData) ((VendorListViewModel) viewModelLazy.getValue()).vendorListData.getValue();
            if (data == null) {
                description = null;
            } else {
                VendorListUIProperty uiProperty = data.uiProperty;
                if (uiProperty == null) {
                    description = null;
                } else {
                    FilterIconUIProperty filterIcon = uiProperty.filterIcon;
                    if (filterIcon == null) {
                        description = null;
                    } else {
                        description = filterIcon.filteredDescription;
                        if (description == null) {
                            description = "";
                        }
                    }
                }
            }
        }

        // The label follows the same null path, staying null unless filterIcon is present and
        // becoming empty when the icon's label is null.
        ImageView imageView = fragment.getBinding().header.filterButton;

        VendorListUIData data = (VendorListUIData) ((VendorListViewModel) viewModelLazy.getValue()).vendorListData.getValue();
        if (data != null) {
            VendorListUIProperty uiProperty = data.uiProperty;
            if (uiProperty != null) {
                FilterIconUIProperty filterIcon = uiProperty.filterIcon;
                if (filterIcon != null) {
                    String iconLabel = filterIcon.label;
                    if (iconLabel != null) {
                        label = iconLabel;
                    } else {
                        label = "";
                    }
                }
            }
        }

        // Null parts become empty and a space always joins them: description Filter on with label
        // Filter gives Filter on Filter, while no description with label Filter gives a leading
        // space before Filter.
        imageView.setContentDescription((description == null ? "" : description) + " " + (label == null ? "" : label));

    }

    @Override
    public void clearFilter() {
        // Only the search query is reset here; the primary and secondary filter maps keep their
        // values.
        VendorListViewModel viewModel = (VendorListViewModel) fragment.viewModel.getValue();
        viewModel.searchQuery = "";
        viewModel.refreshVendors();
    }
}
