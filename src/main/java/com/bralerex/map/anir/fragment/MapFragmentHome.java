/*
 * Lists entries fetched from the web API for the stored coordinates and adds a trailing "+" row.
 * Each resume fetches the list again. The answer text passed to setResponse is parsed and kept in
 * pokemons, so that a click can open the matching detail screen or, for "+", the create screen.
 */
package com.bralerex.map.anir.fragment;

import android.support.v4.app.ListFragment;
import android.view.*;
import android.widget.*;

import com.bralerex.map.anir.helper.WebApiHelper;
import com.bralerex.map.anir.utils.Constant;

import org.json.JSONArray;

public class MapFragmentHome extends ListFragment {

    JSONArray pokemons;

    @Override
    public void onResume() {
        super.onResume();
        new WebApiHelper(Constant.getpokemon, this, true).callGetApi(Constant.base_url + "list?lat=" + Constant.latitude + "&lng=" + Constant.longitude);
    }

    public void setResponse(int requestnumber, String response) throws Exception {
        pokemons = new JSONArray(response);
        ArrayAdapter<String> names = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        for (int i = 0; i < pokemons.length(); i++) {
            names.add(pokemons.getJSONObject(i).getString("name"));
        }
        names.add("+");
        setListAdapter(names);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        PokeDetailFragment detail = new PokeDetailFragment();
        // A position past the array's end gives null: with 3 entries, "+" sits at position 3, so
        // optJSONObject(3) is null and the create fragment opens.
        detail.pokemon = pokemons.optJSONObject(position);
        getFragmentManager().beginTransaction().replace(android.R.id.content, detail.pokemon == null ? new MovepinmapFragment() : detail).addToBackStack(null).commit();
    }
}
