/*
 * A single callback whose perform method runs one deferred unit of work.
 */
package app.puzzle;

public interface Action {
	public void perform();
}
