/*
 * Base for callbacks that receive a whole text in a single handle call.
 */
package com.app.text;

/**
 * Takes a text, e.g. the content of a loaded file.
 */
public abstract class TextHandler
{
	public abstract void handle(String s);
}
