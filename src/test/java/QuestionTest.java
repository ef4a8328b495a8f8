/*
 * Exercises the question menu opened by facing a suspect: asking, threatening, and pressing with a
 * witness or a piece of evidence. Helpers walk fixed routes from a level's entry to 黄氏 in level 8
 * or 林之平 in level 7, so they depend on the level layouts and on step. The menu is then driven by
 * position with DOWN and FIRE. Each test checks the answer text from the Clue lists and the money
 * each new lead pays.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class QuestionTest {

    private final GameCanvas game = Emulator.game();
    /**
     * Ticks per cell of movement; each route multiplies it by the number of cells to walk.
     */
    private final int step = GameState.player.animSpeed;

    /** From a new game, walks up to 黄氏 in level 8 and opens the question menu. */
    private void face黄氏() {
        Emulator.enter(8);
        walkTo黄氏();
    }

    /** From level 8's entry, walks up to 黄氏 and opens the question menu. */
    private void walkTo黄氏() {
        Emulator.hold(Canvas.UP, 3 * step);
        Emulator.hold(Canvas.LEFT, 3 * step);
        Emulator.hold(Canvas.UP, 4 * step);
        Emulator.press(Canvas.FIRE);
        assertSame(GameState.questionMenu, game.cursor.current());
    }

    /** From a new game, walks up to 林之平 in level 7 and opens the question menu. */
    private void face林之平() {
        Emulator.enter(7);
        Emulator.hold(Canvas.RIGHT, 7 * step);
        Emulator.hold(Canvas.UP, step);
        Emulator.press(Canvas.FIRE);
        assertSame(GameState.questionMenu, game.cursor.current());
    }

    /** 追问 > 证人 > or 证物 >, then the profile of that name. */
    private void press(boolean witness, String name) {
        // Two presses down reach the third entry; in its submenu one more DOWN moves from the
        // first choice to the second.
        Emulator.press(Canvas.DOWN, 2);
        Emulator.press(Canvas.FIRE);
        if (!witness) {
            Emulator.press(Canvas.DOWN);
        }
        Emulator.press(Canvas.FIRE);
        Emulator.pick(name);
    }

    @Test
    public void askingGivesTheFirstAnswerAndAfterTheFirstTrialTheNext() {
        face黄氏();
        // The first entry asks: before script 5 is finished the answer is clueListOne[0],
        // afterwards clueListOne[1], and the menu stays open between answers.
        Emulator.press(Canvas.FIRE);
        assertEquals(Clue.clueListOne[0].getText(), Emulator.read());
        assertSame(GameState.questionMenu, game.cursor.current());
        assertEquals(GameCanvas.MENU, game.overlay);
        DialogueScript.scripts[5].finished = true;
        Emulator.press(Canvas.FIRE);
        assertEquals(Clue.clueListOne[1].getText(), Emulator.read());
        // The right soft key closes the menu; money is still 1000 because neither answer paid.
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GameCanvas.NONE, game.overlay);
        assertEquals(1000, GameState.statusPanel.money);
    }

    @Test
    public void threateningForTheFallbackAnswerCosts100() {
        face黄氏();
        // The second entry threatens; here it gets only the fallback placeholder answer, and 100
        // is taken, from 1000 to 900.
        Emulator.press(Canvas.DOWN);
        Emulator.press(Canvas.FIRE);
        assertEquals(Clue.placeholderClue.getText(), Emulator.read());
        assertEquals(900, GameState.statusPanel.money);
    }

    @Test
    public void pressingWithTheWitnessesLeavesOutTheOneQuestioned() {
        face林之平();
        // 黄氏 is put on the board so she is among the witnesses; the grid excludes index 2, the one
        // being questioned.
        GameState.clueBoard.addSuspect(Suspect.suspects[0]);
        press(true, "黄氏");
        assertEquals(2, game.grid.excludedIndex);
        assertEquals(Clue.clueListThree[4].getText(), Emulator.read());
        assertEquals(1000, GameState.statusPanel.money);
    }

    @Test
    public void theChainOfThePortraitOpensHerKeyClue() {
        face林之平();
        // Evidence 2 is the portrait; pressing with it yields clueListThree[3] and pays 500, from
        // 1000 to 1500.
        GameState.clueBoard.addClue(Evidence.clues[2]);
        press(false, "画像");
        assertEquals(Clue.clueListThree[3].getText(), Emulator.read());
        assertEquals(1500, GameState.statusPanel.money);
        // Two right soft presses close both menus, and the extra tick on the walk left crosses the
        // edge to the town map.
        Emulator.press(Emulator.RIGHT_SOFT, 2);
        Emulator.hold(Canvas.DOWN, step);
        Emulator.hold(Canvas.LEFT, 7 * step + 1);
        // On the town map, from 林之平房间 down to 林鹏举房间.
        Emulator.press(Canvas.DOWN);
        Emulator.press(Canvas.FIRE);
        walkTo黄氏();
        // Pressing 黄氏 with the portrait pays another 500, to 2000, and opens clueListOne[2] to
        // threatening, which pays 500 more.
        press(false, "画像");
        Emulator.read();
        assertEquals(2000, GameState.statusPanel.money);
        // Back from 追问 to 威吓.
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.press(Canvas.UP);
        Emulator.press(Canvas.FIRE);
        assertEquals(Clue.clueListOne[2].getText(), Emulator.read());
        assertEquals(2500, GameState.statusPanel.money);
        // Asked again, the lead is no longer new.
        Emulator.press(Canvas.FIRE);
        Emulator.read();
        assertEquals(2500, GameState.statusPanel.money);
    }

    @Test
    public void aNullAnswerWhoseLeadsAreFoundPlaysTheSuspectsScript() {
        face林之平();
        // With both leads resolved, the second entry has no answer and plays script 1 instead,
        // showing its first line.
        Clue.clueListThree[5].resolved = true;
        Clue.clueListOne[2].resolved = true;
        Emulator.press(Canvas.DOWN);
        Emulator.press(Canvas.FIRE);
        assertSame(DialogueScript.scripts[1], game.script);
        assertEquals(DialogueScript.scripts[1].lines[0], Emulator.read());
    }
}
