/*
 * Draws, lays out and drives five small sliding puzzles on one board view, with the integer
 * variant choosing which branch every method runs. Variants 0 and 1 use a 4 by 4 grid of PathNode
 * tiles with one flipped (hidden) slot that a swipe trades with a neighbour. Variants 2 and 3 and
 * every other value use BlockCell grids (9 by 9, 9 by 9 and 6 by 6), where a swipe pushes every
 * movable piece one cell. Calls must come in order: setup allocates cells, movingTile and
 * overlayShape in the variant's runtime types, layoutBoard sizes and shuffles them, and drawBoard
 * and onTouchEvent cast them back. A move starts a 150 ms ValueAnimator, and while animating or
 * overlayVisible is set, touches are swallowed.
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;

import board.BaseBoardView;

public final class PuzzleView extends BaseBoardView {

    public static final int MODE_TILES = 0;
    public static final int FIRST_INDEX = 0;
    public static final int ORIGIN_X = 0;
    public static final int ORIGIN_Y = 0;

    // Solved tile states, indexed [col][row]
    public static final int[][] tileConnections = {
            { 3, 2, 2, 5 },
            { 1, 0, 0, 1 },
            { 1, 0, 0, 1 },
            { 4, 2, 2, 6 }
    };

    /**
     * Fixed at construction, so the grid shape and element types chosen in setup stay the same for
     * the view's life. Values 0 and 1 select the PathNode puzzles, 2 and 3 the 9 by 9 BlockCell
     * puzzles, and any other value the 6 by 6 one.
     */
    public final int variant;
    /**
     * Holds a PathNode[][] for variants 0 and 1 and a BlockCell[][] otherwise. It stays null until
     * setup runs. The casts in every method hold only because setup and they switch on the same
     * final variant.
     */
    public Object[][] cells;
    /**
     * Set to dp(32) in setup: the drag distance along the dominant axis that a gesture must reach
     * before one move fires.
     */
    public float swipeThreshold;

    /**
     * A spare PathNode for variants 0 and 1, or an ArrayList of BlockCell copies for the others.
     * drawBoard paints it only while animating is true.
     */
    public Object movingTile;

    /**
     * A RectF for every variant except 1. For variant 1 it is a Path that is rebuilt each frame
     * through the four marked nodes.
     */
    public Object overlayShape;
    /**
     * Passed to paint.setAlpha for the overlay, so it follows Paint's 0 to 255 range.
     */
    public int overlayAlpha;
    /**
     * While true, drawBoard paints the overlay on top, and onTouchEvent consumes every event
     * without acting on it.
     */
    public boolean overlayVisible;

    /**
     * Set true when an animated swap or slide starts. While it is true, drawBoard also paints
     * movingTile and onTouchEvent ignores input.
     */
    public boolean animating;

    /**
     * Point where the current drag began. It is cleared once a move fires, so one drag triggers at
     * most one move, and it is also cleared on UP or CANCEL.
     */
    public PointF touchStart;

    /**
     * Stores the variant that every later switch reads; setup, not this constructor, allocates
     * cells and the other shared fields.
     */
    public PuzzleView( Context context, int variant ) {
        super( context );
        this.variant = variant;
    }

    /**
     * Paints one frame from the state that layoutBoard and the move methods leave. Each branch
     * draws in layers: faint fills at alpha 64, then opaque parts at alpha 255, then movingTile if
     * animating, and last the overlay if visible, so later layers sit on top. Only the shared
     * paint's style and alpha are changed here, and those changes persist into the next frame
     * because paint is a field.
     */
    @Override
    public final void drawBoard( Canvas canvas ) {
        switch ( variant ) {
            // Variant 0: each visible tile is a faint filled square plus its opaque stroked path.
            // The flipped node is the empty slot and is skipped, so it shows as a gap.
            case 0: {
                for ( int y = 0; y < 4; y++ ) {
                    for ( int x = 0; x < 4; x++ ) {
                        PathNode pc = ( (PathNode[][]) cells )[ y ][ x ];
                        if ( !pc.flipped ) {
                            paint.setStyle( Paint.Style.FILL );
                            paint.setAlpha( 64 );
                            canvas.drawRect( pc.bounds, paint );
                            paint.setStyle( Paint.Style.STROKE );
                            paint.setAlpha( 255 );
                            canvas.drawPath( pc.path, paint );
                        }
                    }
                }
                // During a swap, the travelling tile is drawn from movingTile over the grid, using
                // the same two passes as a normal tile.
                if ( animating ) {
                    paint.setStyle( Paint.Style.FILL );
                    paint.setAlpha( 64 );
                    canvas.drawRect( ( (PathNode) movingTile ).bounds, paint );
                    paint.setStyle( Paint.Style.STROKE );
                    paint.setAlpha( 255 );
                    canvas.drawPath( ( (PathNode) movingTile ).path, paint );
                }
                // With FILL_AND_STROKE and the 8 dp stroke from setup, the overlay extends half
                // the stroke width beyond its rectangle on every side.
                paint.setStyle( Paint.Style.FILL_AND_STROKE );
                if ( overlayVisible ) {
                    paint.setAlpha( overlayAlpha );
                    canvas.drawRect( (RectF) overlayShape, paint );
                }
                break;
            }
            // Variant 1 draws no tile paths. It fills each visible cell faintly and remembers
            // which nodes hold states 0, 2, 8 and 10, then joins their centres in that order into
            // a closed four-sided outline.
            case 1: {
                paint.setAlpha( 64 );
                PathNode tl = null;
                PathNode tr = null;
                PathNode br = null;
                PathNode bl = null;
                for ( int y = 0; y < 4; y++ ) {
                    for ( int x = 0; x < 4; x++ ) {
                        PathNode ph = ( (PathNode[][]) cells )[ y ][ x ];
                        if ( !ph.flipped ) {
                            canvas.drawRect( ph.bounds, paint );
                        }
                        // Each of the four states must be held by some node; a missing one leaves
                        // its reference null and the drawLine calls below would throw. The scan
                        // does not check flipped, so a hidden node still counts.
                        if ( ph.state == 0 ) {
                            tl = ph;
                        } else if ( ph.state == 2 ) {
                            tr = ph;
                        } else if ( ph.state == 8 ) {
                            br = ph;
                        } else if ( ph.state == 10 ) {
                            bl = ph;
                        }
                    }
                }
                // During a swap the destination node is hidden but still carries its state, and
                // movingTile holds a copy of that state. This check runs after the grid scan, so
                // the moving copy replaces the grid node and the outline ends at the travelling
                // tile's bounds.
                if ( animating ) {
                    canvas.drawRect( ( (PathNode) movingTile ).bounds, paint );
                    PathNode ph = (PathNode) movingTile;
                    if ( ph.state == 0 ) {
                        tl = ph;
                    } else if ( ph.state == 2 ) {
                        tr = ph;
                    } else if ( ph.state == 8 ) {
                        br = ph;
                    } else if ( ph.state == 10 ) {
                        bl = ph;
                    }
                }
                // The lines run tl to tr to br to bl and back to tl. The round caps set in setup
                // make the four separate lines meet as rounded corners.
                paint.setAlpha( 255 );
                canvas.drawLine( tl.bounds.centerX(), tl.bounds.centerY(), tr.bounds.centerX(), tr.bounds.centerY(), paint );
                canvas.drawLine( tr.bounds.centerX(), tr.bounds.centerY(), br.bounds.centerX(), br.bounds.centerY(), paint );
                canvas.drawLine( br.bounds.centerX(), br.bounds.centerY(), bl.bounds.centerX(), bl.bounds.centerY(), paint );
                canvas.drawLine( bl.bounds.centerX(), bl.bounds.centerY(), tl.bounds.centerX(), tl.bounds.centerY(), paint );
                // The overlay path is reset and rebuilt on every frame through the same four
                // centres, so it always matches where the corner states currently sit.
                if ( overlayVisible ) {
                    paint.setAlpha( overlayAlpha );
                    ( (Path) overlayShape ).reset();
                    ( (Path) overlayShape ).moveTo( tl.bounds.centerX(), tl.bounds.centerY() );
                    ( (Path) overlayShape ).lineTo( tr.bounds.centerX(), tr.bounds.centerY() );
                    ( (Path) overlayShape ).lineTo( br.bounds.centerX(), br.bounds.centerY() );
                    ( (Path) overlayShape ).lineTo( bl.bounds.centerX(), bl.bounds.centerY() );
                    ( (Path) overlayShape ).close();
                    canvas.drawPath( (Path) overlayShape, paint );
                }
                break;
            }
            // Variant 2 (9 by 9): hits 3 cells are not drawn at all, and other cells get a faint
            // square. Movable hits 2 pieces and fixed hits 4 cells are then drawn again, opaque,
            // on top.
            case 2: {
                paint.setStyle( Paint.Style.FILL );
                for ( int y = 0; y < 9; y++ ) {
                    for ( int x = 0; x < 9; x++ ) {
                        BlockCell c = ( (BlockCell[][]) cells )[ y ][ x ];
                        if ( c.hits == 3 ) {
                            continue;
                        }
                        paint.setAlpha( 64 );
                        canvas.drawRect( c.area, paint );
                        if ( c.hits == 2 || c.hits == 4 ) {
                            paint.setAlpha( 255 );
                            canvas.drawRect( c.area, paint );
                        }
                    }
                }
                // Sliding copies are drawn opaque from their own areas. The cells they left have
                // already been reset to hits 1, so those cells show as empty underneath.
                if ( animating ) {
                    paint.setAlpha( 255 );
                    for ( BlockCell c : (ArrayList<BlockCell>) movingTile ) {
                        canvas.drawRect( c.area, paint );
                    }
                }
                paint.setStyle( Paint.Style.FILL );
                if ( overlayVisible ) {
                    paint.setAlpha( overlayAlpha );
                    canvas.drawRect( (RectF) overlayShape, paint );
                }
                break;
            }
            // Any variant other than 0 to 3 uses the 6 by 6 grid. Java still matches case 3 below
            // even though it follows default in the source.
            default: {
                paint.setStyle( Paint.Style.FILL );
                for ( int y = 0; y < 6; y++ ) {
                    for ( int x = 0; x < 6; x++ ) {
                        BlockCell c = ( (BlockCell[][]) cells )[ y ][ x ];
                        if ( c.hits == 3 ) {
                            continue;
                        }
                        paint.setAlpha( 64 );
                        canvas.drawRect( c.area, paint );
                        // Only hits 2 blocks get the opaque pass in this variant; hits 4 is not
                        // treated specially here.
                        if ( c.hits == 2 ) {
                            paint.setAlpha( 255 );
                            canvas.drawRect( c.area, paint );
                        }
                    }
                }
                if ( animating ) {
                    paint.setAlpha( 255 );
                    for ( BlockCell c : (ArrayList<BlockCell>) movingTile ) {
                        canvas.drawRect( c.area, paint );
                    }
                }
                paint.setStyle( Paint.Style.FILL );
                if ( overlayVisible ) {
                    paint.setAlpha( overlayAlpha );
                    canvas.drawRect( (RectF) overlayShape, paint );
                }
                break;
            }
            // Same layering as variant 2, on the 9 by 9 crate grid.
            case 3: {
                paint.setStyle( Paint.Style.FILL );
                for ( int y = 0; y < 9; y++ ) {
                    for ( int x = 0; x < 9; x++ ) {
                        BlockCell c = ( (BlockCell[][]) cells )[ y ][ x ];
                        if ( c.hits == 3 ) {
                            continue;
                        }
                        paint.setAlpha( 64 );
                        canvas.drawRect( c.area, paint );
                        if ( c.hits == 2 || c.hits == 4 ) {
                            paint.setAlpha( 255 );
                            canvas.drawRect( c.area, paint );
                        }
                    }
                }
                if ( animating ) {
                    paint.setAlpha( 255 );
                    for ( BlockCell c : (ArrayList<BlockCell>) movingTile ) {
                        canvas.drawRect( c.area, paint );
                    }
                }
                paint.setStyle( Paint.Style.FILL );
                if ( overlayVisible ) {
                    paint.setAlpha( overlayAlpha );
                    canvas.drawRect( (RectF) overlayShape, paint );
                }
                break;
            }
        }
    }

    /**
     * Fits the chosen grid to the given view size, gives each cell its rectangle and starting
     * contents, then randomises the board. Every branch reuses objects created by setup, so setup
     * must have run first. Each shuffle repeats random steps until its acceptance test passes, so
     * the number of passes varies from call to call.
     */
    @Override
    public final void layoutBoard( int width, int height ) {
        switch ( variant ) {
            case 0: {
                // Four tiles and five one-pixel gaps span the width: for width 405, size = (405 -
                // 5) * 0.25 = 100.
                float size = ( width - 5 ) * 0.25f;
                // Centres the block vertically. With height 800 and size 100 the top is 400 - 200
                // - 1 = 199, and the four rows with three gaps end at 199 + 400 + 3 = 602.
                float y = height * 0.5f - 2.0f * size - 1.0f;
                // Positions are stored column by column: index = col * 4 + row
                ArrayList<PointF> positions = new ArrayList<>();
                for ( int c = 0; c < 4; c++ ) {
                    for ( int r = 0; r < 4; r++ ) {
                        // Each step adds one tile plus a one-pixel gap, so with size 100 the
                        // columns start at x = 1, 102, 203 and 304.
                        positions.add( new PointF( 1 + ( c * size ) + ( c * 1 ), y + ( r * size ) + ( r * 1 ) ) );
                    }
                }
                {
                    // cells is [row][col] on screen here: cells[r][c] takes positions[c * 4 + r],
                    // so cells[1][0] gets positions[1], the second row of the first column.
                    PathNode tile = ( (PathNode[][]) cells )[ 0 ][ 0 ];

                    float tx = positions.get( 0 ).x;
                    float ty = positions.get( 0 ).y;

                    tile.bounds.set( tx, ty, tx + size, ty + size );
                    Path path = tile.path;
                    path.reset();
                    // Top-left corner: the path runs from the right edge's midpoint to the centre
                    // and then down to the bottom midpoint. State 3 matches tileConnections[0][0].
                    path.moveTo( tx + size, ty + ( size * 0.5f ) );
                    path.lineTo( tx + ( size * 0.5f ), ty + ( size * 0.5f ) );
                    path.lineTo( tx + ( size * 0.5f ), ty + size );

                    tile.state = 3;
                }

                // The two middle tiles of the left column carry straight vertical lines with state
                // 2, matching the 2, 2 in tileConnections[0].
                setVerticalTile( positions.get( 1 ).x, positions.get( 1 ).y, size, ( (PathNode[][]) cells )[ 1 ][ 0 ] );
                setVerticalTile( positions.get( 2 ).x, positions.get( 2 ).y, size, ( (PathNode[][]) cells )[ 2 ][ 0 ] );

                {
                    PathNode tile = ( (PathNode[][]) cells )[ 3 ][ 0 ];

                    float tx = positions.get( 3 ).x;
                    float ty = positions.get( 3 ).y;

                    tile.bounds.set( tx, ty, tx + size, ty + size );
                    Path path = tile.path;
                    path.reset();
                    // Bottom-left corner: from the right midpoint to the centre and up to the top
                    // midpoint, with state 5.
                    path.moveTo( tx + size, ty + ( size * 0.5f ) );
                    path.lineTo( tx + ( size * 0.5f ), ty + ( size * 0.5f ) );
                    path.lineTo( tx + ( size * 0.5f ), ty );

                    tile.state = 5;
                }

                // The middle tiles of the top and bottom rows are horizontal with state 1,
                // matching column 1's {1, 0, 0, 1}. The inner nodes set next receive bounds only;
                // their path and state are left untouched.
                setHorizontalTile( positions.get( 4 ).x, positions.get( 4 ).y, size, ( (PathNode[][]) cells )[ 0 ][ 1 ] );

                ( (PathNode[][]) cells )[ 1 ][ 1 ].bounds.set( positions.get( 5 ).x, positions.get( 5 ).y, positions.get( 5 ).x + size, positions.get( 5 ).y + size );
                ( (PathNode[][]) cells )[ 2 ][ 1 ].bounds.set( positions.get( 6 ).x, positions.get( 6 ).y, positions.get( 6 ).x + size, positions.get( 6 ).y + size );

                setHorizontalTile( positions.get( 7 ).x, positions.get( 7 ).y, size, ( (PathNode[][]) cells )[ 3 ][ 1 ] );

                setHorizontalTile( positions.get( 8 ).x, positions.get( 8 ).y, size, ( (PathNode[][]) cells )[ 0 ][ 2 ] );

                ( (PathNode[][]) cells )[ 1 ][ 2 ].bounds.set( positions.get( 9 ).x, positions.get( 9 ).y, positions.get( 9 ).x + size, positions.get( 9 ).y + size );
                {
                    // This inner cell at row 2, column 2 becomes the empty slot: it is flipped,
                    // drawBoard never draws it, and every swap moves the flipped mark around.
                    PathNode pc = ( (PathNode[][]) cells )[ 2 ][ 2 ];
                    pc.bounds.set( positions.get( 10 ).x, positions.get( 10 ).y, positions.get( 10 ).x + size, positions.get( 10 ).y + size );
                    pc.flipped = true;
                }
                setHorizontalTile( positions.get( 11 ).x, positions.get( 11 ).y, size, ( (PathNode[][]) cells )[ 3 ][ 2 ] );

                {
                    PathNode tile = ( (PathNode[][]) cells )[ 0 ][ 3 ];

                    float tx = positions.get( 12 ).x;
                    float ty = positions.get( 12 ).y;

                    tile.bounds.set( tx, ty, tx + size, ty + size );
                    Path path = tile.path;
                    path.reset();
                    // Top-right corner: from the left midpoint to the centre and down to the
                    // bottom midpoint, with state 4.
                    path.moveTo( tx, ty + ( size * 0.5f ) );
                    path.lineTo( tx + ( size * 0.5f ), ty + ( size * 0.5f ) );
                    path.lineTo( tx + ( size * 0.5f ), ty + size );

                    tile.state = 4;
                }

                setVerticalTile( positions.get( 13 ).x, positions.get( 13 ).y, size, ( (PathNode[][]) cells )[ 1 ][ 3 ] );
                setVerticalTile( positions.get( 14 ).x, positions.get( 14 ).y, size, ( (PathNode[][]) cells )[ 2 ][ 3 ] );

                {
                    PathNode tile = ( (PathNode[][]) cells )[ 3 ][ 3 ];

                    float tx = positions.get( 15 ).x;
                    float ty = positions.get( 15 ).y;

                    tile.bounds.set( tx, ty, tx + size, ty + size );
                    Path path = tile.path;
                    path.reset();
                    // Bottom-right corner: from the left midpoint to the centre and up to the top
                    // midpoint, with state 6.
                    path.moveTo( tx, ty + ( size * 0.5f ) );
                    path.lineTo( tx + ( size * 0.5f ), ty + ( size * 0.5f ) );
                    path.lineTo( tx + ( size * 0.5f ), ty );

                    tile.state = 6;
                }

                ( (RectF) overlayShape ).left = positions.get( 0 ).x + ( size * 0.5f );
                ( (RectF) overlayShape ).top = positions.get( 0 ).y + ( size * 0.5f );
                ( (RectF) overlayShape ).right = positions.get( 15 ).x + ( size * 0.5f );
                ( (RectF) overlayShape ).bottom = positions.get( 15 ).y + ( size * 0.5f );

                // Shuffle until no tile sits in its solved state
                loop: while ( true ) {
                    // The overlay rectangle set above runs between the centres of the first and
                    // last tiles, 3 * (size + 1) on each side, so it traces the middle of the
                    // border loop. Each pass finds the first cell whose state equals its
                    // tileConnections entry (read as [x][y2]) and makes one random swapTiles step.
                    // It then rescans from the start. A step that would leave the grid returns
                    // unchanged and only costs another pass.
                    for ( int y2 = 0; y2 < 4; y2++ ) {
                        for ( int x = 0; x < 4; x++ ) {
                            if ( ( (PathNode[][]) cells )[ y2 ][ x ].state == tileConnections[ x ][ y2 ] ) {
                                if ( random.nextBoolean() ) {
                                    // swapTiles(0, ±1) moves the empty slot one row and
                                    // swapTiles(±1, 0) one column. Each of the four directions has
                                    // an equal chance.
                                    swapTiles( 0, random.nextBoolean() ? 1 : -1 );
                                } else {
                                    swapTiles( random.nextBoolean() ? 1 : -1, 0 );
                                }
                                continue loop;
                            }
                        }
                    }
                    // Reached only after a complete scan finds no cell in its solved state.
                    break;
                }

                break;
            }
            case 1: {
                // Variant 1 spaces tiles by a density-scaled margin instead of one pixel: size =
                // (width - 5 * margin) * 0.25.
                float margin = dp( 1 );
                float size = ( width - ( margin * 5 ) ) * 0.25f;
                float y = height * 0.5f - 2.0f * size - margin;
                ArrayList<PointF> positions = new ArrayList<>();
                for ( int c = 0; c < 4; c++ ) {
                    for ( int r = 0; r < 4; r++ ) {
                        positions.add( new PointF( margin + ( c * size ) + ( c * margin ), y + ( r * size ) + ( r * margin ) ) );
                    }
                }

                // setRect gives each node only its square. Variant 1 tiles have no path, and their
                // state is left untouched here.
                setRect( positions.get( 0 ).x, positions.get( 0 ).y, size, ( (PathNode[][]) cells )[ 0 ][ 0 ] );
                setRect( positions.get( 1 ).x, positions.get( 1 ).y, size, ( (PathNode[][]) cells )[ 1 ][ 0 ] );
                setRect( positions.get( 2 ).x, positions.get( 2 ).y, size, ( (PathNode[][]) cells )[ 2 ][ 0 ] );
                setRect( positions.get( 3 ).x, positions.get( 3 ).y, size, ( (PathNode[][]) cells )[ 3 ][ 0 ] );

                setRect( positions.get( 4 ).x, positions.get( 4 ).y, size, ( (PathNode[][]) cells )[ 0 ][ 1 ] );
                setRect( positions.get( 5 ).x, positions.get( 5 ).y, size, ( (PathNode[][]) cells )[ 1 ][ 1 ] );
                setRect( positions.get( 6 ).x, positions.get( 6 ).y, size, ( (PathNode[][]) cells )[ 2 ][ 1 ] );
                setRect( positions.get( 7 ).x, positions.get( 7 ).y, size, ( (PathNode[][]) cells )[ 3 ][ 1 ] );

                setRect( positions.get( 8 ).x, positions.get( 8 ).y, size, ( (PathNode[][]) cells )[ 0 ][ 2 ] );
                setRect( positions.get( 9 ).x, positions.get( 9 ).y, size, ( (PathNode[][]) cells )[ 1 ][ 2 ] );
                setRect( positions.get( 10 ).x, positions.get( 10 ).y, size, ( (PathNode[][]) cells )[ 2 ][ 2 ] );
                setRect( positions.get( 11 ).x, positions.get( 11 ).y, size, ( (PathNode[][]) cells )[ 3 ][ 2 ] );

                setRect( positions.get( 12 ).x, positions.get( 12 ).y, size, ( (PathNode[][]) cells )[ 0 ][ 3 ] );
                setRect( positions.get( 13 ).x, positions.get( 13 ).y, size, ( (PathNode[][]) cells )[ 1 ][ 3 ] );
                setRect( positions.get( 14 ).x, positions.get( 14 ).y, size, ( (PathNode[][]) cells )[ 2 ][ 3 ] );

                {
                    // The bottom-right node is the empty slot. Its bounds are set inline, with the
                    // same result setRect would give.
                    PathNode ph = ( (PathNode[][]) cells )[ 3 ][ 3 ];
                    ph.bounds.set( positions.get( 15 ).x, positions.get( 15 ).y, positions.get( 15 ).x + size, size + positions.get( 15 ).y );
                    ph.flipped = true;
                }

                // Shuffle until the four corners form a shape with no two equal sides
                while ( true ) {

                    // a to d become the nodes currently holding states 0, 2, 8 and 10. Swaps move
                    // states but never row and col, so the distances below measure where those
                    // states sit now.
                    PathNode a = null;
                    PathNode b = null;
                    PathNode c = null;
                    PathNode d = null;
                    for ( int y2 = 0; y2 < 4; y2++ ) {
                        for ( int x2 = 0; x2 < 4; x2++ ) {
                            PathNode ph = ( (PathNode[][]) cells )[ y2 ][ x2 ];
                            if ( ph.state == 0 ) {
                                a = ph;
                            } else if ( ph.state == 2 ) {
                                b = ph;
                            } else if ( ph.state == 8 ) {
                                c = ph;
                            } else if ( ph.state == 10 ) {
                                d = ph;
                            }
                        }
                    }

                    // distance is given each node's row and col. The four results are the sides
                    // a-b, b-c, c-d and d-a of the outline that drawBoard joins in the same order.
                    double ab = distance( a.row, a.col, b.row, b.col );
                    double bc = distance( b.row, b.col, c.row, c.col );
                    double cd = distance( c.row, c.col, d.row, d.col );
                    double da = distance( d.row, d.col, a.row, a.col );

                    // All six pairs are compared, including the opposite sides ab/cd and bc/da. A
                    // square, rectangle or rhombus is therefore rejected, as is any outline where
                    // two sides share a length within 0.0001.
                    boolean equal = approxEquals( ab, bc )
                            || approxEquals( ab, cd )
                            || approxEquals( ab, da )
                            || approxEquals( bc, cd )
                            || approxEquals( bc, da )
                            || approxEquals( cd, da )
                            ;

                    if ( !equal ) {
                        break;
                    }

                    // Each failed check makes one random step of the empty slot, using swapPipes,
                    // which exchanges states without animating.
                    if ( random.nextBoolean() ) {
                        swapPipes( 0, random.nextBoolean() ? 1 : -1 );
                    } else {
                        swapPipes( random.nextBoolean() ? 1 : -1, 0 );
                    }

                }

                break;
            }
            case 2: {
                // Nine cells and ten one-pixel gaps: for width 910 the cell size is (910 - 10) *
                // 0.11111111f, about 100.
                float size = ( width - ( 10 ) ) * 0.11111111f;
                // Places the top 4.5 cell heights above the vertical middle, minus one pixel, so
                // the nine rows are centred.
                float y = height * 0.5f - 4.5f * size - 1.0f;
                for ( int x = 0; x < 9; x++ ) {
                    for ( int r = 0; r < 9; r++ ) {
                        // Here the first index follows screen x, so cells[x][r] is column x and
                        // row r, which matches the cells[startIndex + dx][endIndex + dy] lookup
                        // that slideGem uses with horizontal dx. Every cell is first reset to hits
                        // 1, the free value that placement and slides look for.
                        float tx = 1 + x * size + ( x * 1 );
                        float ty = y + ( r * size ) + ( r * 1 );
                        ( (BlockCell[][]) cells )[ x ][ r ].area.set( tx, ty, tx + size, ty + size );
                        ( (BlockCell[][]) cells )[ x ][ r ].hits = 1;
                    }
                }
                ( (BlockCell[][]) cells )[ 2 ][ 2 ].hits = 4;
                ( (BlockCell[][]) cells )[ 2 ][ 3 ].hits = 4;
                ( (BlockCell[][]) cells )[ 2 ][ 4 ].hits = 4;
                ( (BlockCell[][]) cells )[ 2 ][ 5 ].hits = 4;
                ( (BlockCell[][]) cells )[ 2 ][ 6 ].hits = 4;

                ( (BlockCell[][]) cells )[ 6 ][ 2 ].hits = 4;
                ( (BlockCell[][]) cells )[ 6 ][ 3 ].hits = 4;
                ( (BlockCell[][]) cells )[ 6 ][ 4 ].hits = 4;
                ( (BlockCell[][]) cells )[ 6 ][ 5 ].hits = 4;
                ( (BlockCell[][]) cells )[ 6 ][ 6 ].hits = 4;

                ( (BlockCell[][]) cells )[ 3 ][ 2 ].hits = 4;
                ( (BlockCell[][]) cells )[ 4 ][ 2 ].hits = 4;
                ( (BlockCell[][]) cells )[ 5 ][ 2 ].hits = 4;

                ( (BlockCell[][]) cells )[ 3 ][ 6 ].hits = 4;
                ( (BlockCell[][]) cells )[ 4 ][ 6 ].hits = 4;

                // Re-place the gems while any row or column already holds five filled cells
                loop: while ( true ) {
                    // The hits 4 cells set above outline the square from index 2 to 6 on both
                    // axes, 15 cells, with [5][6] left open. Each pass first returns the previous
                    // attempt's gems to hits 1 and keeps the fixed cells.
                    for ( int x = 0; x < 9; x++ ) {
                        for ( int r = 0; r < 9; r++ ) {
                            BlockCell c = ( (BlockCell[][]) cells )[ x ][ r ];
                            if ( c.hits == 2 ) {
                                c.hits = 1;
                            }
                        }
                    }

                    int placed = 0;
                    // Picks random cells until ten free ones become gems. Fixed cells and cells
                    // already holding a gem are skipped, so exactly ten distinct gems are placed
                    // from the 66 free cells.
                    while ( placed < 10 ) {
                        int x = random.nextInt( 9 );
                        int r = random.nextInt( 9 );
                        BlockCell c = ( (BlockCell[][]) cells )[ x ][ r ];
                        if ( c.hits == 1 ) {
                            c.hits = 2;
                            placed++;
                        }
                    }

                    // For each index x, the first count walks cells[r][x] (a screen row) and the
                    // second walks cells[x][r] (a screen column), counting gems and fixed cells
                    // together. Only an exact five forces a retry, so six or more passes. For
                    // example, cells[2][r] already holds five fixed cells at r = 2 to 6, so a
                    // layout is kept only once a gem lands elsewhere in that line.
                    for ( int x = 0; x < 9; x++ ) {
                        int count = 0;
                        for ( int r = 0; r < 9; r++ ) {
                            BlockCell c = ( (BlockCell[][]) cells )[ r ][ x ];
                            if ( ( c.hits == 2 ) || c.hits == 4 ) {
                                count++;
                            }
                        }
                        if ( count == 5 ) {
                            continue loop;
                        }
                        count = 0;
                        for ( int r = 0; r < 9; r++ ) {
                            BlockCell c = ( (BlockCell[][]) cells )[ x ][ r ];
                            if ( ( c.hits == 2 ) || ( c.hits == 4 ) ) {
                                count++;
                            }
                        }
                        if ( count == 5 ) {
                            continue loop;
                        }
                    }

                    break;
                }
                break;
            }
            case 3: {
                // Same 9 by 9 geometry as variant 2; the only fixed cell is the centre [4][4].
                float size = ( width - ( 10 ) ) * 0.11111111f;
                float y = height * 0.5f - 4.5f * size - 1.0f;
                for ( int x = 0; x < 9; x++ ) {
                    for ( int r = 0; r < 9; r++ ) {
                        float tx = 1 + x * size + ( x * 1 );
                        float ty = y + ( r * size ) + ( r * 1 );
                        ( (BlockCell[][]) cells )[ x ][ r ].area.set( tx, ty, tx + size, ty + size );
                        ( (BlockCell[][]) cells )[ x ][ r ].hits = 1;
                    }
                }
                ( (BlockCell[][]) cells )[ 4 ][ 4 ].hits = 4;

                // Re-place the crates while any row or column already holds four filled cells
                loop: while ( true ) {
                    // Each pass resets the crates from the previous attempt to hits 1 before
                    // placing fifteen new ones.
                    for ( int x = 0; x < 9; x++ ) {
                        for ( int r = 0; r < 9; r++ ) {
                            BlockCell c = ( (BlockCell[][]) cells )[ x ][ r ];
                            if ( c.hits == 2 ) {
                                c.hits = 1;
                            }
                        }
                    }

                    int placed = 0;
                    // Fifteen distinct free cells become crates, drawn from the 80 cells left
                    // around the fixed centre.
                    while ( placed < 15 ) {
                        int x = random.nextInt( 9 );
                        int r = random.nextInt( 9 );
                        BlockCell c = ( (BlockCell[][]) cells )[ x ][ r ];
                        if ( c.hits == 1 ) {
                            c.hits = 2;
                            placed++;
                        }
                    }

                    // A line holding exactly four of crates plus the fixed centre restarts
                    // placement, while five or more is accepted. For example, three crates in
                    // screen row 4 plus the centre make four, and the whole layout is redrawn.
                    for ( int x = 0; x < 9; x++ ) {
                        int count = 0;
                        for ( int r = 0; r < 9; r++ ) {
                            BlockCell c = ( (BlockCell[][]) cells )[ r ][ x ];
                            if ( ( c.hits == 2 ) || c.hits == 4 ) {
                                count++;
                            }
                        }
                        if ( count == 4 ) {
                            continue loop;
                        }
                        count = 0;
                        for ( int r = 0; r < 9; r++ ) {
                            BlockCell c = ( (BlockCell[][]) cells )[ x ][ r ];
                            if ( ( c.hits == 2 ) || ( c.hits == 4 ) ) {
                                count++;
                            }
                        }
                        if ( count == 4 ) {
                            continue loop;
                        }
                    }

                    break;
                }
                break;
            }
            default: {
                // Six cells and seven one-pixel gaps: width 607 gives size (607 - 7) *
                // 0.16666667f, about 100. The top sits three cell heights above the middle, minus
                // one pixel.
                float size = ( width - ( 7 ) ) * 0.16666667f;
                float y = height * 0.5f - 3.0f * size - 1.0f;
                for ( int x = 0; x < 6; x++ ) {
                    for ( int r = 0; r < 6; r++ ) {
                        float tx = 1 + x * size + ( x * 1 );
                        float ty = y + ( r * size ) + ( r * 1 );
                        ( (BlockCell[][]) cells )[ x ][ r ].area.set( tx, ty, tx + size, ty + size );
                        ( (BlockCell[][]) cells )[ x ][ r ].hits = 1;
                    }
                }

                ( (BlockCell[][]) cells )[ 0 ][ 0 ].hits = 3;
                ( (BlockCell[][]) cells )[ 0 ][ 5 ].hits = 3;
                ( (BlockCell[][]) cells )[ 5 ][ 0 ].hits = 3;
                ( (BlockCell[][]) cells )[ 5 ][ 5 ].hits = 3;

                // Re-place the blocks while any row or column already holds four blocks
                loop: while ( true ) {
                    // The four corners set to hits 3 above are never drawn and never used, because
                    // placement takes only hits 1 cells and slides enter only hits 1 cells. Each
                    // pass clears the previous attempt's blocks first.
                    for ( int x = 0; x < 6; x++ ) {
                        for ( int r = 0; r < 6; r++ ) {
                            BlockCell c = ( (BlockCell[][]) cells )[ x ][ r ];
                            if ( c.hits == 2 ) {
                                c.hits = 1;
                            }
                        }
                    }

                    int placed = 0;
                    // Sixteen blocks go onto the 32 free cells, filling half of the usable board.
                    while ( placed < 16 ) {
                        int x = random.nextInt( 6 );
                        int r = random.nextInt( 6 );
                        BlockCell c = ( (BlockCell[][]) cells )[ x ][ r ];
                        if ( c.hits == 1 ) {
                            c.hits = 2;
                            placed++;
                        }
                    }

                    // Only hits 2 counts here, since this layout sets no hits 4 cells. A screen
                    // row or column with exactly four blocks forces a redraw of all sixteen.
                    for ( int x = 0; x < 6; x++ ) {
                        int count = 0;
                        for ( int r = 0; r < 6; r++ ) {
                            BlockCell c = ( (BlockCell[][]) cells )[ r ][ x ];
                            if ( c.hits == 2 ) {
                                count++;
                            }
                        }
                        if ( count == 4 ) {
                            continue loop;
                        }
                        count = 0;
                        for ( int r = 0; r < 6; r++ ) {
                            BlockCell c = ( (BlockCell[][]) cells )[ x ][ r ];
                            if ( c.hits == 2 ) {
                                count++;
                            }
                        }
                        if ( count == 4 ) {
                            continue loop;
                        }
                    }

                    break;
                }
                break;
            }
        }

    }

    /**
     * Allocates the grid and the shared fields in the runtime types that this variant's other
     * branches cast to. Every branch calls super.setup() before its own work. BlockCell grids get
     * a fresh RectF per cell, which layoutBoard fills later, and every branch uses the same dp(32)
     * swipe threshold.
     */
    @Override
    public final void setup() {
        switch ( variant ) {
            // Any variant other than 0 to 3 gets a 6 by 6 BlockCell grid, an empty list for
            // sliding copies and a RectF overlay.
            default: {
                super.setup();
                cells = new BlockCell[ 6 ][];
                for ( int y = 0; y < 6; y++ ) {
                    cells[ y ] = new BlockCell[ 6 ];
                    for ( int x = 0; x < 6; x++ ) {
                        // The cell is given its own two array indices, in array order.
                        cells[ y ][ x ] = new BlockCell( y, x, new RectF() );
                    }
                }
                swipeThreshold = dp( 32 );
                movingTile = new ArrayList<>();
                overlayShape = new RectF();
                break;
            }
            // Variants 3 and 2 allocate the same 9 by 9 grid and fields; only layoutBoard and
            // onTouchEvent tell them apart.
            case 3: {
                super.setup();
                cells = new BlockCell[ 9 ][];
                for ( int y = 0; y < 9; y++ ) {
                    cells[ y ] = new BlockCell[ 9 ];
                    for ( int x = 0; x < 9; x++ ) {
                        cells[ y ][ x ] = new BlockCell( y, x, new RectF() );
                    }
                }
                swipeThreshold = dp( 32 );
                movingTile = new ArrayList<>();
                overlayShape = new RectF();
                break;
            }
            case 2: {
                super.setup();
                cells = new BlockCell[ 9 ][];
                for ( int y = 0; y < 9; y++ ) {
                    cells[ y ] = new BlockCell[ 9 ];
                    for ( int x = 0; x < 9; x++ ) {
                        cells[ y ][ x ] = new BlockCell( y, x, new RectF() );
                    }
                }
                swipeThreshold = dp( 32 );
                movingTile = new ArrayList<>();
                overlayShape = new RectF();
                break;
            }
            // Variant 0: the node for cells[y][x] is built from x then y. The swap methods find
            // neighbours by indexing cells[col - dy][row - dx].
            case 0: {
                super.setup();
                cells = new PathNode[ 4 ][];
                for ( int y = 0; y < 4; y++ ) {
                    cells[ y ] = new PathNode[ 4 ];
                    for ( int x = 0; x < 4; x++ ) {
                        cells[ y ][ x ] = new PathNode( x, y );
                    }
                }
                swipeThreshold = dp( 32 );

                // A spare node kept outside the grid, with -1 coordinates. swapEmptyTile loads it
                // with the travelling tile's path and bounds.
                movingTile = new PathNode( -1, -1 );

                // The 8 dp stroke sets the width of the tile paths and the overlay's outer edge.
                paint.setStrokeWidth( dp( 8 ) );
                overlayShape = new RectF();
                break;
            }
            case 1: {
                super.setup();
                cells = new PathNode[ 4 ][];
                // Ids run 0 to 15 in row-major order, so the node at column x, row y gets id y * 4
                // + x.
                int id = 0;
                for ( int y = 0; y < 4; y++ ) {
                    cells[ y ] = new PathNode[ 4 ];
                    for ( int x = 0; x < 4; x++ ) {
                        cells[ y ][ x ] = new PathNode( id++, x, y );
                    }
                }
                swipeThreshold = dp( 32 );
                // The spare node takes -1 for its id as well as its coordinates. swapSelectedPipe
                // copies the destination's bounds and state into it.
                movingTile = new PathNode( -1, -1, -1 );

                paint.setStrokeWidth( dp( 8 ) );
                // Round caps and joins make the four separate outline lines in drawBoard meet as
                // rounded corners.
                paint.setStrokeCap( Paint.Cap.ROUND );
                paint.setStrokeJoin( Paint.Join.ROUND );
                // A Path rather than a RectF, because drawBoard traces a quadrilateral through the
                // corner nodes here.
                overlayShape = new Path();
                break;
            }
        }
    }

    /**
     * Lifts the block at cells[x][y] if the neighbouring cell in direction (dx, dy) is on the 6 by
     * 6 grid and free. The source drops to hits 1, and a copy with its own RectF joins movingTile.
     * The destination is not marked here; only the copy records the move. Free, fixed and corner
     * cells, and blocks facing an edge or an occupied cell, are left alone.
     */
    public void slideBlock( int x, int y, int dx, int dy ) {
        BlockCell s = ( (BlockCell[][]) cells )[ x ][ y ];
        if ( s.hits == 2 ) {
            // The neighbour is found from the cell's startIndex and endIndex plus the offsets, not
            // from the loop's x and y.
            int destX = s.startIndex + dx;
            int destY = s.endIndex + dy;
            if ( destX >= 0 && destX < 6 && destY >= 0 && destY < 6 ) {
                BlockCell d = ( (BlockCell[][]) cells )[ destX ][ destY ];
                if ( d.hits == 1 ) {
                    s.hits = 1;
                    ( (ArrayList<BlockCell>) movingTile ).add( new BlockCell( s.startIndex, s.endIndex, new RectF( s.area ) ) );
                }
            }
        }
    }

    /**
     * Moves every movable block one step at once, then animates the copies. The scan starts at the
     * side the blocks move toward, so a cell vacated by one block is already free when the block
     * behind it is tested. With dx = -1 and blocks at [1][0] and [2][0] beside a free [0][0], the
     * first moves and frees [1][0], and the second then moves into it. Scanning the other way, the
     * back block would see [1][0] still occupied.
     */
    public void slideAllBlocks( int dx, int dy ) {
        ( (ArrayList<BlockCell>) movingTile ).clear();
        // An offset of -1 scans indices upward and +1 scans downward. With both offsets zero,
        // neither branch runs and nothing moves.
        if ( ( dx == -1 ) || ( dy == -1 ) ) {
            for ( int x = 0; x < 6; x++ ) {
                for ( int y = 0; y < 6; y++ ) {
                    slideBlock( x, y, dx, dy );
                }
            }
        } else if ( ( dx == 1 ) || ( dy == 1 ) ) {
            for ( int x = 5; x >= 0; x-- ) {
                for ( int y = 5; y >= 0; y-- ) {
                    slideBlock( x, y, dx, dy );
                }
            }
        }
        // Every copy moves exactly one cell, and all cells share one pitch, so the offset from the
        // first copy to its destination serves for all. With size 100 and dx = 1 that gives transX
        // = 101 and transY = 0.
        if ( !( (ArrayList<BlockCell>) movingTile ).isEmpty() ) {
            animating = true;
            BlockCell s = ( (ArrayList<BlockCell>) movingTile ).get( 0 );
            BlockCell dest = ( (BlockCell[][]) cells )[ s.startIndex + dx ][ s.endIndex + dy ];
            final float transX = dest.area.left - s.area.left;
            final float transY = dest.area.top - s.area.top;
            // The animation lasts 150 ms. The listener mode numbers differ per puzzle: 5 and 2
            // here, 4 and 1 for crates, 3 and 0 for gems.
            ValueAnimator animator = ValueAnimator.ofFloat( 0, 1 ).setDuration( 150 );
            animator.addUpdateListener( new OffsetUpdateListener( this, transX, transY, 5 ) );
            animator.addListener( new BlockSlideEndListener( this, dx, dy, 2 ) );
            animator.start();
        }
    }

    /**
     * Same rule as slideBlock on the 9 by 9 grid. A crate moves only into an in-range hits 1 cell,
     * so the fixed centre cell (hits 4) stops it.
     */
    public void slideCrate( int x, int y, int dx, int dy ) {
        BlockCell s = ( (BlockCell[][]) cells )[ x ][ y ];
        if ( s.hits == 2 ) {
            int destX = s.startIndex + dx;
            int destY = s.endIndex + dy;
            if ( destX >= 0 && destX < 9 && destY >= 0 && destY < 9 ) {
                BlockCell d = ( (BlockCell[][]) cells )[ destX ][ destY ];
                if ( d.hits == 1 ) {
                    s.hits = 1;
                    ( (ArrayList<BlockCell>) movingTile ).add( new BlockCell( s.startIndex, s.endIndex, new RectF( s.area ) ) );
                }
            }
        }
    }

    /**
     * Crate version of slideAllBlocks with indices 0 to 8. The leading-side scan lets a row of
     * crates advance together, and listener modes 4 and 1 are passed.
     */
    public void slideAllCrates( int dx, int dy ) {
        ( (ArrayList<BlockCell>) movingTile ).clear();
        if ( ( dx == -1 ) || ( dy == -1 ) ) {
            for ( int x = 0; x < 9; x++ ) {
                for ( int y = 0; y < 9; y++ ) {
                    slideCrate( x, y, dx, dy );
                }
            }
        } else if ( ( dx == 1 ) || ( dy == 1 ) ) {
            for ( int x = 8; x >= 0; x-- ) {
                for ( int y = 8; y >= 0; y-- ) {
                    slideCrate( x, y, dx, dy );
                }
            }
        }
        if ( !( (ArrayList<BlockCell>) movingTile ).isEmpty() ) {
            animating = true;
            BlockCell s = ( (ArrayList<BlockCell>) movingTile ).get( 0 );
            BlockCell dest = ( (BlockCell[][]) cells )[ s.startIndex + dx ][ s.endIndex + dy ];
            final float transX = dest.area.left - s.area.left;
            final float transY = dest.area.top - s.area.top;
            ValueAnimator animator = ValueAnimator.ofFloat( 0, 1 ).setDuration( 150 );
            animator.addUpdateListener( new OffsetUpdateListener( this, transX, transY, 4 ) );
            animator.addListener( new BlockSlideEndListener( this, dx, dy, 1 ) );
            animator.start();
        }
    }

    /**
     * Gem version of the single-cell step on the 9 by 9 grid. The fixed hits 4 outline from
     * layoutBoard stops gems, and its open cell [5][6] is the only gap.
     */
    public void slideGem( int x, int y, int dx, int dy ) {
        BlockCell s = ( (BlockCell[][]) cells )[ x ][ y ];
        if ( s.hits == 2 ) {
            int destX = s.startIndex + dx;
            int destY = s.endIndex + dy;
            if ( destX >= 0 && destX < 9 && destY >= 0 && destY < 9 ) {
                BlockCell d = ( (BlockCell[][]) cells )[ destX ][ destY ];
                if ( d.hits == 1 ) {
                    s.hits = 1;
                    ( (ArrayList<BlockCell>) movingTile ).add( new BlockCell( s.startIndex, s.endIndex, new RectF( s.area ) ) );
                }
            }
        }
    }

    /**
     * Gem version of slideAllBlocks: leading-side scan, one shared offset taken from the first
     * copy, and a 150 ms animation with listener modes 3 and 0.
     */
    public void slideAllGems( int dx, int dy ) {
        ( (ArrayList<BlockCell>) movingTile ).clear();
        if ( ( dx == -1 ) || ( dy == -1 ) ) {
            for ( int x = 0; x < 9; x++ ) {
                for ( int y = 0; y < 9; y++ ) {
                    slideGem( x, y, dx, dy );
                }
            }
        } else if ( ( dx == 1 ) || ( dy == 1 ) ) {
            for ( int x = 8; x >= 0; x-- ) {
                for ( int y = 8; y >= 0; y-- ) {
                    slideGem( x, y, dx, dy );
                }
            }
        }
        if ( !( (ArrayList<BlockCell>) movingTile ).isEmpty() ) {
            animating = true;
            BlockCell s = ( (ArrayList<BlockCell>) movingTile ).get( 0 );
            BlockCell dest = ( (BlockCell[][]) cells )[ s.startIndex + dx ][ s.endIndex + dy ];
            final float transX = dest.area.left - s.area.left;
            final float transY = dest.area.top - s.area.top;
            ValueAnimator animator = ValueAnimator.ofFloat( 0, 1 ).setDuration( 150 );
            animator.addUpdateListener( new OffsetUpdateListener( this, transX, transY, 3 ) );
            animator.addListener( new BlockSlideEndListener( this, dx, dy, 0 ) );
            animator.start();
        }
    }

    /**
     * Variant 1 move: starts animating the tile beside the empty slot into it. The destination is
     * flipped so drawBoard hides it, and movingTile takes its bounds and state so the outline
     * follows the copy. No state is exchanged in this method; the end listener is handed both
     * nodes and mode 1.
     */
    public void swapSelectedPipe( int dx, int dy ) {
        PathNode selected = null;
        // break leaves only the inner loop, so if several nodes were flipped, the last one in scan
        // order would be chosen.
        for ( int y = 0; y < 4; y++ ) {
            for ( int x = 0; x < 4; x++ ) {
                PathNode node = ( (PathNode[][]) cells )[ y ][ x ];
                if ( node.flipped ) {
                    selected = node;
                    break;
                }
            }
        }
        if ( selected == null ) {
            return;
        }
        // Offsets are subtracted, so a left swipe (dx = -1) gives x2 = row + 1, one step higher on
        // the inner index.
        int x2 = selected.row - dx;
        int y2 = selected.col - dy;
        // Off-grid targets return before animating is set, so a swipe toward an edge does nothing.
        if ( x2 < 0 || x2 >= 4 || y2 < 0 || y2 >= 4 ) {
            return;
        }
        PathNode dest = ( (PathNode[][]) cells )[ y2 ][ x2 ];
        animating = true;
        // Offset from the destination cell to the empty slot, which is the distance the moving
        // copy travels. It is negative when the tile moves left or up.
        final float transX = selected.bounds.left - dest.bounds.left;
        final float transY = selected.bounds.top - dest.bounds.top;
        dest.flipped = true;
        ( (PathNode) movingTile ).bounds.set( dest.bounds );
        ( (PathNode) movingTile ).state = dest.state;
        ValueAnimator animator = ValueAnimator.ofFloat( 0, 1 ).setDuration( 150 );
        animator.addUpdateListener( new OffsetUpdateListener( this, transX, transY, 1 ) );
        animator.addListener( new BoardAnimationListener( this, selected, dest, 1 ) );
        animator.start();
    }

    /**
     * Instant swap used by the variant 1 shuffle. The empty slot trades state with its neighbour,
     * and the flipped mark moves with it. Bounds, row and col stay with their nodes, and nothing
     * is animated.
     */
    public void swapPipes( int dx, int dy ) {
        PathNode selected = null;
        for ( int y = 0; y < 4; y++ ) {
            for ( int x = 0; x < 4; x++ ) {
                PathNode node = ( (PathNode[][]) cells )[ y ][ x ];
                if ( node.flipped ) {
                    selected = node;
                    break;
                }
            }
        }
        if ( selected == null ) {
            return;
        }
        int x2 = selected.row - dx;
        int y2 = selected.col - dy;
        if ( x2 < 0 || x2 >= 4 || y2 < 0 || y2 >= 4 ) {
            return;
        }
        PathNode dest = ( (PathNode[][]) cells )[ y2 ][ x2 ];
        int tempState = selected.state;
        selected.state = dest.state;
        dest.state = tempState;
        selected.flipped = false;
        dest.flipped = true;
    }

    /**
     * Variant 0 move, the path-tile counterpart of swapSelectedPipe. movingTile takes the
     * destination's path and bounds, and the destination receives the empty slot's path and is
     * flipped so it is hidden during the 150 ms animation. The end listener gets both nodes and
     * mode 2. selected stays flipped, and no state moves in this method.
     */
    public void swapEmptyTile( int dx, int dy ) {
        PathNode selected = null;
        for ( int y = 0; y < 4; y++ ) {
            for ( int x = 0; x < 4; x++ ) {
                PathNode node = ( (PathNode[][]) cells )[ y ][ x ];
                if ( node.flipped ) {
                    selected = node;
                    break;
                }
            }
        }
        if ( selected == null ) {
            return;
        }
        int x2 = selected.row - dx;
        int y2 = selected.col - dy;
        if ( x2 < 0 || x2 >= 4 || y2 < 0 || y2 >= 4 ) {
            return;
        }
        PathNode dest = ( (PathNode[][]) cells )[ y2 ][ x2 ];
        animating = true;
        final float transX = selected.bounds.left - dest.bounds.left;
        final float transY = selected.bounds.top - dest.bounds.top;
        ( (PathNode) movingTile ).path = dest.path;
        dest.path = selected.path;
        dest.flipped = true;
        ( (PathNode) movingTile ).bounds.set( dest.bounds );
        ValueAnimator animator = ValueAnimator.ofFloat( 0, 1 ).setDuration( 150 );
        animator.addUpdateListener( new OffsetUpdateListener( this, transX, transY, 2 ) );
        animator.addListener( new BoardAnimationListener( this, selected, dest, 2 ) );
        animator.start();
    }

    /**
     * Instant swap used by the variant 0 shuffle. The neighbour's state and path move into the
     * slot's cell, with the path shifted by the cell offset, while the slot takes the neighbour's
     * place. With size 100, a slot at column 2 and a neighbour at column 3 give transX = 203 - 304
     * = -101, so the path shifts 101 pixels left into the slot's square.
     */
    public void swapTiles( int swapX, int swapY ) {
        PathNode selected = null;
        for ( int y = 0; y < 4; y++ ) {
            for ( int x = 0; x < 4; x++ ) {
                PathNode node = ( (PathNode[][]) cells )[ y ][ x ];
                if ( node.flipped ) {
                    selected = node;
                    break;
                }
            }
        }
        if ( selected == null ) {
            return;
        }
        int x2 = selected.row - swapX;
        int y2 = selected.col - swapY;
        if ( x2 < 0 || x2 >= 4 || y2 < 0 || y2 >= 4 ) {
            return;
        }
        PathNode dest = ( (PathNode[][]) cells )[ y2 ][ x2 ];
        final float transX = selected.bounds.left - dest.bounds.left;
        final float transY = selected.bounds.top - dest.bounds.top;
        // Holds the slot's own Path so the two Path objects can be exchanged after the neighbour's
        // path is offset.
        Path path = selected.path;
        dest.path.offset( transX, transY );
        selected.path = dest.path;
        dest.path = path;
        int tempState = selected.state;
        selected.state = dest.state;
        dest.state = tempState;
        selected.flipped = false;
        dest.flipped = true;
    }

    /**
     * Turns one drag into at most one move for the current variant. Deltas are start minus
     * current, so a positive value means the finger went left or up, which maps to direction -1.
     * The larger axis wins, and ties go vertical. Example: start (300, 500) and now (250, 510)
     * give deltaX 50 and deltaY -10, so once 50 reaches swipeThreshold the horizontal action runs
     * with -1.
     */
    @Override
    public final boolean onTouchEvent( MotionEvent event ) {
        switch ( variant ) {
            default: {
                // While the overlay shows or a move animates, events are consumed without
                // recording touchStart, so a drag begun then has no start point.
                if ( overlayVisible ) {
                    return true;
                } else if ( animating ) {
                    return true;
                }
                switch ( event.getAction() ) {
                    case MotionEvent.ACTION_DOWN: {
                        touchStart = new PointF( event.getX(), event.getY() );
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // A move with no recorded start, such as one after a fired move or after a
                        // swallowed down event, is ignored until the next down.
                        if ( touchStart == null ) {
                            return true;
                        }
                        float deltaX = touchStart.x - event.getX();
                        float deltaY = touchStart.y - event.getY();
                        if ( Math.abs( deltaX ) > Math.abs( deltaY ) ) {
                            if ( Math.abs( deltaX ) >= swipeThreshold ) {
                                // Clearing the start before acting stops later move events of the
                                // same drag from firing a second move.
                                touchStart = null;
                                slideAllBlocks( ( deltaX > 0 ) ? -1 : 1, 0 );
                            }
                        } else {
                            if ( Math.abs( deltaY ) >= swipeThreshold ) {
                                touchStart = null;
                                slideAllBlocks( 0, ( deltaY > 0 ) ? -1 : 1 );
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchStart = null;
                        break;
                }
                break;
            }
            // Variants 3 and 2 differ from the default branch only in the slide method they call.
            case 3: {
                if ( overlayVisible ) {
                    return true;
                } else if ( animating ) {
                    return true;
                }
                switch ( event.getAction() ) {
                    case MotionEvent.ACTION_DOWN: {
                        touchStart = new PointF( event.getX(), event.getY() );
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if ( touchStart == null ) {
                            return true;
                        }
                        float deltaX = touchStart.x - event.getX();
                        float deltaY = touchStart.y - event.getY();
                        if ( Math.abs( deltaX ) > Math.abs( deltaY ) ) {
                            if ( Math.abs( deltaX ) >= swipeThreshold ) {
                                touchStart = null;
                                slideAllCrates( ( deltaX > 0 ) ? -1 : 1, 0 );
                            }
                        } else {
                            if ( Math.abs( deltaY ) >= swipeThreshold ) {
                                touchStart = null;
                                slideAllCrates( 0, ( deltaY > 0 ) ? -1 : 1 );
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchStart = null;
                        break;
                }
                break;
            }
            case 2: {
                if ( overlayVisible ) {
                    return true;
                } else if ( animating ) {
                    return true;
                }
                switch ( event.getAction() ) {
                    case MotionEvent.ACTION_DOWN: {
                        touchStart = new PointF( event.getX(), event.getY() );
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if ( touchStart == null ) {
                            return true;
                        }
                        float deltaX = touchStart.x - event.getX();
                        float deltaY = touchStart.y - event.getY();
                        if ( Math.abs( deltaX ) > Math.abs( deltaY ) ) {
                            if ( Math.abs( deltaX ) >= swipeThreshold ) {
                                touchStart = null;
                                slideAllGems( ( deltaX > 0 ) ? -1 : 1, 0 );
                            }
                        } else {
                            if ( Math.abs( deltaY ) >= swipeThreshold ) {
                                touchStart = null;
                                slideAllGems( 0, ( deltaY > 0 ) ? -1 : 1 );
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchStart = null;
                        break;
                }
                break;
            }
            case 1: {
                if ( overlayVisible ) {
                    return true;
                } else if ( animating ) {
                    return true;
                }
                switch ( event.getAction() ) {
                    case MotionEvent.ACTION_DOWN: {
                        touchStart = new PointF( event.getX(), event.getY() );
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Unlike the other variants, variant 1 adopts the current point as a new
                        // start. A drag begun during an animation, or continued after a move
                        // fired, can therefore still trigger a move measured from the finger's
                        // present position.
                        if ( touchStart == null ) {
                            touchStart = new PointF( event.getX(), event.getY() );
                            return true;
                        }
                        float deltaX = touchStart.x - event.getX();
                        float deltaY = touchStart.y - event.getY();
                        if ( Math.abs( deltaX ) > Math.abs( deltaY ) ) {
                            if ( Math.abs( deltaX ) >= swipeThreshold ) {
                                touchStart = null;
                                swapSelectedPipe( ( deltaX > 0 ) ? -1 : 1, 0 );
                            }
                        } else {
                            if ( Math.abs( deltaY ) >= swipeThreshold ) {
                                touchStart = null;
                                swapSelectedPipe( 0, ( deltaY > 0 ) ? -1 : 1 );
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchStart = null;
                        break;
                }
                break;
            }
            // Variant 0 routes swipes to swapEmptyTile with the same direction mapping.
            case 0: {
                if ( overlayVisible ) {
                    return true;
                } else if ( animating ) {
                    return true;
                }
                switch ( event.getAction() ) {
                    case MotionEvent.ACTION_DOWN: {
                        touchStart = new PointF( event.getX(), event.getY() );
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if ( touchStart == null ) {
                            return true;
                        }
                        float deltaX = touchStart.x - event.getX();
                        float deltaY = touchStart.y - event.getY();
                        if ( Math.abs( deltaX ) > Math.abs( deltaY ) ) {
                            if ( Math.abs( deltaX ) >= swipeThreshold ) {
                                touchStart = null;
                                swapEmptyTile( ( deltaX > 0 ) ? -1 : 1, 0 );
                            }
                        } else {
                            if ( Math.abs( deltaY ) >= swipeThreshold ) {
                                touchStart = null;
                                swapEmptyTile( 0, ( deltaY > 0 ) ? -1 : 1 );
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        touchStart = null;
                        break;
                }
                break;
            }
        }
        // Returning true also claims ACTION_DOWN, which keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    /**
     * Treats two doubles as equal when they are identical or closer than 0.0001. The exact check
     * comes first because equal infinities subtract to NaN, which fails the tolerance test, and a
     * NaN input returns false. Example: 1.41421 and 1.414213 differ by 0.000003 and count as
     * equal.
     */
    public static boolean approxEquals( double a, double b ) {
        if ( a == b ) {
            return true;
        }
        if ( Math.abs( a - b ) < 0.0001 ) {
            return true;
        }
        return false;
    }

    /**
     * Sets a size by size square at (x, y) without touching the node's path or state; that square
     * is all a variant 1 tile needs.
     */
    public static void setRect( float x, float y, float size, PathNode pipe ) {
        pipe.bounds.set( x, y, x + size, size + y );
    }

    /**
     * Gives a tile a straight line across its vertical middle, from the left edge to the right
     * edge, and marks it state 1. That is the value tileConnections expects for the middle tiles
     * of the top and bottom rows.
     */
    public static void setHorizontalTile( float x, float y, float size, PathNode s ) {
        s.bounds.set( x, y, x + size, y + size );
        Path path = s.path;
        path.reset();
        path.moveTo( x, y + ( size * 0.5f ) );
        path.lineTo( x + size, y + ( size * 0.5f ) );
        s.state = 1;
    }

    /**
     * Vertical counterpart: a line down the horizontal middle from the top edge to the bottom
     * edge, with state 2, used for the middle tiles of the left and right columns.
     */
    public static void setVerticalTile( float x, float y, float size, PathNode s ) {
        s.bounds.set( x, y, x + size, y + size );
        Path path = s.path;
        path.reset();
        path.moveTo( x + ( size * 0.5f ), y );
        path.lineTo( x + ( size * 0.5f ), y + size );
        s.state = 2;
    }

}
