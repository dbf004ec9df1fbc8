/*
 * Runs a drag-and-drop puzzle: 16 whole-cell, half-cell and quarter-cell pieces are scattered over
 * a grid of slots and must be gathered into a 4x4 block that forms one solid square. layoutBoard
 * builds the TileCell slots and deals the pieces, and drawBoard draws grid lines, the placed
 * pieces and the piece being dragged. onTouchEvent lifts a piece on down, moves it with the
 * finger, and drops it on the nearest empty slot on up. After each drop, the occupied slots are
 * checked against the pattern; a match sets solved and calls onLevelWon on the base listener.
 * setup must run before layoutBoard, which fills pieces.
 */
package app.puzzle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;

import board.BaseBoardView;

public final class PieceView
extends BaseBoardView {
    /**
     * One type per piece: four whole cells, two of each half and one of each quarter, which is
     * exactly what the winning pattern uses.
     */
    public static final int[] pieceTypes = new int[]{1, 1, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 7, 8, 9};
    /**
     * Rectangle reused on every frame to draw the dragged piece.
     */
    public RectF dragBounds;
    /**
     * Top-left corner of the dragged piece, or null when no drag is in progress.
     */
    public PointF dragPoint;
    /**
     * Type of the piece being dragged; its slot stays empty for the length of the drag.
     */
    public int dragType;
    /**
     * Either 4 or 5, chosen in layoutBoard from the view's proportions.
     */
    public int columns;
    /**
     * All TileCell slots in shuffled order; value 0 marks an empty slot.
     */
    public ArrayList pieces;
    public boolean solved;
    /**
     * Finger offset from the piece's top-left corner at touch-down, kept so the piece does not
     * jump under the finger.
     */
    public float xOffset;
    public float yOffset;

    public PieceView(Context context) {
        super(context);
    }

    /**
     * Fills the part of rectF named by type: 1 whole, 2 bottom half, 3 top half, 4 left half, 5
     * right half, 6 bottom-right, 7 top-right, 8 bottom-left, 9 top-left quarter. 0 and any other
     * value draw nothing.
     */
    public final void drawPiece(Canvas canvas, RectF rectF, int type) {
        if (type == 1) {
            canvas.drawRect(rectF, this.paint);
        } else if (type == 2) {
            canvas.drawRect(rectF.left, rectF.centerY(), rectF.right, rectF.bottom, this.paint);
        } else if (type == 3) {
            canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.centerY(), this.paint);
        } else if (type == 5) {
            canvas.drawRect(rectF.centerX(), rectF.top, rectF.right, rectF.bottom, this.paint);
        } else if (type == 4) {
            canvas.drawRect(rectF.left, rectF.top, rectF.centerX(), rectF.bottom, this.paint);
        } else if (type == 6) {
            canvas.drawRect(rectF.centerX(), rectF.centerY(), rectF.right, rectF.bottom, this.paint);
        } else if (type == 7) {
            canvas.drawRect(rectF.centerX(), rectF.top, rectF.right, rectF.centerY(), this.paint);
        } else if (type == 8) {
            canvas.drawRect(rectF.left, rectF.centerY(), rectF.centerX(), rectF.bottom, this.paint);
        } else if (type == 9) {
            canvas.drawRect(rectF.left, rectF.top, rectF.centerX(), rectF.centerY(), this.paint);
        }
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        // Matches the cell size from layoutBoard; with 4 columns the height exceeds the width, so
        // this equals width / 4.
        float cell = (float)Math.min(this.width, super.height) / this.columns;
        for (int i = 1; i < this.columns; ++i) {
            float lineX = i * cell;
            canvas.drawLine(lineX, -1.0f, lineX, super.height + 1, this.paint);
        }
        // pieces holds columns x (rows - 1) slots, so this count also includes the top row, which
        // has no slots; a line is drawn under each row.
        int rows = this.pieces.size() / this.columns + 1;
        float line = 1.0f;
        while (line <= rows) {
            float lineY = line * cell;
            canvas.drawLine(-1.0f, lineY, super.height + 1, lineY, this.paint);
            line += 1.0f;
        }
        for (int i = 0; i < this.pieces.size(); ++i) {
            TileCell tileCell = (TileCell)this.pieces.get(i);
            this.drawPiece(canvas, tileCell.bounds, tileCell.value);
        }
        // The dragged piece is not in the list while held, so it is drawn here at the finger
        // position.
        if (this.dragPoint != null) {
            this.dragBounds.set(this.dragPoint.x, this.dragPoint.y, this.dragPoint.x + cell, this.dragPoint.y + cell);
            this.drawPiece(canvas, this.dragBounds, this.dragType);
        }
    }

    @Override
    public final void layoutBoard(int viewWidth, int viewHeight) {
        this.pieces.clear();
        // Uses 4 columns when more than 5 rows of width/4 fit, otherwise 5 columns of min(width,
        // height)/5. Example: 1080x1920 gives cell 270, 7 rows, 4 columns and 4 x 6 = 24 slots.
        float cell = viewWidth / 4.0f;
        int rows = (int)(viewHeight / cell);
        if (rows <= 5) {
            cell = Math.min(viewWidth, viewHeight) / 5.0f;
            rows = (int)(viewHeight / cell);
            this.columns = 5;
        } else {
            this.columns = 4;
        }
        for (int i = 0; i < this.columns; ++i) {
            // j starts at 1, leaving the top row without slots; the row field stores the x index i
            // and the column field the y index j.
            for (int j = 1; j < rows; ++j) {
                TileCell tileCell = new TileCell();
                tileCell.bounds = new RectF(i * cell, j * cell, (i + 1) * cell, (j + 1) * cell);
                tileCell.row = i;
                tileCell.column = j;
                this.pieces.add(tileCell);
            }
        }
        // Shuffling and then typing the first 16 slots scatters the pieces, and the rest stay 0 as
        // empty slots; fewer than 16 slots would make get throw.
        Collections.shuffle(this.pieces);
        for (int i = 0; i < 16; ++i) {
            TileCell tileCell = (TileCell)this.pieces.get(i);
            tileCell.value = pieceTypes[i];
        }
    }

    @Override
    public final void setup() {
        super.setup();
        this.dragBounds = new RectF();
        this.pieces = new ArrayList();
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setStrokeWidth(1.0f);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (this.solved) {
            return true;
        }
        int action = motionEvent.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < this.pieces.size(); ++i) {
                TileCell tileCell = (TileCell)this.pieces.get(i);
                // Empty slots are skipped; the lifted slot is set to 0, so it becomes a drop
                // target for the piece it held.
                if (tileCell.value == 0 || !tileCell.bounds.contains(motionEvent.getX(), motionEvent.getY())) continue;
                this.dragPoint = new PointF(tileCell.bounds.left, tileCell.bounds.top);
                this.xOffset = motionEvent.getX() - tileCell.bounds.left;
                this.yOffset = motionEvent.getY() - tileCell.bounds.top;
                this.dragType = tileCell.value;
                tileCell.value = 0;
                return true;
            }
        } else {
            if (action == MotionEvent.ACTION_MOVE) {
                if (this.dragPoint == null) return true;
                this.dragPoint.set(motionEvent.getX() - this.xOffset, motionEvent.getY() - this.yOffset);
                return true;
            }
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (this.dragPoint == null) {
                    return true;
                }
                // drop the piece on the nearest empty cell
                double best = super.height;
                TileCell target = null;
                for (int i = 0; i < this.pieces.size(); ++i) {
                    TileCell tileCell = (TileCell)this.pieces.get(i);
                    if (tileCell.value != 0) continue;
                    double distance = BaseBoardView.distance(this.dragPoint.x, this.dragPoint.y, tileCell.bounds.left, tileCell.bounds.top);
                    // Distances compare top-left corners. The first empty slot is always taken, so
                    // best's starting value never decides the result; the lifted slot is empty, so
                    // target is never null.
                    if (target != null && !(distance < best)) continue;
                    best = distance;
                    target = tileCell;
                }
                target.value = this.dragType;
                // Slots per x index, which is rows - 1; layout[x][y - 1] receives each slot's
                // type, with 0 for empty slots.
                int cellsPerLine = this.pieces.size() / this.columns;
                int[][] layout = new int[this.columns][cellsPerLine];
                int minRow = Integer.MAX_VALUE;
                int minColumn = Integer.MAX_VALUE;
                int maxRow = Integer.MIN_VALUE;
                int maxColumn = Integer.MIN_VALUE;
                for (int i = 0; i < this.pieces.size(); ++i) {
                    TileCell tileCell = (TileCell)this.pieces.get(i);
                    int value = tileCell.value;
                    int column = tileCell.column;
                    int row = tileCell.row;
                    if (value != 0) {
                        if (row < minRow) {
                            minRow = row;
                        }
                        if (row > maxRow) {
                            maxRow = row;
                        }
                        if (column < minColumn) {
                            minColumn = column;
                        }
                        if (column > maxColumn) {
                            maxColumn = column;
                        }
                    }
                    layout[row][column - 1] = value;
                }
                // the placed pieces must form a 4x4 block that spells the expected pattern
                if (maxRow - minRow == 3 && maxColumn - minColumn == 3) {
                    // Each string lists one x column from top to bottom. Left to right, the
                    // block's columns must read right halves and corners, then whole cells between
                    // bottom and top halves (twice), then left halves, filling a 3x3-cell square
                    // inset by half a cell. contains is enough: the rest of each string is zeros,
                    // and no pattern contains 0.
                    String[] lines = new String[this.columns];
                    for (int i = 0; i < this.columns; ++i) {
                        StringBuilder builder = new StringBuilder();
                        for (int j = 0; j < cellsPerLine; ++j) {
                            builder.append(layout[i][j]);
                        }
                        lines[i] = builder.toString();
                    }
                    if (lines[minRow].contains("6557") && lines[minRow + 1].contains("2113") && lines[minRow + 2].contains("2113") && lines[minRow + 3].contains("8449")) {
                        this.solved = true;
                        this.listener.onLevelWon();
                    }
                }
                // Clearing dragPoint ends the drag, so move and up events are ignored until the
                // next lift.
                this.dragPoint = null;
                this.dragType = 0;
                return true;
            }
        }
        return true;
    }
}
