/*
 * Splits the stored favorite connections into pages of three and builds a PlannedConnectionsPage
 * for each group. When there are no favorites, it builds a single hint page instead. In
 * right-to-left layouts page positions are mirrored, so the first group appears on the rightmost
 * page. The favorites list reference is fetched once, when the adapter is created.
 */
package de.talnolor.home.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.favorites.EntryList;
import de.talnolor.data.favorites.Favorites;
import de.talnolor.data.favorites.StoredConnection;
import de.talnolor.utils.ContextUtils;

class PlannedConnectionsPagerAdapter extends PagerAdapter {
    final HomeModulePlannedConnectionsView view;
    private final EntryList favorites = Favorites.getStoredConnections();
    private boolean isRightToLeft;

    public PlannedConnectionsPagerAdapter(HomeModulePlannedConnectionsView homeView) {
        super();
        this.view = homeView;
        this.isRightToLeft = ContextUtils.isRtlLayout(view.getContext());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;

        if (favorites.size() == 0) {
            TextView textView = new TextView(this.view.getContext());
            view = textView;
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setGravity(17);
            textView.setPadding(0, 8, 0, 8);
            textView.setText(R.string.haf_history_no_favorites);
        } else {
            // Example with 7 favorites and an RTL layout: getCount is 3, so position 0 maps to 2
            // and shows item 6 alone, while position 2 maps to 0 and shows items 0 to 2.
            position = isRightToLeft ? getCount() - position - 1 : position;
            // The last page holds the remainder: with 7 favorites, page 2 gets min(3, 7 - 6) = 1
            // entry.
            StoredConnection[] connections = new StoredConnection[Math.min(3, favorites.size() - position * 3)];
            for (int i = 0; i < connections.length; i++) {
                connections[i] = (StoredConnection) favorites.get(position * 3 + i);
            }

            view = new PlannedConnectionsPage(this.view, this.view.getContext(), connections);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Ceiling division with a minimum of one page, so an empty list still yields the hint
        // page: 0 gives 1, 3 gives 1, 4 gives 2.
        return Math.max((int) Math.ceil(favorites.size() / 3.0f), 1);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
