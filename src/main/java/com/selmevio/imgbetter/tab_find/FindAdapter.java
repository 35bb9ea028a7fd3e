/*
 * Binds a list of GreenBean records to rows of the findview layout. Each row shows the saved time,
 * the length text, the file name and a thumbnail that Glide loads from the record's path. The
 * adapter handles no clicks itself: a tap on a row goes to the onItemClick1 listener, and a tap on
 * the options image goes to the onitemclick listener, each with the row's position. The
 * constructor keeps the caller's list itself rather than a copy, so the owner must rebuild or
 * notify the adapter after changing it.
 */
package com.selmevio.imgbetter.tab_find;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.greendao.GreenBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

public class FindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<GreenBean> arrayList;
    private Context con;

    /**
     * Called for a tap on the options image. The click handler calls it with no null check, so it
     * must be set before the first such tap.
     */
    public onitemclick onitemclick;
    /**
     * Called for a tap on the whole row, under the same rule as onitemclick.
     */
    public onItemClick1 onItemClick;


    public void setOnitemclick(FindAdapter.onitemclick onitemclick) {
        this.onitemclick = onitemclick;
    }

    public void setOnItemClick(onItemClick1 onItemClick) {
        this.onItemClick = onItemClick;
    }

    public FindAdapter(Context context, ArrayList<GreenBean> arrayList) {
        this.con = context;
        this.arrayList = arrayList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(con).inflate(R.layout.findview, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        GreenBean greenBean = arrayList.get(position);
        viewHolder.tvtime.setText(greenBean.getTime());
        Log.e("TAG", "onBindViewHolder: " + greenBean.getPath());
        viewHolder.tvlength.setText(greenBean.getLenght());
        // Only the last path segment is shown, so /a/b/c.jpg reads c.jpg. A null path throws
        // NullPointerException here.
        File file = new File(greenBean.getPath());
        viewHolder.tvname.setText(file.getName());
        Glide.with(con).load(greenBean.getPath()).into(viewHolder.thumbnail);
        viewHolder.row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, an index into arrayList as it
                // stood when the row was bound.
                onItemClick.onitem1(position);

            }
        });
        viewHolder.optionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onitemclick.onitemclick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Formats a millisecond count as a clock time in UTC, so no local offset is added: 3723456
     * gives 01:02:03.456. Counts of a day or more wrap round, so 90000000 (25 hours) gives
     * 01:00:00.000.
     */
    public String cal(long total) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss.SSS");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String format = simpleDateFormat.format(total);
        return format;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvtime;
        private final TextView tvlength;
        private final TextView tvname;
        private final ImageView thumbnail;
        private final ImageView optionsButton;
        private final LinearLayout row;
        private LinearLayout linearLayo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvtime = itemView.findViewById(R.id.tv_time);
            tvlength = itemView.findViewById(R.id.tv_length);
            tvname = itemView.findViewById(R.id.tv_name);
            thumbnail = itemView.findViewById(R.id.img_title);
            optionsButton = itemView.findViewById(R.id.tv);
            row = itemView.findViewById(R.id.lin);
        }
    }

    public interface onitemclick {
        void onitemclick(int po);
    }

    public interface onItemClick1 {
        void onitem1(int po);
    }
}
