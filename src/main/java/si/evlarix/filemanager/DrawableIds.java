/*
 * Holds the fm_grid_icon drawable id as a constant; the class cannot be instantiated.
 */
package si.evlarix.filemanager;

/**
 * Drawable ids that the file manager names directly.
 */
public final class DrawableIds {
    public static final int fm_grid_icon = R.drawable.fm_grid_icon;

    private DrawableIds() {
    }
}
