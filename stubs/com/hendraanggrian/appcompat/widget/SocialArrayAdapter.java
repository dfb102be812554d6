// Stand-in for SocialView's SocialArrayAdapter (com.hendraanggrian.appcompat:socialview, old
// com.hendraanggrian.appcompat.widget package), which no registry here serves: an ArrayAdapter-like,
// filterable list of suggestions (hashtags or mentions) for a social text view, whose rows
// subclasses make themselves. Written from the app's subclass of it (ui/comments/SuggestedTagAdapter.kt)
// only. It is built on BaseAdapter rather than ArrayAdapter so that, as with the library, Kotlin
// subclasses may override getView with a nullable result (android-all marks ArrayAdapter.getView
// @NonNull).
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/** Suggestions shown as rows of [resource], with the text in [textViewResourceId]. */
public class SocialArrayAdapter<T> extends BaseAdapter implements Filterable {

    private final Context context;
    private final int resource;
    private final int textViewResourceId;
    private final Object lock = new Object();
    private final List<T> all = new ArrayList<>();
    private List<T> shown = new ArrayList<>();
    private Filter filter;

    public SocialArrayAdapter(Context context, int resource, int textViewResourceId) {
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
    }

    public Context getContext() {
        return context;
    }

    public void add(T item) {
        synchronized (lock) {
            all.add(item);
            shown = new ArrayList<>(all);
        }
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        synchronized (lock) {
            all.addAll(items);
            shown = new ArrayList<>(all);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        synchronized (lock) {
            all.clear();
            shown = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public T getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** A row of [resource] with the item's text; subclasses show their own rows. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(resource, parent, false);
        View text = textViewResourceId != 0 ? view.findViewById(textViewResourceId) : view;
        if (text instanceof TextView) {
            ((TextView) text).setText(String.valueOf(getItem(position)));
        }
        return view;
    }

    /** Keeps the items whose text starts with what was typed (case-insensitive). */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> copy;
                    synchronized (lock) {
                        copy = new ArrayList<>(all);
                    }
                    List<T> matches = new ArrayList<>();
                    String prefix = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                    for (T item : copy) {
                        if (String.valueOf(item).toLowerCase(Locale.ROOT).startsWith(prefix)) {
                            matches.add(item);
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    shown = results.values != null ? (List<T>) results.values : new ArrayList<T>();
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return filter;
    }
}
