import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class MusicPlayer {

    private static boolean enabled = true;
    /**
     * Represents current track being played.
     */
    private static String currentTrack;
    /**
     * Represents MIDI data to be played.
     */
    private static Player player;

    private static void loadTrack(String s) {
        currentTrack = s;
        InputStream in = null;
        try {
            // Resources are looked up through class GameCanvas using absolute paths; an unknown
            // track name leaves in as null.
            Class canvasClass = Class.forName("GameCanvas");
            if (s.equals("menu")) {
                in = canvasClass.getResourceAsStream("/menu.mid");
            } else if (s.equals("fight")) {
                in = canvasClass.getResourceAsStream("/fight.mid");
            } else if (s.equals("game")) {
                in = canvasClass.getResourceAsStream("/game.mid");
            }
            player = Manager.createPlayer(in, "audio/midi");
        } catch (Exception e) {
            return;
        }
    }

    /**
     *
     * Streams track to MMAPI and plays back.
     *
     * @param _track - string representing track to be played
     */
    public static final void play(String _track) {
        try {
            // Requesting the track that is already current does nothing, so it keeps playing
            // without restarting.
            if (!_track.equals(currentTrack)) {
                if (player != null) {
                    // The old player is closed before a new one replaces it.
                    player.close();
                }
                loadTrack(_track);
                player.setLoopCount(-1);    // make track repeat forever
                player.realize();
                // When muted, the track is loaded and realized but not started; toggleMute starts
                // it later.
                if (enabled) {
                    player.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the player.
     *
     */
    public static final void close() {
        // All exceptions, including one from a null player, are ignored, so destroyApp can always
        // call this.
        try {
            player.close();
            player = null;
        } catch (Exception e) {
        }
    }

    /**
     * Toggle mute.
     */
    public static final void toggleMute() {
        // Only flips the flag and stops or starts the current player; errors are ignored.
        if (enabled) {
            // mute
            enabled = false;
            try {
                player.stop();
            } catch (Exception e) {
            }
        } else {
            // play
            enabled = true;
            try {
                player.start();
            } catch (Exception e) {
            }
        }
    }
}
