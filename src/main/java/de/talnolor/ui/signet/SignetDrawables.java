package de.talnolor.ui.signet;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

/**
 * Hilfsklasse, die das Icon aus der Drawable-Resource mit dem angegebenen Namen
 * laedt und sonst ein {@link SignetDrawable} anlegt
 */
class SignetDrawables
{
	@NonNull
	static Drawable getSignetDrawable(Context context, String name)
	{
		if (name != null)
		{
			// getIdentifier returns 0 when no drawable has that name; then, as for a null name, a
			// plain SignetDrawable is used.
			int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			if (id > 0)
			{
				return ContextCompat.getDrawable(context, id);
			}
		}

		return new SignetDrawable(context);
	}
}
