/*
 * Declares an activity that adds nothing to the platform Activity class.
 */
package com.telriTro;

import android.app.Activity;

public class MainMenu extends Activity {

}
