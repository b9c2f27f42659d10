/*
 * Issues GET requests for one of three map fragments and passes each response body back to the
 * fragment that built the helper. Each constructor stores a request number and one fragment, and
 * leaves the other two fragment fields null. In onSuccess, the request number picks which fragment
 * gets the response, so it must match the constructor that was used. A progress dialog built on
 * the fragment's activity is shown on start when loadingMessage is true, and it is dismissed on
 * success or failure.
 */
package com.bralerex.map.anir.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.bralerex.map.anir.R;
import com.bralerex.map.anir.fragment.MapFragmentHome;
import com.bralerex.map.anir.fragment.MovepinmapFragment;
import com.bralerex.map.anir.fragment.PokeDetailFragment;
import com.bralerex.map.anir.utils.Constant;

import cz.msebera.android.httpclient.Header;

public class WebApiHelper {

    String response;
    /**
     * Starts at -1, which matches no case in the onSuccess switch, but every constructor
     * overwrites it.
     */
    int requestnumber = -1;
    boolean loadingMessage = true;
    boolean isConnected = true;

    MovepinmapFragment movepinmapFragment;
    MapFragmentHome mapFragmentHome;
    PokeDetailFragment pokeDetailFragment;
    private MyProgressDialog progressdialog;

    public WebApiHelper(int requestnumber, MapFragmentHome mapFragmentHome, boolean loadingMessage) {
        this.requestnumber = requestnumber;
        this.mapFragmentHome = mapFragmentHome;
        this.loadingMessage = loadingMessage;
        progressdialog = new MyProgressDialog(mapFragmentHome.getActivity());
    }
    public WebApiHelper(int requestnumber, MovepinmapFragment movepinmapFragment, boolean loadingMessage) {
        this.requestnumber = requestnumber;
        this.movepinmapFragment = movepinmapFragment;
        this.loadingMessage = loadingMessage;
        progressdialog = new MyProgressDialog(movepinmapFragment.getActivity());
    }
    public WebApiHelper(int requestnumber, PokeDetailFragment pokeDetailFragment, boolean loadingMessage) {
        this.requestnumber = requestnumber;
        this.pokeDetailFragment = pokeDetailFragment;
        this.loadingMessage = loadingMessage;
        progressdialog = new MyProgressDialog(pokeDetailFragment.getActivity());
    }

    public void callGetApi( String url) {
        AsyncHttpClient client = new AsyncHttpClient();
        // With URL encoding off, only spaces are escaped, by the replace below; other reserved
        // characters in url are sent as given.
        client.setURLEncodingEnabled(false);
        // Sixty seconds, given in milliseconds.
        client.setTimeout(60 * 1000);
        client.get(url.replace(" ", "%20"), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // Every constructor sets progressdialog, so loadingMessage alone decides whether
                // the dialog appears.
                if (loadingMessage && progressdialog != null) {
                    progressdialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Decodes the body with the platform default charset.
                response = new String(responseBody);
                try {
                    // If the number does not match the constructor, e.g. getpokemon with the
                    // MovepinmapFragment constructor, the target fragment is null and the
                    // exception is caught below and printed.
                    switch (requestnumber) {
                        case Constant.createpokemon:
                            movepinmapFragment.setResponse(requestnumber,response);
                            break;
                        case Constant.getpokemon:
                            mapFragmentHome.setResponse(requestnumber,response);
                            break;
                        case Constant.likeunlike:
                            pokeDetailFragment.setResponse(requestnumber,response);
                            break;

                        default:
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Dismiss runs even when loadingMessage kept the dialog from being shown.
                    if (progressdialog != null) {
                        progressdialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (progressdialog != null) {
                    progressdialog.dismiss();
                    // The toast appears whatever loadingMessage says, and it uses the dialog's
                    // context.
                    Toast.makeText(progressdialog.getContext(), "Request failed", Toast.LENGTH_LONG).show();
                }

            }
        });

    }



    /**
     * A dialog with a transparent window background whose content is the progress layout.
     */
    public class MyProgressDialog extends AlertDialog {
        protected MyProgressDialog(Context context) {
            super(context);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        @Override
        public void show() {
            super.show();
            // The content view is set after super.show(), so each call to show applies the layout
            // again.
            setContentView(R.layout.dialog_progress);
        }
    }

}
