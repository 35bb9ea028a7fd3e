/*
 * Lists CostBean records, one row each, showing pay time, title and pay value as text. The first
 * character of the pay value chooses the text color: values starting with "-" use the re color
 * resource and all others a fixed ARGB color. The rows have no click handling.
 */
package com.selmevio.imgbetter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevio.imgbetter.R;
import com.selmevio.imgbetter.baen.CostBean;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<CostBean.DataDTO.ItemsDTO> arrayList;
    public Context context;

    public OrderAdapter(ArrayList<CostBean.DataDTO.ItemsDTO> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so the row gets no layout params from the RecyclerView at
        // inflate time.
        View inflate = LayoutInflater.from(context).inflate(R.layout.ord, null);

        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder vh= (ViewHolder) holder;
        vh.viewById.setText(arrayList.get(position).getPayTime());
        vh.viewById1.setText(arrayList.get(position).getTitle());
        // getPayVal must be non-null and non-empty, because substring(0, 1) throws on an empty
        // string. Example: "-20" starts with "-" and is shown in the re color, while "15" gets the
        // fixed color. The text itself is shown unchanged in both cases.
        String creditType = arrayList.get(position).getPayVal();
        String substring = creditType.substring(0, 1);
        if (substring.equals("-")){
            vh.viewById2.setText(creditType);
            vh.viewById2.setTextColor(ContextCompat.getColor(context, R.color.re));

        }else {

            vh.viewById2.setTextColor(Color.parseColor("#ff15cacc"));
            vh.viewById2.setText(creditType);

        }

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder{

        TextView viewById,viewById1,viewById2;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // tv_dat, tv_name and tv_coin receive the pay time, title and pay value, in that
            // order.
            viewById=itemView.findViewById(R.id.tv_dat);
            viewById1=itemView.findViewById(R.id.tv_name);
            viewById2=itemView.findViewById(R.id.tv_coin);
        }
    }
}
