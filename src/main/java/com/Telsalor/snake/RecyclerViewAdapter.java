/*
 * Binds a list of wallpaper URLs to RecyclerView cells; each cell is an item_wallpaper view used
 * directly as an ImageView and filled by Picasso. Tapping a cell first asks SecongPage to show its
 * interstitial, then starts WallpaerPagerActivity with the tapped position and the whole URL list
 * as extras.
 */
package com.Telsalor.snake;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid cells for SecongPage, one ImageView a URL. A tap counts towards the interstitial and
 * opens WallpaerPagerActivity at that cell.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    SecongPage secongPage;
    ArrayList<String> imgArrylist;

    public RecyclerViewAdapter(SecongPage secongPage, ArrayList<String> imgArrylist) {
        this.secongPage = secongPage;
        this.imgArrylist = imgArrylist;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(secongPage).inflate(R.layout.item_wallpaper, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        Picasso.get().load(imgArrylist.get(position)).into(holder.imageView);
        // Set on every bind, which replaces any listener left on a recycled holder from its
        // earlier position.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                secongPage.showInterstitial();

                Intent intent = new Intent(secongPage, WallpaerPagerActivity.class);
                // Read at click time rather than taken from the bound position, so it stays right
                // if items move after binding. It can be RecyclerView.NO_POSITION (-1) while the
                // adapter is updating.
                intent.putExtra("pos", holder.getAdapterPosition());
                // The full list goes along so the pager can page through every wallpaper, not just
                // the tapped one.
                intent.putStringArrayListExtra("list", imgArrylist);
                secongPage.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imgArrylist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cast requires item_wallpaper's root view to be an ImageView.
            imageView = (ImageView) itemView;
        }
    }
}
