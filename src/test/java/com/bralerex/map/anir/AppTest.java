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

import java.net.URL;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static Process api;
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    MapFragmentHome home = (MapFragmentHome) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

    @BeforeClass
    public static void startApi() throws Exception {
        api = new ProcessBuilder("python3", "stubs/api.py").inheritIO().start();
        Thread.sleep(1500);
        new URL(Constant.base_url + "create?name=Mew").openStream().close();
    }

    @AfterClass
    public static void stopApi() {
        api.destroy();
    }

    void await(BooleanSupplier shown) throws Exception {
        for (int i = 0; i < 150 && !shown.getAsBoolean(); i++) {
            Thread.sleep(100);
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
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void createsAPokemonAtThePin() throws Exception {
        EditText name = (EditText) open("+");
        name.setText("Mr. Mime & co");
        name.onEditorAction(0);
        await(() -> indexOf("Mr. Mime & co") >= 0);
    }

    @Test
    public void listsLikesAndUnlikes() throws Exception {
        TextView detail = (TextView) open("Mew");
        assertEquals("Mew: 0 likes", detail.getText().toString());
        for (String likes : new String[] {"1", "0"}) {
            detail.performClick();
            await(() -> detail.getText().toString().equals("Mew: " + likes + " likes"));
        }
    }

    @Test
    public void loadingDialogIsDismissedAfterAnswerAndFailure() throws Exception {
        await(() -> indexOf("Mew") >= 0);
        Dialog answered = getLatestDialog();
        assertTrue(((ViewGroup) answered.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
        assertFalse(answered.isShowing());
        ListAdapter list = home.getListAdapter();
        new WebApiHelper(Constant.get_Poky, home, true).callGetApi("http://localhost:1/");
        await(() -> getLatestDialog() != answered && !getLatestDialog().isShowing());
        assertSame(list, home.getListAdapter());
    }
}
