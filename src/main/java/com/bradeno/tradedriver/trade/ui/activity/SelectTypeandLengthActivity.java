/*
 * Lets the user pick car types and car lengths from two fixed grids, with a seek bar for a
 * whole-number length missing from the length list. initData parses the incoming selection, with
 * types split on commas and lengths on dashes, and marks the matching grid cells. If nothing is
 * passed, it marks each grid's first entry instead. Click listeners for the grids, the seek bar
 * and the confirm button all receive this activity and can redraw selection through highlightTypes
 * and highlightLengths. A position-ordered map holds ticked car descriptions for the description
 * list.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.trade.adapter.CarLengthAdapter;
import com.bradeno.tradedriver.trade.adapter.CarTypeAdapter;
import com.bradeno.tradedriver.trade.view.LJSeekBarView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import tf56.tradedriver.test.R;

public class SelectTypeandLengthActivity extends BaseActivity
{
    private LJTitleBar titleBar;
    String initialCarType;
    String initialCarLength;
    CarTypeAdapter typeAdapter = null;
    CarLengthAdapter lengthAdapter = null;
    ArrayList<String> carTypes = new ArrayList<String>();
    ArrayList<String> carLengths = new ArrayList<String>();
    private GridView typeGrid = null;
    private GridView lengthGrid = null;
    private TextView confirmButton = null;
    private TextView carTypeText = null;
    private TextView carLengthText = null;
    String selectedTypeText = "";
    String selectedLengthText = "";
    /** "2" (goods hall) keeps one type and one length; otherwise up to three types and a range of two lengths. */
    String selectMode = "";
    /** "1" keeps one type in the multi mode; no caller asks for it now. */
    String selectCarFlag;
    ArrayList<String> selectedTypes = new ArrayList<String>();
    ArrayList<String> selectedLengths = new ArrayList<String>();
    String typeDetail;
    String lengthDetail;
    /**
     * Index 0 of each array is the catch-all entry selected when no value is passed in.
     */
    private String[] carTypeNames = new String[] { "不限", "高栏车", "挂车", "平板车", "厢车", "冷藏车", "特种车", "高低板" };
    private String[] carLengthNames = new String[] { "不限", "4.2", "4.5", "5.2", "6.2", "6.8", "7.2", "7.6", "8.2", "9.6", "11.7", "12.0", "12.5", "13.0",
            "13.5", "14.0", "16.0", "17.0", "17.5", "18.0", "22.0" };
    String lastSelection = null;
    LJSeekBarView seekBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type_and_length);
        initTitle();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initTitle()
    {
        titleBar = (LJTitleBar) findViewById(R.id.select_length_type_title);
        titleBar.setTitle("车型车长");
    }

    @Override
    protected void initView()
    {
        seekBarView = (LJSeekBarView) findView(R.id.lj_seekbar);
        confirmButton = (TextView) findView(R.id.btn_confirm);
        typeGrid = (GridView) findView(R.id.lv_type_list);
        lengthGrid = (GridView) findView(R.id.lv_length_list);
        carTypeText = (TextView) findView(R.id.text_cartype);
        carLengthText = (TextView) findView(R.id.text_carlength);
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        for (int i = 0; i < carTypeNames.length; i++)
        {
            this.carTypes.add(carTypeNames[i]);
        }
        for (int i = 0; i < carLengthNames.length; i++)
        {
            this.carLengths.add(carLengthNames[i]);
        }
        this.carTypeText.setVisibility(View.VISIBLE);
        this.carLengthText.setVisibility(View.VISIBLE);
        String carLength = intent.getStringExtra("selectCarLength");
        String carType = intent.getStringExtra("selectCarType");
        this.selectedTypeText = carType;
        this.selectedLengthText = carLength;
        // String.valueOf turns a missing extra into the text "null", so selectMode is never null
        // and a missing extra never equals "2".
        this.selectMode = String.valueOf(intent.getStringExtra(AppConstants.LENGTH_AND_TYPE));
        if (!TextUtils.isEmpty(carType)) {
            // Example: "高栏车,厢车" becomes ["高栏车", "厢车"]; a length "4.2-6.8" becomes ["4.2", "6.8"].
            this.selectedTypes.addAll(java.util.Arrays.asList(carType.split(",")));
        }
        if (!TextUtils.isEmpty(carLength)) {
            this.selectedLengths.addAll(java.util.Arrays.asList(carLength.split("-")));
        }

        this.typeAdapter = new CarTypeAdapter(this, this.carTypes);
        this.lengthAdapter = new CarLengthAdapter(this, this.carLengths);
        this.typeGrid.setAdapter(this.typeAdapter);
        // 筛选符合条件的车型
        if (!TextUtils.isEmpty(carType))
        {
            // The loop has no break, so every matching entry is selected. Each passed type
            // matches at most one entry. A value not in the list leaves nothing
            // selected.
            for (int i = 0; i < this.carTypes.size(); i++)
            {
                if (this.selectedTypes.contains(this.carTypes.get(i)))
                {
                    this.typeAdapter.setSelected(i, true);
                    this.typeAdapter.notifyDataSetChanged();
                }
            }
        } else
        {
            // With no incoming type, the first grid cell is marked.
            this.typeAdapter.setSelected(0, true);
            this.typeAdapter.notifyDataSetChanged();
        }
        this.lengthGrid.setAdapter(this.lengthAdapter);
        // Records whether any incoming length matched a grid entry; if none did, the seek bar may
        // show it instead.
        boolean eq = false;
        if (!TextUtils.isEmpty(carLength))
        {
            for (int i = 0; i < this.carLengths.size(); i++)
            {
                if (this.selectedLengths.contains(this.carLengths.get(i)))
                {
                    this.lengthAdapter.setSelected(i, true);
                    this.lengthAdapter.notifyDataSetChanged();
                    eq = true;
                }
            }
        } else
        {
            this.lengthAdapter.setSelected(0, true);
            this.lengthAdapter.notifyDataSetChanged();
        }
        String initLength = selectedLengthText;
        // Example: "20" matches no grid entry and has no dot, and AppUtil.strToInt gives 20, which
        // is within 0..24. The bar moves to 20 and its text shows "20". "4.2" is skipped because
        // it contains a dot.
        if (!eq && !TextUtils.isEmpty(carLength) && !carLength.contains("."))
        {
            int length = AppUtil.strToInt(carLength);
            if (length >= 0 && length <= 24)
            {
                seekBarView.getSeekBar().setProgress(length);
                seekBarView.updateProgressText(initLength, true);
            }
        }
        // The grid and confirm listeners are set at the end of initData, after the initial
        // selection has been drawn.
        this.confirmButton.setOnClickListener(new TypeLengthConfirmListener(this));
        this.typeGrid.setOnItemClickListener(new CarTypeItemClickListener(this));
        this.lengthGrid.setOnItemClickListener(new CarLengthItemClickListener(this));
    }

    @Override
    protected void initListener()
    {

        // Attached after initData has already set any initial seek-bar progress.
        this.seekBarView.setSeekBarListener(new LengthSeekBarListener(this));
    }

    /**
     * Draws the type cells of the given types selected and all others not.
     */
    void highlightTypes(List<String> types) {
        // Matching uses String.equals on the grid labels, and only one redraw is requested after
        // the loop. Example: ["挂车"] selects index 2 and clears every other cell.
        for (int i = 0; i < carTypes.size(); i++) {
            typeAdapter.setSelected(i, types.contains(carTypes.get(i)));
        }
        typeAdapter.notifyDataSetChanged();
    }

    /**
     * Draws the length cells of the given lengths selected and all others not.
     */
    void highlightLengths(List<String> lengths) {
        for (int i = 0; i < carLengths.size(); i++) {
            lengthAdapter.setSelected(i, lengths.contains(carLengths.get(i)));
        }
        lengthAdapter.notifyDataSetChanged();
    }

    /** Car descriptions ticked in a list, by position; CarTypeConfirmListener returns them in mode "2". */
    final Map<Integer, String> selectedDescribes = new TreeMap<Integer, String>();

    /** The list of car descriptions ListItemSelectListener ticks. */
    static class DescribeAdapter extends ArrayAdapter<String> {
        DescribeAdapter(Context context, List<String> describes) {
            // Uses the platform row layout that has a check mark, so each description can be
            // ticked independently.
            super(context, android.R.layout.simple_list_item_multiple_choice, describes);
        }
    }

    final ArrayList<String> getDescribeNames() {
        // Returns a new list in ascending position order, so later changes to it do not affect the
        // map.
        return new ArrayList<String>(selectedDescribes.values());
    }

    final String getDescribeValues() {
        // Example: entries 3→"B" and 1→"A" give "A,B"; an empty map gives an empty string.
        return TextUtils.join(",", selectedDescribes.values());
    }
}
