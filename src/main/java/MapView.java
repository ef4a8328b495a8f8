/*
 * Keeps a tile map made of stacked layers plus a list of named sprites, and draws the visible
 * window of it through a MIDP Graphics. Each layer pairs a MapLoader holding cell values with an
 * ImageMap that turns a cell value into a drawable tile, and layer 0 sets the row and column
 * limits for movement and scrolling. The view is measured in whole cells (viewOffset, viewSize),
 * while scrollDelta and each sprite's pixelOnScreen carry the pixel shift of a step that is still
 * under way. A move for the selected sprite runs over several calls: moveSprite checks the target
 * cell against blocking flags, then a per-direction method advances the frame counter and either
 * slides the sprite or scrolls the whole map, committing the new cell when the counter wraps. The
 * constructor and then reset must run before setSourceSize, addSprite or any drawing, since reset
 * creates sourceSize and sets tileSize.
 */
import javax.microedition.lcdui.Graphics;

public final class MapView {
    /**
     * The only mode scrollToSprite acts on; reset always sets it, and any other value leaves the
     * view unmoved on selection.
     */
    private static final byte MODE_FAST = 0;
    private MapLoader[] layers;
    private ImageMap[] layerSources;
    private int layerCount;
    private MovingSprite[] sprites;
    private byte spriteCount;
    private MovingSprite selectedSprite;
    private byte mode;
    /**
     * Visible area in whole cells, recomputed by updateViewport from sourceSize and tileSize.
     */
    public Size viewSize;
    private Size sourceSize;
    private Size tileSize;
    /**
     * Map cell shown at the top-left view cell; adding it to a view cell gives the map cell, as
     * drawLayer does.
     */
    public Point viewOffset;
    private Point viewCenter;
    /**
     * Pixel shift applied to every drawn tile while the map scrolls part way through a step; it
     * returns to zero on the frame that completes the step.
     */
    private Point scrollDelta;
    private boolean scrolling;
    /**
     * Per layer, one array of flag bytes (only index 0 exists), with tileLengths holding their
     * lengths; moveSprite treats a cell value listed here as blocking.
     */
    public byte[][][] tileData;
    public int[][] tileLengths;
    
    /**
     * Called only from the constructor; viewCenter must exist before reset runs updateViewport.
     */
    private void initState() {
        sprites = new MovingSprite[1];
        viewOffset = new Point();
        viewCenter = new Point();
        scrollDelta = new Point();
        spriteCount = 0;
        scrolling = false;
    }
    
    /**
     * sourceSize becomes a new Size object here, so later setSourceSize calls write into it and
     * not into Sizes.viewSize, while tileSize is the same object as Sizes.tileSize.
     */
    public final void reset() {
        mode = MODE_FAST;
        sourceSize = new Size(Sizes.viewSize);
        tileSize = Sizes.tileSize;
        updateViewport();
    }
    
    /**
     * Every layer slot starts empty; setLayer must fill each index below layerCount before
     * drawLayers or a move reads it, and index 0 before any move or selection.
     */
    public MapView(int layerCount) {
        this.layerCount = layerCount;
        layers = new MapLoader[this.layerCount];
        layerSources = new ImageMap[this.layerCount];
        tileData = new byte[this.layerCount][1][];
        tileLengths = new int[this.layerCount][1];
        initState();
    }
    
    public final MapLoader getLayer(int id) {
        return layers[id];
    }
    
    public final void setLayer(int id, ImageMap imageSource, String path, String className, int size, boolean shouldPrint) {
        layers[id] = new MapLoader(path, className, size, shouldPrint);
        layerSources[id] = imageSource;
    }
    
    /**
     * Only tile 0 is accepted because each layer holds a single flag array; the bytes are copied,
     * so later changes to data do not reach the stored flags.
     */
    public final void setTileData(int type, int tile, byte[] data) throws IllegalArgumentException{
    	if(tile>=1|| tile<0){
    		throw new IllegalArgumentException();
    	}
    	if(data == null) throw new IllegalArgumentException();
    	tileData[type][tile] = new byte[data.length];
    	tileLengths[type][tile] = data.length;
    	System.arraycopy(data, 0, tileData[type][tile], 0, data.length);
    }
    
    /**
     * Copies the values into the Size made by reset, so reset must already have run; viewSize and
     * viewCenter are then recomputed.
     */
    public final void setSourceSize(Size sourceSize) {
        this.sourceSize.copyFrom(sourceSize);
        updateViewport();
    }
    
    /**
     * Names must be unique: a duplicate returns false before solidLayers is touched. When full, the
     * array doubles (1, then 2, then 4). The start pixel uses tileSize, so reset must have run.
     */
    public final boolean addSprite(MovingSprite sprite, int[] solidLayers ) {
        for (int i = 0; i < spriteCount; i++) {
            if (sprite.name.equals(sprites[i].name)) {
                return false;
            }
        }
        sprite.solidLayers= solidLayers;
        if (spriteCount == sprites.length) {
            MovingSprite[] tmp = new MovingSprite[(2 * spriteCount)];
            System.arraycopy(sprites, 0, tmp, 0, spriteCount);
            sprites = tmp;
        }
        sprites[spriteCount++] = sprite;
        // Screen pixel is the cell offset from viewOffset times the tile size; e.g. cell (7,3)
        // with viewOffset (2,0) and 16x16 tiles gives (80,48).
        sprite.setPixelOnScreen(new Point(getSpriteOffset(sprite).x * tileSize.width, getSpriteOffset(sprite).y * tileSize.height));
        return true;
    }
    
    /**
     * Picks the first sprite with that name as the one that animates, scrolls the map and is drawn
     * by drawSelectedSprite and drawNeighborhood, then recentres the view on it.
     */
    public final boolean selectSprite(String name) {
        for (int i = 0; i < spriteCount; i++) {
            if (name.equals(sprites[i].name)) {
                selectedSprite = sprites[i];
                scrollToSprite();
                return true;
            }
        }
        return false;
    }
    
    public final MovingSprite findSprite(String name) {
        for (int i = 0; i < spriteCount; i++) {
            if (name.equals(sprites[i].name)) {
                return sprites[i];
            }
        }
        return null;
    }
    
    /**
     * Returns true without moving when the name is unknown, the step would leave the map, or a
     * solid layer blocks the target. The selected sprite animates over several calls and returns
     * true only on the call that completes the cell, while any other sprite jumps straight to the
     * target cell. cp.index must name the layer whose target value is wanted.
     */
    public final boolean moveSprite(String name, byte direction, byte layer, TargetCell cp) {
    	MovingSprite sprite;
    	Point next;
        if ((sprite = findSprite(name)) == null) {
            return true;
        }
        next = sprite.coordInMap;
        if (selectedSprite == sprite) {
            sprite.moveDirection = direction;
        }
        if (!stepCursor(next, cp, direction)) {
            return true;
        }
        // Read before the blocking check, so the caller gets the target's value from layer
        // cp.index even when the move is refused.
        cp.value = layers[cp.index].data[cp.point.y][cp.point.x];
        // Entries of solidLayers are layer indices. A target cell whose value is listed in that
        // layer's flag bytes blocks the move.
        for(int i = 0; i<sprite.solidLayers.length;i++){
        	if(!lacksTileFlag(sprite.solidLayers[i], layers[sprite.solidLayers[i]].data[cp.point.y][cp.point.x])) return true;
        }
        if (selectedSprite == sprite) {
            return moveSpriteInDirection(sprite, direction, layer, cp.point);
        } else {
            sprite.setCoordInMap(cp.point);
            return true;
        }
        
    }
    
    /**
     * A new Point in view cells; it is negative or at least viewSize when the sprite is outside
     * the visible window.
     */
    public final Point getSpriteOffset(MovingSprite sprite) {
        Point v = new Point();
        v.x = sprite.coordInMap.x - viewOffset.x;
        v.y = sprite.coordInMap.y - viewOffset.y;
        return v;
    }
    
    /**
     * Each view cell maps to map cell (x+viewOffset.x, y+viewOffset.y); cells outside the map, or
     * whose value finds no tile image, are skipped. Tiles are placed by the found tile's own size
     * plus scrollDelta, so during a scroll the whole grid slides by the pixels of the step so far.
     */
    public final void drawLayer(Graphics g, int layer) {
        for (int y = 0; y < viewSize.height; y++) {
            for (int x = 0; x < viewSize.width; x++) {
            	ImageDescriptor tile;
                if ((x + viewOffset.x >= 0 && x + viewOffset.x < layers[layer].columns) && (y + viewOffset.y >= 0 && y + viewOffset.y < layers[layer].rows) && (tile = layerSources[layer].find(layers[layer].getCell(new Point(x + viewOffset.x, y + viewOffset.y)))) != null) {
                    tile.draw(g, new Point((x * tile.size.width) + getScrollDelta().x,(y * tile.size.height) + getScrollDelta().y));
                }
            }
        }
    }
    
    /**
     * Layers are drawn in index order, so higher indices paint over lower ones.
     */
    public final void drawLayers(Graphics g) {
        for (int i = 0; i < layerCount; i++) {
            drawLayer(g, i);
        }
    }
    
    public final void drawSprite(Graphics g, MovingSprite sprite) {
        // The sheet holds a block of state frames per direction; e.g. direction 2, state 3,
        // curFrame 4 gives 2*3 + 4%3 = 7, read from x = 7*bounds.width on row sheetY.
        int frameIndex = (sprite.moveDirection * sprite.state)
        		+ (sprite.curFrame % sprite.state);
        GraphicsUtil.drawClipped(g, sprite.image.image, sprite.pixelOnScreen.x,
        							sprite.pixelOnScreen.y, sprite.bounds.width, sprite.bounds.height,
                                    frameIndex * sprite.bounds.width, sprite.sheetY);
    }
    
    /**
     * Needs a selected sprite, since drawNeighborhood reads selectedSprite for every layer.
     */
    public final void drawAllNeighborhoods(Graphics g) {
        for (int i = 0; i < layerCount; i++) {
            drawNeighborhood(g, i);
        }
    }
    
    /**
     * Redraws only the 3x3 cells around the selected sprite, with the same bounds checks and
     * scroll shift as drawLayer; selectSprite must have run first.
     */
    public final void drawNeighborhood(Graphics g, int layer) {
    	ImageDescriptor tile;
        // x and y are view cells, as in drawLayer.
        for (int y = selectedSprite.coordInMap.y - viewOffset.y - 1; y < selectedSprite.coordInMap.y - viewOffset.y + 2; y++) {
            for (int x = selectedSprite.coordInMap.x - viewOffset.x - 1; x < selectedSprite.coordInMap.x - viewOffset.x + 2 ; x++) {
                if ((x + viewOffset.x >= 0 && x + viewOffset.x < layers[layer].columns) && (y + viewOffset.y >= 0 && y + viewOffset.y < layers[layer].rows) && (tile = layerSources[layer].find(layers[layer].getCell(new Point(x + viewOffset.x, y + viewOffset.y)))) != null) {
                    tile.draw(g, new Point((x * tile.size.width) + getScrollDelta().x,(y * tile.size.height) + getScrollDelta().y));
                }
            }
        }
        
    }
    
    public final void drawSelectedSprite(Graphics g) {
        drawSprite(g, selectedSprite);
    }
    
    /**
     * Linear scan of the first tileLengths[layer][param] flag bytes; false when setTileData never
     * filled that slot.
     */
    public final boolean hasTileFlag(int layer, int param, byte aFlag) {
        if(tileData[layer][param]==null) return false;
    	int length = tileLengths[layer][param];
        for (int i = 0; i < length; i++) {
            if (tileData[layer][param][i] == aFlag) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Always looks at flag array 0, the only one setTileData accepts.
     */
    public final boolean lacksTileFlag(int layer, byte aFlag) {
        if (!hasTileFlag(layer, 0, aFlag)) {
            return true;
        }
        return false;
    }
    
    private Point getScrollDelta() {
        return new Point(scrollDelta);
    }
    
    // Moves the cursor one cell in the given direction; returns false at the map edge.
    private boolean stepCursor(Point pos, TargetCell cp, byte direction) {
        // cp.point starts as pos, so the axis that does not move keeps its value; layer 0's rows
        // and columns bound the map. Directions are 0 up, 1 down, 2 left, 3 right, and any other
        // value returns false.
        cp.setPoint(pos);
        switch (direction) {
            case 0:
                cp.point.y = ((pos.y > 0) ? pos.y - 1 : pos.y);
                if (pos.y != cp.point.y) {
                    return true;
                } else {
                    return false;
                }
            case 1:
                cp.point.y = ((pos.y < layers[0].rows - 1) ? pos.y + 1 : pos.y);
                if (pos.y != cp.point.y) {
                    return true;
                } else {
                    return false;
                }
            case 2:
                cp.point.x = ((pos.x > 0) ? pos.x - 1 : pos.x);
                if (pos.x != cp.point.x) {
                    return true;
                } else {
                    return false;
                }
            case 3:
                cp.point.x = ((pos.x < layers[0].columns - 1) ? pos.x + 1 : pos.x);
                if (pos.x != cp.point.x) {
                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }

    /**
     * Uses the same direction codes as stepCursor; next is the target cell already checked by
     * moveSprite.
     */
    private boolean moveSpriteInDirection(MovingSprite sprite, byte direction, byte layer, Point next) {
        switch (direction) {
            case 0:
                return moveUp(sprite, next);
            case 1:
                return moveDown(sprite, next);
            case 2:
                return moveLeft(sprite, next);
            case 3:
                return moveRight(sprite, next);
        }
        return false;
    }
    
    /**
     * Refuses when the sprite is in map row 0 (view at the top and sprite in the top view row).
     * The map scrolls when the view can still move up and the sprite is at or above the centre
     * row, otherwise the sprite slides on screen; e.g. 16-pixel tiles and moveSpeed 4 give shifts
     * of 4, 8 and 12 pixels on frames 1 to 3.
     */
    private boolean moveUp(MovingSprite sprite, Point next) {
        Point oldpoint = getSpriteOffset(sprite);
        boolean doStep;
        if (!(viewOffset.y == 0 && oldpoint.y == 0)) {
            doStep = advanceFrame(sprite);
            if ((viewOffset.y != 0 && oldpoint.y <= viewCenter.y)) {
                scrolling = true;
            } else {
                scrolling = false;
            }
            // The cell is committed only when the frame counter wraps, and before the pixel
            // update, so with curFrame back at 0 the sprite lands exactly on its new cell.
            if (doStep) {
                selectedSprite.setCoordInMap(next);
            }
            if (scrolling) {
                // Offset moves by one cell together with the sprite, so the sprite's view cell,
                // and so its screen position, stays fixed while the map scrolls under it.
                if (doStep) {
                    viewOffset.y = viewOffset.y - 1;
                }
                scrollDelta.set(0, (sprite.curFrame * tileSize.height) / sprite.moveSpeed);
            } else {
                sprite.setPixelOnScreen(new Point(getSpriteOffset(sprite).x * tileSize.width,
                        getSpriteOffset(sprite).y * tileSize.height - ((sprite.curFrame * tileSize.height) / sprite.moveSpeed)));
            }
            return doStep;
        } else {
            return false;
        }
    }
    
    /**
     * Mirror of moveUp toward the bottom: rows - viewSize.height is the largest viewOffset.y, and
     * the refusal test means the sprite is in the last map row.
     */
    private boolean moveDown(MovingSprite sprite, Point next) {
        Point oldpoint = getSpriteOffset(sprite);
        boolean doStep;
        if (!(viewOffset.y == layers[0].rows - viewSize.height && oldpoint.y == viewSize.height - 1)) {
            doStep = advanceFrame(sprite);
            if ((viewOffset.y != layers[0].rows - viewSize.height && oldpoint.y >= viewCenter.y)) {
                scrolling = true;
            } else {
                scrolling = false;
            }
            if (doStep) {
                selectedSprite.setCoordInMap(next);
            }
            if (scrolling) {
                if (doStep) {
                    viewOffset.y = viewOffset.y + 1;
                }
                // Unary minus binds before * and /, and integer division truncates toward zero, so
                // e.g. frame 3 with 16-pixel tiles and moveSpeed 4 gives -12, the mirror of
                // moveUp's 12.
                scrollDelta.set(0, -sprite.curFrame * tileSize.height / sprite.moveSpeed);
            } else {
                sprite.setPixelOnScreen(new Point(getSpriteOffset(sprite).x * tileSize.width,
                        getSpriteOffset(sprite).y * tileSize.height + ((sprite.curFrame * tileSize.height) / sprite.moveSpeed)));
            }
            return doStep;
        } else {
            return false;
        }
    }
    
    /**
     * Horizontal mirror of moveUp, using columns instead of rows; refuses when the sprite is in
     * map column 0.
     */
    private boolean moveLeft(MovingSprite sprite, Point next) {
        Point oldpoint = getSpriteOffset(sprite);
        boolean doStep;
        if (!(viewOffset.x == 0 && oldpoint.x == 0)) {
            doStep = advanceFrame(sprite);
            if ((viewOffset.x != 0 && oldpoint.x <= viewCenter.x)) {
                scrolling = true;
            } else {
                scrolling = false;
            }
            if (doStep) {
                selectedSprite.setCoordInMap(next);
            }
            if (scrolling) {
                if (doStep) {
                    viewOffset.x = viewOffset.x - 1;
                }
                scrollDelta.set((sprite.curFrame * tileSize.width) / sprite.moveSpeed, 0);
            } else {
                sprite.setPixelOnScreen(new Point(getSpriteOffset(sprite).x * tileSize.width - ((sprite.curFrame * tileSize.width) / sprite.moveSpeed),
                        getSpriteOffset(sprite).y * tileSize.height));
            }
            return doStep;
        } else {
            return false;
        }
    }
    
    /**
     * Horizontal mirror of moveDown; columns - viewSize.width is the largest viewOffset.x.
     */
    private boolean moveRight(MovingSprite sprite, Point next) {
        Point oldpoint = getSpriteOffset(sprite);
        boolean doStep;
        if (!(viewOffset.x == layers[0].columns - viewSize.width && oldpoint.x == viewSize.width - 1)) {
            doStep = advanceFrame(sprite);
            
            if ((viewOffset.x != layers[0].columns - viewSize.width && oldpoint.x >= viewCenter.x)) {
                scrolling = true;
            } else {
                scrolling = false;
            }
            
            if (doStep) {
                selectedSprite.setCoordInMap(next);
            }
            
            if (scrolling) {
                if (doStep) {
                    viewOffset.x = viewOffset.x + 1;
                }
                scrollDelta.set(-sprite.curFrame * tileSize.width / sprite.moveSpeed, 0);
            } else {
                sprite.setPixelOnScreen(new Point(getSpriteOffset(sprite).x * tileSize.width + ((sprite.curFrame * tileSize.width) / sprite.moveSpeed),
                        getSpriteOffset(sprite).y * tileSize.height));
            }
            return doStep;
        } else {
            return false;
        }
    }

	// Returns true once the frame counter wraps, i.e. a full cell step is complete.
	private boolean advanceFrame(MovingSprite sprite) {
		// curFrame counts 1 to animSpeed-1 while a step is under way; with animSpeed 4 the fourth
		// call resets it and reports the step as done.
		sprite.curFrame++;
		if (sprite.curFrame == sprite.animSpeed) {
		    sprite.curFrame = 0;
		    return true;
		}
		return false;
	}
    
    
    /**
     * viewCenter is the middle cell, rounded down for even sizes: width 11 gives 5, width 10 gives
     * 4.
     */
    private void updateViewport() {
        viewSize = Size.divide(sourceSize, tileSize);
        viewCenter.x = (viewSize.width - 1) / 2;
        viewCenter.y = (viewSize.height - 1) / 2;
    }
    
    /**
     * Centres the view on the selected sprite, then clamps so the view stays inside layer 0. E.g.
     * 40 columns, view width 11, centre 5, sprite at x 38: 38-5 = 33 is clamped to 40-11 = 29. The
     * sprite's pixel position is then rebuilt from its new view cell, with no partial-step shift.
     */
    private void scrollToSprite() {
        switch (mode) {
            case MODE_FAST:
                Point newViewOffset = new Point();
                newViewOffset.x = selectedSprite.getCoordInMap().x - viewCenter.x;
                newViewOffset.y = selectedSprite.getCoordInMap().y - viewCenter.y;
                if (newViewOffset.x < 0) {
                    newViewOffset.x = 0;
                } else if ((newViewOffset.x + viewSize.width) >= layers[0].columns) {
                    newViewOffset.x = layers[0].columns - viewSize.width;
                }
                
                if (newViewOffset.y < 0) {
                    newViewOffset.y = 0;
                } else if ((newViewOffset.y + viewSize.height) >= layers[0].rows) {
                    newViewOffset.y = layers[0].rows - viewSize.height;
                }
                
                viewOffset.copyFrom(newViewOffset);
                selectedSprite.setPixelOnScreen(new Point(getSpriteOffset(selectedSprite).x * tileSize.width,
                        getSpriteOffset(selectedSprite).y * tileSize.height));
                break;
            // Any other mode leaves viewOffset and the sprite's pixel position as they were.
            default:
                
                break;
        }
    }
    
}
