/*
 * Creates page managers, giving other packages access to the package-private constructor.
 */
package de.talnolor.app.tablet;

import de.talnolor.app.TalnolorBaseApp;

public class TabletPageManagerFactory {

    public static TabletPageManager create (TalnolorBaseApp app) {
        return new TabletPageManager(app);
    }
}
