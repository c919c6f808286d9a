/*
 * Sets the parking layout as its content on create; all other behaviour comes from BaseActivity.
 */
package com.obderel.android.epark.activity;

import android.os.Bundle;

import com.obderel.android.BaseActivity;
import com.obderel.android.R;

/**
 * The park home screen, opened once the car is on its way back to the user.
 */
public class ParkingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking);
    }
}
