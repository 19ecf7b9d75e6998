/*
 * RecyclerView adapter that shows one row per CountryCode, with its code and name texts. It
 * extends the raw Adapter type, so onCreateViewHolder and onBindViewHolder forward to the typed
 * createHolder and bindHolder, and the bind path casts each holder to CountrycodeViewHolder.
 * Clicks are not handled here: each row gets the shared listener passed in, plus its CountryCode
 * as a tag for that listener to read.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.dialogcountrycode.business;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dorbevio.celebrity.imdstarcelebrityapp.model.CountryCode;
import dorbevio.sarath.ask.R;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter {
    @Override
    public int getItemCount() {
        // Needs a non-null list, because a null countries list makes this throw
        // NullPointerException.
        return countries.size();
    }

    private View.OnClickListener clickListener;
    private FragmentActivity activity;
    private List<CountryCode> countries;

    public CountryCodeAdapter(View.OnClickListener clickListener, FragmentActivity activity,
                              List<CountryCode> countries) {
        this.clickListener = clickListener;
        this.activity = activity;
        this.countries = countries;
    }

    /**
     * Inflates the row layout from xml when needed
     */
    @NonNull
    public CountrycodeViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_code_adapter, parent, false);
        return new CountrycodeViewHolder(view);
    }



    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((CountrycodeViewHolder) holder, position);
    }

    /**
     * Binds each row's country code and name to the ViewHolder's views
     */
    public void bindHolder(@NonNull CountrycodeViewHolder holder, int position) {
        holder.txtCountryCode.setText(countries.get(position).getCode());
        holder.txtCountryName.setText(countries.get(position).getName());
        // The tag and listener are reset on every bind because holders are recycled. Without that,
        // a reused row would report the country it showed before.
        holder.lnrRoot.setTag(R.id.lnrRoot, countries.get(position));
        holder.lnrRoot.setOnClickListener(clickListener);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
