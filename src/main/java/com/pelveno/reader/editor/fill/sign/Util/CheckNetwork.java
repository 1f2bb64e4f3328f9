/*
 * Reports whether the device has an active network that is currently connected.
 */
package com.pelveno.reader.editor.fill.sign.Util;

import android.content.Context;
import android.net.ConnectivityManager;

public class CheckNetwork {

    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager connMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the connectivity service returns null, so this check guards the
        // call below.
        if (connMgr.getActiveNetworkInfo() == null) {
            return false;
        }
        return connMgr.getActiveNetworkInfo().isConnected();
    }

}
