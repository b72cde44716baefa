/*
 * Shows a vertical RecyclerView list of other apps read from Paper storage under
 * "other-apps-data". The host activity must implement OnMoreAppsFragmentInteractionListener:
 * onAttach captures it, onViewCreated hands it and the stored list to MoreAppsAdapter, and
 * onDetach clears it. The list is read once each time the view is created, so later changes in
 * storage appear only when the view is rebuilt.
 */
package com.valdelia.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdelia.adapter.MoreAppsAdapter;
import com.valdelia.model.MoreAppList;
import com.valdelia.util.AppUtils;
import com.tti.valdelia.R;

import io.paperdb.Paper;

/**
 * Lists the other apps stored under "other-apps-data".
 */
public final class MoreAppsFragment extends Fragment {
    private OnMoreAppsFragmentInteractionListener listener;
    private RecyclerView recyclerView;

    /**
     * @return A new instance of fragment MoreAppsFragment.
     */
    public static MoreAppsFragment newInstance() {
        MoreAppsFragment fragment = new MoreAppsFragment();
        Bundle args = new Bundle();
        // Writes the empty bundle straight to mArguments after the same already-active check that
        // setArguments performs.
        if (fragment.mIndex >= 0) {
            throw new IllegalStateException("Fragment already active");
        }
        fragment.mArguments = args;
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_more_apps, container, false);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host lacks the listener, so the adapter never gets a null
        // listener while the fragment is attached.
        if (context instanceof OnMoreAppsFragmentInteractionListener) {
            listener = (OnMoreAppsFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnMoreAppsFragmentInteractionListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) view.findViewById(R.id.rl_more_apps);
        // The layout manager is built with the application context from AppUtils, not the
        // fragment's own context.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppUtils.getAppContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list must already be stored under this key; with nothing stored, read returns the
        // null default and the moreAppList.apps access below throws NullPointerException.
        MoreAppList moreAppList = Paper.book().read("other-apps-data", null);
        MoreAppsAdapter moreAppsAdapter = new MoreAppsAdapter(listener, moreAppList.apps);
        recyclerView.setAdapter(moreAppsAdapter);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the host reference set in onAttach(Context).
        listener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnMoreAppsFragmentInteractionListener {
        void onMoreAppSelected(String url);
    }
}
