/*
 * Pages through favorite connections on the home screen using a NearbyDeparturesAdapter. The
 * constructors inflate the pager layout and look up its views, while setup(app) creates the
 * adapter, which showError needs. Each location callback is handed to a LocationResultRunnable on
 * a new thread. The content height is set once, when the view first gets a non-zero width.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.home.pager.NearbyDeparturesAdapter;
import de.talnolor.location2.LocationFix;
import de.talnolor.utils.ContextUtils;

/**
 * UI element for a favorite connections view on the homescreen
 */
public class HomeModuleFavoriteConnectionsView extends HomeModulePagerView implements LocationCallback {

    private TextView errorText;
    private FrameLayout contentLayout;
    NearbyDeparturesAdapter adapter;

    AppHost app;

    public HomeModuleFavoriteConnectionsView(Context context) {
        super(context);
        init();
    }

    public HomeModuleFavoriteConnectionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeModuleFavoriteConnectionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the first change from zero width sets the height. Example: oldw 0 and w 1080 size
        // the content from 1080, while a later change from 1080 to 720 leaves it as it is.
        if (contentLayout != null && w != 0 && oldw == 0) {
            final ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
            layoutParams.height = NearbyDeparturesAdapter.measureHeight(getContext(), w);
            contentLayout.setLayoutParams(layoutParams);
        }
    }

    private void init() {
        setupPager(R.layout.haf_view_home_module_favorite_connections, R.id.home_module_favorite_connections_pager,
                R.id.home_module_favorite_connections_page_indicator);

        contentLayout = findViewById(R.id.home_module_favorite_connections_content);
        errorText = findViewById(R.id.home_module_error_text);
    }

    public void setup(AppHost app) {
        this.app = app;

        // The adapter uses the activity's support fragment manager and reports back through a
        // listener wrapping this view.
        adapter = new NearbyDeparturesAdapter(app, app.getActivity().getSupportFragmentManager(), new FavoriteConnectionsListener(this));

        setPagerAdapter(adapter);
    }

    /**
     * show true hides the error text and shows the pager; show false shows error in the text and
     * hides the pager. error is used only in the false case. Either way the pager returns to its
     * first page.
     */
    final void showError(boolean show, String error) {
        if (show) {
            if (errorText != null) {
                errorText.setVisibility(View.GONE);
            }
            setPagerVisible(true);
        } else {
            if (errorText != null) {
                errorText.setVisibility(View.VISIBLE);
                errorText.setText(error);
            }
            setPagerVisible(false);
        }

        scrollToStart(false);

        if (ContextUtils.isRtlLayout(getContext())) {
            // In right-to-left layouts the last item is selected instead. Example: 5 pages select
            // item 4. This reads adapter, so setup must have run.
            viewPager.setCurrentItem(adapter.getCount() - 1);
        }
    }

    @Override
    public void onLocationFound(LocationFix locationFix, LocationResult2 result, boolean force) {
        // A new thread is started for every callback, whatever the result; the runnable receives
        // the result and the fix.
        new Thread(new LocationResultRunnable(this, result, locationFix)).start();
    }

}
