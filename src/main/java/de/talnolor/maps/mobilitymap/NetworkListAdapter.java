/*
 * Backs a list of network plans, optionally preceded by configured web entries and split under
 * group headers. rebuildItems fills one flat items list and records header positions in
 * groupPositions and web-entry positions in webviewPositions. getItemViewType reads those lists to
 * give 1 for headers, 2 for web entries and 0 for plans. getView then picks the layout and binder
 * by that type. Headers cannot be clicked, and refresh rebuilds the whole list.
 */
package de.talnolor.maps.mobilitymap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;
import de.talnolor.maps.hint.OfflineTileSet;
import de.talnolor.maps.hint.OfflineTileSetInfo;
import de.talnolor.maps.livemap.NetworkMapManager;
import de.talnolor.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NetworkListAdapter extends BaseAdapter
{

	/**
	 * Day, abbreviated month and four-digit year in the default locale, shared by all instances.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("d. MMM yyyy", Locale.getDefault());
	Context context;
	private List<Object> items;
	private List<Integer> groupPositions;
	private List<Integer> webviewPositions;
	private String keyBase;
	/**
	 * 0 means no override; when set, every plan row shows this image instead of the plan's icon.
	 */
	private int overrideImageRes = 0;
	/**
	 * 0 means none; used only when a plan has no icon and no override is set.
	 */
	private int fallbackImageRes = 0;
	private boolean grouped;
	private String keyPrefix;
	private boolean hasEntries; // does the adapter contain special web entries?

	public NetworkListAdapter(Context context, String keyPrefix, boolean grouped, int overrideImageRes,
	                          int fallbackImageRes, String keyBase)
	{
		webviewPositions = new LinkedList<>();
		items = new LinkedList<>();
		this.context = context;
		this.keyPrefix = keyPrefix;
		this.keyBase = keyBase;
		this.grouped = grouped;
		this.overrideImageRes = overrideImageRes;
		this.fallbackImageRes = fallbackImageRes;
		rebuildItems();
	}

	/**
	 * Rebuilds the item list from the configured web entries and the available network plans.
	 */
	private void rebuildItems()
	{
		// New lists on each rebuild, so header positions from a previous build are dropped.
		items = new LinkedList<>();
		groupPositions = new LinkedList<>();

		if (!TextUtils.isEmpty(keyBase))
		{
			// The web-entry header is added only when grouped and the configured name key resolves
			// to a string resource.
			if (grouped && resolveStringId(AppConfig2.getInstance().getString(keyBase + "_WEBVIEW_GROUP_KEY_NAME", null)) != 0)
			{
				items.add(new GroupHeaderItem(this, context, resolveStringId(AppConfig2.getInstance().getString(keyBase + "_WEBVIEW_GROUP_KEY_NAME", null))));
				groupPositions.add(items.size() - 1);
			}

			int i = 0;
			// Entries are read as keyBase_WEBVIEW_ENTRY0, 1, 2 and on, stopping at the first index
			// whose flag is not set, so the numbering must have no gaps.
			while (AppConfig2.getInstance().getFlag(keyBase + "_WEBVIEW_ENTRY" + i))
			{
				String[] sa = AppConfig2.getInstance().getStringArray(keyBase + "_WEBVIEW_ENTRY" + i, "");
				String url = AppConfig2.getInstance().getStringOrNull(keyBase + "_WEBVIEW_ENTRY_URL" + i);
				// An entry is kept only with exactly two string keys (title, then description),
				// both resolving to resources, plus a non-empty URL. An invalid entry is skipped,
				// but the scan goes on.
				if (sa != null && sa.length == 2
				       && resolveStringId(sa[0]) != 0
				       && resolveStringId(sa[1]) != 0
				       && !TextUtils.isEmpty(url)
					)
				{
					items.add(new WebEntryItem(this, context, resolveStringId(sa[0]), resolveStringId(sa[1]), url));
					webviewPositions.add(items.size() - 1);
				}
				i++;
			}


			// drop the web entries if the group would hold less than two items
			if (grouped && items.size() < 2)
			{
				// Example: a header plus one entry gives size 2 and stays; a header alone, or one
				// entry without a header, gives size 1 and is removed.
				items.clear();
				webviewPositions.clear();
			}
		}

		// Computed before plans are appended, so only web entries and their header decide whether
		// a third view type exists.
		hasEntries = items.size() > 0;

		Map<String, ?> groups = NetworkMapManager.getGroups(context);
		// Each group whose key starts with keyPrefix adds, when grouped, its own value as a
		// header, followed by its plans; with a null keyPrefix every group is included.
		for (Map.Entry<String, ?> group : groups.entrySet())
		{
			if (keyPrefix != null && keyPrefix != null && !group.getKey().startsWith(keyPrefix))
			{
				continue;
			}
			if (grouped)
			{
				// The group value itself serves as the header object; bindHeader later casts it to
				// OfflineTileSetInfo.
				items.add(group.getValue());
				groupPositions.add(items.size() - 1);
			}
			items.addAll(NetworkMapManager.getPlans(context, group.getKey()));
		}
	}

	public void refresh()
	{
		rebuildItems();
	}

	@Override
	public int getViewTypeCount()
	{
		// Example: grouped with web entries gives 3, grouped without gives 2, ungrouped without
		// gives 1.
		return hasEntries ? 3 : (grouped ? 2 : 1); // lines and group headers, plus web entries if available (web type is 2)
	}

	@Override
	public int getItemViewType(int i)
	{
		// Header positions take precedence over web-entry positions; contains walks the linked
		// lists, so each call is linear in their length.
		return groupPositions.contains(i) ? 1 : webviewPositions.contains(i) ? 2 : 0;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int i)
	{
		return items.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		// Ids are positions, so the same plan can get another id after refresh.
		return i;
	}

	@Override
	public boolean isEnabled(int position)
	{
		int viewType = getItemViewType(position);
		return viewType != 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		// Inflation happens only without a convertView; reuse works because Android passes back a
		// view of the same type, as declared through getViewTypeCount and getItemViewType.
		if (view == null)
		{
			int resource;
			if (getItemViewType(position) == 1)
			{
				resource = R.layout.haf_view_network_group;
			}
			else if (getItemViewType(position) == 2)
			{
				resource = R.layout.haf_view_network_webview;
			}
			else
			{
				resource = R.layout.haf_view_network_line;
			}
			view = LayoutInflater.from(context).inflate(resource, parent, false);
			// findViewById gives null for views a layout lacks, so the binders check holder fields
			// before using them.
			NetworkViewHolder holder = new NetworkViewHolder(this);
			holder.previewImage = (ImageView) view.findViewById(R.id.image_network_preview);
			holder.titleView = (TextView) view.findViewById(R.id.text_network_title);
			holder.stateView = (TextView) view.findViewById(R.id.text_network_state);
			holder.validationView = (TextView) view.findViewById(R.id.text_network_validation);
			holder.authorView = (TextView) view.findViewById(R.id.text_network_author);
			holder.progressBar = (ProgressBar) view.findViewById(R.id.progress_network_loading);
			view.setTag(holder);
		}

		Object item = getItem(position);
		NetworkViewHolder holder = (NetworkViewHolder) view.getTag();

		// Each item's class must match its type: plans are cast to OfflineTileSet, web entries to
		// WebEntryItem, headers to OfflineTileSetInfo.
		if (getItemViewType(position) == 0)
		{
			bindOfflineMap(holder, (OfflineTileSet) item);
		}
		else if (getItemViewType(position) == 2)
		{
			bindWebEntry(holder, (WebEntryItem) item);
		}
		else
		{
			bindHeader(holder, (OfflineTileSetInfo) item);
		}

		return view;
	}

	/**
	 * Shows the description, or the name when the description is null; GroupHeaderItem always
	 * supplies a description from its resource.
	 */
	private void bindHeader(NetworkViewHolder holder, OfflineTileSetInfo set)
	{
		if (holder.titleView != null)
		{
			if (set.getDescription() != null)
			{
				holder.titleView.setText(set.getDescription());
			}
			else
			{
				holder.titleView.setText(set.getName());
			}
		}
	}

	private void bindOfflineMap(NetworkViewHolder holder, OfflineTileSet set)
	{
		Resources resources = context.getResources();

		if (holder.previewImage != null)
		{
			Drawable drawable = set.getIcon();
			// Image order: override resource first, then the fallback when the plan has no icon,
			// else the plan's own drawable; resources are centred, drawables fit-centred.
			if (overrideImageRes != 0)
			{
				holder.previewImage.setImageResource(overrideImageRes);
				holder.previewImage.setScaleType(ImageView.ScaleType.CENTER);
			}
			else if (fallbackImageRes != 0 && drawable == null)
			{
				holder.previewImage.setImageResource(fallbackImageRes);
				holder.previewImage.setScaleType(ImageView.ScaleType.CENTER);
			}
			else
			{
				holder.previewImage.setImageDrawable(drawable);
				holder.previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
		}
		if (holder.titleView != null)
		{
			holder.titleView.setText(set.getLocalizedName());
		}
		if (holder.stateView != null)
		{
			// The size is shown in MiB: 3145728 bytes / 1024 / 1024 gives 3.0. isUpToDate picks
			// both the text and the colour.
			if (set.getZipSize() > 0)
			{
				if (!set.isUpToDate())
				{
					holder.stateView.setText(resources.getString(R.string.haf_network_state_inactive, set.getZipSize() / 1024.0 / 1024.0));
					holder.stateView.setTextColor(ContextCompat.getColor(context, R.color.haf_map_download_available));
				}
				else
				{
					holder.stateView.setText(resources.getString(R.string.haf_network_state_active, set.getZipSize() / 1024.0 / 1024.0));
					holder.stateView.setTextColor(ContextCompat.getColor(context, R.color.haf_map_download_complete));
				}
			}
		}
		if (holder.validationView != null)
		{
			// Rows without a date or creator hide those fields, so a recycled view does not keep
			// an earlier plan's values.
			if (set.getValidFrom() != null)
			{
				holder.validationView.setText(resources.getString(R.string.haf_network_valid_since, dateFormat.format(set.getValidFrom().toDate())));
				ViewUtils.setVisibleOrGone(holder.validationView, true);
			}
			else
			{
				ViewUtils.setVisibleOrGone(holder.validationView, false);
			}
		}
		if (holder.authorView != null)
		{
			if (set.getCreator() != null)
			{
				holder.authorView.setText(resources.getString(R.string.haf_network_author, set.getCreator()));
				ViewUtils.setVisibleOrGone(holder.authorView, true);
			}
			else
			{
				ViewUtils.setVisibleOrGone(holder.authorView, false);
			}
		}
		ViewUtils.setVisibleOrGone(holder.progressBar, set.isDownloading());
	}

	private void bindWebEntry(NetworkViewHolder holder, WebEntryItem webEntryItem)
	{
		if (holder.titleView != null && webEntryItem.getTitle() != null)
		{
			holder.titleView.setText(webEntryItem.getTitle());
		}

		// The web-entry layout uses the validation field for the description.
		if (holder.validationView != null && webEntryItem.getDescription() != null)
		{
			holder.validationView.setText(webEntryItem.getDescription());
		}
	}

	/**
	 * Looks up a string resource by name in the app's own package. It returns 0 for empty keys or
	 * unknown names, which rebuildItems treats as not configured.
	 */
	private int resolveStringId(String stringKey)
	{
		if (TextUtils.isEmpty(stringKey))
		{
			return 0;
		}

		String packageName = context.getApplicationInfo().packageName;
		return context.getResources().getIdentifier(stringKey, "string", packageName);
	}
}
