package de.talnolor.ui.feedback;

import android.view.View;

/**
 * Changes a view, so it must run on the UI thread.
 */
class VisibilityUpdater implements Runnable 
{
	/**
	 * Erzeugt einen VisibilityUpdater.
	 * @param view Die View, deren Sichtbarkeit gesetzt wird.
	 * @param visible Die Sichtbarkeit, die gesetzt werden soll.
	 */
	VisibilityUpdater(FeedbackResultView view, boolean visible)
	{	this.view = view;
		this.visible = visible;
	}
	
	/* (Kein Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() 
	{
		// Hiding uses GONE, so the view also gives up its layout space.
		if (visible)
		{	view.setVisibility(View.VISIBLE);
		}
		else
		{	view.setVisibility(View.GONE);
		}
	}
	
	final FeedbackResultView view;
	final boolean visible;
}
