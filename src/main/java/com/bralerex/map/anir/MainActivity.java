/*
 * Shows the list fragment in the content view when the activity first starts.
 */
package com.bralerex.map.anir;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bralerex.map.anir.fragment.MapFragmentHome;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets the list back from its fragment manager, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MapFragmentHome()).commit();
        }
    }
}
