/*
 * Loads and draws a level made of two tile layers and puts that level's suspects and furniture on
 * it. The constructor registers the scene with GameState and builds the code-to-image tables and
 * tile data for both layers. enterLevel then loads the layer files, chooses the layer-1 variant
 * from story flags and sets the camera at an entry point. On its first call only, it adds the
 * camera sprite to mapView. It ends with placeForLevel, which scans the newly loaded layer 1 for
 * marker codes and records each item's position in placed.
 */
import javax.microedition.lcdui.Graphics;

public final class GameScreen {
    /**
     * Every tile image below is a 16 by 16 cut, and entry points use the same 16 pixels per cell,
     * e.g. cell (7, 14) at pixel (112, 224).
     */
    public static final Size cellSize = new Size(16, 16);
    public MapView mapView;
    public MovingSprite camera;
    /**
     * placeForLevel fills this through placeItem, and placedCount is both the next free slot and
     * the number of filled ones; no level places more than three items.
     */
    public Placeable[] placed;
    public int placedCount;
    public ImageMap[] layers;
    /**
     * Set after the first enterLevel so the camera is added to mapView and the sprite is selected
     * only once.
     */
    public boolean mapLoaded = false;

    public GameScreen(MovingSprite camera) {
        this.camera = camera;
        GameState.setScene(this);

        mapView = new MapView(2);
        mapView.reset();

        layers = new ImageMap[2];
        // initTileSets fills the array created on the line above, so it must come after it.
        initTileSets();
        initMapLayers();
        placed = new Placeable[3];
    }

    public final void enterLevel(byte level, byte entry) {
        // The layer-0 file name is built from the level number, so level 3 reads /map/map30.mp.
        mapView.setLayer(0, layers[0], "/map/map" + level + "0.mp",
                "Main", 300, false);

        // Layer 1 uses the file ending in 2 once the level 6 script is finished or the level 5
        // suspect is found, otherwise the one ending in 1; level 5 reads /map/map52.mp after that
        // suspect is found.
        if ((level == 6 && DialogueScript.scripts[5].finished) ||
                (level == 5 && Suspect.suspects[11].found)) {
            mapView.setLayer(1, layers[1], "/map/map" + level + "2.mp",
                    "Main", 300, false);

        } else {
            mapView.setLayer(1, layers[1], "/map/map" + level + "1.mp",
                    "Main", 300, false);
        }

        // entry 0 uses the level's default start position
        if (entry == 1) {
            // The pixel position is the cell times 16, so cell (7, 0) sits at pixel (112, 0); the
            // two points must change together.
            camera.setCoordInMap(new Point(7, 0));
            camera.setPixelOnScreen(new Point(112, 0));
            // For entries 1 to 3 the direction equals the entry number.
            camera.moveDirection = 1;
        } else if (entry == 2) {
            camera.setCoordInMap(new Point(14, 7));
            camera.setPixelOnScreen(new Point(224, 112));
            camera.moveDirection = 2;
        } else if (entry == 3) {
            camera.setCoordInMap(new Point(0, 7));
            camera.setPixelOnScreen(new Point(0, 112));
            camera.moveDirection = 3;
        } else {
            // Levels 5, 7 and 9 start at their own edge points, and every other level starts at
            // cell (7, 14) with direction 0.
            switch (level) {
                case 5:
                    camera.setCoordInMap(new Point(14, 5));
                    camera.setPixelOnScreen(new Point(224, 80));
                    camera.moveDirection = 2;
                    break;
                case 7:
                    camera.setCoordInMap(new Point(0, 7));
                    camera.setPixelOnScreen(new Point(0, 112));
                    camera.moveDirection = 3;
                    break;
                case 9:
                    camera.setCoordInMap(new Point(14, 7));
                    camera.setPixelOnScreen(new Point(224, 112));
                    camera.moveDirection = 2;
                    break;
                default:
                    camera.setCoordInMap(new Point(7, 14));
                    camera.setPixelOnScreen(new Point(112, 224));
                    camera.moveDirection = 0;
                    break;
            }
        }

        // Later level changes reuse the sprite already added and only reload layers and positions.
        if (!mapLoaded) {
            int[] solidLayers = new int[]{0, 1};
            mapView.addSprite(camera, solidLayers);
            // 240 is 15 cells of 16 pixels, which matches entry coordinates running from 0 to 14.
            mapView.setSourceSize(new Size(240, 240));
            mapView.selectSprite("Ding");
            mapLoaded = true;
        }
        // Must come after the layer-1 file is set, since placeItem reads positions from that
        // layer's data.
        placeForLevel(level);
    }

    private void initTileSets() {
        // Layer 0 gets the 16 codes 0x01 to 0x10, matching the argument 16. Each offset is a
        // column and row times 16 in Images.scene, so (64, 16) is column 4, row 1.
        layers[0] = new ImageMap(16);

        // Codes may share an image: 0x01 and 0x0C both use (64, 16), and 0x0A, 0x0D, 0x0E, 0x0F
        // and 0x10 all use (0, 0).
        layers[0].add((byte) 0x01,
                new ImageDescriptor(Images.scene, new Point(64, 16), cellSize));
        layers[0].add((byte) 0x02,
                new ImageDescriptor(Images.scene, new Point(48, 16), cellSize));

        layers[0].add((byte) 0x03,
                new ImageDescriptor(Images.scene, new Point(16, 0), cellSize));
        layers[0].add((byte) 0x04,
                new ImageDescriptor(Images.scene, new Point(64, 0), cellSize));

        layers[0].add((byte) 0x05,
                new ImageDescriptor(Images.scene, new Point(32, 16), cellSize));
        layers[0].add((byte) 0x06,
                new ImageDescriptor(Images.scene, new Point(16, 16), cellSize));
        layers[0].add((byte) 0x07,
                new ImageDescriptor(Images.scene, new Point(0, 16), cellSize));
        layers[0].add((byte) 0x08,
                new ImageDescriptor(Images.scene, new Point(80, 0), cellSize));

        layers[0].add((byte) 0x09,
                new ImageDescriptor(Images.scene, new Point(48, 0), cellSize));
        layers[0].add((byte) 0x0A,
                new ImageDescriptor(Images.scene, new Point(0, 0), cellSize));
        layers[0].add((byte) 0x0B,
                new ImageDescriptor(Images.scene, new Point(32, 0), cellSize));
        layers[0].add((byte) 0x0C,
                new ImageDescriptor(Images.scene, new Point(64, 16), cellSize));


        layers[0].add((byte) 0x10,
                new ImageDescriptor(Images.scene, new Point(0, 0), cellSize));
        layers[0].add((byte) 0x0E,
                new ImageDescriptor(Images.scene, new Point(0, 0), cellSize));

        layers[0].add((byte) 0x0D,
                new ImageDescriptor(Images.scene, new Point(0, 0), cellSize));
        layers[0].add((byte) 0x0F,
                new ImageDescriptor(Images.scene, new Point(0, 0), cellSize));


        // Layer 1 gets 49 codes, 0x01 to 0x1D and 0x24 to 0x37, which fits within the argument 50.
        layers[1] = new ImageMap(50);
        layers[1].add((byte) 0x01,
                new ImageDescriptor(Images.scene, new Point(48, 80), cellSize));
        layers[1].add((byte) 0x02,
                new ImageDescriptor(Images.scene, new Point(64, 80), cellSize));
        layers[1].add((byte) 0x03,
                new ImageDescriptor(Images.scene, new Point(80, 80), cellSize));
        layers[1].add((byte) 0x04,
                new ImageDescriptor(Images.scene, new Point(80, 48), cellSize));
        layers[1].add((byte) 0x05,
                new ImageDescriptor(Images.scene, new Point(64, 48), cellSize));
        layers[1].add((byte) 0x06,
                new ImageDescriptor(Images.scene, new Point(48, 48), cellSize));
        layers[1].add((byte) 0x07,
                new ImageDescriptor(Images.scene, new Point(0, 48), cellSize));
        layers[1].add((byte) 0x08,
                new ImageDescriptor(Images.scene, new Point(0, 64), cellSize));
        layers[1].add((byte) 0x09,
                new ImageDescriptor(Images.scene, new Point(32, 48), cellSize));
        layers[1].add((byte) 0x0A,
                new ImageDescriptor(Images.scene, new Point(80, 32), cellSize));
        layers[1].add((byte) 0x0B,
                new ImageDescriptor(Images.scene, new Point(64, 32), cellSize));
        layers[1].add((byte) 0x0C,
                new ImageDescriptor(Images.scene, new Point(48, 32), cellSize));
        layers[1].add((byte) 0x0D,
                new ImageDescriptor(Images.scene, new Point(32, 32), cellSize));
        layers[1].add((byte) 0x0E,
                new ImageDescriptor(Images.scene, new Point(32, 80), cellSize));
        layers[1].add((byte) 0x0F,
                new ImageDescriptor(Images.scene, new Point(16, 80), cellSize));
        layers[1].add((byte) 0x10,
                new ImageDescriptor(Images.scene, new Point(0, 80), cellSize));
        layers[1].add((byte) 0x11,
                new ImageDescriptor(Images.scene,
                        new Point(48, 64), cellSize));

        // Codes 0x12 to 0x1D step 16 pixels along row 0 of Images.witness, from x 0 to 176, and
        // placeForLevel uses each of them as a placement marker.
        layers[1].add((byte) 0x12,
                new ImageDescriptor(Images.witness, new Point(0, 0), cellSize));
        layers[1].add((byte) 0x13,
                new ImageDescriptor(Images.witness, new Point(16, 0), cellSize));
        layers[1].add((byte) 0x14,
                new ImageDescriptor(Images.witness, new Point(32, 0), cellSize));
        layers[1].add((byte) 0x15,
                new ImageDescriptor(Images.witness, new Point(48, 0), cellSize));
        layers[1].add((byte) 0x16,
                new ImageDescriptor(Images.witness, new Point(64, 0), cellSize));
        layers[1].add((byte) 0x17,
                new ImageDescriptor(Images.witness, new Point(80, 0), cellSize));
        layers[1].add((byte) 0x18,
                new ImageDescriptor(Images.witness, new Point(96, 0), cellSize));
        layers[1].add((byte) 0x19,
                new ImageDescriptor(Images.witness, new Point(112, 0), cellSize));
        layers[1].add((byte) 0x1A,
                new ImageDescriptor(Images.witness, new Point(128, 0), cellSize));
        layers[1].add((byte) 0x1B,
                new ImageDescriptor(Images.witness, new Point(144, 0), cellSize));
        layers[1].add((byte) 0x1C,
                new ImageDescriptor(Images.witness, new Point(160, 0), cellSize));
        layers[1].add((byte) 0x1D,
                new ImageDescriptor(Images.witness, new Point(176, 0), cellSize));
        // From 0x24 on the codes use Images.scene again, and 0x2C to 0x37 are the furniture
        // markers in placeForLevel. Some repeat an image: 0x28, 0x2C and 0x2D all use (16, 64).
        layers[1].add((byte) 0x24,
                new ImageDescriptor(Images.scene, new Point(80, 16), cellSize));
        layers[1].add((byte) 0x25,
                new ImageDescriptor(Images.scene, new Point(16, 32), cellSize));
        layers[1].add((byte) 0x26,
                new ImageDescriptor(Images.scene, new Point(16, 48), cellSize));
        layers[1].add((byte) 0x27,
                new ImageDescriptor(Images.scene, new Point(0, 32), cellSize));
        layers[1].add((byte) 0x28,
                new ImageDescriptor(Images.scene, new Point(16, 64), cellSize));
        layers[1].add((byte) 0x29,
                new ImageDescriptor(Images.scene, new Point(80, 64), cellSize));
        layers[1].add((byte) 0x2A,
                new ImageDescriptor(Images.scene, new Point(64, 64), cellSize));
        layers[1].add((byte) 0x2B,
                new ImageDescriptor(Images.scene, new Point(32, 64), cellSize));
        layers[1].add((byte) 0x2C,
                new ImageDescriptor(Images.scene, new Point(16, 64), cellSize));
        layers[1].add((byte) 0x2D,
                new ImageDescriptor(Images.scene, new Point(16, 64), cellSize));
        layers[1].add((byte) 0x2E,
                new ImageDescriptor(Images.scene, new Point(16, 32), cellSize));

        layers[1].add((byte) 0x2F,
                new ImageDescriptor(Images.scene, new Point(0, 80), cellSize));
        layers[1].add((byte) 0x30,
                new ImageDescriptor(Images.scene, new Point(0, 32), cellSize));
        layers[1].add((byte) 0x31,
                new ImageDescriptor(Images.scene, new Point(48, 64), cellSize));
        layers[1].add((byte) 0x32,
                new ImageDescriptor(Images.scene, new Point(0, 32), cellSize));
        layers[1].add((byte) 0x33,
                new ImageDescriptor(Images.scene, new Point(32, 64), cellSize));
        layers[1].add((byte) 0x34,
                new ImageDescriptor(Images.scene, new Point(32, 80), cellSize));
        layers[1].add((byte) 0x35,
                new ImageDescriptor(Images.scene, new Point(48, 32), cellSize));
        layers[1].add((byte) 0x36,
                new ImageDescriptor(Images.scene, new Point(64, 48), cellSize));
        layers[1].add((byte) 0x37,
                new ImageDescriptor(Images.scene, new Point(0, 48), cellSize));

    }

    public final void paintMap(Graphics g) {
        // The selected sprite is drawn after the layers, so it shows on top of them.
        mapView.drawLayers(g);
        mapView.drawSelectedSprite(g);
    }

    public final void paintOverlay(Graphics g) {
        // Same order as paintMap, with neighborhoods drawn in place of the layers.
        mapView.drawAllNeighborhoods(g);
        mapView.drawSelectedSprite(g);
    }

    private void initMapLayers() {
        // Layer 0 is given four of its 16 codes. Layer 1 below is given all 49 of its codes in the
        // order they were registered.
        byte[] main = {0x02, 0x04, 0x05, 0x0B};
        mapView.setTileData(0, 0, main);


        byte[] other = {
                0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07,
                0x08, 0x09, 0x0A, 0x0B, 0x0C, 0x0D, 0x0E,
                0x0F, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15,
                0x16, 0x17, 0x18, 0x19, 0x1A, 0x1B, 0x1C,
                0x1D, 0x24, 0x25, 0x26, 0x27, 0x28, 0x29,
                0x2A, 0x2B, 0x2C, 0x2D, 0x2E, 0x2F, 0x30,
                0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37};
        mapView.setTileData(1, 0, other);
    }

    public final void placeForLevel(int level) {
        // Emptying placed first keeps items from the previous level out of the new one.
        clearPlaced();
        // Levels other than 0 to 8 take the last branch.
        if (level == 0) {
            placeItem(Suspect.suspects[3], (byte) 0x15);
            placeItem(Suspect.suspects[4], (byte) 0x16);
            placeItem(Furniture.types[3], (byte) 0x2F);
        } else if (level == 1) {
            placeItem(Suspect.suspects[9], (byte) 0x1B);
            placeItem(Furniture.types[7], (byte) 0x33);
            placeItem(Furniture.types[8], (byte) 0x34);
        } else if (level == 2) {
            placeItem(Suspect.suspects[7], (byte) 0x19);
            placeItem(Furniture.types[5], (byte) 0x31);
        } else if (level == 3) {
            placeItem(Suspect.suspects[8], (byte) 0x1A);
            placeItem(Furniture.types[6], (byte) 0x32);
        } else if (level == 4) {
            placeItem(Suspect.suspects[10], (byte) 0x1C);
            placeItem(Furniture.types[9], (byte) 0x35);
        } else if (level == 5) {
            // This slot's object holds Suspect.suspects[11]. That suspect's found flag picks the
            // level 5 map variant in enterLevel.
            placeItem(Furniture.types[12], (byte) 0x1D);
            placeItem(Furniture.types[10], (byte) 0x36);
            placeItem(Furniture.types[11], (byte) 0x37);
        } else if (level == 6) {
            placeItem(Suspect.suspects[5], (byte) 0x17);
            placeItem(Suspect.suspects[6], (byte) 0x18);
            placeItem(Furniture.types[4], (byte) 0x30);
        } else if (level == 7) {
            placeItem(Suspect.suspects[2], (byte) 0x14);
            placeItem(Furniture.types[2], (byte) 0x2E);
        } else if (level == 8) {
            placeItem(Suspect.suspects[0], (byte) 0x12);
            placeItem(Furniture.types[0], (byte) 0x2C);
        } else {
            placeItem(Suspect.suspects[1], (byte) 0x13);
            placeItem(Furniture.types[1], (byte) 0x2D);
        }

    }

    // places the item on the first tile of layer 1 holding the given marker
    private void placeItem(Placeable item, byte marker) {
        // The scan goes row by row, and a match at row i, column j becomes Point(j, i), so x is
        // the column. When no tile holds the marker, the item keeps its old position and placed is
        // unchanged.
        byte[][] placeMap = mapView.getLayer(1).data;

        for (int i = 0; i < mapView.getLayer(1).rows; i++) {
            for (int j = 0; j < mapView.getLayer(1).columns; j++) {
                if (placeMap[i][j] == marker) {
                    item.setPosition(new Point(j, i));
                    // placed has three slots, so no more than three items may be placed between
                    // clearPlaced calls.
                    placed[placedCount++] = item;
                    // Only the first matching tile is used.
                    return;
                }
            }
        }
    }

    private void clearPlaced() {
        for (int i = 0; i < placed.length; i++) {
            placed[i] = null;
        }
        placedCount = 0;
    }
}
