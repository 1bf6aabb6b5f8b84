package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;

/**
 * Contains the screen/home module with the customer link.
 */
public class HomeModuleCustomerLinkView extends HomeModuleView {

	private AppHost listener;

	/**
	 * Default constructor.
	 */
	public HomeModuleCustomerLinkView(Context context) {
		super(context);
		init();
	}

	/**
	 * Constructor which is needed for Android's layout inflater.
	 *
	 * @param context Context to use for initialization.
	 * @param attrs   AttributeSet to use for initialization.
	 */
	public HomeModuleCustomerLinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * AttributeSet and style constructor.
	 *
	 * @param context      Context to use for initialization.
	 * @param attrs        AttributeSet to use for initialization.
	 * @param defStyleAttr Style to use for initialization.
	 */
	public HomeModuleCustomerLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * contentView is used here, so it must be set by inflateContent first.
	 */
	private void init() {
		inflateContent(R.layout.haf_view_home_module_customerlink);
		// A layout without this view gets no click handling.
		View view = contentView.findViewById(R.id.home_module_customerlink_view);
		if (view != null) {
			// The click listener gets this view, not the app host, so an app host set later is
			// still seen.
			view.setOnClickListener(new CustomerLinkClickListener(this));
		}
	}

	public void setListener(AppHost listener) {
		this.listener = listener;
	}
}
