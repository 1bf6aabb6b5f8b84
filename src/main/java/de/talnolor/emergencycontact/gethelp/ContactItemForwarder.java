/*
 * Relays a row's SMS or call tap to the adapter's ContactActionListener. The listener is read at
 * tap time, so a listener set after the rows were built still receives the tap.
 */
package de.talnolor.emergencycontact.gethelp;

class ContactItemForwarder implements ContactItemListener {
    final ContactListAdapter adapter;

    ContactItemForwarder(ContactListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void sendSms(String number) {
        // A tap that arrives before any listener is set is dropped.
        if (adapter.actionListener != null) {
            adapter.actionListener.sendSms(number);
        }
    }

    @Override
    public void callNumber(String number) {
        if (adapter.actionListener != null) {
            adapter.actionListener.callNumber(number);
        }
    }
}
