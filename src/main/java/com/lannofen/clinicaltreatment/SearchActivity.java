/*
 * Lets the user search diseases by text and open a chosen one in the Treatment screen, while also
 * starting an in-app billing check. onCreate sets up the toolbar, the DatabaseHelper and the
 * views, then creates the billing helper, starts its setup and builds the inventory listener. When
 * setup succeeds, it queries one product and hands the result to that listener. Pressing the
 * search button queries the database and puts in a new DiseasesAdapter, whose click handler opens
 * Treatment with the picked item. onActivityResult forwards results to the billing helper, and
 * onDestroy releases it.
 */
package com.lannofen.clinicaltreatment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lannofen.clinicaltreatment.Adapters.DiseasesAdapter;
import com.lannofen.clinicaltreatment.Helpers.DatabaseHelper;
import com.lannofen.clinicaltreatment.Models.Diseases;
import com.lannofen.clinicaltreatment.utils.IabHelper;
import com.lannofen.clinicaltreatment.utils.IabResult;
import com.lannofen.clinicaltreatment.utils.Inventory;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {
    Context context;
    DatabaseHelper databaseHelper;
    ArrayList<Diseases> list;
    DiseasesAdapter adapter;
    RecyclerView recyclerView;
    EditText txt_search;
    ImageView btn_search;
    IabHelper mHelper;
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener;
    InterstitialAd interstitialAd;
    private static final String TAG = "clinicaltreatment";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Search");
        // context must be set before the DatabaseHelper and initGui run, since both use it.
        context = this;
        databaseHelper = new DatabaseHelper(context);
        list = new ArrayList<>();
        initGui();
        mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        initHelper();
        initListeners();
    }

    /**
     * The setup callback reads mReceivedInventoryListener only when setup finishes. initListeners
     * runs after this method in onCreate, so it must have assigned the listener by then, or the
     * query gets a null listener.
     */
    public void initHelper() {

        mHelper.startSetup(new
                                   IabHelper.OnIabSetupFinishedListener() {
                                       public void onIabSetupFinished(IabResult result) {
                                           if (!result.isSuccess()) {
                                               Log.e(TAG, "Error occured while createing iabhelper");
                                           } else {
                                               List<String> skus = new ArrayList<String>();
                                               skus.add("com.lannofen.ct.premium");
                                               // The query runs asynchronously and reports its
                                               // outcome to mReceivedInventoryListener.
                                               mHelper.queryInventoryAsync(false, skus, mReceivedInventoryListener);
                                           }
                                       }
                                   });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // Only results that the billing helper did not claim reach the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHelper != null) {
            mHelper.dispose();
        }
        mHelper = null;

    }


    public void initGui() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        txt_search = findViewById(R.id.txt_search);

        btn_search = findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_search = txt_search.getText().toString();
                // An empty field does nothing: no query runs and the current results stay on
                // screen.
                if (str_search.length() > 0) {
                    // Each search replaces the list reference. If searchDiseases returns null, the
                    // previous adapter and its rows stay visible.
                    list = databaseHelper.searchDiseases(str_search);
                    if (list != null) {
                        Log.e("ect", "list size: " + list.size());

                        // A new adapter is built for each search instead of updating the old one,
                        // so setAdapter below redraws the whole list.
                        adapter = new DiseasesAdapter(context, list, new DiseasesAdapter.DiseasesItemClickListener() {
                            @Override
                            public void onDiseasesItemClicked(Diseases diseases) {
                                Intent intent = new Intent(context, Treatment.class);
                                // The chosen Diseases object travels under the key object. It must
                                // therefore be Serializable or Parcelable, and Treatment must read
                                // that same key.
                                intent.putExtra("object", diseases);
                                startActivity(intent);
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                }
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's Up arrow behaves like Back and closes this screen.
        onBackPressed();
        return true;
    }

    public void initListeners() {

        // Runs when the inventory query started in initHelper completes, and acts only on a
        // successful result.
        mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result,
                                                 Inventory inv) {
                if (result.isSuccess()) {
                    inv.hasPurchase("com.lannofen.ct.premium");
                    // Interstitial ads are disabled
                    if (false) {
                        interstitialAd = new InterstitialAd(context);
                        interstitialAd.setAdUnitId(getString(R.string.ct_big));
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitialAd.loadAd(adRequest);
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                                interstitialAd.show();
                            }
                        });
                    }
                }
            }
        };
    }
}
