/*
 * When deletion is confirmed, the item at index is removed from the objects view, with an undo
 * step recorded first.
 */
package si.evlarix.mymeasureslib.views;

import si.evlarix.mymeasureslib.undo.UndoManager;

class ObjectRemoveAction implements ObjectDeleteListener {
    final ObjectsView objectsView;
    final int index;

    ObjectRemoveAction(ObjectsView objectsView, int index) {
        this.objectsView = objectsView;
        this.index = index;
    }

    @Override
    public void onConfirm() {
        // The undo step must be recorded before remove so that it still captures the item; the
        // toolbar is then refreshed and the view redrawn.
        UndoManager.getInstance().addStep(null, objectsView.items.get(index), UndoManager.ACTION_REMOVE);
        objectsView.items.remove(index);
        objectsView.bottomToolBar.refresh();
        objectsView.invalidate();
        objectsView.deleteMode=true;
    }

    @Override
    public void onCancel() {

    }
}
