/*
 * Reads a JSON reply into ticket storage and a VariableContext. parseResponse takes the return
 * code and message and syncs the clock offset from the server time. Each ticket in the TL array is
 * rendered through a raw-resource template and saved. The rest of the reply is then flattened into
 * the context. Failures are rethrown as RuntimeException messages that start with an error code.
 */
package de.talnolor.ticketing.action;

import de.talnolor.app.AppHost;
import de.talnolor.app.AppConfig2;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.main.XmlStreamParser;
import de.talnolor.utils.ContextUtils;
import de.talnolor.utils.TextUtils2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketResponseHandler2 extends TicketDataBase {
	private AppHost app;

	private VariableContext context = null;
	private String template;
	/**
	 * Any RC other than "0" sets the inherited error flag, yet the reply is still copied into the
	 * context.
	 */
	private String returnCode = "0";
	private String returnMessage = "";

	public TicketResponseHandler2(AppHost app, VariableContext target, String template) {
		this.app = app;
		this.context = target;
		this.template = template;
	}

	@Override
	public void parseResponse(byte[] response) {
		String json;
		try {
			json = TextUtils2.decodeUtf8WithoutBom(response);
		} catch (Exception e) {
			json = TextUtils2.decodeLatin1(response);
		}

		String parsing = "Parsing JSON: " + json;
		
		try {
			JSONObject jo = new JSONObject(json);
			if (jo.has("RC"))
				returnCode = jo.getString("RC");
			if (jo.has("RM"))
				returnMessage = jo.getString("RM");
			if (jo.has("ST")){
				String st = jo.getString("ST");
				// server time, possibly with a space instead of 'T' between date and time
				if (st.charAt(10) == ' ')
					st = st.substring(0, 19).replace(' ', 'T'); // convert to iso
				// With a space at index 10, the first 19 characters are kept and made ISO; other
				// values are parsed as they are.
				TalnolorDateTime servicedCTime = TalnolorDateTime.parseIso(st);
				TalnolorDateTime.syncServerOffset(servicedCTime);
			}
			if (jo.has("TL")) {
				JSONArray tl = jo.getJSONArray("TL");
				for (int i = 0; i < tl.length(); ++i) {
					JSONObject id = tl.getJSONObject(i);
					String ticketId = id.optString("NU");
					String contents = renderTemplate(template, id);
					saveTicket(app, ticketId, contents);
					// Overwritten for each ticket, so afterwards it holds the last ticket's NU, or
					// "" when NU is absent.
					context.set("ticketId", ticketId);
				}
				// Removed so the flattening below skips the ticket array.
				jo.remove("TL");
			}
			if (!returnCode.equals("0")) 
				error = true;
			context.flattenJson(jo, "");
		} catch (JSONException e) {
			throw new RuntimeException("errorcode:2 " + e.getMessage());
		} catch (Exception e) {
			// errorcode:2 marks malformed JSON. errorcode:3 covers everything else, including
			// template errors and names that set rejects, such as keys starting with '_'.
			throw new RuntimeException("errorcode:3 " + e.getMessage());
		}

	}
	
	/**
	 * "a.b.c" reads object a, then object b, then string c; a missing key throws JSONException.
	 */
	public static String getJsonPath(JSONObject jo, String path) throws JSONException {
		int idx = path.indexOf(".");
		while (idx >= 0) {
			jo = jo.getJSONObject(path.substring(0, idx));
			path = path.substring(idx + 1);
			idx = path.indexOf(".");
		}
		return jo.getString(path);
	}
	
	private String renderTemplate(String template, JSONObject jo) throws Exception {
		// A leading @ means the resource name is read from the ticket at that path.
		if (template.startsWith("@"))
			template = getJsonPath(jo, template.substring(1));

		String inTemplate = template;
		byte[] buffer = ContextUtils.readRawResourceBytes(app.getContext(), inTemplate);
		StringBuffer s = new StringBuffer(XmlStreamParser.decodeBytes(buffer));

		int idx1 = s.indexOf("$(");
		while (idx1 >= 0) {
			int idx2 = s.indexOf(")", idx1);
			if (idx2 < 0)
				throw new Exception(") missing in Template - " + s.substring(idx1, idx1 + 12) + "...");

			char fmt = ' ';
			// A placeholder may end in a one-letter format, as in $(path,c). idx2 moves before the
			// comma to isolate the path and moves back after formatting so the whole placeholder
			// is replaced.
			if (s.charAt(idx2 - 2) == ',') {
				fmt = s.charAt(idx2 - 1);
				idx2 -= 2;
			}

			String fld = getJsonPath(jo, s.substring(idx1 + 2, idx2));

			switch (fmt) {
			case ' ':
				break; // current id does not need any formatting
			case 'd':
				if (fld.charAt(4) != '-' || fld.charAt(7) != '-' || !" T".contains("" + fld.charAt(10)) || fld.charAt(13) != ':' || fld.length() < 16)
					throw new Exception("bad date/time format: " + fld);

				// The ISO setting gives YYYY-MM-DD HH:MM; otherwise the result is DD.MM.YY plus
				// everything from index 11.
				fld = AppConfig2.getInstance3().isIsoDateFormat() ? fld.substring(0, 4) + '-' + fld.substring(5, 7) + '-' + fld.substring(8, 10) + ' ' + fld.substring(11, 16) : fld.substring(8, 10) + '.'
						+ fld.substring(5, 7) + '.' + fld.substring(2, 4) + ' ' + fld.substring(11);
				idx2 += 2; // also get rid of the ,d
				break;
			case 'c': // money value in cents
				// 1234 gives 12, then 123 % 10 = 3, then 4, so "12.34"; 5 gives "0.05".
				fld = (Integer.valueOf(fld).intValue() / 100) + "." + (Integer.valueOf(fld).intValue() / 10) % 10 + (Integer.valueOf(fld).intValue() % 10);
				idx2 += 2; // also get rid of the ,c
				break;
			default:
				throw new Exception("unknown tpl var format: " + fmt);
			}

			// The replacement runs through the closing parenthesis, so a $( inside an inserted
			// field stays literal.
			s.replace(idx1, idx2 + 1, fld);
			// continue behind the inserted value
			idx1 = s.indexOf("$(", idx1 + fld.length());
		}
		return s.toString();
	}

}
