import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet
{
    // Instance of display
    private Display display;

    private GameCanvas canvas;

    /**
     * Default constructor.
     */
    public Main() {
        display = Display.getDisplay(this);
        // canvas is created once here, so every call to startApp, including one after a pause,
        // shows the same instance.
        canvas = new GameCanvas(this);
    }

    /**
     * Application start entry point.
     */
    public final void startApp() {
        display.setCurrent(canvas);
    }

    /**
     * Application stop or pause entry point.
     */
    public final void pauseApp() {
    }

    /**
     * Application destruction entry point.
     */
    public final void destroyApp(boolean unconditional) {
        // Releases the shared static player so playback stops when the application is destroyed.
        MusicPlayer.close();
    }
}
