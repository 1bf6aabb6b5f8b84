package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppConfig2;

/**
 * Shows caption text with an optional icon used as subtitle for modules on home screen
 */
public class HomeModuleCaptionView extends LinearLayout {

	TextView captionText;

	/**
	 * All constructors inflate the same caption layout.
	 */
	public HomeModuleCaptionView(Context context) {
		super(context);
		initView();
	}

	public HomeModuleCaptionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public HomeModuleCaptionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * Initializes component.
	 */
	private void initView() {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

		LayoutInflater.from(getContext()).inflate(R.layout.haf_view_home_module_caption, this, true);

		captionText = findViewById(R.id.home_module_caption_text);

		ImageView imageView = findViewById(R.id.home_module_caption_image);
		// The config lookup is skipped in the layout editor, where the app config is unavailable.
		if (imageView != null && !isInEditMode()) {
			// The icon stays visible only when HOME_MODULE_CAPTION_SHOW_IMAGE is true; the default
			// is false.
			final boolean showIcon = AppConfig2.getInstance().getBoolean("HOME_MODULE_CAPTION_SHOW_IMAGE", false);
			if (!showIcon) {
				imageView.setVisibility(GONE);
			}
		}
	}

	/**
	 * Sets the text to be displayed as caption text.
	 *
	 * @param text the caption text as {@link CharSequence}
	 */
	public void setCaptionText(CharSequence text) {
		// A null text is ignored and the previous caption stays.
		if (captionText != null && text != null) {
			captionText.setText(text);
		}
	}
}
