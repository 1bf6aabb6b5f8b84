/*
 * Back button of the hint shown when no store app exists: it shows the prompt's callback screen
 * with result code 0 instead of the prompt's code.
 */
package de.talnolor.fragments;

import android.content.DialogInterface;

class UpdatePromptCancelListener implements DialogInterface.OnClickListener
{
	final UpdatePrompt prompt;

	UpdatePromptCancelListener(UpdatePrompt updatePrompt)
	{
		prompt = updatePrompt;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		prompt.callback.show(0);
	}
}
