/*
 * Builds the full-screen tutorial dialog from its layout, fills its pager through
 * TutorialPagerAdapter and binds the page indicator to that pager. A close view, when the layout
 * has one, is wired to TutorialCloseListener.
 */
package de.talnolor.onboarding;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.ui.view.CirclePageIndicator;
import de.talnolor.utils.ContextUtils;

/**
 * Tutorial-Dialog die über die gesamte Bildschirmhöhe ausgebreitet wird.<br><br>
 */
public class TutorialDialog extends Dialog {
	private TextView closeButton = null;

	ViewPager pager = null;
	boolean rightToLeft;

	/**
	 * Constructor.
	 *
	 */
	public TutorialDialog(Context context) {
		super(context, android.R.style.Theme_Light_NoTitleBar);

		setContentView(R.layout.haf_dialog_tutorial);

		// Must be set before the adapter is created below, because the adapter constructor reads
		// it to reverse the page order.
		rightToLeft = ContextUtils.isRtlLayout(getContext());

		pager = findViewById(R.id.pager_tutorial);
		pager.setAdapter(new TutorialPagerAdapter(this, context));
		int pos = 0;
		// In right-to-left layouts the pages are stored reversed, so the first tutorial page sits
		// at the last index; with four heads the pager starts at 3.
		if (rightToLeft) {
			pos = context.getResources().getStringArray(R.array.haf_tutorial_head).length - 1;
		}
		pager.setCurrentItem(pos);

		CirclePageIndicator indicator = findViewById(R.id.page_indicator_tutorial);
		indicator.setViewPager(pager);

		pager.setContentDescription(context.getString(R.string.haf_nav_title_tutorial));

		closeButton = findViewById(R.id.text_tutorial_close);
		if (closeButton != null) {
			closeButton.setText(getContext().getString(R.string.haf_tutorial_close));
			closeButton.setOnClickListener(new TutorialCloseListener(this));
		}
	}
}
