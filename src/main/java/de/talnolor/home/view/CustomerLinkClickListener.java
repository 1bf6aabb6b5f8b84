/*
 * Click listener for the customer link that only reports the press through the view's
 * trackPressed.
 */
package de.talnolor.home.view;

import android.view.View;

/**
 * Track the clicks to the link.
 */
class CustomerLinkClickListener implements View.OnClickListener {

    final HomeModuleCustomerLinkView customerLinkView;

    CustomerLinkClickListener(HomeModuleCustomerLinkView customerLinkView) {
        this.customerLinkView = customerLinkView;
    }

    @Override
    public void onClick(View v) {
        customerLinkView.trackPressed();
    }
}
