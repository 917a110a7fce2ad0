/*
 * Declares an activity that adds nothing to the platform Activity class.
 */
package com.telriTro;

import android.app.Activity;

public class WebviewMain extends Activity {

}
