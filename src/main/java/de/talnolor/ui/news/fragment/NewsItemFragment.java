/*
 * Shows a single RSS item, either as a screen or in a dialog, and both use the same data-bound
 * layout. Building the fragment marks the item visited straight away. The dialog marks it only
 * when OK is pressed, through MarkVisitedClickListener.
 */
package de.talnolor.ui.news.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.android.databinding.HafScreenNewsItemBinding;
import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.data.rss.RssItem;
import de.talnolor.data.rss.RssStore;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.utils.ActionMenu;

public class NewsItemFragment extends TalnolorFragment {

    private final RssItem item;
    private View rootView;

    public NewsItemFragment(AppHost host, TalnolorFragment parent, RssItem item) {
        super(host);

        this.item = item;

        // The item is marked read as soon as the fragment is constructed, before any view exists.
        markVisited(getContext(), item);

        setActionListener(new ActionMenu(talnolorContext.getContext(),
                talnolorContext.getFragmentStackManager(), talnolorContext, this, parent));

        setTitle(item.getChannel().getTitle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per fragment and reused.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflateView(inflater, item);
        return rootView;
    }

    /**
     * Static so that showDialog can build the same layout without a fragment instance.
     */
    private static View inflateView(LayoutInflater inflater, RssItem item) {
        HafScreenNewsItemBinding binding = HafScreenNewsItemBinding.inflate(inflater);
        binding.setModel(item);
        return binding.getRoot();
    }

    static void markVisited(Context context, RssItem item) {
        // The flag is set in memory first and then stored as read through a new RssStore.
        item.setVisited();
        new RssStore(context).markItemRead(item);
    }

    public static void showDialog(Context context, RssItem item, @Nullable DialogInterface.OnDismissListener listener) {
        // The dialog cannot be cancelled, so it only closes through OK, which marks the item. The
        // dismiss listener may be null.
        new AlertDialog.Builder(context)
                .setView(inflateView(LayoutInflater.from(context), item))
                .setPositiveButton(R.string.haf_ok, new MarkVisitedClickListener(context, item))
                .setOnDismissListener(listener)
                .setCancelable(false)
                .create().show();
    }

}
