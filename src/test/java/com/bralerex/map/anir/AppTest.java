/*
 * Runs the app against a local Python stub API. One test creates an entry through "+", opens it
 * and toggles its like; the other checks the loading dialog and the failure toast. The helpers
 * keep running the main looper until the UI shows the network answers, then click list rows by
 * their label.
 */
package com.bralerex.map.anir;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Dialog;
import android.view.*;
import android.widget.*;

import com.bralerex.map.anir.fragment.MapFragmentHome;
import com.bralerex.map.anir.helper.WebApiHelper;
import com.bralerex.map.anir.utils.Constant;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * JUnit creates a new instance for each test, so every test starts a new activity; home is the
     * first fragment that activity added.
     */
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    MapFragmentHome home = (MapFragmentHome) activity.getSupportFragmentManager().getFragments().get(0);

    @BeforeClass
    public static void startApi() throws Exception {
        Process api = new ProcessBuilder("python3", "stubs/api.py").inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(api::destroy));
        // Gives the stub time to start listening before the first activity asks for the list.
        Thread.sleep(1500);
    }

    void await(java.util.function.BooleanSupplier shown) throws Exception {
        // Checks up to 150 times, 100 ms apart (about 15 s), running pending main-thread work on
        // each pass, then fails if the condition still does not hold.
        for (int i = 0; i < 150 && !shown.getAsBoolean(); i++, Thread.sleep(100)) {
            idleMainLooper();
        }
        assertTrue(shown.getAsBoolean());
    }

    int indexOf(String name) {
        ListAdapter list = home.getListAdapter();
        return list == null ? -1 : ((ArrayAdapter) list).getPosition(name);
    }

    View open(String name) throws Exception {
        await(() -> indexOf(name) >= 0);
        home.getListView().performItemClick(null, indexOf(name), 0);
        idleMainLooper();
        // After the replace, index 0 holds the fragment that was just opened.
        return activity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    @Test
    public void createsAPokemonAtThePinThenListsLikesAndUnlikesIt() throws Exception {
        EditText name = (EditText) open("+");
        name.setText("Mime & co");
        name.onEditorAction(0);
        TextView detail = (TextView) open("Mime & co");
        assertEquals("Mime & co: 0 likes", detail.getText().toString());
        for (String likes : new String[] {"1", "0"}) {
            detail.performClick();
            await(() -> detail.getText().toString().equals("Mime & co: " + likes + " likes"));
        }
    }

    @Test
    public void loadingDialogIsDismissedAfterAnswerAndFailure() throws Exception {
        await(() -> indexOf("+") >= 0);
        Dialog answered = getLatestDialog();
        assertTrue(!answered.isShowing() && ((ViewGroup) answered.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        // Port 1 is expected to refuse the connection, which exercises the failure path.
        new WebApiHelper(Constant.getpokemon, home, true).callGetApi("http://localhost:1/");
        await(() -> getLatestDialog() != answered && !getLatestDialog().isShowing());
        assertEquals("Request failed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
