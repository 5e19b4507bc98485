/*
 * Screen that asks for the user's sex with two text views; a tap saves 1 for man or 2 for woman
 * under setting_sex in the setting_infos preferences, then returns RESULT_OK and closes.
 */
package com.talvetor.palmHospital.intelligentDiagnose;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvetor.common.base.ActionBarActivity;
import com.talvetor.palm.hbszlhospital.R;

public class SexChooseActivity extends ActionBarActivity implements View.OnClickListener {

    private TextView manView, womanView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();

        manView.setOnClickListener(this);
        womanView.setOnClickListener(this);
    }

    private void initViews() {
        super.setContentView(R.layout.intelligent_sex_choose);
        manView = (TextView) findViewById(R.id.man);
        womanView = (TextView) findViewById(R.id.woman);
    }

    @Override
    public void onClick(View v) {
        // The same preferences file the organ screen uses for its first-open flag.
        SharedPreferences settings = getSharedPreferences("setting_infos", Context.MODE_PRIVATE);
        switch (v.getId()) {
            case R.id.man:
                settings.edit().putInt("setting_sex", 1).commit();
                break;
            case R.id.woman:
                settings.edit().putInt("setting_sex", 2).commit();
                break;
        }
        // RESULT_OK is returned whichever view was tapped; OrganChooseActivity refreshes its body
        // page when it receives it.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
