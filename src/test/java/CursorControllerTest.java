/*
 * Checks CursorController's menu stack against the game's real menus: moving to an entry,
 * activating it and closing back down. The game is booted through Emulator so that GameState's
 * menus exist, and a cursor that is still empty must paint without failing. Activation returns
 * true only when it pushes a submenu, and closeTop never removes the root.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class CursorControllerTest {

    @Test
    public void entryWithSubmenuOpensItAndBackClosesItButNeverTheRoot() {
        Emulator.game();
        CursorController cursor = new CursorController();
        // An empty stack paints nothing.
        cursor.paint(Image.createImage(1, 1).getGraphics());
        cursor.resetCursor(GameState.mainMenu);
        cursor.moveNext();
        cursor.moveNext();
        // 日志 has no submenu.
        assertFalse(cursor.activate());
        assertSame(GameState.mainMenu, cursor.current());
        cursor.movePrevious();
        // 系统 > opens the system menu.
        assertTrue(cursor.activate());
        assertSame(GameState.systemMenu, cursor.current());
        // The root plus the opened submenu.
        assertEquals(2, cursor.stack.size);
        assertTrue(cursor.closeTop());
        assertSame(GameState.mainMenu, cursor.current());
        assertFalse(cursor.closeTop());
        assertSame(GameState.mainMenu, cursor.current());
    }
}
