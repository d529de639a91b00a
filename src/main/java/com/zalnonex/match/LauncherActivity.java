/*
 * Picks the entry activity at launch. It starts InstantAppActivity when a.a(this) returns true,
 * and otherwise the activity named by the class-name string, then finishes itself.
 */
package com.zalnonex.match;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import i.h.b.d.e.o.a;

public class LauncherActivity extends Activity {
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);        
        
        Intent intent = new Intent();
        
        boolean isInstantApp = a.a(this);
        if (isInstantApp) {
        	intent.setClass(this, InstantAppActivity.class);
        }
        else {
        	// The class is named by string, so this file needs no compile-time reference to it.
        	intent.setClassName(this, "com.zalnonex.match.MainActivityWithAds");
        }
        
        startActivity(intent);
        // Finishing right away means back navigation from the started activity does not return
        // here.
        finish();
    }
    
}
