/*
 * Four screen corners for a magnifier, each given as a column and a row of 0 or 1.
 */
package si.evlarix.mymeasureslib.views;

public enum MagnifierCorner {
    LEFT_UP(0, 0),
    LEFT_DOWN(0, 1),
    RIGHT_UP(1, 0),
    RIGHT_DOWN(1, 1);

    int column, row;

    MagnifierCorner(int column, int row) {
        this.column = column;
        this.row = row;
    }
}
