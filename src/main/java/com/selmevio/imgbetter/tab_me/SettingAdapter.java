/*
 * RecyclerView adapter that shows one row per SettingBean from a list it holds by reference. Each
 * row is inflated from a single layout, and its two drawable ids are loaded through Glide. Row
 * taps are passed by position to the OnItemclick listener supplied through setOnItemclick, which
 * has to be set before any row is tapped.
 */
package com.selmevio.imgbetter.tab_me;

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

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The adapter keeps the caller's list, not a copy of it, and getItemCount reads the list's
     * current size. Changes the caller makes appear after a notify call.
     */
    public ArrayList<SettingBean> arrayList;
    public Context context;

    public SettingAdapter(ArrayList<SettingBean> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.setting, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The int resource id is boxed to an Integer so that Glide loads it as a drawable resource
        // id.
        Glide.with(context).load(Integer.valueOf(arrayList.get(position).getIimg())).into(((ViewHolder) holder).icon);
        Glide.with(context).load(Integer.valueOf(arrayList.get(position).getImg_into())).into(((ViewHolder) holder).trailingImage);
        ((ViewHolder) holder).label.setText(arrayList.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position that was captured when this row was bound.
                onItemclick.onitemclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView icon;
        public TextView label;
        public ImageView trailingImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img);
            label = itemView.findViewById(R.id.tv_name);
            // img_ shows the trailing image taken from getImg_into, and img shows the leading icon
            // taken from getIimg.
            trailingImage = itemView.findViewById(R.id.img_);
        }
    }

    public interface OnItemclick{
        void onitemclick(int position);
    }

    public OnItemclick onItemclick;
    public void setOnItemclick(OnItemclick onItemclick) {
        this.onItemclick = onItemclick;
    }
}
