/*
 * Builds a modal AlertDialog on the current activity and reports button clicks to native code by
 * action id. Callers set text, add buttons with a role and an id, then call show(); every id added
 * is released through releaseButtonId when the dialog is dismissed.
 */
package com.TaltaVel.HeliconRemote2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.core.text.HtmlCompat;

import java.util.ArrayList;

public class CustomDialog
{
    /**
     * Role codes that addButton maps to the neutral, positive and negative button slots.
     */
    final static int dbrNeutral = 0;
    final static int dbrPositive = 1;
    final static int dbrNegative = 2;
    
    final AlertDialog.Builder m_builder;
    ArrayList<Integer> m_actionIds = new ArrayList<Integer>();
    
    /**
     * Throws when no activity is current, so a CustomDialog always holds a builder.
     */
    public CustomDialog() throws Exception
    {
        Activity activity = MyApplication.currentActivity();
        if( activity == null )
        {
            MyApplication.log("CustomDialog constructor: failed to retrieve activity instance");
            throw new Exception("CustomDialog constructor: failed to retrieve activity instance");
        }
        try
        {
            m_builder = new AlertDialog.Builder(activity);
        }
        catch(Exception e)
        {
            MyApplication.log("CustomDialog constructor - exception caught: "+e.getMessage());
            throw e;
        }
    }
    
    public void setTextAndTitle(String text, String title)
    {
        if( m_builder == null )
            return;
	    m_builder.setTitle(title);
	    // Text is parsed as HTML, so markup like <b>x</b> shows as bold.
	    m_builder.setMessage(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
    
    public void addButton(String text, int role, int actionId)
    {
        if( m_builder == null )
            return;
        DialogInterface.OnClickListener listener = (d, w) -> buttonPressed(actionId);
        // The id is recorded even for an unknown role or when a later button of the same role
        // replaces this one, so it is still released on dismissal.
        m_actionIds.add(actionId);
        if( role == dbrNeutral )
            m_builder.setNeutralButton(text, listener);
        else if( role == dbrNegative )
            m_builder.setNegativeButton(text, listener);
        else if( role == dbrPositive )
            m_builder.setPositiveButton(text, listener);
        else
            MyApplication.log("Trying to create a dialog with unknown button role " + role);
    }
    
    public void show()
    {
        if( m_builder != null )
        {
            // A click reports its id through buttonPressed, and the dismissal that follows
            // releases every recorded id, including that one.
            m_builder.setOnDismissListener((DialogInterface dialog) ->
                {
                    for( int id : m_actionIds )
                        releaseButtonId(id);
                });
            
            // Back presses and outside touches cannot close the dialog, so it ends only through
            // one of its buttons.
            m_builder.setCancelable(false).create().show();
        }
    }
    
    private static native void buttonPressed(int actionId);
    private static native void releaseButtonId(int actionId);
}
