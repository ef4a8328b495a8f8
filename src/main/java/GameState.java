import javax.microedition.lcdui.Font;

/**
 * Flags and short representations of frequently-accessed program data.
 */
public final class GameState {

    /**
     * Where initMenus puts the menus, and their text within them.
     */
    public static final Point menuPosition = new Point(36, 31);
    public static final Point yesNoPosition = new Point(36, 57);
    public static final Point menuTextOffset = new Point(25, 25);
    /**
     * This sprite is the character whose position and direction findFacingObject uses.
     */
    public static MovingSprite player;
    /**
     * Represents a Placeable that the character is looking at.
     */
    public static Placeable targetObject;
    /**
     * Points to the current scene the character is in.
     */
    public static GameScreen scene;
    /**
     * Menu item containing options for questioning suspects.
     */
    public static TextBox questionMenu;
    /**
     * Menu item for choosing between witnesses and evidence.
     */
    public static TextBox askMenu;
    /**
     * Menu item containing the various items that can be shown to suspects.
     */
    public static TextBox evidenceMenu;
    public static TextBox examineMenu;
    /**
     * System menu (save, load, help).
     */
    public static TextBox systemMenu;
    /**
     * Hint menu.
     */
    public static TextBox hintMenu;
    /**
     * Menu with a yes and a no option.
     */
    public static TextBox yesNoMenu;
    /**
     * Root menu
     */
    public static TextBox mainMenu;
    public static ItemRegistry clueBoard;
    /**
     * Use to display amount of money collected.
     */
    public static StatusPanel statusPanel;

    static {
        // Runs once when GameState is first used; the sprite, panel and menus take their images
        // from Images at that point.
        player = new MovingSprite("Ding");
        player.setup(Images.ding, 0, new Size(16, 16), (byte) 2);
        player.animSpeed = 4;
        player.moveSpeed = 4;
        statusPanel = new StatusPanel();
        // 12 is also the number of clues Evidence.initClues creates.
        clueBoard = new ItemRegistry(12, 12);
        initMenus();
    }

    /**
     * Initializes the menus that can be displayed.
     */
    public static final void initMenus() {
        // Calling this again replaces every menu with a new, freshly filled instance. All menus
        // share one small system font.
        Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Where items are added below, the second argument equals their count, e.g. 5 for
        // mainMenu. evidenceMenu and examineMenu get 12 but no items here.
        questionMenu = new TextBox(Images.board, 3, 4, f);
        askMenu = new TextBox(Images.board, 2, 4, f);
        evidenceMenu = new TextBox(Images.board, 12, 4, f);
        examineMenu = new TextBox(Images.board, 12, 4, f);
        mainMenu = new TextBox(Images.board, 5, 5, f);
        systemMenu = new TextBox(Images.board, 3, 4, f);
        hintMenu = new TextBox(Images.board, 2, 4, f);
        yesNoMenu = new TextBox(Images.board, 2, 4, f);

        questionMenu.addItem(new NamedHandler("询问", null));
        questionMenu.addItem(new NamedHandler("威吓", null));
        // The second argument is the menu linked to the entry, or null.
        questionMenu.addItem(new NamedHandler("追问 >", askMenu));
        askMenu.addItem(new NamedHandler("证人 >", null));
        askMenu.addItem(new NamedHandler("证物 >", null));
        mainMenu.addItem(new NamedHandler("查看 >", askMenu));
        mainMenu.addItem(new NamedHandler("系统 >", systemMenu));
        mainMenu.addItem(new NamedHandler("日志", null));
        mainMenu.addItem(new NamedHandler("通关助手 >", hintMenu));
        mainMenu.addItem(new NamedHandler("回主菜单", null));
        systemMenu.addItem(new NamedHandler("存储进度", null));
        systemMenu.addItem(new NamedHandler("读取进度", null));
        systemMenu.addItem(new NamedHandler("帮助", null));
        hintMenu.addItem(new NamedHandler("兑换捕元", null));
        hintMenu.addItem(new NamedHandler("攻略提示", null));
        yesNoMenu.addItem(new NamedHandler("需要", null));
        yesNoMenu.addItem(new NamedHandler("不需要", null));
        questionMenu.setPosition(GameState.menuPosition);
        questionMenu.setTextOffset(GameState.menuTextOffset);
        askMenu.setPosition(GameState.menuPosition);
        askMenu.setTextOffset(GameState.menuTextOffset);
        evidenceMenu.setPosition(GameState.menuPosition);
        evidenceMenu.setTextOffset(GameState.menuTextOffset);
        examineMenu.setPosition(GameState.menuPosition);
        examineMenu.setTextOffset(GameState.menuTextOffset);
        mainMenu.setPosition(GameState.menuPosition);
        mainMenu.setTextOffset(GameState.menuTextOffset);
        systemMenu.setPosition(GameState.menuPosition);
        systemMenu.setTextOffset(GameState.menuTextOffset);
        hintMenu.setPosition(GameState.menuPosition);
        hintMenu.setTextOffset(GameState.menuTextOffset);
        // yesNoMenu alone is positioned by yesNoPosition rather than menuPosition.
        yesNoMenu.setPosition(GameState.yesNoPosition);
        yesNoMenu.setTextOffset(GameState.menuTextOffset);
    }

    /**
     * Set current scene.
     *
     * @param _scene - scene the character is in
     */
    public static final void setScene(GameScreen _scene) {
        scene = _scene;
    }

    /**
     * Checks to see if there is a Placeable in front of the character whose
     * sprite is specified by player. If there is one, targetObject is set
     * to it. A newly found clue or suspect item is rewarded and added to the
     * clue board.
     *
     * @return true - facing a Suspect, an object without item, or an object
     * holding a suspect or a clue not yet found; false - otherwise
     */
    public static final boolean findFacingObject() {
        // discard any previous target
        targetObject = null;

        // character's position in the map
        Point targCoord = player.getCoordInMap();

        byte _moveDirection = player.moveDirection;
        if (_moveDirection == 0) {
            // facing up
            targCoord.y--;
        } else if (_moveDirection == 1) {
            // facing down
            targCoord.y++;
        } else if (_moveDirection == 2) {
            // facing left
            targCoord.x--;
        } else if (_moveDirection == 3) {
            // facing right
            targCoord.x++;
        } else {
            // Any other direction leaves targCoord on the character's own cell, and that cell is
            // then searched.
            System.out.println("error in findFacingObject()");
        }

        // step through scene's placed objects to find one that matches the character's target position
        for (int i = 0; i < scene.placedCount; i++) {
            // Only the first placedCount entries are searched, and the first one at the target
            // cell decides the result.
            if (scene.placed[i].position.sameAs(targCoord)) {
                // found target
                targetObject = scene.placed[i];

                // Suspects are always reported, with no reward.
                if (targetObject instanceof Suspect) {
                    return true;
                }

                // An object holding nothing still counts as something being faced.
                if (targetObject.getItem() == null) {
                    return true;
                }
                // An unfound clue earns 200 and is added to the clue board.
                if (targetObject.getItem() instanceof Evidence && !((Evidence) targetObject.getItem()).found) {
                    statusPanel.add200();
                    clueBoard.addClue((Evidence) scene.placed[i].getItem());
                    return true;
                }

                if (targetObject.getItem() instanceof Suspect) {
                    // A held suspect not yet found earns 200 and is added as a witness; one already
                    // found is reported with no reward.
                    if (!((Suspect) targetObject.getItem()).found) {
                        statusPanel.add200();
                        clueBoard.addSuspect((Suspect) targetObject.getItem());
                    }
                    return true;
                }

                // Any other item, including an already-found clue, returns false, but targetObject
                // stays set.
                return false;
            }
        }
        // no target found
        return false;
    }
}
