/*
 * Search page that rebuilds its results on every text change: afterTextChanged calls search, which
 * clears the old results and walks the registry from key 0 down through unlocked folders,
 * collecting every element whose title contains the query. results and the row adapter are filled
 * in the same order, so a row's position picks its element when the row is chosen. Folders are
 * handed to the listener's onFolderOpened and other elements to onItemOpened.
 */
package si.evlarix.filemanager.views;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import si.evlarix.filemanager.R;
import si.evlarix.filemanager.model.FileElement;
import si.evlarix.filemanager.model.FileManagerRegistry;
import si.evlarix.filemanager.model.FolderElement;

/**
 * Page 0 of the file pager: a search field and the list of folders and files whose names hold
 * the text typed. Choosing a row opens it.
 */
public class SearchListView extends FileListView implements TextWatcher, AdapterView.OnItemClickListener {
    /**
     * Kept in the same order as the rows, so a list position indexes this list directly.
     */
    private final List<FileElement> results = new ArrayList<FileElement>();
    private ArrayAdapter<String> rows;
    private EditText field;
    private View nothingFound;

    @Override
    protected int getLayout() {
        return R.layout.fragment_screen_search;
    }

    @Override
    protected int getItemsId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        field = (EditText) root.findViewById(R.id.search_view);
        nothingFound = root.findViewById(R.id.search_text_nothing_found);
        ListView list = (ListView) root.findViewById(R.id.search_box);
        // Rows hold only the titles; the elements themselves stay in results.
        rows = new ArrayAdapter<String>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(rows);
        list.setOnItemClickListener(this);
        field.addTextChangedListener(this);
        return root;
    }

    public View getContentView() {
        return getView();
    }

    public List<FileElement> getResults() {
        return results;
    }

    /**
     * Empties the field and the results.
     */
    public void reset() {
        // setText also calls afterTextChanged, which searches the now empty text; clearResults
        // then empties the list either way.
        if (field != null) field.setText("");
        clearResults();
    }

    public void clearResults() {
        results.clear();
        if (rows != null) rows.clear();
        if (nothingFound != null) nothingFound.setVisibility(View.GONE);
    }

    /**
     * Lists every folder and file below the root whose name holds the text; a locked folder is
     * listed, its content is not.
     */
    void search(String text) {
        clearResults();
        // The query is trimmed and lower-cased in the default locale, and collect lower-cases
        // titles the same way, so matching ignores case.
        String query = text.trim().toLowerCase(Locale.getDefault());
        // Blank text leaves the list empty with the nothing-found view hidden.
        if (query.length() == 0) return;
        collect(0, query);
        for (FileElement element : results) {
            rows.add(FileItemView.getTitle(element));
        }
        nothingFound.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void collect(int folderKey, String query) {
        for (FileElement element : FileManagerRegistry.getInstance().getChildren(folderKey)) {
            // A matching folder is listed before its own content is searched, so results come out
            // depth first in the order the registry returns children.
            if (FileItemView.getTitle(element).toLowerCase(Locale.getDefault()).contains(query)) {
                results.add(element);
            }
            // A locked folder can itself match, but the search does not go into it.
            if (element instanceof FolderElement && !((FolderElement) element).isLocked()) {
                collect(element.getKey(), query);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows were added in results order, so the clicked position is the element's index.
        FileElement element = results.get(position);
        SelectionListener listener = adapter.getListener();
        if (element instanceof FolderElement) {
            listener.onFolderOpened(element);
        } else {
            listener.onItemOpened(element);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        search(s.toString());
    }
}
