/*
 * Wraps a CustomHorizontalSeekBar between two icons, all from one inflated layout. The seek bar
 * reports to a SliderViewValueListener built around this view, and the ValueListener set here is
 * kept in a package-visible field. setPanelVisible loads a progress value only when the slider is
 * shown from GONE.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;

/**
 * SliderView: drsnik z ikono na levi in desni strani
 */
public class SliderView extends LinearLayout {
    private static final String TAG = SliderView.class.getSimpleName();

    private Context context;

    private CustomHorizontalSeekBar seekBar;
    private ImageView leftImage;
    private ImageView rightImage;

    ValueListener listener;

    public SliderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SliderView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);

        this.context = context;
        inflate(getContext(), Layouts.slider_view, this);
        seekBar = (CustomHorizontalSeekBar) this.findViewById(Ids.horizontalSeekBar);
        seekBar.setSeekBarListener(new SliderViewValueListener(this));
        leftImage = (ImageView) this.findViewById(Ids.imgLeft);
        rightImage = (ImageView) this.findViewById(Ids.imgRight);
    }

    /**
     * Takes drawable resource ids for the left and right ends, and replaces both on every call.
     */
    public void setImageResources(int leftIcon, int rightIcon) {
        leftImage.setImageResource(leftIcon);
        rightImage.setImageResource(rightIcon);
    }

    public void setProgress(float progress) {
        seekBar.setProgress(progress);
        invalidate();
    }

    public void setListener(ValueListener listener) {
        this.listener = listener;
    }

    /**
     * Showing a slider that is already visible keeps its current position rather than applying
     * valueProgress again; an INVISIBLE slider is not changed by either branch.
     */
    public void setPanelVisible(boolean visible, float valueProgress) {
        if (visible) {
            if (getVisibility() == GONE) {
                setProgress(valueProgress);
                setVisibility(VISIBLE);
            }
        } else {
            if (getVisibility() == VISIBLE) {
                setVisibility(GONE);

            }
        }
    }
}
