package com.talvetor.common.base;

import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;

/**
 * Base of the app's screens: a support FragmentActivity with the ActionBarSherlock action bar
 * (getSupportActionBar, the Sherlock menu callbacks) and RoboGuice injection of @Inject and
 * @InjectExtra fields.
 */
public abstract class ActionBarActivity extends RoboSherlockFragmentActivity {
}
