/*
 * Base for conversion screens: it inflates a title-plus-list layout, fills a UnitAdapter with the
 * subclass's units, and on each edit parses the typed text, asks the subclass for every unit's
 * value and refreshes the list. Clearing the text instead pushes one null per unit. The list from
 * getUnits and the list from convertValue must line up by index.
 */
package com.app.micai.zhichi.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.UnitAdapter;
import app.ui.binding.ListTitleBinding;

import com.app.micai.zhichi.entity.UnitConversionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的“单位换算”页面基类
 * <p>
 * 负责：
 * 1) 绑定通用布局 {@link ListTitleBinding} 并设置标题栏
 * 2) 初始化 {@link UnitAdapter}，连接 RecyclerView，根据用户输入刷新换算结果
 * 3) 提供模板方法给子类：标题文本、单位清单、换算结果计算
 * <p>
 * 子类需实现：
 * - getTitleText()：返回页面标题
 * - getUnits()：返回该类别下的单位清单（名称 + 缩写）
 * - convertValue(value, pos)：给定某个单位在 pos 位置输入了 value，计算出所有单位对应的换算值
 */
public abstract class BaseConversionActivity extends BaseActivity {

    /**
     * Assigned in createView; setupView dereferences it, so createView must run first.
     */
    public ListTitleBinding binding;

    @Override
    public View createView() {
        binding = ListTitleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setupView() {
        // 设置标题（标题栏标题文字）
        binding.titleBar.setTitle(getTitleText());

        // 初始化 Adapter（数据与监听）
        final UnitAdapter adapter = new UnitAdapter();

        // 读取单位清单：由子类提供
        List<UnitConversionEntity> units = getUnits();
        if (units == null) {
            // 未提供单位清单时，直接返回，不渲染列表
            return;
        }
        adapter.setItems(units);

        // 设置值变化监听：当用户在某个单位输入时，计算其余单位的换算并刷新
        adapter.setListener(new UnitAdapter.ValueChangeListener() {
            @Override
            public void onValueChanged(String text, int position) {
                if (TextUtils.isEmpty(text)) {
                    // 输入为空：清空所有单位的结果
                    loadUnits(adapter);
                    return;
                }
                try {
                    // Text such as "-" or "." makes Double.valueOf throw NumberFormatException;
                    // the catch below then leaves the previous results on screen.
                    double value = Double.valueOf(text);
                    // 让子类根据当前输入值与输入所在单位位置，计算所有单位的换算值
                    List<Double> values = convertValue(value, position);
                    adapter.setValues(values);
                    // Refreshes every row, since all values change on each edit.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 列表布局：纵向线性
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    /**
     * 子类提供该单位换算页面的标题
     *
     * @return 标题文本
     */
    public abstract String getTitleText();

    /**
     * 子类提供该类别下的单位清单
     *
     * @return 单位清单（名称、缩写）
     */
    public abstract List<UnitConversionEntity> getUnits();

    /**
     * 当用户在某个单位位置输入数值时，计算各单位的对应换算值
     *
     * @param value    用户输入的数值
     * @param position 用户输入所在的单位下标（对应 {@link #getUnits()} 的索引）
     * @return 各单位的换算值集合
     */
    public abstract List<Double> convertValue(double value, int position);

    /**
     * 将与单位清单等长的空值写入 Adapter
     * <p>用于用户清空输入时重置结果</p>
     */
    public final void loadUnits(UnitAdapter adapter) {
        // Calls getUnits again instead of reusing the list from setupView, so it must return the
        // same number of units each time.
        List<UnitConversionEntity> units = getUnits();
        if (units == null) return;
        List<Double> values = new ArrayList<>();
        for (int i = 0; i < units.size(); i++) {
            // One null per unit keeps the value count equal to the row count, e.g. nine units give
            // nine nulls.
            values.add(null);
        }
        adapter.setValues(values);
        adapter.notifyDataSetChanged();
    }

}
