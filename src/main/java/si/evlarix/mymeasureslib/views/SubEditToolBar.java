/*
 * Shows a grid of up to 24 tool buttons in four rows under an edit bar, and swaps which set of
 * items it shows based on a group and a subgroup. showGroup first refreshes the dot and backspace
 * keys and the selection flags from the EditToolBar's objectData. It then picks one of the fixed
 * 24-slot arrays, binds it to the 24 item views, shrinks its own height to the rows in use and
 * moves to a given Y. Touches on items come back through handleTouch, which updates the selection
 * inside the shown set and, for shapes, colors and units, pushes the chosen icon up to the
 * EditToolBar. The current group and subgroup are static fields shared by every instance, and
 * setEditToolBar must run before showGroup, refresh or any refresh method, because those read
 * editToolBar.objectData.
 */
package si.evlarix.mymeasureslib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import si.evlarix.mymeasureslib.Drawables;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;
import si.evlarix.mymeasureslib.ResourceIds;

/**
 * Each ToolBarItem field below is one button, and one instance can sit in more than one set (the
 * Alt sets reuse the angle and text color items), so its selected flag is shared between those
 * sets. Slots 0-5, 6-11, 12-17 and 18-23 of every set go to the first to fourth row, six per row,
 * and a null slot leaves that view empty.
 */
public class SubEditToolBar extends RelativeLayout {
    private static final String logTag = SubEditToolBar.class.getSimpleName();
    /**
     * Receives onUnitBarSelected from getUnitToolSet with a unit group index from 0 to 4; it may
     * be null, and every call site checks for that.
     */
    public ToolActionListener listener;
    /**
     * Supplies objectData, the listener that is told onContentTool, and the shapeItem, colorItem
     * and unitItem tabs updated by notifyEditorTool; it is assigned through setEditToolBar.
     */
    public EditToolBar editToolBar;
    public ToolBarItem emptyItem = new ToolBarItem(this, ResourceIds.empty, Drawables.arrow_tab, Drawables.arrow_tab_sel, false, false, true, new SubEditToolBarNoOpTouchListener(this));
    public ToolBarItem digit0Item = new ToolBarItem(this, ResourceIds.num0, Drawables.arrow_tab, Drawables.arrow_tab_sel, false, true, true, new Digit0ItemListener(this));
    public ToolBarItem digit1Item = new ToolBarItem(this, ResourceIds.num1, Drawables.angle_tab, Drawables.angle_tab_sel, false, true, true, new Digit1ItemListener(this));
    public ToolBarItem digit2Item = new ToolBarItem(this, ResourceIds.num2, Drawables.text_tab, Drawables.text_tab_sel, false, true, true, new Digit2ItemListener(this));
    public ToolBarItem digit3Item = new ToolBarItem(this, ResourceIds.num3, Drawables.image_tab, Drawables.image_tab_sel, false, true, true, new Digit3ItemListener(this));
    public ToolBarItem digit4Item = new ToolBarItem(this, ResourceIds.num4, Drawables.erase_tab, Drawables.erase_tab_sel, false, true, true, new Digit4ItemListener(this));
    ToolBarItem digit5Item = new ToolBarItem(this, ResourceIds.num5, Drawables.sum_tab, Drawables.sum_tab, false, true, true, new Digit5ItemListener(this));
    ToolBarItem digit6Item = new ToolBarItem(this, ResourceIds.num6, Drawables.square_tab, Drawables.square_tab, false, true, true, new Digit6ItemListener(this));
    ToolBarItem digit7Item = new ToolBarItem(this, ResourceIds.num7, Drawables.volume_tab, Drawables.volume_tab, false, true, true, new Digit7ItemListener(this));
    ToolBarItem digit8Item = new ToolBarItem(this, ResourceIds.num8, Drawables.c2_tab, Drawables.c2_tab, false, true, true, new Digit8ItemListener(this));
    ToolBarItem digit9Item = new ToolBarItem(this, ResourceIds.num9, Drawables.b2_tab, Drawables.b2_tab, false, true, true, new Digit9ItemListener(this));
    /**
     * dotItem and backspaceItem are not fixed: updateDotItem and updateBackspaceItem rewrite their
     * icon, label, visible and enabled fields on every showGroup, before the set is bound.
     */
    ToolBarItem dotItem = new ToolBarItem(this, ResourceIds.fraction, Drawables.dot, Drawables.dot, true, true, true, new DotItemListener(this));
    ToolBarItem backspaceItem = new ToolBarItem(this, ResourceIds.backspace, Drawables.clear_tab, Drawables.clear_tab, true, true, true, new BackspaceItemListener(this));

    /**
     * Shape items of the three shape subgroups; getShapeItem numbers them 0 to 12 in the order
     * arrow, angle, rect, and isShapeItem only accepts the ones belonging to the current subgroup.
     */
    ToolBarItem arrowShape1Item = new ToolBarItem(this, ResourceIds.Arrow, Drawables.arrow1, Drawables.arrow1, true, false, true, new ArrowShape1ItemListener(this)); // shapes
    ToolBarItem arrowShape2Item = new ToolBarItem(this, ResourceIds.Arrow, Drawables.arrow2, Drawables.arrow2, true, false, true, new ArrowShape2ItemListener(this)); // shapes
    ToolBarItem arrowShape3Item = new ToolBarItem(this, ResourceIds.Arrow, Drawables.arrow3, Drawables.arrow3, true, false, true, new ArrowShape3ItemListener(this)); // shapes
    ToolBarItem arrowShape4Item = new ToolBarItem(this, ResourceIds.Arrow, Drawables.arrow4, Drawables.arrow4, true, false, true, new ArrowShape4ItemListener(this)); // shapes
    ToolBarItem arrowShape5Item = new ToolBarItem(this, ResourceIds.Arrow, Drawables.arrow5, Drawables.arrow5, true, false, true, new ArrowShape5ItemListener(this)); // shapes
    ToolBarItem arrowShape6Item = new ToolBarItem(this, ResourceIds.Arrow, Drawables.arrow6, Drawables.arrow6, true, false, true, new ArrowShape6ItemListener(this)); // shapes
    ToolBarItem arrowShape7Item = new ToolBarItem(this, ResourceIds.Arrow, Drawables.arrow7, Drawables.arrow7, true, false, true, new ArrowShape7ItemListener(this)); // shapes

    ToolBarItem angleShape1Item = new ToolBarItem(this, ResourceIds.Angle, Drawables.angle1, Drawables.angle1, true, false, true, new AngleShape1ItemListener(this)); // shapes
    ToolBarItem angleShape2Item = new ToolBarItem(this, ResourceIds.Angle, Drawables.angle2, Drawables.angle2, true, false, true, new AngleShape2ItemListener(this)); // shapes
    ToolBarItem angleShape3Item = new ToolBarItem(this, ResourceIds.Angle, Drawables.angle3, Drawables.angle3, true, false, true, new AngleShape3ItemListener(this)); // shapes

    ToolBarItem rectShape1Item = new ToolBarItem(this, ResourceIds.empty, Drawables.rect1, Drawables.rect1, true, false, true, new RectShape1ItemListener(this)); // shapes
    ToolBarItem rectShape2Item = new ToolBarItem(this, ResourceIds.empty, Drawables.rect2, Drawables.rect2, true, false, true, new RectShape2ItemListener(this)); // shapes
    ToolBarItem rectShape3Item = new ToolBarItem(this, ResourceIds.empty, Drawables.rect3, Drawables.rect3, true, false, true, new RectShape3ItemListener(this)); // shapes

    /**
     * Position items. In selectShapeItem the center, up and down items form one radio group, while
     * the flip items stay outside it and toggle through flipToggled in handleTouch instead.
     */
    ToolBarItem arrowPosCenterItem = new ToolBarItem(this, ResourceIds.Arrow, Drawables.arrow_pos_center, Drawables.arrow_pos_center, true, false, true, new ArrowPosCenterItemListener(this));
    ToolBarItem arrowPosUpItem = new ToolBarItem(this, ResourceIds.Arrow, Drawables.arrow_pos_up, Drawables.arrow_pos_up, true, false, true, new ArrowPosUpItemListener(this));
    ToolBarItem arrowPosDownItem = new ToolBarItem(this, ResourceIds.Arrow, Drawables.arrow_pos_down, Drawables.arrow_pos_down, true, false, true, new ArrowPosDownItemListener(this));
    ToolBarItem arrowPosFlipItem = new ToolBarItem(this, ResourceIds.Arrow, Drawables.arrow_pos_flip, Drawables.arrow_pos_flip, true, false, true, new ArrowPosFlipItemListener(this));
    ToolBarItem anglePosCenterItem = new ToolBarItem(this, ResourceIds.Angle, Drawables.angle_pos_center, Drawables.angle_pos_center, true, false, true, new AnglePosCenterItemListener(this));
    ToolBarItem anglePosUpItem = new ToolBarItem(this, ResourceIds.Angle, Drawables.angle_pos_up, Drawables.angle_pos_up, true, false, true, new AnglePosUpItemListener(this));
    ToolBarItem anglePosDownItem = new ToolBarItem(this, ResourceIds.Angle, Drawables.angle_pos_down, Drawables.angle_pos_down, true, false, true, new AnglePosDownItemListener(this));
    ToolBarItem anglePosFlipItem = new ToolBarItem(this, ResourceIds.Angle, Drawables.angle_pos_flip, Drawables.angle_pos_flip, true, false, true, new AnglePosFlipItemListener(this));

    /**
     * getColorItem numbers these eight colors 0 to 7; the four text colors below take 8 to 11.
     */
    ToolBarItem colorBlackItem = new ToolBarItem(this, ResourceIds.Color, Drawables.color_black, Drawables.color_black, true, false, true, new ColorBlackItemListener(this));
    ToolBarItem colorRedItem = new ToolBarItem(this,  ResourceIds.Color, Drawables.color_red, Drawables.color_red, true, false, true, new ColorRedItemListener(this));
    ToolBarItem colorOrangeItem = new ToolBarItem(this,  ResourceIds.Color, Drawables.color_orange, Drawables.color_orange, true, false, true, new ColorOrangeItemListener(this));
    ToolBarItem colorYellowItem = new ToolBarItem(this,  ResourceIds.Color, Drawables.color_yellow, Drawables.color_yellow, true, false, true, new ColorYellowItemListener(this));
    ToolBarItem colorGreenItem = new ToolBarItem(this,  ResourceIds.Color, Drawables.color_green, Drawables.color_green, true, false, true, new ColorGreenItemListener(this));
    ToolBarItem colorBlueItem = new ToolBarItem(this,  ResourceIds.Color, Drawables.color_blue, Drawables.color_blue, true, false, true, new ColorBlueItemListener(this));
    ToolBarItem colorPinkItem = new ToolBarItem(this,  ResourceIds.Color, Drawables.color_pink, Drawables.color_pink, true, false, true, new ColorPinkItemListener(this));
    ToolBarItem colorWhiteItem = new ToolBarItem(this,  ResourceIds.Color, Drawables.color_white, Drawables.color_white, true, false, true, new ColorWhiteItemListener(this));

    ToolBarItem textColor1Item = new ToolBarItem(this,  ResourceIds.Color, Drawables.text_color1, Drawables.text_color1, true, false, true, new TextColor1ItemListener(this));
    ToolBarItem textColor2Item = new ToolBarItem(this,  ResourceIds.Color, Drawables.text_color2, Drawables.text_color2, true, false, true, new TextColor2ItemListener(this));
    ToolBarItem textColor3Item = new ToolBarItem(this,  ResourceIds.Color , Drawables.text_color3, Drawables.text_color3, true, false, true, new TextColor3ItemListener(this));
    ToolBarItem textColor4Item = new ToolBarItem(this, ResourceIds.Color, Drawables.text_color4, Drawables.text_color4, true, false, true, new TextColor4ItemListener(this));

    /**
     * The unit items are spread over the five unit sets by group, with unitItem18Alt in none of
     * them; getUnitItem turns a unit number from objectData into one of these fields.
     */
    public ToolBarItem unitItem1 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit1, Drawables.unit1, true, false, true, new UnitItem1Listener(this));
    public ToolBarItem unitItem2 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit2, Drawables.unit2, true, false, true, new UnitItem2Listener(this));
    public ToolBarItem unitItem3 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit3, Drawables.unit3, true, false, true, new UnitItem3Listener(this));
    public ToolBarItem unitItem4 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit4, Drawables.unit4, true, false, true, new UnitItem4Listener(this));
    public ToolBarItem unitItem5 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit5, Drawables.unit5, true, false, true, new UnitItem5Listener(this));
    public ToolBarItem unitItem6 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit6, Drawables.unit6, true, false, true, new UnitItem6Listener(this));
    public ToolBarItem unitItem7 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit7, Drawables.unit7, true, false, true, new UnitItem7Listener(this));
    public ToolBarItem unitItem8 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit8, Drawables.unit8, true, false, true, new UnitItem8Listener(this));
    public ToolBarItem unitItem9 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit9, Drawables.unit9, true, false, true, new UnitItem9Listener(this));
    public ToolBarItem unitItem10 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit10, Drawables.unit10, true, false, true, new UnitItem10Listener(this));
    public ToolBarItem unitItem11 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit11, Drawables.unit11, true, false, true, new UnitItem11Listener(this));
    public ToolBarItem unitItem12 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit12, Drawables.unit12, true, false, true, new UnitItem12Listener(this));
    public ToolBarItem unitItem13 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit13, Drawables.unit13, true, false, true, new UnitItem13Listener(this));
    public ToolBarItem unitItem14 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit14, Drawables.unit14, true, false, true, new UnitItem14Listener(this));
    public ToolBarItem unitItem15 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit15, Drawables.unit15, true, false, true, new UnitItem15Listener(this));
    public ToolBarItem unitItem16 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit16, Drawables.unit16, true, false, true, new UnitItem16Listener(this));
    public ToolBarItem unitItem17 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit17, Drawables.unit17, true, false, true, new UnitItem17Listener(this));
    public ToolBarItem unitItem18 = new ToolBarItem(this, ResourceIds.empty, Drawables.unit18, Drawables.unit18, true, false, true, new UnitItem18Listener(this));
    public ToolBarItem unitItem18Alt = new ToolBarItem(this, ResourceIds.empty, Drawables.unit18, Drawables.unit18, true, false, true, new UnitItem18AltListener(this));

    /**
     * The fraction keys all share the unit1 icon and differ only by label resource; together with
     * the copy items they fill fractionToolSet, where selectItem treats them as one radio group.
     */
    ToolBarItem halfItem = new ToolBarItem(this, ResourceIds.half, Drawables.unit1, Drawables.unit1, false, true, true, new HalfItemListener(this));
    ToolBarItem thirdItem = new ToolBarItem(this, ResourceIds.third, Drawables.unit1, Drawables.unit1, false, true, true, new ThirdItemListener(this));
    ToolBarItem fourthItem = new ToolBarItem(this, ResourceIds.fourth, Drawables.unit1, Drawables.unit1, false, true, true, new FourthItemListener(this));
    ToolBarItem fifthItem = new ToolBarItem(this, ResourceIds.fifth, Drawables.unit1, Drawables.unit1, false, true, true, new FifthItemListener(this));
    ToolBarItem sixthItem = new ToolBarItem(this, ResourceIds.sixth, Drawables.unit1, Drawables.unit1, false, true, true, new SixthItemListener(this));
    ToolBarItem eighthItem = new ToolBarItem(this, ResourceIds.eighth, Drawables.unit1, Drawables.unit1, false, true, true, new EighthItemListener(this));

    ToolBarItem copyLeftItem = new ToolBarItem(this, ResourceIds.empty, Drawables.copy_left, Drawables.copy_left, true, false, true, new CopyLeftItemListener(this));
    ToolBarItem copyUpItem = new ToolBarItem(this, ResourceIds.empty, Drawables.copy_up, Drawables.copy_up, true, false, true, new CopyUpItemListener(this));
    ToolBarItem copyDownItem = new ToolBarItem(this, ResourceIds.empty, Drawables.copy_down, Drawables.copy_down, true, false, true, new CopyDownItemListener(this));
    ToolBarItem copyRightItem = new ToolBarItem(this, ResourceIds.empty, Drawables.copy_right, Drawables.copy_right, true, false, true, new CopyRightItemListener(this));
    ToolBarItem labelContent1Item = new ToolBarItem(this, ResourceIds.empty, Drawables.label_content1_sel, Drawables.label_content1_sel, true, false, true, new LabelContent1ItemListener(this));
    ToolBarItem labelContent2Item = new ToolBarItem(this, ResourceIds.empty, Drawables.label_content2_sel, Drawables.label_content2_sel, true, false, true, new LabelContent2ItemListener(this));
    ToolBarItem labelPos1Item = new ToolBarItem(this, ResourceIds.empty, Drawables.label_pos1, Drawables.label_pos1_sel, true, false, true, new LabelPos1ItemListener(this));
    ToolBarItem labelPos2Item = new ToolBarItem(this, ResourceIds.empty, Drawables.label_pos2, Drawables.label_pos2_sel, true, false, true, new LabelPos2ItemListener(this));

    /**
     * Static, so shared by all instances: showGroup sets them, and applyGroupSelection,
     * handleItemClick, handleTouch, isShapeItem, isPositionItem and getPositionItem read them.
     * Both start at -1, which showGroup's final branch treats as the init group with a subgroup
     * that matches none of its cases.
     */
    static int currentGroup = -1;
    static int currentSubGroup = -1;
    /**
     * Keypad with three items per row: 1-2-3, 4-5-6, 7-8-9, then dot, 0 and backspace.
     * countVisibleRows therefore gives 3 items in each of the four rows, and onLayout splits each
     * row into thirds.
     */
    private ToolBarItem[] mainToolSet = toToolArray(
            digit1Item,
            digit2Item,
            digit3Item,
            null,
            null,
            null,
            digit4Item,
            digit5Item,
            digit6Item,
            null,
            null,
            null,
            digit7Item,
            digit8Item,
            digit9Item,
            null,
            null,
            null,
            dotItem,
            digit0Item,
            backspaceItem,
            null,
            null,
            null);

    /**
     * All 24 slots are null, so countVisibleRows returns 0, setTools sets the height to 0 and row
     * visibility stays as it was, because setTools has no branch for 0.
     */
    private ToolBarItem[] blankToolSet = toToolArray(
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null);

    /**
     * Row one holds four arrow shapes, row two three, row three the four position items and row
     * four nothing, so setTools shows three rows and rowCounts becomes 4, 3 and 4.
     */
    private ToolBarItem[] arrowToolSet = toToolArray(arrowShape1Item,
            arrowShape2Item,
            arrowShape3Item,
            arrowShape4Item,
            null,
            null,
            arrowShape5Item,
            arrowShape6Item,
            arrowShape7Item,
            null,
            null,
            null,
            arrowPosCenterItem,
            arrowPosUpItem,
            arrowPosDownItem,
            arrowPosFlipItem,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null);
    /**
     * Three angle shapes above four position items, giving two visible rows.
     */
    private ToolBarItem[] angleToolSet = toToolArray(angleShape1Item,
            angleShape2Item,
            angleShape3Item,
            null,
            null,
            null,
            anglePosCenterItem,
            anglePosUpItem,
            anglePosDownItem,
            anglePosFlipItem,
            null,
            null,
            null, null, null, null, null, null,
            null, null, null, null, null, null);
    private ToolBarItem[] rectToolSet = toToolArray(rectShape1Item, rectShape2Item, rectShape3Item, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

    /**
     * Two rows of four colors each; selectItem keeps exactly one of the eight selected after a
     * touch.
     */
    private ToolBarItem[] colorToolSet = toToolArray(colorBlackItem,
            colorRedItem,
            colorOrangeItem,
            colorYellowItem,
            null,
            null,
            colorGreenItem,
            colorBlueItem,
            colorPinkItem,
            colorWhiteItem,
            null,
            null,
            null, null, null, null, null, null,
            null, null, null, null, null, null);
    private ToolBarItem[] textColorToolSet = toToolArray(textColor1Item,
            textColor2Item,
            textColor3Item,
            textColor4Item,
            null,
            null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null);

    /**
     * Holds the same item objects as angleToolSet in the same slots, so a flag set or cleared
     * through one set also shows in the other.
     */
    private ToolBarItem[] angleToolSetAlt = toToolArray(angleShape1Item,
            angleShape2Item,
            angleShape3Item,
            null,
            null,
            null,
            anglePosCenterItem,
            anglePosUpItem,
            anglePosDownItem,
            anglePosFlipItem,
            null,
            null,
            null, null, null, null, null, null,
            null, null, null, null, null, null);
    private ToolBarItem[] textColorToolSetAlt = toToolArray(textColor1Item,
            textColor2Item,
            textColor3Item,
            textColor4Item,
            null,
            null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null);
    /**
     * Two content items followed by two position items, all in row one; selectLabelItem keeps one
     * of each pair selected.
     */
    private ToolBarItem[] labelToolSet = toToolArray(labelContent1Item,
            labelContent2Item,
            labelPos1Item,
            labelPos2Item,
            null,
            null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null);
    private ToolBarItem[] emptyToolSet = toToolArray(
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null,
            null, null, null, null, null, null);
    /**
     * The five unit sets, numbered 0 to 4 in getUnitToolSet. Each unit item sits in one of them
     * only, so when selectUnitItem clears the other four sets, at most one unit stays selected
     * across all five.
     */
    private ToolBarItem[] unitToolSet1 = toToolArray(unitItem1, unitItem2, unitItem3, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    private ToolBarItem[] unitToolSet2 = toToolArray(unitItem4, unitItem5, unitItem6, unitItem7, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    private ToolBarItem[] unitToolSet3 = toToolArray(unitItem8, unitItem9, unitItem10, unitItem11, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    private ToolBarItem[] unitToolSet4 = toToolArray(unitItem12, unitItem13, unitItem14, unitItem15, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    private ToolBarItem[] unitToolSet5 = toToolArray(unitItem16, unitItem17, unitItem18, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

    /**
     * The six fractions fill row one and the four copy items sit in row two, so two rows are
     * shown.
     */
    private ToolBarItem[] fractionToolSet = toToolArray(halfItem, thirdItem, fourthItem, fifthItem, sixthItem, eighthItem, copyLeftItem, copyUpItem, copyDownItem, copyRightItem, null, null, null, null, null, null, null, null, null, null, null, null, null, null);

    /**
     * Row containers rr1 to rr4 from the inflated layout; initViews fills each with six item views
     * and setTools shows or hides them.
     */
    RelativeLayout rowOne;
    RelativeLayout rowTwo;
    RelativeLayout rowThree;
    RelativeLayout rowFour;

    private final float baseHeight = 0;

    /**
     * One view per slot: view i sits in row i / 6 at column i % 6, so index 14 is the third view
     * of row three.
     */
    private SubEditToolBarItemView[] itemViews = new SubEditToolBarItemView[24];
    /**
     * A quarter of viewHeight, computed in onLayout. It stays 0 until the first layout pass, so
     * any setTools call before then sets a height of 0.
     */
    public float itemHeight = 0;
    /**
     * Item counts of the non-empty rows in order, written by countVisibleRows and read by onLayout
     * to split each row's width. Empty rows get no entry, so later counts move up, and indexes 4
     * and 5 are never written.
     */
    private int[] rowCounts = new int[6];
    /**
     * Height and width passed to setSize; only viewHeight feeds the layout, through itemHeight.
     */
    private float viewHeight = 0;
    private float viewWidth = 0;
    /**
     * Set when a flip item is selected by touch and cleared by the next touch on it.
     */
    private boolean flipToggled;

    /**
     * All three constructors end in initViews, which inflates the layout and binds the keypad set.
     */
    public SubEditToolBar(Context context) {
        super(context);
        initViews();
    }

    public SubEditToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SubEditToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    // Returns the items only when they fill all 24 slots, otherwise null.
    private ToolBarItem[] toToolArray(ToolBarItem... items) {
        return items.length == 24 ? items : null;
    }


    /**
     * Inflates the bar layout into this view, keeps it invisible until showGroup, adds six new
     * item views to each row in slot order and binds mainToolSet. rowOne to rowFour must be looked
     * up first because setTools changes their visibility.
     */
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(Layouts.sub_edit_bar, this, true);
        this.setBackgroundResource(Drawables.sub_bar_button);
        this.setVisibility(View.INVISIBLE);
        rowOne = (RelativeLayout) findViewById(Ids.rr1);
        rowTwo = (RelativeLayout) findViewById(Ids.rr2);
        rowThree = (RelativeLayout) findViewById(Ids.rr3);
        rowFour = (RelativeLayout) findViewById(Ids.rr4);

        // Views 0-5 go to row one, 6-11 to row two and so on, matching the slot order of every
        // tool set.
        for (int i = 0; i < 6; i++) {
            itemViews[i] = new SubEditToolBarItemView(this.getContext());
            rowOne.addView(itemViews[i]);
        }

        for (int i = 6; i < 12; i++) {
            itemViews[i] = new SubEditToolBarItemView(this.getContext());
            rowTwo.addView(itemViews[i]);
        }

        for (int i = 12; i < 18; i++) {
            itemViews[i] = new SubEditToolBarItemView(this.getContext());
            rowThree.addView(itemViews[i]);
        }

        for (int i = 18; i < 24; i++) {
            itemViews[i] = new SubEditToolBarItemView(this.getContext());
            rowFour.addView(itemViews[i]);
        }

        // Runs inside the constructor, when itemHeight is still 0 and no layout params exist yet,
        // so setTools creates new params with a height of 0.
        setTools(mainToolSet);
    }

    /**
     * Copies the tapped item's icons onto the matching EditToolBar tab and selects that tab. Group
     * 0 does this only for shape items of the current subgroup, so position and flip items leave
     * the shape tab alone; group 1 does it for any item and group 3 for units, and other groups do
     * nothing.
     */
    private void notifyEditorTool(int group, ToolBarItem item) {

        if (group == 0) { // shape tools
            if (isShapeItem(item)) {
              editToolBar.shapeItem.updateIcons(-1, item.iconRes, item.selectedIconRes, item.selectedIconRes);
                editToolBar.selectTab(group);
            }
        } else if (group == 1) { // color tools
            editToolBar.colorItem.updateIcons(-1, item.iconRes, item.selectedIconRes, item.selectedIconRes);
            editToolBar.selectTab(group);
        } else if (group == 3) { // units tools
            editToolBar.unitItem.updateIcons(-1, item.iconRes, item.selectedIconRes, item.selectedIconRes);
            editToolBar.selectTab(group);
        }
    }

    /**
     * Group 0 is shape, 1 color, 2 empty, 3 unit, 4 fraction, 5 blank and 6 label; 7 and any
     * negative value take the init branch, and values above 7 return before anything changes. unit
     * is read only for group 3, where -1 means the object's own unit group.
     */
    public void showGroup(int subGroup, int group, float verticalOffset, int unit) {
        if (group > 7) {
            return;
        }
        // The dot and backspace items are updated before the set is bound so the views pick up
        // their new icon and visibility. Both calls read editToolBar.objectData, so editToolBar
        // must already be set.
        updateDotItem();
        updateBackspaceItem();
        // The group and subgroup are stored before the set is chosen because the refresh methods
        // called next read currentSubGroup; for example, refreshShapeSelection reaches it through
        // getPositionItem and isShapeItem.
        currentGroup = group;
        currentSubGroup = subGroup;

        if (group == 0) {
            setShapeTools(subGroup);
        } else if (group == 1) {
            setColorTools(subGroup);
        } else if (group == 2) {
            setEmptyTools(); // empty toolbar
        } else if (group == 3) {
            setUnitTools(unit);
        } else if (group == 4) {
            setFractionTools();
        } else if (group == 5) {
            setBlankTools();
        } else if (group ==6){
            setLabelTools();
        } else {
            setInitTools(subGroup);
        }

        // The bar is made visible and moved only after its set is bound.
        this.setVisibility(View.VISIBLE);
        setVerticalOffset(verticalOffset);
    }

    /**
     * The selection flags are rebuilt from objectData before binding, so the bound views show the
     * object's shape, position and flip. Subgroups 2 and 3 share rectToolSet, and any other
     * subgroup binds nothing, so the previous set stays on screen.
     */
    private void setShapeTools(int subGroup) {
        // refresh.
        refreshShapeSelection();

        if (subGroup == 0) { // arrow line
            applyTools(arrowToolSet);
        } else if (subGroup == 1) { // angle
            applyTools(angleToolSet);
        } else if (subGroup == 2 || subGroup == 3) {
            applyTools(rectToolSet);
        }

    }

    /**
     * Subgroups 0, 1 and 3 use the eight colors and subgroup 2 the four text colors; any other
     * value keeps the previous set on screen.
     */
    private void setColorTools(int subGroup) {
        // refresh.
        refreshColorSelection();

        if (subGroup == 0 || subGroup == 1 || subGroup == 3) {
            applyTools(colorToolSet);
        } else if (subGroup == 2) {
            applyTools(textColorToolSet);
        }
    }


    private void setEmptyTools() {
        applyTools(emptyToolSet);
    }

    /**
     * getUnitToolSet also binds the views and calls the listener; an unknown value falls back to
     * unitToolSet1, which applyTools then binds.
     */
    private void setUnitTools(int lastShowUnit) {
        ToolBarItem[] toolSet = getUnitToolSet(lastShowUnit);
        applyTools(toolSet);
    }

    private void setFractionTools() {
            applyTools(fractionToolSet);
    }

    private void setBlankTools() {
            applyTools(blankToolSet);
    }

    private void setBlankToolsForInit() {
        applyTools(blankToolSet);
    }

    /**
     * Serves both group 6 and init subgroup 3, and in both cases tells the EditToolBar's listener
     * onContentTool after binding, when that listener is set.
     */
    private void setLabelTools() {
        // refresh.
        refreshLabelSelection();

        applyTools(labelToolSet);

        if (editToolBar.listener != null) {
            editToolBar.listener.onContentTool();
        }
    }

    private void setMainTools() {
        applyTools(mainToolSet);
    }

    /**
     * Subgroups 0 and 1 show the keypad, 2 shows the blank set and calls onContentTool, and 3
     * shows the label set; any other subgroup leaves the previous set bound.
     */
    private void setInitTools(int subGroup) {
        if (subGroup == 0 || subGroup == 1) {
            setMainTools();
        } else if (subGroup == 2) {
            setBlankToolsForInit();
            if(editToolBar.listener != null){
                editToolBar.listener.onContentTool();
            }
        } else if (subGroup == 3) {
            setLabelTools();

        }
    }

    /**
     * Only the visibility changes; the static group and subgroup and the selection flags stay, so
     * refresh brings back the same set.
     */
    public void hide() {
        this.setVisibility(View.INVISIBLE);
    }

    /**
     * Given a set, clears the flags of its non-null items; given null, clears every listed set in
     * turn. The Alt sets hold the same items as angleToolSet and textColorToolSet and blankToolSet
     * is all null, so null reaches every item placed in a set. No view is rebound.
     */
    public void clearSelection(ToolBarItem[] toolBarItemRow) {
        if (toolBarItemRow != null) {
            for (int i = 0; i < toolBarItemRow.length; i++) {
                if (toolBarItemRow[i] != null) {
                    toolBarItemRow[i].selected = false;
                }
            }
        } else {
            for (int i = 0; i < mainToolSet.length; i++) {
                if (mainToolSet[i] != null) {
                    mainToolSet[i].selected = false;
                }
            }
            for (int i = 0; i < arrowToolSet.length; i++) {
                if (arrowToolSet[i] != null) {
                    arrowToolSet[i].selected = false;
                }
            }
            for (int i = 0; i < angleToolSet.length; i++) {
                if (angleToolSet[i] != null) {
                    angleToolSet[i].selected = false;
                }
            }
            for (int i = 0; i < rectToolSet.length; i++) {
                if (rectToolSet[i] != null) {
                    rectToolSet[i].selected = false;
                }
            }
            for (int i = 0; i < colorToolSet.length; i++) {
                if (colorToolSet[i] != null) {
                    colorToolSet[i].selected = false;
                }
            }
            for (int i = 0; i < textColorToolSet.length; i++) {
                if (textColorToolSet[i] != null) {
                    textColorToolSet[i].selected = false;
                }
            }
            for (int i = 0; i < emptyToolSet.length; i++) {
                if (emptyToolSet[i] != null) {
                    emptyToolSet[i].selected = false;
                }
            }
            for (int i = 0; i < unitToolSet1.length; i++) {
                if (unitToolSet1[i] != null) {
                    unitToolSet1[i].selected = false;
                }
            }
            for (int i = 0; i < unitToolSet2.length; i++) {
                if (unitToolSet2[i] != null) {
                    unitToolSet2[i].selected = false;
                }
            }
            for (int i = 0; i < unitToolSet3.length; i++) {
                if (unitToolSet3[i] != null) {
                    unitToolSet3[i].selected = false;
                }
            }
            for (int i = 0; i < unitToolSet4.length; i++) {
                if (unitToolSet4[i] != null) {
                    unitToolSet4[i].selected = false;
                }
            }
            for (int i = 0; i < unitToolSet5.length; i++) {
                if (unitToolSet5[i] != null) {
                    unitToolSet5[i].selected = false;
                }
            }
            for (int i = 0; i < fractionToolSet.length; i++) {
                if (fractionToolSet[i] != null) {
                    fractionToolSet[i].selected = false;
                }
            }
            for (int i = 0; i < labelToolSet.length; i++) {
                if (labelToolSet[i] != null) {
                    labelToolSet[i].selected = false;
                }
            }
        }
    }

    /**
     * setY moves the view through its translation, so the parent still lays it out at its original
     * top.
     */
    public void setVerticalOffset(float offset) {
        this.setY(offset);
    }

    public void setEditToolBar(EditToolBar toolBar) {
        editToolBar = toolBar;
    }

    public void setListener(ToolActionListener toolActionListener) {
        this.listener = toolActionListener;
    }

    /**
     * Places the item views by hand inside their row containers after the default layout. Each row
     * gets width divided by its count: with a width of 1080 and rowCounts of 4, 3 and 4, items in
     * row one are 270 wide, in row two 360 and in row three 270. Views with no item are skipped
     * but still take up a column.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // With a height of 200 from setSize this gives 50, the row height that the next setTools
        // multiplies by the row count.
        itemHeight = viewHeight / 4;
        int viewRow = 0;
        int viewColumn = -1;
        float widthSection = 0;
        for (int i = 0; i < itemViews.length; i++) {
            // Computed once per row, when the column has just been reset to -1. The division is on
            // ints, so a width of 1000 over 3 items gives 333, and a row whose count is 0 keeps
            // the width of the row before it.
            if (viewColumn == -1 && rowCounts[viewRow] != 0) {
                widthSection = this.getWidth() / rowCounts[viewRow];
            }
            viewColumn += 1;
            // each row has its own layout, so items sit at the top of their row
            if (itemViews[i].item != null) {
                itemViews[i].layout((int) (viewColumn * widthSection), 0, (int) ((viewColumn + 1) * widthSection), (int) itemHeight);
            }

            // Within a row the column only goes from 0 to 5 before this reset, so the check on 5
            // is the one that ends each row and moves on to the next row index.
            if (viewColumn == 5 || viewColumn == 11 || viewColumn == 17) {
                viewRow += 1;
                viewColumn = -1;
            }
        }
    }

    /**
     * Used when a touch leaves an item, to undo its selection in the set for the current group.
     * Group 5 has no set, so nothing happens. For group 3, position picks the unit set through
     * getUnitToolSet, which also notifies the listener.
     */
    // The item listeners call these two in static form, with the bar as the first argument.
    static void applyGroupSelection(SubEditToolBar toolBar, ToolBarItem selectedItem, boolean selected, int position) {
        toolBar.applyGroupSelection(selectedItem, selected, position);
    }

    static boolean handleTouch(SubEditToolBar toolBar, MotionEvent ev, ToolBarItem toolBarItem, int position) {
        return toolBar.handleTouch(ev, toolBarItem, position);
    }

    /**
     * Clears every selection flag; the views keep their data until refresh.
     */
    public void reset() {
        clearSelection(null);
    }

    /**
     * Binds the shown set again, so the dot and backspace keys show the object's input state.
     */
    public void refresh() {
        // Passing getY() keeps the bar where it is, and -1 makes group 3 fall back to the object's
        // unit group.
        showGroup(currentSubGroup, currentGroup, getY(), -1);
    }

    /**
     * Picks the set the same way showGroup and handleItemClick do, so the flag is changed in the
     * set now on screen, and then all 24 views are rebound from it. Init subgroup 2 has no case
     * here and changes nothing.
     */
    void applyGroupSelection(ToolBarItem selectedItem, boolean selected, int position){
        if ( currentGroup == 0) {
            if (currentSubGroup == 0) {
                setItemSelected(arrowToolSet, selectedItem, selected);
            } else if (currentSubGroup == 1) {
                setItemSelected(angleToolSet, selectedItem, selected);
            } else if (currentSubGroup == 2 || currentSubGroup == 3) {
                setItemSelected(rectToolSet, selectedItem, selected);
            }
        } else if (currentGroup == 1) {
            if (currentSubGroup == 0 || currentSubGroup == 1 || currentSubGroup == 3) {
                setItemSelected(colorToolSet, selectedItem, selected);
            } else if (currentSubGroup == 2) {
                setItemSelected(textColorToolSet, selectedItem, selected);
            }
        } else if (currentGroup == 2) {
            setItemSelected(emptyToolSet, selectedItem, selected);
        } else if (currentGroup == 3) {
            setItemSelected(getUnitToolSet(position), selectedItem, selected);
        } else if (currentGroup == 4) {
            setItemSelected(fractionToolSet, selectedItem, selected);
        } else if (currentGroup == 5) {

        } else if (currentGroup == 6) {
            setItemSelected(labelToolSet, selectedItem, selected);
        } else {
            if (currentSubGroup == 0 || currentSubGroup == 1) {
                setItemSelected(mainToolSet, selectedItem, selected);
            } else if (currentSubGroup == 3) {
                setItemSelected(labelToolSet, selectedItem, selected);
            }
        }
    }

    /**
     * Sets the flag only on the slot holding selectedItem and leaves the other flags as they are,
     * then rebinds every view, empty slots included; items must therefore have all 24 slots.
     */
    public void setItemSelected(ToolBarItem[] items, ToolBarItem selectedItem, boolean selected) {

        for (int j = 0; j < itemViews.length; j++) {
            if (items[j] == selectedItem) {
                items[j].selected = selected;
            }
            itemViews[j].setToolBarItemData(items[j]);
        }
    }

    /**
     * Radio selection: the matching item is set, every other non-null item in the set is cleared
     * and all views are rebound. An item that is not in the set leaves the whole set cleared.
     */
    public void selectItem(ToolBarItem[] items, ToolBarItem selectedItem) {

        for (int j = 0; j < itemViews.length; j++) {
            if (items[j] != null) {
                if (items[j] == selectedItem) {
                    items[j].selected = true;
                } else {
                    items[j].selected = false;
                }
            }
            itemViews[j].setToolBarItemData(items[j]);
        }
    }

    /**
     * Two radio groups share one set: a shape item clears only the other shape items, and a
     * center, up or down item clears only those, so one shape and one position stay selected
     * together. Flip items belong to neither group, so passing one changes no flag and rebinds
     * nothing. Which items count depends on currentSubGroup.
     */
    public void selectShapeItem(ToolBarItem[] itemRow, ToolBarItem item) {
        if (isShapeItem(item)) {
            for (int j = 0; j < itemViews.length; j++) {
                // select this item and deselect all shape items.
                if (itemRow[j] != null) {
                    if (itemRow[j] == item) {
                        itemRow[j].selected = true;
                    } else if (isShapeItem(itemRow[j])) {
                        itemRow[j].selected = false;
                    }
                }
                itemViews[j].setToolBarItemData(itemRow[j]);
            }
        } else if (isPositionItem(item)) {
            for (int j = 0; j < itemViews.length; j++) {
                // select this item and deselect all position items.
                if (itemRow[j] != null) {
                    if (itemRow[j] == item) {
                        itemRow[j].selected = true;
                    } else if (isPositionItem(itemRow[j])) {
                        itemRow[j].selected = false;
                    }
                }
                itemViews[j].setToolBarItemData(itemRow[j]);
            }
        }
    }

    /**
     * Same split for labels: content items and position items each keep exactly one selected, and
     * any other item does nothing.
     */
    public void selectLabelItem(ToolBarItem[] itemRow, ToolBarItem item) {
        if (isLabelContentItem(item)) {
            for (int j = 0; j < itemViews.length; j++) {
                // select this item and deselect all label content items.
                if (itemRow[j] != null) {
                    if (itemRow[j] == item) {
                        itemRow[j].selected = true;
                    } else if (isLabelContentItem(itemRow[j])) {
                        itemRow[j].selected = false;
                    }
                }
                itemViews[j].setToolBarItemData(itemRow[j]);
            }
        } else if (isLabelPosItem(item)) {
            for (int j = 0; j < itemViews.length; j++) {
                // select this item and deselect all position items.
                if (itemRow[j] != null) {
                    if (itemRow[j] == item) {
                        itemRow[j].selected = true;
                    } else if (isLabelPosItem(itemRow[j])) {
                        itemRow[j].selected = false;
                    }
                }
                itemViews[j].setToolBarItemData(itemRow[j]);
            }
        }
    }

    /**
     * Selects item in itemRow, clears the rest of that set, then clears the four other unit sets,
     * found by reference. Picking unitItem5 in unitToolSet2 therefore clears a unitItem1 left
     * selected in unitToolSet1. Only itemRow is rebound to the views.
     */
    public void selectUnitItem(ToolBarItem[] itemRow, ToolBarItem item) {
        for (int j = 0; j < itemViews.length; j++) {
            if (itemRow[j] != null) {
                if (itemRow[j] == item) {
                    itemRow[j].selected = true;
                } else {
                    itemRow[j].selected = false;
                }
            }
            itemViews[j].setToolBarItemData(itemRow[j]);
        }

        if (unitToolSet1 != itemRow) {
            for (int j = 0; j < unitToolSet1.length; j++) {
                if (unitToolSet1[j] != null) {
                    unitToolSet1[j].selected = false;
                }
            }
        }

        if (unitToolSet2 != itemRow) {
            for (int j = 0; j < unitToolSet2.length; j++) {
                if (unitToolSet2[j] != null) {
                    unitToolSet2[j].selected = false;
                }
            }
        }

        if (unitToolSet3 != itemRow) {
            for (int j = 0; j < unitToolSet3.length; j++) {
                if (unitToolSet3[j] != null) {
                    unitToolSet3[j].selected = false;
                }
            }
        }

        if (unitToolSet4 != itemRow) {
            for (int j = 0; j < unitToolSet4.length; j++) {
                if (unitToolSet4[j] != null) {
                    unitToolSet4[j].selected = false;
                }
            }
        }
        if (unitToolSet5 != itemRow) {
            for (int j = 0; j < unitToolSet5.length; j++) {
                if (unitToolSet5[j] != null) {
                    unitToolSet5[j].selected = false;
                }
            }
        }
    }

    public void applyTools(ToolBarItem[] toolItems) {
        setTools(toolItems);
    }

    /**
     * Answers for the current subgroup only: arrowShape1Item counts when currentSubGroup is 0 but
     * not when it is 1. Subgroups 2 and 3 both use the rect items.
     */
    public boolean isShapeItem(ToolBarItem item) {
        if (currentSubGroup == 0) {
            if (item == arrowShape1Item || item == arrowShape2Item || item == arrowShape3Item || item == arrowShape4Item ||
                    item == arrowShape5Item || item == arrowShape6Item || item == arrowShape7Item) {
                return true;
            }
        } else if (currentSubGroup == 1) {
            if (item == angleShape1Item || item == angleShape2Item || item == angleShape3Item) {
                return true;
            }
        } else if (currentSubGroup == 2 || currentSubGroup == 3) {
            if (item == rectShape1Item || item == rectShape2Item || item == rectShape3Item) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the center, up and down items of the arrow set (subgroup 0) or the angle set
     * (subgroup 1); flip items and every other subgroup give false.
     */
    public boolean isPositionItem(ToolBarItem item) {
        if (currentSubGroup == 0) {
            if (item == arrowPosCenterItem || item == arrowPosUpItem || item == arrowPosDownItem) {
                return true;
            }
        } else if (currentSubGroup == 1) {
            if (item == anglePosCenterItem || item == anglePosUpItem || item == anglePosDownItem) {
                return true;
            }
        }
        return false;
    }

    public boolean isLabelContentItem(ToolBarItem item) {
        if (item == labelContent1Item ||
                item == labelContent2Item) {
            return true;
        }
        return false;
    }

    public boolean isLabelPosItem(ToolBarItem item) {
        if (item == labelPos1Item ||
                item == labelPos2Item) {
            return true;
        }
        return false;
    }

    /**
     * Binds all 24 views to the set and counts, row by row, the views whose item is non-null after
     * binding. Each count goes into rowCounts at the index equal to the number of non-empty rows
     * before it. The arrow set gives 4, 3 and 4 and returns 3, while the blank set returns 0.
     */
    private int countVisibleRows(ToolBarItem[] toolBarItemRow) {
        int rowCount = 0;
        for (int i = 0; i < rowCounts.length; i++) {
            rowCounts[i] = 0;
        }
        for (int i = 0; i < 6; i++) {
            itemViews[i].setToolBarItemData(toolBarItemRow[i]);
            if (itemViews[i].item != null) {
                rowCounts[0] += 1;
            }
        }
        if (rowCounts[0] > 0) {
            rowCount += 1;
        }

        for (int i = 6; i < 12; i++) {
            itemViews[i].setToolBarItemData(toolBarItemRow[i]);
            if (itemViews[i].item != null) {
                rowCounts[rowCount] += 1;
            }
        }
        if (rowCounts[rowCount] > 0) {
            rowCount += 1;
        }

        for (int i = 12; i < 18; i++) {
            itemViews[i].setToolBarItemData(toolBarItemRow[i]);
            if (itemViews[i].item != null) {
                rowCounts[rowCount] += 1;
            }
        }

        if (rowCounts[rowCount] > 0) {
            rowCount += 1;
        }

        for (int i = 18; i < 24; i++) {
            itemViews[i].setToolBarItemData(toolBarItemRow[i]);
            if (itemViews[i].item != null) {
                rowCounts[rowCount] += 1;
            }
        }

        if (rowCounts[rowCount] > 0) {
            rowCount += 1;
        }

        return rowCount;
    }

    /**
     * The height is itemHeight times the row count, with the int cast applied to itemHeight before
     * the multiplication, so 37.5 and three rows give 37 * 3 = 111. The width is forced to
     * MATCH_PARENT, replacing the width from setSize. Rows past the count become GONE, and a count
     * of 0 matches no branch, so row visibility stays as it was.
     */
    public void setTools(ToolBarItem[] toolBarItemRow) {
        int rowCount = countVisibleRows(toolBarItemRow);

        // change height of view
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        // No params exist before the view is added to a parent, as is the case when initViews runs
        // from a constructor.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) this.itemHeight * rowCount);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = (int) this.itemHeight * rowCount;
        }
        this.setLayoutParams(layoutParams);

        if (rowCount == 1) {
            rowOne.setVisibility(VISIBLE);
            rowTwo.setVisibility(GONE);
            rowThree.setVisibility(GONE);
            rowFour.setVisibility(GONE);
        } else if (rowCount == 2) {
            rowOne.setVisibility(VISIBLE);
            rowTwo.setVisibility(VISIBLE);
            rowThree.setVisibility(GONE);
            rowFour.setVisibility(GONE);
        } else if (rowCount == 3) {
            rowOne.setVisibility(VISIBLE);
            rowTwo.setVisibility(VISIBLE);
            rowThree.setVisibility(VISIBLE);
            rowFour.setVisibility(GONE);
        } else if (rowCount == 4) {
            rowOne.setVisibility(VISIBLE);
            rowTwo.setVisibility(VISIBLE);
            rowThree.setVisibility(VISIBLE);
            rowFour.setVisibility(VISIBLE);
        }
    }

    /**
     * Digit counts 0 and 1 show the dot icon and 2 the slash icon. A count of 3 hides and disables
     * the key but keeps its last icon, and any other count leaves the item unchanged. Only the
     * item's fields change; the view sees them the next time a set is bound.
     */
    public void updateDotItem() {

        // refresh this item.
        int digitCount = this.editToolBar.objectData.getDigitCount();
        switch (digitCount) {
            case 0:
            case 1:
                dotItem.iconRes = Drawables.dot;
                dotItem.visible = true;
                dotItem.enabled = true;
                break;
            case 2:
                dotItem.iconRes = Drawables.slash;
                dotItem.visible = true;
                dotItem.enabled = true;
                break;
            case 3:
                dotItem.visible = false;
                dotItem.enabled = false;
                break;
        }
    }

    /**
     * The key is hidden when there are no digits. With one digit whose first part equals either of
     * the two strings tested here, its label becomes clear instead of backspace; otherwise it gets
     * the backspace label. getParts() must have at least one element whenever the count is 1.
     */
    public void updateBackspaceItem() {
        // refresh this item.
        int digitCount = this.editToolBar.objectData.getDigitCount();
        if (digitCount == 0) {
            backspaceItem.visible = false;
            backspaceItem.enabled = false;
        } else if (digitCount == 1
                && (this.editToolBar.objectData.getParts()[0].equals("?")
                || this.editToolBar.objectData.getParts()[0].equals(""))) {
            backspaceItem.labelRes = ResourceIds.clear;
            backspaceItem.visible = true;
            backspaceItem.enabled = true;
        } else {
            backspaceItem.labelRes = ResourceIds.backspace;
            backspaceItem.visible = true;
            backspaceItem.enabled = true;
        }
    }

    /**
     * There is no case 3, so 3 falls to the default and returns unitItem1, like any out-of-range
     * value. Values 4 to 18 map to unitItem4 to unitItem18, and 19 gives unitItem18Alt.
     */
    public ToolBarItem getUnitItem(int position) {
        ToolBarItem unitItem;
        switch (position) {
            default:
            case 0:
                unitItem = unitItem1;
                break;
            case 1:
                unitItem = unitItem2;
                break;
            case 2:
                unitItem = unitItem3;
                break;
            case 4:
                unitItem = unitItem4;
                break;
            case 5:
                unitItem = unitItem5;
                break;
            case 6:
                unitItem = unitItem6;
                break;
            case 7:
                unitItem = unitItem7;
                break;
            case 8:
                unitItem = unitItem8;
                break;
            case 9:
                unitItem = unitItem9;
                break;
            case 10:
                unitItem = unitItem10;
                break;
            case 11:
                unitItem = unitItem11;
                break;
            case 12:
                unitItem = unitItem12;
                break;
            case 13:
                unitItem = unitItem13;
                break;
            case 14:
                unitItem = unitItem14;
                break;
            case 15:
                unitItem = unitItem15;
                break;
            case 16:
                unitItem = unitItem16;
                break;
            case 17:
                unitItem = unitItem17;
                break;
            case 18:
                unitItem = unitItem18;
                break;
            case 19:
                unitItem = unitItem18Alt;
                break;
        }
        return unitItem;
    }

    /**
     * In refreshShapeSelection the object's label mode picks the shape: 0 to 6 are arrows, 7 to 9
     * angles and 10 to 12 rects, and any other value gives arrowShape1Item.
     */
    public ToolBarItem getShapeItem(int position) {
        ToolBarItem shapeItem;
        switch (position) {
            default:
            case 0:
                shapeItem = arrowShape1Item;
                break;
            case 1:
                shapeItem = arrowShape2Item;
                break;
            case 2:
                shapeItem = arrowShape3Item;
                break;
            case 3:
                shapeItem = arrowShape4Item;
                break;
            case 4:
                shapeItem = arrowShape5Item;
                break;
            case 5:
                shapeItem = arrowShape6Item;
                break;
            case 6:
                shapeItem = arrowShape7Item;
                break;
            case 7:
                shapeItem = angleShape1Item;
                break;
            case 8:
                shapeItem = angleShape2Item;
                break;
            case 9:
                shapeItem = angleShape3Item;
                break;
            case 10:
                shapeItem = rectShape1Item;
                break;
            case 11:
                shapeItem = rectShape2Item;
                break;
            case 12:
                shapeItem = rectShape3Item;
                break;
        }
        return shapeItem;
    }

    /**
     * 1 gives the second content item; every other value, whether 0 or not, gives the first.
     */
    public ToolBarItem getLabelContentItem(int position) {
        ToolBarItem labelContentItem;
        switch (position) {
            default:
            case 0:
                labelContentItem = labelContent1Item;
                break;
            case 1:
                labelContentItem = labelContent2Item;
                break;
        }
        return labelContentItem;
    }

    /**
     * 0 and 1 give the two position items; any other value gives labelContent1Item, a content
     * item, which refreshLabelSelection then marks as selected.
     */
    public ToolBarItem getLabelPosItem(int position) {
        ToolBarItem labelPosItem;
        switch (position) {
            case 0:
                labelPosItem = labelPos1Item;
                break;
            case 1:
                labelPosItem = labelPos2Item;
                break;
            default:
                labelPosItem = labelContent1Item;
                break;
        }
        return labelPosItem;
    }


    /**
     * Depends on currentSubGroup: 0 picks arrow positions and 1 angle positions, with 1 for up, 2
     * for down and any other value for center. Other subgroups return null, so callers should only
     * use it in subgroups 0 and 1, as refreshShapeSelection does.
     */
    public ToolBarItem getPositionItem(int position) {
        ToolBarItem positionItem = null;
        if (currentSubGroup == 0) { // arrow
            switch (position) {
                default:
                case 0:
                    positionItem = arrowPosCenterItem;
                    break;
                case 1:
                    positionItem = arrowPosUpItem;
                    break;
                case 2:
                    positionItem = arrowPosDownItem;
                    break;
            }
        } else if (currentSubGroup == 1) { // angle
            switch (position) {
                default:
                case 0:
                    positionItem = anglePosCenterItem;
                    break;
                case 1:
                    positionItem = anglePosUpItem;
                    break;
                case 2:
                    positionItem = anglePosDownItem;
                    break;
            }
        }
        return positionItem;
    }

    /**
     * 0 to 7 give the colors and 8 to 11 the text colors; any other value returns arrowShape1Item,
     * a shape item, which refreshColorSelection then marks as selected.
     */
    public ToolBarItem getColorItem(int position) {
        ToolBarItem colorItem;
        switch (position) {
            case 0:
                colorItem = colorBlackItem;
                break;
            case 1:
                colorItem = colorRedItem;
                break;
            case 2:
                colorItem = colorOrangeItem;
                break;
            case 3:
                colorItem = colorYellowItem;
                break;
            case 4:
                colorItem = colorGreenItem;
                break;
            case 5:
                colorItem = colorBlueItem;
                break;
            case 6:
                colorItem = colorPinkItem;
                break;
            case 7:
                colorItem = colorWhiteItem;
                break;
            case 8:
                colorItem = textColor1Item;
                break;
            case 9:
                colorItem = textColor2Item;
                break;
            case 10:
                colorItem = textColor3Item;
                break;
            case 11:
                colorItem = textColor4Item;
                break;
            default:
                colorItem = arrowShape1Item;
                break;
        }
        return colorItem;
    }

    /**
     * Runs on a touch inside an item. It tells the EditToolBar for groups 0, 1 and 3, then applies
     * the selection rule of the shown set: radio for colors, fractions, keypad and the empty set,
     * paired groups for shapes and labels, and all five sets for units.
     */
    private void handleItemClick(ToolBarItem item, int position) {
        // handle tab selection
        if (currentGroup == 0) { // shape tools
            notifyEditorTool(currentGroup, item);

            if (currentSubGroup == 0) {
                selectShapeItem(arrowToolSet, item);
            } else if (currentSubGroup == 1) {
                selectShapeItem(angleToolSet, item);
            } else if (currentSubGroup == 2 || currentSubGroup == 3) {
                selectShapeItem(rectToolSet, item);
            }
        } else if (currentGroup == 1) { // color tools
            notifyEditorTool(currentGroup, item);
            if (currentSubGroup == 0 || currentSubGroup == 1 || currentSubGroup == 3) {
                selectItem(colorToolSet, item);
            } else if (currentSubGroup == 2) {
                selectItem(textColorToolSet, item);
            }
        } else if (currentGroup == 2) {
            selectItem(emptyToolSet, item);
        } else if (currentGroup == 3) {
            notifyEditorTool(currentGroup, item);
            // position picks the unit set both for the selection and for the onUnitBarSelected
            // call that getUnitToolSet makes.
            selectUnitItem(getUnitToolSet(position), item);
        } else if (currentGroup == 4) {
            selectItem(fractionToolSet, item);
        } else if (currentGroup == 5) {

        } else if (currentGroup == 6) {
            selectLabelItem(labelToolSet, item);
        } else {
            if (currentSubGroup == 0 || currentSubGroup == 1) { // init tools
                selectItem(mainToolSet, item);
            } else if (currentSubGroup == 3) {
                selectLabelItem(labelToolSet, item);
            }
        }
    }

    /**
     * Returns true only when the touch left the item. A point counts as outside only when the
     * event's X or Y is negative, so a touch past the right or bottom edge takes the inside
     * branch. Inside touches act only in subgroups 0 to 3, so with subgroup -1 or a value above 3
     * nothing happens.
     */
    boolean handleTouch(MotionEvent ev, ToolBarItem toolBarItem, int position) {
        boolean touchLeftItem = false;
        if (ev.getX() < 0 || ev.getY() < 0) {
            // touch left the item: deselect it
            applyGroupSelection(toolBarItem, false, position);
            touchLeftItem = true;
        } else {
            // touch inside the item
            if (currentSubGroup == 0 || currentSubGroup == 1) {
                // flipToggled makes the flip items alternate. The first inside touch selects one
                // through handleItemClick and sets the flag, and the next one deselects it and
                // clears the flag. refreshShapeSelection takes the flag from the object.
                if ((toolBarItem == arrowPosFlipItem || toolBarItem == anglePosFlipItem) && flipToggled) {
                    applyGroupSelection(toolBarItem, false, position);
                    flipToggled = false;
                } else {
                    handleItemClick(toolBarItem, position);
                    if (toolBarItem == arrowPosFlipItem || toolBarItem == anglePosFlipItem) {
                        if (!flipToggled) {
                            flipToggled = true;
                        }
                    }
                }
            } else if (currentSubGroup == 2 || currentSubGroup == 3) {
                handleItemClick(toolBarItem, position);
            }
        }
        return touchLeftItem;
    }


    /**
     * Picks the unit tool set. -1 means use the object's own unit group and refresh the unit
     * selection from it, and 0 to 4 name a group directly. The listener hears onUnitBarSelected on
     * every call, including calls from applyGroupSelection and handleItemClick, not only from
     * showGroup.
     */
    private ToolBarItem[] getUnitToolSet(int startPosition) {
        ToolBarItem[] unitToolSet = null;
        // if position is undefined, use active object unit group
        if (startPosition == -1) {
            // refreshUnitSelection runs first and calls back into this method with the object's
            // unit group, which is 0 to 4 in these branches and never -1, so the nesting stops
            // after one level; in that case the listener hears the group twice.
            switch (this.editToolBar.objectData.getUnitGroup()) {
                case 0:
                    refreshUnitSelection();
                    if (listener != null) {
                        listener.onUnitBarSelected(0);
                    }
                    unitToolSet = this.unitToolSet1;
                    break;
                case 1:
                    refreshUnitSelection();
                    if (listener != null) {
                        listener.onUnitBarSelected(1);
                    }
                    unitToolSet = this.unitToolSet2;
                    break;
                case 2:
                    refreshUnitSelection();
                    if (listener != null) {
                        listener.onUnitBarSelected(2);
                    }
                    unitToolSet = this.unitToolSet3;
                    break;
                case 3:
                    refreshUnitSelection();
                    if (listener != null) {
                        listener.onUnitBarSelected(3);
                    }
                    unitToolSet = this.unitToolSet4;
                    break;
                case 4:
                    refreshUnitSelection();
                    if (listener != null) {
                        listener.onUnitBarSelected(4);
                    }
                    unitToolSet = this.unitToolSet5;
                    break;
                default:
                    break;
            }
        } else {
            switch (startPosition) {
                case 0:
                    if (listener != null) {
                        listener.onUnitBarSelected(0);
                    }
                    unitToolSet = this.unitToolSet1;
                    break;
                case 1:
                    if (listener != null) {
                        listener.onUnitBarSelected(1);
                    }
                    unitToolSet = this.unitToolSet2;
                    break;
                case 2:
                    if (listener != null) {
                        listener.onUnitBarSelected(2);
                    }
                    unitToolSet = this.unitToolSet3;
                    break;
                case 3:
                    if (listener != null) {
                        listener.onUnitBarSelected(3);
                    }
                    unitToolSet = this.unitToolSet4;
                    break;
                case 4:
                    if (listener != null) {
                        listener.onUnitBarSelected(4);
                    }
                    unitToolSet = this.unitToolSet5;
                    break;
                default:
                    break;
            }
        }
        // A known set is bound to the views here through countVisibleRows, which also updates
        // rowCounts. An unknown group or position returns unitToolSet1 without binding it or
        // telling the listener.
        if (unitToolSet != null) {
            countVisibleRows(unitToolSet);
        } else {
            unitToolSet = unitToolSet1;
        }
        return unitToolSet;
    }

    /**
     * Clears all flags, then, if the object's unit is not -1, selects that unit's item and runs
     * selectUnitItem on the set of the object's unit group. For unit 5 in group 1, unitItem5 is
     * set, unitToolSet2 is bound with only unitItem5 selected and the other four sets are cleared.
     */
    public void refreshUnitSelection() {
        clearSelection(null);
        if (editToolBar.objectData.getUnit() != -1) {
            ToolBarItem item = getUnitItem(this.editToolBar.objectData.getUnit());
            item.selected = true;
            ToolBarItem[] toolItems = getUnitToolSet(editToolBar.objectData.getUnitGroup());
            selectUnitItem(toolItems, item);
        }
    }

    /**
     * Rebuilds the shape flags from objectData: the label mode picks the shape, isClockwise sets
     * both flipToggled and the flip item of the current subgroup, and the angle mode picks the
     * position. Only the subgroup 0 and 1 branches touch positions, so the rect subgroups get just
     * the shape flag.
     */
    public void refreshShapeSelection() {
        clearSelection(null);
        ToolBarItem item = getShapeItem(editToolBar.objectData.getLabelMode());
        item.selected = true;
        // flipToggled follows the object, so the next inside touch on a flip item deselects it
        // when isClockwise is true and goes through handleItemClick otherwise.
        flipToggled = editToolBar.objectData.isClockwise();
        if (currentSubGroup == 0) {
            if (editToolBar.objectData.isClockwise()) {
                arrowPosFlipItem.selected = true;
            } else {
                arrowPosFlipItem.selected = false;
            }
            // getPositionItem cannot return null here, because this branch and the one below run
            // only for subgroups 0 and 1.
            getPositionItem(editToolBar.objectData.getAngleMode()).selected = true;
        } else if (currentSubGroup == 1) {
            if (editToolBar.objectData.isClockwise()) {
                anglePosFlipItem.selected = true;
            } else {
                anglePosFlipItem.selected = false;
            }
            getPositionItem(editToolBar.objectData.getAngleMode()).selected = true;
        }
    }


    public void refreshLabelSelection() {
        clearSelection(null);
        // The object's originX picks the content item, and its originY picks the position item on
        // the next line.
        getLabelContentItem(editToolBar.getObjectData().getOriginX()).selected = true;
        getLabelPosItem(editToolBar.getObjectData().getOriginY()).selected = true;
    }

    public void refreshColorSelection() {
        clearSelection(null);
        // The object's color scheme number goes through getColorItem. No view is rebound here;
        // setColorTools binds the set right after this call.
        ToolBarItem colorItem = getColorItem(this.editToolBar.objectData.getColorScheme());
        colorItem.selected = true;
    }

    /**
     * Stores the size and gives this view LinearLayout params of that size. viewHeight / 4 becomes
     * itemHeight on the next layout pass, and the next setTools then replaces both height and
     * width.
     */
    public void setSize(float height, float width) {
        viewHeight = height;
        viewWidth = width;
        this.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height));
    }

    public float getViewHeight() {
        return viewHeight;
    }

    public float getViewWidth() {
        return viewWidth;
    }
}
