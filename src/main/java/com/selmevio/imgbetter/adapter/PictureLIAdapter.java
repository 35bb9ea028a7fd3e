/*
 * Shows a list of image sources, one ImageView per row, loading each string with Glide. It has no
 * flags or click handling, and the row count is the list size.
 */
package com.selmevio.imgbetter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selmevio.imgbetter.R;

import java.util.ArrayList;

public class PictureLIAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each string goes straight to Glide's load, so it must be a source Glide can resolve, such as
     * a URL or file path.
     */
    public ArrayList<String> arrayList;
    public Context context;

    public PictureLIAdapter(ArrayList<String> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(context).inflate(R.layout.img, parent, false);


        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Calling into on a reused holder's view replaces that view's earlier Glide request, so a
        // recycled row does not keep loading the previous image.
        Glide.with(context).load(arrayList.get(position)).into(vh.im);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView im;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            im = itemView.findViewById(R.id.im);
        }
    }
}
