/*
 * Wraps one location info as a section. The platform name acts as product name and header, the
 * origin id as label, and buildKey joins both with platform details for duplicate detection.
 */
package de.talnolor.ui.view;

import android.support.annotation.NonNull;

class ProductSectionItem {
    final ProductSectionBuilder parent;
    final de.talnolor.data.LocationInfo item;
    boolean showHeader;

    ProductSectionItem(ProductSectionBuilder parent, @NonNull de.talnolor.data.LocationInfo item) {
        this.parent = parent;
        this.item = item;
        // The header starts visible only when the platform and its name exist. The builder may
        // hide it later.
        this.showHeader = item.getPlatform() != null && item.getPlatform().getName() != null;
    }

    String getProductName() {
        return item.getPlatform() != null ? item.getPlatform().getName() : null;
    }

    String getLabel() {
        // A missing origin id yields an empty label, which the builder uses to skip sections.
        return item.getOriginId() != null ? item.getOriginId() : "";
    }

    String buildKey() {
        StringBuilder sb = new StringBuilder();
        // The key is the label followed, if a platform exists, by its name, x, id, y and platform
        // name, each preceded by '|'.
        sb.append(item.getOriginId() != null ? item.getOriginId() : "");
        final de.talnolor.data.StopPoint point = item.getPlatform();
        if (point != null) {
            sb.append("|");
            sb.append(point.getName());
            sb.append("|");
            sb.append(point.getX());
            sb.append("|");
            sb.append(point.getId());
            sb.append("|");
            sb.append(point.getY());
            sb.append("|");
            sb.append(point.getPlatformName());
        }
        return sb.toString();
    }
}
