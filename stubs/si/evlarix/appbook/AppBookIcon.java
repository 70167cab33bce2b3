package si.evlarix.appbook;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the outside AppBook library's top-bar icon: a plain image view that the top bar
 * inflates and gives a click listener.
 */
public class AppBookIcon extends ImageView {
	public AppBookIcon(Context context) {
		super(context);
	}

	public AppBookIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
