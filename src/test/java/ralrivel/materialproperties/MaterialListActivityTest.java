/*
 * Tests the list screen opened from menu labels. The title carries the label and the row count, a
 * type label shows only rows of that type, and a tap opens the details when online and shows an
 * alert when offline. It also checks that the banner stays hidden, that the interstitial is
 * replaced on every third online tap (read by reflection from the private intAd field), and that
 * leaving before the database answers builds no banner.
 */
package ralrivel.materialproperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.tordara.adapter.AdapterTableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialListActivityTest {
    private static HashMap<String, String> row(MaterialListActivity list, int position) {
        ListView listView = list.findViewById(R.id.listMaterial);
        // Reads the adapter's row map at a displayed position.
        return ((AdapterTableList) listView.getAdapter()).MyArr.get(position);
    }

    @Test
    public void allMaterialsListsEveryRowByName() {
        MaterialListActivity list = Screens.fromMenu("All Materials", MaterialListActivity.class);
        // The title is the label, then " LIST (", the count and " items)".
        assertEquals("All Materials LIST (9 items)", list.getTitle().toString());
        assertEquals("AISI 1020 Steel, hot rolled", row(list, 0).get("Name"));
        assertEquals("Phosphor Bronze C51000, annealed", row(list, 8).get("Name"));
    }

    @Test
    public void typeListsOnlyThatType() {
        MaterialListActivity list = Screens.fromMenu("Copper Alloy", MaterialListActivity.class);
        assertEquals("Copper Alloy LIST (3 items)", list.getTitle().toString());
        for (int i = 0; i < 3; i++) {
            assertEquals("Copper Alloy", row(list, i).get("Type"));
        }
    }

    @Test
    public void tapOpensDetailsOnlineAndAlertsOffline() {
        MaterialListActivity list = Screens.fromMenu("Steel", MaterialListActivity.class);
        ListView listView = list.findViewById(R.id.listMaterial);
        Screens.tap(listView, 1);
        // The details screen receives the tapped row's Item as mem_id.
        assertEquals(row(list, 1).get("Item"),
                Screens.open(list, MaterialProperties.class).getIntent().getStringExtra("mem_id"));

        ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the offline case for InternetStatus.
        shadowOf(cm).setActiveNetworkInfo(null);
        Screens.tap(listView, 1);
        // Runs pending main-thread work so the dialog fragment is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(list).getNextStartedActivity());
        // The alert is found by its fragment tag, and no activity was started.
        assertNotNull(list.getFragmentManager().findFragmentByTag("Internet Error!"));
    }

    @Test
    public void bannerStaysHiddenWhenNoAdLoads() {
        MaterialListActivity list = Screens.fromMenu("Steel", MaterialListActivity.class);
        LinearLayout ads = list.findViewById(R.id.adsLayout);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        // The AdView is in place, but its layout stays GONE when no ad loads.
        assertEquals(View.GONE, ads.getVisibility());
    }

    @Test
    public void everyThirdOnlineTapAsksForAFreshInterstitial() throws Exception {
        MaterialListActivity list = Screens.fromMenu("Steel", MaterialListActivity.class);
        Field intAd = MaterialListActivity.class.getDeclaredField("intAd");
        intAd.setAccessible(true);
        List<Object> ads = new ArrayList<>();
        // Four taps on row 0, recording the intAd object after each one.
        for (int tap = 0; tap < 4; tap++) {
            Screens.tap((ListView) list.findViewById(R.id.listMaterial), 0);
            ads.add(intAd.get(list));
        }
        // Taps 1 and 4 start a load, which makes a new ad; taps 2 and 3 open the details only.
        assertSame(ads.get(0), ads.get(1));
        assertSame(ads.get(0), ads.get(2));
        assertNotSame(ads.get(0), ads.get(3));
    }

    @Test
    public void leavingBeforeTheDatabaseAnswersBuildsNoBanner() {
        // The Steel list is the screen that is left early.
        Screens.leaveBeforeTheDatabaseAnswers(Screens.tapMenu("Steel"), MaterialListActivity.class);
    }
}
