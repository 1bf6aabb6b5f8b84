package de.talnolor.ui.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.app.AppHost;
import de.talnolor.data.rss.RssChannel;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.WebPageFragment;
import de.talnolor.net.UrlRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class OperatingSituationView extends RssFeedFragment implements View.OnClickListener {

	private TextView feedDescriptionView;
	private TextView publicationDateView;

	private RssLineAdapter lineAdapter = new RssLineAdapter(this);

	private ViewGroup container;
	RssChannel feed;

	public OperatingSituationView(AppHost talnolorApp, ViewGroup container) {
		super(talnolorApp, "operatingsituation");
		this.container = container;
	}

	@Override
	public View createContentView() {
		View rssView = LayoutInflater.from(getContext())
				.inflate(R.layout.haf_view_rss_operating_situation, container, false);
		rssView.setOnClickListener(this);

		this.feedDescriptionView = (TextView) rssView.findViewById(R.id.text_operating_situation_feed_description);
		this.publicationDateView = (TextView) rssView.findViewById(R.id.text_operating_situation_feed_publication_date);
		RecyclerView lineList = (RecyclerView) rssView.findViewById(R.id.list_operating_situation_feed_lines);
		lineList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
		lineList.setAdapter(lineAdapter);

		return rssView;
	}


	@Override
	public void displayFeed(RssChannel feed) {
		this.feed = feed;
		// With a null feed the field is cleared, but the text views keep their old content and the
		// adapter is not notified.
		if (this.feed != null) {
			this.feedDescriptionView.setText(this.feed.getCopyright());
			Date date = new Date(this.feed.getPubDate());
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
			// The time is printed on the GMT clock, not in the device zone; for example, a pubDate
			// of 0 shows as 00:00.
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			// isAdded guards getString, which needs an attached fragment; a negative pubDate
			// leaves the earlier date text in place.
			if (isAdded() && this.feed.getPubDate() >= 0) {
				this.publicationDateView.setText(String.format(getString(R.string.haf_feed_publication_date),
						sdf.format(date)));
			}

			this.lineAdapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onClick(View v) {
		String link = feed != null ? feed.getSubtitle() : "";

		// The feed's subtitle serves as the link; when it is empty, a configured service-status
		// URL is used instead.
		if (link.isEmpty() && isAdded()) {
			link = AppConfig2.getInstance3().getStringOrNull("URL_SBERLIN_SERVICE_STATUS");
		}

		openUrl(link);
	}

	void openUrl(String url) {
		TalnolorFragment sourceFrag = talnolorContext.getFragmentStackManager().getCurrentFragment();

		// Nothing opens while the fragment is detached, because the context is needed to build the
		// target page.
		if (isAdded()) {
			WebPageFragment webPageFragment = new WebPageFragment(talnolorContext, sourceFrag,
					UrlRequest.replaceLanguagePlaceholders(getContext(), url),
					getContext().getString(R.string.haf_nav_title_servicestatus), false, null, false, null);

			talnolorContext.getFragmentStackManager()
					.replaceFragment(webPageFragment, sourceFrag, talnolorContext.getFragmentStackManager().getCurrentStackName(),
							7);
		}
	}

}
