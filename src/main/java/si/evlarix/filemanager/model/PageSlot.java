/*
 * A fixed pixel position, x and y, computed by Settings.getSlot for one slot.
 */
package si.evlarix.filemanager.model;

/**
 * Screen position of a slot in the folder bar or the file grid.
 */
public class PageSlot {
	final int x;
	final int y;

	PageSlot(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
