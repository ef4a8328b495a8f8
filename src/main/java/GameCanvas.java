/*
 * Runs the whole game on one full-screen canvas. A loop thread calls tick about every 50 ms: it
 * steps the player while a direction key is held in a level, then repaints. keyPressed routes each
 * key first by the logo screens, then by the overlay in front (text box, menu stack, option grid),
 * then by the screen behind it. Text boxes close into whatever afterText names, so dialogue
 * scripts advance through show, closeText and nextLine until endScript marks them finished. Money
 * in GameState.statusPanel rises and falls with questions, hints and wrong answers, and reaching
 * zero ends the game. tick, keyPressed, keyReleased and paint are synchronized on the canvas, so
 * the loop and key events never interleave their changes to this state.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

/**
 * The game's canvas: full screen, with its own loop thread of about 20 ticks a second. Key presses
 * drive the screens; each tick repaints.
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Any key moves LOGO to LOGO1 and LOGO1 to the title; TOWN and LEVEL are reached only from
     * there.
     */
    static final int LOGO = 0, LOGO1 = 1, TITLE = 2, TOWN = 3, LEVEL = 4;
    /**
     * What stands in front of the screen: nothing, the text box, a menu or an option grid.
     */
    static final int NONE = 0, TEXT = 1, MENU = 2, GRID = 3;
    /**
     * What follows when the text box closes: the script's next line, the pick of its answer, the
     * current screen again, the title, or the question menu.
     */
    private static final int NEXT_LINE = 0, PICK = 1, BACK = 2, END = 3, QUESTION = 4;
    /**
     * Raw key codes compared directly in keyPressed, menuKey and gridKey; Emulator sends the same
     * values.
     */
    private static final int LEFT_SOFT = -6, RIGHT_SOFT = -7;
    /**
     * Anchor for drawing full-screen images from the canvas origin.
     */
    private static final int TOP_LEFT = Graphics.LEFT | Graphics.TOP;
    /**
     * Width of a text box line, in WrappedText's units, and its lines per page.
     */
    private static final int LINE_WIDTH = 10, PAGE_LINES = 7;
    /**
     * Order is the town menu's: the row selected there is passed to enterLevel as the level
     * number, so PLACES[i] names level i.
     */
    private static final String[] PLACES = {"林氏厢房", "郭千房间", "葛氏厢房", "王小顺房间",
            "孙友财房间", "案发现场", "葛展飞房间", "林之平房间", "林鹏举房间", "包氏房间"};
    private static final String BROKE = "你的捕元已经用完，被取消了捕快资格。";
    private static final String NO_SAVE = "没有存储的进度。";
    private static final String NO_LEAD = "线索都已找到，不需要提示了。";
    private static final String HELP = "方向键：行走、选择\n确定键：调查、选择、翻页\n左软键：菜单\n右软键：返回";

    /**
     * Used only to shut the application down from the title.
     */
    private final Main midlet;
    /**
     * Cleared only by the title's exit entry; the loop then stops after its current sleep.
     */
    private boolean running = true;
    /**
     * Code of the direction key held down, or 0.
     */
    private int heldKey;
    /**
     * Passed to moveSprite on every step, so one instance serves all moves; built with layer index
     * 0.
     */
    private final TargetCell step = new TargetCell(0);
    /**
     * The screen behind any menu or text: LOGO, LOGO1, TITLE, TOWN or LEVEL.
     */
    int screen = LOGO;
    /**
     * NONE, TEXT, MENU or GRID; keyPressed checks it before screen, so outside the logo screens an
     * overlay takes every key.
     */
    int overlay = NONE;
    /**
     * One of NEXT_LINE, PICK, BACK, END or QUESTION, set by show and read by closeText.
     */
    private int afterText;
    /**
     * Shared text box; Emulator reads its text and pageCount.
     */
    final PagedTextView text;
    /**
     * Filled by setOptions with suspects or clues before overlay becomes GRID.
     */
    final OptionGrid grid;
    /**
     * Portrait of the game's own messages.
     */
    private final ImageDescriptor note;
    /**
     * Its items carry no handler; FIRE on the town map reads town.current().selected instead.
     */
    private final TextBox placesBox;
    /**
     * A cursor apart from the menu cursor, so opening the in-game menu leaves the town's selection
     * where it was.
     */
    private final CursorController town = new CursorController();
    /**
     * Stack of open menus; open resets it to a single root menu.
     */
    final CursorController cursor = new CursorController();
    /**
     * The menu at the bottom of the cursor's stack.
     */
    private TextBox root;
    /**
     * The suspect being questioned.
     */
    private Suspect suspect;
    /**
     * The script playing, or null; answer is the name its open question wants.
     */
    DialogueScript script;
    /**
     * Index into DialogueScript.scripts; 0, 5 and 9 are drawn over the court image and handled
     * apart in endScript.
     */
    private int scriptIndex;
    private String answer;
    /**
     * Line position at which script 0 ends early, or -1.
     */
    private int stopAt = -1;

    /**
     * All widgets are built before the loop thread starts, so tick and paint never see them unset.
     */
    public GameCanvas(Main midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        Font small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        text = new PagedTextView(Images.board, new Point(30, 8), small, new Point(),
                new Viewport(new Point(36, 104), new Size(168, 128)), new Point(8, 8));
        text.setPageImage(Images.arrow, new Point(152, 114));
        text.setLayout(PAGE_LINES, PAGE_LINES);
        grid = new OptionGrid(Images.board, new Point(8, 64), small, new Point(),
                new Viewport(new Point(36, 72), new Size(168, 128)), new Point(100, 44), new Point(8, 8));
        grid.setLayout(4, 1);
        note = new ImageDescriptor(Images.head, new Point(), new Size(16, 16));
        placesBox = new TextBox(Images.board, PLACES.length, 5, small);
        for (int i = 0; i < PLACES.length; i++) {
            placesBox.addItem(new NamedHandler(PLACES[i], null));
        }
        // Uses the same position and text offset as the game's other menus, from GameState.
        placesBox.setPosition(GameState.menuPosition);
        placesBox.setTextOffset(GameState.menuTextOffset);
        new Thread(this).start();
    }

    /**
     * An interrupt only cuts one sleep short; the loop ends only when running turns false.
     */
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
        // Walking happens only in a level with nothing in front; a held key keeps stepping every
        // tick until keyReleased clears heldKey.
        if (heldKey != 0 && screen == LEVEL && overlay == NONE) {
            walk(getGameAction(heldKey));
        }
        repaint();
    }

    /**
     * A held direction key steps the player; pushing outward from the map's edge leaves the level.
     */
    private void walk(int action) {
        // Maps the game action to moveSprite's direction code: UP 0, DOWN 1, LEFT 2, anything else
        // 3.
        byte direction = (byte) (action == UP ? 0 : action == DOWN ? 1 : action == LEFT ? 2 : 3);
        Point at = GameState.player.coordInMap;
        // Layer 0 gives the level's size in cells.
        MapLoader ground = GameState.scene.mapView.getLayer(0);
        // Example: on a 20-row map, holding DOWN at y = 19 leaves for the town instead of
        // stepping.
        if (direction == 0 && at.y == 0 || direction == 1 && at.y == ground.rows - 1
                || direction == 2 && at.x == 0 || direction == 3 && at.x == ground.columns - 1) {
            toTown();
        } else {
            // Moves the sprite named Ding one step; step receives the move's target cell.
            GameState.scene.mapView.moveSprite("Ding", direction, (byte) 0, step);
        }
    }

    protected final synchronized void keyReleased(int keyCode) {
        // Only releasing the held key stops walking; releasing any other key changes nothing.
        if (keyCode == heldKey) {
            heldKey = 0;
        }
    }

    protected final synchronized void keyPressed(int keyCode) {
        // The soft keys have no game action.
        int action = keyCode == LEFT_SOFT || keyCode == RIGHT_SOFT ? 0 : getGameAction(keyCode);
        // Only direction keys are remembered for walking, and the last one pressed wins.
        if (action == UP || action == DOWN || action == LEFT || action == RIGHT) {
            heldKey = keyCode;
        }
        if (screen == LOGO) {
            screen = LOGO1;
        } else if (screen == LOGO1) {
            toTitle();
        } else if (overlay == TEXT) {
            // FIRE turns the page; when nextPage reports no further page, the box closes into
            // afterText.
            if (action == FIRE && !text.nextPage()) {
                closeText();
            }
        } else if (overlay == MENU) {
            menuKey(keyCode, action);
        } else if (overlay == GRID) {
            gridKey(keyCode, action);
        } else if (screen == TITLE) {
            titleKey(action);
        } else if (keyCode == LEFT_SOFT) {
            open(GameState.mainMenu);
        } else if (screen == TOWN) {
            if (action == UP) {
                town.movePrevious();
            } else if (action == DOWN) {
                town.moveNext();
            } else if (action == FIRE) {
                // The selected row of the places menu is the level number.
                enterLevel(town.current().selected);
            }
        } else if (screen == LEVEL && action == FIRE) {
            examine();
        }
    }

    /**
     * FIRE in a level: what the player faces.
     */
    private void examine() {
        // When findFacingObject reports false nothing happens; otherwise targetObject holds what
        // was faced.
        if (!GameState.findFacingObject()) {
            return;
        }
        Placeable faced = GameState.targetObject;
        if (faced instanceof Suspect) {
            suspect = (Suspect) faced;
            // Suspects already marked found are not added to the board again.
            if (!suspect.found) {
                GameState.clueBoard.addSuspect(suspect);
            }
            // Opened as root; menuKey later treats root == questionMenu as meaning this suspect is
            // being questioned.
            open(GameState.questionMenu);
        } else if (faced.getItem() != null) {
            // A clue, or the victim.
            show(faced.getItem().description, faced.getItem().portrait, BACK);
        }
    }

    /**
     * Selector entries: 0 new game, 1 continue, 2 mute toggle, 3 exit.
     */
    private void titleKey(int action) {
        if (action == LEFT) {
            Selector.previous();
        } else if (action == RIGHT) {
            Selector.next();
        } else if (action == FIRE) {
            if (Selector.selected == 0) {
                // A new game rebuilds every table and then plays script 0 over the court image.
                setUp();
                play(0);
            } else if (Selector.selected == 1) {
                load();
            } else if (Selector.selected == 2) {
                MusicPlayer.toggleMute();
            } else if (Selector.selected == 3) {
                // Stops the loop before the MIDlet is destroyed.
                running = false;
                midlet.destroyApp(true);
                midlet.notifyDestroyed();
            }
        }
    }

    private void menuKey(int keyCode, int action) {
        if (action == UP) {
            cursor.movePrevious();
        } else if (action == DOWN) {
            cursor.moveNext();
        } else if (keyCode == RIGHT_SOFT) {
            // Right soft closes the top menu. At the root closeTop fails, and play resumes only
            // when no script is running, so script 0's yes/no menu stays open.
            if (!cursor.closeTop() && script == null) {
                resume();
            }
        } else if (action == FIRE && !cursor.activate()) {
            TextBox box = cursor.current();
            if (box == GameState.questionMenu) {
                // 询问 or 威吓.
                ask(box.getSelected().key, box.selected == 1);
            } else if (box == GameState.askMenu) {
                // The witnesses (but the one questioned), or the evidence.
                if (box.selected == 1) {
                    grid.setOptions(GameState.clueBoard.clues, -1);
                } else if (root == GameState.questionMenu) {
                    grid.setOptions(GameState.clueBoard.suspects, Suspect.indexByName(suspect.name));
                } else {
                    grid.setOptions(GameState.clueBoard.suspects, -1);
                }
                overlay = GRID;
            } else if (box == GameState.mainMenu) {
                // Leaf entries of the main menu: 2 is the log of resolved key clues; any other
                // leaf goes back to the title.
                if (box.selected == 2) {
                    show(log(), note, BACK);
                } else {
                    toTitle();
                }
            } else if (box == GameState.systemMenu) {
                if (box.selected == 0) {
                    show(SaveData.saveGame(GameState.scene) ? "进度已存储。" : "进度存储失败。", note, BACK);
                } else if (box.selected == 1) {
                    // Without a store, the game in progress stays untouched and only a message
                    // shows.
                    if (saved()) {
                        load();
                    } else {
                        show(NO_SAVE, note, BACK);
                    }
                } else {
                    show(HELP, note, BACK);
                }
            } else if (box == GameState.hintMenu) {
                // Entry 1 offers a paid hint through the yes/no menu; any other entry grants 1000
                // once per checkpoint, as SaveData records.
                if (box.selected == 1) {
                    open(GameState.yesNoMenu);
                } else if (SaveData.hasBonus(Progress.checkpoint)) {
                    show("本章的捕元已经兑换过了。", note, BACK);
                } else {
                    SaveData.addBonus(Progress.checkpoint);
                    GameState.statusPanel.add1000();
                    show("兑换了1000捕元。", note, BACK);
                }
            } else if (script == null) {
                // 攻略提示's yes or no.
                String hint = hint();
                // Any answer but 1 buys a hint: 1000 is taken only when a hint exists, and
                // reaching zero shows the loss instead of the hint.
                if (box.selected == 1) {
                    resume();
                } else if (hint == null) {
                    show(NO_LEAD, note, BACK);
                } else {
                    GameState.statusPanel.subtract1000();
                    if (!broke()) {
                        show(hint, note, BACK);
                    }
                }
            } else {
                // Script 0 asks whether the rules should be told: they are its next two lines.
                if (box.selected == 0) {
                    // Entry 0 plays the next two lines and then ends the script at stopAt; any
                    // other entry skips those two lines and plays on. Example: at linePos 6,
                    // stopAt becomes 8.
                    stopAt = script.linePos + 2;
                } else {
                    script.nextLine();
                    script.nextLine();
                }
                nextLine();
            }
        }
    }

    private void gridKey(int keyCode, int action) {
        if (action == LEFT) {
            grid.selectPrevious();
        } else if (action == RIGHT) {
            grid.selectNext();
        } else if (action == FIRE && script == null && root != GameState.questionMenu) {
            // Only browsed.
            overlay = MENU;
        } else if (action == FIRE && grid.getSelected() != null) {
            // While questioning, the picked profile's name presses the suspect, which costs 100
            // when it leads nowhere.
            if (script == null) {
                overlay = MENU;
                ask(grid.getSelected().name, true);
            } else if (grid.getSelected().name.equals(answer)) {
                nextLine();
            } else {
                if (scriptIndex == 9) {
                    GameState.statusPanel.deduct500Fine();
                } else {
                    GameState.statusPanel.deduct500();
                }
                broke();
            }
        } else if (keyCode == RIGHT_SOFT && script == null) {
            overlay = MENU;
        } else if (keyCode == RIGHT_SOFT) {
            // Leaves the script unfinished; it starts again from its first line.
            script.reset();
            script = null;
            // back rather than resume, so resume's checks do not start a court script straight
            // after it was left.
            back();
        }
    }

    /**
     * Makes menu the only entry on the cursor's stack and the root, hiding any text or grid.
     */
    private void open(TextBox menu) {
        cursor.resetCursor(menu);
        root = menu;
        overlay = MENU;
    }

    /**
     * Asks the questioned suspect with a word: 询问, 威吓 or a profile's name. Pressing him (威吓 or a
     * name) for nothing costs 100; a new lead pays 500.
     */
    private void ask(String word, boolean pressing) {
        // known is taken before getText, because the reward check below compares it with resolved
        // as it stands afterwards.
        Clue clue = suspect.respond(word);
        boolean known = clue.resolved;
        String reply = clue.getText();
        // No text: the suspect's own script plays if it has not finished; once it has, the
        // placeholder clue's text is shown.
        if (reply == null) {
            int index = DialogueScript.indexOfSpeaker(suspect.name);
            if (!DialogueScript.scripts[index].finished) {
                play(index);
                return;
            }
            reply = Clue.placeholderClue.getText();
        }
        // Pressing costs 100 when it finds nothing: the placeholder, or a clue still unresolved
        // after asking.
        if (pressing && (clue == Clue.placeholderClue || !clue.resolved)) {
            GameState.statusPanel.subtract100();
            if (broke()) {
                return;
            }
        }
        // Only a key clue resolved by this very question pays 500. Example: a name that resolves
        // an unknown key clue costs nothing and adds 500.
        for (int i = 0; i < Clue.keyClues.length; i++) {
            if (Clue.keyClues[i] == clue && !known && clue.resolved) {
                GameState.statusPanel.add500();
            }
        }
        // QUESTION returns to the menu stack once the reply is closed.
        show(reply, suspect.portrait, QUESTION);
    }

    /**
     * The texts of the key clues resolved, a line each.
     */
    private static String log() {
        StringBuffer lines = new StringBuffer();
        for (int i = 0; i < Clue.keyClues.length; i++) {
            if (Clue.keyClues[i].resolved) {
                lines.append(Clue.keyClues[i].getText()).append('\n');
            }
        }
        // Empty when no key clue is resolved.
        return lines.toString();
    }

    /**
     * Names the suspect and the word that lead to the first key clue not yet resolved, or null.
     */
    private static String hint() {
        // Key clues are tried in array order; the first unresolved one that a suspect's reactions
        // lead to is named, with the keyword at the same index.
        for (int i = 0; i < Clue.keyClues.length; i++) {
            if (Clue.keyClues[i].resolved) {
                continue;
            }
            for (int j = 0; j < Suspect.suspects.length; j++) {
                Suspect s = Suspect.suspects[j];
                // reactions and keywords are parallel arrays; a suspect with null reactions is
                // skipped.
                for (int k = 0; s.reactions != null && k < s.reactions.length; k++) {
                    if (s.reactions[k] == Clue.keyClues[i]) {
                        return "攻略提示：向" + s.name + "「" + s.keywords[k] + "」。";
                    }
                }
            }
        }
        return null;
    }

    /**
     * Whether the game's record store is there to load, checked before the set-up clears the game.
     */
    private static boolean saved() {
        // listRecordStores returns null when the MIDlet owns no stores, hence the null check.
        String[] stores = RecordStore.listRecordStores();
        for (int i = 0; stores != null && i < stores.length; i++) {
            if (stores[i].equals("DetectiveDing2")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Continues the saved game: in its level, or on the town map.
     */
    private void load() {
        // setUp runs first so that loadGame fills freshly built objects.
        setUp();
        if (!SaveData.loadGame(GameState.scene)) {
            // The title's continue: the set-up has cleared the game, its message shows over the title.
            toTitle();
            show(NO_SAVE, note, END);
        } else if (Progress.stage == 0) {
            screen = LEVEL;
            resume();
        } else {
            toTown();
        }
    }

    /**
     * Abandons any running script, resetting it so it starts again from its first line.
     */
    void toTitle() {
        screen = TITLE;
        overlay = NONE;
        if (script != null) {
            script.reset();
            script = null;
        }
        MusicPlayer.play("menu");
    }

    private void toTown() {
        screen = TOWN;
        // Stage 1 marks the town map for saving.
        Progress.stage = 1;
        resume();
    }

    private void enterLevel(int level) {
        GameState.scene.enterLevel((byte) level, (byte) 0);
        // Level and stage are recorded for SaveData.
        Progress.level = level;
        Progress.stage = 0;
        screen = LEVEL;
        resume();
    }

    /**
     * Back in a level or on the town map: the court sits once its clues are resolved.
     */
    private void resume() {
        back();
        // Script 5 is tried before script 9, and each plays once; tryResolve runs only while its
        // script is unfinished, because && short-circuits.
        if (!DialogueScript.scripts[5].finished && Clue.emptyClueTwo.tryResolve()) {
            play(5);
        } else if (!DialogueScript.scripts[9].finished && Clue.emptyClueOne.tryResolve()) {
            play(9);
        }
    }

    private void back() {
        overlay = NONE;
        MusicPlayer.play("game");
    }

    /**
     * Wraps s to LINE_WIDTH, shows portrait beside it, and records what closing the box leads to.
     */
    private void show(String s, ImageDescriptor portrait, int after) {
        text.setText(s, LINE_WIDTH);
        text.overlay = portrait;
        afterText = after;
        overlay = TEXT;
    }

    private void closeText() {
        if (afterText == NEXT_LINE) {
            nextLine();
        } else if (afterText == PICK) {
            // The question's flag says where its answer is: the witnesses or the evidence.
            grid.setOptions(script.nextFlag() ? GameState.clueBoard.suspects
                    : GameState.clueBoard.clues, -1);
            overlay = GRID;
        } else if (afterText == END) {
            toTitle();
        } else if (afterText == QUESTION) {
            // Back to the menu stack as it was, so more questions can be asked.
            overlay = MENU;
        } else {
            resume();
        }
    }

    /**
     * With no money left the game is lost.
     */
    private boolean broke() {
        // Zero or less counts as broke; the END text takes the player to the title once closed.
        if (GameState.statusPanel.money > 0) {
            return false;
        }
        show(BROKE, note, END);
        return true;
    }

    void play(int index) {
        script = DialogueScript.scripts[index];
        scriptIndex = index;
        // Cleared so an early stop set for one script never cuts another short.
        stopAt = -1;
        MusicPlayer.play("fight");
        nextLine();
    }

    /**
     * Shows the script's next line: a speaker's line, script 0's yes/no question, or a question
     * whose answer is picked from the board.
     */
    private void nextLine() {
        // Ends at stopAt without reading further, or when the script has no more lines.
        Object[] line = script.linePos == stopAt ? null : script.nextLine();
        if (line == null) {
            endScript();
            return;
        }
        // line[0] is a speaker code: 0 or more indexes DialogueScript.characters, negative marks a
        // question.
        int code = ((Integer) line[0]).intValue();
        if (code >= 0) {
            show((String) line[1], DialogueScript.characters[code].portrait, NEXT_LINE);
        } else if (line[1] == null) {
            open(GameState.yesNoMenu);
        } else {
            // Any other question is shown with character 17's portrait; the line after it holds
            // the expected answer and is read at once, so it is never shown.
            show((String) line[1], DialogueScript.characters[17].portrait, PICK);
            answer = (String) script.nextLine()[1];
        }
    }

    private void endScript() {
        // Marked finished before the reset, so neither ask nor resume plays it again.
        script.finished = true;
        script.reset();
        script = null;
        // Script 5 raises the checkpoint to 1; script 9 sets 2, pays 2000 and returns to the
        // title.
        if (scriptIndex == 5) {
            Progress.checkpoint = 1;
        }
        if (scriptIndex == 0 || scriptIndex == 5) {
            // The town map: levels are entered afresh, so 葛展飞 is gone after the trial.
            toTown();
        } else if (scriptIndex == 9) {
            GameState.statusPanel.add2000();
            Progress.checkpoint = 2;
            toTitle();
        } else {
            // Every other script pays 1000 on completion.
            GameState.statusPanel.add1000();
            resume();
        }
    }

    /**
     * The fresh-game set-up; loading a save runs it too.
     */
    private void setUp() {
        // Recreates all static game tables, so nothing of an earlier game survives a new one or a
        // load.
        Evidence.initClues();
        Clue.initClues();
        Suspect.initAll();
        DialogueScript.initialize();
        Clue.linkClues();
        Furniture.initTypes();
        GameState.clueBoard = new ItemRegistry(12, 12);
        GameState.statusPanel = new StatusPanel();
        new GameScreen(GameState.player);
        Progress.stage = 0;
        Progress.level = 0;
        Progress.checkpoint = 0;
        // Puts the town cursor back on the places list.
        town.resetCursor(placesBox);
    }

    protected final synchronized void paint(Graphics g) {
        // Every paint starts from the whole canvas.
        g.setClip(0, 0, getWidth(), getHeight());
        if (screen == LOGO) {
            g.drawImage(Images.logo.image, 0, 0, TOP_LEFT);
        } else if (screen == LOGO1) {
            g.drawImage(Images.logo1.image, 0, 0, TOP_LEFT);
        } else if (script != null && (scriptIndex == 0 || scriptIndex == 5 || scriptIndex == 9)) {
            // The court.
            g.drawImage(Images.gov.image, 0, 0, TOP_LEFT);
        } else if (screen == TITLE) {
            Selector.paint(g);
        } else if (screen == TOWN) {
            g.drawImage(Images.map.image, 0, 0, TOP_LEFT);
            placesBox.paint(g);
        } else if (screen == LEVEL) {
            GameState.scene.paintMap(g);
            // Clip restored between the map and the status panel.
            g.setClip(0, 0, getWidth(), getHeight());
            GameState.statusPanel.paint(g);
        }
        // ImageDescriptor.draw leaves the clip narrowed.
        g.setClip(0, 0, getWidth(), getHeight());
        // Overlays are drawn last, on top of the screen.
        if (overlay == TEXT) {
            text.paint(g);
        } else if (overlay == MENU) {
            cursor.paint(g);
        } else if (overlay == GRID) {
            grid.paint(g);
        }
    }
}
