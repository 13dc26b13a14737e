/*
 * Wraps a MIDP Player for one sound resource under /sounds/. The volume level is static and shared
 * by every instance, and a single horn instance is kept statically; loadHorn must run before honk,
 * because honk reads horn without checking for null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer {
    private Player player;
    /**
     * Shared starting level for new players and the level that unmute and setVolume apply.
     */
    private static int volume = 50;
    private static int hornVolume = 50;
    /**
     * Only honk reads this flag; other players are silenced through mute().
     */
    public static boolean muted = false;
    private VolumeControl volumeControl;
    private static SoundPlayer horn;
    private static Class<?> objectClass;

    /**
     * The last four characters of the file name pick the content type; other extensions, or a sound
     * that can't be read or decoded, leave the player null, and the sound does not play.
     */
    public SoundPlayer(final String fileName) {
        // A name shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException.
        if (fileName.substring(fileName.length() - 4).compareTo(".wav") == 0) {
            this.player = createPlayer("/sounds/" + fileName, "audio/x-wav");
        }
        else if (fileName.substring(fileName.length() - 4).compareTo(".mid") == 0) {
            this.player = createPlayer("/sounds/" + fileName, "audio/midi");
        }
        else if (fileName.substring(fileName.length() - 4).compareTo(".mp3") == 0) {
            this.player = createPlayer("/sounds/" + fileName, "audio/mpeg");
        }
        // A player may offer no VolumeControl, so every method that sets the level checks for null
        // first.
        this.volumeControl = this.player == null ? null : (VolumeControl)((Controllable)this.player).getControl("VolumeControl");
        if (this.volumeControl != null) {
            this.volumeControl.setLevel(volume);
        }
    }

    public static void loadHorn() {
        horn = new SoundPlayer("carhorn.wav");
    }

    public static void honk() {
        // Sets the level before each honk, so changes to hornVolume or muted take effect on the
        // next honk.
        if (horn.volumeControl != null) {
            if (!muted) {
                horn.volumeControl.setLevel(hornVolume);
            }
            else {
                horn.volumeControl.setLevel(0);
            }
        }
        horn.playLooped(1);
    }

    public final void mute() {
        if (this.volumeControl != null) {
            this.volumeControl.setLevel(0);
        }
    }

    public final void unmute() {
        if (this.volumeControl != null) {
            this.volumeControl.setLevel(volume);
        }
    }

    public final void setVolume(final int level) {
        // Because volume is static, this also changes the level that later players start at and
        // that unmute restores on every instance, though other players' current levels stay as
        // they are.
        volume = level;
        if (this.volumeControl != null) {
            this.volumeControl.setLevel(volume);
        }
    }

    public static void setHornVolume(final int hornVolume) {
        SoundPlayer.hornVolume = hornVolume;
    }

    public final void playLooped(final int loopCount) {
        if (this.player != null) {
            try {
                // Stopping and rewinding first restarts a sound that is already playing from the
                // beginning instead of leaving it running; a count of 1 plays it once.
                this.player.stop();
                this.player.setMediaTime(0L);
                this.player.setLoopCount(loopCount);
                this.player.start();
            }
            catch (MediaException ex) {}
        }
    }

    private static Player createPlayer(final String path, final String contentType) {
        InputStream resourceAsStream = null;
        Player player = null;
        try {
            Class<?> objectClass = SoundPlayer.objectClass;
            if (objectClass == null) {
                try {
                    objectClass = Class.forName("java.lang.Object");
                }
                catch (ClassNotFoundException ex) {
                    throw new NoClassDefFoundError(ex.getMessage());
                }
                SoundPlayer.objectClass = objectClass;
            }
            // Resolves an absolute path through a Class object, so the lookup does not depend on a
            // package-relative location.
            resourceAsStream = objectClass.getClass().getResourceAsStream(path);
            player = Manager.createPlayer(resourceAsStream, contentType);
            // Prefetching acquires the media resources up front so later starts are faster; if it
            // fails, the player created before it is still returned.
            player.prefetch();
        }
        catch (IOException ex) { ex.printStackTrace(); }
        catch (MediaException ex) { ex.printStackTrace(); }
        return player;
    }
}
