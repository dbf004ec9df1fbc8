/*
 * Holds a polygon as integer offsets around an anchor point, and buildPath turns those offsets
 * into a closed Path scaled by a magnification. The grid bounds, origin, kind and region are
 * stored with it.
 */
package app.puzzle;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Region;

import java.util.ArrayList;

public final class Shape {
    
    public int maxGridY;
    
    public int minGridY;
    
    public int minGridX;
    
    public int maxGridX;
    
    public final int kind;
    
    public final ArrayList<Point> points;
    public final Path path;
    public final Region region;
    public final Point origin;
    public final PointF anchor;
    public Shape(int kind, int baseX, int baseY, PointF anchor) {
        this.kind = kind;
        origin = new Point(baseX, baseY);
        // Copies the anchor, so later changes to the caller's PointF do not move this shape.
        this.anchor = new PointF(anchor.x, anchor.y);
        
        points = new ArrayList<Point>();
        path = new Path();
        region = new Region();
    }
    
    /**
     * The anchor itself is the first vertex, and close joins the last offset back to it. For
     * example, anchor (10, 20), offset (2, -1) and magnification 5 give lineTo(20, 15).
     */
    public static void buildPath(Shape shape, float magnification) {
        shape.path.reset();
        shape.path.moveTo(shape.anchor.x, shape.anchor.y);
        for (int i = 0; i < shape.points.size(); i++) {
            Point point = shape.points.get(i);
            shape.path.lineTo(
                shape.anchor.x + point.x * magnification,
                shape.anchor.y + point.y * magnification);
        }
        shape.path.close();
    }
    
}
