/*
 * Runs one of three touch puzzles in a single view, picked by variant: 0 gives four linked discs
 * turned by dragging, 1 gives a 6x6 grid whose open cells must be covered by straight triples, and
 * any other value gives an 8x8 grid whose open cells must be joined by one continuous path. setup
 * builds the chosen board into the shared fields grid, movingTile, clippingTolerance, movingTileY
 * and previousNextDeltaAngle, whose meaning changes per variant. layoutBoard, drawBoard and
 * onTouchEvent then switch on the same variant and cast those fields back, so setup must run
 * before any of them. A win sets solved, after which touches are ignored, and then either notifies
 * the listener (variant 0) or starts a 400 ms animator (the grid variants).
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import board.BaseBoardView;
import app.anim.AnimEndListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class BoardView extends BaseBoardView {

    /**
     * Fixed at construction. Every switch treats 0 and 1 as their own puzzles and sends any other
     * value to the path puzzle.
     */
    public final int variant;
    /**
     * Once true, onTouchEvent skips all puzzle handling for every variant. It is set only when a
     * variant's win condition is met, and nothing in this class clears it.
     */
    public boolean solved;

    // Variant 0: the four linked nodes; variant 1: the cell grid; variant 2: the traced path.
    public Object grid;
    // Variant 0: the node being dragged; variant 1: the selected cells; variant 2: the tile grid.
    public Object movingTile;
    // Variant 0: last touch angle; variants 1 and 2: cell inset.
    public float clippingTolerance;
    // Variant 0: angle offset to the next node; variant 1: anchor row; variant 2: tile alpha.
    public int movingTileY;
    // Variant 0: angle offset to the previous node; variant 1: anchor column; variant 2: number of open tiles.
    public int previousNextDeltaAngle;

    public BoardView(Context context, int variant) {
        super(context);
        this.variant = variant;
    }

    /**
     * Returns the angle of c around a, measured from the direction a→b, in [0, 360). The x
     * differences are taken as a minus the other point, which mirrors atan2's x axis. With b
     * directly below a, as onTouchEvent passes it, the reference term is 90: a touch straight left
     * gives atan2(0, positive) = 0, so 90; straight above gives -90, so 180; straight right gives
     * 180, so -90 + 360 = 270. The angle therefore grows clockwise on screen, matching the start
     * angle drawArc takes.
     */
    public static float angleBetween(float ax, float ay, float bx, float by, float cx, float cy) {
        float angle =
            (float) Math.toDegrees(
                (float) Math.atan2(by - ay, ax - bx) - (float) Math.atan2(cy - ay, ax - cx));
        if (angle < 0f) {
            angle += 360f;
        }
        return angle;
    }

    /**
     * Wraps angle only once, so callers must keep it within [-360, 720). It then sets snappedAngle
     * to the nearest multiple of 90 in [0, 360). For example, 44 rounds to 0 and 46 rounds to 90.
     * 350 gives round(3.89) = 4, so 360, which wraps to 0.
     */
    public static void normalizeAngle(LinkNode tile) {
        if (tile.angle >= 360f) {
            tile.angle -= 360f;
        } else if (tile.angle < 0f) {
            tile.angle += 360f;
        }
        
        tile.snappedAngle =
            Math.round(tile.angle / 90f) * 90;
        if (tile.snappedAngle >= 360) {
            tile.snappedAngle -= 360;
        } else if (tile.snappedAngle < 0) {
            tile.snappedAngle += 360;
        }
    }

    /**
     * Builds the state for the chosen variant, with each branch calling super.setup() first. The
     * later methods cast and index the lists and arrays created here, so they need this to have
     * run.
     */
    @Override
    public final void setup() {
        switch (variant) {
            case 0:
                super.setup();
                // Nodes sit in a 2x2 block, which layoutBoard places as 0 top-left, 1 top-right, 2
                // bottom-left and 3 bottom-right. The assignments below link each node to its two
                // orthogonal neighbours as next and previous. They also give each node its solved
                // angle of 0, 90, 270 or 180, at which its quarter wedge points into the central
                // square.
                grid = new ArrayList<LinkNode>();
                // Adds nodes until there are exactly four. Each gets its own empty RectF, which
                // layoutBoard fills and which drawing and hit testing read.
                while (((ArrayList<?>) grid).size() < 4) {
                    ((ArrayList<LinkNode>) grid).add(new LinkNode());
                    (((ArrayList<LinkNode>) grid).get(((ArrayList<?>) grid).size() - 1)).bounds =
                        new RectF();
                }
                (((ArrayList<LinkNode>) grid).get(0)).snappedAngle = 0;
                (((ArrayList<LinkNode>) grid).get(0)).angle = 0f;
                (((ArrayList<LinkNode>) grid).get(0)).next =
                    (((ArrayList<LinkNode>) grid).get(1));
                (((ArrayList<LinkNode>) grid).get(0)).previous =
                    (((ArrayList<LinkNode>) grid).get(2));
                (((ArrayList<LinkNode>) grid).get(1)).snappedAngle = 90;
                (((ArrayList<LinkNode>) grid).get(1)).angle = 90f;
                (((ArrayList<LinkNode>) grid).get(1)).next =
                    (((ArrayList<LinkNode>) grid).get(0));
                (((ArrayList<LinkNode>) grid).get(1)).previous =
                    (((ArrayList<LinkNode>) grid).get(3));
                (((ArrayList<LinkNode>) grid).get(2)).snappedAngle = 270;
                (((ArrayList<LinkNode>) grid).get(2)).angle = 270f;
                (((ArrayList<LinkNode>) grid).get(2)).next =
                    (((ArrayList<LinkNode>) grid).get(0));
                (((ArrayList<LinkNode>) grid).get(2)).previous =
                    (((ArrayList<LinkNode>) grid).get(3));
                (((ArrayList<LinkNode>) grid).get(3)).snappedAngle = 180;
                (((ArrayList<LinkNode>) grid).get(3)).angle = 180f;
                (((ArrayList<LinkNode>) grid).get(3)).next =
                    (((ArrayList<LinkNode>) grid).get(1));
                (((ArrayList<LinkNode>) grid).get(3)).previous =
                    (((ArrayList<LinkNode>) grid).get(2));
                // Shuffles in batches of ten moves until every node is off its solved angle. The
                // conditions are joined with ||, so a single node still at its solved angle
                // triggers another batch.
                while ((((ArrayList<LinkNode>) grid).get(0)).snappedAngle == 0
                        || (((ArrayList<LinkNode>) grid).get(1)).snappedAngle == 90
                        || (((ArrayList<LinkNode>) grid).get(2)).snappedAngle == 270
                        || (((ArrayList<LinkNode>) grid).get(3)).snappedAngle == 180) {
                    for (int i = 0; i < 10; i++) {
                        LinkNode randomTile =
                            ((ArrayList<LinkNode>) grid)
                                .get(random.nextInt(((ArrayList<?>) grid).size()));
                        // Picks -90, -180, 90 or 180, each with probability 1/4. Zero is never
                        // chosen, so every move changes three nodes.
                        int rotationDeltaAngle =
                            random.nextBoolean()
                                ? random.nextBoolean() ? -90 : -180
                                : random.nextBoolean() ? 90 : 180;
                        // A move turns the chosen node and both its neighbours by the same delta,
                        // the same coupling a drag applies in onTouchEvent. Each shuffle move can
                        // therefore be undone by dragging that node back by the same amount. For
                        // example, a node at 270 turned by +180 reaches 450, and normalizeAngle
                        // brings it to 90.
                        randomTile.snappedAngle += rotationDeltaAngle;
                        randomTile.angle = randomTile.snappedAngle;
                        randomTile.next.snappedAngle += rotationDeltaAngle;
                        randomTile.next.angle = randomTile.next.snappedAngle;
                        randomTile.previous.snappedAngle += rotationDeltaAngle;
                        randomTile.previous.angle = randomTile.previous.snappedAngle;
                        // Wrapping after every move keeps each snapped value in [0, 360). The next
                        // delta of at most ±180 then stays inside normalizeAngle's single-wrap
                        // range.
                        normalizeAngle(randomTile);
                        normalizeAngle(randomTile.next);
                        normalizeAngle(randomTile.previous);
                    }
                }
                break;

            case 1:
                // Cell states: 1 = open, 2 = filled by the player, 3 = fixed.
                super.setup();
                // Cells are indexed [row][col], but layoutBoard maps the first index to x and the
                // second to y.
                grid = new RectSlot[6][6];
                // Creates every cell open with an empty RectF. The next pass turns them all fixed,
                // so carving starts from a full board.
                for (int row = 0; row < 6; row++) {
                    for (int col = 0; col < 6; col++) {
                        ((RectSlot[][]) grid)[row][col] = new RectSlot();
                        ((RectSlot[][]) grid)[row][col].row = row;
                        ((RectSlot[][]) grid)[row][col].col = col;
                        ((RectSlot[][]) grid)[row][col].state = 1;
                        ((RectSlot[][]) grid)[row][col].bounds = new RectF();
                    }
                }
                for (int row = 0; row < 6; row++) {
                    for (int col = 0; col < 6; col++) {
                        ((RectSlot[][]) grid)[row][col].state = 3;
                    }
                }
                // Runs up to eight carving rounds, each opening one straight run of three fixed
                // cells. It stops early when no such run is left. Triples are carved only from
                // still-fixed cells, so they never overlap, and the board ends with at most 24
                // open cells, all coverable by straight triples.
                for (int i = 0; i < 8; i++) {
                    ArrayList<List<RectSlot>> groups = new ArrayList<List<RectSlot>>();
                    // For each row, collects its fixed cells in column order, skipping gaps. A
                    // line with fewer than three fixed cells cannot hold a triple, so it is not
                    // kept.
                    for (int row = 0; row < 6; row++) {
                        List<RectSlot> group = new ArrayList<RectSlot>();
                        for (int col = 0; col < 6; col++) {
                            RectSlot tile = ((RectSlot[][]) grid)[row][col];
                            if (tile.state == 3) {
                                group.add(tile);
                            }
                        }
                        if (group.size() >= 3) {
                            groups.add(group);
                        }
                    }
                    // Does the same for each column, so both orientations can be carved.
                    for (int col = 0; col < 6; col++) {
                        List<RectSlot> group = new ArrayList<RectSlot>();
                        for (int row = 0; row < 6; row++) {
                            RectSlot tile = ((RectSlot[][]) grid)[row][col];
                            if (tile.state == 3) {
                                group.add(tile);
                            }
                        }
                        if (group.size() >= 3) {
                            groups.add(group);
                        }
                    }
                    if (groups.isEmpty()) break;
                    ArrayList<List<RectSlot>> matchGroups = new ArrayList<List<RectSlot>>();
                    for (List<RectSlot> groupA : groups) {
                        // Takes every window of three consecutive entries in a collected line. If
                        // the line has fewer than three entries, the loop bound goes negative and
                        // no window is taken.
                        for (int start = 0; start <= groupA.size() - 3; start++) {
                            List<RectSlot> group = groupA.subList(start, start + 3);
                            
                            // The entries of one list share a row or a column and rise in
                            // position, so a first-to-last spread below 3 means the three cells
                            // touch. For example, fixed columns 0, 1, 3 give a spread of 3 and are
                            // rejected, while 1, 2, 3 give a spread of 2 and pass.
                            if (Math.abs(
                                            group.get(0).row - group.get(group.size() - 1).row)
                                    < 3
                                    && Math.abs(
                                                    group.get(0).col
                                                            - group.get(group.size() - 1).col)
                                            < 3) {
                                matchGroups.add(group);
                            }
                        }
                    }
                    if (matchGroups.isEmpty()) break;
                    
                    for (RectSlot tile :
                            matchGroups.get(random.nextInt(matchGroups.size()))) {
                        // Opening these cells drops them from later rounds, because only fixed
                        // cells are collected.
                        tile.state = 1;
                    }
                }
                paint.setTextAlign(Paint.Align.CENTER);
                // Cell inset of 1 dp. This is also the starting value of the win animation.
                clippingTolerance = dp(1);
                movingTile = new HashSet<RectSlot>();
                // An anchor of -1 marks no selection in progress. A MOVE then matches no cell,
                // because no row or column index is -1.
                movingTileY = -1;
                previousNextDeltaAngle = -1;
                break;

            default:
                super.setup();
                // Variant 2 keeps its 8x8 cells in movingTile and the traced path in grid.
                movingTile = new FlagSlot[8][8];
                // Counts open cells below; this is the path length needed to win.
                previousNextDeltaAngle = 0;
                // 1 marks an open cell the path must visit; 0 marks a blocked cell.
                int[][] holes = {
                        {1, 0, 0, 1, 0, 0, 0, 0},
                        {1, 1, 1, 1, 1, 0, 0, 0},
                        {1, 1, 1, 1, 1, 1, 1, 1},
                        {0, 1, 1, 1, 1, 1, 1, 1},
                        {0, 1, 1, 1, 1, 1, 1, 0},
                        {0, 1, 1, 1, 0, 0, 1, 1},
                        {0, 1, 1, 1, 1, 1, 1, 1},
                        {0, 1, 1, 0, 0, 0, 0, 0}
                };
                for (int row = 0; row < 8; row++) {
                    for (int col = 0; col < 8; col++) {
                        ((FlagSlot[][]) movingTile)[row][col] = new FlagSlot();
                        ((FlagSlot[][]) movingTile)[row][col].row = row;
                        ((FlagSlot[][]) movingTile)[row][col].col = col;
                        ((FlagSlot[][]) movingTile)[row][col].selected = holes[col][row] == 0;
                        ((FlagSlot[][]) movingTile)[row][col].bounds = new RectF();
                        // Increments once per open cell, which fixes the win target used in
                        // onTouchEvent.
                        if (!((FlagSlot[][]) movingTile)[row][col].selected) {
                            previousNextDeltaAngle++;
                        }
                    }
                }
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                // Full inset is 2 dp. drawBoard scales it by movingTileY / 255.
                clippingTolerance = dp(2);
                // A factor of 255 gives the full inset. This is also the value the win animator
                // starts from.
                movingTileY = 255;
                // The path starts empty; only a press on an open cell begins it.
                grid = new ArrayList<FlagSlot>();
                break;
        }
    }

    /**
     * Paints the current state of the chosen variant from the bounds set by layoutBoard. It uses
     * the shared paint and resets its colour for each shape.
     */
    @Override
    public final void drawBoard(Canvas canvas) {
        switch (variant) {
            case 0:
                // Draws a square of side half the width, centred in the view. layoutBoard centres
                // the four discs on this square's corners.
                float drawW = width * 0.5f;
                float drawX = (width - drawW) * 0.5f;
                float drawY = (height - drawW) * 0.5f;
                paint.setColor(primaryColor);
                canvas.drawRect(drawX, drawY, drawX + drawW, drawY + drawW, paint);
                // For each node, draws a secondary disc, then a primary 90-degree wedge starting
                // at its live angle and sweeping clockwise. The live angle makes drags move
                // smoothly, and release snaps it to a quarter.
                for (LinkNode tile : (ArrayList<LinkNode>) grid) {
                    paint.setColor(secondaryColor);
                    canvas.drawCircle(
                            tile.bounds.centerX(),
                            tile.bounds.centerY(),
                            tile.bounds.width() / 2f,
                            paint);
                    paint.setColor(primaryColor);
                    canvas.drawArc(tile.bounds, tile.angle, 90f, true, paint);
                }
                break;

            case 1:
                for (int row = 0; row < 6; row++) {
                    for (int col = 0; col < 6; col++) {
                RectSlot tile = ((RectSlot[][]) grid)[row][col];
                // setColor also replaces the paint's alpha with the colour's own, so each cell
                // starts opaque and the previous cell's alpha never carries over. Filled, fixed
                // and selected cells stay opaque; open cells are faded to 64.
                paint.setColor(primaryColor);
                if (tile.state == 2
                                || tile.state == 3
                                || ((HashSet<RectSlot>) movingTile).contains(tile)) {
                    paint.setAlpha(255);
                } else {
                    paint.setAlpha(64);
                }
                canvas.drawRect(
                                tile.bounds.left + clippingTolerance,
                                tile.bounds.top + clippingTolerance,
                                tile.bounds.right - clippingTolerance,
                                tile.bounds.bottom - clippingTolerance,
                                paint);
                // A selected cell gets an inner square inset by 20% of the cell height on each
                // side. It is drawn in the secondary colour, then overlaid with faded primary.
                if (((HashSet<RectSlot>) movingTile).contains(tile)) {
                    paint.setColor(secondaryColor);
                    canvas.drawRect(
                            tile.bounds.left + (tile.bounds.height() * 0.2f),
                            tile.bounds.top + (tile.bounds.height() * 0.2f),
                            tile.bounds.right - (tile.bounds.height() * 0.2f),
                            tile.bounds.bottom - (tile.bounds.height() * 0.2f),
                            paint);
                    paint.setColor(primaryColor);
                    paint.setAlpha(64);
                    canvas.drawRect(
                            tile.bounds.left + (tile.bounds.height() * 0.2f),
                            tile.bounds.top + (tile.bounds.height() * 0.2f),
                            tile.bounds.right - (tile.bounds.height() * 0.2f),
                            tile.bounds.bottom - (tile.bounds.height() * 0.2f),
                            paint);
                        }
                    }
                }
                break;

            default:
                // Scales the inset by movingTileY / 255. At 255 it is the full clippingTolerance
                // and at 0 it is none, so 128 with 2 dp gives about 1 dp.
                float inset = movingTileY / 255f;
                inset *= clippingTolerance;
                for (int row = 0; row < 8; row++) {
                    for (int col = 0; col < 8; col++) {
                        FlagSlot tile = ((FlagSlot[][]) movingTile)[row][col];
                        // The colour is reset for each cell, so only open cells get the faded
                        // alpha of 64. Blocked cells draw opaque.
                        paint.setColor(primaryColor);
                        if (!tile.selected) {
                            paint.setAlpha(64);
                        }
                        canvas.drawRect(
                                tile.bounds.left + inset,
                                tile.bounds.top + inset,
                                tile.bounds.right - inset,
                                tile.bounds.bottom - inset,
                                paint);
                    }
                }
                paint.setColor(primaryColor);
                // Cells on the path are redrawn opaque over their faded base.
                for (int j = 0; j < ((ArrayList<FlagSlot>) grid).size(); j++) {
                    RectF tile = ((ArrayList<FlagSlot>) grid).get(j).bounds;
                    canvas.drawRect(
                            tile.left + inset,
                            tile.top + inset,
                            tile.right - inset,
                            tile.bottom - inset,
                            paint);
                }
                // Sets the stroke to the cell width minus both insets, so connecting lines match
                // the width of the inset squares. Cell [0][0] is used because every cell has the
                // same size.
                paint.setStrokeWidth(
                        ((FlagSlot[][]) movingTile)[0][0].bounds.width() - (inset * 2f));
                // Joins consecutive path cells centre to centre, starting from index 1. A one-cell
                // path draws no line.
                for (int j = 1; j < ((ArrayList<FlagSlot>) grid).size(); j++) {
                    RectF a = ((ArrayList<FlagSlot>) grid).get(j - 1).bounds;
                    RectF b = ((ArrayList<FlagSlot>) grid).get(j).bounds;
                    canvas.drawLine(a.centerX(), a.centerY(), b.centerX(), b.centerY(), paint);
                }
                break;
        }
    }

    /**
     * Sets each cell's or disc's bounds for the chosen variant. These bounds drive both drawing
     * and the hit tests in onTouchEvent.
     */
    @Override
    public final void layoutBoard(int w, int h) {
        switch (variant) {
            case 0:
                // Variant 0 sizes from the width and height fields rather than the w and h
                // arguments. tileSize and tileOffset equal drawW and drawY in drawBoard, so each
                // disc of radius width/4 centres on a corner of the square. For example, with
                // width 400 and height 600, node 0 gets (0, 100, 200, 300), centred at (100, 200),
                // which is the square's top-left corner.
                float tileSize = width * 0.5f;
                
                float tileOffset = 
                    ((height - tileSize)
                            / 2f);
                
                float halfTile = tileSize * 0.5f;
                (((ArrayList<LinkNode>) grid).get(0))
                        .bounds.set(
                                    0f,
                                tileOffset - halfTile,
                                2f * halfTile,
                                tileOffset + halfTile);
                (((ArrayList<LinkNode>) grid).get(1))
                        .bounds.set(
                                tileSize,
                                tileOffset - halfTile,
                                width,
                                tileOffset + halfTile);
                (((ArrayList<LinkNode>) grid).get(2))
                        .bounds.set(
                                0f,
                                tileOffset + halfTile,
                                2f * halfTile,
                                tileOffset + tileSize + halfTile);
                (((ArrayList<LinkNode>) grid).get(3))
                        .bounds.set(
                                tileSize,
                                tileOffset + halfTile,
                                width,
                                tileOffset + tileSize + halfTile);
                break;

            case 1:
                // Cells are square and use the smaller fit, and the board is centred. For example,
                // w 600 and h 900 give tileSize 100, boardX 0 and boardY 150, so cell [2][4] spans
                // (200, 550, 300, 650).
                tileSize = Math.min(w / 6f, h / 6f);
                paint.setTextSize(tileSize * 0.7f);
                float boardW = tileSize * 6f;
                float boardH = tileSize * 6f;
                float boardX = (w - boardW) / 2f;
                float boardY = (h - boardH) / 2f;
                for (int row = 0; row < 6; row++) {
                    for (int col = 0; col < 6; col++) {
                        ((RectSlot[][]) grid)[row][col].bounds.set(
                                boardX + row * tileSize,
                                boardY + col * tileSize,
                        boardX + (row + 1) * tileSize,
                        boardY + (col + 1) * tileSize);
                    }
                }
                break;

            default:
                // Same layout with 8 cells per side; the first index again maps to x.
                tileSize = Math.min(w / 8f, h / 8f);
                boardW = tileSize * 8f;
                boardH = tileSize * 8f;
                boardX = (w - boardW) / 2f;
                boardY = (h - boardH) / 2f;
                for (int row = 0; row < 8; row++) {
                    for (int col = 0; col < 8; col++) {
                        ((FlagSlot[][]) movingTile)[row][col].bounds.set(
                                boardX + row * tileSize,
                                boardY + col * tileSize,
                                boardX + (row + 1) * tileSize,
                                boardY + (col + 1) * tileSize);
                    }
                }
                break;
        }
    }

    /**
     * Handles drag, selection or tracing for the chosen variant. Every return gives true, so the
     * view consumes the whole gesture even after solved is set.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (variant) {
            case 0:
                if (!solved) {
                    // The hit test uses each node's square bounds, not its disc, and the first hit
                    // wins. A press outside every node leaves movingTile unchanged, which after a
                    // release is null, so later MOVE events do nothing.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        for (int i = 0; i < ((ArrayList<LinkNode>) grid).size(); i++) {
                            LinkNode tile = ((ArrayList<LinkNode>) grid).get(i);
                            if (tile.bounds.contains(event.getX(), event.getY())) {
                                movingTile = tile;
                // Stores the starting touch angle in clippingTolerance, measured about the node's
                // centre from a point directly below it, as angleBetween describes.
                clippingTolerance =
                            angleBetween(
                                                    tile.bounds.centerX(),
                                                    tile.bounds.centerY(),
                                                    tile.bounds.centerX(),
                                                    tile.bounds.centerY()
                                                            + tile.bounds.width(),
                                                    event.getX(),
                                                    event.getY());
                                // Records the fixed offsets from the dragged node to its
                                // neighbours. These are multiples of 90 because snapped angles
                                // are. For example, node 0 at 0 with next at 90 gives -90.
                                movingTileY =
                                        ((LinkNode) movingTile).snappedAngle
                                                - ((LinkNode) movingTile).next.snappedAngle;
                                previousNextDeltaAngle =
                                        ((LinkNode) movingTile).snappedAngle
                                                - ((LinkNode) movingTile).previous.snappedAngle;
                                break;
                            }
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (movingTile != null) {
                            float touchAngle =
                                    angleBetween(
                                            ((LinkNode) movingTile).bounds.centerX(),
                                            ((LinkNode) movingTile).bounds.centerY(),
                                            ((LinkNode) movingTile).bounds.centerX(),
                                            ((LinkNode) movingTile).bounds.centerY()
                                                    + ((LinkNode) movingTile).bounds.width(),
                                            event.getX(),
                                            event.getY());
                            // Takes the change since the last touch. Crossing 0/360 gives, for
                            // example, 1 - 359 = -358, which after the node's single wrap equals
                            // +2. Because angle is in [0, 360) and delta in (-360, 360), the sum
                            // stays within what normalizeAngle can wrap.
                            float delta = touchAngle - clippingTolerance;
                            ((LinkNode) movingTile).angle += delta;
                            normalizeAngle((LinkNode) movingTile);
                            ((LinkNode) movingTile).next.angle =
                                    ((LinkNode) movingTile).angle - movingTileY;
                            ((LinkNode) movingTile).previous.angle =
                                    ((LinkNode) movingTile).angle - previousNextDeltaAngle;
                            ((LinkNode) movingTile).next.snappedAngle =
                                    ((LinkNode) movingTile).snappedAngle - movingTileY;
                            ((LinkNode) movingTile).previous.snappedAngle =
                                    ((LinkNode) movingTile).snappedAngle - previousNextDeltaAngle;
                            // Neighbours follow at their stored offsets from the dragged node's
                            // live and snapped angles. normalizeAngle then wraps each neighbour
                            // and re-derives its snappedAngle from its live angle.
                            normalizeAngle(((LinkNode) movingTile).next);
                            normalizeAngle(((LinkNode) movingTile).previous);
                            // Makes this touch the baseline for the next MOVE, so each movement is
                            // added once.
                            clippingTolerance = touchAngle;
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP
                            || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        // On release or cancel, every affected live angle jumps to its snapped
                        // quarter and the drag ends. The win check compares only snapped angles
                        // with the solved layout.
                        if (movingTile != null) {
                            ((LinkNode) movingTile).angle = ((LinkNode) movingTile).snappedAngle;
                            ((LinkNode) movingTile).next.angle =
                                    ((LinkNode) movingTile).next.snappedAngle;
                            ((LinkNode) movingTile).previous.angle =
                                    ((LinkNode) movingTile).previous.snappedAngle;
                            movingTile = null;
                            if ((((ArrayList<LinkNode>) grid).get(0)).snappedAngle == 0
                                    && (((ArrayList<LinkNode>) grid).get(1)).snappedAngle == 90
                                    && (((ArrayList<LinkNode>) grid).get(2)).snappedAngle == 270
                                    && (((ArrayList<LinkNode>) grid).get(3)).snappedAngle == 180) {
                                solved = true;
                                // listener comes from the base view. This is the only win in this
                                // class reported through it.
                                listener.onLevelWon();
                            }
                        }
                    }
                }
                break;

            case 1:
                if (!solved) {
                    int action = event.getAction();
                    float x = event.getX();
                    float y = event.getY();
                    // Any hit returns at once. Only an open cell starts a new selection anchored
                    // on itself. A press on a filled or fixed cell keeps the old anchor, which
                    // after a release is -1, so MOVE then selects nothing.
                    if (action == MotionEvent.ACTION_DOWN) {
                        for (int a = 0; a < 6; a++) {
                            for (int b = 0; b < 6; b++) {
                                RectSlot tile = ((RectSlot[][]) grid)[a][b];
                                if (tile.bounds.contains(x, y)) {
                                    if (tile.state == 1) {
                                        movingTileY = tile.row;
                                        previousNextDeltaAngle = tile.col;
                                        ((HashSet<RectSlot>) movingTile).clear();
                                        ((HashSet<RectSlot>) movingTile).add(tile);
                                    }
                                    return true;
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        for (int a = 0; a < 6; a++) {
                            for (int b = 0; b < 6; b++) {
                                RectSlot tile = ((RectSlot[][]) grid)[a][b];
                                // Reacts only to a cell in the anchor's row or column. The
                                // selection is rebuilt from scratch on each such move.
                                if (tile.bounds.contains(x, y)
                                        && (tile.row == movingTileY || tile.col == previousNextDeltaAngle)) {
                                    ((HashSet<RectSlot>) movingTile).clear();
                                    // Integer.compare yields -1, 0 or 1. Subtracting it steps c
                                    // and d one cell toward the target per loop pass. For example,
                                    // anchor (2, 1) and target (2, 3) give deltaA 0 and deltaB -1,
                                    // so d runs 1, 2, 3.
                                    int deltaA =
                                            Integer.compare(movingTileY, tile.row);
                                    int deltaB =
                                            Integer.compare(previousNextDeltaAngle, tile.col);
                                    int c = movingTileY;
                                    int d = previousNextDeltaAngle;
                                    int i = 0;
                                    // Collects at most three open cells, starting at the anchor.
                                    // Meeting a filled or fixed cell returns with only the cells
                                    // gathered before it, so a selection never spans a blocked
                                    // cell.
                                    while ((c != tile.row || d != tile.col) && i < 3) {
                                        RectSlot currentTile = ((RectSlot[][]) grid)[c][d];
                                        if (currentTile.state == 1) {
                                            ((HashSet<RectSlot>) movingTile).add(currentTile);
                                            i++;
                                        } else if (currentTile.state == 2
                                                || currentTile.state == 3) {
                                            return true;
                                        }
                                        c -= deltaA;
                                        d -= deltaB;
                                    }
                                    // The target joins only if it is open and fewer than three
                                    // cells were gathered. With anchor (2, 1) and everything open,
                                    // target (2, 3) gives three cells, while target (2, 4) stops
                                    // at (2, 1), (2, 2), (2, 3) and leaves out the target. If the
                                    // finger is over the anchor itself, the selection is that one
                                    // cell.
                                    if (i < 3
                                            && ((RectSlot[][]) grid)[tile.row][tile.col].state
                                                    == 1) {
                                        ((HashSet<RectSlot>) movingTile)
                                                .add(((RectSlot[][]) grid)[tile.row][tile.col]);
                                    }
                                    break;
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_UP
                            || action == MotionEvent.ACTION_CANCEL) {
                        // Release ends the selection and resets the anchor to -1.
                        movingTileY = -1;
                        previousNextDeltaAngle = -1;
                        // Only a full straight triple becomes filled; shorter selections are
                        // dropped.
                        if (((HashSet<RectSlot>) movingTile).size() == 3) {
                            for (RectSlot tile : ((HashSet<RectSlot>) movingTile)) {
                                tile.state = 2;
                            }
                        }
                        ((HashSet<RectSlot>) movingTile).clear();
                        // If any open cell remains, this checks whether some line along either
                        // index still has three consecutive open cells. d counts the current run
                        // and resets on any other cell; finding such a run returns and play
                        // continues.
                        for (int a = 0; a < 6; a++) {
                            for (int b = 0; b < 6; b++) {
                                if (((RectSlot[][]) grid)[a][b].state == 1) {
                                    for (int c = 0; c < 6; c++) {
                                        int d = 0;
                                        for (int f = 0; f < 6; f++) {
                                            if (((RectSlot[][]) grid)[c][f].state
                                                    == 1) {
                                                d++;
                                                if (d >= 3) {
                                                    return true;
                                                }
                                            } else {
                                                d = 0;
                                            }
                                        }
                                    }
                                    for (int c = 0; c < 6; c++) {
                                        int d = 0;
                                        for (int f = 0; f < 6; f++) {
                                            if (((RectSlot[][]) grid)[f][c].state
                                                    == 1) {
                                                d++;
                                                if (d >= 3) {
                                                    return true;
                                                }
                                            } else {
                                                d = 0;
                                            }
                                        }
                                    }
                                    // No line of three open cells is left: reset the player's cells.
                                    for (int c = 0; c < 6; c++) {
                                        for (int d = 0; d < 6; d++) {
                                            if (((RectSlot[][]) grid)[c][d].state
                                                    == 2) {
                                                ((RectSlot[][]) grid)[c][d].state = 1;
                                            }
                                        }
                                    }
                                    // After the reset this returns without setting solved, so the
                                    // player starts covering again.
                                    return true;
                                }
                            }
                        }
                        // Reached only when no open cell is left, meaning every carved cell is
                        // covered by a placed triple.
                        solved = true;
                        // Animates a float from the current inset to 0 over 400 ms. The update and
                        // end handlers receive this view and an int argument.
                        ValueAnimator animator =
                                ValueAnimator.ofFloat(clippingTolerance, 0f).setDuration(400);
                        
                        animator.addUpdateListener(
                                        new AnimatorUpdateHandler(this,13));
                        
                        
                        animator.addListener(
                                new AnimEndListener(this,12));
                        animator.start();
                    }
                }
                break;

            default:
                // The path must be traced in one gesture, because release or cancel clears it.
                if (!solved) {
                    int action = event.getAction();
                    float x = event.getX();
                    float y = event.getY();
                    // A press on an open cell appends it as the path start; blocked cells are
                    // ignored. The break leaves only the inner loop, but RectF.contains excludes
                    // right and bottom edges, so at most one cell matches.
                    if (action == MotionEvent.ACTION_DOWN) {
                        for (int a = 0; a < 8; a++) {
                            for (int b = 0; b < 8; b++) {
                                FlagSlot tile = ((FlagSlot[][]) movingTile)[a][b];
                                if (tile.bounds.contains(x, y) && !tile.selected) {
                                    ((ArrayList<FlagSlot>) grid).add(tile);
                                    break;
                                }
                            }
                        }
                    } else if (action == MotionEvent.ACTION_MOVE) {
                        // MOVE only extends a path already started by a press.
                        if (!((ArrayList<FlagSlot>) grid).isEmpty()) {
                            for (int a = 0; a < 8; a++) {
                                for (int b = 0; b < 8; b++) {
                                    FlagSlot tile = ((FlagSlot[][]) movingTile)[a][b];
                                    if (tile.bounds.contains(x, y) && !tile.selected) {
                                        // Cells already on the path are skipped. The path never
                                        // revisits a cell, and moving back does not shorten it.
                                        if (!((ArrayList<FlagSlot>) grid).contains(tile)) {
                                            FlagSlot last =
                                                    ((ArrayList<FlagSlot>) grid)
                                                            .get(((ArrayList<FlagSlot>) grid).size() - 1);
                                            // Accepts only an orthogonal neighbour of the last
                                            // cell. For example, last (3, 4) accepts (3, 5) or (2,
                                            // 4) but not (4, 5) or (3, 6).
                                            if (((tile.row == last.row)
                                                                && (Math.abs(tile.col - last.col)
                                                                        == 1))
                                                    || ((tile.col == last.col)
                                                            && (Math.abs(tile.row - last.row)
                                                                    == 1))) {
                                                ((ArrayList<FlagSlot>) grid).add(tile);
                                                // The path holds only distinct open cells, so
                                                // reaching the count from setup means every open
                                                // cell is covered.
                                                if (((ArrayList<FlagSlot>) grid).size()
                                                        == 
                                                                previousNextDeltaAngle) {
                                                    solved = true;
                                                    // Animates an int from the current inset factor, 255
                                                    // after setup, to 0 over 400 ms. The handlers
                                                    // receive this view and an int argument.
                                                    ValueAnimator animator =
                                                            ValueAnimator.ofInt(
                                                                            movingTileY, 0)
                                                                    .setDuration(400);
                                                    
                                                    animator.addUpdateListener(
                                                        new AnimatorUpdateHandler(this,20));
                                                    
                                                    
                                                    animator.addListener(new AnimEndListener(
                                                                        this,19));
                                                    animator.start();
                                                }
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    } else if ((action == MotionEvent.ACTION_UP
                            || action == MotionEvent.ACTION_CANCEL)) {
                        ((ArrayList<FlagSlot>) grid).clear();
                    }
                }
                break;
        }
        // Consumes every event, including those after solved and presses that hit nothing.
        return true;
    }
}
