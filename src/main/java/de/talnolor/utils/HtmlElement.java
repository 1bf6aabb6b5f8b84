/*
 * Builds one markup element from a tag name, an ordered list of content pieces and a map of
 * attribute pairs. toString renders it as an opening tag with its attributes, then the joined
 * content, then a closing tag. A static list of two tag names backs isKnownTag, which the span
 * handler uses to decide which parsed tags it takes.
 */
package de.talnolor.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HtmlElement {
	private static final List<String> knownTags = new ArrayList<>();
	private static final List<String> colorAttributes = new ArrayList<>();

	static {
		knownTags.add("SIGNET");
		knownTags.add("HIGHLIGHT");

		colorAttributes.add("BG_COLOR");
		colorAttributes.add("FG_COLOR");
		colorAttributes.add("BG_RESOURCE");
		colorAttributes.add("BORDER_COLOR");
	}

	private String tagName;
	private List<Object> content;
	private Map<String, String> attributes;

	public HtmlElement(String tag) {
		tagName = tag;
		content = new ArrayList<>();
		attributes = new HashMap<>();
	}

	public static boolean isKnownTag(String tag) {
		return knownTags.contains(tag);
	}

	public HtmlElement addContent(String content) {
		this.content.add(content);
		return this;
	}

	public HtmlElement addAttribute(String key, String value) {
		attributes.put(key, value);
		return this;
	}

	@Override
	public String toString() {
		String attrStr = "";
		for (Map.Entry<String, String> attr : attributes.entrySet()) {
			// Each pair becomes a leading space plus key="value", with the value inserted as
			// given. For example, BG_COLOR and 5 give BG_COLOR="5". HashMap iteration fixes no
			// attribute order.
			attrStr += String.format(Locale.getDefault()," %s=\"%s\"", attr.getKey(), attr.getValue());
		}
		String contentStr = "";
		for (Object obj: content) {
			contentStr += obj.toString();
		}
		return String.format(Locale.getDefault(), "<%s%s>%s</%s>", tagName, attrStr, contentStr, tagName);
	}
}
