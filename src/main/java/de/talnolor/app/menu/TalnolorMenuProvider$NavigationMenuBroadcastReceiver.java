/*
 * Keeps a TalnolorMenuProvider's selected item in step with ACTION_TAG_CHANGED local broadcasts
 * while its view is attached. Attaching registers the receiver, detaching unregisters it, and each
 * broadcast that carries EXTRA_CHANGED_TAG calls updateSelectedItem.
 */
package de.talnolor.app.menu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

public class TalnolorMenuProvider$NavigationMenuBroadcastReceiver extends BroadcastReceiver implements View.OnAttachStateChangeListener {

        final TalnolorMenuProvider menuProvider;

        protected TalnolorMenuProvider$NavigationMenuBroadcastReceiver(TalnolorMenuProvider menuProvider) {
            this.menuProvider = menuProvider;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String newTag = intent.getStringExtra(TalnolorMenuProvider.EXTRA_CHANGED_TAG);
            // The broadcast is ignored when the provider has no content view yet or when the tag
            // extra is missing.
            if (menuProvider.getContentView() != null && newTag != null) {
                menuProvider.updateSelectedItem(newTag);
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(TalnolorMenuProvider.ACTION_TAG_CHANGED);

            // Registers this same instance, which the detach callback later unregisters through
            // the same view's context.
            LocalBroadcastManager.getInstance(v.getContext()).registerReceiver(this, filter);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            LocalBroadcastManager.getInstance(v.getContext()).unregisterReceiver(this);
        }
    }
