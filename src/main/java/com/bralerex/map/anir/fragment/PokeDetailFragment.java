/*
 * Shows one entry's name and like count. A tap sends a like request for that entry's id and this
 * device, and the JSON object in the answer replaces pokemon and is drawn again.
 */
package com.bralerex.map.anir.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;
import android.widget.*;

import com.bralerex.map.anir.helper.WebApiHelper;
import com.bralerex.map.anir.utils.Constant;

import org.json.JSONObject;

public class PokeDetailFragment extends Fragment {

    /**
     * Must be set before the view is created, because show() reads it straight away.
     */
    JSONObject pokemon;
    TextView text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        text = new TextView(getActivity());
        text.setOnClickListener(v -> new WebApiHelper(Constant.likeunlike, this, true).callGetApi(Constant.base_url + "like?id=" + pokemon.optInt("id") + "&device=" + Constant.Android_id));
        show();
        return text;
    }

    public void setResponse(int requestnumber, String response) throws Exception {
        pokemon = new JSONObject(response);
        show();
    }

    void show() {
        text.setText(pokemon.optString("name") + ": " + pokemon.optInt("likes") + " likes");
    }
}
