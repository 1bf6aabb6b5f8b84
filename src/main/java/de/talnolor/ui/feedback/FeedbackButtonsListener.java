package de.talnolor.ui.feedback;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.fragments.TalnolorFragment;
import de.talnolor.fragments.MenuActionListener;
import de.talnolor.fragments.MenuEntry;

class FeedbackButtonsListener implements MenuActionListener 
{
	/**
	 * Erstellt einen FeedbackButtonsListener.
	 * @param screen Der Screen, in dem der Listener das Feedback-Hauptmenu managt.
	 * @param connection Die Verbindung, die der Platzhalter-Button wieder anzeigt.
	 */
	public FeedbackButtonsListener(FeedbackConnectionScreen screen, TalnolorFragment connection)
	{	this.screen = screen;

		// The back entry has no label; it shows the connection again when chosen.
		placeholderButton = new MenuEntry("", MenuEntry.ACTION_TYPE_2, 1);
		finishButton = new MenuEntry(screen.getContext().getString(R.string.haf_feedback_screen_conn_button_finish), MenuEntry.ACTION_TYPE_9, 2);
		this.connection = connection;
		
		// Both entries must exist before they are added, since onMenuAction compares against these
		// same instances.
		screen.addMenuEntry(placeholderButton);
		screen.addMenuEntry(finishButton);
	}
	
	/* (Kein Javadoc)
	 * @see de.talnolor.fragments.MenuActionListener#onMenuAction(de.talnolor.fragments.MenuEntry, de.talnolor.fragments.TalnolorFragment)
	 */
	@Override
	public void onMenuAction(MenuEntry action, TalnolorFragment openedScreen) 
	{
		// Entries are compared by identity, so only the instances created in the constructor
		// match.
		if (action == placeholderButton)
		{	screen.talnolorContext.getFragmentStackManager().pushFragmentAt(connection, connection, 9);
		}
		else if (action == finishButton)
		{
			// The edited holder is stored in the repository before the placeholder action is
			// passed on to ratingsScreen.
			FeedbackRepository.getInstance().loadRatings(screen.ratingHolder);
			screen.ratingsScreen.onMenuAction(placeholderButton, screen);
		}
	}
	
	/**
	 * Button ohne Text.
	 * Zeigt wieder die Verbindung an.
	 */
	private MenuEntry placeholderButton;
	
	/**
	 * Der Fertig-Button.
	 * Speichert den bearbeiteten Eintrag und reicht die Aktion des
	 * Platzhalter-Buttons weiter.
	 */
	private MenuEntry finishButton;
	
	/**
	 * Der aktuelle Screen.
	 */
	final FeedbackConnectionScreen screen;

	/**
	 * Die Verbindung, die der Platzhalter-Button wieder anzeigt.
	 */
	private TalnolorFragment connection;
}
