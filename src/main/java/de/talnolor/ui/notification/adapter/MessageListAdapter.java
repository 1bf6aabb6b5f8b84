/*
 * Supplies a CustomListAdapter with one new MessageView per Message in the given list, plus a
 * footer inflated from a layout resource. The list is kept by reference, so changes the caller
 * makes to it show up in later getCount and getView calls.
 */
package de.talnolor.ui.notification.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.adapter.CustomListAdapter;
import de.talnolor.ui.notification.view.MessageView;
import de.talnolor.ui.notification.viewmodel.Message;

import java.util.List;

public class MessageListAdapter extends CustomListAdapter {

    private final Context context;
    private final List<Message> messages;

    public MessageListAdapter(Context context, List<Message> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Nullable
    @Override
    public View getFooterView(ViewGroup parent) {
        // attachToRoot is false, so the footer comes back unattached and the parent only supplies
        // layout parameters.
        return LayoutInflater.from(context).inflate(R.layout.haf_view_push_no_messages, parent, false);
    }

    @Override
    public View getView(int position, ViewGroup parent) {
        // A new view is built on every call and no earlier view is reused, so each call creates
        // its own MessageView.
        MessageView messageView = new MessageView(context);
        messageView.setMessage(messages.get(position));
        return messageView;
    }
}
