/*
 * Holds one shared set of measured pixel values, which views write after layout and read to place
 * slots. Some setters also store column and row counts, which drive getMaxPosition,
 * getFoldersPerPage and getSlot. Values are zero until set, and getSlot then returns the area's
 * top-left corner.
 */
package si.evlarix.filemanager.model;

/**
 * Measured geometry of the screen (file grid and folder bar), shared by the activity and its
 * views.
 */
public class Settings {
	private static final Settings instance = new Settings();
	int viewWidth;
	int fileContainerPositionY;
	int dotsHeight;
	int folderBarPositionY;
	int folderBarHeight;
	int folderBarInnerPositionY;
	int fileColumns;
	int fileRows;
	int folderColumns;
	int folderRows;

	public static Settings getInstance() {
		return instance;
	}

	public int getViewWidth() {
		return viewWidth;
	}

	public void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}

	public int getFileContainerPositionY() {
		return fileContainerPositionY;
	}

	public void setFileContainerPositionY(int y) {
		fileContainerPositionY = y;
	}

	public void setDotsHeight(int dotsHeight) {
		this.dotsHeight = dotsHeight;
	}

	public int getFolderBarPositionY() {
		return folderBarPositionY;
	}

	/**
	 * The folder bar's top, with the file grid's columns and rows above it.
	 */
	public void setFolderBarPositionY(int y, int columns, int rows) {
		folderBarPositionY = y;
		fileColumns = columns;
		fileRows = rows;
	}

	public int getFolderBarHeight() {
		return folderBarHeight;
	}

	/**
	 * The folder bar's height with its columns and rows of folders.
	 */
	public void setFolderBarHeight(int height, int columns, int rows) {
		folderBarHeight = height;
		folderColumns = columns;
		folderRows = rows;
	}

	public int getFolderBarInnerPositionY() {
		return folderBarInnerPositionY;
	}

	public void setFolderBarInnerPositionY(int y) {
		folderBarInnerPositionY = y;
	}

	public int getFoldersPerPage() {
		return folderColumns * folderRows;
	}

	/**
	 * Number of items on a page of the file grid.
	 */
	public int getMaxPosition() {
		return fileColumns * fileRows;
	}

	/**
	 * Width of a folder slot in the folder bar.
	 */
	public int getSlotWidth() {
		// Zero columns give 0 instead of dividing by zero.
		return folderColumns > 0 ? viewWidth / folderColumns : 0;
	}

	/**
	 * Position of the slot-th slot of a folder-bar page, or of a file-grid page (between the
	 * file container's top and the page dots above the folder bar).
	 */
	public PageSlot getSlot(int slot, ItemType type) {
		if (type == ItemType.FOLDER) {
			// Without measured columns, every slot sits at the area's left edge.
			if (folderColumns == 0) return new PageSlot(0, folderBarInnerPositionY);
			// Slots fill rows left to right. With width 1080 and 4 columns, slot 5 is column 1,
			// row 1: x 270, one row height below the bar's inner top.
			return new PageSlot((slot % folderColumns) * getSlotWidth(),
					folderBarInnerPositionY + (slot / folderColumns) * (folderBarHeight / Math.max(folderRows, 1)));
		}
		if (fileColumns == 0) return new PageSlot(0, fileContainerPositionY);
		// Row height splits the space between the grid's top and the dots above the folder bar:
		// (1500 - 50 - 200) / 5 rows = 250.
		int height = (folderBarPositionY - dotsHeight - fileContainerPositionY) / Math.max(fileRows, 1);
		// With 4 columns in width 1080, slot 7 sits at x 810, y 200 + 250 = 450.
		return new PageSlot((slot % fileColumns) * (viewWidth / fileColumns),
				fileContainerPositionY + (slot / fileColumns) * height);
	}
}
