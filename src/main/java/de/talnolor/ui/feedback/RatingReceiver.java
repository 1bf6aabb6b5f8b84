package de.talnolor.ui.feedback;

/**
 * Interface fuer Objekte, die ein Gesamt-Rating annehmen und liefern.
 */
public interface RatingReceiver
{
	/**
	 * Setzt das Gesamt-Rating.
	 * @param f Das neue Gesamt-Rating.
	 */
	public void setTotalRating(float f);

	/**
	 * Liefert das Rating.
	 * @return Das Rating.
	 */
	public float getRating();
}
