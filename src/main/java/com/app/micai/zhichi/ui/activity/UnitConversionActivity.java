/*
 * Menu screen whose createView inflates a four-row panel. Its initListeners, called by the base
 * onCreate after the view is set, maps each row to a conversion screen.
 */
package com.app.micai.zhichi.ui.activity;

import android.content.Intent;
import android.view.View;

import app.ui.binding.LinearPanelBinding;

/**
 * Unit conversion menu: its four rows open the length, area, volume and weight screens.
 */
public class UnitConversionActivity extends BaseActivity {

    public LinearPanelBinding binding;

    @Override
    public View createView() {
        binding = LinearPanelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initListeners() {
        binding.menuHorizontal1.setOnClickListener(v -> open(LengthConversionActivity.class));
        binding.menuHorizontal2.setOnClickListener(v -> open(AreaConversionActivity.class));
        binding.menuHorizontal3.setOnClickListener(v -> open(VolumeConversionActivity.class));
        binding.menuHorizontal4.setOnClickListener(v -> open(WeightConversionActivity.class));
    }

    /**
     * Starts the given activity class with an explicit Intent from this screen; all four row
     * listeners share it.
     */
    public final void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
