/*
 * Four-option unit selector: tapping one of four labels stores its index, recolors the labels so
 * only that one uses the selected color, and reports the index to an optional UnitChangeListener.
 * The same index can be set from code through setCurrSelected, which recolors the labels but does
 * not call the listener.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import si.evlarix.mymeasureslib.Colors;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;

/**
 * UnitView: orodna vrstica za spreminjanje enot, ki so trenutno privzete v aplikaciji
 */
public class UnitView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = UnitView.class.getSimpleName();
    private Context context;

    private TextView metricView;
    private TextView imperialView;
    private TextView chineseView;
    private TextView japaneseView;

    private UnitChangeListener listener;

    private int selectedColor;
    private int unselectedColor;
    /**
     * Unit index: 0 for the metric label, 1 imperial, 2 chinese, 3 japanese, matching the values
     * passed to onUnitChanged; it starts at 0.
     */
    private int currentUnit = 0;

    public UnitView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    public UnitView(Context context, AttributeSet attr) {
        super(context, attr);
        init(context);
    }

    public UnitView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);

        this.context = context;
        inflate(getContext(), Layouts.unit_sel, this);
        metricView = (TextView) this.findViewById(Ids.txtMetric);
        metricView.setOnClickListener(this);
        imperialView = (TextView) this.findViewById(Ids.txtImperial);
        imperialView.setOnClickListener(this);
        chineseView = (TextView) this.findViewById(Ids.txtChinese);
        chineseView.setOnClickListener(this);
        japaneseView = (TextView) this.findViewById(Ids.txtJapanese);
        japaneseView.setOnClickListener(this);

        // Both colors are read once here and reused by every recolor.
        selectedColor = getResources().getColor(Colors.selectedSubToolBar);
        unselectedColor = getResources().getColor(Colors.white);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch stores the index before recoloring and skips the callback when no listener
        // is set; a click on any other view does nothing.
        if (id == Ids.txtMetric) {
            currentUnit = 0;
            updateColors(currentUnit);
            if (listener != null)
                listener.onUnitChanged(0);
        } else if (id == Ids.txtImperial) {
            currentUnit = 1;
            updateColors(currentUnit);
            if (listener != null)
                listener.onUnitChanged(1);
        } else if (id == Ids.txtChinese) {
            currentUnit = 2;
            updateColors(currentUnit);
            if (listener != null)
                listener.onUnitChanged(2);
        } else if (id == Ids.txtJapanese) {
            currentUnit = 3;
            updateColors(currentUnit);
            if (listener != null)
                listener.onUnitChanged(3);
        }
    }

    public void setListener(UnitChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Showing recolors the labels every time, even when the panel is already visible, so an index
     * set through setCurrSelected while hidden appears once the panel is shown. Only GONE becomes
     * VISIBLE and only VISIBLE becomes GONE; an INVISIBLE panel keeps that state.
     */
    public void setPanelVisible(boolean visible) {
        if (visible) {
            updateColors(currentUnit);
            if (getVisibility() == GONE)
                setVisibility(VISIBLE);
        } else {
            if (getVisibility() == VISIBLE)
                setVisibility(GONE);
        }
    }

    /**
     * Values outside 0 to 3 are stored as given and leave all four labels in the unselected color.
     */
    public void setCurrSelected(int currSelected){
        currentUnit = currSelected;
        updateColors(currentUnit);
    }

    /**
     * Checks each of the four indexes on its own, so exactly one label is highlighted for 0 to 3;
     * e.g. selected 2 paints the chinese label in selectedColor and the other three in
     * unselectedColor. Setting currentUnit inside a branch keeps the value it already had.
     */
    private void updateColors(int selected) {
        if (selected == 0){
            currentUnit = 0;
            metricView.setTextColor(selectedColor);
        }
        else {
            metricView.setTextColor(unselectedColor);
        }
        if (selected == 1){
            currentUnit = 1;
            imperialView.setTextColor(selectedColor);
        }
        else {
            imperialView.setTextColor(unselectedColor);
        }
        if (selected == 2){
            currentUnit = 2;
            chineseView.setTextColor(selectedColor);
        }
        else {
            chineseView.setTextColor(unselectedColor);
        }
        if (selected == 3){
            currentUnit = 3;
            japaneseView.setTextColor(selectedColor);
        }
        else {
            japaneseView.setTextColor(unselectedColor);
        }
    }
}
