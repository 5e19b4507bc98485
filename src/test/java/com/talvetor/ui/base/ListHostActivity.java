package com.talvetor.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.talvetor.common.base.ActionBarActivity;

/**
 * Test host for the list fragments: a screen of the app's base with one fragment container.
 */
public class ListHostActivity extends ActionBarActivity {

    static final int CONTAINER = 0x7f7f0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER);
        setContentView(container);
    }

    void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(CONTAINER, fragment).commit();
        getSupportFragmentManager().executePendingTransactions();
    }
}
