/*
 * Runs a 6x6 number-matching board. setup builds the cells and fills them through assignValues
 * from a time-based seed. layoutBoard places them in a centered square grid, and drawBoard paints
 * them with the current selection highlighted. Touches select up to two numbered cells; choosing a
 * second, different cell stores it in second and posts a TaskRunnable 200 ms later. While second
 * is set or locked is true, every touch is ignored, so cells, first and second are state shared by
 * drawing, touch handling and that posted task.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import board.BaseBoardView;
import app.tasks.TaskRunnable;

import java.util.ArrayList;
import java.util.Collections;

public final class NumberGridView4 extends BaseBoardView
{
    public NumberGridView4( final Context context )
    {
        super( context );
    }

    /**
     * Indexed as cells[x][y]; setup must run before layoutBoard, drawBoard or any touch, since
     * those read the bounds it creates.
     */
    public HintCell[][] cells;
    public HintCell first, second;
    /**
     * Inset in pixels for each cell's background rectangle, scaled in drawBoard by overlay out of
     * 255.
     */
    public float spacing;
    public int overlay;
    /**
     * Feeds random in assignValues, so the same seed always reproduces the same shuffle and
     * values.
     */
    public long seed;
    public boolean locked;

    @Override
    public final void setup()
    {
        super.setup();
        cells = new HintCell[ 6 ][ 6 ];
        for( int y = 0; y < 6; y++ )
        for( int x = 0; x < 6; x++ )
            cells[ x ][ y ] = new HintCell();

        for( int y = 0; y < 6; y++ )
        for( int x = 0; x < 6; x++ )
            cells[ x ][ y ].bounds = new RectF();

        paint.setTextAlign( Paint.Align.CENTER );
        paint.setTypeface( Typeface.DEFAULT_BOLD );

        spacing = dp( 2 );
        overlay = 255;
        seed = System.currentTimeMillis();
        assignValues();
    }

    @Override
    public final void layoutBoard( final int width, final int height )
    {
        // Cells are square and sized by the shorter side; e.g. 600x900 gives cellSize 100, a 600
        // grid, offsetX 0 and offsetY 150, centering the grid vertically.
        float cellSize = Math.min( width / 6f, height / 6f );
        paint.setTextSize( cellSize * .6f );
        float gridSize = cellSize * 6;
        float offsetX = ( width - gridSize ) * .5f;
        float offsetY = ( height - gridSize ) * .5f;

        for( int y = 0; y < 6; y++ )
        for( int x = 0; x < 6; x++ )
        {
            RectF bounds = cells[ x ][ y ].bounds;
            bounds.set( x * cellSize + offsetX, y * cellSize + offsetY,
                        ( x + 1 ) * cellSize + offsetX, ( y + 1 ) * cellSize + offsetY );
        }
    }

    @Override
    public final void drawBoard( final Canvas canvas )
    {
        paint.setColor( primaryColor );

        // At overlay 255 the full spacing is used; at 0 the backgrounds touch with no gap.
        float offset = spacing * ( overlay / 255f );

        for( int y = 0; y < 6; y++ )
        for( int x = 0; x < 6; x++ )
        {
            HintCell cell = cells[ x ][ y ];
            // setColor also resets alpha, so the dimming of the previous cell does not carry over
            // to this one.
            paint.setColor( primaryColor );
            // Selection is checked by reference; numbered cells that are not selected get alpha
            // 64.
            if(( cell.value != 0 ) && ( cell != first ) && ( cell != second ))
                paint.setAlpha( 64 );
            RectF bounds = cell.bounds;
            canvas.drawRect(
                    bounds.left + offset, bounds.top + offset,
                    bounds.right - offset, bounds.bottom - offset,
                    paint );

            // A selected cell gets a secondaryColor square inset by 10% of its width, then a
            // translucent primaryColor square over it.
            if(( cell == first ) || ( cell == second ))
            {
                paint.setColor( secondaryColor );
                float border = bounds.width() * .1f;
                canvas.drawRect(
                        bounds.left + border, bounds.top + border,
                        bounds.right - border, bounds.bottom - border,
                        paint );

                paint.setColor( primaryColor );
                paint.setAlpha( 64 );
                canvas.drawRect(
                        bounds.left + border, bounds.top + border,
                        bounds.right - border, bounds.bottom - border,
                        paint );
            }

            if( cell.value == 0 )
                continue;

            paint.setColor( primaryColor );
            // The baseline is moved a quarter cell below center so digits sized at 60% of a cell
            // sit roughly in the middle.
            canvas.drawText( cell.value + "",
                             bounds.centerX(), bounds.centerY() + bounds.height() * .25f,
                             paint );
        }
    }

    public final void assignValues()
    {
        // Re-seeding here makes the values depend only on seed, not on earlier use of random.
        random.setSeed( getSeed());

        ArrayList<HintCell> cellList = new ArrayList<HintCell>();
        for( int x = 0; x < 6; x++ )
        for( int y = 0; y < 6; y++ )
            cellList.add( cells[ x ][ y ] );

        // Shuffling the list rather than the grid decides which cells form each pair or triple.
        Collections.shuffle( cellList, random );

        // Six pairs of equal values
        for( int i = 0; i < 6; i++ )
        {
            HintCell cell = cellList.get( i * 2 );
            HintCell other = cellList.get( i * 2 + 1 );
            int value = random.nextInt( 9 ) + 1;
            cell.value = other.value = value;
        }

        // Eight triples where the first value is the sum of the other two
        for( int i = 0; i < 8; i++ )
        {
            // Triples use list entries 12 to 35, so together with the 12 pair entries all 36 cells
            // get a nonzero value.
            HintCell cellA = cellList.get( 12 + i * 3 );
            HintCell cellB = cellList.get( 12 + i * 3 + 1 );
            HintCell cellC = cellList.get( 12 + i * 3 + 2 );
            // result is 7 to 9 and part 1 to result-1, so A = B + C with B and C at least 1; e.g.
            // result 8, part 3 gives A 8, B 3, C 5.
            int result = random.nextInt( 3 ) + 7;
            int part = random.nextInt( result - 1 ) + 1;
            cellC.value = cellA.value = result;
            cellB.value = part;
            cellC.value -= part;
        }
    }

    @Override
    public long getSeed()
    {
        return seed;
    }

    @Override
    public final boolean onTouchEvent( final MotionEvent event )
    {
        if( locked )
            return true;
        // Once second is set, touches wait for the posted task to clear it.
        if( second != null )
            return true;

        int evt = event.getAction();
        float x = event.getX();
        float y = event.getY();

        if( evt == MotionEvent.ACTION_DOWN )
        {
            for( int yi = 0; yi < 6; yi++ )
            for( int xi = 0; xi < 6; xi++ )
            {
                HintCell cell = cells[ xi ][ yi ];
                if( cell.bounds.contains( x, y ))
                {
                    if( cell.value != 0 )
                    {
                        // Tapping the selected cell again deselects it; tapping another numbered
                        // cell makes it second.
                        if( first == null )
                            first = cell;
                        else if( first == cell )
                            first = null;
                        else
                        {
                            second = cell;
                            // Posts TaskRunnable with this view, 13 and the tapped cell to run on
                            // the UI thread after 200 ms; until second is cleared, all touches are
                            // dropped.
                            postDelayed( new TaskRunnable( this, 13, cell ), 200 );
                            return true;
                        }
                    }

                    return true;
                }
            }
        }

        // Every event is consumed, including moves, ups and taps outside the grid.
        return true;
    }
}
