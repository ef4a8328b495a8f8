import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Main extends MIDlet
{
    // Instance of display
    private Display display;

    private r progress;

    /**
     * Default constructor.
     */
    public Main() {
        display = Display.getDisplay(this);
        // progress is created once here, so every call to startApp, including one after a pause,
        // shows the same instance.
        progress = new r(this);
    }

    /**
     * Application start entry point.
     */
    public final void startApp() {
        display.setCurrent(progress);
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
