/*
 * Checks the system and extras menus: saving and loading, loading with no save, the
 * once-per-chapter bonus, paid hints and the log of resolved key clues. Tests build state by
 * playing through the Emulator and by writing static fields directly. Emulator.menu takes a menu
 * index and an item index, and the text it opens is read back. Record stores are removed by name
 * with Emulator.forget, so each test starts from a known save state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class MenuTest {

    private final GameCanvas game = Emulator.game();

    /**
     * Selector 1 on the title is the continue choice that loads the saved game.
     */
    private void continueFromTitle() {
        game.toTitle();
        Selector.selected = 1;
        Emulator.press(Canvas.FIRE);
    }

    @Test
    public void aSavedGameContinuesWhereItWasSaved() {
        // Reaches (7,11), examines clue 0, then takes one step left to (6,11); the load must
        // restore that cell and the direction 2 left by the step.
        Emulator.enter(8);
        int step = GameState.player.animSpeed;
        Emulator.hold(Canvas.UP, 3 * step);
        Emulator.press(Canvas.FIRE);
        Emulator.read();
        Emulator.hold(Canvas.LEFT, step);
        // Suspect 2, key clue 5, script 1 and money 13000 are set directly, so the round trip
        // covers each kind of saved flag.
        GameState.clueBoard.addSuspect(Suspect.suspects[2]);
        Clue.keyClues[5].resolved = true;
        DialogueScript.scripts[1].finished = true;
        GameState.statusPanel.money = 13000;
        // 系统 > 存储进度
        Emulator.menu(1, 0);
        assertEquals("进度已存储。", Emulator.read());
        // A new game empties the board first, so what follows can only come from the saved record.
        Emulator.newGame();
        assertNull(GameState.clueBoard.clues[0]);
        continueFromTitle();
        assertEquals(GameCanvas.LEVEL, game.screen);
        assertEquals(8, Progress.level);
        assertEquals("(6,11)", Emulator.at().toString());
        assertEquals(2, GameState.player.moveDirection);
        assertEquals(13000, GameState.statusPanel.money);
        assertSame(Evidence.clues[0], GameState.clueBoard.clues[0]);
        assertSame(Suspect.suspects[2], GameState.clueBoard.suspects[2]);
        // Entries that were never set must stay unset after loading: suspect 0, key clue 4 and
        // script 2.
        assertNull(GameState.clueBoard.suspects[0]);
        assertTrue(Clue.keyClues[5].resolved);
        assertFalse(Clue.keyClues[4].resolved);
        assertTrue(DialogueScript.scripts[1].finished);
        assertFalse(DialogueScript.scripts[2].finished);
    }

    @Test
    public void loadingWithNoSaveSaysSoOverTheTitleOrTheGameInProgress() {
        // With the save record gone, continuing finds nothing and shows its message over the
        // title.
        Emulator.forget("DetectiveDing2");
        continueFromTitle();
        assertEquals(GameCanvas.TEXT, game.overlay);
        Emulator.read();
        assertEquals(GameCanvas.TITLE, game.screen);
        assertEquals(GameCanvas.NONE, game.overlay);
        // 系统 > 读取进度 in a level: the game in progress stays.
        Emulator.enter(3);
        GameState.clueBoard.addSuspect(Suspect.suspects[2]);
        GameState.statusPanel.money = 4000;
        // A failed load in a level keeps the game in progress: level 3, the 4000 money and suspect
        // 2 all survive.
        Emulator.menu(1, 1);
        assertEquals("没有存储的进度。", Emulator.read());
        assertEquals(GameCanvas.LEVEL, game.screen);
        assertEquals(GameCanvas.NONE, game.overlay);
        assertEquals(3, Progress.level);
        assertEquals(4000, GameState.statusPanel.money);
        assertSame(Suspect.suspects[2], GameState.clueBoard.suspects[2]);
    }

    @Test
    public void theBonusIsTakenOncePerChapter() {
        // With the bonus record removed, the first redemption leaves money at 2000 and the second
        // is refused with money unchanged.
        Emulator.forget("DetectiveDing2B");
        Emulator.toTown();
        Emulator.menu(3, 0);
        Emulator.read();
        assertEquals(2000, GameState.statusPanel.money);
        Emulator.menu(3, 0);
        assertEquals("本章的捕元已经兑换过了。", Emulator.read());
        assertEquals(2000, GameState.statusPanel.money);
        // Each bonus and unlock keeps those before it, the bonus of type 7 too.
        SaveData.addBonus(7);
        SaveData.addBonus(1);
        assertTrue(SaveData.hasBonus(7));
        // The unlock record is removed first, so only the two unlocks below are in it.
        Emulator.forget("DetectiveDing2M");
        SaveData.addUnlock(4);
        SaveData.addUnlock(3);
        assertTrue(SaveData.isUnlocked(4));
    }

    @Test
    public void theHintCosts1000AndNamesTheFirstOpenLead() {
        Emulator.toTown();
        GameState.statusPanel.money = 3000;
        // Choosing the second answer of the hint prompt (DOWN, then FIRE) closes it and charges
        // nothing.
        Emulator.menu(3, 1);
        Emulator.press(Canvas.DOWN);
        Emulator.press(Canvas.FIRE);
        assertEquals(GameCanvas.NONE, game.overlay);
        assertEquals(3000, GameState.statusPanel.money);
        // The first key clue is 黄氏's answer to 威吓.
        Emulator.menu(3, 1);
        Emulator.press(Canvas.FIRE);
        assertEquals("攻略提示：向黄氏「威吓」。", Emulator.read());
        // Each hint taken costs 1000: 3000 goes to 2000 here and to 1000 after the next.
        assertEquals(2000, GameState.statusPanel.money);
        Clue.keyClues[0].resolved = true;
        Emulator.menu(3, 1);
        Emulator.press(Canvas.FIRE);
        assertEquals("攻略提示：向黄氏「佛像」。", Emulator.read());
        // With every lead found, nothing is taken.
        for (int i = 0; i < Clue.keyClues.length; i++) {
            Clue.keyClues[i].resolved = true;
        }
        Emulator.menu(3, 1);
        Emulator.press(Canvas.FIRE);
        assertEquals("线索都已找到，不需要提示了。", Emulator.read());
        // Money stays at 1000, the balance after the two paid hints.
        assertEquals(1000, GameState.statusPanel.money);
    }

    @Test
    public void theLogListsTheResolvedKeyCluesALine() {
        Emulator.toTown();
        Clue.keyClues[1].resolved = true;
        Clue.keyClues[5].resolved = true;
        Emulator.menu(2);
        // Only resolved key clues appear, in array order, each text followed by a newline.
        assertEquals(Clue.keyClues[1].getText() + "\n" + Clue.keyClues[5].getText() + "\n", game.text.text);
    }
}
