/*
 * Turns the loaded games list into the balls of a BallScreen. It parses the text into screen.data,
 * then fills screen.missingIds with the indices of entries that are not this game and for which
 * the bridge's isPackageInstalled returns false. Finally it loads the field from those indices.
 */
package com.app.game.screens;

import com.app.game.Game;
import com.app.game.LevelData;
import com.app.text.TextHandler;

import java.util.ArrayList;

public final class GameListHandler extends TextHandler {

    final BallScreen screen;

 
    public GameListHandler( BallScreen screen)
    {
        this.screen = screen;
    }
 
    @Override
    public final void handle(String s)
    {
            
        // Parsing comes first because matches and getPackage below read the freshly parsed
        // entries.
        screen.data.parse(s);
        
        final Game game = screen.game;
        final ArrayList<Integer> ids = screen.missingIds;
        final LevelData data = screen.data;
        
        // Cleared first so that handling new text rebuilds the list instead of adding duplicates.
        ids.clear();
        final int size = data.entries.size();
        for (int c=0; c<size; c++)
        {
            // collect the entries that are neither excluded nor installed
            if (!data.matches(c, game.ownId) && !game.apps.isPackageInstalled(data.getPackage(c)))
            {
                // Stores the entry's index in data.entries, not its package, so field.load works
                // with positions.
                ids.add(c);
                game.log("nonInstalledID " + c);
            }
        }
        
        screen.field.load(screen.missingIds);
    }
}
