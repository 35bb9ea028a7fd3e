/*
 * Shows the items of a PackBean.FaceTidyupDTO list as RecyclerView rows. Each row has an icon
 * loaded by Glide, a title and a marker image. A parallel list of Boolean flags shows or hides
 * that marker. Each row click passes the row index to the listener set through setOnitemclick.
 */
package com.selmevio.imgbetter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.baen.PackBean;

import java.util.ArrayList;

public class BeautyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each entry here makes one row. The booleans list is read at the same index, so it must hold
     * at least as many entries as this list.
     */
    public ArrayList<PackBean.FaceTidyupDTO.ItemsDTO> arrayList;
    public ArrayList<Boolean>booleans;
    public Context context;

    public BeautyAdapter(ArrayList<PackBean.FaceTidyupDTO.ItemsDTO> arrayList, Context context, ArrayList<Boolean> booleans) {
        this.arrayList = arrayList;
        this.context = context;
        this.booleans = booleans;
    }

    public void setOnitemclick(BeautyAdapter.onitemclick onitemclick) {
        this.onitemclick = onitemclick;
    }

    /**
     * Receives the bound row index on every click. It has to be set before the first click,
     * because the row's click handler calls it without a null check.
     */
    public onitemclick onitemclick;
    public interface onitemclick{
        void onitem(int t);

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated against parent but not attached to it, so it gets the parent's
        // layout params and RecyclerView still does the attaching itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.beauty_item, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        ViewHolder vh= (ViewHolder) holder;
        Glide.with(context).load(arrayList.get(position).getIcon()).
                into(vh.img);

        vh.tv.setText(arrayList.get(position).getTitle());

        // Example: with booleans [false, true, false], only the row at index 1 shows ima1. GONE
        // also drops the marker's space from the row layout.
        if(booleans.get(position)){
            vh.ima1.setVisibility(View.VISIBLE);
        }else {
            vh.ima1.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the index captured when the row was bound, not the holder's current
                // adapter position.
                onitemclick.onitem(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder{

        ImageView img,ima1;
        TextView tv;
        public ViewHolder(@NonNull View itemView) {

            super(itemView);
            img=itemView.findViewById(R.id.img);
            tv=itemView.findViewById(R.id.tv);
            ima1=itemView.findViewById(R.id.img1);
        }
    }
}
