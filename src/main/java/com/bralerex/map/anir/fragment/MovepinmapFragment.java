/*
 * Shows a single-line text field for naming a new entry. Pressing the editor action sends the name
 * with the stored coordinates and device token. Any answer pops back to the list, which fetches
 * its entries again when it resumes.
 */
package com.bralerex.map.anir.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.bralerex.map.anir.helper.WebApiHelper;
import com.bralerex.map.anir.utils.Constant;

public class MovepinmapFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText name = new EditText(getActivity());
        name.setSingleLine();
        name.setOnEditorActionListener((v, actionId, event) -> {
            // Uri.encode stops a name like "Mime & co" from splitting the query at its "&".
            new WebApiHelper(Constant.createpokemon, this, true).callGetApi(Constant.base_url + "create?name=" + Uri.encode(name.getText().toString())
                    + "&lat=" + Constant.latitude + "&lng=" + Constant.longitude + "&token=" + Constant.devicetoken);
            return true;
        });
        return name;
    }

    public void setResponse(int requestnumber, String response) {
        getFragmentManager().popBackStack();
    }
}
