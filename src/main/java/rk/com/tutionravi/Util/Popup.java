/*
 * Shared helper reached through getIntance(). It answers whether the device has a connected
 * network and shows a full-window note dialog whose only control is an OK button. The instance
 * holds no state, so one copy serves every screen and Context.
 */
package rk.com.tutionravi.Util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import rk.com.tutionravi.R;

/**
 * Network check and the note dialog with one OK button, shared by the screens.
 */
public class Popup {

    /**
     * Created on the first getIntance call and kept for the life of the process.
     */
    private static Popup instance;

    public static Popup getIntance() {
        if (instance == null) {
            instance = new Popup();
        }
        return instance;
    }

    /**
     * True when the active network is connected.
     */
    public boolean isNetworkAvailable(Context context) {
        // Reads the connectivity service of whatever Context is passed; an Activity or the
        // Application both work.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network. Tests set it to null
        // to simulate being offline, which makes this false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Shows title and message on dialog_ok_button; its OK closes the dialog.
     */
    public void okbtnPopupDialog(Context context, String title, String message) {
        // A new Dialog on every call, so two calls stack two notes and each needs its own OK.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent and then set as content, so the layout's root sizing is replaced
        // by the window layout set below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ok_button, null, false);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // The window fills the screen, drops the dim behind it and uses a transparent background,
        // so only the inflated layout's own drawing shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        // txt_done_FPD is the only way the code closes this dialog. Tests look for this view to
        // tell a note apart from a progress dialog.
        view.findViewById(R.id.txt_done_FPD).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
