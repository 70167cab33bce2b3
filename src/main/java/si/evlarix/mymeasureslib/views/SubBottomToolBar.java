/*
 * A sliding toolbar with six fixed slots that show one of several six-entry arrays of
 * ToolBarItemData. showGroup picks the array (group 0 main tools, group 1 loupe and snap) and
 * slides the bar up from a given y; any other group slides it out. A touch on a tool goes through
 * handleTouch, and for both groups the tool's action closes the bar and updates the linked
 * BottomToolBar, so setBottomToolBar must be called before any tool is used. In group 1,
 * dispatchTool flips the loupe and snap tabs, whose state getLoupesStatus and getSnapStatus
 * report.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import si.evlarix.mymeasureslib.Drawables;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;
import si.evlarix.mymeasureslib.ResourceIds;

/**
 * SubBottomToolBar: pomožna orodna vrstica
 */
public class SubBottomToolBar extends RelativeLayout {
    private static final String TAG = SubBottomToolBar.class.getSimpleName();

    /**
     * One view per slot; init places index i in container rr(i+1), and every array shown here
     * needs exactly six entries to match.
     */
    private ToolBarItemView[] toolItems = new ToolBarItemView[6];
    public BottomToolBar bottomToolBar;
    View toolBarView;
    private final float baseWidth = 0f;
    /**
     * Which array is on screen: 0 for mainTools, 1 for loupeTools. It also shifts toolBarView
     * sideways in onLayout, and showGroup leaves it unchanged when sliding out.
     */
    private int currentGroup = 0;
    SubBottomToolBarListener listener;



    /**
     * Constructor order: owner, title resource, normal, selected and disabled icon, two flags,
     * touch listener. The first five tabs make up mainTools, and each of them has its own selected
     * icon.
     */
    public ToolBarItemData arrowTab = new ToolBarItemData(this, ResourceIds.Arrow, Drawables.arrow_tab,
            Drawables.arrow_tab_sel, Drawables.arrow_tab, false, false,  new ArrowTabTouchListener(this));
    public ToolBarItemData angleTab = new ToolBarItemData(this, ResourceIds.Angle, Drawables.angle_tab,
            Drawables.angle_tab_sel, Drawables.angle_tab, false, false, new AngleTabTouchListener(this));
    public ToolBarItemData textTab  = new ToolBarItemData(this, ResourceIds.Text, Drawables.text_tab,
            Drawables.text_tab_sel, Drawables.text_tab, false, false, new TextTabTouchListener(this));
    public ToolBarItemData imageTab = new ToolBarItemData(this, ResourceIds.Image, Drawables.image_tab,
            Drawables.image_tab_sel, Drawables.image_tab, false,false, new ImageTabTouchListener(this));
    public ToolBarItemData eraseTab = new ToolBarItemData(this, ResourceIds.Erase, Drawables.erase_tab,
            Drawables.erase_tab_sel, Drawables.erase_tab, false, false, new EraseTabTouchListener(this));

    /**
     * These tabs use one drawable for all three states, so their icon does not change when
     * selected.
     */
    ToolBarItemData sumTab = new ToolBarItemData(this, ResourceIds.Sum, Drawables.sum_tab,
            Drawables.sum_tab, Drawables.sum_tab, false, false, new SumTabTouchListener(this));
    ToolBarItemData squareTab = new ToolBarItemData(this, ResourceIds.Square, Drawables.square_tab,
            Drawables.square_tab, Drawables.square_tab, false, false, new SquareTabTouchListener(this));
    ToolBarItemData volumeTab = new ToolBarItemData(this, ResourceIds.Volume, Drawables.volume_tab,
            Drawables.volume_tab, Drawables.volume_tab, false, false, new VolumeTabTouchListener(this));


    ToolBarItemData c2Tab = new ToolBarItemData(this, ResourceIds.Volume, Drawables.c2_tab,
            Drawables.c2_tab, Drawables.c2_tab, false, false, new C2TabTouchListener(this));
    ToolBarItemData b2Tab = new ToolBarItemData(this, ResourceIds.Volume, Drawables.b2_tab,
            Drawables.b2_tab, Drawables.b2_tab, false, false, new B2TabTouchListener(this));
    ToolBarItemData measureTab = new ToolBarItemData(this, ResourceIds.Measure, Drawables.measure_tab,
            Drawables.measure_tab, Drawables.measure_tab, false, false, new MeasureTabTouchListener(this));

    ToolBarItemData snapTab = new ToolBarItemData(this, ResourceIds.Snap, Drawables.snap_tab,
            Drawables.snap_tab, Drawables.snap_tab, false, false, new SnapTabTouchListener(this));
    public ToolBarItemData loupesTab = new ToolBarItemData(this, ResourceIds.Loupes, Drawables.loupes_tab,
            Drawables.loupes_tab, Drawables.loupes_tab, false, false, new LoupesTabTouchListener(this));

    ToolBarItemData zoomTab = new ToolBarItemData(this, ResourceIds.Zoom, Drawables.zoom_tab,
             Drawables.zoom_tab, Drawables.zoom_tab, false, false, new ZoomTabTouchListener(this));
    ToolBarItemData rotateTab = new ToolBarItemData(this, ResourceIds.Rotate, Drawables.rotate_tab,
            Drawables.rotate_tab, Drawables.rotate_tab, false, false, new RotateTabTouchListener(this));

    /**
     * The sixth slot of mainTools is null, and loupeTools fills only two of its six, so slot views
     * can be given null data.
     */
    public ToolBarItemData[] mainTools = toolArray(eraseTab, imageTab, textTab, angleTab, arrowTab, null);

    private ToolBarItemData[] measureTools = toolArray(measureTab, b2Tab, c2Tab, volumeTab, squareTab, sumTab);
    private ToolBarItemData[] loupeTools = toolArray(loupesTab, snapTab, null, null, null, null);

    public float toolBarWidth = 0, toolBarHeight = 0;
    /**
     * Returns the varargs array itself when it has exactly six entries and null otherwise, so a
     * wrong count shows up as a null array where it is first used.
     */
    private ToolBarItemData[] toolArray(ToolBarItemData... data) {
        if (data.length != 6)
            return null;

        return data;
    }

    public SubBottomToolBar(Context context) {
        super(context);
        init();
    }

    public SubBottomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SubBottomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so toolBarView has no layout params until setSize creates
        // them.
        toolBarView = inflater.inflate(Layouts.sub_buttom_bar, null, true);
        // Starts invisible; showGroup makes it visible before sliding in.
        setVisibility(INVISIBLE);

        for (int i = 0; i < toolItems.length; i++) {
            toolItems[i] = new ToolBarItemView(getContext());

            switch (i) {
                case 0:
                    ((RelativeLayout) toolBarView.findViewById(Ids.rr1)).addView(toolItems[i]);
                    break;
                case 1:
                    ((RelativeLayout) toolBarView.findViewById(Ids.rr2)).addView(toolItems[i]);
                    break;
                case 2:
                    ((RelativeLayout) toolBarView.findViewById(Ids.rr3)).addView(toolItems[i]);
                    break;
                case 3:
                    ((RelativeLayout) toolBarView.findViewById(Ids.rr4)).addView(toolItems[i]);
                    break;
                case 4:
                    ((RelativeLayout) toolBarView.findViewById(Ids.rr5)).addView(toolItems[i]);
                    break;
                case 5:
                    ((RelativeLayout) toolBarView.findViewById(Ids.rr6)).addView(toolItems[i]);
                    break;
            }

        }

        // setTools fills the slots with mainTools before any group is shown; loupes and snap then
        // start switched on, so both status getters return true until toggled.
        addView(toolBarView);
        setTools(mainTools);
        loupesTab.selected = true;
        snapTab.selected = true;
    }

    /**
     * Group 0 closes the bar and pushes the tool's icons into unlockItem. Group 1 closes the bar
     * and resets viewItem, which opened it. Group 2 acts only for rotateTab. setBottomToolBar must have been
     * called first.
     */
    private void handleToolClick(int group, ToolBarItemData tool) {
        if (group == 0) {
            showGroup(-1, -1.0f);
            bottomToolBar.unlockItem.updateIcons(
                    tool.title, tool.iconRes,
                    tool.selectedIconRes, tool.disabledIconRes);

            bottomToolBar.refresh();
        } else if (group == 1) {
            showGroup(-1, -1.0f);
            bottomToolBar.viewItem.reset();
            bottomToolBar.refresh();
        } else if (group == 2) {
            if (tool == rotateTab) {
                showGroup(-1, -1.0f);
                bottomToolBar.viewItem.reset();
                bottomToolBar.refresh();
            }
        }
    }


    public void setSize(float width, float height) {
        // BottomToolBar calls this from its onLayout: the same size asks for no new layout pass.
        if (width == toolBarWidth && height == toolBarHeight)
            return;
        this.toolBarWidth = width;
        this.toolBarHeight = height;

        ViewGroup.LayoutParams lp = toolBarView.getLayoutParams();

        // With no params yet, new ones are created; e.g. setSize(720.6f, 96) gives a width of 720
        // because the cast drops the fraction, and the height always fills the parent.
        if (lp == null)
            lp = new ViewGroup.LayoutParams((int) this.toolBarWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        else {
            lp.width = (int) this.toolBarWidth;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        toolBarView.setLayoutParams(lp);
        // Asks for a layout pass so onLayout places toolBarView at the new width.
        requestLayout();
    }

    public void showGroup(int group, float bottomY) {
        if (group == 0) {
            currentGroup = 0;
            showTools(mainTools);
            setVisibility(VISIBLE);
            slideIn(bottomY);
        } else if (group == 1) {
            currentGroup = 1;
            showTools(loupeTools);
            setVisibility(VISIBLE);
            slideIn(bottomY);
        } else {
            // Any group other than 0 or 1, such as the -1 that handleToolClick passes, slides the
            // bar out without changing currentGroup or visibility.
            slideOut();
        }
    }

    public void slideIn(float bottomY) {
        // The bar first jumps to bottomY and then rises by its own height over 300 ms; e.g.
        // bottomY 1800 with a height of 120 ends with its top at 1680.
        setY(bottomY);
        animate().translationYBy(-getHeight()).setDuration(300).start();
    }

    public void slideOut() {
        // Animates to an absolute translation of one height below its layout position over 300 ms;
        // the view stays VISIBLE after the animation.
        animate().translationY(getHeight()).setDuration(300).start();
    }

    public void setBottomToolBar(BottomToolBar bottomToolBar) {
        this.bottomToolBar = bottomToolBar;
    }

    public void setListener(SubBottomToolBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Skipped until setSize gives a width. toolBarView starts currentGroup widths to the
        // right, e.g. width 400 in group 1 spans x 400 to 800, and each slot view is laid out at
        // the full bar size inside its container.
        if (this.toolBarWidth != 0) {
            toolBarView.layout((int) (currentGroup * toolBarWidth), 0, (int) (currentGroup * toolBarWidth) + (int) this.toolBarWidth, getHeight());

            for (int i = 0; i < toolItems.length; i++) {
                toolItems[i].layout(0, 0, (int) this.toolBarWidth, (int) toolBarHeight);
            }
        }
    }

    /**
     * In group 0 the given state is set on the matching main tool; in group 1 the matching loupe
     * tool flips and the selected argument is ignored. Every slot is then rebound to its data so
     * the icons follow the new state.
     */
    void dispatchTool(ToolBarItemData toolBarItem, boolean selected ) {

        if (currentGroup == 0)
            setToolSelected(mainTools, toolBarItem, selected);
        else if (currentGroup == 1)
            toggleTool(loupeTools, toolBarItem);

        refreshAlpha();
    }

    /**
     * Only the entry identical to toolBarItem changes, and only when it is not disabled; the other
     * entries keep their state, so through this path several main tools can be selected at once.
     */
    public void setToolSelected(ToolBarItemData[] listToolbarItems, ToolBarItemData toolBarItem, boolean selected) {
        for (int i = 0; i < toolItems.length; i++) {
            if (listToolbarItems[i] == toolBarItem && !listToolbarItems[i].disabled)
                listToolbarItems[i].selected =  selected ;

            toolItems[i].setToolBarItemData(listToolbarItems[i]);
        }
    }

    public void toggleTool(ToolBarItemData[] listToolbarItems, ToolBarItemData toolBarItem) {
        for (int i = 0; i < toolItems.length; i++) {
            if (listToolbarItems[i] == toolBarItem && !listToolbarItems[i].disabled)
            {
                if(listToolbarItems[i].selected){
                    listToolbarItems[i].selected = false;
                }
                else {
                    listToolbarItems[i].selected = true;
                }
            }


            toolItems[i].setToolBarItemData(listToolbarItems[i]);
        }
    }

    /**
     * Makes toolBarItem the only selected entry and clears all other non-null ones; if it is
     * disabled, every entry ends up unselected.
     */
    public void selectOnly(ToolBarItemData[] listToolbarItems, ToolBarItemData toolBarItem) {
        for (int i = 0; i < toolItems.length; i++) {
            if (listToolbarItems[i] != null) {
                if (listToolbarItems[i] == toolBarItem && !listToolbarItems[i].disabled)
                    listToolbarItems[i].selected = true;
                else
                    listToolbarItems[i].selected = false;
            }
            toolItems[i].setToolBarItemData(listToolbarItems[i]);
        }
    }

    public void showTools(ToolBarItemData[] listToolbarItems) {
        setTools(listToolbarItems);
        refreshAlpha();
    }

    public void resetTools() {
        setTools(mainTools);
        refreshAlpha();
    }

    public void setTools(ToolBarItemData[] tools) {
        for (int i = 0; i < toolItems.length; i++) {
            toolItems[i].setToolBarItemData(tools[i]);
        }
    }

    /**
     * Scans mainTools only, whatever group is shown, and returns the first selected entry or null.
     */
    public ToolBarItemData getSelectedTool() {
        ToolBarItemData[] arrayToolData = mainTools;
        for (int i = 0; i < toolItems.length; i++) {
            if (arrayToolData[i] != null && arrayToolData[i].selected)
                return arrayToolData[i];
        }

        return null;
    }

    public boolean getLoupesStatus(){
        return loupesTab.selected;
    }
    public boolean getSnapStatus(){
        return snapTab.selected;
    }

    /**
     * In group 0 the bar closes and unlockItem takes the tool's icons before selectOnly marks the
     * tool; in group 1 the bar closes and no loupe state changes.
     */
    private void handleTool(ToolBarItemData toolBarItem ) {

        if (currentGroup == 0) {
            handleToolClick(0,toolBarItem);
            selectOnly(mainTools, toolBarItem);
        }
        else if (currentGroup == 1)
            handleToolClick(1,toolBarItem);

        refreshAlpha();
    }


    /**
     * Sets full opacity on slots 0 to 4; the sixth slot's alpha is left as it is.
     */
    public void refreshAlpha() {
        for (int i = 0; i < toolItems.length - 1; i++) {
            toolItems[i].setAlpha(1F);
        }
    }

    /**
     * A touch with negative x or y, left of or above the view that received it, deselects the tool
     * (or flips it in group 1) and returns true; any other touch runs the tool's action and
     * returns false.
     */
    boolean handleTouch(MotionEvent motion, ToolBarItemData toolBarItem) {
        if (motion.getX() < 0 || motion.getY() < 0) {
            dispatchTool(toolBarItem, false);
            return true;
        }
        handleTool(toolBarItem);
        return false;
    }

}
