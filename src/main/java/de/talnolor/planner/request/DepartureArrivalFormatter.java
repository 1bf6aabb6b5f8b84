/*
 * Builds a one-line summary of a connection request's departure or arrival time as plain text.
 * formatRequest picks a short departure or arrival label from the request's checked flag. It then
 * fills either a date-and-time format string or a "now" format string, and strips HTML markup from
 * the localized result.
 */
package de.talnolor.planner.request;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.data.TalnolorDateTime;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.formatter.RequestFormatter;
import de.talnolor.utils.TextFormatter;
import de.talnolor.utils.TimeFormatStyle;

public class DepartureArrivalFormatter implements RequestFormatter
{
	private final Context context;
	/**
	 * Nothing shown here sets this to true, so dates are formatted with the NORMAL style.
	 */
	private boolean shortFormat = false;

	public DepartureArrivalFormatter(@NonNull Context context) {
		this.context = context;
	}

	@Override
	public String formatRequest(ConnectionRequest request) {
		// A checked request selects the departure label; an unchecked one selects the arrival
		// label.
		String arrDep = request.isChecked() ? context.getString(R.string.haf_departure_short)
				: context.getString(R.string.haf_arrival_short);

		String text;
		TalnolorDateTime time = request.getDate();
		// A null date means the request is for the current moment, so the "now" text takes the
		// place of both date and time.
		if (time != null) {
			String date = TextFormatter.formatDateStyled(context, time, false,
					shortFormat ? TimeFormatStyle.VERY_SHORT : TimeFormatStyle.NORMAL);
			String timeShort = TextFormatter.formatTimeShort(context, time);
			text = context.getString(R.string.haf_datetime_arrdep_format, arrDep, date, timeShort);
		} else {
			text = context.getString(R.string.haf_now_arrdep_format, arrDep, context.getString(R.string.haf_date_now));
		}
		// Html.fromHtml parses markup in the resource text, and toString keeps only the characters
		// and drops any styling.
		return Html.fromHtml(text).toString();
	}
}
