/*
 * Shows push channel view models in a RecyclerView through data-bound rows and deletes a channel
 * on request. Each bound row gets its channel model and a PushChannelActions that holds the
 * context and this adapter. Deleting first asks the server through PushApi. Only after the server
 * reports success does it remove the stored FeedbackForm whose title matches, remove the channel
 * id from every stored subscription and remove the entry from the shown list. A toast then reports
 * the result.
 */
package de.talnolor.ui.notification.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import de.talnolor.android.databinding.HafViewPushChannelEntryBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.ConnectionOptions;
import de.talnolor.data.FeedbackForm;
import de.talnolor.net.PushApi;
import de.talnolor.notification.push3.PushChannelStorage;
import de.talnolor.notification.push3.PushSubscriptions;
import de.talnolor.notification.registration.PushRegistrationHandler;
import de.talnolor.ui.notification.viewmodel.PushChannelActions;
import de.talnolor.ui.notification.viewmodel.PushChannelViewModel;

import java.util.List;

public class PushChannelAdapter extends RecyclerView.Adapter<PushChannelViewHolder> {

    private Context context;
    private List<PushChannelViewModel> channels;

    public PushChannelAdapter(Context context, List<PushChannelViewModel> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public PushChannelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        HafViewPushChannelEntryBinding binding = HafViewPushChannelEntryBinding
                .inflate(LayoutInflater.from(viewGroup.getContext()),
                        viewGroup,
                        false);
        return new PushChannelViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(PushChannelViewHolder holder, int position) {
        HafViewPushChannelEntryBinding binding = holder.getBinding();
        // data binding variable id for the entry's view model
        binding.setVariable(76, this.channels.get(position));
        // A new PushChannelActions is created on every bind, each holding the context and this
        // adapter.
        binding.setAction(new PushChannelActions(this.context, this));
    }

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    public void deleteChannel(PushChannelViewModel channel) {

        try {
            // The server call returns its boolean directly, so this method waits until it
            // completes. An exception here or in any later storage step is caught below and shows
            // the error toast.
            boolean successfulDelete = PushApi.deleteChannel(this.context, PushRegistrationHandler.getInstance().getUserId(this.context), channel.getId());

            if (successfulDelete) {
                List<FeedbackForm> forms = PushChannelStorage.loadAll(this.context);
                for (FeedbackForm form : forms) {
                    // Local forms are matched by title against the channel id, and the break means
                    // only the first matching form is deleted.
                    if (form.getTitle().equals(channel.getId())) {
                        // delete local saved push channel
                        PushChannelStorage.deleteChannel(this.context, form);
                        break;
                    }
                }

                // delete local information about push channel
                List<String> requestIds = PushSubscriptions.getIds(context);
                // Every stored subscription is saved again, even one that never listed the
                // channel. List.remove(Object) drops only the first occurrence of the id.
                for (String id : requestIds) {
                    ConnectionOptions options = PushSubscriptions.loadSubscription(this.context, id);

                    if (options != null) {
                        List<String> channelIds = options.getProductIds();
                        channelIds.remove(channel.getId());
                        options.setProductIds(channelIds);
                        PushSubscriptions.saveSubscription(this.context, options.getRequestId(), options);
                    }

                }

                // remove it from the displayed list of channels
                this.channels.remove(channel);
                this.notifyDataSetChanged();

            }

            // A false result skips every local change and shows the delete-failed message instead
            // of the success message.
            Toast.makeText(this.context, successfulDelete ? R.string.haf_push_channel_delete_successful : R.string.haf_error_push_channel_delete, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Any exception shows the same failure text, including one thrown after the server
            // delete succeeded.
            Toast.makeText(this.context, R.string.haf_error_push_channel_delete, Toast.LENGTH_SHORT).show();

        }
    }
}
