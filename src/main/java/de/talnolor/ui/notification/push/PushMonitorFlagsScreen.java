/*
 * Shows one check box per monitoring flag of a connection-options object and writes the checked
 * state back when accepted. The constructor stores the parent screen and options and sets title
 * and action menu; onCreateView fills the shared checkbox layout through PushSubscribeViews, which
 * also receives the accept button and the checkBoxes vector. On accept, MonitorAcceptClickListener
 * saves the flags from that vector and returns to the parent screen.
 */
package de.talnolor.ui.notification.push;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

import java.util.Vector;

/**
 * Screen with CheckBoxes for the monitoring-flags
 */
public class PushMonitorFlagsScreen extends TalnolorFragment {

    private Button acceptButton;
    /**
     * Filled by addMonitorFlagCheckboxes and read back by MonitorAcceptClickListener when saving;
     * it is created once per screen object.
     */
    Vector<CheckBox> checkBoxes;
    /**
     * Edited in place; it is the same options object the opening screen passed in.
     */
    ConnectionOptions connection;
    TalnolorFragment parent;
    private ViewGroup container;

    /**
     * @param talnolorContext The Context of the Application for accessing `FragmentStackManager`
     * @param parentScreen The previous Screen {@see TalnolorFragment} that called this Screen
     * @param options      The connection options whose monitoring-flags are edited
     */
    public PushMonitorFlagsScreen(AppHost talnolorContext, TalnolorFragment parentScreen, ConnectionOptions options) {
        super(talnolorContext);

        parent = parentScreen;
        connection = options;
        checkBoxes = new Vector<>();
        setTitle(getContext().getString(R.string.haf_push_monitorflags));
        setActionListener(new ActionMenu(this.talnolorContext.getContext(), this.talnolorContext.getFragmentStackManager(), this.talnolorContext, this, parent));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.container = (ViewGroup) inflater.inflate(R.layout.haf_screen_checkboxes, container,
                false);
        // acceptButton must be assigned before setAcceptListener() below, which attaches the accept listener
        // to it.
        acceptButton = this.container.findViewById(R.id.accept_button);
        acceptButton.setVisibility(View.VISIBLE);
        acceptButton.setText(R.string.haf_accept);
        TextView headerText = this.container.findViewById(R.id.checkboxes_header_text);
        Resources r = getContext().getResources();
        headerText.setText(r.getString(R.string.haf_push_monitorflags_description));
        LinearLayout checkboxesContainer = this.container.findViewById(R.id.checkboxes_container);
        // Builds the flag check boxes from the current options and records them in checkBoxes; the
        // accept button is passed along as well.
        PushSubscribeViews.addMonitorFlagCheckboxes(getContext(), checkboxesContainer, connection, checkBoxes, acceptButton);
        // When the config hides the no-flags option, accepting starts disabled unless at least one
        // monitor flag is already set.
        if (AppConfig.getInstance().isPushNoFlagsOptionHidden()) {
            acceptButton.setEnabled(PushSubscribeViews.isAnyMonitorFlagSet(getContext(), connection));
        }
        setAcceptListener();
        return this.container;
    }

    private void setAcceptListener() {
        acceptButton.setOnClickListener(new MonitorAcceptClickListener(this));
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }
}
