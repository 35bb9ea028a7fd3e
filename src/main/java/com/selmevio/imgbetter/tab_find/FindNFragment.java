/*
 * Inflates the fragment_nfind layout and does nothing more. tvtit and rec carry ButterKnife
 * BindView ids, and FindNFragment_ViewBinding assigns them from a given view.
 */
package com.selmevio.imgbetter.tab_find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selmevio.imgbetter.R;

public class FindNFragment extends Fragment {


    @BindView(R.id.tvtit)
    TextView tvtit;
    @BindView(R.id.rec)
    RecyclerView rec;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_nfind, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
