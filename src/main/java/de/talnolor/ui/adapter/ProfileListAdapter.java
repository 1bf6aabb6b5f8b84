/*
 * Lists saved request profiles beneath a synthetic "none" entry at the top. Profiles are fetched
 * from the manager and sorted both on construction and on every notifyDataSetChanged, so that call
 * is how callers refresh the list. Position 0 maps to null, and positions 1 to n map to the sorted
 * profiles. Every row stores its profile under tag_profile, with null for the top row, and all
 * rows share the click listener passed in.
 */
package de.talnolor.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig;
import de.talnolor.cache.RequestProfile;
import de.talnolor.cache.RequestProfileManager;
import de.talnolor.ui.view.HorizontalSwipeLayout;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.ui.view.ViewSelectionListener;
import de.talnolor.utils.OptionsSummary;

import java.util.Collections;
import java.util.List;

public class ProfileListAdapter extends BaseAdapter {

	private Context context;
	private RequestProfileManager profileManager;
	private String noNameText;

	private View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;
	private ViewSelectionListener swipeListener;

	private List<RequestProfile> profiles;

	/**
	 * Adapter to display profiles in listview
	 * 
	 * @param context
	 *            {@link Context}
	 * @param profileManager
	 *            {@link RequestProfileManager}
	 * @param clickListener
	 *            click listener to handle clicks on single entries
	 * @param longClickListener
	 *            long-click listener to handle long-clicks on single entries
	 * @param swipeListener
	 *            swipe listener to handle swipes on single entries
	 */
	public ProfileListAdapter(@NonNull Context context,
							  @NonNull RequestProfileManager profileManager,
                              @Nullable View.OnClickListener clickListener,
                              @Nullable View.OnLongClickListener longClickListener,
                              @Nullable ViewSelectionListener swipeListener) {

		this.context = context;
		this.profileManager = profileManager;
		noNameText = context.getString(R.string.haf_option_active_profile_noname);

		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		this.swipeListener = swipeListener;

		loadProfiles();
	}

	// load profiles and sort them
	private void loadProfiles() {
		// Collections.sort reorders the list returned by the manager in place, using
		// RequestProfile's natural ordering.
		profiles = profileManager.getProfiles();
		Collections.sort(profiles);
	}

	@Override
	public void notifyDataSetChanged() {
		// Profiles are reloaded before the superclass notifies observers, so any redraw reads the
		// new sorted list.
		loadProfiles();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The "none" row exists only when there is at least one profile. For example, 0 profiles
		// gives 0 rows and 3 profiles give 4 rows.
		int count = profiles.size();
		// add +1 for fake non-profile
		if (count != 0)
			count++;

		return count;
	}

	/**
	 * For example, position 2 returns profiles.get(1), which is the second profile in sorted
	 * order.
	 */
	@Override
	public Object getItem(int position) {
		// list profiles starting at position 1
		return (position == 0) ? null : profiles.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids shift whenever profiles are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// convertView is ignored, so a new row is inflated and a new holder is created on every
		// call.
		convertView = inflater.inflate(R.layout.haf_profile_list_item, parent,
				false);

		ProfileItemHolder holder = new ProfileItemHolder();
		holder.nameView = (TextView) convertView
				.findViewById(R.id.profile_list_item_name);
		holder.descriptionView = (TextView) convertView
				.findViewById(R.id.profile_list_item_description);
		holder.swipeLayout = (HorizontalSwipeLayout) convertView
				.findViewById(R.id.profile_list_item);
		convertView.setTag(R.id.tag_view_holder, holder);

		// This is null for position 0 and is dereferenced only in the branch for real profiles.
		RequestProfile profile = (RequestProfile) getItem(position);

		// fake non-profile at top
		if (position == 0) {
			holder.nameView.setText(R.string.haf_profiles_list_entry_none);
			holder.descriptionView.setText(null);
			holder.descriptionView.setVisibility(View.GONE);
			holder.swipeLayout.setSwipeEnabled(false);
			// The top row has no description, cannot be swiped and has no long-click handler.
			convertView.setOnLongClickListener(null);
		}
		// real profiles
		else {
			// prepare values
			holder.nameView.setText(TextUtils.isEmpty(profile.getName()) ? noNameText
					: profile.getName());

			// The summary always lists products and leaves out profile information before it is
			// turned into the description text.
			OptionsSummary summary = new OptionsSummary(context,
					profile.getRequestParams());
			summary.setAlwaysShowProducts(true);
			summary.setProfileSuppressed(true);
			holder.descriptionView.setText(OptionDescriptionView
					.getDescriptionText(summary, context.getResources()));

			// Swipe-to-delete is enabled only when that config key is set; it defaults to false.
			holder.swipeLayout
					.setSwipeEnabled(AppConfig.getInstance().
                            getBoolean("CONN_OPTIONS_PROFILES_SWIPE_TO_DELETE", false));
			holder.swipeLayout.setOnSwipeListener(swipeListener);
			convertView.setOnLongClickListener(longClickListener);
		}

		// The click listener is attached to every row, including the "none" row.
		convertView.setOnClickListener(clickListener);

		convertView.setTag(R.id.tag_profile, profile);
		return convertView;
	}

}
