package de.talnolor.app.config.tracking;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of the tracking configuration: its tag name, its attributes, its child elements in
 * document order and the element named by its "parent" attribute, if any.
 */
public class TrackingElement {

	private final String name;
	private final Map<String, String> attributes = new HashMap<>();
	private final List<TrackingElement> children = new ArrayList<>();
	private TrackingElement parent;

	public TrackingElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Nullable
	public String getAttribute(String name) {
		return attributes.get(name);
	}

	void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public List<TrackingElement> getChildren() {
		return children;
	}

	void addChild(TrackingElement child) {
		children.add(child);
	}

	@Nullable
	public TrackingElement getParent() {
		return parent;
	}

	void setParent(TrackingElement parent) {
		this.parent = parent;
	}
}
