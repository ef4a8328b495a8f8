/*
 * Saves progress in the MIDP record store. saveGame packs found clues and suspects, resolved key
 * clues, finished scripts, money, progress counters and the player's cell and direction into a
 * 16-byte record, and loadGame unpacks the same layout and puts the player back on the map. Two
 * one-byte records hold unlock and bonus bits, which are ORed with the stored byte on each add.
 * All three stores share the static recordId, which starts at 1 and is replaced whenever a store
 * is created here. The static block opens only stores that already exist, leaving a field null
 * when that fails.
 */
import javax.microedition.rms.RecordStore;

public final class SaveData {

    private static RecordStore mainStore;
    private static RecordStore settingsStore;
    private static RecordStore bonusStore;
    private static int recordId = 1;

    static {
        try {
            mainStore =
                    RecordStore.openRecordStore("DetectiveDing2", false);
        } catch (Exception ignored) {
        }
        try {
            settingsStore =
                    RecordStore.openRecordStore("DetectiveDing2M", false);
        } catch (Exception ignored) {
        }
        try {
            bonusStore =
                    RecordStore.openRecordStore("DetectiveDing2B", false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Falls back to creating the store when it cannot be opened as an existing one.
     */
    private static void openMainStore() {
        try {
            mainStore = RecordStore.openRecordStore("DetectiveDing2",
                    false);
        } catch (Exception e) {
            createMainStore();
        }
    }

    private static void createMainStore() {

        // The new record is all zeros, so byte 0 stays 0 until saveGame writes 1 there.
        byte[] save = new byte[16];

        try {
            mainStore =
                    RecordStore.openRecordStore("DetectiveDing2", true);

            recordId = mainStore.addRecord(save, 0, save.length);
        } catch (Exception ignored) {
        }
    }

    public static final boolean saveGame(GameScreen scene) {
        // Flags 0-11 are clues and 12-23 are suspects, so each array holds at most 12
        // entries.
        int[] saveFlag = new int[24];
        byte[] save = new byte[16];

        for (int i = 0; i < GameState.clueBoard.clues.length; i++) {
            if (GameState.clueBoard.clues[i] == null) {
                saveFlag[i] = 0;
            } else {
                saveFlag[i] = 1;
            }
        }
        for (int i = 0; i < GameState.clueBoard.suspects.length; i++) {
            if (GameState.clueBoard.suspects[i] == null) {
                saveFlag[i + 12] = 0;
            } else {
                saveFlag[i + 12] = 1;
            }
        }

        // each flag takes one bit
        save[1] = (byte) (saveFlag[0] + saveFlag[1] * 2 + saveFlag[2] * 4 +
                saveFlag[3] * 8 + saveFlag[4] * 16 + saveFlag[5] * 32 +
                saveFlag[6] * 64 + saveFlag[7] * 128);
        // Byte 2 holds clue flags 8 to 11 in its low bits and suspect flags 12 to 15 in its high
        // bits, e.g. clue 8 and suspect 12 found give 1 + 16 = 17.
        save[2] = (byte) (saveFlag[8] + saveFlag[9] * 2 + saveFlag[10] * 4 +
                saveFlag[11] * 8 + saveFlag[12] * 16 + saveFlag[13] * 32 +
                saveFlag[14] * 64 + saveFlag[15] * 128);
        // A set top bit adds 128, which the byte cast stores as -128 with the same bits; loadGame
        // reads each bit with shift and mask, so the sign does not matter.
        save[3] = (byte) (saveFlag[16] + saveFlag[17] * 2 + saveFlag[18] * 4 +
                saveFlag[19] * 8 + saveFlag[20] * 16 + saveFlag[21] * 32 +
                saveFlag[22] * 64 + saveFlag[23] * 128);

        // saveFlag is reused here: six key-clue flags go into each of bytes 4 to 6, so only the
        // first 18 reach the record.
        for (int i = 0; i < Clue.keyClues.length; i++) {
            saveFlag[i] = Clue.keyClues[i].resolved ? 1 : 0;
        }

        save[4] = (byte) (saveFlag[0] + saveFlag[1] * 2 + saveFlag[2] * 4 +
                saveFlag[3] * 8 + saveFlag[4] * 16 + saveFlag[5] * 32);
        save[5] = (byte) (saveFlag[6] + saveFlag[7] * 2 + saveFlag[8] * 4 +
                saveFlag[9] * 8 + saveFlag[10] * 16 + saveFlag[11] * 32);
        save[6] = (byte) (saveFlag[12] + saveFlag[13] * 2 + saveFlag[14] * 4 +
                saveFlag[15] * 8 + saveFlag[16] * 16 + saveFlag[17] * 32);

        // saveFlag is reused again for scripts, five per byte in bytes 7 and 8, so ten script
        // flags are kept.
        for (int i = 0; i < DialogueScript.scripts.length; i++) {
            saveFlag[i] = DialogueScript.scripts[i].finished ? 1 : 0;
        }

        save[7] = (byte) (saveFlag[0] + saveFlag[1] * 2 + saveFlag[2] * 4 +
                saveFlag[3] * 8 + saveFlag[4] * 16);
        save[8] = (byte) (saveFlag[5] + saveFlag[6] * 2 + saveFlag[7] * 4 +
                saveFlag[8] * 8 + saveFlag[9] * 16);
        // Saved in hundreds: 1250 becomes 12 and loads back as 1200. loadGame reads the byte
        // unsigned, so up to 25500 comes back whole.
        save[9] = (byte) (GameState.statusPanel.money / 100);

        // Bytes 10 to 15 hold stage, the player's cell x and y, direction, level and checkpoint,
        // each cut to one byte.
        save[10] = (byte) Progress.stage;

        save[11] = (byte) (GameState.player.getCoordInMap().x);
        save[12] = (byte) (GameState.player.getCoordInMap().y);
        save[13] = (byte) GameState.player.moveDirection;

        save[14] =(byte) Progress.level;
        save[15] =(byte)Progress.checkpoint;

        save[0] = 1;
        // The store is opened, or created, at this point, so a save still works when the static
        // block found no store.
        openMainStore();
        try {
            mainStore.setRecord(recordId, save, 0, save.length);
            return true;
        } catch (Exception e) {
            System.out.println("save game wrong:\t" + e.getMessage());
            return false;
        }
    }

    public static final boolean loadGame(GameScreen scene) {
        int[] saveFlag = new int[24];
        byte[] save = new byte[16];
        try {
            // Any exception, including one from a store that never opened, returns false before
            // any game state changes.
            mainStore.getRecord(recordId, save, 0);
        } catch (Exception e) {
            return false;
        }
        // The shift keeps bits 0 to 7 intact even for a negative byte, so each flag comes back as
        // saved.
        for (int i = 0; i < 8; i++) {
            if (((save[1] >> i) & 1) == 0) {
                saveFlag[i] = 0;
            } else {
                saveFlag[i] = 1;
            }
        }
        for (int i = 0; i < 8; i++) {
            if (((save[2] >> i) & 1) == 0) {
                saveFlag[i + 8] = 0;
            } else {
                saveFlag[i + 8] = 1;
            }
        }
        for (int i = 0; i < 8; i++) {
            if (((save[3] >> i) & 1) == 0) {
                saveFlag[i + 16] = 0;
            } else {
                saveFlag[i + 16] = 1;
            }
        }
        // Clears every found flag first, so addClue and addSuspect set only the saved ones.
        for (int i = 0; i < GameState.clueBoard.clues.length; i++) {
            Evidence.clues[i].found = false;
            Suspect.suspects[i].found = false;
        }

        for (int i = 0; i < GameState.clueBoard.clues.length; i++) {
            if (saveFlag[i] == 0) {
                GameState.clueBoard.clues[i] = null;
            } else {
                GameState.clueBoard.addClue(Evidence.clues[i]);
            }
        }
        for (int i = 0; i < GameState.clueBoard.suspects.length; i++) {
            if (saveFlag[i + 12] == 0) {
                GameState.clueBoard.suspects[i] = null;
            } else {
                GameState.clueBoard.addSuspect(Suspect.suspects[i]);
            }
        }

        // Key-clue flags come back from the low six bits of bytes 4 to 6, in the order saveGame
        // packed them.
        for (int i = 0; i < 6; i++) {
            if (((save[4] >> i) & 1) == 0) {
                saveFlag[i] = 0;
            } else {
                saveFlag[i] = 1;
            }
        }
        for (int i = 0; i < 6; i++) {
            if (((save[5] >> i) & 1) == 0) {
                saveFlag[i + 6] = 0;
            } else {
                saveFlag[i + 6] = 1;
            }
        }
        for (int i = 0; i < 6; i++) {
            if (((save[6] >> i) & 1) == 0) {
                saveFlag[i + 12] = 0;
            } else {
                saveFlag[i + 12] = 1;
            }
        }
        for (int i = 0; i < Clue.keyClues.length; i++) {
            Clue.keyClues[i].resolved =
                    saveFlag[i] != 0;
        }

        for (int i = 0; i < 5; i++) {
            if (((save[7] >> i) & 1) == 0) {
                saveFlag[i] = 0;
            } else {
                saveFlag[i] = 1;
            }
        }
        for (int i = 0; i < 5; i++) {
            if (((save[8] >> i) & 1) == 0) {
                saveFlag[i + 5] = 0;
            } else {
                saveFlag[i + 5] = 1;
            }
        }

        for (int i = 0; i < DialogueScript.scripts.length; i++) {
            DialogueScript.scripts[i].finished = saveFlag[i] != 0;
        }

        GameState.statusPanel.money = (save[9] & 0xFF) * 100;
        // Stage and checkpoint are read as signed bytes, so only values 0 to 127 come back
        // unchanged.
        Progress.stage = save[10];
        Progress.checkpoint = save[15];
        // Level and position are restored only at stage 0.
        if (Progress.stage == 0) {
            Progress.level = save[14];
            // enterLevel with entry 0 first puts the camera at the level's default point, and the
            // next lines overwrite that with the saved cell; the pixel is the cell times 16, e.g.
            // cell (7, 14) at (112, 224).
            scene.enterLevel((byte) Progress.level, (byte) 0);
            scene.camera.setCoordInMap(new Point(save[11], save[12]));
            scene.camera.setPixelOnScreen(new Point(save[11] * 16, save[12] * 16));
            scene.camera.moveDirection = save[13];
        }
        return true;
    }

    public static final boolean addUnlock(int type) {
        byte[] save = new byte[1];
        // Each type sets one bit: 3 gives 1, 4 gives 2, 6 gives 4, 7 gives 8, and every other type
        // gives 16.
        if (type == 3) {
            save[0]++;
        } else if (type == 4) {
            save[0] = (byte) (save[0] + 2);
        } else if (type == 6) {
            save[0] = (byte) (save[0] + 4);
        } else if (type == 7) {
            save[0] = (byte) (save[0] + 8);
        } else {
            save[0] = (byte) (save[0] + 16);
        }
        try {
            // A missing store is created with a single zero-byte record, and recordId takes that
            // record's id.
            settingsStore = RecordStore.openRecordStore("DetectiveDing2M", false);
        } catch (Exception e) {
            byte[] save2 = new byte[1];
            try {
                settingsStore = RecordStore.openRecordStore("DetectiveDing2M", true);
                recordId = settingsStore.addRecord(save2, 0, save2.length);
            } catch (Exception ignored) {

            }
        }

        try {
            // Earlier unlocks are kept.
            save[0] = (byte) (save[0] | settingsStore.getRecord(recordId)[0]);
            settingsStore.setRecord(recordId, save, 0, save.length);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final boolean isUnlocked(int type) {
        byte save[] = new byte[1];
        try {
            settingsStore.getRecord(recordId, save, 0);
        } catch (Exception e) {
            return false;
        }
        byte value = save[0];
        // Each test picks out one bit with a modulus, e.g. a stored 5 (1 + 4) unlocks types 3 and
        // 6 but not 4 or 7; type 8 needs 16 or more.
        if ((type == 3 && value % 2 == 1)
                || (type == 4 && value % 4 >= 2)
                || (type == 6 && value % 8 >= 4)
                || (type == 7 && value % 16 >= 8)
                || (type == 8 && value >= 16)) {
            return true;
        }
        return false;
    }

    public static final boolean addBonus(int type) {
        byte[] save = new byte[1];
        int i = 1;
        // i becomes 2 to the power of type, so type 3 gives 8.
        for (int j = 0; j < type; j++) {
            i = i * 2;
        }
        // save starts at zero, so before the merge it holds just that power; type 7 gives 128,
        // which the byte stores as -128.
        save[0] += i;
        try {
            bonusStore = RecordStore.openRecordStore("DetectiveDing2B", false);
        } catch (Exception e) {
            byte[] save2 = new byte[1];
            try {
                bonusStore = RecordStore.openRecordStore("DetectiveDing2B", true);
                recordId = bonusStore.addRecord(save2, 0, save2.length);
            } catch (Exception ignored) {

            }
        }

        try {
            // Earlier bonuses are kept.
            save[0] = (byte) (save[0] | bonusStore.getRecord(recordId)[0]);
            bonusStore.setRecord(recordId, save, 0, save.length);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static final boolean hasBonus(int type) {
        byte save[] = new byte[1];
        try {
            bonusStore.getRecord(recordId, save, 0);
        } catch (Exception e) {
            return false;
        }
        // Read unsigned, so type 7's bit counts.
        int value = save[0] & 0xFF;
        int i = 1;
        for (int j = 0; j < type; j++) {
            i = i * 2;
        }
        // True when the unsigned stored byte is at least 2 to the power of type, e.g. a stored 8
        // gives true for types 0 to 3 and false for type 4.
        if (value >= i) {
            return true;
        }
        return false;
    }
}
