/*
 * Exposes this app's drawable resource ids as constants that the common package reads.
 */
package si.evlarix.mymeasurescommon;

import si.evlarix.mymeasures.R;

/**
 * Drawable resource ids used by this package.
 */
public final class DrawableIds {
    public static final int fm_photo_library_icon_2 = R.drawable.fm_photo_library_icon_2;
    public static final int fm_project_icon = R.drawable.fm_project_icon;
    public static final int fm_thumb_frame = R.drawable.fm_thumb_frame;
}
