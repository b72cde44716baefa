/* Stand-in for the design library's SnackbarManager: shows one bar at a time and times it out. */
package android.support.design.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SnackbarManager implements Handler.Callback {
    static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private static SnackbarManager instance;
    public Object mLock = new Object();
    public Handler mHandler = new Handler(Looper.getMainLooper(), this);
    public SnackbarRecord mCurrentSnackbar;
    public SnackbarRecord mNextSnackbar;

    // a bar the manager shows and dismisses
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    public static class SnackbarRecord {
        public int duration;
        /**
         * Held strongly here; the library keeps the callback in a weak reference and drops a bar
         * once it is collected.
         */
        final Callback callback;

        public SnackbarRecord(int duration, Callback callback) {
            this.duration = duration;
            this.callback = callback;
        }
    }

    public static synchronized SnackbarManager getInstance() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    public boolean isCurrentSnackbarLocked(Callback callback) {
        return mCurrentSnackbar != null && mCurrentSnackbar.callback == callback;
    }

    public boolean isNextSnackbarLocked(Callback callback) {
        return mNextSnackbar != null && mNextSnackbar.callback == callback;
    }

    // an indefinite bar stays; a short or long one has its set time, any other duration is in milliseconds
    public void scheduleTimeoutLocked(SnackbarRecord record) {
        if (record.duration == BaseTransientBottomBar.LENGTH_INDEFINITE) {
            return;
        }
        mHandler.removeCallbacksAndMessages(record);
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_TIMEOUT, record), record.duration > 0 ? record.duration
                : record.duration == BaseTransientBottomBar.LENGTH_LONG ? LONG_DURATION_MS : SHORT_DURATION_MS);
    }

    // the bar hides, then tells onDismissed()
    public boolean cancelSnackbarLocked(SnackbarRecord record, int event) {
        mHandler.removeCallbacksAndMessages(record);
        record.callback.dismiss(event);
        return true;
    }

    public void showNextSnackbarLocked() {
        if (mNextSnackbar != null) {
            mCurrentSnackbar = mNextSnackbar;
            mNextSnackbar = null;
            mCurrentSnackbar.callback.show();
            // The timeout starts right after show() here; the library starts it only when the bar
            // reports onShown after its animation ends.
            scheduleTimeoutLocked(mCurrentSnackbar);
        }
    }

    // a bar has hidden
    void onDismissed(Callback callback) {
        synchronized (mLock) {
            if (isCurrentSnackbarLocked(callback)) {
                mCurrentSnackbar = null;
                showNextSnackbarLocked();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        synchronized (mLock) {
            if (mCurrentSnackbar == msg.obj || mNextSnackbar == msg.obj) {
                cancelSnackbarLocked((SnackbarRecord) msg.obj, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT);
            }
        }
        return true;
    }
}
