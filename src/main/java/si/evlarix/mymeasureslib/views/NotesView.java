/*
 * Implements a notes panel that the user drags up and down by touch, with a text field, an image
 * strip and a close button. A down inside the image area starts a drag and loads the note text.
 * Moves follow the finger. On release the panel collapses near the bottom or expands to the top
 * with the keyboard shown. The note text is kept in a shared list of MeasureShape: loadNoteText
 * copies it into the field, and setText writes it back into the list. showAt, setActivity and
 * setObjectDataList must be called before the user drags, since the release position, keyboard
 * handling and text loading depend on them.
 */
package si.evlarix.mymeasureslib.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import si.evlarix.mymeasureslib.Dimens;
import si.evlarix.mymeasureslib.Ids;
import si.evlarix.mymeasureslib.Layouts;
import si.evlarix.mymeasureslib.shapes.MeasureShape;
import si.evlarix.mymeasureslib.shapes.TextShape;

public class NotesView extends LinearLayout implements View.OnTouchListener {
    EditText notesEditText;

    private static final String tag = NotesView.class.getSimpleName();
    private Activity activity;
    private Context context;
    /**
     * Set on a down inside the image area and cleared on release or by hideNotes; moves are
     * followed only while it is true.
     */
    private boolean dragging = false;
    private List<MeasureShape> objectDataList;
    private ImageView imageView;
    private Button closeButton;

    /**
     * Filled by showAt from its bottom argument; both the collapsed y in hideNotes and the release
     * threshold in onTouch derive from it, so showAt must run before dragging.
     */
    private float screenHeight = 0;
    private float screenWidth = 0;
    private float imageHeight = 0;
    float dragOffsetY;

    private SimpleActionListener listener;

    public NotesView(Context context) {
        super(context);
        init(context);
    }

    public NotesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NotesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        this.context = context;
        inflate(getContext(), Layouts.notes_view, this);
        // The panel listens to its own touches, so onTouch gets coordinates relative to this
        // panel.
        setOnTouchListener(this);
        imageView = (ImageView) findViewById(Ids.imageView);
        imageHeight = imageView.getHeight();
        notesEditText = (EditText) findViewById(Ids.editNotes);
        notesEditText.addTextChangedListener(new NotesTextWatcher(this));
        closeButton = (Button) findViewById(Ids.btnClose);
        closeButton.setOnClickListener(new NotesClickListener(this));
        setVisibility(View.VISIBLE);
    }

    /**
     * Stores the screen bounds and snaps the panel to its collapsed position; passing true leaves
     * the keyboard alone, so no activity is needed yet.
     */
    public void showAt(float bottom, float width) {
        this.screenHeight = bottom;
        this.screenWidth = width;
        hideNotes(this, true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A down inside the image area starts a drag and first refreshes the field from
                // the shapes list, so that list must already be set.
                if (isTouchInside(event.getX(), event.getY())) {
                    dragging = true;
                    loadNoteText();
                    // calculate the offset from the raw Y of the event
                    dragOffsetY = v.getY() - event.getRawY();
                } else {
                    dragging = false;
                    // Returning false leaves this event to the view's own touch handling.
                    return handled;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // A zero duration makes the panel track the finger at once; adding the stored
                    // offset keeps the grabbed point under it, e.g. view y 1670 grabbed at raw
                    // 1700 gives -30, so a finger at raw 1000 puts the view at 970.
                    v.animate()
                            .y(event.getRawY() + dragOffsetY)
                            .setDuration(0)
                            .start();
                } else {
                    return handled;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // With screenHeight 1920 the threshold is 960, so a release at raw y 1000
                    // collapses the panel and one at 900 expands it.
                    if (event.getRawY() > screenHeight / 2) {
                        hideNotes(v, false);
                    } else {
                        expandNotes(v);
                    }
                    dragging = false;
                } else {
                    return handled;
                }
                break;
            default:
                return handled;
        }
        return true;
    }

    /**
     * True for any point below the image's bottom edge, or above it but strictly between its left
     * and right edges.
     */
    private boolean isTouchInside(float x, float y) {
        return (y < imageView.getBottom() && x > imageView.getLeft() && x < imageView.getRight())
                || y > imageView.getBottom();
    }

    /**
     * The collapsed y is screenHeight minus the toolbar and button heights, e.g. 1920 - 150 - 100
     * = 1670, leaving only the button strip visible. keepKeyboard only decides whether the keyboard
     * is hidden; a non-null listener fires on every call.
     */
    void hideNotes(View v, boolean keepKeyboard) {
        dragging = false;
        hideKeyboard(keepKeyboard);
        v.animate()
                .y(screenHeight
                        - getResources().getDimension(Dimens.bottomToolBarHeight)
                        - getResources().getDimension(Dimens.notes_button_height))
                .setDuration(200)
                .start();
        if (listener != null) {
            listener.onAction();
        }
    }

    private void expandNotes(View v) {
        v.animate()
                .y(0)
                .setDuration(200)
                .start();
        // Raised above its siblings so the expanded panel draws over them.
        v.bringToFront();
        showKeyboard();
    }

    private void showKeyboard() {
        View v = activity.getCurrentFocus();
        // The keyboard is requested for the notes field only while the activity has some focused
        // view; requires setActivity.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(notesEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void setObjectDataList(List<MeasureShape> objectDataList) {
        this.objectDataList = objectDataList;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * With several TextShapes the last one in the list wins; with none the field keeps its current
     * text.
     */
    public void loadNoteText() {
        for (int i = 0; i < objectDataList.size(); i++) {
            if (objectDataList.get(i) instanceof TextShape) {
                notesEditText.setText(objectDataList.get(i).getText());
            }
        }
    }

    public void setText(String text) {
        MeasureShape textShape = null;
        for (int i = 0; i < objectDataList.size(); i++) {
            if (objectDataList.get(i) instanceof TextShape) {
                textShape = objectDataList.get(i);
            }
        }

        // Writes to the last TextShape found, matching loadNoteText, or appends a new one when the
        // list has none, so the list must accept additions.
        if (textShape != null) {
            textShape.setText(text);
        } else {
            textShape = new TextShape(text);
            objectDataList.add(textShape);
        }
    }

    public void setListener(SimpleActionListener listener) {
        this.listener = listener;
    }


    /**
     * Hides the keyboard only when keepKeyboard is false, which here means a drag release. Requires
     * setActivity first.
     */
    private void hideKeyboard(boolean keepKeyboard) {
        if(!keepKeyboard) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Reads the field directly, so the result can hold edits not yet written back through setText.
     */
    public String getText() {
        return notesEditText.getText().toString();
    }
}
