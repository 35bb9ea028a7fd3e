/*
 * Shows a list of HomeRecBean entries as grid cells, each with a title text and an image resource
 * from the home_rec layout, and reports taps back by position. The owner builds the list, passes
 * it in, and registers an OnItemClick with setOnitem. onBindViewHolder then fills each cell and
 * forwards its click to that listener.
 */
package com.selmevio.imgbetter.tab_home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.baen.HomeRecBean;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
     /**
      * Must be set through setOnitem before any cell is tapped, since each click handler calls it
      * directly.
      */
     public OnItemClick onitem;
    public HomeAdapter(ArrayList<HomeRecBean> arrayList, Context context) {
        this.arrayList=arrayList;
        this.context=context;
    }
    public void setOnitem(OnItemClick onItemClick){
        this.onitem=onItemClick;
    }
    private ArrayList<HomeRecBean> arrayList;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against parent with attachToRoot false, so the RecyclerView sizes the cell and
        // attaches it itself.
        View view= LayoutInflater.from(context).inflate(R.layout.home_rec,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        viewHolder.tvname.setText(arrayList.get(position).getName());
        viewHolder.imgfun.setImageResource(arrayList.get(position).getImg());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onitem.onitemclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The adapter keeps the caller's list itself, not a copy, so the count is whatever that
        // list holds at the time of the call.
        return arrayList.size();
    }
    private class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgfun;
        private TextView tvname;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgfun=itemView.findViewById(R.id.img_fun);
            tvname=itemView.findViewById(R.id.tv_name);
        }
    }

    public interface OnItemClick{
        public void onitemclick(int position);
    }
}
