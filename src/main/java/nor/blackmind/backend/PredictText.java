package nor.blackmind.backend;

import nor.blackmind.commands.Commands;

/**
 * Guesses what a chat message that no branch of Mia.onChat knows was meant to say: the phrase from
 * /commands that is nearest to it by edit distance, ignoring case. On a tie the first listed wins.
 */
public class PredictText 
{
	public String predict(String text)
	{
		String nearest = null;
		int nearestDistance = Integer.MAX_VALUE;
		String lowerText = text.toLowerCase();
		for(String phrase : Commands.PHRASES.split(","))
		{
			int distance = editDistance(lowerText, phrase.toLowerCase());
			if(distance < nearestDistance)
			{
				nearest = phrase;
				nearestDistance = distance;
			}
		}
		return "I don't know that one. Did you mean \"" + nearest + "\"? You can find all my commands with /commands";
	}
	
	/**
	 * The fewest single letters to insert, delete or replace to turn a into b. row[j] holds the
	 * distance from the first i letters of a to the first j letters of b.
	 */
	private int editDistance(String a, String b)
	{
		int[] row = new int[b.length() + 1];
		for(int j = 0; j <= b.length(); j++)
		{
			row[j] = j;
		}
		for(int i = 1; i <= a.length(); i++)
		{
			int diagonal = row[0];
			row[0] = i;
			for(int j = 1; j <= b.length(); j++)
			{
				int above = row[j];
				row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
				diagonal = above;
			}
		}
		return row[b.length()];
	}
}
