/*
 * Shows a list of Diseases items in a RecyclerView, one row per disease with its name, and reports
 * the tapped disease to the caller. The caller supplies the list and a DiseasesItemClickListener.
 * Each row is inflated once in onCreateViewHolder, and DiseasesHolder caches the row's views.
 * onBindViewHolder fills the row for a position and binds its click to that position's item.
 */
package com.lannofen.clinicaltreatment.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannofen.clinicaltreatment.Models.Diseases;
import com.lannofen.clinicaltreatment.R;

import java.util.ArrayList;

public class DiseasesAdapter extends RecyclerView.Adapter<DiseasesAdapter.DiseasesHolder> {
    /**
     * The constructor overwrites this with the caller's list and keeps only the reference. A null
     * list therefore breaks getItemCount, and later edits by the caller appear only after a notify
     * call.
     */
    ArrayList<Diseases> list = new ArrayList<>();
    Context context;
    DiseasesItemClickListener listener;
    public DiseasesAdapter(Context context , ArrayList<Diseases> list , DiseasesItemClickListener listener)
    {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }
    @Override
    public DiseasesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_diseases , parent , false);
        return new DiseasesHolder(view);
    }

    @Override
    public void onBindViewHolder(DiseasesHolder holder, int position) {
        final Diseases diseases = list.get(position);
        holder.txt_diseases.setText(diseases.getName());
        // The click listener is replaced on each bind, so a reused holder always reports the
        // disease currently bound to it.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
            listener.onDiseasesItemClicked(diseases);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    static class DiseasesHolder extends RecyclerView.ViewHolder{
        TextView txt_diseases;
        RelativeLayout container;
        public DiseasesHolder(View itemView) {
            super(itemView);
            txt_diseases = itemView.findViewById(R.id.txt_disease_name);
            // item_diseases must keep a RelativeLayout with id container, or this assignment fails.
            container = itemView.findViewById(R.id.container);
        }
    }
    public interface DiseasesItemClickListener{
        void onDiseasesItemClicked(Diseases diseases);
    }
}
