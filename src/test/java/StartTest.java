/*
 * Checks that the emulator shows the game canvas, that FIRE steps from the first logo to the
 * second and then to the title, and that the title marker wraps at both ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

    @Test
    public void logosThenTitleWhoseMarkerFollowsLeftAndRightAndWraps() {
        GameCanvas game = Emulator.game();
        assertSame(game, Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent());
        game.screen = GameCanvas.LOGO;
        Emulator.press(Canvas.FIRE);
        assertEquals(GameCanvas.LOGO1, game.screen);
        Emulator.press(Canvas.FIRE);
        assertEquals(GameCanvas.TITLE, game.screen);
        Selector.selected = 0;
        // From 0, LEFT wraps to 3 and RIGHT returns to 0; two more RIGHT presses give 2.
        Emulator.press(Canvas.LEFT);
        assertEquals(3, Selector.selected);
        Emulator.press(Canvas.RIGHT);
        assertEquals(0, Selector.selected);
        Emulator.press(Canvas.RIGHT, 2);
        assertEquals(2, Selector.selected);
    }
}
