/*
 * Drives the game through the Emulator to check level play: walking with a held key, furniture
 * blocking the way, leaving by the bottom edge, clue and suspect rewards, the level-five variant
 * once the victim is found, and the map reader. Each test starts from Emulator.enter or a new
 * MapLoader. It then reads the static state in GameState, Progress, Evidence and Suspect after
 * each input, so the expected cells and money depend on the exact order of moves.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class LevelTest {

    /**
     * Screen and overlay are read from this canvas after each input.
     */
    private final GameCanvas game = Emulator.game();

    @Test
    public void aHeldKeyStepsACellPerAnimSpeedTicksObjectsStopItAndTheEdgeLeaves() {
        Emulator.enter(8);
        assertEquals(GameCanvas.LEVEL, game.screen);
        assertEquals(0, Progress.stage);
        assertEquals(8, Progress.level);
        // animSpeed - 1 ticks is one short of a step, so the player is still on the entry cell
        // (7,14); one more tick completes the move to (7,13).
        Emulator.hold(Canvas.UP, GameState.player.animSpeed - 1);
        assertEquals("(7,14)", Emulator.at().toString());
        Emulator.hold(Canvas.UP, 1);
        assertEquals("(7,13)", Emulator.at().toString());
        // The furniture at (7,10) stops the walk below it.
        Emulator.hold(Canvas.UP, 5 * GameState.player.animSpeed);
        // Five steps are asked from (7,13) but only two are taken, to (7,12) and then (7,11), the
        // cell just below the furniture.
        assertEquals("(7,11)", Emulator.at().toString());
        // Three steps down return to (7,14) and the level stays; one tick more past that row
        // leaves for the town map and moves Progress.stage from 0 to 1.
        Emulator.hold(Canvas.DOWN, 3 * GameState.player.animSpeed);
        assertEquals(GameCanvas.LEVEL, game.screen);
        Emulator.hold(Canvas.DOWN, 1);
        assertEquals(GameCanvas.TOWN, game.screen);
        assertEquals(1, Progress.stage);
    }

    @Test
    public void examiningAClueRewardsItOnceAndFacingASuspectPutsItOnTheBoard() {
        Emulator.enter(8);
        // Three steps up reach (7,11), facing the furniture that holds clue 0.
        Emulator.hold(Canvas.UP, 3 * GameState.player.animSpeed);
        Emulator.press(Canvas.FIRE);
        assertEquals(Evidence.clues[0].description, Emulator.read());
        assertEquals(1200, GameState.statusPanel.money);
        assertSame(Evidence.clues[0], GameState.clueBoard.clues[0]);
        // A second FIRE only closes the text: the overlay goes and money stays at 1200, so the
        // clue pays once.
        Emulator.press(Canvas.FIRE);
        assertEquals(GameCanvas.NONE, game.overlay);
        assertEquals(1200, GameState.statusPanel.money);
        // To (4,7), facing 黄氏 at (4,6).
        Emulator.hold(Canvas.LEFT, 3 * GameState.player.animSpeed);
        Emulator.hold(Canvas.UP, 4 * GameState.player.animSpeed);
        assertEquals("(4,7)", Emulator.at().toString());
        // The suspect is unfound before facing; FIRE puts it in board slot 0 and leaves money
        // unchanged.
        assertFalse(Suspect.suspects[0].found);
        Emulator.press(Canvas.FIRE);
        assertSame(Suspect.suspects[0], GameState.clueBoard.suspects[0]);
        assertEquals(1200, GameState.statusPanel.money);
    }

    @Test
    public void onceTheVictimIsFoundLevelFiveLoadsItsVariantWithoutHim() {
        Emulator.enter(5);
        // Three pieces are placed on first entry, one of them the victim three cells to the left.
        assertEquals(3, GameState.scene.placedCount);
        Emulator.hold(Canvas.LEFT, 3 * GameState.player.animSpeed);
        Emulator.press(Canvas.FIRE);
        assertEquals(Suspect.suspects[11].description, Emulator.read());
        assertTrue(Suspect.suspects[11].found);
        // Four steps right cross the edge to the town map, and FIRE there enters level five again.
        Emulator.hold(Canvas.RIGHT, 4 * GameState.player.animSpeed);
        assertEquals(GameCanvas.TOWN, game.screen);
        Emulator.press(Canvas.FIRE);
        assertEquals(GameCanvas.LEVEL, game.screen);
        // Entered again with the victim found, the level places two pieces, none of them
        // Furniture.types[12].
        assertEquals(2, GameState.scene.placedCount);
        for (int i = 0; i < GameState.scene.placedCount; i++) {
            assertTrue(GameState.scene.placed[i] != Furniture.types[12]);
        }
    }

    @Test
    public void mapLoaderSkipsCommentsAndReadsDigitsAndBothCases() {
        // Reads section Main of the test map, a 2 by 3 grid whose cells come out as the bytes
        // asserted below.
        MapLoader map = new MapLoader("/map/test.mp", "Main", 300, false);
        assertEquals(2, map.rows);
        assertEquals(3, map.columns);
        assertArrayEquals(new byte[] {0, 10, 61}, map.data[0]);
        assertArrayEquals(new byte[] {9, 35, 36}, map.data[1]);
    }
}
