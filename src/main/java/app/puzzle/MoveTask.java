/*
 * An Action that asks its CardGameView to slide a slot with a count of 1 and win checking on; mode
 * 0 passes true as the direction flag, and any other mode passes false.
 */
package app.puzzle;

public final class MoveTask implements Action {
	
	public final int mode;
	public final CardGameView owner;
	public final Slot2 slot;
	
	public MoveTask(CardGameView owner, Slot2 slot, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.slot = slot;
	}
	
	@Override
	public void perform() {
		switch (mode) {
			case 0:
				owner.slideCard(slot, 1, true, false, true);
				break;
			default:
				owner.slideCard(slot, 1, false, false, true);
				break;
		}
	}
}
