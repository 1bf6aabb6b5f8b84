/*
 * Holds one feedback record for a location key. The key is fixed at construction, while text,
 * comment, summary rating and three integer sub-ratings are set afterwards; only the key and
 * summary rating can be read back.
 */
package de.talnolor.ui.feedback;

public class FeedbackEntry 
{
	public String getKey() {
		return key;
	}

	public void setText(String text) {
		this.text = text;
	}

	public float getSummaryRating() {
		return summaryRating;
	}

	public void setSummaryRating(float summaryRating) {
		this.summaryRating = summaryRating;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setTemperature(int temperature) {
		this.temperature = temperature;
	}

	public void setCleanness(int cleanness) {
		this.cleanness = cleanness;
	}

	public void setFriendliness(int friendliness) {
		this.friendliness = friendliness;
	}

	public FeedbackEntry(String key)
	{
		this.key = key;
	}
	
	/**
	 * Final, so an entry keeps the key it is grouped under from creation on.
	 */
	private final String key;
	private String text;
	private float summaryRating;
	private String comment;
	private int temperature;
	private int cleanness;
	private int friendliness;
}
