/*
 * Lets the user pick the push channels for one subscription from check boxes. onCreateView
 * inflates a checkbox screen and has PushSubscribeViews add the channel boxes to its container,
 * collecting them in checkBoxes. It then wires the accept button to an AcceptClickListener, which
 * saves the boxes into channelSubscription and returns to parentScreen.
 */
package de.talnolor.ui.notification.push;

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

import java.util.List;
import java.util.Vector;

public class ChannelSelectionFragment extends TalnolorFragment {
    TalnolorFragment parentScreen;
    ConnectionOptions channelSubscription;
    /**
     * Package-private because AcceptClickListener reads these boxes on accept.
     */
    Vector<CheckBox> checkBoxes;
    private ViewGroup rootView;
    private Button acceptButton;

    public ChannelSelectionFragment(AppHost host, TalnolorFragment parentScreen, ConnectionOptions
            channelSubscription) {
        super(host);
        this.parentScreen = parentScreen;
        this.channelSubscription = channelSubscription;

        this.checkBoxes = new Vector<>();

        this.setTitle(this.getContext().getString(R.string.haf_push_channels));

        this.setActionListener(new ActionMenu(talnolorContext.getContext(), talnolorContext
                .getFragmentStackManager(), talnolorContext, this, this.parentScreen));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_checkboxes, container, false);

        this.acceptButton = (Button) this.rootView.findViewById(R.id.accept_button);
        // The shared checkbox layout is reused here with its accept button made visible and
        // relabelled.
        this.acceptButton.setVisibility(View.VISIBLE);
        this.acceptButton.setText(R.string.haf_accept);

        TextView headerTextView = (TextView) this.rootView.findViewById(R.id.checkboxes_header_text);
        headerTextView.setText(this.getContext().getResources().getString(R.string.haf_push_channels_description));

        LinearLayout checkBoxContainer = (LinearLayout) this.rootView.findViewById(R.id
                .checkboxes_container);

        // The accept button is passed along with the vector that receives the created boxes.
        PushSubscribeViews.addChannelCheckboxes(this.getContext(), checkBoxContainer, this
                .channelSubscription, this.checkBoxes, this.acceptButton);

        // if the "no channels" option is hidden, the accept button is only enabled with at least one selected channel
        if (AppConfig.getInstance().isPushNoChannelsOptionHidden()) {
            List<String> productIds = this.channelSubscription.getProductIds();
            // Uses the ids already stored in the subscription when the view is built, so zero ids
            // disable accept. This runs after addChannelCheckboxes, so it decides the button's
            // state at this point.
            this.acceptButton.setEnabled(productIds.size() > 0);
        }

        setAcceptListener();

        return rootView;
    }

    @Override
    public boolean isMapEnabled() {
        return true;
    }

    private void setAcceptListener() {
        acceptButton.setOnClickListener(new AcceptClickListener(this));
    }
}
