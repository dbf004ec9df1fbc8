// Stand-in for AndroidX AutoScrollHelper's ClampedScroller: the ramp of an auto-scroll.
package scroll;

public abstract class ScrollState {
    public long startTime;
    public long stopTime;
    public long deltaTime;
    public float stopValue;
    public float velocity;
    public int rampDownDuration;

    public abstract float rampValue(long currentTime);
}
