/*
 * Lists the stored push channels other than the user's own and lets the user rename the own
 * channel. The constructor reads all channels from PushChannelStorage, finds the own one by the
 * registration handler's user id and builds the list adapter before any view exists. onCreateView
 * then attaches that adapter and fills the name field. A PushChannelsListener adds a menu entry
 * that leads back to the parent screen, and the save button passes the typed name to
 * SaveChannelClickListener.
 */
package de.talnolor.ui.notification.push;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.FeedbackForm;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.ui.notification.adapter.PushChannelAdapter;
import de.talnolor.ui.notification.viewmodel.PushChannelViewModel;
import de.talnolor.ui.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen that shows all the registered push channels.
 * The user can set the name of the own channel.
 */
public class PushChannelsScreen extends TalnolorFragment {
    /**
     * These three fields are package-visible so listeners in this package can read them:
     * SaveChannelClickListener uses all three and PushChannelsListener uses rootView.
     */
    ViewGroup rootView;
    EditText ownChannelEdit;
    TalnolorFragment parentScreen;

    private RecyclerView channelsRecyclerView;
    private PushChannelAdapter channelsAdapter;
    private List<FeedbackForm> channels;
    private FeedbackForm currentChannel;
    private Button saveButton;
    /**
     * Creates a PushChannelsScreen and immediately loads the channels.
     * @param iTalnolorContext The context
     * @param parent The parent screen
     */
    public PushChannelsScreen(AppHost iTalnolorContext, TalnolorFragment parent) {
        super(iTalnolorContext);
        parentScreen = parent;
        // Channels are loaded once per screen object. Returning to the same screen reuses the list
        // and adapter, so later storage changes appear only in a new screen.
        loadChannels(iTalnolorContext.getContext());
        setActionListener(new PushChannelsListener(this, parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and cached in rootView. Later calls return the same tree,
        // so the lookups, adapter setup and save listener are not repeated.
        if(rootView == null) {
            rootView = (ViewGroup)inflater.inflate(R.layout.haf_screen_push_channels, container, false);
            channelsRecyclerView = rootView.findViewById(R.id.push_recyclerview_channels);
            ownChannelEdit = rootView.findViewById(R.id.push_edit_own_channel);
            saveButton = rootView.findViewById(R.id.push_channels_save);

            // Each view is null-checked, so a layout without one of these ids skips that part
            // instead of failing.
            if (channelsRecyclerView != null) {
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                channelsRecyclerView.setLayoutManager(mLayoutManager);
                channelsRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                        R.drawable.haf_divider_indent_big));
                channelsRecyclerView.setAdapter(channelsAdapter);
            }

            if (ownChannelEdit != null) {
                // The field is filled from the own channel's getMessage, or with the unknown-text
                // string when no own channel was found.
                ownChannelEdit.setText(currentChannel != null ? currentChannel.getMessage() :
                        getString(R.string.haf_unknown));
            }

            if (saveButton != null) {
                saveButton.setOnClickListener(new SaveChannelClickListener(this));
            }
        }

        return rootView;
    }

    private void loadChannels(Context context) {
        channels = PushChannelStorage.loadAll(context);
        currentChannel = PushChannelStorage.getChannel(
                PushRegistrationHandler.getInstance().getUserId(getContext()));

        List<PushChannelViewModel> views = new ArrayList<>();
        // The own channel is recognised by an equal getTitle, so any other channel with the same
        // title is also left out. With no own channel, every stored channel is listed; for
        // example, stored A, B and C with own title B give the list A, C.
        for (FeedbackForm channel : channels) {
            // Every channel except the own one is listed
            if (currentChannel == null || !channel.getTitle().equals(currentChannel.getTitle())) {
                views.add(new PushChannelViewModel(channel.getMessage(), channel.getChannel().name(),
                        channel.getContact(), channel.isSent(), channel.getTitle()));
            }
        }
        // The adapter is always created, even when the filtered list is empty, so onCreateView
        // never attaches a null adapter.
        channelsAdapter = new PushChannelAdapter(context, views);
    }

}
