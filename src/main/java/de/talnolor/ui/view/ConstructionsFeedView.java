package de.talnolor.ui.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.app.menu.MainNavigationHandler;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.WebPageFragment;
import de.talnolor.net.UrlRequest;

public class ConstructionsFeedView extends RssFeedFragment implements View.OnClickListener {
    /**
     * Read directly by ConstructionsAdapter; null means the list shows no items.
     */
    RssChannel feed;

    private TextView descriptionView;
    private ConstructionsAdapter adapter = new ConstructionsAdapter(this);
    private ViewGroup container;

    public ConstructionsFeedView(AppHost appContext, ViewGroup container) {
        super(appContext, "constructions");
        this.container = container;
    }

    /**
     * Replaces the current top fragment with a web page for the URL after its language
     * placeholders are substituted, titled with the disruptions string and pushed onto the current
     * stack.
     */
    void openLink(String url) {
        TalnolorFragment caller = talnolorContext.getFragmentStackManager().getTopFragment();
        boolean showErrorView = false;
        talnolorContext.getFragmentStackManager().replaceFragment(new WebPageFragment(
                talnolorContext, caller, UrlRequest.replaceLanguagePlaceholders(getContext(), url),
                getContext().getString(R.string.haf_nav_title_disruptions),
                showErrorView, null, false, null
        ), caller, talnolorContext.getFragmentStackManager().getCurrentStackName(), 7);
    }

    @Override
    public View createContentView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.haf_view_rss_constructions, container, false);
        view.setOnClickListener(this);
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.list_operating_situation_feed_lines);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(this.adapter);

        listView.setAdapter(this.adapter);

        // descriptionView is set only here, so createContentView must run before displayFeed.
        descriptionView = (TextView) view.findViewById(R.id.text_constructions_feed_description);
        return view;
    }

    @Override
    public void displayFeed(RssChannel feed) {
        // The field is set before notifying, because the adapter reads it during the rebind that
        // notifyDataSetChanged starts.
        this.feed = feed;
        this.adapter.notifyDataSetChanged();

        if (this.feed != null && !TextUtils.isEmpty(this.feed.getCopyright())) {
            this.descriptionView.setText(this.feed.getCopyright());
        } else {
            this.descriptionView.setText(getString(R.string.haf_feed_constructions_description));
        }
    }

    @Override
    public void onClick(View v) {
        new MainNavigationHandler(talnolorContext.getActivity()).performNavigation(getContext(), "sberlin.disruptions");
    }
}
