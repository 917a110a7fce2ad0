/*
 * Declares an Activity subclass with no members of its own.
 */
package com.telriTro;

import android.app.Activity;

public class CouponSampleActivity extends Activity {

}
