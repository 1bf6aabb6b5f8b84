/*
 * Lists the stored push channels as region settings for one connection-options object and saves
 * the selection. The constructor builds the settings list and its adapter before any view exists;
 * onCreateView inflates once, attaches the adapter to the RecyclerView and a SaveClickListener to
 * the save button. Each row carries a ChannelCheckedListener that reads settingsList to enable or
 * disable saving, and saving reads the adapter's settings.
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

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.DetailsType;
import de.talnolor.data.FeedbackForm;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.ui.notification.adapter.RegionSettingsAdapter;
import de.talnolor.ui.notification.viewmodel.RegionPushSettings;
import de.talnolor.ui.view.DividerItemDecoration;
import de.talnolor.utils.ActionMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with CheckBoxes for selecting the "region"-channels.
 */
public class RegionPushSettingsScreen extends TalnolorFragment {

    Context context;
    ConnectionOptions connection;
    /**
     * Built by buildSettingsList, passed to the adapter and read by each ChannelCheckedListener.
     */
    List<RegionPushSettings> settingsList;
    RegionSettingsAdapter adapter;
    Button saveButton;
    private RecyclerView channelList;
    TalnolorFragment parent;
    private ViewGroup rootView;

    /**
     * @param talnolorContext The Context of the Application for accessing `FragmentStackManager`
     * @param parentScreen The previous Screen {@see TalnolorFragment} that called this Screen
     * @param options      The connection options whose channels are edited
     */
    public RegionPushSettingsScreen(AppHost talnolorContext, TalnolorFragment parentScreen, ConnectionOptions options) {
        super(talnolorContext);
        context = talnolorContext.getContext();
        connection = options;
        parent = parentScreen;

        setActionListener(new ActionMenu(this.talnolorContext.getContext(), this.talnolorContext.getFragmentStackManager(), this.talnolorContext, this, parent));

        setTitle(context.getString(R.string.haf_title_push_region_channels));
        buildSettingsList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated only on the first call; later calls return the same cached view
        // with its listeners and adapter already set.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.haf_screen_region_push_settings, container,
                    false);
            channelList = rootView.findViewById(R.id.push_recyclerview_channels);
            saveButton = rootView.findViewById(R.id.push_channels_save);

            // Both views are null-checked, so a layout without the save button or the list still
            // opens.
            if (saveButton != null) {
                saveButton.setOnClickListener(new SaveClickListener(this));
            }

            if (channelList != null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                channelList.setLayoutManager(layoutManager);
                channelList.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.haf_divider_indent_big));
                // The RecyclerView receives the adapter only here, during the first inflation.
                channelList.setAdapter(adapter);
            }
        }


        return rootView;
    }

    public void buildSettingsList() {
        List<FeedbackForm> rawList = PushChannelStorage.loadAll(context);
        settingsList = new ArrayList<>();
        for (FeedbackForm channel : rawList) {
            // Example: a channel with no types is supported, as is one whose types include
            // STATISTICS_REGION; any other is unsupported.
            boolean supported = channel.getTypes().size() == 0 || channel.getTypes().contains(DetailsType.STATISTICS_REGION);
            // A channel starts enabled when its title is among the connection's product ids.
            boolean enabled = connection.getProductIds().contains(channel.getTitle());
            // Each row gets its own listener tied to this screen.
            settingsList.add(new RegionPushSettings(channel.getMessage(), channel.getTitle(), enabled, supported, new ChannelCheckedListener(this)));
        }
        // Each call to buildSettingsList replaces the adapter field with one built from the new settingsList.
        adapter = new RegionSettingsAdapter(context, settingsList);
    }
}
