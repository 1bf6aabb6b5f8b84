/*
 * Turns a location's product infos into an ordered list of sections and a set of distinct,
 * non-empty product titles, all computed once in the constructor. Infos with a repeated key are
 * dropped, and a run of sections with the same product name shows only its first header.
 */
package de.talnolor.ui.view;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ProductSectionBuilder {
    private final de.talnolor.data.Location2 source;
    private final List<ProductSectionItem> sections = new ArrayList<>();
    /**
     * The LinkedHashSet keeps titles in first-seen order and drops repeats.
     */
    private final Set<String> productNames = new LinkedHashSet<>();

    ProductSectionBuilder(de.talnolor.data.Location2 source) {
        this.source = source;
        buildSections();
    }

    @NonNull
    List<ProductSectionItem> getSections() {
        return sections;
    }

    @NonNull
    Set<String> getProductNames() {
        return productNames;
    }

    private void buildSections() {
        Set<String> keys = new HashSet<>();
        String previousProductName = null;
        for (de.talnolor.data.LocationInfo info : source.getProducts()) {
            ProductSectionItem section = new ProductSectionItem(this, info);
            String key = section.buildKey();
            // Infos whose key matches an earlier one, meaning the same label and platform details,
            // are skipped.
            if (keys.contains(key)) continue; else keys.add(key);
            // Titles are recorded before the label checks below, so an info later skipped for an
            // empty label still contributes its title.
            if (info.getTitle() != null && !info.getTitle().isEmpty()) {
                productNames.add(info.getTitle());
            }
            // A section without a product name is kept only if its label is non-empty.
            if (section.getProductName() == null) {
                if (section.getLabel().isEmpty()) continue;
                sections.add(section);
            } else if (hasActiveEntry(sections, section.getProductName())) {
                // With an active header already present for this name, empty labels are dropped.
                // For names A, A, B, A, headers show on the first A, on B and on the last A.
                if (section.getLabel().isEmpty()) continue;
                if (section.getProductName().equals(previousProductName)) {
                    section.showHeader = false;
                } else previousProductName = section.getProductName();
                sections.add(section);
            } else {
                // The first section with a given name is added even when its label is empty.
                previousProductName = section.getProductName();
                sections.add(section);
            }
        }
    }

    private static boolean hasActiveEntry(List<ProductSectionItem> sections, String productName) {
        for (ProductSectionItem section : sections) {
            // showHeader is checked first. A section without a product name always has it false,
            // so equals never runs on a null name.
            if (section.showHeader && section.getProductName().equals(productName)) return true;
        }
        return false;
    }
}
