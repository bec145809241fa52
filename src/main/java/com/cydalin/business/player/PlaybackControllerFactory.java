/*
 * Creates a fresh, unbound PlaybackController, which still needs bindTextureView.
 */
package com.cydalin.business.player;

public class PlaybackControllerFactory {

    public static PlaybackController create(){

        return new PlaybackController();
    }
}
