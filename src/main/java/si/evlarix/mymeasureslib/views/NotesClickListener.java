package si.evlarix.mymeasureslib.views;

import android.view.View;

class NotesClickListener implements View.OnClickListener {
    final NotesView owner;

    NotesClickListener(NotesView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Every click passes the owner itself plus false to hideNotes.
        owner.hideNotes(owner, false);
    }
}
