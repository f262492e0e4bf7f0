/*
 * Declares one no-argument callback, exitGame, for leaving the game.
 */
package com.mivadex.misdk;

public interface ExitGameCallback {
    void exitGame();
}
