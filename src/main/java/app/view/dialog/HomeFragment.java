/*
 * Home tab fragment that inflates the scroll panel and, once the view exists, wires four
 * horizontal rows so that tapping either child of a row starts the matching tool activity. The
 * wiring happens in onViewCreated, after onCreateView has set the binding field that it reads.
 */
package app.view.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.ScrollPanelBinding;

import com.app.micai.zhichi.ui.activity.CompassActivity;
import com.app.micai.zhichi.ui.activity.DistanceActivity;
import com.app.micai.zhichi.ui.activity.FlashlightActivity;
import com.app.micai.zhichi.ui.activity.LevelActivity;
import com.app.micai.zhichi.ui.activity.MagnifierActivity;
import com.app.micai.zhichi.ui.activity.ProtractorActivity;
import com.app.micai.zhichi.ui.activity.RulerActivity;
import com.app.micai.zhichi.ui.activity.UnitConversionActivity;

/**
 * Home tab: four rows of two tool entries each; an entry opens its tool's screen.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Set in onCreateView and read in onViewCreated. HomeFragmentTest also reads it to reach the
     * rows.
     */
    public ScrollPanelBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScrollPanelBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindRow(binding.menuHorizontal1, RulerActivity.class, ProtractorActivity.class);
        bindRow(binding.menuHorizontal2, LevelActivity.class, CompassActivity.class);
        bindRow(binding.menuHorizontal3, MagnifierActivity.class, FlashlightActivity.class);
        bindRow(binding.menuHorizontal4, DistanceActivity.class, UnitConversionActivity.class);
    }

    // The row's first child opens the first screen, its second child the second
    public final void bindRow(LinearLayout row, Class<?> first, Class<?> second) {
        // Each lambda builds its Intent at click time, so getContext is read when the entry is
        // tapped, not when the row is bound.
        row.getChildAt(0).setOnClickListener(v -> startActivity(new Intent(getContext(), first)));
        row.getChildAt(1).setOnClickListener(v -> startActivity(new Intent(getContext(), second)));
    }

    /**
     * No data is loaded for this tab; the rows are fully set up in onViewCreated.
     */
    @Override
    public void initData() {

    }
}
