/*
 * Builds the image-saving preferences page and connects its widgets to RemoteNative, which holds
 * the settings. Every value moves between the two tagged with one of the ct codes declared below.
 * User edits flow out: the four spinners report the chosen row's id through PrefSelected, and the
 * two naming fields send their whole text on each keystroke. Values flow back in through the
 * package-private setters, which take a ct code and route it to the matching adapter, spinner,
 * edit text or text view. show registers this object with RemoteNative before requesting a fill,
 * and hide unregisters it.
 */
package com.TaltaVel.HeliconRemote2.PreferencesWidget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.TaltaVel.AdapterString;
import com.TaltaVel.HeliconRemote2.HeliconRemoteActivity;
import com.TaltaVel.HeliconRemote2.MyApplication;
import com.TaltaVel.HeliconRemote2.R;
import com.TaltaVel.HeliconRemote2.RemoteNative;

public class ImageSaving  extends BasePreferences {

    /**
     * Codes shared with RemoteNative for each setting; the lookup methods map codes 2, 4, 5, 7 and
     * 8 to 11 to widgets, while 0, 1, 3 and 6 map to none, so setter calls made with them do
     * nothing.
     */
    public static final int ctFolder	 = 0;
    public static final int ctChooseFolderBtn = 1;
    public static final int ctFileNaming	 =	2;
    public static final int ctFileNamingVariantsSelector	 =	3;
    public static final int ctFileNamingExample	 =	4;
    public static final int ctFolderNaming	 =	5;
    public static final int ctFolderNamingVariantsSelector	 =	6;
    public static final int ctFolderNamingExample	 =	7;

    public static final int ctCreateNewFolder = 8 ;
    public static final int ctJpegDestination = 9 ;
    public static final int ctRawDestination = 10 ;
    public static final int ctMoviesDestination = 11 ;

    /**
     * Wrapper layout that holds the whole inflated page; show and hide change only its visibility.
     */
    public View m_view;

    private final AdapterString m_jpegDestinationAdapter;
    private final Spinner m_spJpegDestination;
    private final AdapterString m_rawDestinationAdapter;
    private final Spinner m_spRawDestination;
    private final AdapterString m_moviesDestinationAdapter;
    private final Spinner m_spMoviesDestination;

    private final AdapterString m_createNewStack;
    private final Spinner m_spCreateNewStack;
    private final EditText m_etFileNaming;
    private final TextView m_tvFileNamingExample;
    private final EditText m_etFolderNaming;
    private final TextView m_tvFolderNamingExample;

    public ImageSaving(Context context, ViewGroup viewGroup )
    {
        super(context);

        // Inflating into a fresh LinearLayout makes it the root, so the page can be added to
        // viewGroup and hidden or shown as one view.
        LinearLayout ll = new LinearLayout( context);
        LayoutInflater ltInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ltInflater.inflate(R.layout.pref_image_saving,ll);
        viewGroup.addView(ll);
        m_view =ll;

        // The adapters are created even if a spinner is missing from the layout, so
        // getAdapterByCt_Is never returns null for codes 8 to 11.
        m_jpegDestinationAdapter = new AdapterString(context);
        m_rawDestinationAdapter = new AdapterString(context);
        m_moviesDestinationAdapter = new AdapterString(context);


        // A missing spinner leaves its final field null, and getSpinnerByCt_Is then returns null,
        // so setCurrentItemInCbCn returns early for that code.
        m_spJpegDestination = m_view.findViewById(R.id.sp_downloadJpegImages);
        if( null != m_spJpegDestination) {
            m_spJpegDestination.setAdapter(m_jpegDestinationAdapter);
            m_spJpegDestination.setOnItemSelectedListener(new PrefSelected());
        }

        m_spRawDestination = m_view.findViewById(R.id.sp_downloadRawImages);
        if( null != m_spRawDestination) {
            m_spRawDestination.setAdapter(m_rawDestinationAdapter);
            m_spRawDestination.setOnItemSelectedListener(new PrefSelected());
        }

        m_spMoviesDestination = m_view.findViewById(R.id.sp_downloadMovies);
        if( null != m_spMoviesDestination) {
            m_spMoviesDestination.setAdapter(m_moviesDestinationAdapter);
            m_spMoviesDestination.setOnItemSelectedListener(new PrefSelected());
        }

        m_createNewStack = new AdapterString(context);
        m_spCreateNewStack = m_view.findViewById(R.id.sp_createNewStack);
        if( null != m_spCreateNewStack) {
            m_spCreateNewStack.setAdapter(m_createNewStack);
            m_spCreateNewStack.setOnItemSelectedListener(new PrefSelected());
        }

        // The folder path can't be typed; it changes only through the activity's listener.
        // HeliconRemoteActivity.m_inst must already be set when this constructor runs.
        EditText et_folder = m_view.findViewById(R.id.et_folder);
        et_folder.setEnabled(false);
        HeliconRemoteActivity.m_inst.addOnFolderForImagesChangedListener( folderPath -> et_folder.setText(folderPath) );

        // The button only opens the picker; the chosen path comes back through the folder listener
        // registered above.
        m_view.findViewById(R.id.btn_selectFolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HeliconRemoteActivity.m_inst.openFolderPickerForStoringImages( );
            }
        });

        m_etFileNaming = m_view.findViewById( R.id.et_fileNaming );
        // The full current text goes to native on every change, including changes made by
        // setTextControl. Exceptions are logged, not thrown, so typing goes on.
        m_etFileNaming.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    RemoteNative.prefImageSavingSetText(ImageSaving.ctFileNaming, charSequence.toString());
                } catch (Exception e) {
                    MyApplication.log("Exception in m_etFileNaming.onTextChanged: " + e.getMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        // This example text is never computed here; it is written only by setTextControl with
        // ctFileNamingExample.
        m_tvFileNamingExample = m_view.findViewById(R.id.tv_fileNamingExample);

        m_etFolderNaming = m_view.findViewById( R.id.et_folderNaming );
        m_etFolderNaming.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                try {
                    RemoteNative.prefImageSavingSetText(ImageSaving.ctFolderNaming, charSequence.toString());
                } catch (Exception e) {
                    MyApplication.log("Exception in m_etFolderNaming.onTextChanged: " + e.getMessage());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        m_tvFolderNamingExample = m_view.findViewById(R.id.tv_folderNamingExample);

        // Counters are reset in native at once, without waiting for onAccept.
        m_view.findViewById(R.id.btn_imageSavingResetCounters)
                .setOnClickListener(v -> RemoteNative.prefImageSavingResetCounters());

        // INVISIBLE, unlike GONE, keeps the page's layout space while it stays hidden until show.
        m_view.setVisibility(View.INVISIBLE);
    }


    /**
     * Holds no state; it finds which spinner fired by comparing references, so one class serves
     * all four spinners.
     */
    private class PrefSelected implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // -1 means the view is not one of the four spinners. Any other result is a code from 8
            // to 11, so the adapter lookup below is never null.
            int ct = getControlTypeFromSpinner_Is( adapterView );
            if( -1 == ct )
                return;

            AdapterString adapter = getAdapterByCt_Is(ct);

            // Native receives the adapter's id for row i rather than the row position itself.
            int id = adapter.idByPosition(i);

            RemoteNative.prefImageSavingSelected(ct, id);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {}
    }


    @Override
    public void show() {
        // The object is registered before the fill is requested.
        if( null != m_view)
            m_view.setVisibility(View.VISIBLE);
        RemoteNative.prefImageSavingAddObject(this, getClass());
        RemoteNative.prefImageSavingFillUI();
    }

    @Override
    public void hide() {
        if( null != m_view)
            m_view.setVisibility(View.INVISIBLE);
        RemoteNative.prefImageSavingRemoveObject(this);
    }

    @Override
    public void resetSettings() {
        // Only native state is reset; no widget is cleared here.
        RemoteNative.prefImageSavingReset( );
    }

    @Override
    public void onAccept() {
        // Both texts are sent again just before accept, folder naming first, then file naming.
        // Unlike in the watchers, an exception here is not caught and stops the accept.
        RemoteNative.prefImageSavingSetText(ImageSaving.ctFolderNaming, m_etFolderNaming.getText().toString());
        RemoteNative.prefImageSavingSetText(ImageSaving.ctFileNaming, m_etFileNaming.getText().toString());
        RemoteNative.prefImageSavingOnAccept();
    }

    /**
     * Codes without an adapter (anything but 8 to 11) are ignored.
     */
    void addCbItemCn(int cbType,String text,int id)
    {
        AdapterString adapter = getAdapterByCt_Is( cbType );
        if( null == adapter)
            return;
        adapter.addString(text, id);
    }
    void clearCbCn( int cbType )
    {
        AdapterString adapter = getAdapterByCt_Is( cbType );
        if( null == adapter)
            return;

        adapter.clear();
    }
    void setCurrentItemInCbCn(int cbType,int id)
    {
        if( cbType == ImageSaving.ctMoviesDestination ) {
            Spinner spinner = getSpinnerByCt_Is(cbType);
            AdapterString adapter = getAdapterByCt_Is(cbType);
            if (null == spinner || null == adapter)
                return;

            int pos = adapter.positionById(id);
            spinner.setSelection(pos, true);
        }
        // Finds the row for id and selects it with animation. A programmatic selection can also
        // fire PrefSelected, which sends the id back to native.
        Spinner spinner = getSpinnerByCt_Is(cbType);
        AdapterString adapter = getAdapterByCt_Is(cbType);
        if (null == spinner || null == adapter)
            return;

        int pos = adapter.positionById(id);
        spinner.setSelection(pos, true);
    }

    /**
     * Returns null for every code except the four spinner codes; each caller checks for null or
     * only passes codes that have an adapter.
     */
    AdapterString getAdapterByCt_Is( int ct )
    {
        switch (ct)
        {
            case ImageSaving.ctJpegDestination: return m_jpegDestinationAdapter;
            case ImageSaving.ctRawDestination: return m_rawDestinationAdapter;
            case ImageSaving.ctMoviesDestination: return m_moviesDestinationAdapter;
            case ImageSaving.ctCreateNewFolder: return m_createNewStack;
        }
        return null;
    }

    Spinner getSpinnerByCt_Is(int ct)
    {
        switch (ct)
        {
            case ImageSaving.ctJpegDestination: return m_spJpegDestination;
            case ImageSaving.ctRawDestination: return m_spRawDestination;
            case ImageSaving.ctMoviesDestination: return m_spMoviesDestination;
            case ImageSaving.ctCreateNewFolder: return m_spCreateNewStack;
        }
        return null;
    }

    EditText getEditTextByCt(int ct)
    {
        switch(ct) {
            case ImageSaving.ctFileNaming : return m_etFileNaming;
            case ImageSaving.ctFolderNaming : return m_etFolderNaming;
        }
        return null;
    }

    /**
     * Matches by identity against the spinner fields, so a null field never matches a real view.
     */
    int getControlTypeFromSpinner_Is(View v )
    {
        if( v == m_spJpegDestination ) return ImageSaving.ctJpegDestination;
        if( v == m_spRawDestination )  return ImageSaving.ctRawDestination;
        if( v == m_spMoviesDestination )  return ImageSaving.ctMoviesDestination;
        if( v == m_spCreateNewStack )  return ImageSaving.ctCreateNewFolder;
        return -1;
    }

    TextView getTextViewByCt(int ct)
    {
        switch(ct) {
            case ImageSaving.ctFileNamingExample : return m_tvFileNamingExample;
            case ImageSaving.ctFolderNamingExample : return m_tvFolderNamingExample;
        }
        return null;
    }

    /**
     * Changes a row's text by its id; codes with no adapter are ignored.
     */
    void setItemTextCb(int cb,int id, String text)
    {
        AdapterString adapter = getAdapterByCt_Is( cb );
        if( null == adapter )
            return;
        adapter.setStringById(id, text);
    }

    /**
     * The code is tried as an edit text (2 or 5) and then as an example text view (4 or 7); any
     * other code changes nothing.
     */
    void setTextControl(int control, String text) {
        EditText editText = getEditTextByCt(control);
        if( null != editText)
          editText.setText(text);

        TextView textView = getTextViewByCt(control);
        if( null != textView)
            textView.setText(text);
    }
}
