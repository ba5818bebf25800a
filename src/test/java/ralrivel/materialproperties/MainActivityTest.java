/*
 * Starts the main screen under Robolectric and checks the install step and the menu labels in
 * order. It also checks where each tap leads, that a row added after the first start survives a
 * second start, and that the menu image comes back square.
 */
package ralrivel.materialproperties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.tordara.database.dbFileClass;
import com.tordara.database.dbMaterialClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void firstStartInstallsDatabaseAndListsTypes() {
        MainActivity main = Screens.start();
        assertTrue(main.getDatabasePath(dbFileClass.matDB).exists());
        GridView grid = main.findViewById(R.id.gridMenu);
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            labels.add(grid.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("All Materials", "Aluminium Alloy", "Copper Alloy", "Steel",
                "Add New Material", "Edit Material"), labels);

        // Position 3 is the last type, Steel, which is passed as the list screen's extra;
        // positions 4 and 5 are the fixed entries, checked by the class of the started activity.
        Screens.tap(grid, 3);
        assertEquals("Steel", shadowOf(main).getNextStartedActivity().getStringExtra("type"));
        Screens.tap(grid, 4);
        assertEquals(AddNewMaterialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(grid, 5);
        assertEquals(EditMaterialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowAddedAfterFirstStartStaysAfterNextStart() {
        MainActivity main = Screens.start();
        // Steel has three shipped rows, so a second start must leave the existing file in place
        // for the count to reach 4.
        new dbMaterialClass(main).InsertData("Properties", "Grey Cast Iron", "Steel",
                "46", "490", "10.8", "110", "0.26", "44", "7.15", "0.005", "", "", "250", "820");
        MainActivity again = Screens.start();
        assertEquals(4, new dbMaterialClass(again).SelectByType("Properties", "Steel").size());
    }

    @Test
    public void menuImageIsCroppedToACircle() {
        MainActivity main = Screens.start();
        GridView grid = main.findViewById(R.id.gridMenu);
        // The item view is built directly, as the grid would build it, so that its image can be
        // awaited.
        View item = grid.getAdapter().getView(0, null, grid);
        ImageView image = item.findViewById(R.id.img_menu);
        // Picasso works on its own threads and hands finished images over in batches about
        // 200 ms apart, on Robolectric's clock.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            // There are at most 50 rounds. Each one moves the main looper's clock 250 ms, past one
            // batch interval, and then sleeps 20 ms of real time so that Picasso's threads can
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A null drawable here means no image arrived within the rounds.
        assertNotNull(image.getDrawable());
        // The placeholder is 64 x 48: the circle is cut from its centred 48 x 48 square.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(48, bitmap.getWidth());
        assertEquals(48, bitmap.getHeight());
    }
}
