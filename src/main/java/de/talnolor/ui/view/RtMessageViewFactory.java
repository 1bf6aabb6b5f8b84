/*
 * Builds Android views that show a Journey as a message in one of several formats.
 * createViewOfType picks a builder from the tag's format and stores the message and the tag on the
 * view; createView shows a CombinedHimMessage as a stacked list and anything else in the LONG
 * format. Each builder inflates one of three layouts, sets an accessibility description, and fills
 * the head, lead and body text and the icon through setters that return this, so calls can be
 * chained. A null text hides its view. The clickable flag chosen at construction picks the short
 * description template and controls the "more" image and the clickable background.
 */
package de.talnolor.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.config.messages.MessageFormat;
import de.talnolor.app.config.messages.MessageTag;
import de.talnolor.data.Journey;
import de.talnolor.data.impl.CombinedHimMessage;
import de.talnolor.utils.BitmapUtils;
import de.talnolor.utils.ViewUtils;

/**
 * Contains the stuff for basic views for rt messages. Enables derivates to override to modify
 * display behaviour
 */
public class RtMessageViewFactory {

	/**
	 * Used for inflation, resources, strings and colors by every builder.
	 */
	protected Context context;
	/**
	 * Fixed at construction. setMoreVisible and the short view's description depend on it.
	 */
	protected boolean clickable;

	public RtMessageViewFactory(Context context, boolean clickable) {
		this.context = context;
		this.clickable = clickable;
	}

	/**
	 * A null message returns null, but tag must be non-null because its format is read. Any format
	 * not listed falls back to the short view. The message and tag are stored under resource-id
	 * keys, so code handling the view can read them back.
	 */
	public View createViewOfType(Journey message, MessageTag tag) {
		if(message == null) {
			return null;
		}

		View v;
		switch(tag.getFormat()) {
			case ICON:
				v = createIconView(message);
				break;
			case TITLE:
				v = createTitleView(message);
				break;
			case LONG:
				v = createLongView(message);
				break;
			case COMBINED:
				v = createCombinedView(message);
				break;
			case ATTRIBUTE:
				v = createAttributeView(message);
				break;
			case ATTRIBUTE_COMBINED:
				v = createAttributeCombinedView(message);
				break;
			case TEXT_ICON:
				v = createTextIconView(message);
				break;
			default:
				v = createShortView(message);
		}

		v.setTag(R.id.tag_tagged_message, message);
		v.setTag(R.id.tag_tagged_tag, tag);
		return v;
	}

	/**
	 * A CombinedHimMessage is checked first, so combined messages never reach the LONG builder
	 * through this path.
	 */
	public View createView(Journey message) {
		if(message == null) {
			return null;
		}
		View v;
		if(message instanceof CombinedHimMessage) {
			v = createExpandedCombinedView((CombinedHimMessage) message);
		}
		else {
			// The tag has an empty name and exists only to select the LONG format.
			v = createViewOfType(message, new MessageTag("", MessageFormat.LONG));
		}
		return v;
	}

	/**
	 * The layout is inflated with no parent, which is why the inflation lint warning is
	 * suppressed. The label is used as the name, with the operator as a fallback.
	 */
	@SuppressLint("InflateParams")
	protected View createIconView(Journey product) {
		View v = LayoutInflater.from(context).inflate(R.layout.haf_view_iconized_message, null);
		String productName = product.getLabel() != null ? product.getLabel() : product.getOperator();
		setDescription(v, R.string.haf_descr_messaging_icon, productName);
		setIcon(v, product);
		return v;
	}

	/**
	 * Only the head, holding the direction, and the icon are shown; lead and body are hidden.
	 */
	protected View createTitleView(Journey product) {
		View v = inflateRtLayout();
		setDescription(v, R.string.haf_descr_messaging_title, product.getDirection());
		applyTextColor(v, product.getPlatformCount())
				.setBodyText(v, null)
				.setIcon(v, product);
		setHeadText(v, resolveTitle(product, product.getDirection()))
				.setLeadText(v, null);
		return v;
	}

	/**
	 * The lead is fixed to exactly the configured number of lines and ellipsized at the end.
	 * Unlike the other builders, the operator is preferred over the label here.
	 */
	protected View createShortView(Journey product) {
		View v = inflateRtLayout();
		TextView lead = v.findViewById(R.id.text_rt_message_lead);
		int maxLines = context.getResources().getInteger(R.integer.haf_message_max_lines);
		lead.setMaxLines(maxLines);
		lead.setLines(maxLines);
		lead.setEllipsize(TextUtils.TruncateAt.END);
		lead.setHorizontallyScrolling(true);
		String productName = product.getOperator() != null ? product.getOperator() : product.getLabel();
		int descr = clickable ? R.string.haf_descr_messaging_short_clickable : R.string.haf_descr_messaging_short;
		setDescription(v, descr, product.getDirection(), productName);
		applyTextColor(v, product.getPlatformCount())
				.setHeadText(v, resolveTitle(product, product.getDirection()))
				.setLeadText(v, productName)
				.setBodyText(v, null)
				.setIcon(v, product)
				.setMoreVisible(v, true);
		return v;
	}

	/**
	 * A non-null argument gets a leading space, and null becomes empty, so the template reads
	 * correctly either way. Example: "North" becomes " North".
	 */
	private void setDescription(View v, @StringRes int descriptionTemplate, @Nullable String arg1) {
		if(arg1 != null) {
			arg1 = " " + arg1;
		}
		else {
			arg1 = "";
		}
		v.setContentDescription(context.getString(descriptionTemplate, arg1));
	}

	/**
	 * The second argument is passed through Html.fromHtml and converted to plain text, so markup
	 * is not read out in the content description.
	 */
	private void setDescription(View v, @StringRes int descriptionTemplate, @Nullable String arg1, @Nullable String arg2) {
		if(arg1 != null) {
			arg1 = " " + arg1;
		}
		else {
			arg1 = "";
		}
		if(arg2 != null) {
			arg2 = Html.fromHtml(arg2).toString();
		}
		else {
			arg2 = "";
		}
		v.setContentDescription(context.getString(descriptionTemplate, arg1, arg2));
	}

	/**
	 * The product name goes into the body instead of the lead.
	 */
	protected View createLongView(Journey product) {
		View v = inflateRtLayout();
		String productName = product.getLabel() != null ? product.getLabel() : product.getOperator();
		setDescription(v, R.string.haf_descr_messaging_long, product.getDirection(), productName);
		applyTextColor(v, product.getPlatformCount())
				.setHeadText(v, resolveTitle(product, product.getDirection()))
				.setLeadText(v, null)
				.setBodyText(v, productName)
				.setIcon(v, product);
		return v;
	}

	/**
	 * Anything that is not a CombinedHimMessage is shown as a short view. The part count serves as
	 * both the plural selector and the format argument. The head is hidden because a null title is
	 * passed.
	 */
	protected View createCombinedView(Journey product) {
		if(product instanceof CombinedHimMessage) {
			CombinedHimMessage xproduct = (CombinedHimMessage) product;
			View v = inflateRtLayout();
			String descr = context.getResources().getQuantityString(R.plurals.haf_descr_messaging_combined, xproduct.getPartCount(), xproduct.getPartCount());
			v.setContentDescription(descr);
			String leadText = context.getResources().getQuantityString(
					R.plurals.haf_plural_message_combine, xproduct.getPartCount(), xproduct.getPartCount());
			applyTextColor(v, xproduct.getPlatformCount())
					.setHeadText(v, (String) null)
					.setLeadText(v, leadText)
					.setBodyText(v, null)
					.setIcon(v, xproduct)
					.setMoreVisible(v, true);
			return v;
		}
		return createShortView(product);
	}

	/**
	 * One long view is appended per part, in order. The scroll view is passed only as the parent
	 * for layout params; the inflated group is not attached to it, and the group itself is
	 * returned.
	 */
	protected View createExpandedCombinedView(CombinedHimMessage product) {
		ScrollView scrollView = new ScrollView(context);
		ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.haf_view_expanded_combined,
				scrollView, false);
		for(int i = 0; i < product.getPartCount(); i++) {
			v.addView(createLongView(product.getPart(i)));
		}
		return v;
	}

	/**
	 * The attribute layout shows only the body text and the icon.
	 */
	protected View createAttributeView(Journey product) {
		View v = inflateAttributeLayout();
		String productName = product.getLabel() != null ? product.getLabel() : product.getOperator();
		setDescription(v, R.string.haf_descr_messaging_attribute, productName);
		applyTextColor(v, product.getPlatformCount())
				.setBodyText(v, productName)
				.setIcon(v, product);
		return v;
	}

	/**
	 * The plural text is both the content description and the body. A non-combined message falls
	 * back to the plain attribute view.
	 */
	protected View createAttributeCombinedView(Journey product) {
		if(product instanceof CombinedHimMessage) {
			CombinedHimMessage xproduct = (CombinedHimMessage) product;
			View v = inflateAttributeLayout();
			String desc = context.getResources().getQuantityString(
					R.plurals.haf_plural_attribute_combine, xproduct.getPartCount());
			v.setContentDescription(desc);
			applyTextColor(v, xproduct.getPlatformCount())
					.setBodyText(v, desc)
					.setIcon(v, xproduct)
					.setMoreVisible(v, true);
			return v;
		}
		return createAttributeView(product);
	}

	/**
	 * The view becomes clickable only when the product has product info.
	 */
	protected View createTextIconView(Journey product) {
		View v = inflateInverseLayout();
		String productName = product.getLabel() != null ? product.getLabel() : product.getOperator();
		setDescription(v, R.string.haf_descr_messaging_text_icon, product.getDirection(), productName);
		applyTextColor(v, product.getPlatformCount())
				.setHeadText(v, resolveTitle(product, product.getDirection()))
				.setLeadText(v, null)
				.setBodyText(v, productName)
				.setIcon(v, product);
		if(product.getProductInfo() != null) {
			v.setClickable(true);
		}
		return v;
	}

	/**
	 * The three inflaters are protected, so a subclass can swap layouts, but the setters expect
	 * the same view ids.
	 */
	@SuppressLint("InflateParams")
	protected View inflateRtLayout() {
		return LayoutInflater.from(context).inflate(R.layout.haf_view_rt_message, null);
	}

	@SuppressLint("InflateParams")
	protected View inflateAttributeLayout() {
		return LayoutInflater.from(context).inflate(R.layout.haf_view_tagged_attribute, null);
	}

	@SuppressLint("InflateParams")
	protected View inflateInverseLayout() {
		return LayoutInflater.from(context).inflate(R.layout.haf_view_message_inverse, null);
	}

	/**
	 * A null title uses GONE, so the head takes no space. A non-null title is set as HTML and made
	 * visible again, which matters if the view was hidden before.
	 */
	protected RtMessageViewFactory setHeadText(View v, String title) {
		TextView t = v.findViewById(R.id.text_rt_message_head);
		if(title == null) {
			t.setVisibility(View.GONE);
		}
		else {
			ViewUtils.setHtmlText(t, title);
			t.setVisibility(View.VISIBLE);
		}
		return this;
	}

	protected RtMessageViewFactory setLeadText(View v, String leadText) {
		TextView t = v.findViewById(R.id.text_rt_message_lead);
		if(leadText == null) {
			t.setVisibility(View.GONE);
		}
		else {
			ViewUtils.setHtmlText(t, leadText);
			t.setVisibility(View.VISIBLE);
		}
		return this;
	}

	protected RtMessageViewFactory setBodyText(View v, String bodyText) {
		TextView t = v.findViewById(R.id.text_rt_message_text);
		if(bodyText == null) {
			t.setVisibility(View.GONE);
		}
		else {
			ViewUtils.setHtmlText(t, bodyText);
			t.setVisibility(View.VISIBLE);
		}
		return this;
	}

	/**
	 * A product named "empty" hides the icon. Any other product gets its drawable from
	 * BitmapUtils.
	 */
	protected RtMessageViewFactory setIcon(View v, Journey product) {
		ImageView img = v.findViewById(R.id.image_rt_message_icon);
		if("empty".equals(product.getName())) {
			img.setVisibility(View.GONE);
		}
		else {
			img.setImageDrawable(BitmapUtils.getMessageDrawable(context, product));
			img.setVisibility(View.VISIBLE);
		}
		return this;
	}

	/**
	 * A color of 0 means the default message text color. findViewById returns null for ids missing
	 * from the inflated layout, so each text view is checked first.
	 */
	protected RtMessageViewFactory applyTextColor(View v, int textColor) {
		if(textColor == 0) {
			textColor = ContextCompat.getColor(context, R.color.haf_message_text);
		}
		TextView head = v.findViewById(R.id.text_rt_message_head);
		TextView lead = v.findViewById(R.id.text_rt_message_lead);
		TextView text = v.findViewById(R.id.text_rt_message_text);
		if(head != null) head.setTextColor(textColor);
		if(lead != null) lead.setTextColor(textColor);
		if(text != null) text.setTextColor(textColor);
		return this;
	}

	/**
	 * This does nothing when the factory is not clickable. The "more" image is also optional in
	 * the layout.
	 */
	protected RtMessageViewFactory setMoreVisible(View v, boolean visible) {
		if(clickable) {
			if(visible) {
				ViewUtils.setClickableBackground(v);
			}
			View moreImage = v.findViewById(R.id.image_rt_message_more);
			if(moreImage != null) {
				moreImage.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		}
		return this;
	}

	/**
	 * The title is the direction exactly as given. This method is private, so subclasses cannot
	 * change it.
	 */
	private String resolveTitle(Journey product, String direction) {
		return direction;
	}

}
