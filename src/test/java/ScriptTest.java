/*
 * Covers scripted dialogue: the opening script and its yes/no question, line wrapping in the text
 * box, evidence questions inside a script with their penalty and failure, leaving a script early,
 * and the court scripts that close the case. Scripts advance through Emulator.read or readAll.
 * Afterwards each script's finished flag and linePos are checked, along with the screen, overlay
 * and Progress counters.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScriptTest {

    private final GameCanvas game = Emulator.game();

    /**
     * A new game shows the first nine lines of script 0 and stops on the yes/no menu.
     */
    private void toYesNo() {
        Emulator.newGame();
        String[] lines = DialogueScript.scripts[0].lines;
        for (int i = 0; i < 9; i++) {
            assertEquals(lines[i], Emulator.read());
        }
        assertEquals(GameCanvas.MENU, game.overlay);
        assertSame(GameState.yesNoMenu, game.cursor.current());
    }

    @Test
    public void newGamePlaysScriptZeroWithOrWithoutTheRulesToTheTownMap() {
        toYesNo();
        String[] lines = DialogueScript.scripts[0].lines;
        Emulator.press(Canvas.FIRE);
        assertEquals(lines[10], Emulator.read());
        assertEquals(lines[11], Emulator.read());
        assertEquals(GameCanvas.TOWN, game.screen);
        assertEquals(GameCanvas.NONE, game.overlay);
        assertTrue(DialogueScript.scripts[0].finished);

        toYesNo();
        Emulator.press(Canvas.DOWN);
        Emulator.press(Canvas.FIRE);
        assertEquals(lines[12], Emulator.read());
        assertEquals(GameCanvas.TOWN, game.screen);
        assertEquals(1, Progress.stage);
    }

    @Test
    public void aLineBreaksOnTheCharacterThatFillsItWhateverItsWidth() {
        // 1 and ten wide characters take 21 of 22 units; the eleventh goes to the next line.
        game.text.setText("1丁聪：若想人不知，除非己莫为", 10);
        assertEquals(2, game.text.lineCount);
    }

    /** Script 1 up to its question, with 画像 (the answer) and 佛像 on the board. */
    private void toQuestion(int money) {
        // Clue 0 and clue 2 are added, then script 1 is read up to its evidence grid.
        Emulator.toTown();
        GameState.clueBoard.addClue(Evidence.clues[0]);
        GameState.clueBoard.addClue(Evidence.clues[2]);
        GameState.statusPanel.money = money;
        game.play(1);
        Emulator.readAll();
        assertEquals(GameCanvas.GRID, game.overlay);
    }

    @Test
    public void aWrongPickCostsAndAsksAgainTheRightOneGoesOnToTheEnd() {
        toQuestion(1000);
        // A wrong pick costs 500 and reopens the grid; the right one finishes the script, rewinds
        // linePos to 0 and pays 1000, taking money from 500 to 1500.
        Emulator.pick("佛像");
        assertEquals(500, GameState.statusPanel.money);
        assertEquals(GameCanvas.GRID, game.overlay);
        Emulator.pick("画像");
        Emulator.readAll();
        assertNull(game.script);
        assertTrue(DialogueScript.scripts[1].finished);
        assertEquals(0, DialogueScript.scripts[1].linePos);
        assertEquals(1500, GameState.statusPanel.money);
    }

    @Test
    public void aWrongPickThatLeavesNoMoneyEndsOnTheTitle() {
        toQuestion(500);
        // From 500 the penalty leaves nothing, so a text overlay appears and reading it returns to
        // the title with the script unfinished.
        Emulator.pick("佛像");
        assertEquals(GameCanvas.TEXT, game.overlay);
        Emulator.read();
        assertEquals(GameCanvas.TITLE, game.screen);
        assertFalse(DialogueScript.scripts[1].finished);
    }

    @Test
    public void theRightSoftKeyLeavesTheScriptUnfinishedAndRewound() {
        toQuestion(1000);
        // Leaving at the question closes the overlay, keeps finished false and resets linePos to
        // 0, so the script replays from its start.
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GameCanvas.NONE, game.overlay);
        assertFalse(DialogueScript.scripts[1].finished);
        assertEquals(0, DialogueScript.scripts[1].linePos);
    }

    @Test
    public void theCourtSitsOnceItsScriptsAreFinishedAndItsEndClosesTheCase() {
        Emulator.enter(6);
        // Scripts 1, 2 and 4 are marked finished so that script 5 plays in this room.
        DialogueScript.scripts[1].finished = true;
        DialogueScript.scripts[2].finished = true;
        DialogueScript.scripts[4].finished = true;
        // Back in 葛展飞房间 after 系统 > 帮助, script 5 plays.
        Emulator.menu(1, 2);
        Emulator.read();
        assertSame(DialogueScript.scripts[5], game.script);
        // Its clues found, script 9 follows script 5.
        GameState.clueBoard.addClue(Evidence.clues[7]);
        GameState.clueBoard.addClue(Evidence.clues[11]);
        GameState.clueBoard.addSuspect(Suspect.suspects[3]);
        DialogueScript.scripts[8].finished = true;
        Emulator.readAll();
        assertEquals(1, Progress.checkpoint);
        // Its end goes to the town map: 葛展飞 is gone when his room is entered again.
        assertEquals(GameCanvas.TOWN, game.screen);
        assertSame(DialogueScript.scripts[9], game.script);
        // Script 9 asks three questions in turn, each answered by picking after its lines are
        // read; its end leaves money at 3000, checkpoint 2 and the title screen.
        String[] answers = {"病人记录", "细绳", "林福"};
        for (int i = 0; i < answers.length; i++) {
            Emulator.readAll();
            Emulator.pick(answers[i]);
        }
        Emulator.readAll();
        assertEquals(3000, GameState.statusPanel.money);
        assertEquals(2, Progress.checkpoint);
        assertEquals(GameCanvas.TITLE, game.screen);
    }
}
