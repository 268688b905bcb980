/*
 * Shows a list of bitmaps as tappable image rows and applies the tapped bitmap to the editor
 * according to the mode held in MainActivity.currentMode. Each row's ImageView is filled from the
 * shared bitmaps list by position, and a tap reads the same list at the holder's adapter position.
 * Taps act directly on static views of MainActivity, so those fields must be set before any row is
 * tapped. After every tap the bottom list is hidden.
 */
package app.bottomlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import c.f.a.a.c_2;

import java.util.ArrayList;

import ps.jacketsuit.photoeditor.MainActivity;
import ps.jacketsuit.photoeditor.R;

public class BottomListAdapter extends RecyclerView.Adapter{

    public ArrayList<Bitmap>bitmaps;
    public Context context;
    /**
     * Created once in the constructor and reused for every tap; only the background mode writes
     * through it.
     */
    public SharedPreferences.Editor prefsEditor;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.first_bottom_list_item, viewGroup,
                false);
        return new ItemHolder(v);
    }

    /**
     * The editor is opened here but written only in onClick, where each background tap commits it,
     * which is why the lint warning about an uncommitted editor is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    public BottomListAdapter(Context context, ArrayList<Bitmap> bitmaps){
        this.context = context;
        this.bitmaps = bitmaps;
        prefsEditor = this.context.getSharedPreferences(this.context.getResources().getString(R.string.preferences), Context.MODE_PRIVATE).edit();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemHolder itemHolder = (ItemHolder) viewHolder;
        itemHolder.icon.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView icon;
        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The mode is compared with localized title resources, so currentMode must hold
            // exactly that resource text; if no branch matches, the tap only hides the list.
            if(MainActivity.currentMode.equals(context.getResources().getString(R.string.suit_btn_title)))  {

                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmaps.get(getAdapterPosition()));
                MainActivity.suitImageView.setBackground(drawable);
            }
            else if(MainActivity.currentMode.equals(context.getResources().getString(R.string.background_btn_title))){

                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmaps.get(getAdapterPosition()));
                MainActivity.canvasLayout.setBackground(drawable);
                // Stores the chosen background index under the position key; commit writes
                // synchronously, so the value is saved before the list is hidden.
                prefsEditor.putInt(context.getResources().getString(R.string.position), getAdapterPosition());
                prefsEditor.commit();
            }
            else if(MainActivity.currentMode.equals(context.getResources().getString(R.string.sticker_btn_title))){
                BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmaps.get(getAdapterPosition()));
                MainActivity.stickerView.a(new c_2(drawable));
            }
            if(MainActivity.bottomRecyclerView.getVisibility() == View.VISIBLE) {
                MainActivity.bottomRecyclerView.setVisibility(View.GONE);
            }
        }
    }

}
