/*
 * Builds the dialog items for one ticketing screen by feeding that screen's XML section to
 * XmlStreamParser with this object as the handler, then turning each element passed to handleLink
 * into a ScreenItem. Opening tags such as form, menu, content and webview start or fill the shared
 * items list, and input and button tags append to it. Closing tags hand the finished list and a
 * focus index to the DialogScreen callback. Radio, checkbox and menu groups are buffered in
 * optionEntries until they close, when flushChoices expands iterated options and emits the group's
 * items. Attribute values are resolved through VariableContext in place before use, and a missing
 * required attribute throws a RuntimeException.
 */
package de.talnolor.ticketing.action;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.main.MainHost;
import de.talnolor.main.XmlStreamParser;
import de.talnolor.ticketing.action.dialog.DialogScreen;
import de.talnolor.ticketing.dialog.CheckItem;
import de.talnolor.ticketing.dialog.DateItem;
import de.talnolor.ticketing.dialog.DefaultMenuItem;
import de.talnolor.ticketing.dialog.ExtendedMenuItem;
import de.talnolor.ticketing.dialog.InputItem;
import de.talnolor.ticketing.dialog.ItemProperty;
import de.talnolor.ticketing.dialog.LocationInputItem;
import de.talnolor.ticketing.dialog.MenuItem2;
import de.talnolor.ticketing.dialog.RadioItem;
import de.talnolor.ticketing.dialog.ScreenItem;
import de.talnolor.ticketing.dialog.SelectItem;
import de.talnolor.ticketing.dialog.SimpleMenuItem;
import de.talnolor.ticketing.dialog.TimeItem;
import de.talnolor.ticketing.dialog.WebViewItem;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class TicketFormParser implements MainHost {

    private AppHost appContext;
    private String screenId;

	private DialogScreen callback = null;
	private VariableContext variables = null;
	/**
	 * Placement of the next button, read at /form: "top" inserts it first, "bottom_focus" appends
	 * it and focuses the last item, and any other value, including this default, appends it with
	 * focus index 0.
	 */
	private String position = "bottom";
	/**
	 * Primary next or continue button built by form and content; a button element clears it, so a
	 * form of choice buttons gets no next button at /form.
	 */
	private ScreenItem currentButton;
	/**
	 * Items of the screen being built; created by form or menu, or by content and webview when no
	 * list is open yet, and handed to callback.setItems by the matching close.
	 */
	private List<ScreenItem> items;
	/**
	 * Buffer for one choice group: element 0 is a Vector of the group tag and its resolved
	 * attributes, and each later element is a Vector of an item tag and its still unresolved
	 * attributes. It is null outside a group.
	 */
	private Vector optionEntries;
	private String longestLabel = "";

	public TicketFormParser(AppHost appContext, DialogScreen callback, VariableContext variables, String screenId) {
		this.appContext = appContext;
		this.callback = callback;
		this.variables = variables;
		this.screenId = screenId;
	}

	public void loadScreen() {
        TicketDialogLoader loader = new TicketDialogLoader(appContext);

        // Loads the raw XML bytes of the section named by screenId; the parser below reports its
        // elements back to handleLink.
        byte data[] = loader.getSection(this.screenId);

		XmlStreamParser parser = new XmlStreamParser(this);
		try {
			parser.parseBytes(data);
		}
		catch (RuntimeException e) {
			// Whatever RuntimeException reaches here, such as those handleLink throws for missing
			// attributes or a foreign screen id, is rethrown unchanged to the caller.
			throw e;
		}
	}

	@Override
	public void refreshView() { }

	@Override
	public void finish() { }

	/**
	 * Dispatches one element by tag name, where closing tags carry a leading slash; value is read
	 * only by the content branch. Unknown tags fall through silently, and the method always
	 * returns false.
	 */
	@Override
	public boolean handleLink(String elementTag, Hashtable pAttrs, boolean logout, String value) {
		DefaultMenuItem label;
		Hashtable attrs;
		String id, screenName, backOption;
		String next, nextOption, pageKey;
		String type, variable, varStatNo, reqData, preset, maxlen;
		String earliest, latest;
		String url, endUrl, urlVar;
		if (elementTag.equals("screen")) {
			attrs = pAttrs;
			substituteVariables(attrs);
			id = (String) attrs.get("id");
			// After substitution the id must equal the requested screenId; a section with a
			// missing or different id throws before any callback state is touched.
			if (id == null || !screenId.equals(id)) {
				throw new RuntimeException();
			}
			screenName = (String) attrs.get("title");
			if (screenName == null) screenName = "";
			callback.noOp(screenName);
			backOption = (String) attrs.get("backoption");
			if (backOption != null) {
				callback.setBackOption(backOption);
			}
		} else if (elementTag.equals("/screen")) {
		} else if (elementTag.equals("form")) {
			attrs = pAttrs;
			// A form starts a fresh item list, dropping any list built by an earlier element.
			items = new LinkedList<ScreenItem>();
            callback.applyHomeIndicator(0);
			substituteVariables(attrs);
			next = (String) attrs.get("nexttext");
			if (next == null) { throw new RuntimeException("FORM_TAG ATTRIBUTE_NEXTTEXT fehlt"); }
            currentButton = new ExtendedMenuItem(appContext.getContext());
            currentButton.setProperty(ItemProperty.Label, next);
            currentButton.setDrawableProperty(ItemProperty.Background, ContextCompat.getDrawable(appContext.getContext(), R.drawable.haf_button_primaer));
            currentButton.setIntProperty(ItemProperty.TextColor, ContextCompat.getColor(appContext.getContext(), R.color.haf_primary_text_invers));
			currentButton.setIntProperty(ItemProperty.Gravity, Gravity.CENTER_HORIZONTAL);
			// nextoption overrides the default bottom placement; it only takes effect when /form
			// adds the button.
			nextOption = (String) attrs.get("nextoption");
			if (nextOption != null) {
				position = nextOption;
			}
			// buttonvar becomes the page key that every later button element requires and reuses
			// as its NextKey and Variable.
			pageKey = (String) attrs.get("buttonvar");
			if (pageKey != null) {
				callback.setPageKey(pageKey);
			}
		} else if (elementTag.equals("/form")) {
			// currentButton is null here when the form contained a button element, so such forms
			// show only their choice buttons.
			if (currentButton != null) {
				callback.setFocusItem(currentButton);
				if ("top".equals(position))
					items.add(0, currentButton);
				else
					items.add(currentButton);
			}
			// Example: with three inputs and bottom_focus, the next button becomes the fourth item
			// and index 3 is focused; with top it is index 0, which is also the focus.
			if (position.equals("bottom_focus"))
				callback.setItems(items, items.size() - 1);
			else
				callback.setItems(items, 0);
		} else if (elementTag.equals("textinput")) {
			attrs = pAttrs;
			substituteVariables(attrs);
			String labelText = (String) attrs.get("label");
			if (labelText == null) labelText = "";
			if (labelText.length() > longestLabel.length()) {
				longestLabel = labelText;
			}
			variable = (String) attrs.get("variable");
			if (variable == null) { throw new RuntimeException(); }
			type = (String) attrs.get("type");
			preset = (String) attrs.get("preset");
			if (preset == null) preset = "";
			// type and maxlen are optional and are passed on as null when absent.
			maxlen = (String) attrs.get("maxlen");
            InputItem inputItem = new InputItem(appContext.getContext());
            inputItem.setProperty(ItemProperty.Label, labelText);
            inputItem.setProperty(ItemProperty.Variable, variable);
            inputItem.setProperty(ItemProperty.Type, type);
            inputItem.setProperty(ItemProperty.Preset, preset);
            inputItem.setProperty(ItemProperty.MaxLength, maxlen);
            items.add(inputItem);
		} else if (elementTag.equals("stationinput")) {
			attrs = pAttrs;
			substituteVariables(attrs);
			String labelText = (String) attrs.get("label");
			if (labelText == null) labelText = "";
			if (labelText.length() > longestLabel.length()) {
				longestLabel = labelText;
			}
			variable = (String) attrs.get("variable");
			if (variable == null) { throw new RuntimeException(); }
			// preset, varstatno and reqdata are all optional and are passed on as null when
			// absent.
			varStatNo = (String) attrs.get("varstatno");
			reqData = (String) attrs.get("reqdata");
			preset = (String) attrs.get("preset");

            LocationInputItem locationInputItem = new LocationInputItem(appContext.getContext(), callback, appContext);
            locationInputItem.setProperty(ItemProperty.Label, labelText);
			locationInputItem.setProperty(ItemProperty.Variable, variable);
			locationInputItem.setProperty(ItemProperty.Preset, preset);
			locationInputItem.setProperty(ItemProperty.VarStatNo, varStatNo);
			locationInputItem.setProperty(ItemProperty.ReqData, reqData);
			items.add(locationInputItem);
		} else if (elementTag.equals("dateinput")) {
			attrs = pAttrs;
			substituteVariables(attrs);
			String labelText = (String) attrs.get("label");
			if (labelText == null) labelText = "";
			variable = (String) attrs.get("variable");
			if (variable == null) { throw new RuntimeException(); }
			preset = (String) attrs.get("preset");
			if (preset == null) preset = "";
			// earliest and latest default to empty strings, so DateItem always receives non-null
			// bounds.
			earliest = (String) attrs.get("earliest");
			if (earliest == null) earliest = "";
			latest = (String) attrs.get("latest");
			if (latest == null) latest = "";

			DateItem dateItem = new DateItem(appContext.getContext(), callback, appContext);
            dateItem.setProperty(ItemProperty.Label, labelText);
			dateItem.setProperty(ItemProperty.Variable, variable);
			dateItem.setProperty(ItemProperty.Preset, preset);
			dateItem.setProperty(ItemProperty.Earliest, earliest);
			dateItem.setProperty(ItemProperty.Latest, latest);
			items.add(dateItem);
		} else if (elementTag.equals("timeinput")) {
			attrs = pAttrs;
			substituteVariables(attrs);
			String labelText = (String) attrs.get("label");
			if (labelText == null) labelText = "";
			variable = (String) attrs.get("variable");
			if (variable == null) { throw new RuntimeException(); }
			preset = (String) attrs.get("preset");
			if (preset == null) preset = "";
			// Same defaulting as dateinput, so TimeItem also gets a non-null preset and bounds.
			earliest = (String) attrs.get("earliest");
			if (earliest == null) earliest = "";
			latest = (String) attrs.get("latest");
			if (latest == null) latest = "";

			TimeItem timeItem = new TimeItem(appContext.getContext(), callback, appContext);
            timeItem.setProperty(ItemProperty.Label, labelText);
			timeItem.setProperty(ItemProperty.Variable, variable);
			timeItem.setProperty(ItemProperty.Preset, preset);
			timeItem.setProperty(ItemProperty.Earliest, earliest);
			timeItem.setProperty(ItemProperty.Latest, latest);
			items.add(timeItem);
		} else if (elementTag.equals("button")) {
			// Buttons depend on the page key set by the form's buttonvar attribute; without one
			// the whole screen is rejected.
			if (callback.getPageKey() == null || callback.getPageKey().length() == 0) {
				throw new RuntimeException("Schl\u00fcssel f\u00fcr Buttons in Form fehlt");
			}
			attrs = pAttrs;
			// value is read and checked before substituteVariables runs, so the button keeps the
			// value as written in the XML rather than a resolved one.
			String itemValue = (String) attrs.get("value");
			if (itemValue == null) {
				throw new RuntimeException();
			}
			substituteVariables(attrs);
			String labelText = (String) attrs.get("label");
			if (labelText == null) {
				labelText = "";
			}

			String sublabels = (String) attrs.get("sublabel");

            DefaultMenuItem menuItem = new DefaultMenuItem(appContext.getContext());
            menuItem.setProperty(ItemProperty.Label, labelText);
            menuItem.setProperty(ItemProperty.SubLabel, sublabels);
            // Both NextKey and Variable are the page key, so all buttons of a form share one key
            // and differ only by the value set below.
            menuItem.setProperty(ItemProperty.NextKey, callback.getPageKey());
            menuItem.setProperty(ItemProperty.Variable, callback.getPageKey());
            menuItem.setDrawableProperty(ItemProperty.IconLeft, ContextCompat.getDrawable(appContext.getContext(), R.drawable.haf_ic_next));
            menuItem.setDrawableProperty(ItemProperty.Background,  ContextCompat.getDrawable(appContext.getContext(), R.drawable.haf_selectable_item_background));
            menuItem.setIntProperty(ItemProperty.TextColor, ContextCompat.getColor(appContext.getContext(), R.color.haf_primary_text));

			menuItem.setValue(itemValue);
			items.add(menuItem);

			currentButton = null;
		} else if (elementTag.equals("radio") || elementTag.equals("checkbox")) {
			// The group header's attributes are resolved now and stored as entry 0; option
			// attributes are resolved later in flushChoices, so an iterated template can be copied
			// and resolved afresh per value.
			attrs = pAttrs;
			substituteVariables(attrs);
			optionEntries = new Vector();
			Vector firstEntry = new Vector();
			firstEntry.addElement(elementTag);
			firstEntry.addElement(attrs);
			optionEntries.addElement(firstEntry);
		} else if (elementTag.equals("item") || elementTag.equals("menuitem")) {
			// Options only buffer their raw attributes and need an open radio, checkbox or menu,
			// since optionEntries is null outside one.
			Vector entry = new Vector();
			entry.addElement(elementTag);
			entry.addElement(pAttrs);
			optionEntries.addElement(entry);
		} else if (elementTag.equals("/radio") || elementTag.equals("/checkbox")) {
			// Emits the buffered group's items into the current list, then clears the buffer.
			flushChoices();
			optionEntries = null;
		} else if (elementTag.equals("menu")) {
			// A menu opens its own list and acts as its own group header, so /menu flushes its
			// options as MenuItem2 entries before handing the list over.
			items = new LinkedList<ScreenItem>();
            callback.applyHomeIndicator(1);
			optionEntries = new Vector();
			attrs = pAttrs;
			substituteVariables(attrs);
			Vector firstEntry = new Vector();
			firstEntry.addElement(elementTag);
			firstEntry.addElement(attrs);
			optionEntries.addElement(firstEntry);
		} else if (elementTag.equals("/menu")) {
			flushChoices();
			optionEntries = null;
			callback.setItems(items, 0);
		} else if (elementTag.equals("content")) {
			// The element text is resolved through the variables; an empty result adds no web
			// view.
			value = variables.resolveOrKeep(value);
			WebViewItem webViewItem = null;
			if (!TextUtils.isEmpty(value)) {
				webViewItem = new WebViewItem(appContext.getContext(), callback);
				webViewItem.setValue(value);
				// Inside a form or menu the content is only appended; the branch below runs only
				// when no list has been opened yet.
				if (items != null) {
					items.add(webViewItem);
				}
			}
			if (items == null) {
				items = new LinkedList<ScreenItem>();
                callback.applyHomeIndicator(2);
				attrs = pAttrs;
				String showMode = (String) attrs.get("okoption");
				if (showMode != null) {
					callback.setShowMode(showMode);
				}
				// okoption missing or "show" puts a continue button first and focuses it; any
				// other value puts a back item there instead.
				if (showMode == null || showMode.equals("show")) {
                    currentButton = new ExtendedMenuItem(appContext.getContext());
                    currentButton.setProperty(ItemProperty.Label,  appContext.getContext().getResources().getString(R.string.haf_deprecated_cmd_continue));
                    currentButton.setDrawableProperty(ItemProperty.Background, ContextCompat.getDrawable(appContext.getContext(), R.drawable.haf_button_primaer));
                    currentButton.setIntProperty(ItemProperty.TextColor, ContextCompat.getColor(appContext.getContext(), R.color.haf_primary_text_invers));
                    currentButton.setIntProperty(ItemProperty.Gravity, Gravity.CENTER_HORIZONTAL);
					callback.setFocusItem(currentButton);

                    items.add(currentButton);
				}
				else {
					label = new DefaultMenuItem(appContext.getContext());
                    label.setProperty(ItemProperty.Label, appContext.getContext().getResources().getString(R.string.haf_back));
                    label.setDrawableProperty(ItemProperty.IconLeft, ContextCompat.getDrawable(appContext.getContext(), R.drawable.haf_ic_previous));
                    label.setDrawableProperty(ItemProperty.Background, ContextCompat.getDrawable(appContext.getContext(), R.drawable.haf_selectable_item_background));

					items.add(label);
				}
				// The content view is added after the button here, so it follows the continue or
				// back item.
				if (webViewItem != null) {
					items.add(webViewItem);
				}
				callback.setItems(items, 0);
			}
		} else if (elementTag.equals("webview")) {
			attrs = pAttrs;
			substituteVariables(attrs);
            callback.applyHomeIndicator(3);
			// url, endurl and urlvar are all required; the item joins any open list or a new one,
			// and the list is handed over at once rather than on a closing tag.
			url = (String) attrs.get("url");
			if (url == null) { throw new RuntimeException(); }
			endUrl = (String) attrs.get("endurl");
			if (endUrl == null) { throw new RuntimeException(); }
			urlVar = (String) attrs.get("urlvar");
			if (urlVar == null) { throw new RuntimeException(); }

            WebViewItem webViewItem = new WebViewItem(appContext.getContext(), callback);
            webViewItem.setProperty(ItemProperty.Url , url);
            webViewItem.setProperty(ItemProperty.EndUrl, endUrl);
            webViewItem.setProperty(ItemProperty.Variable, urlVar);
			if (items == null) {
				items = new LinkedList<ScreenItem>();
			}

			items.add(webViewItem);
			callback.setItems(items, 0);
		}

		return false;
	}

	/**
	 * Turns the group buffered in optionEntries into items appended to items, and does nothing
	 * when no group is buffered. It first expands an iterated template option into one resolved
	 * copy per variable value, then builds either a single SelectItem or one item per option.
	 */
	public void flushChoices() {
		String index;
		int multi, iterate, ndx;
		String type, label;
		String preset;
		String values[] = null;
		String labels[] = null;
		String next;
		Hashtable keyAttrs;
		Vector optionVec;
		if (optionEntries != null) {
			type = (String) ((Vector) optionEntries.elementAt(0)).elementAt(0);
			keyAttrs = (Hashtable) ((Vector) optionEntries.elementAt(0))
					.elementAt(1);
			label = (String) keyAttrs.get("label");
			if (label == null) label = "";
			String variable = (String) keyAttrs.get("variable");
			if (variable == null) throw new RuntimeException();
			preset = (String) keyAttrs.get("preset");
			if (preset == null) preset = "";
			// choicebox of "1" or "true" selects the single SelectItem form; any other value,
			// including none, yields separate items.
			index = (String) keyAttrs.get("choicebox");
			multi = (index != null && (index.equals("1") || index.equals("true"))) ? 1
					: 0;
			iterate = 0;
			// iterateindex is the 0-based position of the template among the options; a missing or
			// non-numeric value falls back to 0 because parseInt throws and the exception is
			// caught.
			try {
				iterate = Integer.parseInt((String) keyAttrs.get("iterateindex"));
			} catch (Exception e) {
				iterate = 0;
			}
			// iterate names the base variable whose values drive the expansion; without it no
			// option is expanded.
			next = (String) keyAttrs.get("iterate");
			// Options sit at i + 1 because entry 0 is the header, and the bound is re-read on each
			// pass because expansion changes the size.
			for (int i = 0; i < optionEntries.size() - 1; ++i) {
				// Every option that is not the template only gets its attributes resolved in
				// place.
				if (next == null || iterate != i) {
					keyAttrs = (Hashtable) ((Vector) optionEntries.elementAt(i + 1))
							.elementAt(1);
					substituteVariables(keyAttrs);
					continue;
				}

				// Iterate-Option
				optionVec = (Vector) optionEntries.elementAt(i + 1);
				// Vorlage entfernen und je Iterationswert eine aufgeloeste Kopie einfuegen
				optionEntries.removeElementAt(i + 1);
				// Values are looked up under next, then next#2, next#3 and so on, stopping at the
				// first name with no value; with none at all the template is simply dropped.
				ndx = 1;
				index = next;
				while (true) {
					if (variables.getValue(index) == null) break;
					variables.run(index);
					keyAttrs = new Hashtable();
					Vector newOptionVec = new Vector();
					newOptionVec.addElement(optionVec.elementAt(0));
					// Each copy is built from the template's unresolved attributes, so every pass
					// resolves them afresh and the template itself is never resolved.
					Enumeration e = ((Hashtable) optionVec.elementAt(1)).keys();
					while (e.hasMoreElements()) {
						String key = (String) e.nextElement();
						String value = (String) ((Hashtable) optionVec
								.elementAt(1)).get(key);
						keyAttrs.put(key, variables.resolveOrKeep(value));
					}
					newOptionVec.addElement(keyAttrs);
					// Copies go in where the template was, in value order. Example: options A, T,
					// B with iterateindex 1 and values for x and x#2 put copies at positions 2 and
					// 3, leave i at 3, and the step back makes the next pass read B at position 4.
					optionEntries.insertElementAt(newOptionVec, i + 1);
					++i;
					++ndx;
					index = next + "#" + ndx;
				}
				variables.run(null);
				// Step back so the outer loop visits the option that follows the copies.
				--i;
				// Setting iterate to -1 blocks a second expansion, since i can never equal it.
				iterate = -1;
			}

			// Every option must carry both value and label, and they fill the two parallel arrays
			// at the same index.
			if (multi == 1) {
				labels = new String[optionEntries.size() - 1];
				values = new String[optionEntries.size() - 1];
				for (int i = 0; i < optionEntries.size() - 1; ++i) {
					keyAttrs = (Hashtable) ((Vector) optionEntries
							.elementAt(i + 1)).elementAt(1);
					String value = (String) keyAttrs.get("value");
					if (value == null) {
						throw new RuntimeException();
					}
					String cLabel = (String) keyAttrs.get("label");
					if (cLabel == null) {
						throw new RuntimeException();
					}
					labels[i] = cLabel;
					values[i] = value;
				}
				// A group with no options adds no SelectItem.
				if (labels.length != 0) {
					SelectItem selectItem = new SelectItem(appContext.getContext());
					selectItem.setProperty(ItemProperty.Label, label);
					selectItem.setProperty(ItemProperty.Variable, variable);
					selectItem.setProperty(ItemProperty.Preset, preset);
					selectItem.setItems2(labels, values);
					items.add(selectItem);
				}
			} else {
				// The group label becomes a separate heading item, but only when it is non-empty
				// and the group has at least one option.
				if (label.length() != 0 && optionEntries.size() - 1 != 0) {
                    SimpleMenuItem labelItem = new SimpleMenuItem(appContext.getContext());
					labelItem.setProperty(ItemProperty.Label, label);

					items.add(labelItem);

				}
				Vector radioGroup = new Vector();
				String selected = null;
				// Every RadioItem built in this flush receives this same list instance.
				LinkedList<RadioItem> linkedList = new LinkedList<RadioItem>();
				for (int i = 0; i < optionEntries.size() - 1; ++i) {
					keyAttrs = (Hashtable) ((Vector) optionEntries
							.elementAt(i + 1)).elementAt(1);
					String value = (String) keyAttrs.get("value");
					if (value == null) {
						throw new RuntimeException();
					}
					String rLabel = (String) keyAttrs.get("label");
					if (rLabel == null) {
						throw new RuntimeException();
					}
					String sublabel = (String) keyAttrs.get("sublabel");

					if (type.equals("checkbox")) {
						selected = (String) keyAttrs.get("selected");

                        CheckItem checkItem = new CheckItem(appContext.getContext());
                        checkItem.setProperty(ItemProperty.Label, rLabel);
						checkItem.setProperty(ItemProperty.Variable, variable);

						checkItem.setValue(value);

						// A checkbox starts checked when selected is present and not "0";
						// selected="1" checks it, while a missing attribute leaves it unchecked.
						checkItem.setChecked(selected != null && !(selected.equals("0")));
						items.add(checkItem);
					} else if (type.equals("radio")) {

                        RadioItem radioItem = new RadioItem(appContext.getContext(), linkedList);
                        radioItem.setProperty(ItemProperty.Label, rLabel);
						radioItem.setProperty(ItemProperty.Variable, variable);
						radioItem.setProperty(ItemProperty.Preset, preset);
						radioItem.setValue(value);

						items.add(radioItem);
					}
					else if (type.equals("menu")) {
						// Menu options become MenuItem2 entries carrying the sublabel, which the
						// radio and checkbox branches do not read.
						MenuItem2 menuItem = new MenuItem2(appContext.getContext());
						menuItem.setProperty(ItemProperty.Label, rLabel);
						menuItem.setProperty(ItemProperty.SubLabel, sublabel);
						menuItem.setDrawableProperty(ItemProperty.IconLeft, ContextCompat.getDrawable(appContext.getContext(), R.drawable.haf_ic_next));
						menuItem.setProperty(ItemProperty.Variable, variable);

						menuItem.setValue(value);

                        items.add(menuItem);
                    }
				}
			}
		}
	}

	/**
	 * Resolves every attribute value through variables.resolveOrKeep and writes it back under the
	 * same key, so the caller's table, including pAttrs in handleLink, is changed in place. Only
	 * values of existing keys are replaced, so the key set stays the same during the enumeration.
	 */
	public void substituteVariables(Hashtable attrs) {
		String name, value, nv;
		Enumeration e;
		e = attrs.keys();
		while (e.hasMoreElements()) {
			name = (String) e.nextElement();
			value = (String) attrs.get(name);
			nv = variables.resolveOrKeep(value);
			attrs.put(name, nv);
		}
	}
}
