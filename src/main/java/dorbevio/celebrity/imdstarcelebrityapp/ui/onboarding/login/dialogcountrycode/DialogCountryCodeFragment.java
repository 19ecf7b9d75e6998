/*
 * Full-screen dialog that lists country codes and hands the picked code back to the fragment that
 * opened it. onCreateView inflates the layout and binds recyclerView, then onViewCreated sets up
 * the list and fills it from two parallel string-array resources. Each row carries its CountryCode
 * as a view tag and uses this fragment as its click listener. onClick reads that tag, and
 * sendResult passes the code to the target fragment's onActivityResult before dismissing. The
 * opener must set a target fragment before showing the dialog.
 */
package dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.dialogcountrycode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dorbevio.celebrity.imdstarcelebrityapp.model.CountryCode;
import dorbevio.celebrity.imdstarcelebrityapp.ui.onboarding.login.dialogcountrycode.business.CountryCodeAdapter;
import dorbevio.sarath.ask.R;

import java.util.ArrayList;
import java.util.List;

public class DialogCountryCodeFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public DialogCountryCodeFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_country_code, container, false);
        // Binding has to happen here, before onViewCreated, because setupRecyclerView uses
        // recyclerView at once.
        ButterKnife.bind(this,rootView);

        return rootView;
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && getActivity()!=null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Stretches the dialog window to match its parent in both directions, in place of the
            // default dialog size.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                    .LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();
    }

    private void setupRecyclerView(){
        if(getActivity()!=null) {
            recyclerView.setHasFixedSize(true);
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                    DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(itemDecoration);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            populateAdapter();
        }
    }

    private List<CountryCode> loadCountryCodes(){
        if(getActivity()!=null){
            List<CountryCode> countryCodes = new ArrayList<>();
            String[] countryCodeArray = getActivity().getResources().getStringArray(R.array.countryCode);
            String[] countryNameArray = getActivity().getResources().getStringArray(R.array.countryName);
            // The loop runs over the code array's length, pairing index i of each array. A shorter
            // name array throws ArrayIndexOutOfBoundsException and extra names are ignored: 3
            // codes and 4 names give 3 entries.
            for (int i = 0; i < countryCodeArray.length; i++){
                CountryCode countryCode = new CountryCode(countryCodeArray[i], countryNameArray[i]);
                countryCodes.add(countryCode);
            }
            return countryCodes;
        }
        // Only reached with no attached activity. populateAdapter checks for the activity first,
        // so this null never reaches the adapter through that path.
        return null;
    }

    void populateAdapter() {
        if(getActivity()!=null) {
            List<CountryCode> countries = loadCountryCodes();
            // The fragment itself is passed as the click listener, so every row's click lands in
            // onClick below.
            CountryCodeAdapter adapter = new CountryCodeAdapter(this, getActivity(), countries);
            recyclerView.setAdapter(adapter);
        }
    }

    void sendResult(CountryCode countryCode) {
        Intent data = new Intent();
        // Only the code string goes back, under the extra key "countryCode", and the receiving
        // fragment must read it by that name.
        data.putExtra("countryCode", countryCode.getCode());
        // 111 is the request code the target fragment uses for this dialog
        getTargetFragment().onActivityResult(111, Activity.RESULT_OK,
                data);
        dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.lnrRoot:
                // The adapter stores each row's CountryCode as a tag under this same id. Views
                // with any other id are ignored by the switch.
                sendResult((CountryCode)view.getTag(R.id.lnrRoot));
                break;
        }
    }
}
