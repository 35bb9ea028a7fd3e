/*
 * Lists the items of a PackBean.FaceMakeupDTO list. Each row shows a Glide-loaded icon and a
 * title, plus a marker image whose visibility comes from an index-aligned Boolean list. Every bind
 * logs that row's flag. Row clicks send the bound index to the listener set with setOnitemclick.
 */
package com.selmevio.imgbetter.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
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

public class MakeupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<PackBean.FaceMakeupDTO.ItemsDTO> arrayList;
    /**
     * Glide.with on an Activity ties image requests to that activity's lifecycle, so loads stop
     * when it is destroyed.
     */
    public Activity context;
    public ArrayList<Boolean> booleans;
    boolean ok=true;
    /**
     * Overwritten on every bind, so after binding it refers only to the most recently bound row's
     * holder.
     */
    ViewHolder viewHolder;
    public MakeupAdapter(ArrayList<PackBean.FaceMakeupDTO.ItemsDTO> arrayList, Activity context, ArrayList<Boolean> booleans) {
        this.arrayList = arrayList;
        this.context = context;
        this.booleans = booleans;
    }

    public void setOnitemclick(MakeupAdapter.onitemclick onitemclick) {
        this.onitemclick = onitemclick;
    }

    public onitemclick onitemclick;

    public interface onitemclick {
        void onitem(int t);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.makeup_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        viewHolder = (ViewHolder) holder;
        Glide.with(context).load(arrayList.get(position).getIcon()).into(viewHolder.img);
        viewHolder.tv.setText(arrayList.get(position).getTitle());
        // Writes each row's flag at error level under the tag "tagtag" on every bind, including
        // rebinds while scrolling.
        Log.e("tagtag", booleans.get(position).toString());
        // booleans must be at least as long as arrayList. Example: with flags [true, false], row 0
        // shows lin and row 1 hides it with GONE.
        if (booleans.get(position)) {
            viewHolder.lin.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lin.setVisibility(View.GONE);
        }

        // setOnitemclick must be called before any click, or the click throws NullPointerException.
        // The position is the one captured at bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onitemclick.onitem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from arrayList alone, so a shorter booleans list fails on bind, not
        // here.
        return arrayList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img,lin;
        TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            // The title view uses the id tv_ in makeup_item.
            tv = itemView.findViewById(R.id.tv_);
            lin = itemView.findViewById(R.id.lin);

        }
    }
}
