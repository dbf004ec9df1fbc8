/*
 * Shows six shapes on a 2x3 grid as one of two puzzles, chosen by the mode fixed at construction.
 * setup creates six cards and shuffles order. layoutBoard gives each card its slot bounds and a
 * shape path, the shape chosen by the card's place in order, and drawBoard fills each path at the
 * card's alpha. In mode 0 (AnimationState cards), tapping the card marked ready wins; in every
 * other mode (Trace cards), each tap toggles a card's visibility and the level is won once every
 * card's visible equals its keepVisible. A win sets locked and calls listener cast to
 * LevelWinListener.
 */
package app.puzzle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import board.BaseBoardView;
import app.callback.LevelWinListener;

import java.util.ArrayList;
import java.util.Collections;

public final class ShuffleCardsView extends BaseBoardView
{
    /**
     * 0 selects the AnimationState puzzle and any other value the Trace puzzle; every method
     * branches on it the same way, so the type stored in cards always matches the casts elsewhere.
     */
    public final int mode;
    /**
     * Raw list holding six AnimationState in mode 0 or six Trace otherwise; card i always sits in
     * grid slot i.
     */
    public ArrayList cards;
    /**
     * A shuffled permutation of 0 to 5: order.get(k) is the index of the card, and of its slot,
     * that gets the k-th shape in layoutBoard.
     */
    public ArrayList order;
    /**
     * Set on a win; from then on every touch is ignored.
     */
    public boolean locked;

    public ShuffleCardsView(final Context context, final int mode)
    {
        super(context);
        this.mode = mode;
    }

    // Regular polygon around the center; the first vertex sits straight up, turned by startingAngle degrees
    public static void buildPolygon( final Path path,
                                     final int sides,
                                     final double centerX,
                                     final double centerY,
                                     final double radius,
                                     final double startingAngle )
    {
        path.reset();
        // Subtracting 90 degrees moves the first vertex from the right to the top, since screen y
        // grows downward; startingAngle 0 gives an upward apex.
        double angle = startingAngle - 90;
        path.moveTo((float)( centerX +  radius * Math.cos( Math.toRadians( angle ))),
                    (float)( centerY +  radius * Math.sin( Math.toRadians( angle ))));
        final double interval = 360. / sides;
        // The loop runs to i == sides, so the last lineTo lands back on the first vertex before
        // close; e.g. 6 sides at startingAngle 30 put vertices at -60, 0, 60 and so on degrees,
        // giving a flat top edge.
        for( int i = 1; i <= sides; i++ )
        {
            angle = interval * i + ( startingAngle - 90 );
            path.lineTo((float)( centerX +  radius * Math.cos( Math.toRadians( angle ))),
                        (float)( centerY +  radius * Math.sin( Math.toRadians( angle ))));
        }
        path.close();
    }

    @Override
    public final void setup()
    {
        // Both branches differ only in card type; each builds exactly six cards so the six shape
        // blocks in layoutBoard all have a card.
        switch( mode )
        {
            case 0:
                super.setup();
                cards = new ArrayList<AnimationState>();
                cards.add( new AnimationState());
                cards.add( new AnimationState());
                cards.add( new AnimationState());
                cards.add( new AnimationState());
                cards.add( new AnimationState());
                cards.add( new AnimationState());
                order = new ArrayList<Integer>();
                for( int i = 0; i < cards.size(); i++ )
                    order.add( i );
                // Uses the base class's random, so only which card and slot gets which shape
                // varies.
                Collections.shuffle( order, random );
                break;

            default:
                super.setup();
                cards = new ArrayList<Trace>();
                cards.add( new Trace());
                cards.add( new Trace());
                cards.add( new Trace());
                cards.add( new Trace());
                cards.add( new Trace());
                cards.add( new Trace());
                order = new ArrayList<Integer>();
                for( int i = 0; i < cards.size(); i++ )
                    order.add( i );
                Collections.shuffle( order, random );
                break;
        }
    }

    @Override
    public final void layoutBoard( final int width, final int height )
    {
        switch( mode )
        {
            case 0:
            {
                // With width 1000 and height 2000: padding 50, cellSize 425, top 1000 - 637.5 - 50
                // = 312.5; three rows and two gaps span 1375, centered vertically.
                final float padding = width * .05f;
                final float cellSize = ( width - padding * 3 ) * .5f;
                float top = height * .5f - cellSize * 1.5f - padding;
                final int columns = 2;
                final int rows = 3;
                ArrayList<PointF> list = new ArrayList<>();
                // x is the outer loop, so slot index is x*3 + y: slots 0 to 2 fill the left column
                // top to bottom and 3 to 5 the right; in the example the columns start at 50 and
                // 525.
                for( int x = 0; x < columns; x++ )
                for( int y = 0; y < rows; y++ )
                {
                    list.add( new PointF( x * padding + ( x * cellSize + padding ), y * padding + ( y * cellSize + top )));
                }

                int index = ( int )order.get( 0 );
                float left = list.get( index ).x;
                top = list.get( index ).y;
                AnimationState elem = ( AnimationState )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );

                // First shape is a trapezoid narrower at the top, 0.667 of the cell tall and
                // centered by vOffset; cropAmount trims 20% of the cell at each top corner.
                float cropAmount = cellSize * .2f;
                float cropSize = cellSize * .667f;
                float vOffset = ( cellSize - cropSize ) * .5f;
                top += vOffset;
                Path p = elem.path;
                p.reset();
                p.moveTo( left + cropAmount, top );
                p.lineTo( left + cellSize - cropAmount, top );
                p.lineTo( left + cellSize, top + cropSize );
                p.lineTo( left, top + cropSize );
                p.close();
                // ready false marks a wrong card; ready is reset for all six on every layout.
                elem.ready = false;

                index = ( int )order.get( 1 );
                left = list.get( index ).x;
                top = list.get( index ).y;
                elem = ( AnimationState )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );

                // Second shape is a parallelogram of the same height, slanted by cropAmount.
                top += vOffset;
                p = elem.path;
                p.reset();
                p.moveTo( left + cropAmount, top );
                p.lineTo( left + cellSize, top );
                p.lineTo( left + cellSize - cropAmount, top + cropSize );
                p.lineTo( left, top + cropSize );
                p.close();
                elem.ready = false;

                index = ( int )order.get( 2 );
                left = list.get( index ).x;
                top = list.get( index ).y;
                elem = ( AnimationState )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );

                p = elem.path;
                p.reset();
                // Third shape is a diamond spanning the full height and 10% to 90% of the width.
                p.moveTo( left + cellSize * .5f, top );
                p.lineTo( left + cellSize * .9f, top + cellSize * .5f );
                p.lineTo( left + cellSize * .5f, top + cellSize );
                p.lineTo( left + cellSize * .1f, top + cellSize * .5f );
                p.close();
                elem.ready = false;

                index = ( int )order.get( 3 );
                left = list.get( index ).x;
                top = list.get( index ).y;
                elem = ( AnimationState )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );

                p = elem.path;
                p.reset();
                // Fourth shape is a kite, widest at 70% of the height.
                p.moveTo( left + cellSize * .5f, top );
                p.lineTo( left + cellSize * .95f, top + cellSize * .7f );
                p.lineTo( left + cellSize * .5f, top + cellSize );
                p.lineTo( left + cellSize * .05f, top + cellSize * .7f );
                p.close();
                elem.ready = false;

                index = ( int )order.get( 4 );
                left = list.get( index ).x;
                top = list.get( index ).y;
                elem = ( AnimationState )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );

                // Fifth shape is a square of side 0.7 cell inset 0.15 on both axes, so it is
                // centered.
                float rsize = cellSize * .7f;
                float m = cellSize * .15f;
                left += m;
                top += m;

                // The square is the correct card
                p = elem.path;
                p.reset();
                p.moveTo( left, top );
                p.lineTo( left + rsize, top );
                p.lineTo( left + rsize, top + rsize );
                p.lineTo( left, top + rsize );
                p.close();
                // The only card with ready true; onTouchEvent treats a tap on it as the win.
                elem.ready = true;

                index = ( int )order.get( 5 );
                left = list.get( index ).x;
                top = list.get( index ).y;
                elem = ( AnimationState )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );

                // Sixth shape is a centered rectangle 90% wide and 60% tall.
                rsize = cellSize * .6f;
                m = ( cellSize - rsize ) * .5f;
                top += m;
                final float rwidth = cellSize * .9f;
                left += ( cellSize - rwidth ) * .5f;

                p = elem.path;
                p.reset();
                p.moveTo( left, top );
                p.lineTo( left + rwidth, top );
                p.lineTo( left + rwidth, top + rsize );
                p.lineTo( left, top + rsize );
                p.close();
                elem.ready = false;
            }
            break;

            default: {
                // Same grid and slot numbering as mode 0.
                final float padding = width * .05f;
                final float cellSize = ( width - padding * 3 ) * .5f;
                float top = height * .5f - cellSize * 1.5f - padding;
                final int columns = 2;
                final int rows = 3;
                ArrayList<PointF> list = new ArrayList<>();
                for( int x = 0; x < columns; x++ )
                for( int y = 0; y < rows; y++ )
                {
                    list.add( new PointF( x * padding + ( x * cellSize + padding ), y * padding + ( y * cellSize + top )));
                }

                int index = ( int )order.get( 0 );
                float left = list.get( index ).x;
                top = list.get( index ).y;
                Trace elem = ( Trace )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );
                // Pentagon with the apex up; center at 0.52 of the cell height.
                buildPolygon( elem.path, 5, left + cellSize * .5f, top + cellSize * .52f, cellSize * .47f, 0 );
                elem.keepVisible = false;

                index = ( int )order.get( 1 );
                left = list.get( index ).x;
                top = list.get( index ).y;
                elem = ( Trace )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );
                // Hexagon turned 30 degrees so its top edge is flat.
                buildPolygon( elem.path, 6, left + cellSize * .5f, top + cellSize * .5f, cellSize * .47f, 30 );
                elem.keepVisible = false;

                index = ( int )order.get( 2 );
                left = list.get( index ).x;
                top = list.get( index ).y;
                elem = ( Trace )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );
                // Square of side 0.75 cell inset 0.15, ending at 0.9 of the cell.
                final float rsize = cellSize * .75f;
                final float m = cellSize * .15f;
                left += m;
                top += m;

                Path p = elem.path;
                p.reset();
                p.moveTo( left, top );
                p.lineTo( left + rsize, top );
                p.lineTo( left + rsize, top + rsize );
                p.lineTo( left, top + rsize );
                p.close();
                // The only keepVisible card, so a win needs it visible and all five others not.
                elem.keepVisible = true;

                index = ( int )order.get( 3 );
                left = list.get( index ).x;
                top = list.get( index ).y;
                elem = ( Trace )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );
                // Center lowered to 0.6 because an upward triangle reaches the full radius above
                // its center but half below: with radius 0.47 it spans 0.13 to 0.835 of the cell.
                buildPolygon( elem.path, 3, left + cellSize * .5f, top + cellSize * .6f, cellSize * .47f, 0 );
                elem.keepVisible = false;

                index = ( int )order.get( 4 );
                left = list.get( index ).x;
                top = list.get( index ).y;
                elem = ( Trace )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );

                p = elem.path;
                p.reset();
                // Circle of radius 0.43 cell at the cell center.
                p.addCircle( left + cellSize * .5f, top + cellSize * .5f, cellSize * .43f, Path.Direction.CW );
                p.close();
                elem.keepVisible = false;

                index = ( int )order.get( 5 );
                left = list.get( index ).x;
                top = list.get( index ).y;
                elem = ( Trace )cards.get( index );
                elem.bounds.set( left, top, left + cellSize, top + cellSize );
                // Octagon turned 22.5 degrees so its top edge is flat.
                buildPolygon( elem.path, 8, left + cellSize * .5f, top + cellSize * .5f, cellSize * .47f, 22.5 );
                elem.keepVisible = false;
            }
            break;
        }
    }

    @Override
    public final void drawBoard( final Canvas canvas )
    {
        switch( mode )
        {
            case 0:
                // Only alpha is set per card here; each card's alpha is changed by the animators
                // started in onTouchEvent.
                for( AnimationState s : (ArrayList<AnimationState>)cards )
                {
                    paint.setAlpha( s.alpha );
                    canvas.drawPath( s.path, paint );
                }
                break;

            default:
                for( Trace s : (ArrayList<Trace>)cards )
                {
                    paint.setAlpha( s.alpha );
                    canvas.drawPath( s.path, paint );
                }
        }
    }

    @Override
    public final boolean onTouchEvent( final MotionEvent event )
    {
        if( locked )
            return true;
        // Only ACTION_DOWN is handled; everything else is consumed and ignored.
        if( event.getAction() != MotionEvent.ACTION_DOWN )
            return true;

        switch( mode )
        {
            case 0:
                for( int i = 0; i < cards.size(); i++ )
                {
                    AnimationState cell = ( AnimationState )cards.get( i );
                    if( cell.bounds.contains( event.getX(), event.getY()))
                    {
                        // Every tapped card, right or wrong, gets a 200 ms alpha animation from
                        // 128 to 255 through IntAnimatorListener with argument 0.
                        ValueAnimator va = ValueAnimator.ofInt( 128, 255 );
                        va.setDuration( 200 );
                        va.addUpdateListener( new IntAnimatorListener( cell, 0 ));
                        va.start();

                        // On the ready card, locking comes first so no taps are handled during the
                        // fade; every other card fades from 255 to 0 over 400 ms, then the
                        // listener is told, and it must implement LevelWinListener or the cast
                        // throws ClassCastException.
                        if( cell.ready )
                        {
                            locked = true;
                            for( int j = 0; j < cards.size(); j++ )
                            {
                                cell = ( AnimationState )cards.get( j );
                                if( j != i )
                                {
                                    va = ValueAnimator.ofInt( 255, 0 );
                                    va.setDuration( 400 );
                                    va.addUpdateListener( new IntAnimatorListener( cell, 1 ));
                                    va.start();
                                }
                            }
                            ( ( LevelWinListener )listener ).onLevelWon();
                        }
                        // Stops at the first card containing the touch point.
                        break;
                    }
                }
                break;

            default:
                for( int i = 0; i < cards.size(); i++ )
                {
                    Trace cell = ( Trace )cards.get( i );
                    if( cell.bounds.contains( event.getX(), event.getY()))
                    {
                        // Animates from the old visibility alpha to the new one, 0 or 255, so the
                        // card fades in or out over 200 ms.
                        int start = cell.visible ? 255 : 0;
                        cell.visible = !cell.visible;
                        int end = cell.visible ? 255 : 0;
                        ValueAnimator va = ValueAnimator.ofInt( start, end );
                        va.setDuration( 200 );
                        va.addUpdateListener( new IntAnimatorListener( cell, 2 ));
                        va.start();

                        // Won once every card's state matches its keepVisible flag
                        for( int j = 0; j < cards.size(); j++ )
                        {
                            // Breaks at the first mismatch; reaching index 5 means all six
                            // matched, e.g. only the square visible, which locks the board and
                            // reports the win.
                            cell = ( Trace )cards.get( j );
                            if( cell.visible != cell.keepVisible )
                                break;
                            if( j == cards.size() - 1 )
                            {
                                locked = true;
                                ( ( LevelWinListener )listener ).onLevelWon();
                            }
                        }

                        break;
                    }
                }
        }

        // Every event is consumed, whether or not a card was hit.
        return true;
    }
}
