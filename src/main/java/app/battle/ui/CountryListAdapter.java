/*
 * Lists every ISO country code as a region-only Locale, except three excluded codes, and shows
 * each one by its display name. Tapping a row hands that row's Locale to the callback given to the
 * constructor. The list is built once in the constructor and never changes afterwards.
 */
package app.battle.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutRes2;
import app.res.ViewIds;

import app.callback3.SingleParamCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CountryListAdapter extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> {
    private final List<Locale> countries;
    private final Context context;
    private final SingleParamCallback<Locale> callback;

    public CountryListAdapter(Context context, SingleParamCallback<Locale> callback) {
        this.context = context;
        this.callback = callback;
        countries = new ArrayList<>();
        // Codes left out of the list; any country code equal to one of these is skipped.
        String[] ex = {"HK", "MO", "TW"};
        // get country array
        String[] allCountries = Locale.getISOCountries();
        for (String country : allCountries) {
            // With an empty language only the region is set, so getDisplayCountry names it in the
            // device's default locale; for example, code "FR" shows as "France" on an English
            // device.
            Locale loc = new Locale("", country);
            boolean exclude = false;
            // skip the excluded regions
            for (String s : ex) {
                if (s.equals(loc.getCountry())) {
                    exclude = true;
                    break;
                }
            }
            if (!exclude) {
                // A fresh Locale with the same empty language and country code is added, equal to
                // loc.
                countries.add(new Locale("", country));
            }
        }
        notifyItemRangeChanged(0, countries.size());
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        holder.bindCountry(countries.get(position));
        // Each bind refreshes both the Locale and the callback on the holder, so a recycled holder
        // never reports an earlier row.
        holder.setCallback(callback);
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes2.item_battle_country, parent, false);
        return new CountryViewHolder(context, itemView);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    protected static class CountryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView titleView;
        private Locale country;
        private SingleParamCallback<Locale> callback;
        public CountryViewHolder( Context context, @NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.titleTv);
            ViewGroup bg = itemView.findViewById(ViewIds.rootBg);
            // Clicks are taken on the rootBg group rather than on the whole item view.
            bg.setOnClickListener(this);
        }

        public void setCallback(SingleParamCallback<Locale> callback) {
            this.callback = callback;
        }

        public void bindCountry(Locale loc) {
            country = loc;
            titleView.setText(loc.getDisplayCountry());
        }

        @Override
        public void onClick(View v) {
            // Passes the Locale from the latest bindCountry call, so a recycled holder reports the
            // row it shows now.
            callback.accept(country);
        }
    }
}
