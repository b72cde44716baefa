/* Stand-in for the design library's SnackbarManager (obfuscated name android.support.design.widget.n): shows one bar at a time and times it out. */
package android.support.design.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class n implements Handler.Callback {
    private static n instance;
    public Object a = new Object();                           // lock
    public Handler b = new Handler(Looper.getMainLooper(), this);
    public b_2 c;                                             // current record
    public b_2 d;                                             // next record

    // Callback: a bar the manager shows and dismisses
    public interface a_2 {
        void a();

        void a(int event);
    }

    // SnackbarRecord
    public static class b_2 {
        public int b;      // duration
        final a_2 a;       // callback

        public b_2(int duration, a_2 callback) {
            b = duration;
            a = callback;
        }
    }

    public static synchronized n a() {
        if (instance == null) {
            instance = new n();
        }
        return instance;
    }

    // isCurrentSnackbarLocked
    public boolean d(a_2 callback) {
        return c != null && c.a == callback;
    }

    // isNextSnackbarLocked
    public boolean e(a_2 callback) {
        return d != null && d.a == callback;
    }

    // scheduleTimeoutLocked: -2 stays, -1 is short, 0 is long, else milliseconds
    public void a(b_2 record) {
        if (record.b == -2) {
            return;
        }
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, 0, record), record.b > 0 ? record.b : record.b == 0 ? 2750 : 1500);
    }

    // cancelSnackbarLocked: the bar hides, then tells dismissed()
    public boolean a(b_2 record, int event) {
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
    void dismissed(a_2 callback) {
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
                a((b_2) msg.obj, 2);
            }
        }
        return true;
    }
}
