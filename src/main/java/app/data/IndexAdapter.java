/*
 * Binds surah or juz index entries to RecyclerView rows that show a running number with the title,
 * the Arabic title and a page label. The juz and surah index screens share this adapter. The
 * listener in the static host or actions field carries a kind: 1 means the juz screen and any
 * other value the surah screen. A tap moves that screen's current page to the entry's page, logs
 * an analytics event for pages above 1, saves the page and opens the viewer. A long press builds
 * an information text from string-array resources and shows it in a dialog that cannot be
 * cancelled. The handlers read entries through the target activity's static adapter field, so that
 * field must hold the adapter these rows came from.
 */
package app.data;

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
import app.quran.core.SettingsManager;

import com.renbefen.quran.HolyQuran;
import com.renbefen.quran.InfoProviderDialog;
import com.renbefen.quran.JuzIndex;
import com.renbefen.quran.R;
import com.renbefen.quran.SurahIndex;
import com.renbefen.quran.viewer.QuranViewer;

import java.util.ArrayList;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.IndexHolder> {
    public final ArrayList<Surah> indexItems;
    public static IndexHost host;
    public static IndexActions actions;

    public interface IndexHost {}

    public interface IndexActions {}

    public IndexAdapter(ArrayList<Surah> list) {
        this.indexItems = list;
    }

    @NonNull
    @Override
    public IndexHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.index_view, parent, false);
        return new IndexHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull IndexHolder holder, int position) {
        holder.idText.setText(String.valueOf(indexItems.get(position).id));
        String number;
        // The number shown is the 1-based position, not the entry id, e.g. position 0 gives "1 - "
        // before the title.
        number = (position + 1) + " - " ;
        holder.titleText.setText(number+ indexItems.get(position).title);
        holder.arabicText.setText(indexItems.get(position).arabicTitle);
        String pageLabelText = PageLabels.pageLabel + " " + indexItems.get(position).page;
        holder.pageText.setText(pageLabelText);
    }

    @Override
    public int getItemCount() {
        return indexItems.size();
    }

    public static class IndexHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final TextView idText;
        public final TextView titleText;
        public final TextView pageText;
        public final TextView arabicText;

        public IndexHolder(@NonNull View itemView) {
            super(itemView);
            // Reuses the bookmark_* view ids, so index_view must define them plus
            // bookmark_arabic_title.
            idText = itemView.findViewById(R.id.bookmark_id);
            titleText = itemView.findViewById(R.id.bookmark_title);
            arabicText = itemView.findViewById(R.id.bookmark_arabic_title);
            pageText = itemView.findViewById(R.id.bookmark_page);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            IndexHost listener = IndexAdapter.host;
            int position = getAdapterPosition();
            // The host must be a BookmarkLongClickListener whose target is a JuzIndex for kind 1,
            // or a SurahIndex for any other kind.
            BookmarkLongClickListener callback = (BookmarkLongClickListener) listener;
            // The listener is shared by both index screens; kind 1 is the Juz index
            switch (callback.kind) {
                case 1: {
                    JuzIndex activity = (JuzIndex) callback.target;
                    // Set before the try, so the viewer still opens on the new page even if
                    // logging or saving throws.
                    activity.appState.currentPage = ((IndexAdapter) JuzIndex.juzAdapter).indexItems.get(position).page;
                    try {
                        SettingsManager settings = activity.appState;
                        // No analytics event is sent for page 1 or lower.
                        if (settings.currentPage > 1) {
                            String title = ((IndexAdapter) JuzIndex.juzAdapter).indexItems.get(position).title;
                            settings.quranApp.firebaseAnalytics.client.a(null, "recite_juz", title, false);
                        }
                        // These run after the logging call, so an exception thrown there skips
                        // both the save and the count.
                        activity.appState.savePage();
                        activity.appState.actionCount++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.startActivity(new Intent(activity, QuranViewer.class));
                    break;
                }
                default: {
                    SurahIndex activity = (SurahIndex) callback.target;
                    activity.appState.currentPage = ((IndexAdapter) SurahIndex.surahAdapter).indexItems.get(position).page;
                    try {
                        // Same order as the juz branch, but here the analytics client is reached
                        // through activity.app.
                        if (activity.appState.currentPage > 1) {
                            HolyQuran app = activity.app;
                            String title = ((IndexAdapter) SurahIndex.surahAdapter).indexItems.get(position).title;
                            app.firebaseAnalytics.client.a(null, "recite_surah", title, false);
                        }
                        activity.appState.savePage();
                        activity.appState.actionCount++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    activity.startActivity(new Intent(activity, QuranViewer.class));
                    break;
                }
            }
        }


        @Override
        public boolean onLongClick(View v) {
            IndexActions actionsListener = IndexAdapter.actions;
            int position = getAdapterPosition();
            // The actions field must be a BookmarkClickListener; its kind picks the branch the same
            // way as on click.
            BookmarkClickListener listener = (BookmarkClickListener) actionsListener;
            switch (listener.kind) {
                case 1: {
                    JuzIndex activity = (JuzIndex) listener.target;
                    SettingsManager settings = activity.appState;
                    settings.actionCount++;
                    // The logged index is the 0-based position.
                    String index = String.valueOf(position);
                    settings.quranApp.logContentSelected("Juz_info", index);
                    Intent intent = new Intent(activity, InfoProviderDialog.class);
                    intent.putExtra("title", activity.getString(R.string.juz_information));
                    StringBuilder builder = new StringBuilder();
                    String[] juzNames = activity.getResources().getStringArray(R.array.juz_name);
                    String[] firstSurahs = activity.getResources().getStringArray(R.array.juz_surah_min);
                    String[] lastSurahs = activity.getResources().getStringArray(R.array.juz_surah_max);
                    String[] surahArabicNames = activity.getResources().getStringArray(R.array.surah_arabic_name);
                    // Given 1-based first and last surah numbers, count is last-first-1 and last
                    // becomes lastSurah-1. The loop then runs over 0-based indexes
                    // first-1..lastSurah-1, which covers surahs first..lastSurah inclusive. For
                    // example, min "2" and max "3" give count 0, first 2 and last 2, so i runs
                    // from 1 to 2 and lists the names of surahs 2 and 3.
                    int count = Integer.parseInt(lastSurahs[position]) - Integer.parseInt(firstSurahs[position]) - 1;
                    int first = Integer.parseInt(firstSurahs[position]);
                    int last = count + first;
                    // List every surah that the juz covers
                    for (int i = first - 1; i <= last; i++) {
                        builder.append("* " + surahArabicNames[i] + " ");
                    }
                    // The message is the juz name, a line break, then the list of surahs.
                    intent.putExtra("message", juzNames[position] + "\n" + builder);
                    intent.putExtra("sender", "JuzIndex");
                    intent.putExtra("cancelable", false);
                    // Started without a request code, so no result comes back to this screen.
                    activity.startActivity(intent);
                    break;
                }
                default: {
                    SurahIndex activity = (SurahIndex) listener.target;
                    activity.appState.actionCount++;
                    activity.app.logContentSelected("surah_info", String.valueOf(position));
                    Intent intent = new Intent(activity, InfoProviderDialog.class);
                    intent.putExtra("title", activity.getString(R.string.surah_information));
                    String[] fullNames = activity.getResources().getStringArray(R.array.surah_full_name);
                    String[] meanings = activity.getResources().getStringArray(R.array.surah_meaning);
                    String[] egyptianOrder = activity.getResources().getStringArray(R.array.egyptian_ch_order);
                    String[] ayatCounts = activity.getResources().getStringArray(R.array.surah_ayat);
                    String[] rukuCounts = activity.getResources().getStringArray(R.array.surah_ruku);
                    // position indexes every surah array, so each array must be in surah order and
                    // long enough for position.
                    StringBuilder builder = new StringBuilder(fullNames[position] + "\n");
                    // Numbers of the Madani surahs; all others are Makki
                    int[] madaniSurahs = {2, 3, 4, 5, 8, 9, 13, 22, 24, 33, 47, 48, 49, 55, 57, 58, 59, 60, 61, 62, 63, 64,
                            65, 66, 76, 98, 99, 110};
                    // Stays Makki unless the 1-based surah number is in the list, e.g. position 1
                    // is surah 2 and matches.
                    int revelation = R.string.maki;
                    for (int i = 0; i < madaniSurahs.length; i++) {
                        if (position + 1 == madaniSurahs[i]) {
                            revelation = R.string.madni;
                            break;
                        }
                    }
                    builder.append("** " + activity.getString(revelation) + " **").append("\n");
                    // The message lines are: full name, revelation type, ayat and ruku together,
                    // Egyptian order, then English title. Each label is joined straight to its
                    // value with no added space.
                    intent.putExtra("message", builder.toString()
                            + activity.getString(R.string.ayat) + ayatCounts[position] + " - "
                            + activity.getString(R.string.ruku) + rukuCounts[position] + "\n"
                            + activity.getString(R.string.egyptian_order) + egyptianOrder[position] + "\n"
                            + activity.getString(R.string.english_title) + meanings[position] + "\n");
                    intent.putExtra("sender", "SurahIndex");
                    intent.putExtra("cancelable", false);
                    activity.startActivity(intent);
                    break;
                }
            }
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
