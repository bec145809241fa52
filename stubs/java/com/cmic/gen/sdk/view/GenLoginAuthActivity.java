package com.cmic.gen.sdk.view;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for China Mobile's one-tap login page: no carrier network exists here, so it closes unanswered. */
public class GenLoginAuthActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
