/*
 * Turns Android touch, pinch and soft-keyboard input on a GL view into calls to static native
 * methods, and runs a 10 ms tick that reports elapsed time to native code. onTouchEvent feeds each
 * event to a GestureDetectorCompat and a ScaleGestureDetector, whose listeners report taps, long
 * presses, scrolls and pinches, while two flags make onScrollBegan fire at most once per gesture.
 * Keyboard text lives in one Editable that the input connection hands to the IME, and a
 * TextWatcher span on it sends the whole text to native code on each change. Detectors and the
 * tick are created in initNative, which the base init calls.
 */
package com.taltavel.gltouch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.GestureDetectorCompat;

import com.taltavel.glview.GlView;

public class GlTouch extends GlView
{
    /**
     * Milliseconds between Updater ticks, on the uptime clock.
     */
    private final static int UPDATE_INTERVAL = 10;

    /**
     * Microsecond time (nanoTime / 1000) when the last pinch ended; onTouchEvent withholds events
     * from the gesture detector until more than 1000 microseconds, that is 1 ms, have passed since
     * then.
     */
    private long m_lastGestureTimestamp = 0;

    private ScaleGestureDetector m_scaleDetector;
    private GestureDetectorCompat m_gestureDetector;
    private boolean m_bSingleFingerIsOnScreen = false;
    /**
     * Set on the first ACTION_DOWN and cleared once onScrollBegan has been sent, on the final
     * lift, or when a second finger goes down or up, so onScrollBegan is sent at most once per
     * gesture.
     */
    private boolean m_bNewScrollBeginning = false;
    /**
     * Compared with the squared drag length, so it is about 3.2 pixels: a drag of (3, 1) gives 10
     * and is not a scroll, while (3, 2) gives 13 and is.
     */
    private final static int scrollThreshold = 10;
    private InputMethodManager m_imm;
    private Editable m_editable;

    /**
     * Bound to the looper of the thread that builds the view, so Updater runs on that thread.
     */
    private final Handler m_timer = new Handler(Looper.myLooper());

    public GlTouch(Context context)
    {
        super(context);
        init();
    }

    public GlTouch(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors after the field initializers, so m_myTextWatcher and m_timer
     * already exist; super.init calls initNative. The watcher span is inclusive at both ends so it
     * keeps covering the text as characters are inserted into the empty editable.
     */
    @Override
    public void init()
    {
        super.init();
        m_imm =(InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        m_editable = Editable.Factory.getInstance().newEditable("");
        Selection.setSelection(m_editable, 0);
        setFocusableInTouchMode(true);
        m_editable.setSpan(m_myTextWatcher, 0, m_editable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    @Override
    protected void initNative()
    {
        // GlTouch's classCreated is sent first, then the base version sends GlView's classCreated
        // and sets up GL; detectors are built only when missing, but every call posts a new
        // Updater.
        classCreated(this, getClass());
        super.initNative();
        Context context = getContext();
        if (null == m_scaleDetector) {
            m_scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        }
        if (null == m_gestureDetector) {
            m_gestureDetector = new GestureDetectorCompat(context, new GestureListener());
        }
        m_timer.postAtTime(new Updater(), SystemClock.uptimeMillis() + UPDATE_INTERVAL);
    }

    /**
     * The input connection's getEditable reads this field, so the IME switches to the new text;
     * the new Editable starts without the watcher span, so it is attached again.
     */
    public void setInputText(String text)
    {
        m_editable = Editable.Factory.getInstance().newEditable(text);
        // Typing goes on after the given text.
        Selection.setSelection(m_editable, m_editable.length());
        m_editable.setSpan(m_myTextWatcher, 0, m_editable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * Scroll bookkeeping runs first, then the gesture detector, then the scale detector, which
     * sees every event so it can notice a pinch starting. While a pinch is in progress the event
     * is always consumed; otherwise the gesture detector's result is returned, which is true on
     * ACTION_DOWN through onDown and keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !m_bSingleFingerIsOnScreen) {
            m_bSingleFingerIsOnScreen = true;
            m_bNewScrollBeginning = true;
        }

        // The lift of the last finger sends onScrollEnded at the lift point, even after a tap, and
        // resets both flags for the next gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onScrollEnded(this, (int) event.getX(), (int) event.getY());
            m_bSingleFingerIsOnScreen = false;
            m_bNewScrollBeginning = false;
        }
        else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN ||
                 event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            //this is to make sure that if an extra finger is pressed in the middle of gesture,
            // we don't send "scroll ended" notification because it will reset the view
            m_bSingleFingerIsOnScreen = false;
            m_bNewScrollBeginning = false;
        }

        boolean bRes = false;
        // Both sides are in microseconds; before any pinch the timestamp is 0, so the check
        // passes.
        if (!m_scaleDetector.isInProgress() && (System.nanoTime() / 1000l - m_lastGestureTimestamp > 1000)) {
            bRes = m_gestureDetector.onTouchEvent(event);
        }

        m_scaleDetector.onTouchEvent(event);
        if (m_scaleDetector.isInProgress()) {
            return true;
        }

        return bRes;
    }

    private boolean m_showingKeyboard   = false;

    /**
     * The flag is set before focus and the soft input are requested, so onCheckIsTextEditor
     * already reports this view as a text editor; a false result from showSoftInput is only
     * logged.
     */
    public void showKeyboard()
    {
        m_showingKeyboard = true;
        requestFocus();
        ResultReceiver receiver = new ResultReceiver(getHandler());
        if (!m_imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT, receiver))
        {
            Log.e("", "error showing keyboard");
        }
    }

    public enum KeyboardType
    {
        KeyboardType_Text,
        KeyboardType_Numpad
    }

    public void hideKeyboard()
    {
        m_showingKeyboard = false;
        m_imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Reports a plain text field with a Done action and no fullscreen editor; the
     * BaseInputConnection, built as a full editor, edits the shared m_editable directly, so the
     * watcher sees every IME change.
     */
    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs)
    {
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT;
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN | EditorInfo.IME_ACTION_DONE;

        return new BaseInputConnection(this, true)
        {
            @Override
            public Editable getEditable()
            {
                return m_editable;
            }

            @Override
            public boolean beginBatchEdit()
            {
                return false;
            }

            @Override
            public boolean endBatchEdit()
            {
                return false;
            }
        };
    }

    /**
     * Only onTextChanged acts: it sends the whole current text of m_editable, not the changed
     * range, together with the view it was built with.
     */
    private class MyTextWatcher implements TextWatcher
    {
        private GlTouch m_touch;

        MyTextWatcher(GlTouch touch)
        {
            m_touch = touch;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
            onInputTextChanged(m_touch, m_editable.toString());
        }

        @Override
        public void afterTextChanged(Editable s)
        {

        }
    }
    private MyTextWatcher m_myTextWatcher = new MyTextWatcher(this);

    /**
     * The view claims to be a text editor only between showKeyboard and hideKeyboard.
     */
    @Override
    public boolean onCheckIsTextEditor()
    {
        return m_showingKeyboard;
    }

    /**
     * Scale is reported as the current finger span over the span at onScaleBegin: fingers moving
     * from 200 to 300 pixels apart give 1.5, and back to 100 give 0.5. The focus point is
     * truncated to int pixels.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
    {
        private float m_initialSpan;

        @Override
        public boolean onScale(ScaleGestureDetector detector)
        {
            if (!detector.isInProgress()) {
                return false;
            }

            GlTouch.onScale(GlTouch.this,
                    (int) detector.getFocusX(), (int) detector.getFocusY(),
                    detector.getCurrentSpan() / m_initialSpan);

            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector)
        {
            m_initialSpan = detector.getCurrentSpan();

            onScaleBegan(GlTouch.this,
                    (int) detector.getFocusX(), (int) detector.getFocusY());

            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector)
        {
            // Opens the 1 ms window in which onTouchEvent keeps events from the gesture detector.
            m_lastGestureTimestamp = System.nanoTime() / 1000l;

            onScaleEnded(GlTouch.this,
                    (int) detector.getFocusX(), (int) detector.getFocusY(),
                    detector.getCurrentSpan() / m_initialSpan);
        }
    }

    /**
     * Each tick sends the milliseconds since the previous tick, as a float, and reposts itself 10
     * ms later; the first tick only records the time because m_lastTime starts at 0. Any Throwable
     * is swallowed, and because the repost sits inside the try, a throw from onUpdate also ends
     * the ticking.
     */
    private class Updater implements Runnable
    {
        @Override
        public void run()
        {
            try {
                long curTime = SystemClock.uptimeMillis();
                if (0 != m_lastTime) {
                    long interval = curTime - m_lastTime;
                    onUpdate(GlTouch.this, interval);
                }
                m_lastTime = curTime;

                m_timer.postAtTime(this, curTime + UPDATE_INTERVAL);
            } catch (Throwable th) {
            }
        }
    }
    /**
     * Uptime of the previous tick; 0 means no tick has run yet.
     */
    private long m_lastTime = 0;

    public class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        /**
         * Returning true makes the detector's onTouchEvent return true for ACTION_DOWN, so the
         * view keeps receiving the gesture.
         */
        @Override
        public boolean onDown(MotionEvent e)
        {
            return true;
        }

        /**
         * Flings are consumed with no native call.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // Uses the total offset from the gesture's first down (e1) to the current event, not
            // the per-step distances, and reports it with e1's position: a drag from (100, 100) to
            // (130, 90) sends deltas (30, -10).
            float deltaX = e2.getX() - e1.getX();
            float deltaY = e2.getY() - e1.getY();
            float deltaLen2 = (deltaX * deltaX + deltaY * deltaY);
            if (deltaLen2 > scrollThreshold) {
                // Sent once, at the first move past the threshold, and carries the start point.
                if (m_bNewScrollBeginning) {
                    onScrollBegan(GlTouch.this, (int) e1.getX(), (int) e1.getY());
                    m_bNewScrollBeginning = false;
                }
                GlTouch.onScroll(GlTouch.this, (int) e1.getX(), (int) e1.getY(), deltaX, deltaY);

                return true;
            }
            return false;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e)
        {
            // onTouchEvent has already sent onScrollEnded for this lift, so native code sees that
            // before onTap.
            onTap(GlTouch.this, (int) e.getX(), (int) e.getY());

            return true;
        }

        @Override
        public void onLongPress(MotionEvent e)
        {
            // Vibrates with the system long-press pattern before telling native code.
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            onLongTap(GlTouch.this, (int) e.getX(), (int) e.getY());
        }
    }

    /**
     * Coordinates are view pixels truncated to int; scaleDiff is the span ratio from
     * ScaleListener, and interval is the tick gap in milliseconds.
     */
    public static native void onScrollBegan(GlTouch view, int x, int y);
    public static native void onScale(GlTouch view, int x, int y, float scaleDiff);
    public static native void onScaleEnded(GlTouch view, int x, int y, float scaleDiff);
    public static native void onScaleBegan(GlTouch view, int x, int y);
    public static native void onTap(GlTouch view, int x, int y);
    public static native void onScroll(GlTouch view, int x, int y, float deltaX, float deltaY);
    public static native void onLongTap(GlTouch view, int x, int y);
    public static native void onScrollEnded(GlTouch view, int x, int y);
    public static native void onUpdate(GlTouch view, float interval);

    public static native void classCreated(GlView view, Class clazz);

    public static native void onInputTextChanged(GlTouch view, String text);
    public static native int getKeyboardType(GlTouch view);
}
