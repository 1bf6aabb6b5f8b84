/*
 * Click handler bound to one group row: it marks the clicked view selected and, when a listener is
 * set, reports the group. It does not change AppPreferences itself.
 */
package de.talnolor.ui.adapter;

import android.view.View;

import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;

class GroupClickListener implements View.OnClickListener {
    final ConnectionGroupAdapter2 adapter;
    final ConnectionGroupConfiguration group;

    GroupClickListener(ConnectionGroupAdapter2 adapter, ConnectionGroupConfiguration group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        v.setSelected(true);
        if (adapter.listener != null) {
            adapter.listener.onGroupSelected(group);
        }
    }
}
