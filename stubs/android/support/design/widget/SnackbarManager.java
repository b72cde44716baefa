/* Stand-in for the design library's SnackbarManager: shows one bar at a time and times it out. */
package android.support.design.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class SnackbarManager implements Handler.Callback {
    private static SnackbarManager instance;
    public Object a = new Object();                           // lock
    public Handler b = new Handler(Looper.getMainLooper(), this);
    public SnackbarRecord c;                                  // current record
    public SnackbarRecord d;                                  // next record

    // a bar the manager shows and dismisses
    public interface Callback {
        void a();

        void a(int event);
    }

    public static class SnackbarRecord {
        public int b;      // duration
        final Callback a;  // callback

        public SnackbarRecord(int duration, Callback callback) {
            b = duration;
            a = callback;
        }
    }

    public static synchronized SnackbarManager a() {
        if (instance == null) {
            instance = new SnackbarManager();
        }
        return instance;
    }

    // isCurrentSnackbarLocked
    public boolean d(Callback callback) {
        return c != null && c.a == callback;
    }

    // isNextSnackbarLocked
    public boolean e(Callback callback) {
        return d != null && d.a == callback;
    }

    // scheduleTimeoutLocked: -2 stays, -1 is short, 0 is long, else milliseconds
    public void a(SnackbarRecord record) {
        if (record.b == -2) {
            return;
        }
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, 0, record), record.b > 0 ? record.b : record.b == 0 ? 2750 : 1500);
    }

    // cancelSnackbarLocked: the bar hides, then tells dismissed()
    public boolean a(SnackbarRecord record, int event) {
        b.removeCallbacksAndMessages(record);
        record.a.a(event);
        return true;
    }

    // showNextSnackbarLocked
    public void b() {
        if (d != null) {
            c = d;
            d = null;
            c.a.a();
            a(c);
        }
    }

    // a bar has hidden
    void dismissed(Callback callback) {
        synchronized (a) {
            if (d(callback)) {
                c = null;
                b();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        synchronized (a) {
            if (c == msg.obj || d == msg.obj) {
                a((SnackbarRecord) msg.obj, 2);
            }
        }
        return true;
    }
}
