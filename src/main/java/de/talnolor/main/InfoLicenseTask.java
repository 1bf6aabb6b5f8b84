/*
 * Runnable that shows the given license text through NavigationMenu.showLicenses; it is registered
 * for the info page's license link.
 */
package de.talnolor.main;

class InfoLicenseTask implements Runnable {
    final NavigationMenu owner;
    final String text;

    InfoLicenseTask(NavigationMenu navigationMenu, String s) {
        owner = navigationMenu;
        text = s;
    }

    public void run() {
        owner.showLicenses(text);
    }
}
