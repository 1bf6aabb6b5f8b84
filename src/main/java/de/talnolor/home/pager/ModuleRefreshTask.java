/*
 * Rebuilds the pager's visibleModules and notifies it, reading the adapter's fields directly. A
 * non-negative product filter selects the matching prebuilt modules by location index. A negative
 * filter creates new fragments for station locations instead, sorted against the station filter
 * when one is set. The update runs only while the FragmentManager is alive.
 */
package de.talnolor.home.pager;

import de.talnolor.data.Location2;
import de.talnolor.home.editor.NearbyDeparturesFragment;
import de.talnolor.utils.JourneyComparator;
import de.talnolor.utils.LocationUtils;

import java.util.Collections;
import java.util.List;

class ModuleRefreshTask implements Runnable {

    final HomeModulePagerAdapter pager;

    ModuleRefreshTask(HomeModulePagerAdapter pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.visibleModules.clear();

        // fixed locations and filters
        if (pager.productFilter >= 0) {

            // Index i ties a location to modules.get(i). The size check skips locations whose
            // module has not been built.
            for (int i = 0; i < pager.locations.size(); i++) {
                Location2 loc = pager.locations.get(i);

                if ((pager.productFilter == 0) ||
                        (pager.productFilter > 0 && (loc.getDistance() & pager.productFilter) != 0)) {

                    if (pager.modules.size() > i) {
                        NearbyDeparturesFragment f = pager.modules.get(i);
                        f.applyFilter(pager.productFilter);

                        if (pager.prepend) {
                            pager.visibleModules.add(0, f);
                        } else {
                            pager.visibleModules.add(f);
                        }
                    }

                    // The cap counts modules actually added. With maxFilteredItems at 15, the loop
                    // stops once 15 pages exist.
                    if (pager.visibleModules.size() >= HomeModulePagerAdapter.maxFilteredItems) {
                        break;
                    }
                }
            }
        } else { // no fixed locations: modules for the station locations, sorted if a station filter is set
            // The station locations are fetched anew and unfiltered (applyFilter(0)). At most
            // min(maxNoFilterItems, n) of them are taken after the optional sort, e.g. 15 of 40.
            List<Location2> newModuleLocations = LocationUtils.getStationLocations();

            if (pager.stationFilter != null) {
                Collections.sort(newModuleLocations, new JourneyComparator(pager.stationFilter));
            }

            final int maxCount = Math.min(HomeModulePagerAdapter.maxNoFilterItems, newModuleLocations.size());
            for (int i = 0; i < maxCount; i++) {
                NearbyDeparturesFragment f = new NearbyDeparturesFragment(pager.environment, newModuleLocations.get(i), pager.moduleCallback);
                f.applyFilter(0);

                if (pager.prepend) {
                    pager.visibleModules.add(0, f);
                } else {
                    pager.visibleModules.add(f);
                }
            }
        }

        // The pager is notified only while a FragmentManager exists and has not been destroyed.
        if (pager.fragmentManager != null && !pager.fragmentManager.isDestroyed()) {
            pager.notifyDataSetChanged();
        }
    }
}
