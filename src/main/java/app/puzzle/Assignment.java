/*
 * Holds a target Card, a source CardGameView and an int direction, all final and set once by the
 * constructor.
 */
package app.puzzle;

public final class Assignment {
    
    public final CardGameView source;
    
    public final Card target;
    
    public final int direction;
    
    public Assignment(Card target, CardGameView source, int direction) {
        this.direction = direction;
        this.target = target;
        this.source = source;
    }
    
}
