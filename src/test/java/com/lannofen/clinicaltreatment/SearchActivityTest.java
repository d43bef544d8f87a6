/*
 * Robolectric tests that drive SearchActivity through its views: launching, searching, opening a
 * treatment, the billing query and the bookmark list. The helpers type into the search field,
 * click the button, then measure and lay out the RecyclerView to read the name in each row.
 * Expected names such as "Asthma" and the diabetes pair depend on res/raw/diseases.txt, which
 * DatabaseHelper loads. The billing test swaps in a listener that records what IabHelper reports
 * and waits for it by repeatedly idling the main looper.
 */
package com.lannofen.clinicaltreatment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lannofen.clinicaltreatment.Adapters.BookmarkAdapter;
import com.lannofen.clinicaltreatment.Models.Bookmark;
import com.lannofen.clinicaltreatment.Models.Diseases;
import com.lannofen.clinicaltreatment.utils.IabHelper;
import com.lannofen.clinicaltreatment.utils.IabResult;
import com.lannofen.clinicaltreatment.utils.Inventory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    static SearchActivity launch() {
        // setup() drives the activity through create, start, resume and visible, so its views and
        // click listeners are ready.
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    static List<String> search(SearchActivity activity, String text) {
        activity.txt_search.setText(text);
        activity.btn_search.performClick();
        return rows(activity.recyclerView);
    }

    static List<String> rows(RecyclerView recyclerView) {
        // A RecyclerView creates no child views until it is measured and laid out. Only rows that
        // fit in 480 by 800 pixels become children, so a longer result list would be cut short
        // here.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            names.add(((TextView) recyclerView.getChildAt(i).findViewById(R.id.txt_disease_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void launcherStartsSearchAndUpArrowActsAsBack() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lannofen.clinicaltreatment");
        assertEquals(SearchActivity.class.getName(), launcher.getComponent().getClassName());
        SearchActivity activity = launch();
        assertEquals("Search", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        // Up navigation must return true and finish the activity, which is the same effect as
        // Back.
        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchListsMatchingNamesAndEmptyTextKeepsThem() {
        SearchActivity activity = launch();
        // Upper-case "DIAB" must still find the lower-case names, and the rows must come back in
        // name order.
        assertEquals(Arrays.asList("Type 1 diabetes", "Type 2 diabetes"), search(activity, "DIAB"));
        assertEquals(Arrays.asList("Type 1 diabetes", "Type 2 diabetes"), search(activity, ""));
        // A search with no match must leave zero rows, so earlier results must not linger.
        assertEquals(Arrays.asList(), search(activity, "no such disease"));
    }

    @Test
    public void tappedDiseaseOpensItsTreatment() {
        SearchActivity activity = launch();
        search(activity, "asthma");
        // The first row must be Asthma for the checks below. Robolectric records started Intents
        // instead of launching them, so the Intent is read back here and then used to build
        // Treatment by hand.
        activity.recyclerView.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Treatment.class.getName(), intent.getComponent().getClassName());
        assertEquals("Asthma", ((Diseases) intent.getSerializableExtra("object")).getName());

        Activity treatment = Robolectric.buildActivity(Treatment.class, intent).setup().get();
        assertEquals("Asthma", ((TextView) treatment.findViewById(R.id.txt_disease_name)).getText().toString());
        // The match is on part of the text only, so the wording of the treatment can change as
        // long as "bronchodilator" stays.
        assertTrue(((TextView) treatment.findViewById(R.id.txt_treatment)).getText().toString().contains("bronchodilator"));
    }

    @Test
    public void billingQueryAnswersUnpaidAndStopsOnDestroy() throws InterruptedException {
        final Object[] reported = new Object[2];
        // The activity is only created here, not resumed. Its listener is wrapped so the result is
        // both recorded and passed on, and the swap happens before the loop below first idles the
        // main looper.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).create().get();
        final IabHelper.QueryInventoryFinishedListener listener = activity.mReceivedInventoryListener;
        activity.mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                reported[0] = result;
                reported[1] = inv;
                listener.onQueryInventoryFinished(result, inv);
            }
        };
        // This polls for up to 5 seconds, idling the main looper every 10 ms. The inventory comes
        // from a background thread that posts to the main looper, so a single idle might run
        // before that post arrives.
        for (long end = System.currentTimeMillis() + 5000; reported[0] == null && System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(((IabResult) reported[0]).isSuccess());
        // The billing stub owns no SKUs, so the premium SKU must be absent.
        assertFalse(((Inventory) reported[1]).hasPurchase("com.lannofen.ct.premium"));
        // IabHelper claims no activity results, so it must return false for any request code.
        assertFalse(activity.mHelper.handleActivityResult(1, Activity.RESULT_OK, null));

        // An activity destroyed right after create must leave mHelper null. Idling the looper
        // first lets anything its helper had posted run.
        SearchActivity destroyed = Robolectric.buildActivity(SearchActivity.class).create().destroy().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(destroyed.mHelper);
    }

    @Test
    public void bookmarkAdapterListsNamesAndReportsTappedBookmark() {
        SearchActivity activity = launch();
        final Bookmark[] tapped = new Bookmark[1];
        ArrayList<Bookmark> bookmarks = new ArrayList<>(Arrays.asList(new Bookmark("Asthma"), new Bookmark("Influenza")));
        // Replaces the search adapter with a BookmarkAdapter over two bookmarks. The callback
        // stores whichever bookmark the adapter passes back.
        activity.recyclerView.setAdapter(new BookmarkAdapter(activity, bookmarks, new BookmarkAdapter.BookmarkItemClickListener() {
            public void onBookmarkItemClicked(Bookmark bookmark) {
                tapped[0] = bookmark;
            }
        }));
        assertEquals(Arrays.asList("Asthma", "Influenza"), rows(activity.recyclerView));
        // The click goes to the row's container view, not the row itself. Bookmark does not
        // override equals, so the assertion requires the very same second instance.
        activity.recyclerView.getChildAt(1).findViewById(R.id.container).performClick();
        assertEquals(bookmarks.get(1), tapped[0]);
    }
}
