import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas: full screen, with its own loop thread of about 20 ticks a second. Key presses
 * drive the screens; each tick repaints.
 */
public final class r extends Canvas implements Runnable {

    static final int LOGO = 0, LOGO1 = 1, TITLE = 2, TOWN = 3, LEVEL = 4;
    private static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    private static final int TOP_LEFT = Graphics.LEFT | Graphics.TOP;

    private final Main midlet;
    private boolean running = true;
    /**
     * The screen behind any menu or text: LOGO, LOGO1, TITLE, TOWN or LEVEL.
     */
    int screen = LOGO;

    public r(Main midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        new Thread(this).start();
    }

    public final void run() {
        while (running) {
            tick();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * One step of the loop.
     */
    synchronized void tick() {
        repaint();
    }

    protected final synchronized void keyPressed(int keyCode) {
        // The soft keys have no game action.
        int action = keyCode == LEFT_SOFT || keyCode == RIGHT_SOFT ? 0 : getGameAction(keyCode);
        if (screen == LOGO) {
            screen = LOGO1;
        } else if (screen == LOGO1) {
            toTitle();
        } else if (screen == TITLE) {
            titleKey(action);
        }
    }

    private void titleKey(int action) {
        if (action == LEFT) {
            Selector.previous();
        } else if (action == RIGHT) {
            Selector.next();
        } else if (action == FIRE) {
            if (Selector.selected == 0) {
                setUp();
            } else if (Selector.selected == 2) {
                MusicPlayer.toggleMute();
            } else if (Selector.selected == 3) {
                running = false;
                midlet.destroyApp(true);
                midlet.notifyDestroyed();
            }
        }
    }

    void toTitle() {
        screen = TITLE;
        MusicPlayer.play("menu");
    }

    /**
     * The fresh-game set-up; loading a save runs it too.
     */
    private static void setUp() {
        Clue2.initClues();
        Clue.initClues();
        Suspect.initAll();
        DialogueScript.initialize();
        Clue.linkClues();
        Furniture.initTypes();
        GameState.clueBoard = new ItemRegistry(12, 12);
        GameState.statusPanel = new StatusPanel();
        new GameScreen(GameState.dialogQueue);
        Progress.stage = 0;
        Progress.level = 0;
        Progress.checkpoint = 0;
    }

    protected final synchronized void paint(Graphics g) {
        g.setClip(0, 0, getWidth(), getHeight());
        if (screen == LOGO) {
            g.drawImage(Images.logo.image, 0, 0, TOP_LEFT);
        } else if (screen == LOGO1) {
            g.drawImage(Images.logo1.image, 0, 0, TOP_LEFT);
        } else if (screen == TITLE) {
            Selector.paint(g);
        }
    }
}
