/*
 * Picks a city from a list fetched from the server. initViews wires the views and requests all
 * cities via DataInterface.getAllCity. The response arrives in onSuccess under method 56: each
 * name gets a pinyin-based sort letter, the list is sorted with PinyinComparator, and a
 * SortAdapter is created. The search box filters by substring or pinyin prefix, and the side bar
 * jumps to a letter's first row. Each exit through a click returns result code 1008 with a
 * "result" extra: the tapped city, an empty string on back, or the located city.
 */
package com.obrevo.rice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obrevo.rice.R;
import com.obrevo.rice.adapter.SortAdapter;
import com.obrevo.rice.entity.CityEntity;
import com.obrevo.rice.entity.SortModel;
import com.obrevo.rice.http.DataInterface;
import com.obrevo.rice.http.HttpCenter;
import com.obrevo.rice.util.CharacterParser;
import com.obrevo.rice.util.ClearEditText;
import com.obrevo.rice.util.JsonParserUtil;
import com.obrevo.rice.util.PinyinComparator;
import com.obrevo.rice.view.SideBar;

import flyn.Eyes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择城市界面
 */
public class CityActivity extends AppCompatActivity implements View.OnClickListener, HttpCenter.XCallBack {
    private ImageView back;
    private ListView sortListView;
    private SideBar sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private ClearEditText mClearEditText;
    private CharacterParser characterParser;
    /**
     * This holds the full sorted list and stays null until the city response arrives. filterData
     * filters from it.
     */
    private List<SortModel> SourceDateList;
    //定义名字比较
    private PinyinComparator pinyinComparator;
    private CityEntity cityEntity;
    private TextView current;
    private TextView load;
    private String result;
    private LinearLayout error;
    private LinearLayout all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        Eyes.setStatusBarLightMode(this, -1);
        initViews();
    }

    private void initViews() {
        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        back = (ImageView) findViewById(R.id.city_black);
        current = (TextView) findViewById(R.id.current_city);
        load = findViewById(R.id.tv_load);
        //将dialog添加到SimdeBar中
        sideBar.setTextView(dialog);
        load = findViewById(R.id.tv_load);
        error = (LinearLayout) findViewById(R.id.error);
        all = findViewById(R.id.all);
        Intent intent = getIntent();
        try {
            // The located city name arrives under the extra key "1008". When it is missing or
            // empty, the label shows a relocate prompt instead.
            result = intent.getStringExtra("1008");
            if (result == null || result.equals("")) {
                load.setText("重新定位");
            } else {
                load.setText(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        back.setOnClickListener(this);
        load.setOnClickListener(this);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = 0;
                try {
                    // adapter stays null until the list loads, so the exception is caught and
                    // position stays 0. A result of -1 means no row has that letter, and then the
                    // list is not moved.
                    position = adapter.getPositionForSection(s.charAt(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        // This is assigned after the side bar listener is registered. That works because the
        // listener only reads it when a letter is touched.
        sortListView = (ListView) findViewById(R.id.country_lvcountry);

        // The request is asynchronous. Its result comes back through this Activity's XCallBack
        // methods, onSuccess or onError.
        DataInterface.getAllCity(this);

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter holds the currently filtered list, so i indexes the filtered rows,
                // not SourceDateList.
                String city = ((SortModel) adapter.getItem(i)).getName();
                Intent intent = new Intent();
                intent.putExtra("result", city);
                setResult(1008, intent);
                finish();
            }
        });

        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Each name gets a sort letter from its pinyin's first character, uppercased. A-Z is kept as
     * is; anything else, such as a digit, becomes "#". This assumes getSelling returns at least
     * one character.
     */
    private List<SortModel> filledData(String[] data) {
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < data.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(data[i]);
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(data[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }


    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        // Empty input restores the full list. Otherwise a name is kept if it contains filterStr or
        // its pinyin starts with filterStr; neither string is case-folded here.
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            if (SourceDateList != null && SourceDateList.size() > 0) {
                for (SortModel sortModel : SourceDateList) {
                    String name = sortModel.getName();
                    if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);
                    }
                }
            }


        }

        // Before the city list loads, both adapter and SourceDateList are null, so typing changes
        // nothing.
        if (adapter == null || filterDateList == null) {
            return;
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_black:
                Intent intent = new Intent();
                intent.putExtra("result", "");
                setResult(1008, intent);
                finish();
                break;
            case R.id.tv_load:
                try {
                    // With no located city the toast is shown, but the null or empty result is
                    // still returned and the screen closes.
                    if (result == null || result.equals("")) {
                        Toast.makeText(this, "定位失败,请手动打开位置信息", Toast.LENGTH_SHORT).show();
                    }
                    Intent intents = new Intent();
                    intents.putExtra("result", result);
                    setResult(1008, intents);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onSuccess(String result, int method) {
        // Only the all-city request, code 56, is handled.
        if (method == 56) {
            getAllCity(result);
        }
    }

    private void getAllCity(String result) {
        try {
            cityEntity = JsonParserUtil.getSingleBean(result, CityEntity.class);
            if (cityEntity.getCode() == 0) {
                // An empty list creates no adapter, which leaves search and the side bar inert.
                if (cityEntity.getData().size() > 0) {
                    List<CityEntity.DataBean> data = cityEntity.getData();
                    int size = data.size();
                    // The array is sized to the data, so toArray fills it instead of allocating a
                    // new one.
                    String[] mCityStr = new String[data.size()];
                    List<String> cityNameList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        cityNameList.add(data.get(i).getCity());
                    }
                    // 根据a-z进行排序源数据
                    SourceDateList = filledData(cityNameList.toArray(mCityStr));
                    Collections.sort(SourceDateList, pinyinComparator);
                    adapter = new SortAdapter(this, SourceDateList);
                    sortListView.setAdapter(adapter);
                }
            } else {
                Toast.makeText(this, cityEntity.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Throwable ex, int what) {
        // On a request failure the content area is swapped for the error layout.
        all.setVisibility(View.GONE);
        error.setVisibility(View.VISIBLE);
        Toast.makeText(this, "城市列表获取失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelled(int what) {

    }

}
