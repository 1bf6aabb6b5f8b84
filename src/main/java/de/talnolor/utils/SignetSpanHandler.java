/*
 * Turns SIGNET and HIGHLIGHT tags reported during markup parsing into text spans. Opening a known
 * tag records the current text length, the tag name and its attributes on three parallel stacks.
 * Closing a SIGNET pops them and attaches a StopTextSpan over the text written in between, while
 * closing a HIGHLIGHT clears the highlighting flag. Inside an open HIGHLIGHT, the signet span also
 * takes highlight colors from the highlight's attributes. Any other tag is declined so the parser
 * handles it.
 */
package de.talnolor.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.style.ReplacementSpan;

import de.talnolor.common.R;
import de.talnolor.ui.signet.SignetConfig;
import de.talnolor.ui.signet.SignetHighlight;
import de.talnolor.ui.span.StopTextSpan;

import java.util.ArrayDeque;
import java.util.Locale;

import org.xml.sax.Attributes;

public class SignetSpanHandler implements SignetTagListener {
	/**
	 * Three parallel stacks, one entry per open known tag: the text length when it opened, its
	 * name and its attributes.
	 */
	private ArrayDeque<Integer> startOffsets;
	private ArrayDeque<String> tagNames;
	private ArrayDeque<Attributes> tagAttributes;
	private Context context = null;
	private int bgColor = 0;
	private int fgColor = 0;
	private int borderColor = 0;
	private String bgResource;
	private boolean highlighting;

	public SignetSpanHandler(Context ctx) {
		context = ctx;
		startOffsets = new ArrayDeque<>();
		tagNames = new ArrayDeque<>();
		tagAttributes = new ArrayDeque<>();
	}

	/**
	 * Returns true for every known tag, opening or closing, which tells the caller the tag was
	 * taken. A closing tag with empty stacks is still reported as taken.
	 */
	@Override
	public boolean handleSignetTag(boolean opening, String tag, Editable output, Attributes xmlReader){
		if (!HtmlElement.isKnownTag(tag)) {
			return false;
		}

		if (opening) {
			if (tag.compareToIgnoreCase("HIGHLIGHT") == 0) {
				highlighting = true;
			}
			startOffsets.addLast(output.length());
			tagNames.addLast(tag);
			tagAttributes.addLast(xmlReader);
		} else if (!tagNames.isEmpty()) {
			String currentTag = tagNames.removeLast();
			switch (currentTag) {
				case "SIGNET":
					Object span = createSignetSpan(tagAttributes.removeLast());
					// Inside a highlight, createSignetSpan has already popped the signet's own
					// offset, so this one is the highlight's. For example, a highlight opening at
					// 3, a signet at 5 and text ending at 9 give a span over 3 to 9. Otherwise
					// this is the signet's own start.
					int startOffset = startOffsets.removeLast();
					int endOffset = output.length();
					output.setSpan(span, startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case "HIGHLIGHT":
					highlighting = false;
					break;
			}
		}
		return true;
	}

	/**
	 * Yields a highlight only when both colors are present; otherwise null.
	 */
	private SignetHighlight createHighlightSpan(Attributes attributes) {
		String bgColor = null;
		String fgColor = null;
		if (attributes != null) {
			bgColor = attributes.getValue("BG_COLOR".toLowerCase(Locale.getDefault()));
			fgColor = attributes.getValue("FG_COLOR".toLowerCase(Locale.getDefault()));
		}
		if (bgColor == null || fgColor == null) {
			return null;
		}
		return new SignetHighlight(context, Integer.valueOf(bgColor), Integer.valueOf(fgColor));
	}

	private ReplacementSpan createSignetSpan(Attributes attributes) {
		String bgColor = null;
		String fgColor = null;
		String borderColor = null;
		if (attributes != null) {
			bgColor = attributes.getValue("BG_COLOR".toLowerCase(Locale.getDefault()));
			fgColor = attributes.getValue("FG_COLOR".toLowerCase(Locale.getDefault()));
			borderColor = attributes.getValue("BORDER_COLOR".toLowerCase(Locale.getDefault()));
			bgResource = attributes.getValue("BG_RESOURCE".toLowerCase(Locale.getDefault()));
		}
		// Colors are parsed as decimal integers. An absent attribute keeps the value the previous
		// signet left in these fields, which start at 0, and bgResource behaves the same way.
		if (bgColor != null)
			this.bgColor = Integer.valueOf(bgColor);
		if (fgColor != null)
			this.fgColor = Integer.valueOf(fgColor);
		// A foreground of 0, whether parsed or left over, is replaced by the signet text color
		// resource.
		if (this.fgColor == 0)
			this.fgColor = ContextCompat.getColor(context, de.talnolor.android.sbahnberlin.R.color.haf_product_signet_text);
		if (borderColor != null)
			this.borderColor = Integer.valueOf(borderColor);

		SignetConfig signetConfig = new SignetConfig(context)
				.setColors(this.bgColor, this.fgColor, this.borderColor)
				.setIconName(bgResource)
				.setPadding(0, context.getResources().getDimensionPixelSize(R.dimen.haf_product_signet_margin_top),
						context.getResources().getDimensionPixelSize(R.dimen.haf_product_signet_margin_right), 0);

		// a signet inside a highlight consumes the attributes and start offset of the enclosing highlight tag
		SignetHighlight highlight = null;
		if (highlighting) {
			highlight = createHighlightSpan(tagAttributes.removeLast());
			startOffsets.removeLast();
		}

		return new StopTextSpan(context, signetConfig, highlight);
	}
}
