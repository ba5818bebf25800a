/*
 * Installs the bundled database on the first start, then builds a grid menu of "All Materials",
 * every material type read from the Properties table, and the add and edit entries. A tap maps its
 * position back to its label. The two fixed labels open their own screens; any other label opens
 * the list screen with the label as its "type" extra. The types are read after installDatabase, so
 * they appear from the first start.
 */
package ralrivel.materialproperties;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.tordara.adapter.AdapterGridMenu;
import com.tordara.database.dbFileClass;
import com.tordara.database.dbMaterialClass;
import com.tordara.library.StringColor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Launcher: installs the shipped database on the first start, then offers every material, each
 * material type, and the add and edit screens in a grid.
 */
public class MainActivity extends AppCompatActivity {
    private static final String TABLE_MEMBER = "Properties";
    private static final String ADD_NEW = "Add New Material";
    private static final String EDIT = "Edit Material";

    /**
     * Labels in grid order, kept so the click listener can turn a position into its label.
     */
    private String[] myMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        installDatabase();

        ArrayList<String> menu = new ArrayList<String>();
        menu.add("All Materials");
        // With the shipped types Aluminium Alloy, Copper Alloy and Steel, the menu has six
        // entries, with the types at positions 1 to 3.
        menu.addAll(new dbMaterialClass(this).getMaterialType(TABLE_MEMBER));
        menu.add(ADD_NEW);
        menu.add(EDIT);
        myMenu = menu.toArray(new String[menu.size()]);
        int[] images = new int[myMenu.length];
        // Every entry shows the same icon.
        Arrays.fill(images, R.drawable.ic_menu);

        GridView gridView = (GridView) findViewById(R.id.gridMenu);
        gridView.setAdapter(new AdapterGridMenu(this, R.layout.item_grid_menu, myMenu, images, true, StringColor.PrimaryDark));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                openMenu(myMenu[pos]);
            }
        });
    }

    /**
     * Copies the shipped database into place unless one is there already, so what the user adds
     * stays from one start to the next.
     */
    private void installDatabase() {
        File dbFile = getDatabasePath(dbFileClass.matDB);
        if (dbFile.exists()) {
            return;
        }
        // The databases folder may not exist yet, and Files.copy does not create missing parent
        // folders.
        dbFile.getParentFile().mkdirs();
        try (InputStream in = getAssets().open(dbFileClass.matDB)) {
            // Without options, Files.copy fails if the target exists, which the check above rules
            // out.
            Files.copy(in, dbFile.toPath());
        } catch (IOException e) {
            // A failed copy stops the start, because the menu below reads from the database.
            throw new IllegalStateException("Cannot install " + dbFileClass.matDB, e);
        }
    }

    private void openMenu(String item) {
        Intent intent;
        if (item.equals(ADD_NEW)) {
            intent = new Intent(this, AddNewMaterialActivity.class);
        } else if (item.equals(EDIT)) {
            intent = new Intent(this, EditMaterialActivity.class);
        } else {
            // "All Materials" or a material type
            intent = new Intent(this, MaterialListActivity.class);
            intent.putExtra("type", item);
        }
        startActivity(intent);
    }
}
