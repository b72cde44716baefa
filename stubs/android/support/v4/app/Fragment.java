/* Stand-in for the support library's Fragment, over the framework android.app.Fragment. */
package android.support.v4.app;

import android.content.Context;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {
    // the states of mState
    public static final int INITIALIZING = 0;
    public static final int CREATED = 1;
    public static final int STOPPED = 3;
    public static final int STARTED = 4;
    public static final int RESUMED = 5;

    public int mIndex = -1;     // -1 until added
    public Bundle mArguments;
    public Object mHost;
    public boolean mAdded;
    public boolean mHidden;     // hidden or detached
    public boolean mRemoving;
    public int mState;

    private void sync(int state) {
        mState = state;
        mHost = getHost();
        mAdded = isAdded();
        mHidden = isHidden() || isDetached();
        mRemoving = isRemoving();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mArguments != null && getArguments() == null) {
            setArguments(mArguments);
        }
        mArguments = getArguments();
        // Fixed at 0 here; the library gives each active fragment its own index from its manager.
        mIndex = 0;
        sync(INITIALIZING);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sync(CREATED);
    }

    @Override
    public void onStart() {
        super.onStart();
        sync(STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        sync(RESUMED);
    }

    @Override
    public void onPause() {
        super.onPause();
        sync(STARTED);
    }

    @Override
    public void onStop() {
        super.onStop();
        sync(STOPPED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sync(INITIALIZING);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        sync(INITIALIZING);
        mHost = null;
        mIndex = -1;
    }
}
