/*
 * Holds string variables in a chain of scopes, each a local table with a parent, and fills $(name)
 * references in text from them. Lookups climb the parent chain. Names starting with '_' go to the
 * root, which must be a TicketVariables; the root also serves the session, the numbered slots and
 * run requests. flattenJson stores JSON under dotted names, with #2, #3 for array items, and the
 * scope search and .# counting depend on that naming.
 */
package de.talnolor.ticketing.action;

import java.util.Enumeration;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VariableContext {
	protected Hashtable<String, String> variables = new Hashtable<String, String>();
	protected VariableContext parent;

	public VariableContext(VariableContext parent) {
		this.parent = parent;
	}

	public ObjectStore getSession() {
		return getRootContext().getSession();
	}

	/**
	 * If the root is not a TicketVariables, this cast throws ClassCastException.
	 */
	public final TicketVariables getRootContext() {
		VariableContext c = this;
		while (c.parent != null) {
			c = c.parent;
		}
		return (TicketVariables) c;
	}

	public void set(String name, String value) {
		if (name == null)
			throw new IllegalArgumentException("null key");

		// Exactly one digit selects a slot: "_runtime.var3" sets runtime slot 3, while
		// "_runtime.var12" is too long and hits the '_' rejection below.
		if (name.startsWith("_runtime.var") && name.length() == 13 && name.charAt(12) <= '9'
				&& name.charAt(12) >= '0') {
			getRootContext().setRuntimeVar(name.charAt(12) - '0', value);
			return;
		}

		if (name.startsWith("_persistent.var") && name.length() == 16 && name.charAt(15) <= '9'
				&& name.charAt(15) >= '0') {
			getRootContext().setPersistentVar(name.charAt(15) - '0', value);
			return;
		}

		if (name.charAt(0) == '_')
			throw new IllegalArgumentException("setting forbidden - " + name);

		// Hashtable rejects null, so a null value throws NullPointerException; an empty name
		// already fails at charAt(0).
		variables.put(name, value);
	}

	public void run(String runnable) {
		getRootContext().run(runnable);
	}

	public final String lookup(String key) {
		if (key.endsWith(".#")) {
			key = key.substring(0, key.length() - 2);
			return getRootContext().resolveVariable(key) == null ? "0" : "1";
		}
		return getRootContext().resolveVariable(key);
	}

	public String getLocal(String name) {
		return variables.get(name);
	}

	/**
	 * Counts name, name#2, name#3 in the nearest scope that holds name: with all three present, n
	 * stops at 4 and 3 is returned. Returns 0 when no scope has name, or when a scope first holds
	 * the part before the dot.
	 */
	public final int nextIndex(String name) {
		VariableContext c = this;
		do {
			if (c.getLocal(name) != null) {
				int n = 2;
				String test = name + "#2";
				while (c.getLocal(test) != null) {
					n++;
					test = name + "#" + n;
				}
				return n - 1;
			}

			int dot = name.indexOf('.');
			if (dot > 0 && c.getLocal(name.substring(0, dot)) != null)
				return 0;
		} while ((c = c.parent) != null);
		return 0;
	}

	public final String getValue(String name) {
		if (name.endsWith(".#"))
			return "" + nextIndex(name.substring(0, name.length() - 2));

		VariableContext c = this;
		while (true) {
			String v = c.getLocal(name);
			if (v != null)
				return v;

			// skip deeper context if the prefix was properly recognized
			int dot = name.indexOf('.');
			// A scope that holds the prefix, as flattenJson marks objects, owns the whole
			// structure; array item names (x#2 when x is held) are handled the same way below.
			if (dot > 0 && c.getLocal(name.substring(0, dot)) != null)
				return null;

			int hash = name.lastIndexOf('#');
			if (hash > 0 && c.getLocal(name.substring(0, hash)) != null)
				return null;

			if ((c = c.parent) == null)
				return null;
		}
	}

	/**
	 * The three resolve methods differ only on failure: keep the input, return null, or throw.
	 * Only resolveStrict uses XML mode.
	 */
	public final String resolveOrKeep(String toResolve) {
		StringBuffer sb = new StringBuffer(toResolve);
		if (resolveTemplate(sb, false))
			return sb.toString();

		return toResolve; // unresolved - keep the original string
	}

	public final String resolveOrNull(String toResolve) {
		StringBuffer sb = new StringBuffer(toResolve);
		if (resolveTemplate(sb, false))
			return sb.toString();

		return null; // unresolved string not allowed
	}

	public final String resolveStrict(String template) {
		StringBuffer sb = new StringBuffer(template);
		if (!resolveTemplate(sb, true))
			throw new IllegalArgumentException("resolve error: bad structure - " + sb);
		return sb.toString();
	}

	public final String escapeXml(String s) {
		StringBuffer sb = new StringBuffer(s);

		// Going backwards means each replacement shifts only characters that are already handled.
		for (int i = sb.length() - 1; i >= 0; --i) {
			if (sb.charAt(i) == '<') {
				sb.deleteCharAt(i);
				sb.insert(i, "&lt;");
			} else if (sb.charAt(i) == '>') {
				sb.deleteCharAt(i);
				sb.insert(i, "&gt;");
			} else if (sb.charAt(i) == '&') {
				sb.deleteCharAt(i);
				sb.insert(i, "&amp;");
			} else if (sb.charAt(i) == '"') {
				sb.deleteCharAt(i);
				sb.insert(i, "&quot;");
			} else if (sb.charAt(i) == '\'') {
				sb.deleteCharAt(i);
				sb.insert(i, "&apos;");
			}
		}

		return sb.toString();
	}

	// private methods --------------------------------------------------------------

	private final boolean resolveTemplate(StringBuffer b, boolean xmlStrict) {
		// Going from the last $ backwards, $(a$(b)) fills b first, and its value becomes part of
		// the outer name; inserted text is never rescanned.
		int dollar = b.toString().lastIndexOf('$');

		while (dollar >= 0) {

			// check for $$-sequences
			// now dollar is the index of the last $ in a $$-sequence.
			// if we hit a $$-sequence, replace with dollarSequenceLen/2 # of $
			if (dollar > 0 && b.charAt(dollar - 1) == '$') {
				int dollarSequenceLen = 2;
				// check how many $$ (excl. dollar) we have
				while (dollarSequenceLen <= dollar && b.charAt(dollar - dollarSequenceLen) == '$') {
					dollarSequenceLen++;
				}

				// for an even number of $$ replace with half number of $
				if (dollarSequenceLen % 2 == 0) {
					// number of $ = dollarSequenceLen/2

					// this is the idx of the first $ in the current $$-sequence
					int idx = dollar - (dollarSequenceLen - 1);

					// remove respective number of $
					b.delete(idx, idx + dollarSequenceLen / 2);

					// An even run of 2k $ keeps k: "$$" becomes "$". Searching before idx keeps
					// the remaining $ from being read again. An odd run such as $$$(x) yields $
					// plus x's value.
					dollar = b.toString().lastIndexOf('$', idx - 1);

					// for an odd number of $$ the last $ starts a $(...) reference
				} else {
					// At least "$(x)" must start at dollar. This and the checks below fail in XML
					// mode too, which makes resolveStrict throw.
					if (dollar >= b.length() - 3) // too near to the end of the template
						return false;

					if (b.charAt(dollar + 1) != '(') // no $( reference
						return false;

					String s = b.toString();
					int idx2 = s.indexOf(')', dollar + 2);
					if (idx2 <= dollar + 2) // invalid template structure
						return false;

					String lookup = b.toString().substring(dollar + 2, idx2);

					String resolved;
					if (lookup.charAt(0) == '_')
						resolved = lookup(lookup);
					else
						resolved = getValue(lookup);

					// In XML mode, except for "_" and names ending in .xml, unknown references
					// stay as escaped $(name) text and values are escaped; everywhere else a value
					// is required.
					if (xmlStrict && !lookup.equals("_") && !lookup.endsWith(".xml"))
						if (resolved == null)
							resolved = "$(" + escapeXml(lookup) + ")";
						else
							resolved = escapeXml(resolved);
					else if (resolved == null)
						return false;

					b.delete(dollar, idx2 + 1);
					b.insert(dollar, resolved);
					dollar = b.toString().lastIndexOf('$', dollar - 1);
				}
			} else {
				if (dollar >= b.length() - 3) // too near to the end of the template
					return false;

				if (b.charAt(dollar + 1) != '(') // no $( reference
					return false;

				String s = b.toString();
				int idx2 = s.indexOf(')', dollar + 2);
				if (idx2 <= dollar + 2) // invalid template structure
					return false;

				String lookup = b.toString().substring(dollar + 2, idx2);

				String resolved;
				if (lookup.charAt(0) == '_')
					resolved = lookup(lookup);
				else
					resolved = getValue(lookup);

				if (xmlStrict && !lookup.equals("_") && !lookup.endsWith(".xml"))
					if (resolved == null)
						resolved = "$(" + escapeXml(lookup) + ")";
					else
						resolved = escapeXml(resolved);
				else if (resolved == null)
					return false;

				b.delete(dollar, idx2 + 1);
				b.insert(dollar, resolved);
				dollar = b.toString().lastIndexOf('$', dollar - 1);
			}
		}

		return true;
	}

	public void dump() {
		VariableContext vc = this;
		do {
			Enumeration<String> keys = vc.variables.keys();
			while (keys.hasMoreElements()) {
				String varName = keys.nextElement();
				String s = varName + " = " + vc.variables.get(varName);
			}
		} while ((vc = vc.parent) != null);
	}

	/**
	 * Item 0 keeps the prefix and item n gets #n+1, so ["a","b","c"] under x gives x, x#2 and x#3.
	 */
	private void flattenValue(Object jo, String prefix) throws JSONException {
		if (jo instanceof JSONArray) {
			JSONArray ja = (JSONArray) jo;
			for (int nNum = 0; nNum < ja.length(); ++nNum)
				flattenValue(ja.get(nNum), prefix + ((nNum == 0) ? "" : "#" + (nNum + 1)));
		} else if (jo instanceof JSONObject)
			flattenJson((JSONObject) jo, prefix);
		else
			set(prefix, jo.toString());
	}

	public void flattenJson(JSONObject jo, String prefix) throws JSONException {
		JSONArray names = jo.names();
		if (names == null)
			return;
		// The empty marker value is the scope boundary that getValue and nextIndex test; an empty
		// object returns before setting it.
		if (prefix.length() > 0)
			set(prefix, "");
		for (int nNum = 0; nNum < names.length(); ++nNum) {
			flattenValue(jo.get(names.getString(nNum)), ((prefix.length() == 0) ? "" : prefix + ".") + names.getString(nNum));
		}
	}
}
