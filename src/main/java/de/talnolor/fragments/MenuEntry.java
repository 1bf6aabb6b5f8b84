/*
 * Describes one fragment menu entry: title, type, sort order, optional icon resource and enabled
 * flag. Title, type and order are joined into one string, and its hash serves both as the equality
 * key and as the menu item id.
 */
package de.talnolor.fragments;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import de.talnolor.app.AppHost;

public final class MenuEntry
{
	public static int ACTION_TYPE_1 = 1;
	public static int ACTION_TYPE_2 = 2;
	public static int ACTION_TYPE_3 = 3;
	public static int ACTION_TYPE_4 = 4;
	public static int ACTION_TYPE_5 = 5;
	public static int ACTION_TYPE_6 = 6;
	public static int ACTION_TYPE_7 = 7;
	public static int ACTION_TYPE_8 = 8; // never added to the options menu
	public static int ACTION_TYPE_9 = 9; // shown in the app bar if there is room

	public static String ACTION_UP_LABEL = "ACTION_UP";

	private String title;
	private int type;
	private int iconRes = 0;
	private int order;
	private boolean enabled = true;

	public MenuEntry(String title, int type, int order)
	{
		this.title = title;
		this.type = type;
		this.order = order;
	}

	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public int getType()
	{
		return type;
	}

	public int getOrder()
	{
		return order;
	}

	@Override
	public int hashCode()
	{
		// Example: title Map, type 9 and order 2 hash the string Map92. A null title becomes the
		// text null.
		return (title + type + order).hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		return ((obj == this) || ((obj instanceof MenuEntry) && (hashCode() == obj
				.hashCode())));
	}

	public Drawable getIcon(AppHost talnolorContext)
	{
		try
		{
			// A resource of zero means no icon, and a failed lookup also gives null instead of
			// throwing.
			return (iconRes != 0 ? ContextCompat.getDrawable(talnolorContext.getContext(), iconRes) : null);
		}
		catch (Exception e)
		{
			return (null);
		}
	}

	public void setIconRes(int iconRes)
	{
		this.iconRes = iconRes;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}

	public final void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
