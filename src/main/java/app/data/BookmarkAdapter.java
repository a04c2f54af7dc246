/*
 * Binds a list of bookmarks to RecyclerView rows that show the id, the title and a page label, and
 * routes row events through the static host and actions fields. A tap sets the bookmarked page as
 * the current page in the Bookmarks settings, saves it, bumps the action count and opens the
 * viewer. A long press opens a confirmation dialog for deleting that bookmark. Both handlers read
 * the list through the static Bookmarks.adapter, not through the adapter that bound the row, so
 * that field must hold this adapter.
 */
package app.data;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.BookmarkLongClickListener;
import listeners.BookmarkClickListener;
import app.quran.core.PageLabels;

import com.renbefen.quran.Bookmarks;
import com.renbefen.quran.InfoProviderDialog;
import com.renbefen.quran.R;
import com.renbefen.quran.viewer.QuranViewer;

import java.util.ArrayList;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkHolder> {
    public final ArrayList<Bookmark> bookmarks;
    /**
     * Must be set before any row is tapped; onClick casts it to BookmarkClickListener.
     */
    public static BookmarkHost host;
    public static BookmarkActions actions;

    /**
     * Marker interfaces with no methods; the handlers cast the static fields to concrete listener
     * classes to reach their targets.
     */
    public interface BookmarkHost {}

    public interface BookmarkActions {}

    public BookmarkAdapter(ArrayList<Bookmark> list) {
        this.bookmarks = list;
    }

    @NonNull
    @Override
    public BookmarkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.bookmark_view, parent, false);
        return new BookmarkHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookmarkHolder holder, int position) {
        holder.idText.setText(String.valueOf(bookmarks.get(position).id));
        holder.titleText.setText(bookmarks.get(position).title);
        // A label L and page 12 give "L 12".
        String pageLabelText = PageLabels.pageLabel + " " + bookmarks.get(position).page;
        holder.pageText.setText(pageLabelText);
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    public static class BookmarkHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final TextView idText;
        public final TextView titleText;
        public final TextView pageText;

        public BookmarkHolder(@NonNull View itemView) {
            super(itemView);
            idText = itemView.findViewById(R.id.bookmark_id);
            titleText = itemView.findViewById(R.id.bookmark_title);
            pageText = itemView.findViewById(R.id.bookmark_page);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            BookmarkHost listener = BookmarkAdapter.host;
            int position = getAdapterPosition();
            // The host must be a BookmarkClickListener whose target is a Bookmarks activity, or
            // this cast throws.
            Activity activity = (Bookmarks) ((BookmarkClickListener) listener).target;
            // Open the viewer at the bookmarked page
            Bookmarks.appSettings.currentPage = ((BookmarkAdapter) Bookmarks.adapter).bookmarks.get(position).page;
            Bookmarks.appSettings.savePage();
            Bookmarks.appSettings.actionCount++;
            activity.startActivity(new Intent(activity, QuranViewer.class));
        }

        @Override
        public boolean onLongClick(View v) {
            BookmarkActions listener = BookmarkAdapter.actions;
            int position = getAdapterPosition();
            // The actions field must be a BookmarkLongClickListener targeting a Bookmarks activity.
            Bookmarks activity = (Bookmarks) ((BookmarkLongClickListener) listener).target;
            BookmarkAdapter adapter = (BookmarkAdapter) Bookmarks.adapter;
            // Unlike the row text, no space is put between the label and the page here.
            String message = adapter.bookmarks.get(position).title + "\n" + PageLabels.pageLabel + adapter.bookmarks.get(position).page;
            // Converts the int id to text and back, so bookmarkId equals the stored id.
            int bookmarkId = Integer.parseInt(String.valueOf(adapter.bookmarks.get(position).id));
            // Ask for confirmation before deleting the bookmark
            Intent intent = new Intent(activity, InfoProviderDialog.class);
            intent.putExtra("title", activity.getString(R.string.btn_delete_bookmark));
            intent.putExtra("message", message);
            intent.putExtra("sender", "Bookmarks");
            // delete_id carries the list position and delete_index carries the database id, both
            // sent as strings.
            intent.putExtra("delete_id", "" + position);
            intent.putExtra("delete_index", "" + bookmarkId);
            intent.putExtra("cancelable", true);
            // Request code 2 lets the activity tell this dialog's result apart from others it
            // starts.
            activity.startActivityForResult(intent, 2);
            return true;
        }
    }
}
