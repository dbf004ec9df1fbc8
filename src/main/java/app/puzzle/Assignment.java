package app.puzzle;

public final class Assignment {
    
    public final CardGameView source;
    
    public final Card target;
    
    public final int slot;
    
    public Assignment(Card target, CardGameView source, int slot) {
        this.slot = slot;
        this.target = target;
        this.source = source;
    }
    
}
