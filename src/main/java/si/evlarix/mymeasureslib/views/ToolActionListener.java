package si.evlarix.mymeasureslib.views;

/**
 * Callbacks from the edit toolbars for tool, value and item choices.
 */
public interface ToolActionListener {
    void shapeClicked();
    void shapeSelected(int shapeId);
    public abstract void colorClicked();
    public abstract void colorSelected(int color);
    void textClicked();
    void textSelected(int textSize);
    void fontSelected(int fontSelected);
    /**
     * imageSelected and doneSelected may throw CloneNotSupportedException, which callers must
     * catch or declare.
     */
    void imageSelected(int imageSelected) throws CloneNotSupportedException;
    void unitSelected(int unitSelected);
    void toolsSelected(int toolsSelected);
    void doneSelected(int doneSelected) throws CloneNotSupportedException;
    void subToolSelected(int selectedSubTool);
    void itemSelected(int selectedItem);

}
