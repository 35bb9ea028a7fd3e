/*
 * Lists the items of a PackBean.FaceFilterDTO list. Each row shows a Glide-loaded icon and a
 * title. A marker view is shown or hidden by a Boolean list kept index-aligned with the items.
 * Clicks report the row index to a listener registered with setOnitemclick. The caller owns both
 * lists, so changes to the flags appear only after the rows are rebound.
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

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read with the same index as arrayList, so it must be at least as long as arrayList or
     * binding throws IndexOutOfBoundsException.
     */
    public ArrayList<Boolean> booleans;
    public ArrayList<PackBean.FaceFilterDTO.ItemsDTO> arrayList;
    public Context context;


    public FilterAdapter(ArrayList<Boolean> booleans, ArrayList<PackBean.FaceFilterDTO.ItemsDTO> arrayList, Context context) {
        this.booleans = booleans;
        this.arrayList = arrayList;
        this.context = context;
    }

    public void setOnitemclick(FilterAdapter.onitemclick onitemclick) {
        this.onitemclick = onitemclick;
    }

    /**
     * Must be set through setOnitemclick before users can tap rows.
     */
    public onitemclick onitemclick;

    public interface onitemclick {
        void onitem(int t);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item layout's params resolve against the
        // list while RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.filter_item, parent, false);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder vh = (ViewHolder) holder;
        Glide.with(context).load(arrayList.get(position).getIcon()).
                into(vh.img);
        vh.tv.setText(arrayList.get(position).getTitle());
        // Example: if booleans.get(2) is true, the third row shows im. Otherwise im is GONE and
        // takes no space.
        if (booleans.get(position)) {
            vh.im.setVisibility(View.VISIBLE);
        } else {
            vh.im.setVisibility(View.GONE);
        }
        // Clicks forward the position captured when this row was bound. If setOnitemclick was
        // never called, a click throws NullPointerException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onitemclick.onitem(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        // Only arrayList decides how many rows exist; booleans is never checked here.
        return arrayList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        TextView tv;
        /**
         * The selection marker toggled in onBindViewHolder.
         */
        ImageView im;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tv = itemView.findViewById(R.id.tv);
            im = itemView.findViewById(R.id.im);
        }
    }
}
