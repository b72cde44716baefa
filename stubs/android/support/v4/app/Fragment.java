/* Stand-in for the support library's Fragment, over the framework android.app.Fragment. */
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {
    public int n = -1;      // mIndex: -1 until added
    public Bundle p;        // mArguments
    public Object A;        // mHost
    public boolean t;       // mAdded
    public boolean I;       // mHidden or mDetached
    public boolean u;       // mRemoving
    public int k;           // state: 0 none, 1 created, 3 stopped, 4 started, 5 resumed

    // onCreateView
    public View a(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    // onAttach
    public void a(Context context) {
    }

    // onCreate
    public void a(Bundle savedInstanceState) {
    }

    // onViewCreated
    public void a(View view, Bundle savedInstanceState) {
    }

    // onDetach
    public void b() {
    }

    // getActivity
    public Activity h() {
        return getActivity();
    }

    private void sync(int state) {
        k = state;
        A = getHost();
        t = isAdded();
        I = isHidden() || isDetached();
        u = isRemoving();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (p != null && getArguments() == null) {
            setArguments(p);
        }
        p = getArguments();
        n = 0;
        sync(0);
        a(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sync(1);
        a(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        sync(4);
    }

    @Override
    public void onResume() {
        super.onResume();
        sync(5);
    }

    @Override
    public void onPause() {
        super.onPause();
        sync(4);
    }

    @Override
    public void onStop() {
        super.onStop();
        sync(3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sync(0);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        sync(0);
        A = null;
        n = -1;
        b();
    }
}
