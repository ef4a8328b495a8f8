/*
 * Lets tests play the game inside MicroEmulator. game boots the emulator once and waits for the
 * MIDlet's canvas. After that, every helper acts through press or hold, which call the canvas's
 * key handlers and paint directly while holding the canvas lock, so the game's own loop thread
 * cannot interleave. The helpers build on each other: newGame starts script 0, toTown reads
 * through it to the town map, enter picks a level from there, and menu, read and pick work the
 * overlays.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Boots MicroEmulator headless in this JVM once, with the MIDlet Main, and drives its canvas as a
 * player would: each key press is followed by a paint, so a screen that cannot draw fails too.
 */
final class Emulator {

    /**
     * Same raw codes GameCanvas uses for its soft keys.
     */
    static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private static GameCanvas game;
    /**
     * Off-screen 240 by 320 image that every paint draws into.
     */
    private static Image screen;

    static synchronized GameCanvas game() {
        if (game == null) {
            System.setProperty("java.awt.headless", "true");
            // Record stores live in memory for the test run, and the MIDlet is loaded by the
            // system class loader, so tests see the same GameState statics as the game.
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Main"});
            screen = Image.createImage(240, 320);
            // startApp's setCurrent reaches the display through the emulator's event thread.
            Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
            // Waits up to 100 times 50 ms, about five seconds, for the canvas to become current.
            for (int i = 0; i < 100 && display.getCurrent() == null; i++) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                }
            }
            // Null if the wait ran out; a ClassCastException if something other than a GameCanvas
            // is current.
            game = (GameCanvas) display.getCurrent();
        }
        return game;
    }

    /** Presses and releases a key: a game action (Canvas.UP ... Canvas.FIRE) or a soft key. */
    static void press(int key) {
        GameCanvas g = game();
        // Negative keys are taken as raw codes, as the soft keys are; others are game actions
        // turned into this canvas's key codes.
        int code = key < 0 ? key : g.getKeyCode(key);
        // Holding the canvas lock keeps the loop thread's tick out between press, release and
        // paint.
        synchronized (g) {
            g.keyPressed(code);
            g.keyReleased(code);
            g.paint(screen.getGraphics());
        }
    }

    /** Starts a new game from the title: script 0 begins. */
    static void newGame() {
        game().toTitle();
        // Selector index 0 is the title's new-game entry.
        Selector.selected = 0;
        press(Canvas.FIRE);
    }

    /** A new game through script 0, without its explanation, to the town map. */
    static void toTown() {
        newGame();
        readAll();
        // DOWN then FIRE picks entry 1 of script 0's yes/no menu, which skips its next two lines.
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        read();
    }

    /** A new game, then from the town map into this level. */
    static void enter(int level) {
        toTown();
        // Moves down level times in the places list, then FIRE enters the place reached.
        press(Canvas.DOWN, level);
        press(Canvas.FIRE);
    }

    /** Holds a direction key down for this many ticks of the game's loop. */
    static void hold(int key, int ticks) {
        // Uses game directly, so game() must already have run.
        int code = game.getKeyCode(key);
        synchronized (game) {
            game.keyPressed(code);
            // Ticks are called without the loop's sleep, and each tick takes one step while the
            // key is held.
            for (int i = 0; i < ticks; i++) {
                game.tick();
            }
            game.keyReleased(code);
            game.paint(screen.getGraphics());
        }
    }

    static Point at() {
        return GameState.player.getCoordInMap();
    }

    /** Opens the in-game menu and picks, in each menu, the entry at that index. */
    static void menu(int... entries) {
        press(LEFT_SOFT);
        for (int i = 0; i < entries.length; i++) {
            press(Canvas.DOWN, entries[i]);
            press(Canvas.FIRE);
        }
    }

    /** Deletes a record store of the game's, as on a phone that never held it. */
    static void forget(String store) {
        try {
            // Opening without create throws when the store is absent, which skips the delete; the
            // catch drops that case.
            RecordStore.openRecordStore(store, false).closeRecordStore();
            RecordStore.deleteRecordStore(store);
        } catch (RecordStoreException e) {
        }
    }

    /** Returns the text shown and turns all its pages, which closes it. */
    static String read() {
        // Pressing FIRE pageCount times turns every page, and the last press closes the box.
        String shown = game.text.text;
        press(Canvas.FIRE, game.text.pageCount);
        return shown;
    }

    /** Reads texts, page by page, until none shows. */
    static void readAll() {
        // Keeps reading while each closed text opens another, as a script does.
        while (game.overlay == GameCanvas.TEXT) {
            read();
        }
    }

    /** Moves the option grid to the profile of this name and picks it. */
    static void pick(String name) {
        // At most 12 moves; the assertion fails if the name was never reached.
        for (int i = 0; i < 12 && !game.grid.getSelected().name.equals(name); i++) {
            press(Canvas.RIGHT);
        }
        Assert.assertEquals(name, game.grid.getSelected().name);
        press(Canvas.FIRE);
    }

    static void press(int key, int times) {
        for (int i = 0; i < times; i++) {
            press(key);
        }
    }
}
