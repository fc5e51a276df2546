/*
 * An activity for browsing directories downward from a root folder and choosing one, returned to
 * the caller under SELECTED_FOLDER with RESULT_OK. Intent extras set the root, title, button
 * labels, whether files are listed or checkable, and which folder starts checked. getDir rebuilds
 * the rows and path list for a directory; clicking a folder row checks it and descends, while
 * clicking the up row returns to the parent and scrolls back to the row opened last. The adapter's
 * checkbox listener records the checked folder, and the positive button returns it, or the
 * directory shown if none was checked. The static m_lastSelectedPath carries the last checked
 * folder into the next launch.
 */
package com.TaltaVel.HeliconRemote2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FolderPicker extends ListActivity {

    public static final int PICK_FOLDER_REQUEST = 34176;

    public static final String SHOW_FILES = "ShowFiles";
    public static final String SHOW_FILE_CHECKMARKS = "ShowFileCheckmarks";
    public static final String SELECTED_FOLDER = "SelectedFolder";
    public static final String ROOT_FOLDER = "RootFolder";
    public static final String TITLE = "Title";
    public static final String NEGATIVE_BUTTON_TEXT = "NegativeButtonText";
    public static final String POSITIVE_BUTTON_TEXT = "PositiveButtonText";
    public static final String FOLDER_TO_CHECK_INITIALLY = "CheckInitially";

    /**
     * onCreate reads this into the folder to check and then empties it, so within one launch it
     * holds only what a checkbox set.
     */
    public static String m_lastSelectedPath = "";

    private final static String NavigateUpLabel = "[..]";

    /**
     * Sorts folders before files and names case-insensitively within each group: a file "b",
     * folder "A" and file "a.txt" sort as A, a.txt, b.
     */
    Comparator<? super File> filecomparator = new Comparator<File>(){
        public int compare(File file1, File file2) {
            if (file1.isDirectory()){
                if (file2.isDirectory())
                    return file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase());
                else
                    return -1;
            } else {
                if (file2.isDirectory())
                    return 1;
                else
                    return file1.getName().toLowerCase().compareTo(file2.getName().toLowerCase());
            }
        }};

    private boolean m_bShowFiles = false;
    private boolean m_bShowFileCheckmarks = false;

    /**
     * Paths looked up by row position on clicks and checkbox changes; refilled by each successful
     * getDir.
     */
    private List<String> m_itemPaths = new ArrayList<String>();
    /**
     * Checkboxes of every inflated row, so one check can clear the rest; emptied by getDir.
     */
    private List<CheckBox> m_checkBoxes = new ArrayList<CheckBox>();

    private String m_rootPath = "";
    private String m_currentPath = "";
    private String m_folderToCheck = "";
    private TextView m_pathView = null;
    private Button m_btnPositive = null;
    private Button m_btnNegative = null;

    /**
     * Position of the row last opened by descending, used to scroll back after going up; -1 until
     * a folder is opened.
     */
    private int m_parentItemPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_browser);
        m_pathView = findViewById(R.id.file_browser_path);
        m_btnPositive = findViewById(R.id.file_browser_positive_button);
        m_btnNegative = findViewById(R.id.file_browser_negative_button);

        m_btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCurrentPath();
            }
        });

        m_btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        // Default root when no ROOT_FOLDER extra is given: the parent of the external storage
        // directory.
        m_rootPath = Environment.getExternalStorageDirectory().getParent();
        m_folderToCheck = m_lastSelectedPath;
        m_lastSelectedPath = "";

        final Intent intent = getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null) {
                if (extras.containsKey(SHOW_FILES))
                    m_bShowFiles = extras.getBoolean(SHOW_FILES);
                if (extras.containsKey(SHOW_FILE_CHECKMARKS))
                    m_bShowFileCheckmarks = extras.getBoolean(SHOW_FILE_CHECKMARKS);
                if (extras.containsKey(ROOT_FOLDER))
                    m_rootPath = extras.getString(ROOT_FOLDER);
                if (extras.containsKey(TITLE))
                    setTitle(extras.getString(TITLE));
                if (extras.containsKey(NEGATIVE_BUTTON_TEXT))
                    m_btnNegative.setText(extras.getString(NEGATIVE_BUTTON_TEXT));
                if (extras.containsKey(POSITIVE_BUTTON_TEXT))
                    m_btnPositive.setText(extras.getString(POSITIVE_BUTTON_TEXT));
                if (extras.containsKey(FOLDER_TO_CHECK_INITIALLY))
                    m_folderToCheck = extras.getString(FOLDER_TO_CHECK_INITIALLY);
            }
        }

        // The root always ends in "/", for example "/storage/emulated" becomes
        // "/storage/emulated/".
        if (!m_rootPath.endsWith("/"))
            m_rootPath += "/";

        getDir(m_rootPath);
    }

    /**
     * Lists one directory, records its path for each entry, and swaps in a new adapter; any
     * exception leaves the screen as it was.
     */
    private void getDir(String dirPath)
    {
        try {
            List<ListItem> items = new ArrayList<ListItem>();

            File f = new File(dirPath);
            // A missing folder closes the picker with RESULT_CANCELED rather than showing an empty
            // list.
            if (!f.exists()) {
                MyApplication.log("FolderPicker: requested path " + dirPath + " doesn't exist");
                cancel();
                return;
            }

            File[] files = f.listFiles();
            // On an unreadable listing, the previous rows, their paths, the label and m_currentPath
            // stay as they were.
            if (files == null) {
                MyApplication.log("FolderPicker: listFiles() returned null for " + dirPath);
                return;
            }

            m_pathView.setText(MyApplication.translateString(R.string.CC_Current_Folder) + ": " + dirPath);
            m_itemPaths.clear();
            m_checkBoxes.clear();

            // No up entry is offered at the parent of the external storage directory, with or
            // without a trailing "/".
            if(!f.getPath().equals(Environment.getExternalStorageDirectory().getParent()))
            {
                items.add(new ListItem(NavigateUpLabel));
                m_itemPaths.add(f.getParent());
            }

            // Sorting before the loop is what puts folders above files in the list.
            Arrays.sort(files, filecomparator);

            for(int i=0; i < files.length; i++)
            {
                File file = files[i];

                // Hidden and unreadable entries get neither a row nor a path; folders are shown in
                // brackets and files only when SHOW_FILES is set.
                if(!file.isHidden() && file.canRead()) {
                    String sPath = file.getAbsolutePath();
                    m_itemPaths.add(sPath);

                    if (file.isDirectory())
                        items.add(new ListItem("[" + file.getName() + "]"));
                    else if (m_bShowFiles)
                        items.add(new ListItem(file.getName(), true));
                }
            }

            // Changed only once the listing succeeded.
            m_currentPath = dirPath;
            setListAdapter(new CheckBoxRowAdapter(this, items));
        } catch(Exception e) {
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        try {
            // Ignores clicks on positions that have no recorded path.
            if (position >= m_itemPaths.size())
                return;

            File file = new File(m_itemPaths.get(position));
            if (!file.isDirectory())
                return;
            if (!file.canRead()) {
                new AlertDialog.Builder(this)
                        .setTitle("[" + file.getName() + "] folder can't be read!")
                        .setPositiveButton("OK", null)
                        .show();
                return;
            }

            String sPath = m_itemPaths.get(position);
            // The target is a parent when the current path starts with it: with current "/a/b/c"
            // and clicked "/a/b" it is true, so this is a move up.
            boolean bPathIsParent = m_currentPath.startsWith(sPath) && !sPath.equals(m_currentPath);
            // Checking the clicked box fires the adapter listener, which records this folder as
            // current and selected before getDir loads it.
            if ((v != null) && !bPathIsParent) {
                CheckBox cb = v.findViewById(R.id.file_browser_row_checkbox);
                cb.setChecked(true);
                m_parentItemPosition = position;
            }
            getDir(sPath);
            // After a move up, scrolls to the row that was opened last so the user lands where
            // they left.
            if (bPathIsParent && (m_parentItemPosition != -1))
                scrollToItem(m_parentItemPosition);
        } catch (Exception e) {
        }
    }

    private void returnCurrentPath()
    {
        // With no checkbox checked this launch, the directory being shown is returned.
        if (m_lastSelectedPath.isEmpty())
            m_lastSelectedPath = m_currentPath;
        Intent resultIntent = new Intent();
        resultIntent.putExtra(SELECTED_FOLDER, m_lastSelectedPath);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private void cancel()
    {
        // An empty intent is returned, so the caller finds no SELECTED_FOLDER.
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    class CheckBoxRowAdapter extends ArrayAdapter<ListItem> {

        private LayoutInflater m_inflater = null;
        private List<ListItem> m_items = null;
        /**
         * True while the code itself changes checkboxes, so the listener ignores those changes.
         */
        private boolean m_bUpdatingCheckboxes = false;

        public CheckBoxRowAdapter(Context context, List<ListItem> items) {
            super(context, R.layout.file_browser_row, R.id.file_browser_row_checkbox, items);
            m_inflater = LayoutInflater.from(context);
            m_items = items;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Only a freshly inflated row adds its checkbox; a recycled row's box is already
            // tracked.
            boolean bNewView = convertView == null;

            View row;
            if (convertView == null) {
                row = m_inflater.inflate(R.layout.file_browser_row, null);
            } else {
                row = convertView;
            }

            final TextView tv = row.findViewById(R.id.file_browser_row_text);
            final CheckBox cb = row.findViewById(R.id.file_browser_row_checkbox);
            if (bNewView && !m_checkBoxes.contains(cb))
                m_checkBoxes.add(cb);

            // The tag carries the row position, which the listener uses to look up the path.
            cb.setTag(position);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A user check records the folder and then clears the other boxes; an uncheck
                    // only clears, leaving the recorded paths as they were.
                    if (!m_bUpdatingCheckboxes) {
                        if (isChecked) {
                            m_currentPath = m_itemPaths.get((int) buttonView.getTag());
                            m_folderToCheck = m_lastSelectedPath = m_currentPath;
                        }

                        m_bUpdatingCheckboxes = true;
                        clearCheckBoxes();
                        if (isChecked)
                            buttonView.setChecked(true);
                        m_bUpdatingCheckboxes = false;
                    }
                }
            });

            ListItem it= m_items.get(position);
            String sItemText = it.text;
            // Bracketed folder names are unwrapped for matching: "[DCIM]" compares as "DCIM".
            String sCompareText = sItemText;
            if (sCompareText.startsWith("[") && sCompareText.endsWith("]"))
                sCompareText = sCompareText.substring(1, sCompareText.length() - 1);
            // A recycled row may still be checked from its earlier position, so it is cleared
            // first under the guard.
            m_bUpdatingCheckboxes = true;
            cb.setChecked(false);
            m_bUpdatingCheckboxes = false;

            tv.setText(sItemText);
            // The up row never shows a checkbox, and file rows show one only when
            // SHOW_FILE_CHECKMARKS is set.
            cb.setVisibility(NavigateUpLabel.equals(sItemText) || (it.isFile && !m_bShowFileCheckmarks) ? View.INVISIBLE : View.VISIBLE);

            // Name match: a row whose name is the remembered path's last component is checked.
            if (m_folderToCheck.endsWith("/" + sCompareText)) {
                m_bUpdatingCheckboxes = true;
                clearCheckBoxes();
                cb.setChecked(true);
                m_bUpdatingCheckboxes = false;
            }

            return row;
        }

        private void clearCheckBoxes()
        {
            // Saves and restores the guard instead of resetting it, so a call from inside a
            // guarded section does not end the guard early.
            boolean bOldUpdatingCheckboxes = m_bUpdatingCheckboxes;
            m_bUpdatingCheckboxes = true;
            for (CheckBox cb : m_checkBoxes) {
                if (cb.isChecked())
                    cb.setChecked(false);
            }
            m_bUpdatingCheckboxes = bOldUpdatingCheckboxes;
        }
    }

    private class ListItem {
        public String text;
        /**
         * Marks file rows so their checkbox can be hidden.
         */
        public boolean isFile = false;

        public ListItem(String text) {
            this.text = text;
        }

        public ListItem(String text, boolean isFile){
            this.text = text;
            this.isFile = isFile;
        }
    }

    private void scrollToItem(final int position)
    {
        // The 50 ms delay gives the list time to lay out the new adapter's rows; the row is then
        // placed half the list's height from the top.
        final Handler scrollHandler = new Handler();
        scrollHandler.postDelayed(new Runnable() {
            @Override
            public void run() {getListView().setSelectionFromTop(position, getListView().getHeight() / 2);
            }
        }, 50);
    }
}
