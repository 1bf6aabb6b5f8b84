/*
 * Runnable that shows the given license text through NavigationMenu.showLicenses; it is registered
 * for the imprint page's license link.
 */
package de.talnolor.main;

class ImpressumLicenseTask implements Runnable {
    final NavigationMenu owner;
    final String text;

    ImpressumLicenseTask(NavigationMenu nm, String s) {
        owner = nm;
        text = s;
    }

    public void run() {
        owner.showLicenses(text);
    }
}
