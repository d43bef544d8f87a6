/*
 * Shows a list of Bookmark items in a RecyclerView, one row per bookmark with its name, and passes
 * taps back to the caller. The caller supplies the list and a BookmarkItemClickListener.
 * onCreateViewHolder inflates a row, and BookmarkHolder looks up the row's two views once.
 * onBindViewHolder then fills the row for a position and ties its click to that position's
 * bookmark.
 */
package com.lannofen.clinicaltreatment.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannofen.clinicaltreatment.Models.Bookmark;
import com.lannofen.clinicaltreatment.R;

import java.util.ArrayList;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkHolder> {
    /**
     * The constructor replaces this empty list with the caller's list, which is kept by reference.
     * After the caller changes that list, RecyclerView needs a notify call before it shows the
     * change. A null list makes getItemCount throw.
     */
    ArrayList<Bookmark> list = new ArrayList<>();
    Context context;
    BookmarkItemClickListener listener;
    public BookmarkAdapter(Context context , ArrayList<Bookmark> list , BookmarkItemClickListener listener)
    {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }
    @Override
    public BookmarkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_diseases , parent , false);
        return new BookmarkHolder(view);
    }

    @Override
    public void onBindViewHolder(BookmarkHolder holder, int position) {
        final Bookmark bookmark = list.get(position);
        holder.txt_diseases.setText(bookmark.getName());
        // A new listener is set on every bind, so a recycled holder reports the bookmark it shows
        // now and not the one it first held.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                listener.onBookmarkItemClicked(bookmark);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    static class BookmarkHolder extends RecyclerView.ViewHolder{
        TextView txt_diseases;
        RelativeLayout container;
        public BookmarkHolder(View itemView) {
            super(itemView);
            txt_diseases = itemView.findViewById(R.id.txt_disease_name);
            // item_diseases must keep a RelativeLayout with id container, or this assignment fails.
            container = itemView.findViewById(R.id.container);
        }
    }
    public interface BookmarkItemClickListener{
        void onBookmarkItemClicked(Bookmark bookmark);
    }
}
