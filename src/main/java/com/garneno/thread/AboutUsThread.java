/*
 * Fetches the about-us text from the server on its own thread, saves it in shared preferences and
 * reports back through the listener. The data callback comes only after the text is stored. A
 * false result flag or any exception leads to the error callback instead.
 */
package com.garneno.thread;

import android.app.ProgressDialog;

import com.garneno.data.SharedData;
import com.garneno.utils.HttpCalls;
import com.garneno.utils.JSONUtils;

import org.json.JSONObject;

public class AboutUsThread extends Thread {
    private static String TAG = "AboutUsThread";

    public interface AboutUsThreadInterface {
        public void onAboutUsThreadDataReturned();

        public void onAboutUsThreadErrorReturned();
    }

    private AboutUsThreadInterface mAboutUsThreadInterface;
    private ProgressDialog mPD;

    public AboutUsThread(AboutUsThreadInterface listener, ProgressDialog pd) {
        mAboutUsThreadInterface = listener;
        mPD = pd;
    }

    public void run() {
        super.run();
        try {
            // The GET response must be a JSON object with a boolean result and, when that is true,
            // a data object holding text.
            String result = HttpCalls.getJSONString( SharedData.SERVER_URL + "about_us.php");
            JSONObject obj = new JSONObject(result);
            boolean resultVal = obj.getBoolean("result");
              if (resultVal) {
          		JSONObject data = obj.getJSONObject("data");
        		
        		String text = JSONUtils.getString(data, "text");
                SharedData.mMySharedPref.setAbout(text);
                mAboutUsThreadInterface.onAboutUsThreadDataReturned();
                
            } else {
                mAboutUsThreadInterface.onAboutUsThreadErrorReturned();
            }
          
        } catch (Exception e) {
            e.printStackTrace();
            // The progress dialog is cancelled only on an exception; the other two paths do not
            // touch it here.
            mPD.cancel();
            mAboutUsThreadInterface.onAboutUsThreadErrorReturned();
        }
    }
}
