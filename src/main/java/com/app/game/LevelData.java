/*
 * Parses lines of an id and a package into string arrays and looks entries up by their position.
 */
package com.app.game;

import java.util.ArrayList;

/**
 * The promoted games, read from games.txt: one a line, as its id and its package apart by spaces.
 */
public final class LevelData
{
	/** Each entry is {id, package}, in the order of the lines. */
	public final ArrayList<String[]> entries = new ArrayList<String[]>();

	/** Replaces the entries with those of the text; blank lines are skipped. */
	public void parse(String text)
	{
		entries.clear();
		for (String line : text.split("\n"))
		{
			line = line.trim();
			// Splits on any run of whitespace, so "a   b" gives {a, b}. A line with a single word
			// gives a one-element array.
			if (!line.isEmpty()) {entries.add(line.split("\\s+"));}
		}
	}

	/** Whether entry i is the game of id ownId. */
	public boolean matches(int i, String ownId)
	{
		return entries.get(i)[0].equals(ownId);
	}

	public String getPackage(int i)
	{
		return entries.get(i)[1];
	}
}
