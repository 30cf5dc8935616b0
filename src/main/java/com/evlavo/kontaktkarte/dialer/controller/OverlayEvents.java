/*
 * Groups the bus messages of the post-call overlay as nested classes. Most carry nothing and are
 * told apart by their class alone, while three carry one value each: a permission, an overlay type
 * or a link. The private constructor keeps the holder itself from being instantiated.
 */
package com.evlavo.kontaktkarte.dialer.controller;

import com.evlavo.kontaktkarte.dialer.controller.postcall.PostCallType;

import unnamed.AppPermission;

/**
 * Requests the post-call overlay views post on the event bus; OverlayActivity handles each one.
 */
public final class OverlayEvents {

    private OverlayEvents() {
    }

    public static final class SlideshowRequest {
    }

    public static final class SlideshowOpenRequest {
    }

    public static final class SaveContactRequest {
    }

    public static final class DetailPageRequest {
    }

    public static final class CloseRequest {
    }

    public static final class DismissRequest {
    }

    public static final class RetryLoadRequest {
    }

    public static final class SettingsRequest {
    }

    public static final class OverlayPermissionRequest {
    }

    /**
     * The permission is fixed at construction and exposed only through its getter.
     */
    public static final class PermissionRequest {
        private final AppPermission permissionType;

        public PermissionRequest(AppPermission permissionType) {
            this.permissionType = permissionType;
        }

        public AppPermission getPermissionType() {
            return permissionType;
        }
    }

    /**
     * Unlike the other payloads, the type is a public final field with no getter.
     */
    public static final class OverlayTypeRequest {
        public final PostCallType type;

        public OverlayTypeRequest(PostCallType type) {
            this.type = type;
        }
    }

    public static final class OpenLinkRequest {
        private final String link;

        public OpenLinkRequest(String link) {
            this.link = link;
        }

        public String getLink() {
            return link;
        }
    }
}
