/*
 * Replaces the page's content view with a text web view showing the localized image error message
 * in opaque black (-16777216 as an ARGB int), run when an image page cannot be used.
 */
package de.talnolor.ticketing.action.dialog;

import de.talnolor.android.sbahnberlin.R;

class ImageErrorLoader implements Runnable {

    final PageUpdater updater;

    ImageErrorLoader(PageUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        String message = this.updater.page.getContext().getResources().getString(R.string.haf_ticketlang_image_fehler);
        this.updater.page.contentView = de.talnolor.ticketing.action.dialog.TicketPageView.buildTextView(this.updater.page.getContext(), "", new String[]{message}, -16777216);
    }
}
