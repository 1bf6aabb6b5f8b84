/*
 * Asks the user in a message dialog whether to update the app, and handles the answer as the
 * dialog's ExitHandler. Confirming opens the store listing for this package and then shows the
 * callback screen with the stored result code, while declining shows that screen directly. When no
 * activity can open the store link, a hint dialog appears instead, and its back button calls the
 * callback with 0.
 */
package de.talnolor.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.AppHost;
import de.talnolor.main.ExitHandler;
import de.talnolor.main.ScreenAction;
import de.talnolor.ui.screens.MessageDialog;

public class UpdatePrompt implements ExitHandler
{
	public static String UPDATE_ID = "IN10";

	private AppHost talnolorContext;

	ScreenAction callback;

	private int resultCode;

	public UpdatePrompt(AppHost talnolorContext, ScreenAction callback, int resultCode)
	{
		this.talnolorContext = talnolorContext;
		this.callback = callback;
		this.resultCode = resultCode;
	}

	public static void show(AppHost talnolorContext, ScreenAction callback, int resultCode)
	{
		new MessageDialog(talnolorContext.getContext(), new UpdatePrompt(talnolorContext, callback, resultCode), talnolorContext.getContext().getResources().getString(R.string.haf_deprecated_upd_ask_update), 0, talnolorContext.getContext().getResources().getString(R.string.haf_deprecated_upd_ask_update_update), talnolorContext.getContext().getResources().getString(R.string.haf_cancel)).show();
	}

	@Override
	public void handleExit(boolean confirmation, int result)
	{
		if (confirmation)
		{
			openMarket();
		}
		else
		{
			callback.show(resultCode);
		}
	}

	private void openMarket()
	{
		Intent marketIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + talnolorContext.getContext().getPackageName()));
		// Needed because the intent is started from a context that need not be an activity.
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Checking for a matching activity first avoids ActivityNotFoundException on devices
		// without a store app.
		if (talnolorContext.getContext().getPackageManager().resolveActivity(marketIntent, PackageManager.MATCH_DEFAULT_ONLY) != null)
		{
			talnolorContext.getContext().startActivity(marketIntent);

			callback.show(resultCode);
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(talnolorContext.getContext());
			builder.setMessage("")
					.setTitle(talnolorContext.getContext().getResources().getString(R.string.haf_hint))
					.setNegativeButton(R.string.haf_back, new UpdatePromptCancelListener(this));

			builder.show();
		}
	}
}
